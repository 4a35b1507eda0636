# Stand-in server endpoints of the search and more area: unified search, plan library search, favourite
# videos, help, feedback, the notification centre, weather, deals and places around a point.
# Loaded by server.py; every answer is computed from seed.json and the stored state.
import time
from datetime import datetime, timedelta

from server import (route, ApiError, ERR_PARAM, ERR_NOT_FOUND, ERR_EXISTS, PLAN_TZ, to_int, to_float, page_of,
                    distance_km, plan_for, library_entity, kept, touch, owned_plan, public_plans, city_json, poi_json)


def matches(q, *texts):
    q = (q or "").strip().lower()
    return bool(q) and any(q in (t or "").lower() for t in texts)


@route("plan/place/searchCountryCity")
def search_country_city(store, req):
    """Countries and cities whose names hold q; type 'city' or 'country' keeps one kind."""
    q, kind = req.get("q"), req.get("type")
    countries = [] if kind == "city" else [
        {"id": to_int(c["id"]), "cn_name": c["cn_name"], "en_name": c["en_name"], "continent_name": c.get("continent", ""),
         "photo": c["pic"], "status": 1}
        for c in store.countries.values() if matches(q, c["cn_name"], c["en_name"])]
    cities = [] if kind == "country" else [dict(city_json(store, c), intro=c.get("introduction", ""))
                                          for c in store.cities.values() if matches(q, c["cn_name"], c["en_name"])]
    return {"country": countries, "city": cities}


@route("plan/hotel/search")
def search_hotel(store, req):
    city_id, q = req.get("city_id"), req.get("q")
    found = [store.hotel_item(h) for h in store.hotels.values()
             if (not city_id or h["city_id"] == city_id) and matches(q, h["cn_name"], h["en_name"], h.get("address"))]
    return page_of(found, to_int(req.get("page"), 1), to_int(req.get("pagesize"), 5))


@route("plan/poi/search")
def search_poi(store, req):
    city_id, q = req.get("city_id"), req.get("q")
    found = [poi_json(store, p) for p in store.pois.values()
             if (not city_id or p["city_id"] == city_id) and matches(q, p["cn_name"], p["en_name"])]
    return page_of(found, to_int(req.get("page"), 1), to_int(req.get("pagesize"), 5))


@route("plan/traffic/stations")
def traffic_stations(store, req):
    """Stations and airports of city_id (every one with no keyword) whose names hold keyword."""
    city_id, keyword = req.get("city_id"), req.get("keyword")
    found = []
    for s in store.seed["stations"]:
        if city_id and to_int(city_id) > 0 and s["city_id"] != city_id:
            continue
        if keyword and not matches(keyword, s["cn_name"], s["en_name"]):
            continue
        city = store.cities.get(s["city_id"], {})
        found.append(dict(s, city_name=city.get("cn_name", ""), city_name_en=city.get("en_name", "")))
    return found[:max(1, to_int(req.get("limit"), 5))]


@route("plan/guide/search")
def search_guide(store, req):
    q = req.get("keyword")
    return [dict(g) for g in store.seed["guides"] if matches(q, g["cn_name"], g["en_name"])][:to_int(req.get("pagesize"), 5)]


@route("plan/ask/search")
def search_ask(store, req):
    """QuestionList of the questions whose title or text holds keyword."""
    q = req.need("keyword")
    found = [dict(x) for x in store.seed["questions"] if matches(q, x["title"], x["content"])]
    return {"list": page_of(found, to_int(req.get("page"), 1), to_int(req.get("limit"), 5))}


@route("plan/route/search")
def search_library(store, req):
    """Public plans whose name, cities or countries hold keyword."""
    q = req.need("keyword")
    found = []
    for p in sorted(public_plans(store), key=lambda p: p.get("utime", 0), reverse=True):
        cities = store.plan_cities(p)
        countries = [store.countries.get(store.cities.get(c["id"], {}).get("country_id"), {}) for c in cities]
        names = [p["planner_name"]] + [c["cn_name"] for c in cities] + [c["en_name"] for c in cities] \
            + [c.get("cn_name", "") for c in countries] + [c.get("en_name", "") for c in countries]
        if matches(q, *names):
            found.append(library_entity(store, p))
    return {"total": len(found), "list": page_of(found, to_int(req.get("page"), 1), to_int(req.get("limit"), 10))}


