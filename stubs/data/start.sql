CREATE TABLE settings (name TEXT PRIMARY KEY, value TEXT NOT NULL);
INSERT INTO settings VALUES ('notif', 'ثبت‌نام دوره‌های جدید آغاز شد'), ('faraagahi_visibility', '1'),
  ('inquiry_visibility', '1'), ('hide_myket', '1'), ('updating', '0'),
  ('ads_text', 'با اشتراک فراآگهی، آگهی ملک خود را در چند دقیقه بنویسید.');
CREATE TABLE users (mobile TEXT PRIMARY KEY, name TEXT, email TEXT, created TEXT DEFAULT CURRENT_TIMESTAMP);
INSERT INTO users (mobile, name, email) VALUES ('9120000001', 'کاربر نمونه', 'user@app.example');
CREATE TABLE otps (mobile TEXT PRIMARY KEY, code TEXT NOT NULL);
CREATE TABLE stories (id INTEGER PRIMARY KEY, title TEXT, src TEXT, link TEXT, type TEXT);
INSERT INTO stories (title, src, link, type) VALUES ('خرید اقساطی', 's1.png', 's1.png', 'pic'),
  ('وام مسکن', 's2.png', 's2.png', 'pic');
CREATE TABLE provinces (id INTEGER PRIMARY KEY, name TEXT NOT NULL);
INSERT INTO provinces VALUES (1, 'تهران'), (2, 'اصفهان'), (3, 'فارس');
CREATE TABLE reg_offices (id INTEGER PRIMARY KEY, province_id INTEGER, office_name TEXT, address TEXT);
INSERT INTO reg_offices (province_id, office_name, address) VALUES (1, 'اداره ثبت شمال تهران', 'تهران، خیابان شریعتی'),
  (1, 'اداره ثبت غرب تهران', 'تهران، بلوار فردوس'), (2, 'اداره ثبت اصفهان', 'اصفهان، خیابان چهارباغ');
