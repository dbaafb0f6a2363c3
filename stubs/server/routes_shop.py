"""WooCommerce products and orders, WordPress posts, their pages and comments, shop codes and SMS, inquiries,
tax/justice/police offices, FAQ and the update list."""
import datetime, json, re, sys
import server
from routes_ads import rows
from routes_start import PNG, num, provinces, setting


def page(p, default):
    per = int(p.get("per_page") or default)
    return per, (max(int(p.get("page") or 1), 1) - 1) * per


def filtered(table, p, cat, cols, default):
    sql, args = "SELECT * FROM %s WHERE 1" % table, []
    cats = [c for c in re.split(r"[,|]", p.get(cat, "")) if c.strip()]
    if cats:
        sql += " AND category IN (%s)" % ",".join("?" * len(cats))
        args += cats
    if p.get("search", "").strip():
        sql += " AND (%s LIKE ? OR %s LIKE ?)" % cols
        args += ["%" + p["search"].strip() + "%"] * 2
    return rows(sql + " ORDER BY date DESC, id DESC LIMIT ? OFFSET ?", *args, *page(p, default))


def product(r):
    return {"id": r["id"], "name": r["name"], "slug": "product-%d" % r["id"],
            "permalink": "https://shop.example/product/product-%d/" % r["id"], "date": r["date"], "type": "simple",
            "status": "publish", "description": r["description"], "price": str(r["price"]),
            "regular_price": str(r["regular_price"]), "sale_price": str(r["price"]),
            "stock_status": r["stock_status"], "downloadable": bool(r["downloadable"]),
            "shipping_taxable": bool(r["shipping_taxable"]), "categories": [{"id": r["category"]}],
            "images": [{"id": r["id"], "src": "https://shop.example/media/p%d.png" % r["id"]}],
            "downloads": [{"id": str(r["id"]), "name": r["name"], "file": r["file"]}] if r["file"] else [],
            "meta_data": json.loads(r["meta"])}


def products(p):
    return [product(r) for r in filtered("products", p, "category", ("name", "description"), 10)]


def one_product(p):
    r = rows("SELECT * FROM products WHERE id = ?", p.get("_name", ""))
    if not r:
        raise KeyError("no product " + p.get("_name", ""))
    return product(r[0])


def posts(p):
    out = []
    for r in filtered("posts", p, "categories", ("title", "content"), 10):
        post = {"id": r["id"], "date": r["date"], "link": "https://shop.example/?p=%d" % r["id"], "format": r["format"],
                "title": {"rendered": r["title"]}, "content": {"rendered": r["content"]},
                "excerpt": {"rendered": r["excerpt"]}, "categories": [r["category"]]}
        if "_embed" in p:
            post["_embedded"] = {"wp:featuredmedia": [
                {"id": r["id"], "source_url": "https://shop.example/media/m%d.png" % r["id"]}]}
        out.append(post)
    return out


def post_page(p):
    """The page of a post's link (https://shop.example/?p=<id>): the post as plain HTML."""
    r = rows("SELECT title, content FROM posts WHERE id = ?", p.get("p", ""))
    if not r:
        raise FileNotFoundError("no post " + p.get("p", ""))
    return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>%s</title></head><body><h1>%s</h1>%s</body></html>" % (
        r[0]["title"], r[0]["title"], r[0]["content"])


def comments(p):
    return [{"id": r["id"], "post": r["post"], "author_name": r["author_name"], "date": r["date"],
             "content": {"rendered": r["content"]}}
            for r in rows("SELECT * FROM comments WHERE post = ? ORDER BY date DESC", p.get("post", ""))]


def create_order(p):
    """Keeps the order; its status stands only with a payment reference from ZarinPal, else it is pending."""
    b, ref = p.get("billing") or {}, str(p.get("transaction_id") or "")
    status = p.get("status", "pending") if ref.strip("0") else "pending"
    items = [{k: i.get(k) for k in ("product_id", "name", "quantity", "price")} for i in p.get("line_items") or []]
    now = datetime.datetime.now().strftime("%Y-%m-%dT%H:%M:%S")
    with server.db() as con:
        oid = con.execute("INSERT INTO orders (phone, status, first_name, last_name, address_1, postcode, email,"
                          " transaction_id, total, items, created) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                          (num(b.get("phone")), status, b.get("first_name", ""), b.get("last_name", ""),
                           b.get("address_1", ""), b.get("postcode", ""), b.get("email", ""), ref,
                           str(p.get("total", "")), json.dumps(items, ensure_ascii=False), now)).lastrowid
    return {"id": oid, "status": status, "total": str(p.get("total", "")), "transaction_id": ref,
            "date_created": now, "billing": b, "line_items": items}


def user_orders(p):
    out = []
    for r in rows("SELECT * FROM orders WHERE phone = ? ORDER BY id DESC", num(p.get("phone")) or "-"):
        addr = {"first_name": r["first_name"], "last_name": r["last_name"], "country": "IR", "state": "",
                "city": "", "address_1": r["address_1"], "postcode": r["postcode"]}
        out.append({"id": r["id"], "status": r["status"], "created_at": r["created"], "completed_at": r["created"],
                    "total": r["total"], "billing_address": dict(addr, phone="0" + r["phone"], email=r["email"]),
                    "shipping_address": {k: "" for k in addr}, "line_items": json.loads(r["items"])})
    return out or [[]]  # the app reads "[[]]" as "no orders"


