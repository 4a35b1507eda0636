#!/usr/bin/env python3
# Stand-in for the app's servers: answers every *.example API host on 127.0.0.1 with the app's
# {status, info, data} envelope, keeps what the app sends (users, tokens, plans with days and events)
# in memory (or a --state file) and answers places from seed.json. Start: python3 stubs/server/server.py --port 8765
"""Routes by path only (the app rewrites scheme://host of every *.example URL to this server).

Parameters are read from the query string and from urlencoded, multipart or JSON bodies alike.
The caller is the user of the `oauth_token` parameter (or an `Authorization: Bearer` header);
without a token, plans belong to the device named by `track_deviceid`.
Status 1 means success; 20003 = token not found (the app logs out); other codes are plain errors.

The hotel and order modules' endpoints are in routes_hotel.py. Their merged calls go to the fetch
path (app/api/fetch, below) with apis=url:alias,... ('/' written as '-') and sub-parameters as
alias[key].
"""

import argparse
import copy
import email.parser
import email.policy
import json
import math
import os
import struct
import sys
import threading
import time
import uuid
import zlib
from datetime import datetime, timezone, timedelta
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qsl, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
sys.path.insert(0, HERE)

STATUS_OK = 1
ERR_TOKEN_NOT_FOUND = 20003
ERR_PASSWORD = 20323
ERR_PARAM = 10001
ERR_NOT_FOUND = 10004
ERR_FORBIDDEN = 10003
ERR_EXISTS = 10005

# Plan dates are shown in the app's zone (GMT+8).
PLAN_TZ = timezone(timedelta(hours=8))

def _pixel_png():
    """A 1x1 grey PNG, answered for picture URLs that end up here."""
    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data))
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", 1, 1, 8, 0, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(b"\x00\xb0")) + chunk(b"IEND", b""))


PIXEL_PNG = _pixel_png()


class Raw:
    """A reply that is not the JSON envelope: bytes with their content type (pictures, the upload host's JSON)."""

    def __init__(self, body, ctype, code=200):
        self.body = body
        self.ctype = ctype
        self.code = code


class ApiError(Exception):
    def __init__(self, status, info):
        super().__init__(info)
        self.status = status
        self.info = info


ROUTES = {}


def route(*paths, mutates=False):
    def wrap(fn):
        for p in paths:
            if p in ROUTES:
                raise ValueError("two endpoints for the path " + p)
            ROUTES[p] = (fn, mutates)
        return fn
    return wrap


def norm_path(path):
    """'https://open.example/plan/x' or '/plan/x/' -> 'plan/x'."""
    if "://" in path:
        path = urlsplit(path).path
    return path.strip("/")


def to_int(value, default=0):
    try:
        return int(float(value))
    except (TypeError, ValueError):
        return default


def to_float(value, default=None):
    try:
        return float(value)
    except (TypeError, ValueError):
        return default


def distance_km(lat1, lng1, lat2, lng2):
    p1, p2 = math.radians(lat1), math.radians(lat2)
    dp, dl = p2 - p1, math.radians(lng2 - lng1)
    a = math.sin(dp / 2) ** 2 + math.cos(p1) * math.cos(p2) * math.sin(dl / 2) ** 2
    return 6371.0 * 2 * math.asin(math.sqrt(a))


def page_of(items, page, size):
    page = max(1, page)
    size = max(1, size)
    return items[(page - 1) * size: page * size]


def version_tuple(v):
    return tuple(to_int(x) for x in str(v).split("."))


