"""Ads subscription (categories, prices, payments, dates, discounts), the ad wizard's grids, ready ads,
score discount codes, inquiry messages, banks and branches."""
import calendar, datetime, sys
import server
from routes_start import PNG, num, setting

KINDS = ["apartment_sell", "presell", "apartment_rent", "office_sell", "office_rent", "villa_sell",
         "villaei_sell", "villa_rent", "villaei_rent", "oldbuilding_land"]
TITLE_PATHS = {"apartment_sell": "get_title", "office_sell": "get_office_title", "oldbuilding_land": "oldbuilding_title"}
DEFAULT_PATHS = {"apartment_sell": "default_ad", "office_sell": "office_sell_default_ads"}


def rows(sql, *args):
    with server.db() as con:
        return [dict(r) for r in con.execute(sql, args)]


def add_months(day, months):
    m = day.month - 1 + months
    y, m = day.year + m // 12, m % 12 + 1
    return datetime.date(y, m, min(day.day, calendar.monthrange(y, m)[1]))


def price_list(kind):
    out = {}
    for r in rows("SELECT months, new_price, old_price FROM prices WHERE kind = ?", kind):
        out["newPrice%d" % r["months"]], out["oldPrice%d" % r["months"]] = str(r["new_price"]), str(r["old_price"])
    return out


def subscription(mobile):
    r = rows("SELECT * FROM subscriptions WHERE mobile = ?", num(mobile))
    return r[0] if r else None


def check_payment(p):
    known = rows("SELECT 1 FROM ad_categories WHERE id = ?", p.get("ID", ""))
    return "1" if known and subscription(p.get("MOBILE")) else "0"


def expiry(p):
    s = subscription(p.get("MOBILE"))
    return s["expiration_date"] if s else ""


def delete_user(p):
    with server.db() as con:
        n = con.execute("DELETE FROM subscriptions WHERE mobile = ? AND expiration_date < ?",
                        (num(p.get("MOBILE")), datetime.date.today().isoformat())).rowcount
    return "1" if n else "0"


def payment(p):
    """Records a purchase the app reports after ZarinPal verified it (REF_ID); nothing else grants one."""
    mobile, ref = num(p.get("MOBILE")), p.get("REF_ID", "").strip()
    months = rows("SELECT months FROM prices WHERE kind = 'ads' AND months = ?", p.get("SUB", ""))
    if not (mobile and ref and months):
        return "0"
    today = datetime.date.today()
    with server.db() as con:
        con.execute("INSERT INTO payments (mobile, kind, months, price, ref_id) VALUES (?, 'ads', ?, ?, ?)",
                    (mobile, months[0]["months"], p.get("PRICE", ""), ref))
        con.execute("INSERT OR REPLACE INTO subscriptions VALUES (?, ?, ?, ?, ?, ?)",
                    (mobile, months[0]["months"], p.get("PRICE", ""), ref, today.isoformat(),
                     add_months(today, months[0]["months"]).isoformat()))
    return "1"


def get_dates(p):
    s = subscription(p.get("mobile"))
    return [{"date": s["date"], "expiration_date": s["expiration_date"]}] if s else []


def extension(p):
    """Lengthens a subscription that was bought (payment.php) by the months asked for
    (ExtensionRequest's form: phone, extension_month)."""
    s = subscription(p.get("mobile") or p.get("phone"))
    months = rows("SELECT months FROM prices WHERE kind = 'extension' AND months = ?",
                  p.get("subscription") or p.get("extension_month", ""))
    if not (s and months):
        return "0"
    start = max(datetime.date.fromisoformat(s["expiration_date"]), datetime.date.today())
    with server.db() as con:
        con.execute("UPDATE subscriptions SET expiration_date = ? WHERE mobile = ?",
                    (add_months(start, months[0]["months"]).isoformat(), s["mobile"]))
    return "1"


def discount(p):
    sql = "SELECT id, discount_code, count, persent, date, subscription FROM discounts"
    found = rows(sql + " WHERE discount_code = ?", p["discount_code"]) if "discount_code" in p else rows(sql)
    return [{k: str(v) for k, v in r.items()} for r in found]


def reduce_discount_code(p):
    with server.db() as con:
        n = con.execute("UPDATE discounts SET count = count - 1 WHERE discount_code = ? AND count > 0",
                        (p.get("discount_code", ""),)).rowcount
    return "1" if n else "0"