def check_code(p):
    r = rows("SELECT code, description FROM user_codes WHERE code = ? AND phone = ?", p.get("code", ""), num(p.get("phone")))
    return {"success": 1, "description": r[0]["description"], "code": r[0]["code"]} if r else \
        {"success": 0, "description": "", "code": ""}


def change(sql, *args):
    with server.db() as con:
        return "1" if con.execute(sql, args).rowcount else "0"


def log(what):
    def handler(p):
        print(what + ":", {k: v for k, v in p.items() if not k.startswith("_")}, file=sys.stderr, flush=True)
        return "1"
    return handler


def paid(phone):
    return bool(rows("SELECT 1 FROM inquiry_credits WHERE phone = ?", num(phone)))


def inquiry_payment(p):
    if not num(p.get("phone")):
        return "0"
    return change("INSERT INTO inquiry_credits (phone, name) VALUES (?, ?)", num(p.get("phone")), p.get("name", ""))


def add_inquiry(kind, values):
    """Files an inquiry for a phone that has paid for one (the credit is used by inquiry_delete_user.php)."""
    def handler(p):
        if not paid(p.get("phone")):
            return "0"
        cols = {"type": kind, "phone": num(p.get("phone")), "token": p.get("token", "")}
        cols.update({col: p.get(key, "") for col, key in values.items()})
        with server.db() as con:
            i = con.execute("INSERT INTO inquiries (%s) VALUES (%s)" % (",".join(cols), ",".join("?" * len(cols))),
                            list(cols.values())).lastrowid
            con.execute("UPDATE inquiries SET message_id = ? WHERE id = ?", (str(1000 + i), i))
        return "1"
    return handler


def offices(kind, name_key):
    return lambda p: [{"id": str(r["id"]), "province_id": str(r["province_id"]), name_key: r["name"], "address": r["address"]}
                      for r in rows("SELECT * FROM offices WHERE kind = ? AND province_id = ? ORDER BY id",
                                    kind, p.get("province_id", ""))]


def police(p):
    sql = ("SELECT * FROM offices WHERE kind = 'police' AND province_id = ? AND township = ?"
           " AND code LIKE ? AND name LIKE ? ORDER BY id")
    return [{"id": str(r["id"]), "province_id": str(r["province_id"]), "office_name": r["name"],
             "office_code": r["code"], "address": r["address"]}
            for r in rows(sql, p.get("province_id", ""), p.get("township_id", ""),
                          "%" + p.get("office_code", "").strip() + "%", "%" + p.get("office_name", "").strip() + "%")]


def updating_api(p):
    if not re.fullmatch(r"9\d{9}", num(p.get("phone"))):
        return "0"
    return change("INSERT INTO update_requests (type, phone) VALUES (?, ?)", p.get("type", ""), num(p.get("phone")))


ROUTES = {
    "/wp-json/wc/v3/products": products,
    "/wp-json/wc/v3/products/": one_product,
    "/wp-json/wc/v3/orders": create_order,
    "/wp-json/wp/v2/posts": posts,
    "/": post_page,
    "/wp-json/wp/v2/comments": comments,
    "/app/getUserOrders.php": user_orders,
    "/advertising/hide_myket.php": lambda p: {"visibility": setting("hide_myket")},
    "/app/checkCode.php": check_code,
    "/app/deleteCode.php": lambda p: change("DELETE FROM user_codes WHERE code = ?", p.get("code", "")),
    "/advertising/sendSMS.php": log("SMS"),
    "/advertising/InquiryPrice.php": lambda p: {k: str(v) for k, v in rows(
        "SELECT new_price AS newPrice, old_price AS oldPrice FROM prices WHERE kind = 'inquiry'")[0].items()},
    "/advertising/Inquiry-payment.php": inquiry_payment,
    "/advertising/Inquiry-check-payment.php": lambda p: "1" if paid(p.get("phone")) else "0",
    "/advertising/inquiry_delete_user.php": lambda p: change(
        "DELETE FROM inquiry_credits WHERE id = (SELECT MIN(id) FROM inquiry_credits WHERE phone = ?)", num(p.get("phone"))),
    "/advertising/inquiry_document.php": add_inquiry("2", {
        "province": "province", "unit": "registrationUnit", "national_code": "nationalCode", "asli": "main",
        "farei": "subsidiary", "document_type": "documentType", "edaftar": "electronicNumber", "safhe": "pageNumber"}),
    "/advertising/inquiry_vekalatname.php": add_inquiry("1", {"shenase": "shenase", "ramz": "ramz"}),
    "/advertising/inquiry_esalat.php": add_inquiry("1", {"shenase": "shenase", "ramz": "ramz"}),
    "/advertising/province.php": provinces,
    "/advertising/get_registeration_unit.php": lambda p: {"data": [
        {"id": str(r["id"]), "registration-unit": r["name"]}
        for r in rows("SELECT * FROM reg_units WHERE province_id = ? ORDER BY id", p.get("province_id", ""))]},
    "/advertising/images/": lambda p: PNG,
    "/app/get_township.php": lambda p: {"data": rows(
        "SELECT id, name FROM townships WHERE province_id = ? ORDER BY id", p.get("province_id", ""))},
    "/site/getPolice/getData.php": police,
    "/site/tax/get_tax.php": offices("tax", "office_name"),
    "/site/justice/get_justice.php": offices("justice", "justice_name"),
    "/app/getFAQ.php": lambda p: rows("SELECT CAST(id AS TEXT) AS id, question, answer FROM faq ORDER BY id"),
    "/site/updating/updating_api.php": updating_api,
}