class Store:
    """Seed places (read-only) plus the mutable state: users, tokens, plans, notifications."""

    def __init__(self, seed_path, state_path=None):
        with open(seed_path, encoding="utf-8") as f:
            self.seed = json.load(f)
        self.state_path = state_path
        if state_path and os.path.exists(state_path):
            with open(state_path, encoding="utf-8") as f:
                self.state = json.load(f)
        else:
            self.state = copy.deepcopy(self.seed["state"])
        self.lock = threading.RLock()
        self.countries = {c["id"]: c for c in self.seed["countries"]}
        self.cities = {c["id"]: c for c in self.seed["cities"]}
        self.pois = {p["id"]: p for p in self.seed["pois"]}
        self.hotels = {h["id"]: h for h in self.seed["hotels"]}

    def save(self):
        if not self.state_path:
            return
        tmp = self.state_path + ".tmp"
        with open(tmp, "w", encoding="utf-8") as f:
            json.dump(self.state, f, ensure_ascii=False)
        os.replace(tmp, self.state_path)

    def new_id(self):
        self.state["next_id"] += 1
        return str(self.state["next_id"])

    # users

    def user(self, uid):
        return self.state["users"].get(str(uid))

    def find_user(self, name):
        """By username, email or phone ('86-138...' or the bare number)."""
        name = (name or "").strip().lower()
        for u in self.state["users"].values():
            phone = u.get("phone", "")
            if name and name in (u["username"].lower(), u.get("email", "").lower(), phone, phone.split("-")[-1]):
                return u
        return None

    def issue_token(self, uid):
        token = uuid.uuid4().hex
        self.state["tokens"][token] = uid
        return token

    def plan_user(self, uid):
        u = self.user(uid) or {}
        return {"id": str(uid), "uid": str(uid), "username": u.get("username", ""), "avatar": u.get("avatar", "")}

    # plans

    def plans_of(self, owner):
        """Plans owned by owner (a uid or 'device:<id>') or shared with that user."""
        out = []
        for p in self.state["plans"].values():
            if p["owner"] == owner or any(m["uid"] == owner for m in p.get("partners", [])):
                out.append(p)
        return out

    def new_plan(self, owner, name, start_time=0, days_cities=()):
        """Creates a plan: one day per entry of days_cities (a list of city ids). For create endpoints."""
        now = int(time.time())
        plan = {"id": self.new_id(), "owner": owner, "planner_name": name, "cover": "", "start_time": int(start_time),
                "is_opened": 0, "ctime": now, "utime": now, "partners": [], "days": [],
                "costs": [], "packing": [], "notes": []}
        for city_ids in days_cities:
            plan["days"].append(self.new_day(city_ids))
        self.state["plans"][plan["id"]] = plan
        return plan

    def new_day(self, city_ids=()):
        return {"id": self.new_id(), "cities": [self.day_city(c) for c in city_ids if c in self.cities], "events": []}

    def day_city(self, city_id):
        c = self.cities[city_id]
        return {"id": c["id"], "cn_name": c["cn_name"], "en_name": c["en_name"], "lat": c["lat"], "lng": c["lng"], "custom": 0}

    def plan_cover(self, plan):
        if plan.get("cover"):
            return plan["cover"]
        for d in plan["days"]:
            for c in d["cities"]:
                if c["id"] in self.cities:
                    return self.cities[c["id"]]["pic"]
        return ""

    def plan_cities(self, plan):
        seen = []
        for d in plan["days"]:
            for c in d["cities"]:
                if c["id"] not in [s["id"] for s in seen]:
                    seen.append(c)
        return seen

    def plan_summary(self, plan, viewer):
        """The Plan bean as the plan list reads it."""
        start = int(plan.get("start_time") or 0)
        total = len(plan["days"])
        fmt, end = "", 0
        if start > 0:
            fmt = datetime.fromtimestamp(start, PLAN_TZ).strftime("%Y-%m-%d")
            end = start + max(total - 1, 0) * 86400
        partners = plan.get("partners", [])
        if viewer == plan["owner"]:
            auth_type = 2
        else:
            auth_type = next((m.get("auth_type", 1) for m in partners if m["uid"] == viewer), 0)
        country_ids = []
        for c in self.plan_cities(plan):
            co = self.cities.get(c["id"], {}).get("country_id")
            if co and co not in country_ids:
                country_ids.append(co)
        owner_is_user = not str(plan["owner"]).startswith("device:")
        return {
            "id": plan["id"], "eid": plan["id"], "planner_name": plan["planner_name"],
            "cover": self.plan_cover(plan), "total_day": str(total),
            "start_time": start, "start_time_format": fmt, "end_time": end,
            "is_shared": 1 if partners else 0, "is_other_shared": 0 if viewer == plan["owner"] else 1,
            "is_opened": int(plan.get("is_opened", 0)), "ctime": str(plan.get("ctime", "")), "utime": int(plan.get("utime", 0)),
            "auth_type": auth_type,
            "shared_authorinfo": self.plan_user(plan["owner"]) if owner_is_user else None,
            "shared_memberlist": [self.plan_user(m["uid"]) for m in partners],
            "countryids": ",".join(country_ids),
        }

    def notify(self, uid, kind, message, plan_id=""):
        self.state["notifications"].append({"id": self.new_id(), "uid": uid, "type": kind, "plan_id": plan_id,
                                            "message": message, "ctime": int(time.time())})

    # places

    def hotel_item(self, h):
        """A hotel as the hotel lists read it."""
        city = self.cities.get(h["city_id"], {})
        item = {k: v for k, v in h.items() if k != "comments"}
        item["city_name"] = city.get("cn_name", "")
        item["comments_total"] = len(h.get("comments", []))
        item["activity"] = []
        return item

    def nearest_city(self, lat, lng):
        return min(self.cities.values(), key=lambda c: distance_km(lat, lng, c["lat"], c["lng"]))