@route("plan/partner/add", mutates=True)
def partner_add(store, req):
    """Adds the user named by partner (name, email or phone) to the caller's plan."""
    uid = req.require_user()
    plan = owned_plan(store, req, req.need("plan_id"), "add partners")
    partner = store.find_user(req.need("partner"))
    if not partner:
        raise ApiError(ERR_NOT_FOUND, "no such user")
    if partner["uid"] == uid or any(m["uid"] == partner["uid"] for m in plan.get("partners", [])):
        raise ApiError(ERR_EXISTS, "already in this plan")
    plan.setdefault("partners", []).append({"uid": partner["uid"], "auth_type": 1})
    touch(plan)
    store.notify(partner["uid"], "partner", "%s invited you to plan %s" % (store.user(uid)["username"], plan["planner_name"]),
                 plan["id"])
    return ""


# ---------------------------------------------------------------- videos

def video_json(store, v, liked):
    return {"url": v["url"], "title": v["title"], "cover": v["cover"], "like_num": v["like_num"], "position": v["city"],
            "user": store.plan_user(v["uid"]), "liked": liked}


@route("plan/video/list")
def video_list(store, req):
    mine = set(kept(store, "video_favourites", {}).get(str(req.uid), [])) if req.uid else set()
    videos = [video_json(store, v, v["id"] in mine) for v in store.seed["videos"]]
    return page_of(videos, to_int(req.get("page"), 1), to_int(req.get("limit"), 20))


@route("plan/video/collect_list")
def video_favourites(store, req):
    """The caller's favourite videos, latest favourite first."""
    uid = req.require_user()
    ids = list(reversed(kept(store, "video_favourites", {}).get(uid, [])))
    by_id = {v["id"]: v for v in store.seed["videos"]}
    videos = [video_json(store, by_id[i], True) for i in ids if i in by_id]
    return page_of(videos, to_int(req.get("page"), 1), to_int(req.get("limit"), 20))


# ---------------------------------------------------------------- help, feedback, settings

@route("plan/qa/list")
def help_list(store, req):
    """Help entries as [title, url] pairs, those of the caller's region first."""
    region = req.get("region")
    entries = sorted(store.seed["help"], key=lambda e: 0 if e.get("region") == region else 1)
    return [[e["title"], e["url"]] for e in entries]


@route("app/feedback/add", mutates=True)
def feedback_add(store, req):
    content = req.need("content")
    entry = {"id": store.new_id(), "device_id": req.get("device_id"), "region": req.get("region"), "uid": req.uid or "",
             "content": content, "ctime": int(time.time())}
    kept(store, "feedback", []).append(entry)
    return {"id": entry["id"]}


@route("app/recommendswitch", mutates=True)
def recommend_switch(store, req):
    """Turns personal recommendations off or back on for the caller (user, else device)."""
    who = str(req.owner())
    off = kept(store, "recommend_off", [])
    if who in off:
        off.remove(who)
    else:
        off.append(who)
    return {"recommend": 0 if who in off else 1}


# ---------------------------------------------------------------- notifications

NOTIFICATION_TITLES = {"partner": "同行伙伴", "weather": "天气提醒"}  # a row's title, by the notification's type


@route("plan/push/get_list")
def push_list(store, req):
    """PlanNotification: the user's notifications, newest first, grouped by day (time = the day's start)."""
    uid = req.require_user()
    mine = sorted((n for n in store.state["notifications"] if n["uid"] == uid), key=lambda n: -n["ctime"])
    data = {"time": [], "list": []}
    for n in mine:
        day = datetime.fromtimestamp(n["ctime"], PLAN_TZ).replace(hour=0, minute=0, second=0)
        start = int(day.timestamp())
        if not data["time"] or data["time"][-1] != start:
            data["time"].append(start)
            data["list"].append([])
        url = "planner://%s?id=%s" % (n["type"], n["plan_id"]) if n.get("plan_id") else ""
        data["list"][-1].append({"title": NOTIFICATION_TITLES.get(n["type"], "通知"), "content": n["message"], "url": url, "pic": [],
                                 "starttime": n["ctime"], "localtime": n["ctime"]})
    return data


@route("plan/push/clear", mutates=True)
def push_clear(store, req):
    uid = req.require_user()
    before = len(store.state["notifications"])
    store.state["notifications"] = [n for n in store.state["notifications"] if n["uid"] != uid]
    return {"count": before - len(store.state["notifications"])}


# ---------------------------------------------------------------- weather

