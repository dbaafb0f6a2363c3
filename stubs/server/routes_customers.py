"""Customer notebook: work range, sell/rent customers, pins, archive, colleague shares (taavon), filter presets."""
import datetime, re
import server

F = ("name phone budge deposit rent area age region room unit floor rate priority_features special_features "
     "record_date follow_date record_date_gregorian follow_date_gregorian notes").split()
FA = str.maketrans("۰۱۲۳۴۵۶۷۸۹٠١٢٣٤٥٦٧٨٩", "01234567890123456789")
FULL, ALL = "فول امکانات", ("پارکینگ", "انباری", "آسانسور")


def ph(s):  # a phone's last ten digits: 0912…, +98912… and 912… are one number
    return re.sub(r"\D", "", str(s or "").translate(FA))[-10:]


def con():
    c = server.db()
    c.create_function("ph", 1, ph)
    return c


def rows(c, sql, args=()):
    return [{k: "" if r[k] is None else str(r[k]) for k in r.keys()} for r in c.execute(sql, args)]


def g2j(gy, gm, gd):
    gy2 = gy + 1 if gm > 2 else gy
    days = (355666 + 365 * gy + (gy2 + 3) // 4 - (gy2 + 99) // 100 + (gy2 + 399) // 400 + gd
            + (0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334)[gm - 1])
    jy = -1595 + 33 * (days // 12053)
    days %= 12053
    jy += 4 * (days // 1461)
    days %= 1461
    if days > 365:
        jy += (days - 1) // 365
        days = (days - 1) % 365
    return (jy, 1 + days // 31, 1 + days % 31) if days < 186 else (jy, 7 + (days - 186) // 30, 1 + (days - 186) % 30)


def today(jalali=False):
    d = datetime.date.today()
    return "%04d/%02d/%02d" % (g2j(d.year, d.month, d.day) if jalali else (d.year, d.month, d.day))


def fields(p, cols, aka={}):
    p = dict(p)
    for a, k in aka.items():
        if a in p and k not in p:
            p[k] = p[a]
    if "rate" in p and cols is F:  # a customer's rate is a whole number of stars ("3.0" → "3", no number → "0")
        p["rate"] = (re.findall(r"\d+", p["rate"].translate(FA)) or ["0"])[0]
    return {k: p[k] for k in cols if k in p}


def insert(c, t, d):
    return c.execute("INSERT INTO %s (%s) VALUES (%s)" % (t, ",".join(d), ",".join("?" * len(d))), list(d.values())).lastrowid


def update(c, t, d, i):
    return "1" if i and d and c.execute("UPDATE %s SET %s WHERE id=?" % (t, ",".join(k + "=?" for k in d)),
                                        [*d.values(), i]).rowcount else "0"


def blank(kind):
    d = dict.fromkeys(F, "-")
    d.update(kind=kind, rate="0", record_date=today(True), follow_date="new",
             record_date_gregorian=today(), follow_date_gregorian=today())
    return d


def find(c, t, kind, p, key="id"):
    """The row named by id (cid for pin syncs), else, when the adviser is sent, the adviser's row of that name or phone."""
    a = p.get("adviser_phone", "")
    for k in (key, "name", "phone")[:3 if a else 1]:
        v = p.get("id" if k == key else k)
        r = v and c.execute("SELECT id FROM %s WHERE kind=? AND %s=? AND (?='' OR ph(adviser_phone)=ph(?))" % (t, k),
                            (kind, v, a, a)).fetchone()
        if r:
            return r[0]


def mine(t, kind, p, extra="", args=()):
    with con() as c:
        return rows(c, "SELECT * FROM %s WHERE kind=? AND ph(adviser_phone)=ph(?) %s ORDER BY id" % (t, extra),
                    (kind, p.get("adviser_phone") or p.get("mobile", ""), *args))


# --- range
def get_selected_range(p):
    with con() as c:
        r = c.execute("SELECT activity_range FROM ranges WHERE ph(phone)=ph(?)", (p.get("phone"),)).fetchone()
    return r[0] if r else "0"


def select_range(p):
    if not ph(p.get("phone")) or p.get("activity_range") not in ("1", "2", "3"):
        return "0"
    with con() as c:
        c.execute("DELETE FROM ranges WHERE ph(phone)=ph(?)", (p["phone"],))
        insert(c, "ranges", fields(p, ("phone", "activity_range", "name", "state")))
    return "1"


# --- customers and pins
def add(kind):
    def h(p):
        d = fields(p, F, {"budget": "budge", "rating": "rate", "date": "record_date"})
        a = p.get("adviser_phone", "")
        if not d.get("name", "").strip() or not ph(a):
            return "0"
        with con() as c:
            if c.execute("SELECT 1 FROM customers WHERE kind=? AND name=? AND ph(adviser_phone)=ph(?)",
                         (kind, d["name"], a)).fetchone():
                return "-1"
            insert(c, "customers", {**blank(kind), **d, "adviser_phone": a})
        return "1"
    return h


def edit(kind, t="customers", key="id"):
    def h(p):
        with con() as c:
            return update(c, t, fields(p, F, {"max_budge": "budge", "budget": "budge", "note": "notes"}), find(c, t, kind, p, key))
    return h


def delete(kind, t="customers"):
    def h(p):
        with con() as c:
            return "1" if c.execute("DELETE FROM %s WHERE kind=? AND id=?" % t, (kind, p.get("id"))).rowcount else "0"
    return h


def put_pin(c, d, sync=False):
    """"-1" when the adviser has that customer pinned already; a sync (which only takes "1") refreshes it instead."""
    r = c.execute("SELECT id FROM pins WHERE kind=? AND name=? AND phone=? AND ph(adviser_phone)=ph(?)",
                  (d["kind"], d.get("name"), d.get("phone"), d.get("adviser_phone"))).fetchone()
    if r and not sync:
        return "-1"
    return update(c, "pins", d, r[0]) if r else insert(c, "pins", d) and "1"


def pin(kind):
    """{id} (or {cid}) copies the stored customer; the sync sends the whole record with cid."""
    def h(p):
        cid = p.get("cid") or p.get("id")
        with con() as c:
            if "name" in p:
                return put_pin(c, {**blank(kind), **fields(p, F), "cid": cid, "adviser_phone": p.get("adviser_phone", "")}, True)
            r = c.execute("SELECT * FROM customers WHERE kind=? AND id=?", (kind, cid)).fetchone()
            return put_pin(c, {**dict(r), "id": None, "cid": cid}) if r else "0"
    return h


def filt(p):
    """Bounds on budget/deposit/rent/area/age/floor (a comma list takes its widest bound), regions, rate, features."""
    kind = "rent" if any(k in p for k in ("min_deposit", "max_deposit", "min_rent", "max_rent")) else "sell"
    v = {k: ("" if p[k] == "null" else p[k].strip()) for k in p}
    n = lambda s: float((re.findall(r"\d+(?:\.\d+)?", str(s).translate(FA)) or [0])[0])
    out = []
    for r in mine("customers", kind, p):
        ok = True
        for f in ("budge", "deposit", "rent", "area", "age", "floor"):
            lo, hi = ([n(x) for x in v.get(m + f, "").split(",") if x.strip()] for m in ("min_", "max_"))
            ok &= (not lo or n(r[f]) >= min(lo)) and (not hi or n(r[f]) <= max(hi))
        if v.get("region"):
            ok &= r["region"].strip() in [x.strip() for x in v["region"].split(",")]
        if v.get("rate"):
            ok &= n(r["rate"]) == n(v["rate"])
        if v.get("property"):
            need = ALL if v["property"] == FULL else v["property"].split(",")
            ok &= FULL in r["priority_features"] or all(x.strip() in r["priority_features"] for x in need)
        if ok:
            out.append(r)
    return out


def search(kind):
    def h(p):
        q = "%" + p.get("search_customer_" + kind, p.get("key", "")) + "%"
        return mine("customers", kind, p, "AND (name LIKE ? OR phone LIKE ? OR region LIKE ?)", (q, q, q))
    return h


def one(kind):
    def h(p):
        with con() as c:
            return rows(c, "SELECT * FROM customers WHERE kind=? AND id=?", (kind, p.get("id")))
    return h


def regions(kind):
    def h(p):
        with con() as c:
            return rows(c, "SELECT DISTINCT region FROM customers WHERE kind=? AND ph(adviser_phone)=ph(?) AND region "
                           "NOT IN ('', '-') ORDER BY region", (kind, p.get("adviser_phone")))
    return h


def filter_presets(p):
    t = p.get("type", "")
    with con() as c:
        return [{"id": str(r["id"]), t: r["text"]} for r in c.execute("SELECT id, text FROM filter WHERE type=? ORDER BY id", (t,))]


# --- archive
def archive_get(p):
    if not (p.get("name") or p.get("phone")):
        return "0"
    with con() as c:
        insert(c, "archive", {**fields(p, ("adviser_phone", "name", "phone", "note")), "type": p.get("post") or p.get("type") or "1"})
    return "1"


def archive_send(p):
    with con() as c:
        return rows(c, "SELECT * FROM archive WHERE ph(adviser_phone)=ph(?) AND (type=? OR ? NOT IN ('1', '2')) ORDER BY id",
                    (p.get("adviser_phone"), p.get("type", ""), p.get("type", "")))


# --- colleague shares (taavon): num 3 sell, 4 rent
TV = ("num adviser_phone name_giver phone_giver name_receiver phone_receiver taavon_note taavon_date "
      "customer_name customer_phone cid").split()


def taavon(p):
    """Shares the customer named by id (or the customer fields sent) with the receiving colleague."""
    i = p.get("id") or p.get("cid") or p.get("customer_id")
    with con() as c:
        r = i and c.execute("SELECT * FROM customers WHERE id=?", (i,)).fetchone()
        if not ph(p.get("phone_receiver")) or not (r or p.get("name_customer")):
            return "0"
        if r:
            d = {**{k: r[k] for k in F}, "customer_name": r["name"], "customer_phone": r["phone"], "num": "4" if r["kind"] == "rent" else "3"}
        else:
            d = {**blank(""), **fields(p, F, {"customer_note": "notes"}), "customer_name": p["name_customer"],
                 "customer_phone": p.get("phone_customer", ""), "num": "4" if p.get("deposit", "-") not in ("", "-") else "3"}
        d.pop("name", None), d.pop("phone", None), d.pop("kind", None)
        insert(c, "taavon", {**d, "cid": i, "taavon_date": today(True), **fields(p, TV, {"note": "taavon_note"})})
    return "1"


def taavon_customers(p):
    with con() as c:
        return rows(c, "SELECT *, name_giver AS taavon_name, phone_giver AS taavon_phone, notes AS customer_note FROM taavon"
                       " WHERE ph(phone_receiver)=ph(?) AND (num=? OR ?='') ORDER BY id", (p.get("phone"), p.get("num", ""), p.get("num", "")))


def taavon_statistics(p):
    with con() as c:
        return rows(c, "SELECT customer_name AS name_customer, customer_phone AS phone_customer, taavon_note AS note, taavon_date AS date,"
                       " name_receiver AS taavon_name, phone_receiver AS taavon_phone FROM taavon WHERE ph(adviser_phone)=ph(?)"
                       " OR ph(phone_giver)=ph(?) ORDER BY id", (p.get("phone"), p.get("phone")))


def tid(c, p):
    r = c.execute("SELECT id FROM taavon WHERE id=?", (p.get("customer_id") or p.get("id"),)).fetchone()
    return r and r[0]


def taavon_delete(p):
    with con() as c:
        return "1" if c.execute("DELETE FROM taavon WHERE id=?", (tid(c, p),)).rowcount else "0"


def taavon_update(p):
    """Sell sends the customer's phone as phone; rent sends the adviser's as phone and the customer's as phone_customer."""
    d = fields(p, F, {"max_budge": "budge", "note": "notes"})
    d.pop("name", None), d.pop("phone", None)
    if "name" in p:
        d["customer_name"] = p["name"]
    if "phone_customer" in p or "phone" in p:
        d["customer_phone"] = p.get("phone_customer", p.get("phone"))
    with con() as c:
        return update(c, "taavon", d, tid(c, p))


def taavon_follow(p):
    with con() as c:
        return update(c, "taavon", {"follow_date": p.get("follow_date") or today(True),
                                    "follow_date_gregorian": p.get("follow_date_gregorian") or today()}, tid(c, p))


def taavon_pin(p):
    with con() as c:
        i = tid(c, p)
        if not i:
            return "0"
        r = c.execute("SELECT * FROM taavon WHERE id=?", (i,)).fetchone()
        return put_pin(c, {**{k: r[k] for k in F if k not in ("name", "phone")}, "name": r["customer_name"], "phone": r["customer_phone"],
                           "cid": r["cid"], "kind": "rent" if r["num"] == "4" else "sell", "adviser_phone": r["phone_receiver"]})


ROUTES = {"/CustomerNoteBook/" + k + ".php": v for k, v in {
    "get_selected_range": get_selected_range, "select_range": select_range,
    "get_all_filter_result": filt, "get_filter_result": filter_presets, "archive_get": archive_get, "archive_send": archive_send,
    "taavon": taavon, "get_taavon_customer": taavon_customers, "get_taavon_statistics": taavon_statistics,
    "taavon_delete_customer": taavon_delete, "taavon_update_customer": taavon_update,
    "taavon_update_follow_date": taavon_follow, "taavon_pin_customer": taavon_pin,
}.items()}
for kind in ("sell", "rent"):
    ROUTES.update({"/CustomerNoteBook/" + k % kind + ".php": v for k, v in {
        "get_customers_%s": lambda p, kind=kind: mine("customers", kind, p),
        "add_new_customer_%s": add(kind), "update_customer_%s": edit(kind), "update_follow_date_%s": edit(kind),
        "edit_%s_customer_sync": edit(kind), "delete_customer_%s": delete(kind),
        "search_result_%s": search(kind), "search_get_customers_%s": one(kind), "get_regions_%s": regions(kind),
        "pin_customer_%s": pin(kind), "get_pin_customers_%s": lambda p, kind=kind: mine("pins", kind, p),
        "update_pin_customer_%s": edit(kind, "pins"), "update_follow_date_%s_zoom": edit(kind, "pins"),
        "edit_pin_%s_customer_sync": edit(kind, "pins", "cid"), "delete_pin_customer_%s": delete(kind, "pins"),
    }.items()})