class Req:
    def __init__(self, store, method, path, params, headers, files):
        self.store = store
        self.method = method
        self.path = path
        self.params = params
        self.headers = headers
        self.files = files
        self.out_headers = []
        auth = headers.get("Authorization", "")
        self.token = params.get("oauth_token") or (auth[7:].strip() if auth.lower().startswith("bearer ") else "")
        if not self.token and params.get("access_token") in store.state["tokens"]:
            self.token = params["access_token"]
        self.uid = store.state["tokens"].get(self.token) if self.token else None

    def get(self, key, default=""):
        v = self.params.get(key)
        return default if v is None else v

    def need(self, key):
        v = self.params.get(key)
        if v is None or str(v).strip() == "":
            raise ApiError(ERR_PARAM, "missing parameter: " + key)
        return v

    def require_user(self):
        if not self.uid:
            raise ApiError(ERR_TOKEN_NOT_FOUND, "token not found")
        return self.uid

    def owner(self):
        """The logged-in user, or the device for a guest. A token that is sent but unknown is an error."""
        if self.token and not self.uid:
            raise ApiError(ERR_TOKEN_NOT_FOUND, "token not found")
        if self.uid:
            return self.uid
        return "device:" + (self.params.get("track_deviceid") or "unknown")


# ---------------------------------------------------------------- what the route modules share

ERR_NO_PERMISSION = 100   # the app's plan screens say "no permission" on this code


def kept(store, key, default):
    """A part of the state that a module keeps (made on first use)."""
    return store.state.setdefault(key, default)


def json_param(req, key, default=None):
    """The parameter key, sent as JSON; default when it is not sent (without a default it is needed)."""
    if default is not None and not req.get(key):
        return default
    try:
        return json.loads(req.need(key))
    except ValueError:
        raise ApiError(ERR_PARAM, "bad parameter: " + key)


def bounding_box(req, *keys):
    """(lowest lat, highest lat, lowest lng, highest lng) of the box the parameters keys (two
    latitudes, then two longitudes) span."""
    lat1, lat2, lng1, lng2 = (to_float(req.need(k)) for k in keys)
    if None in (lat1, lat2, lng1, lng2):
        raise ApiError(ERR_PARAM, "bad bounding box")
    return min(lat1, lat2), max(lat1, lat2), min(lng1, lng2), max(lng1, lng2)


def in_box(box, place):
    return box[0] <= place["lat"] <= box[1] and box[2] <= place["lng"] <= box[3]


def route_km(places):
    """The length of the way through the places (each with lat and lng) in order."""
    return sum(distance_km(a["lat"], a["lng"], b["lat"], b["lng"]) for a, b in zip(places, places[1:]))


def leg(a, b):
    """How to get from point a to point b (lat, lng): distance in km, mode and minutes."""
    km = round(distance_km(a[0], a[1], b[0], b[1]), 1)
    if km < 2:
        mode, speed = "walk", 5.0
    elif km < 30:
        mode, speed = "bus", 20.0
    else:
        mode, speed = "drive", 60.0
    return km, mode, int(round(km / speed * 60))


def user_brief(store, uid):
    """A user as reviews, themes and photos name their author."""
    u = store.user(uid) or {}
    return {"uid": str(uid), "userName": u.get("username", ""), "avatar": u.get("avatar", "")}


# plans: access and changes

def plan_for(store, plan_id):
    plan = store.state["plans"].get(str(plan_id))
    if not plan:
        raise ApiError(ERR_NOT_FOUND, "plan not found")
    return plan


def is_member(plan, who):
    """The plan's owner or one of its partners."""
    return plan["owner"] == who or any(m["uid"] == who for m in plan.get("partners", []))


