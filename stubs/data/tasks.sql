-- Tasks of the adviser 09121234567: num 1 appraisal, 2 personal (repeat_time), 3 sell service, 4 rent service;
-- done '1' once done or deleted; src is the repeating task a copy was made from.
CREATE TABLE tasks (id INTEGER PRIMARY KEY, adviser_phone TEXT, cid, title, name, phone, repeat_time, note, date, time, address,
  budge, deposit, rent, area, age, region, room, unit, floor, priority_features, special_features, keyword, num TEXT, done TEXT, rate, src);
CREATE TABLE statuses (id INTEGER PRIMARY KEY, adviser_phone TEXT, tid, date, num, status);

INSERT INTO tasks (adviser_phone, cid, title, name, phone, repeat_time, note, date, time, address, budge, deposit, rent, area, age, region,
  room, unit, floor, priority_features, special_features, keyword, num, done, rate) VALUES
 ('09121234567', '', '-', 'کامران نوری', '09127777777', '-', 'بازدید واحد', '1405/09/26', '10:30', 'ونک خیابان ملاصدرا', '-', '-', '-', '-',
  '-', '-', '-', '-', '-', '-', '-', '-', '1', '0', '-'),
 ('09121234567', '', 'جلسه دفتر', '-', '-', 'هفتگی', 'جلسه هفتگی', '1405/09/19', '09:00', '-', '-', '-', '-', '-', '-', '-', '-', '-',
  '-', '-', '-', '-', '2', '0', '-'),
 ('09121234567', '1', '-', 'علی رضایی', '09121111111', '-', 'نمایش واحد', '1405/09/25', '16:00', '-', '5000000000', '-', '-', '120',
  'نوساز', 'سعادت آباد', '2 خواب', 'تک واحدی', '3', 'فول امکانات', '-', 'کلید نزد نگهبان', '3', '0', '4');