@route("plan/weather/list")
def weather_list(store, req):
    """CityWeather of a plan: the next days' forecast and the monthly averages of its cities' climate."""
    plan = plan_for(store, req.need("planid"))
    cities = [c for c in store.plan_cities(plan) if c["id"] in store.seed["weather"]]
    if not cities:
        raise ApiError(ERR_NOT_FOUND, "no weather for this plan")
    today = datetime.now(PLAN_TZ)
    start = datetime.fromtimestamp(int(plan.get("start_time") or 0), PLAN_TZ)
    data = {"recently": [], "average": [], "cover": store.plan_cover(plan)}
    for c in cities:
        climate = store.seed["weather"][c["id"]]
        for d in range(3):
            day = today + timedelta(days=d)
            low, high = climate["months"][day.month - 1]
            wiggle = climate["pattern"][(day.toordinal()) % len(climate["pattern"])]
            data["recently"].append({"cityname": c["cn_name"], "date": day.strftime("%m%d"), "index": wiggle["index"],
                                     "lowtemp": str(low + wiggle["delta"]), "hightemp": str(high + wiggle["delta"]),
                                     "avgtemp": str((low + high) // 2 + wiggle["delta"])})
        low, high = climate["months"][start.month - 1]
        data["average"].append({"cityname": c["cn_name"], "date": str(start.month), "index": "22",
                                "lowtemp": str(low), "hightemp": str(high), "avgtemp": str((low + high) // 2)})
    return data


# ---------------------------------------------------------------- deals

@route("plan/lastminute/lists")
def deal_list(store, req):
    """PlanDeal of a city: type (0 = all) and tag filters, order 0 default, 1 sales, 2 price up, 3 price down."""
    city_id = req.need("city_id")
    cfg = store.seed["deal_filters"]
    kind = req.get("type", "0")
    tag_group = cfg["filters"][0]["type"]
    tag = req.get(tag_group)
    found = [d for d in store.seed["deals"] if city_id in d["city_ids"]
             and (kind in ("", "0") or d["type_id"] == kind) and (not tag or tag in d["tag_ids"])]
    order = to_int(req.get("order"), 0)
    if order == 1:
        found.sort(key=lambda d: -d["sale_count"])
    elif order in (2, 3):
        found.sort(key=lambda d: d["buy_price"], reverse=order == 3)
    page = page_of(found, to_int(req.get("page"), 1), to_int(req.get("limit"), 20))
    tags = {t["id"]: t["name"] for t in cfg["filters"][0]["child"]}
    items = [{"id": d["id"], "title": d["title"], "views": d["views"], "list_price": d["list_price"],
              "buy_price": d["buy_price"], "price": "%d元起" % d["buy_price"], "pic": d["pic"], "pic_big": d["pic"],
              "url": "https://m.deals.example/z/deal/%s" % d["id"], "sale_count": str(d["sale_count"]),
              "tags": [tags[t] for t in d["tag_ids"] if t in tags], "reservation_day": d["reservation_day"]}
             for d in page]
    in_city = [d for d in store.seed["deals"] if city_id in d["city_ids"]]
    return {"list": items, "total": len(found), "bxurl": cfg["bxurl"],
            "haswifi": int(any(d["type_id"] == "163" for d in in_city)),
            "hasvisa": int(any(d["type_id"] == "149" for d in in_city)), "hassafe": 1,
            "type": [dict(g) for g in cfg["type"]], "filters": [dict(g) for g in cfg["filters"]]}


# ---------------------------------------------------------------- places around a point

@route("plan/poi/around")
def poi_around(store, req):
    """PlanNearby: places within distance metres of lat/lng, or of the plan's first city (cateid 0 = all); order 1 nearest first, 2 and 3 best graded first."""
    lat, lng = to_float(req.get("lat")), to_float(req.get("lng"))
    if lat is None or lng is None:
        # no location: around the plan's first city
        cities = store.plan_cities(plan_for(store, req.need("plan_id")))
        if not cities:
            raise ApiError(ERR_PARAM, "no location")
        lat, lng = cities[0]["lat"], cities[0]["lng"]
    radius = to_int(req.get("distance"), 0) or 5000
    cate = to_int(req.get("cateid"), 0)
    found = []
    for p in store.pois.values():
        metres = int(distance_km(lat, lng, p["lat"], p["lng"]) * 1000)
        if metres <= radius and (not cate or p["category_id"] == cate):
            found.append({"id": p["id"], "cn_name": p["cn_name"], "en_name": p["en_name"], "lat": p["lat"],
                          "lng": p["lng"], "grade": p["grade"], "pic": p["pic"], "cateId": p["category_id"],
                          "tagName": p["catename"], "price": p["price"], "duration": p.get("play_time", ""),
                          "introduction": p["introduction"], "distance": metres,
                          "beentocounts": len(p.get("comments", []))})
    found.sort(key=lambda x: -x["grade"] if to_int(req.get("order"), 1) in (2, 3) else x["distance"])
    return {"list": page_of(found, to_int(req.get("page"), 1), to_int(req.get("limit"), 20))}
