"""Sign-in (digits), home feeds and flags, stories, provinces and registration offices."""
import random, re, struct, sys, zlib
import server


def _png():
    def chunk(t, d):
        return struct.pack(">I", len(d)) + t + d + struct.pack(">I", zlib.crc32(t + d))
    rows = b"".join(b"\x00" + b"\x3c\x8c\xc8" * 8 for _ in range(8))
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", 8, 8, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(rows)) + chunk(b"IEND", b""))


PNG = _png()


def image(p):
    return b"%PDF-1.4\n%%EOF\n" if p.get("_name", "").endswith(".pdf") else PNG


def num(s):
    """A phone number with or without its leading 0 (or +98) is the same number."""
    d = re.sub(r"\D", "", s or "")
    return d[2:] if d.startswith("98") and len(d) == 12 else d.lstrip("0")


def setting(name):
    with server.db() as con:
        return con.execute("SELECT value FROM settings WHERE name = ?", (name,)).fetchone()["value"]


def send_code(con, mobile):
    code = "%06d" % random.randint(0, 999999)
    con.execute("INSERT OR REPLACE INTO otps (mobile, code) VALUES (?, ?)", (mobile, code))
    print("SMS to 0%s: code %s" % (mobile, code), file=sys.stderr, flush=True)


def send_otp(p):
    mobile = num(p.get("mobileNo"))
    if not re.fullmatch(r"9\d{9}", mobile):
        return {"code": "-1", "message": "Invalid Mobile Number", "data": {"message": "Invalid Mobile Number"}}
    with server.db() as con:
        known = con.execute("SELECT 1 FROM users WHERE mobile = ?", (mobile,)).fetchone()
        if p.get("type") == "register" and known:
            msg = "Mobile Number already in use!"
            return {"code": "-1", "message": msg, "data": {"message": msg}}
        if p.get("type") == "login" and not known:
            msg = "Mobile Number not registered!"
            return {"code": "-1", "message": msg, "data": {"message": msg}}
        send_code(con, mobile)
    return {"code": "1", "message": "OTP sent", "data": {"message": "OTP sent"}}


def code_ok(con, mobile, otp):
    row = con.execute("SELECT code FROM otps WHERE mobile = ?", (mobile,)).fetchone()
    return bool(row) and row["code"] == (otp or "").strip()


def verify_otp(p):
    with server.db() as con:
        return {"code": "1" if code_ok(con, num(p.get("mobileNo")), p.get("otp")) else "0"}


def resend_otp(p):
    mobile = num(p.get("mobileNo"))
    with server.db() as con:
        if not con.execute("SELECT 1 FROM otps WHERE mobile = ?", (mobile,)).fetchone():
            return {"code": "0", "message": "No OTP was sent to this number"}
        send_code(con, mobile)
    return {"code": "1", "message": "OTP sent"}


def create_user(p):
    mobile = num(p.get("digits_reg_mobile"))
    with server.db() as con:
        if not code_ok(con, mobile, p.get("otp")):
            return {"success": "false", "data": {"msg": "Invalid OTP!"}}
        con.execute("DELETE FROM otps WHERE mobile = ?", (mobile,))
        if con.execute("SELECT 1 FROM users WHERE mobile = ?", (mobile,)).fetchone():
            return {"success": "false", "data": {"msg": "Mobile Number already in use!"}}
        con.execute("INSERT INTO users (mobile, name, email) VALUES (?, ?, ?)",
                    (mobile, p.get("digits_reg_name", ""), p.get("digits_reg_email", "")))
    return {"success": "true", "data": {"msg": "Registration Successful"}}


def stories(p):
    with server.db() as con:
        return [dict(r) for r in con.execute("SELECT id, title, src, link, type FROM stories ORDER BY id")]


def provinces(p):
    with server.db() as con:
        return [dict(r) for r in con.execute("SELECT id, name FROM provinces ORDER BY id")]


def reg_offices(p):
    with server.db() as con:
        return [dict(r) for r in con.execute(
            "SELECT id, province_id, office_name, address FROM reg_offices WHERE province_id = ? ORDER BY id",
            (p.get("province_id", ""),))]


ROUTES = {
    "/wp-json/digits/v1/send_otp": send_otp,
    "/wp-json/digits/v1/verify_otp": verify_otp,
    "/wp-json/digits/v1/resend_otp": resend_otp,
    "/wp-json/digits/v1/create_user": create_user,
    "/app/notification.php": lambda p: {"notif": setting("notif")},
    "/story/get_stories.php": stories,
    "/story/upload/": image,
    "/media/": image,
    "/advertising/faraagahi_visibility.php": lambda p: {"visibility": setting("faraagahi_visibility")},
    "/advertising/inquiry_visibility.php": lambda p: {"visibility": setting("inquiry_visibility")},
    "/app/province.php": provinces,
    "/site/realestate_registration_offices/get_realestate_registration.php": reg_offices,
}