def can_edit(plan, who):
    """The owner, or a partner with edit rights (auth_type 2)."""
    return plan["owner"] == who or any(m["uid"] == who and to_int(m.get("auth_type"), 1) == 2
                                       for m in plan.get("partners", []))


def public_plans(store):
    """The plans users have made public (is_opened); a guest's plans are never public."""
    return [p for p in store.state["plans"].values()
            if int(p.get("is_opened", 0)) == 1 and not str(p["owner"]).startswith("device:")]


def visible_plan(store, req, plan_id):
    """The plan and the caller, when the caller is a member or the plan is public."""
    plan = plan_for(store, plan_id)
    viewer = req.owner()
    if not is_member(plan, viewer) and int(plan.get("is_opened", 0)) != 1:
        raise ApiError(ERR_NO_PERMISSION, "this plan is private")
    return plan, viewer


def editable_plan(store, req, plan_id):
    """The plan, when the caller may edit it."""
    plan = plan_for(store, plan_id)
    if not can_edit(plan, req.owner()):
        raise ApiError(ERR_NO_PERMISSION, "no permission to edit this plan")
    return plan


def owned_plan(store, req, plan_id, what, status=ERR_FORBIDDEN):
    """The plan, when the caller owns it; what names what only the owner can do."""
    plan = plan_for(store, plan_id)
    if plan["owner"] != req.owner():
        raise ApiError(status, "only the owner can " + what)
    return plan


def touch(plan):
    """The plan changed now (the plan list's order and the offline cache read utime)."""
    plan["utime"] = int(time.time())


def day_of(plan, day_id):
    for day in plan["days"]:
        if day["id"] == str(day_id):
            return day
    raise ApiError(ERR_NOT_FOUND, "day not found")


# cities and places

def city_json(store, c):
    """A city as the City bean reads it: a seed city, or a city of a day (a custom one has no seed entry)."""
    seed = store.cities.get(c["id"], {})
    country = store.countries.get(seed.get("country_id", ""), {})
    return {"id": c["id"], "cn_name": c.get("cn_name", ""), "en_name": c.get("en_name", ""),
            "countryname": country.get("cn_name", ""), "lat": c.get("lat", 0), "lng": c.get("lng", 0),
            "photo": seed.get("pic", ""), "bigphoto": seed.get("pic", "")}


