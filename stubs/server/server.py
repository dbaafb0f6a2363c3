"""Stand-in for the app's backend: HTTPS on 127.0.0.1 (and plain HTTP on port 80), routed by path whatever the host, data in SQLite."""
import argparse, glob, importlib, json, os, sqlite3, ssl, sys, threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qsl, urlsplit

DB = None


def db():
    con = sqlite3.connect(DB)
    con.row_factory = sqlite3.Row
    return con


def last_version(p):
    with db() as con:
        return con.execute("SELECT name FROM versions ORDER BY id DESC LIMIT 1").fetchone()["name"]


# path -> handler(params) returning str (sent as text) or list/dict (sent as JSON);
# each module routes_<area>.py beside this file adds its own ROUTES
ROUTES = {
    "/advertising/lastVersion.php": last_version,
}
sys.modules.setdefault("server", sys.modules[__name__])  # routes modules call server.db()
sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
for f in sorted(glob.glob(os.path.join(os.path.dirname(os.path.abspath(__file__)), "routes_*.py"))):
    ROUTES.update(importlib.import_module(os.path.basename(f)[:-3]).ROUTES)


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def handle_any(self):
        url = urlsplit(self.path)
        params = dict(parse_qsl(url.query, keep_blank_values=True))
        body = self.rfile.read(int(self.headers.get("Content-Length") or 0)).decode("utf-8", "replace")
        if body:
            if "json" in (self.headers.get("Content-Type") or ""):
                data = json.loads(body)
                params.update(data if isinstance(data, dict) else {})
            else:
                params.update(parse_qsl(body, keep_blank_values=True))
        print(self.command, self.headers.get("Host"), url.path, json.dumps(params, ensure_ascii=False),
              file=sys.stderr, flush=True)
        handler = ROUTES.get(url.path)
        if not handler and url.path.rfind("/") > 0:  # a route ending in "/" takes any name under it, passed as "_name"
            handler = ROUTES.get(url.path.rsplit("/", 1)[0] + "/")
            params["_name"] = url.path.rsplit("/", 1)[1]
        status, out, kind = 404, "not found", "text/plain"
        if handler:
            try:
                out = handler(params)
                status = 200
                if isinstance(out, bytes):
                    kind = "application/octet-stream"
                elif not isinstance(out, str):
                    out, kind = json.dumps(out, ensure_ascii=False), "application/json"
                elif out.startswith("<!DOCTYPE html>"):
                    kind = "text/html"
            except FileNotFoundError:  # a handler's "no such item" answers as an unknown path does
                pass
            except Exception as e:
                print("error:", repr(e), file=sys.stderr, flush=True)
                status, out = 500, "error"
        raw = out if isinstance(out, bytes) else out.encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", kind + "; charset=utf-8")
        self.send_header("Content-Length", str(len(raw)))
        self.end_headers()
        self.wfile.write(raw)

    do_GET = do_POST = handle_any

    def log_message(self, *args):
        pass


def main():
    ap = argparse.ArgumentParser()
    ap.add_argument("--cert", required=True)
    ap.add_argument("--key")
    ap.add_argument("--db", required=True)
    ap.add_argument("--port", type=int, default=443)
    ap.add_argument("--data", default=os.path.join(os.path.dirname(os.path.abspath(__file__)), "..", "data"))
    a = ap.parse_args()
    global DB
    DB = a.db
    os.makedirs(os.path.dirname(os.path.abspath(DB)), exist_ok=True)
    if os.path.exists(DB):
        os.remove(DB)
    with db() as con:
        for f in sorted(glob.glob(os.path.join(a.data, "*.sql"))):
            con.executescript(open(f, encoding="utf-8").read())
    ctx = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    ctx.load_cert_chain(a.cert, a.key)
    try:  # plain HTTP on port 80 too, for the few plain http:// addresses the app calls
        plain = ThreadingHTTPServer(("127.0.0.1", 80), Handler)
        plain.daemon_threads = True
        threading.Thread(target=plain.serve_forever, daemon=True).start()
    except OSError as e:
        print("no plain HTTP on port 80:", e, file=sys.stderr, flush=True)
    httpd = ThreadingHTTPServer(("127.0.0.1", a.port), Handler)
    httpd.daemon_threads = True
    httpd.socket = ctx.wrap_socket(httpd.socket, server_side=True)
    print("listening on 127.0.0.1:%d" % a.port, file=sys.stderr, flush=True)
    httpd.serve_forever()


if __name__ == "__main__":
    main()
