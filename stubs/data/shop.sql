CREATE TABLE products (id INTEGER PRIMARY KEY, name TEXT, price INTEGER CHECK (price > 0), regular_price INTEGER,
  description TEXT, stock_status TEXT DEFAULT 'instock', downloadable INTEGER DEFAULT 0, shipping_taxable INTEGER DEFAULT 0,
  category INTEGER, date TEXT, file TEXT DEFAULT '',
  meta TEXT DEFAULT '[{"id":1,"key":"_studiare_course_duration","value":"8 ساعت"}]');
INSERT INTO products (id, name, price, regular_price, description, downloadable, category, date, meta) VALUES
  (2125, 'دوره جامع مشاور املاک', 890000, 1200000, '<p>دوره کامل آموزش مشاوره املاک از صفر.</p>', 0, 830,
   '2026-11-20T10:00:00', '[{"id":1,"key":"_studiare_course_duration","value":"24 ساعت"},{"id":2,"key":"feture_group","value":[{"_studiare_feture_title":"سطح","_studiare_feture_input":"مقدماتی تا پیشرفته"},{"_studiare_feture_title":"مدرس","_studiare_feture_input":"تیم آموزش"}]},{"id":3,"key":"_studiare_course_prerequisite","value":"ندارد"},{"id":4,"key":"_studiare_course_support","value":"دارد"}]'),
  (9928, 'کتاب ارتباطات موثر در املاک (صوتی و PDF)', 150000, 180000, '<p>نسخه صوتی و PDF کتاب.</p>', 1, 98,
   '2026-11-10T10:00:00', '[]');
WITH c(c, n) AS (VALUES (98, 'کتاب'), (102, 'مشاوره'), (830, 'دوره'), (113, 'کارگاه'), (135, 'محصول ویژه'),
  (816, 'پرفروش'), (99, 'کتاب صوتی'), (100, 'کتاب الکترونیک'), (158, 'بسته آموزشی'), (159, 'وبینار'),
  (92, 'دوره حقوقی'), (96, 'کتاب حقوقی'), (116, 'فایل حقوقی'), (121, 'کارگاه حقوقی'), (105, 'ویدئو حقوقی'),
  (111, 'جزوه حقوقی'), (108, 'مشاوره حقوقی'), (91, 'دوره فنی'), (95, 'کتاب فنی'), (115, 'فایل فنی'),
  (120, 'کارگاه فنی'), (104, 'ویدئو فنی'), (110, 'جزوه فنی'), (107, 'مشاوره فنی'), (148, 'فرم اداری'))
INSERT INTO products (id, name, price, regular_price, description, downloadable, category, date, file, shipping_taxable)
SELECT 3000 + c, n || ' شماره ' || c, 50000 + c % 10 * 10000, 80000 + c % 10 * 10000, '<p>' || n || ' برای مشاوران املاک.</p>',
  c IN (99, 100, 116, 148), c, printf('2026-%02d-%02dT09:00:00', 1 + c % 11, 1 + c % 27),
  CASE WHEN c = 148 THEN 'https://shop.example/media/form' || c || '.pdf' ELSE '' END, c IN (98, 96, 95) FROM c;
-- the contract forms (category 147): the ids whose files DownloadFormActivity copies from assets/Files
WITH f(id) AS (VALUES (2197), (2200), (2203), (2207), (2210), (3324), (3339), (3827), (3898), (6157), (7770), (7771), (7772))
INSERT INTO products (id, name, price, regular_price, description, downloadable, category, date, file)
SELECT id, 'فرم قرارداد شماره ' || id, 50000, 80000, '<p>فرم قرارداد برای مشاوران املاک.</p>', 1, 147,
  printf('2026-%02d-%02dT09:00:00', 1 + id % 11, 1 + id % 27), 'https://shop.example/media/form' || id || '.pdf' FROM f;
