#!/usr/bin/env python3
"""Stand-in for the shopping-guide API server the app reads (the real one
cannot be had); written for this project. It reads data.json beside this
script at start and answers every request by filtering and sorting that data.

Usage: python3 server.py PORT   (binds 127.0.0.1:PORT; stops on SIGTERM)

GET /goods?tag=..|cid=..|session=..|new=1 [&sort=0..3]  goods list
GET /home                                              home page data
GET /version                                           latest app version
"""
import json
import os
import signal
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "data.json"),
          encoding="utf-8") as f:
    DATA = json.load(f)

GOODS_FIELDS = ("id", "title", "price", "coupon", "sales", "link")
SORTS = {  # sort value -> (key, descending); 0 keeps data-file order
    1: ("sales", True),
    2: ("price", False),
    3: ("coupon", True),
}


class BadRequest(Exception):
    pass


def goods_filter(query):
    filters = [k for k in ("tag", "cid", "session", "new") if k in query]
    if len(filters) != 1:
        raise BadRequest("exactly one of tag, cid, session, new is required")
    key = filters[0]
    value = query[key][0]
    if value == "":
        raise BadRequest(key + " must not be empty")
    if key == "tag":
        return lambda g: g["nine_tag"] == value
    if key == "cid":
        return lambda g: g["cid"] == value
    if key == "session":
        try:
            session = int(value)
        except ValueError:
            raise BadRequest("session must be an integer")
        return lambda g: g["session"] == session
    if value != "1":
        raise BadRequest("new must be 1")
    return lambda g: g["is_new"] is True


def goods(query):
    keep = goods_filter(query)
    sort = query.get("sort", ["0"])[0]
    if sort not in ("0", "1", "2", "3"):
        raise BadRequest("sort must be 0, 1, 2 or 3")
    found = [g for g in DATA["goods"] if keep(g)]
    if int(sort) in SORTS:
        key, descending = SORTS[int(sort)]
        found.sort(key=lambda g: g[key], reverse=descending)
    return [{f: g[f] for f in GOODS_FIELDS} for g in found]


def home(query):
    h = DATA["home"]
    ad = h.get("ad")
    return {"hot_search": h["hot_search"],
            "categories": [{"id": c["id"], "name": c["name"]} for c in h["categories"]],
            "ad": {"link": ad["link"]} if ad else None}


def version(query):
    v = DATA["version"]
    return {"version_code": v["version_code"], "version_name": v["version_name"],
            "link": v["link"]}


ROUTES = {"/goods": goods, "/home": home, "/version": version}


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlsplit(self.path)
        route = ROUTES.get(url.path)
        if route is None:
            return self.reply(404, {"code": 1, "msg": "not found"})
        try:
            data = route(parse_qs(url.query, keep_blank_values=True))
        except BadRequest as e:
            return self.reply(400, {"code": 1, "msg": str(e)})
        self.reply(200, {"code": 0, "data": data})

    def reply(self, status, body):
        raw = json.dumps(body, ensure_ascii=False).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(raw)))
        self.end_headers()
        self.wfile.write(raw)

    def log_message(self, format, *args):
        pass


def main():
    port = int(sys.argv[1])
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    server.daemon_threads = True
    signal.signal(signal.SIGTERM, lambda *_: sys.exit(0))
    print("shopping-guide stub server on 127.0.0.1:%d" % port, file=sys.stderr)
    try:
        server.serve_forever()
    except (KeyboardInterrupt, SystemExit):
        pass
    finally:
        server.server_close()


if __name__ == "__main__":
    main()
