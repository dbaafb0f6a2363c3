"""Tasks and calendar: num 1 appraisal, 2 personal (repeating), 3 sell service, 4 rent service; done '1' once done or deleted."""
import datetime, re
from routes_customers import FA, F, blank, con, fields, g2j, insert, ph, rows, update

T = ("cid title name phone repeat_time note date time address budge deposit rent area age region room unit floor "
     "priority_features special_features keyword num done rate").split()
AKA = {"notes": "note", "meeting_notes": "note", "key": "keyword", "repeat": "repeat_time", "repeat_times": "repeat_time",
       "budget": "budge", "max_budge": "budge", "M_name": "name", "M_phone": "phone", "customer_name": "name", "date_shamsi": "date",
       "follow_date": "date", "follow_time": "time"}
DAILY, WEEKLY, MONTHLY = "روزانه", "هفتگی", "ماهانه"


def jdate(s):
    """A date as yyyy/MM/dd in the Persian calendar (a Gregorian one is converted)."""
    d = [int(x) for x in re.findall(r"\d+", str(s or "").translate(FA))]
    if len(d) != 3 or not 0 < d[1] < 13:
        return s
    return "%04d/%02d/%02d" % (g2j(*d) if d[0] > 1700 else tuple(d))


def jday(s):  # a Persian date's day number
    y, m, d = (int(x) for x in s.split("/"))
    g = datetime.date(y + 621, 3, 1)  # the Persian year starts near March 21: step to the first day of Farvardin
    while g2j(g.year, g.month, g.day) != (y, 1, 1):
        g += datetime.timedelta(1)
    return g.toordinal() + (m - 1) * 31 - max(0, m - 7) + d - 1


def task(p):
    p = dict(p)
    if "customer_phone" in p:  # the colleague-share form sends the adviser as phone
        p.setdefault("adviser_phone", p.get("phone"))
        p["phone"] = p["customer_phone"]
    d = fields(p, T, AKA)
    if "date" in d:
        d["date"] = jdate(d["date"])
    return p, d


def add_task(p):
    p, d = task(p)
    a = p.get("adviser_phone", "")
    if not ph(a):
        return "0"
    d = {**dict.fromkeys(T, "-"), "cid": "", "done": "0", "num": "4" if d.get("deposit", "-") not in ("", "-") else "3", **d}
    with con() as c:
        if c.execute("SELECT 1 FROM tasks WHERE done='0' AND num=? AND name=? AND title=? AND date=? AND time=? AND ph(adviser_phone)=ph(?)",
                     (d["num"], d["name"], d["title"], d["date"], d["time"], a)).fetchone():
            return "-1"
        if p.get("record_date") and d["num"] in ("3", "4"):  # a service for a new customer adds the customer
            kind = "sell" if d["num"] == "3" else "rent"
            if c.execute("SELECT 1 FROM customers WHERE kind=? AND name=? AND ph(adviser_phone)=ph(?)", (kind, d["name"], a)).fetchone():
                return "-1"
            d["cid"] = insert(c, "customers", {**blank(kind), **fields(p, F, {"note": "notes"}), "adviser_phone": a})
        insert(c, "tasks", {**d, "adviser_phone": a})
    return "1"


def find(c, p):
    """The task of that id, else the latest open one of that name (or title) and, when sent, that adviser."""
    a, n = p.get("adviser_phone", ""), p.get("name") or p.get("title")
    r = c.execute("SELECT id FROM tasks WHERE id=?", (p.get("id"),)).fetchone() or n and n not in ("-", "بدون نام") and c.execute(
        "SELECT id FROM tasks WHERE done='0' AND (name=? OR title=?) AND (?='' OR ph(adviser_phone)=ph(?)) ORDER BY id DESC",
        (n, n, a, a)).fetchone()
    return r and r[0]


def edit_task(p):
    p, d = task(p)
    for k in ("cid", "done"):
        d.pop(k, None)
    with con() as c:
        return update(c, "tasks", d, find(c, p))


def delete_task(p):
    with con() as c:
        return "1" if c.execute("UPDATE tasks SET done='1' WHERE id=? AND done='0'", (p.get("id"),)).rowcount else "0"


def task_status(p):
    """Records a done status: for the task of that id, or the date/num/status sent."""
    with con() as c:
        t = dict(c.execute("SELECT * FROM tasks WHERE id=?", (p.get("id"),)).fetchone() or {})
        if not (t or p.get("date")):
            return "0"
        insert(c, "statuses", {"tid": p.get("id", ""), "adviser_phone": p.get("adviser_phone") or t.get("adviser_phone"),
                               "date": jdate(p.get("date") or t["date"]), "num": p.get("num") or t.get("num"), "status": p.get("status", "1")})
    return "1"


def day(p, extra="", args=()):
    with con() as c:
        return rows(c, "SELECT * FROM tasks WHERE done='0' AND date=? AND ph(adviser_phone)=ph(?) %s ORDER BY time" % extra,
                    (jdate(p.get("date")), p.get("adviser_phone"), *args))


def repeat_events(p):
    """Copies each open repeating personal task onto the given day (today if none) when its repeat falls there."""
    a, on = p.get("adviser_phone", ""), jdate(p.get("date") or "%d/%d/%d" % datetime.date.today().timetuple()[:3])
    if not re.fullmatch(r"\d{4}/\d\d/\d\d", str(on)):
        return "0"
    with con() as c:
        for t in rows(c, "SELECT * FROM tasks WHERE num='2' AND done='0' AND src IS NULL AND date<? AND date LIKE '____/__/__'"
                         " AND ph(adviser_phone)=ph(?)", (on, a)):
            r = t["repeat_time"]
            if (r == DAILY or r == WEEKLY and (jday(on) - jday(t["date"])) % 7 == 0 or r == MONTHLY and on[8:] == t["date"][8:]) \
                    and not c.execute("SELECT 1 FROM tasks WHERE src=? AND date=?", (t["id"], on)).fetchone():
                insert(c, "tasks", {**{k: t[k] for k in T}, "adviser_phone": t["adviser_phone"], "date": on, "src": t["id"]})
    return "1"


def undone(p):
    return str(len(day(p)))


def search(p):
    q = "%" + p.get("key", "") + "%"
    return day(p, "AND (title LIKE ? OR name LIKE ? OR phone LIKE ? OR region LIKE ? OR keyword LIKE ?)", (q,) * 5)


def one(p):
    with con() as c:
        return rows(c, "SELECT * FROM tasks WHERE id=?", (p.get("id"),))


ROUTES = {"/CustomerNoteBook/" + k + ".php": v for k, v in {
    "add_task": add_task, "get_tasks": day, "get_filter_tasks": lambda p: day(p, "AND num=?", (p.get("num"),)),
    "repeat_events": repeat_events, "get_repeated_task": repeat_events, "get_yesterday_undone_task_count": undone,
    "delete_task": delete_task, "task_status": task_status, "edit_task_sync": edit_task, "update_karshenasi": edit_task,
    "update_personal": edit_task, "update_sell_service": edit_task, "update_rent_service": edit_task,
    "update_service_date_time": edit_task, "search_result_tasks": search, "search_get_tasks": one,
}.items()}