def city_item(store, c):
    """A seed city as the city lists read it: with its introduction, one recommended day per two
    seed places (at least one) and the number of plans that go there."""
    places = sum(1 for p in store.pois.values() if p["city_id"] == c["id"])
    out = city_json(store, c)
    out.update({"memo": c.get("introduction", ""), "intro": c.get("introduction", ""),
                "recommend_days": max(1, (places + 1) // 2), "plan_num": city_plan_count(store, c["id"])})
    return out


def city_plan_count(store, city_id):
    return sum(1 for p in store.state["plans"].values() if any(c["id"] == city_id for c in store.plan_cities(p)))


def open_days(p):
    """A place's opening days, Sunday first (OpenDay list; a place with none is open every day)."""
    return [{"is_open": o} for o in p.get("open_days", [1] * 7)]


def poi_json(store, p):
    """A seed place as the PoiDetail bean reads it in lists (without its reviews)."""
    city = store.cities.get(p["city_id"], {})
    out = {k: v for k, v in p.items() if k != "comments"}
    out.update({"pic_big": p["pic"], "city_name": city.get("cn_name", ""), "city_name_en": city.get("en_name", ""),
                "cateid": p["category_id"], "comments_total": len(p.get("comments", [])),
                "commentcounts": len(p.get("comments", [])), "piclist": p.get("piclist", []),
                "opentimelist": open_days(p)})
    return out


# ---------------------------------------------------------------- start, splash, settings

@route("plan/version/boot")
def version_boot(store, req):
    """Splash ad (Boot) for the screen size 'HxW', plus the booking/agoda/map settings it carries."""
    app = store.seed["app"]
    now = int(time.time())
    data = dict(app["boot"])
    data.update({"id": "", "pic": "", "url": "", "show": 0, "click": 0})
    want = req.get("size", "")
    h, _, w = want.partition("x")
    ratio = to_int(h, 16) / max(to_int(w, 9), 1)
    for ad in app["splash_ads"]:
        if ad["start_time"] <= now <= ad["end_time"]:
            sizes = ad["pictures"]

            def gap(size):
                sh, _, sw = size.partition("x")
                return abs(to_int(sh) / max(to_int(sw), 1) - ratio)
            data.update({"id": ad["id"], "pic": sizes[min(sizes, key=gap)], "url": ad["url"],
                         "show": 1, "click": ad["click"]})
            break
    return data


@route("plan/version/check")
def version_check(store, req):
    """MustUpdate: must_update is 1 when the sent version is below the oldest supported one."""
    app = store.seed["app"]
    must = version_tuple(req.need("version")) < version_tuple(app["min_version"])
    return {"must_update": 1 if must else 0, "msg": app["must_update_msg"] if must else ""}


@route("site/startpage/check_version")
def check_app_version(store, req):
    """UpdateInfor: the newest release; the app offers it when its build is above the app's."""
    return dict(max(store.seed["app"]["releases"], key=lambda r: r["build"]))


@route("app/function_switchs")
def function_switches(store, req):
    return dict(store.seed["app"]["switches"])


@route("planner/user/profile", "app/user/profile")
def user_profile(store, req):
    """UserProfile of the caller (token), or of user_id when no token is sent."""
    if req.token:
        uid = req.require_user()
    else:
        uid = req.need("user_id")
    u = store.user(uid)
    if not u:
        raise ApiError(ERR_NOT_FOUND, "user not found")
    return {"uid": u["uid"], "user_id": u["uid"], "username": u["username"], "avatar": u.get("avatar", ""),
            "cover": u.get("cover", ""), "gender": u.get("gender", 0), "title": u.get("title", ""),
            "email": u.get("email", ""), "phone": u.get("phone", ""), "bind_phone": bool(u.get("bind_phone"))}


@route("user/setuserlogincookie")
def login_cookie(store, req):
    uid = req.require_user()
    value = "%s:%s" % (uid, req.token)
    req.out_headers.append(("Set-Cookie", "planner_session=%s; Path=/; HttpOnly" % value))
    return ""


@route("staticimage/v2", "maps/api/staticmap")
def static_map(store, req):
    """The static map pictures the detail screens show (Baidu and Google URLs): a placeholder picture."""
    return Raw(PIXEL_PNG, "image/png")


# ---------------------------------------------------------------- account

def user_json(store, u, token):
    """UserJsonBean."""
    return {"access_token": token, "expires_in": 30 * 86400, "scope": "", "user_id": u["uid"], "uid": u["uid"],
            "username": u["username"], "gender": u.get("gender", 0), "im_user_id": "im" + u["uid"],
            "avatar": u.get("avatar", ""), "title": u.get("title", ""), "cover": u.get("cover", ""), "map": "",
            "bind_phone": bool(u.get("bind_phone"))}


@route("site/user/login", mutates=True)
def user_login(store, req):
    u = store.find_user(req.need("username"))
    if not u or u.get("password") != req.need("password"):
        raise ApiError(ERR_PASSWORD, "wrong account or password")
    return user_json(store, u, store.issue_token(u["uid"]))


@route("site/user/signup", mutates=True)
def user_signup(store, req):
    username, password = req.need("username"), req.need("password")
    email = req.get("email")
    if store.find_user(username) or (email and store.find_user(email)):
        raise ApiError(ERR_EXISTS, "user already exists")
    uid = store.new_id()
    u = {"uid": uid, "username": username, "password": password, "email": email, "phone": "",
         "avatar": "", "cover": "", "gender": 0, "title": "", "bind_phone": False}
    store.state["users"][uid] = u
    return user_json(store, u, store.issue_token(uid))


@route("plan/route/migrate", mutates=True)
def migrate_plans(store, req):
    """Moves the guest plans of this device to the logged-in user."""
    uid = req.require_user()
    device = "device:" + (req.get("track_deviceid") or "unknown")
    moved = 0
    for p in store.state["plans"].values():
        if p["owner"] == device:
            p["owner"] = uid
            touch(p)
            moved += 1
    return {"count": moved}


# ---------------------------------------------------------------- my plans

@route("plan/route/get_list")
def plan_list(store, req):
    """The caller's own and shared plans, newest change first. delete_flag is accepted and not used."""
    owner = req.owner()
    plans = sorted(store.plans_of(owner), key=lambda p: (p.get("utime", 0), p["id"]), reverse=True)
    if "page" in req.params:
        plans = page_of(plans, to_int(req.get("page"), 1), to_int(req.get("pagesize"), 20))
    return [store.plan_summary(p, owner) for p in plans]


@route("plan/route/delete", mutates=True)
def plan_delete(store, req):
    plan = owned_plan(store, req, req.need("id"), "delete this plan")
    del store.state["plans"][plan["id"]]
    for m in plan.get("partners", []):
        store.notify(m["uid"], "partner", "The plan %s was deleted" % plan["planner_name"], plan["id"])
    return plan["id"]


@route("plan/partner/quit", mutates=True)
def partner_quit(store, req):
    uid = req.require_user()
    plan = plan_for(store, req.need("plan_id"))
    partners = plan.get("partners", [])
    if not any(m["uid"] == uid for m in partners):
        raise ApiError(ERR_FORBIDDEN, "not a partner of this plan")
    plan["partners"] = [m for m in partners if m["uid"] != uid]
    touch(plan)
    store.notify(plan["owner"], "partner", "%s left your plan %s" % (store.user(uid)["username"], plan["planner_name"]), plan["id"])
    return plan["id"]


@route("plan/push/has_new")
def push_has_new(store, req):
    """1 when the user has a notification newer than starttime (seconds or milliseconds)."""
    uid = req.require_user()
    since = to_int(req.get("starttime"), 0)
    if since > 100000000000:
        since //= 1000
    return 1 if any(n["uid"] == uid and n["ctime"] > since for n in store.state["notifications"]) else 0


# ---------------------------------------------------------------- plan library

def library_entity(store, plan):
    owner = store.user(plan["owner"]) or {}
    cities = store.plan_cities(plan)
    summary = store.plan_summary(plan, None)
    return {"id": plan["id"], "uid": plan["owner"], "planner_name": plan["planner_name"], "img": summary["cover"],
            "total_day": summary["total_day"], "start_time": summary["start_time"],
            "username": owner.get("username", ""), "usericon": owner.get("avatar", ""),
            "citys": "、".join(c["cn_name"] for c in cities), "viewcount": int(plan.get("viewcount", 0))}


@route("plan/route/library_country")
def library_country(store, req):
    """PlanLibrary: public plans (is_opened) of all users; page 1 adds the categories and banners."""
    page, size = to_int(req.get("page"), 1), to_int(req.get("pagesize"), 20)
    public = sorted(public_plans(store), key=lambda p: p.get("utime", 0), reverse=True)
    data = {"base": [], "list": [library_entity(store, p) for p in page_of(public, page, size)], "operation": []}
    if page <= 1:
        lib = store.seed["library"]
        data["base"].append({"id": "0", "name": lib["editor_pick"]["name"], "type": 0, "img": lib["editor_pick"]["pic"],
                             "count": len(public)})
        for c in store.seed["countries"]:
            n = sum(1 for p in public if c["id"] in store.plan_summary(p, None)["countryids"].split(","))
            if n:
                data["base"].append({"id": c["id"], "name": c["cn_name"], "en_name": c["en_name"], "type": 1,
                                     "img": c["pic"], "count": n})
        data["operation"] = [dict(o) for o in lib["operations"]]
    return data


# ---------------------------------------------------------------- merged calls (the hotel endpoints are in routes_hotel.py)

@route("app/api/fetch")
def api_fetch(store, req):
    """Merged call: apis=url:alias,...; each alias gets its own reply (data or error) under its name."""
    out = {}
    for part in [p for p in req.need("apis").split(",") if p]:
        url, _, alias = part.rpartition(":")
        sub_path = norm_path(url.replace("-", "/"))
        prefix = alias + "["
        params = {k: v for k, v in req.params.items() if "[" not in k}
        params.update({k[len(prefix):-1]: v for k, v in req.params.items() if k.startswith(prefix) and k.endswith("]")})
        handler = ROUTES.get(sub_path)
        if not handler:
            out[alias] = None
            continue
        sub = Req(store, req.method, sub_path, params, req.headers, req.files)
        try:
            out[alias] = handler[0](store, sub)
        except ApiError:
            out[alias] = None
    return out


# ---------------------------------------------------------------- HTTP

def parse_body(headers, body):
    """Form fields of an urlencoded, multipart or JSON body, and the uploaded files."""
    ctype = headers.get("Content-Type", "")
    fields, files = {}, {}
    if not body:
        return fields, files
    if ctype.startswith("multipart/form-data"):
        msg = email.parser.BytesParser(policy=email.policy.HTTP).parsebytes(
            b"Content-Type: " + ctype.encode() + b"\r\n\r\n" + body)
        for part in msg.iter_parts():
            name = part.get_param("name", header="content-disposition")
            if not name:
                continue
            payload = part.get_payload(decode=True) or b""
            if part.get_filename():
                files[name] = {"filename": part.get_filename(), "size": len(payload), "content": payload}
            else:
                fields[name] = payload.decode("utf-8", "replace")
    elif "json" in ctype:
        try:
            obj = json.loads(body.decode("utf-8"))
            if isinstance(obj, dict):
                fields = {k: v if isinstance(v, str) else json.dumps(v, ensure_ascii=False) for k, v in obj.items()}
        except ValueError:
            pass
    else:
        fields = dict(parse_qsl(body.decode("utf-8", "replace"), keep_blank_values=True))
    return fields, files


class Handler(BaseHTTPRequestHandler):
    store = None
    quiet = False
    protocol_version = "HTTP/1.1"

    def do_GET(self):
        self.handle_any()

    def do_POST(self):
        self.handle_any()

    def handle_any(self):
        parts = urlsplit(self.path)
        path = norm_path(parts.path)
        if path.lower().endswith((".jpg", ".jpeg", ".png", ".gif", ".webp")):
            return self.send(200, PIXEL_PNG, "image/png")
        length = to_int(self.headers.get("Content-Length"), 0)
        body = self.rfile.read(length) if length > 0 else b""
        params = dict(parse_qsl(parts.query, keep_blank_values=True))
        fields, files = parse_body(self.headers, body)
        params.update(fields)
        entry = ROUTES.get(path)
        if not entry and "text/html" in self.headers.get("Accept", ""):
            # a web page of the app's hosts, opened in a web view: a plain page naming what was asked
            page = "<html><head><title>%s</title></head><body><h1>%s</h1></body></html>" % (path, self.path)
            return self.send(200, page.encode("utf-8"), "text/html; charset=utf-8")
        if not entry:
            sys.stderr.write("server: no endpoint for %s %s\n" % (self.command, path))
            return self.reply(404, {"status": 404, "info": "no endpoint: " + path, "data": None})
        fn, mutates = entry
        store = self.store
        with store.lock:
            req = Req(store, self.command, path, params, self.headers, files)
            try:
                data = fn(store, req)
                if isinstance(data, Raw):
                    if mutates:
                        store.save()
                    return self.send(data.code, data.body, data.ctype, req.out_headers)
                envelope = {"status": STATUS_OK, "info": "", "data": data}
                if mutates:
                    store.save()
            except ApiError as e:
                envelope = {"status": e.status, "info": e.info, "data": None}
        self.reply(200, envelope, req.out_headers)

    def reply(self, code, envelope, extra_headers=()):
        body = json.dumps(envelope, ensure_ascii=False).encode("utf-8")
        self.send(code, body, "application/json; charset=utf-8", extra_headers)

    def send(self, code, body, ctype, extra_headers=()):
        self.send_response(code)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(body)))
        for k, v in extra_headers:
            self.send_header(k, v)
        self.end_headers()
        self.wfile.write(body)

    def log_message(self, fmt, *args):
        if not self.quiet:
            sys.stderr.write("server: " + (fmt % args) + "\n")


def load_route_modules():
    """Each area's endpoints live in a module routes_<area>.py beside this file, registered with route()."""
    sys.modules.setdefault("server", sys.modules[__name__])
    for name in sorted(os.listdir(HERE)):
        if name.startswith("routes_") and name.endswith(".py"):
            __import__(name[:-3])


def main():
    load_route_modules()
    ap = argparse.ArgumentParser(description="Stand-in for the app's servers on 127.0.0.1.")
    ap.add_argument("--port", type=int, default=8765)
    ap.add_argument("--seed", default=os.path.join(HERE, "seed.json"))
    ap.add_argument("--state", help="JSON file that keeps the state between runs (read at start, written on change)")
    ap.add_argument("--quiet", action="store_true", help="do not log each request")
    args = ap.parse_args()
    Handler.store = Store(args.seed, args.state)
    Handler.quiet = args.quiet
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    sys.stderr.write("server: listening on http://127.0.0.1:%d\n" % server.server_address[1])
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass
    server.server_close()


if __name__ == "__main__":
    main()