def mail(p):
    print("mail:", {k: v for k, v in p.items() if not k.startswith("_")}, file=sys.stderr, flush=True)
    return "1"


def send_code(p):
    phone, code, desc = num(p.get("phone")), p.get("code", ""), p.get("description", "")
    if not (phone and code and desc.isdigit()) or rows("SELECT 1 FROM user_codes WHERE code = ?", code):
        return "0"
    with server.db() as con:
        con.execute("INSERT INTO user_codes (phone, code, description) VALUES (?, ?, ?)", (phone, code, desc))
    return "1"


def get_code(p):
    return [dict(r, id=str(r["id"]), phone="0" + r["phone"])
            for r in rows("SELECT * FROM user_codes WHERE phone = ? ORDER BY id", num(p.get("phone")))]


def messages(p):
    out = rows("SELECT id, message_id, ramz, shenase, province, unit, national_code, asli, farei, document_type,"
               " edaftar, safhe, phone, type FROM inquiries WHERE phone = ? ORDER BY id DESC", num(p.get("mobile")))
    return [dict(r, id=str(r["id"]), phone="0" + r["phone"]) for r in out]


def get_message(p):
    r = rows("SELECT answer FROM inquiries WHERE phone = ? AND message_id = ? AND"
             " ((type = '1' AND shenase = ?) OR (type = '2' AND asli = ?))",
             num(p.get("mobile")), p.get("message_id", ""), p.get("foreign_key", ""), p.get("foreign_key", ""))
    return r[0]["answer"] if r else ""


def branches(p):
    return [{k: str(v) for k, v in r.items()} for r in rows(
        "SELECT id, province_id, branch_name, branch_code, address, city FROM branches"
        " WHERE province_id = ? AND branch_id = ? ORDER BY id", p.get("province_id", ""), p.get("branch_id", ""))]


def title_route(kind):
    return lambda p: {"data": rows("SELECT id, title FROM ad_steps WHERE kind = ? AND id = ?", kind, p.get("id", ""))}


def detail_route(kind):
    return lambda p: {"data": rows("SELECT id, content, parent FROM ad_options WHERE kind = ? AND parent = ? ORDER BY id",
                                   kind, p.get("parent", ""))}


def default_route(kind, key):
    return lambda p: rows("SELECT id, content AS %s FROM default_ads WHERE kind = ? ORDER BY id" % key, kind)


ROUTES = {
    "/advertising/images.php": lambda p: rows("SELECT id, title, src FROM ad_categories ORDER BY id"),
    "/advertising/get_text.php": lambda p: setting("ads_text"),
    "/advertising/check_payment.php": check_payment,
    "/advertising/date.php": expiry,
    "/advertising/delete_user.php": delete_user,
    "/advertising/price.php": lambda p: price_list("ads"),
    "/advertising/extension_price.php": lambda p: price_list("extension"),
    "/advertising/payment.php": payment,
    "/advertising/get_dates.php": get_dates,
    "/advertising/extension.php": extension,
    "/advertising/discount.php": discount,
    "/advertising/reduce_discount_code.php": reduce_discount_code,
    "/advertising/mail.php": mail,
    "/site/updating/is_updating.php": lambda p: {"updating": setting("updating")},
    "/app/sendCode.php": send_code,
    "/app/getCode.php": get_code,
    "/advertising/message.php": messages,
    "/advertising/get_message.php": get_message,
    "/site/bank-branches/get_branches.php": lambda p: rows(
        "SELECT CAST(id AS TEXT) AS id, CAST(branch_id AS TEXT) AS branch_id, branch_name, img_src FROM banks ORDER BY id"),
    "/site/bank-branches/branches_images/": lambda p: PNG,
    "/site/bank-branches/get_branches_list.php": branches,
}
for k in KINDS:
    ROUTES["/advertising/%s.php" % TITLE_PATHS.get(k, k + "_title")] = title_route(k)
    ROUTES["/advertising/%s_detail.php" % k] = detail_route(k)
    ROUTES["/advertising/%s.php" % DEFAULT_PATHS.get(k, k + "_default")] = default_route(
        k, "text" if k == "apartment_sell" else "content")
    ROUTES["/advertising/%s.php" % k] = lambda p, k=k: rows(
        "SELECT id, title FROM myself_titles WHERE kind = ? ORDER BY id", k)