CREATE TABLE posts (id INTEGER PRIMARY KEY, category INTEGER, title TEXT, content TEXT, excerpt TEXT, format TEXT, date TEXT);
WITH c(c, n) AS (VALUES (138, 'مقاله'), (62, 'آموزش رایگان'), (65, 'نکته حقوقی'), (69, 'پرسش حقوقی'), (64, 'نکته فنی'),
  (68, 'پرسش فنی'), (792, 'بلاگ حقوقی'), (793, 'بلاگ انگیزشی'), (791, 'بلاگ فنی')), j(j) AS (VALUES (1), (2))
INSERT INTO posts SELECT 5000 + c * 10 + j, c, n || ' ' || j, '<p>متن کامل ' || n || ' ' || j || ' درباره بازار مسکن.</p>',
  '<p>خلاصه ' || n || ' ' || j || '</p>', CASE j WHEN 2 THEN 'video' ELSE 'standard' END,
  printf('2026-12-%02dT10:00:00', 10 - j) FROM c, j;
CREATE TABLE comments (id INTEGER PRIMARY KEY, post INTEGER, author_name TEXT, date TEXT, content TEXT);
INSERT INTO comments (post, author_name, date, content) VALUES (2125, 'مریم', '2026-12-01T12:00:00', '<p>دوره بسیار کاربردی بود.</p>'),
  (2125, 'علی', '2026-12-05T18:30:00', '<p>پشتیبانی خوبی داشت.</p>'), (6381, 'رضا', '2026-12-09T08:15:00', '<p>مقاله مفیدی بود.</p>'),
  (12931, 'سارا', '2026-12-11T09:40:00', '<p>ممنون از این مطلب.</p>');
CREATE TABLE orders (id INTEGER PRIMARY KEY, phone TEXT, status TEXT, first_name TEXT, last_name TEXT, address_1 TEXT,
  postcode TEXT, email TEXT, transaction_id TEXT, total TEXT, items TEXT, created TEXT);
CREATE TABLE townships (id INTEGER PRIMARY KEY, province_id INTEGER, name TEXT);
INSERT INTO townships (province_id, name) VALUES (1, 'تهران'), (1, 'شمیرانات'), (2, 'اصفهان'), (2, 'کاشان'), (3, 'شیراز');
CREATE TABLE offices (id INTEGER PRIMARY KEY, kind TEXT, province_id INTEGER, township INTEGER, name TEXT, code TEXT, address TEXT);
INSERT INTO offices (kind, province_id, township, name, code, address) VALUES
  ('tax', 1, 1, 'اداره مالیات شمال تهران', '', 'تهران، خیابان مطهری'), ('tax', 2, 1, 'اداره مالیات اصفهان', '', 'اصفهان، خیابان کاوه'),
  ('justice', 1, 1, 'دادگستری کل استان تهران', '', 'تهران، خیابان خیام'), ('justice', 3, 1, 'دادگستری شیراز', '', 'شیراز، خیابان زند'),
  ('police', 1, 1, 'دفتر پلیس +10 ونک', '10234', 'تهران، میدان ونک'), ('police', 1, 2, 'دفتر پلیس +10 تجریش', '10877', 'تجریش، خیابان فناخسرو'),
  ('police', 2, 2, 'دفتر پلیس +10 کاشان', '20311', 'کاشان، خیابان امیرکبیر');
CREATE TABLE reg_units (id INTEGER PRIMARY KEY, province_id INTEGER, name TEXT);
INSERT INTO reg_units (province_id, name) VALUES (1, 'منطقه شمال تهران'), (1, 'منطقه غرب تهران'), (2, 'منطقه مرکزی اصفهان'), (3, 'منطقه یک شیراز');
CREATE TABLE faq (id INTEGER PRIMARY KEY, question TEXT, answer TEXT);
INSERT INTO faq (question, answer) VALUES ('چگونه دوره بخرم؟', 'دوره را به سبد خرید بیفزایید و پرداخت کنید.'),
  ('فایل‌ها کجا دانلود می‌شوند؟', 'در پوشه دانلود گوشی.'), ('پشتیبانی چگونه است؟', 'از راه واتس‌اپ و تلفن.');
CREATE TABLE update_requests (id INTEGER PRIMARY KEY, type TEXT, phone TEXT, created TEXT DEFAULT CURRENT_TIMESTAMP);
