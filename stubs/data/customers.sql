-- Customer notebook of the adviser 09121234567 (range 3: sell and rent); kind is sell or rent.
CREATE TABLE ranges (phone TEXT, activity_range TEXT, name TEXT, state TEXT);
CREATE TABLE customers (id INTEGER PRIMARY KEY, kind TEXT, adviser_phone TEXT, name, phone, budge, deposit, rent, area, age,
  region, room, unit, floor, rate, priority_features, special_features, record_date, follow_date, record_date_gregorian,
  follow_date_gregorian, notes);
CREATE TABLE pins (id INTEGER PRIMARY KEY, cid, kind TEXT, adviser_phone TEXT, name, phone, budge, deposit, rent, area, age,
  region, room, unit, floor, rate, priority_features, special_features, record_date, follow_date, record_date_gregorian,
  follow_date_gregorian, notes);
CREATE TABLE archive (id INTEGER PRIMARY KEY, adviser_phone TEXT, type TEXT, name, phone, note);
-- colleague shares: num 3 sell, 4 rent; the receiver sees them, the giver's adviser_phone counts them
CREATE TABLE taavon (id INTEGER PRIMARY KEY, num TEXT, adviser_phone TEXT, name_giver, phone_giver, name_receiver, phone_receiver,
  taavon_note, taavon_date, customer_name, customer_phone, cid, budge, deposit, rent, area, age, region, room, unit, floor, rate,
  priority_features, special_features, record_date, follow_date, record_date_gregorian, follow_date_gregorian, notes);
-- presets of the filter sheets, one row a value
CREATE TABLE filter (id INTEGER PRIMARY KEY, type TEXT, text TEXT);

INSERT INTO ranges VALUES ('09121234567', '3', 'مشاور نمونه', 'تهران');
INSERT INTO customers (kind, adviser_phone, name, phone, budge, deposit, rent, area, age, region, room, unit, floor, rate,
  priority_features, special_features, record_date, follow_date, record_date_gregorian, follow_date_gregorian, notes) VALUES
 ('sell', '09121234567', 'علی رضایی', '09121111111', '5000000000', '-', '-', '120', 'نوساز', 'سعادت آباد', '2 خواب', 'تک واحدی', '3', '4',
  'فول امکانات', 'لابی و لابی من', '1405/08/01', 'new', '2026/10/23', '2026/10/23', 'خرید تا پایان ماه'),
 ('sell', '09121234567', 'مریم احمدی', '09122222222', '3000000000', '-', '-', '85', 'حداکثر 10 سال', 'پونک', '2 خواب', '4 واحدی', '1', '3',
  'پارکینگ', '-', '1405/09/10', 'new', '2026/12/01', '2026/12/01', '-'),
 ('rent', '09121234567', 'رضا کریمی', '09123333333', '-', '500000000', '20000000', '90', 'حداکثر 5 سال', 'ونک', '2 خواب', 'تک واحدی', '2', '5',
  'پارکینگ, آسانسور', '-', '1405/09/15', 'new', '2026/12/06', '2026/12/06', 'فوری'),
 ('rent', '09121234567', 'سارا موسوی', '09124444444', '-', '200000000', '10000000', '65', 'مهم نیست', 'پونک', '1 خواب', '3 واحدی', '4', '2',
  '-', '-', '1405/09/20', 'new', '2026/12/11', '2026/12/11', '-');
INSERT INTO pins (cid, kind, adviser_phone, name, phone, budge, deposit, rent, area, age, region, room, unit, floor, rate, priority_features,
  special_features, record_date, follow_date, record_date_gregorian, follow_date_gregorian, notes)
  SELECT id, kind, adviser_phone, name, phone, budge, deposit, rent, area, age, region, room, unit, floor, rate, priority_features,
  special_features, record_date, follow_date, record_date_gregorian, follow_date_gregorian, notes FROM customers WHERE id = 1;
INSERT INTO archive (adviser_phone, type, name, phone, note) VALUES ('09121234567', '1', 'حسن مالکی', '09125555555', 'مالک واحد 3 در پونک');
INSERT INTO taavon (num, adviser_phone, name_giver, phone_giver, name_receiver, phone_receiver, taavon_note, taavon_date, customer_name,
  customer_phone, cid, budge, deposit, rent, area, age, region, room, unit, floor, rate, priority_features, special_features, record_date,
  follow_date, record_date_gregorian, follow_date_gregorian, notes) VALUES
 ('3', '09129999999', 'همکار نمونه', '09129999999', 'مشاور نمونه', '09121234567', 'خریدار جدی', '1405/09/25', 'نادر صالحی', '09126666666',
  '', '4000000000', '-', '-', '100', 'نوساز', 'ونک', '2 خواب', 'تک واحدی', '5', '4', 'پارکینگ', '-', '1405/09/25', 'new', '2026/12/16',
  '2026/12/16', '-');
INSERT INTO filter (type, text) VALUES ('min_budge', 'مقدار دلخواه'), ('min_budge', '1000000000'), ('min_budge', '4000000000'), ('max_budge', '5000000000'),
 ('max_budge', '10000000000'), ('min_deposit', '100000000'), ('max_deposit', '1000000000'), ('min_rent', 'رایگان'), ('min_rent', '5000000'),
 ('max_rent', '30000000'), ('min_area', '50'), ('min_area', '100'), ('max_area', '150'), ('max_area', '300'), ('min_age', 'نوساز'),
 ('max_age', '10'), ('max_age', '20'), ('min_floor', '1'), ('max_floor', '5'), ('max_floor', '10');
