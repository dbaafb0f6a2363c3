CREATE TABLE ad_categories (id INTEGER PRIMARY KEY, title TEXT, src TEXT);
INSERT INTO ad_categories VALUES (1, 'فروش آپارتمان', 'https://app.example/media/c1.png'),
  (2, 'اجاره آپارتمان', 'https://app.example/media/c2.png'), (3, 'فروش دفتر کار', 'https://app.example/media/c3.png'),
  (4, 'اجاره دفتر کار', 'https://app.example/media/c4.png'), (5, 'فروش ویلا', 'https://app.example/media/c5.png'),
  (6, 'اجاره ویلا', 'https://app.example/media/c6.png'), (7, 'زمین و کلنگی', 'https://app.example/media/c7.png');
CREATE TABLE prices (kind TEXT, months INTEGER, new_price INTEGER CHECK (new_price > 0), old_price INTEGER,
  PRIMARY KEY (kind, months));
INSERT INTO prices VALUES ('ads', 1, 49000, 0), ('ads', 3, 129000, 147000), ('ads', 6, 239000, 294000),
  ('ads', 12, 449000, 588000), ('extension', 1, 45000, 0), ('extension', 3, 119000, 135000),
  ('extension', 6, 219000, 270000), ('extension', 12, 399000, 540000), ('inquiry', 0, 30000, 40000);
CREATE TABLE discounts (id INTEGER PRIMARY KEY, discount_code TEXT UNIQUE, count INTEGER,
  persent INTEGER CHECK (persent BETWEEN 1 AND 90), date TEXT, subscription TEXT);
INSERT INTO discounts (discount_code, count, persent, date, subscription) VALUES ('OFF20', 5, 20, '20991231', '1'),
  ('YEAR10', 3, 10, '20991231', '12'), ('USED30', 0, 30, '20991231', '3'), ('OLD15', 4, 15, '20250101', '6');
CREATE TABLE subscriptions (mobile TEXT PRIMARY KEY, sub INTEGER, price TEXT, ref_id TEXT, date TEXT, expiration_date TEXT);
CREATE TABLE payments (id INTEGER PRIMARY KEY, mobile TEXT, kind TEXT, months INTEGER, price TEXT, ref_id TEXT,
  created TEXT DEFAULT CURRENT_TIMESTAMP);
-- the ad wizard: a title per step and two choices per step, for each kind of ad
CREATE TABLE ad_kinds (kind TEXT PRIMARY KEY, fa TEXT);
INSERT INTO ad_kinds VALUES ('apartment_sell', 'فروش آپارتمان'), ('presell', 'پیش فروش آپارتمان'),
  ('apartment_rent', 'اجاره آپارتمان'), ('office_sell', 'فروش دفتر کار'), ('office_rent', 'اجاره دفتر کار'),
  ('villa_sell', 'فروش ویلا'), ('villaei_sell', 'فروش آپارتمان ویلایی'), ('villa_rent', 'اجاره ویلا'),
  ('villaei_rent', 'اجاره آپارتمان ویلایی'), ('oldbuilding_land', 'زمین و کلنگی');
CREATE TABLE ad_steps (kind TEXT, id INTEGER, title TEXT, PRIMARY KEY (kind, id));
WITH RECURSIVE n(i) AS (SELECT 1 UNION ALL SELECT i + 1 FROM n WHERE i < 60)
INSERT INTO ad_steps SELECT kind, i, 'مرحله ' || i || ' ' || fa FROM ad_kinds, n;
CREATE TABLE ad_options (id INTEGER PRIMARY KEY, kind TEXT, parent INTEGER, content TEXT);
INSERT INTO ad_options (kind, parent, content) SELECT kind, id, 'گزینه ' || j || ' از ' || title
  FROM ad_steps, (SELECT 1 AS j UNION ALL SELECT 2) ORDER BY kind, id, j;
CREATE TABLE default_ads (id INTEGER PRIMARY KEY, kind TEXT, content TEXT);
INSERT INTO default_ads (kind, content) SELECT kind, 'آگهی آماده ' || fa || ' شماره ' || j || ': ملکی مناسب در منطقه‌ای خوب، تماس بگیرید.'
  FROM ad_kinds, (SELECT 1 AS j UNION ALL SELECT 2) ORDER BY kind, j;
CREATE TABLE myself_titles (id INTEGER PRIMARY KEY, kind TEXT, title TEXT);
INSERT INTO myself_titles (kind, title) SELECT kind, 'عنوان ' || j || ' برای ' || fa
  FROM ad_kinds, (SELECT 1 AS j UNION ALL SELECT 2 UNION ALL SELECT 3) ORDER BY kind, j;
-- discount codes bought with the score (description: the code's value)
CREATE TABLE user_codes (id INTEGER PRIMARY KEY, phone TEXT, code TEXT UNIQUE, description TEXT);
-- inquiries sent and their answers (type 1: power of attorney or originality, 2: document)
CREATE TABLE inquiries (id INTEGER PRIMARY KEY, message_id TEXT, type TEXT, phone TEXT, ramz TEXT DEFAULT '',
  shenase TEXT DEFAULT '', province TEXT DEFAULT '', unit TEXT DEFAULT '', national_code TEXT DEFAULT '',
  asli TEXT DEFAULT '', farei TEXT DEFAULT '', document_type TEXT DEFAULT '', edaftar TEXT DEFAULT '',
  safhe TEXT DEFAULT '', token TEXT DEFAULT '', answer TEXT NOT NULL DEFAULT 'استعلام شما در حال بررسی است.');
INSERT INTO inquiries (message_id, type, phone, ramz, shenase, answer) VALUES
  ('1001', '1', '9120000001', '4711', '139912345678', 'وکالتنامه معتبر است و تا کنون ابطال نشده است.');
INSERT INTO inquiries (message_id, type, phone, province, unit, national_code, asli, farei, document_type, edaftar, safhe) VALUES
  ('1002', '2', '9120000001', 'تهران', 'اداره ثبت شمال تهران', '0012345678', '12', '345', 'جدید', '140012345', '---');
CREATE TABLE inquiry_credits (id INTEGER PRIMARY KEY, phone TEXT, name TEXT, created TEXT DEFAULT CURRENT_TIMESTAMP);
CREATE TABLE banks (id INTEGER PRIMARY KEY, branch_id INTEGER, branch_name TEXT, img_src TEXT);
INSERT INTO banks VALUES (1, 11, 'بانک مسکن', 'maskan.png'), (2, 12, 'بانک ملی', 'melli.png');
CREATE TABLE branches (id INTEGER PRIMARY KEY, province_id INTEGER, branch_id INTEGER, branch_name TEXT,
  branch_code TEXT, address TEXT, city TEXT);
INSERT INTO branches (province_id, branch_id, branch_name, branch_code, address, city) VALUES
  (1, 11, 'شعبه ونک', '1021', 'میدان ونک', 'تهران'), (1, 11, 'شعبه تجریش', '1034', 'میدان تجریش', 'تهران'),
  (2, 11, 'شعبه مرکزی', '2001', 'میدان نقش جهان', 'اصفهان'), (1, 12, 'شعبه میرداماد', '1107', 'خیابان میرداماد', 'تهران');
