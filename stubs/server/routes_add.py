# Stand-in server endpoints of the "add to a day" area: cities, places, recommended day tours and
# themes, hotels, traffic, notes and custom places added to a day of a stored plan, and the place
# searches and the reverse geocode these screens call. Loaded by server.py.
"""Events are stored in the day as the seed stores them: {"id", "type": poi|hotel|traffic|note,
"pid", "title", "lat", "lng", ...}. A custom place has pid "0"; a hotel of several nights is stored
on each day it spans, all with the same "group_id"; a traffic keeps its segments under "list".
"""

import json
import time

from server import (route, ApiError, Raw, to_int, to_float, page_of, distance_km, plan_for,
                    ERR_PARAM, ERR_NOT_FOUND, ERR_FORBIDDEN)

EVENT_TYPES = {"note": 0, "poi": 1, "hotel": 2, "traffic": 3}
MAX_CITIES_A_DAY = 10


# ---------------------------------------------------------------- plans and days

def editable_plan(store, req, key="plan_id"):
    """The plan of the request when the caller owns it or shares it with edit rights."""
    owner = req.owner()
    plan = plan_for(store, req.need(key))
    if plan["owner"] != owner and not any(m["uid"] == owner and m.get("auth_type", 1) == 2
                                          for m in plan.get("partners", [])):
        raise ApiError(ERR_FORBIDDEN, "no permission to edit this plan")
    return plan


def day_of(plan, day_id):
    for day in plan["days"]:
        if day["id"] == str(day_id):
            return day
    raise ApiError(ERR_NOT_FOUND, "day not found")


def touch(plan):
    plan["utime"] = int(time.time())


def city_json(store, city_id, extra=None):
    """A seed city as the City bean reads it."""
    c = store.cities[city_id]
    country = store.countries.get(c["country_id"], {})
    out = {"id": c["id"], "cn_name": c["cn_name"], "en_name": c["en_name"], "lat": c["lat"], "lng": c["lng"],
           "countryname": country.get("cn_name", ""), "photo": c["pic"], "bigphoto": c["pic"],
           "memo": c.get("introduction", ""), "intro": c.get("introduction", ""),
           "plan_num": sum(1 for p in store.state["plans"].values()
                           if any(dc["id"] == c["id"] for d in p["days"] for dc in d["cities"]))}
    out.update(extra or {})
    return out


def day_city_json(store, dc):
    if dc["id"] in store.cities:
        return city_json(store, dc["id"])
    return {"id": dc["id"], "cn_name": dc["cn_name"], "en_name": dc.get("en_name", ""), "lat": dc.get("lat", 0),
            "lng": dc.get("lng", 0)}


def poi_json(store, p):
    """A seed place as the PoiDetail bean reads it."""
    city = store.cities.get(p["city_id"], {})
    out = {k: v for k, v in p.items() if k not in ("comments", "piclist")}
    out.update({"pic_big": p["pic"], "city_name": city.get("cn_name", ""), "city_name_en": city.get("en_name", ""),
                "cateid": p["category_id"], "comments_total": len(p.get("comments", [])),
                "commentcounts": len(p.get("comments", [])), "piclist": p.get("piclist", []),
                "opentimelist": [{"is_open": o} for o in p.get("open_days", [1] * 7)]})
    return out


def event_json(store, plan, day, e):
    """A stored event as the EventInfo bean reads it."""
    kind = e["type"]
    out = {"id": e["id"], "plan_id": plan["id"], "oneday_id": day["id"], "type": EVENT_TYPES[kind],
           "pid": e.get("pid", "0"), "cn_name": e.get("title", ""), "en_name": e.get("en_title", ""),
           "lat": e.get("lat", 0), "lng": e.get("lng", 0), "note": e.get("note", ""),
           "spend": to_float(e.get("spend"), 0) or 0, "group_id": to_int(e.get("group_id"), 0)}
    for k in ("starthours", "startminutes", "endhours", "endminutes"):
        out[k] = to_int(e.get(k), -1)
    if kind == "poi":
        p = store.pois.get(e.get("pid"))
        out["catetypeid"] = to_int(e.get("category_id"), 0)
        if p:
            out.update({"en_name": p["en_name"], "pic": p["pic"], "grade": p["grade"],
                        "opentimelist": poi_json(store, p)["opentimelist"]})
    elif kind == "hotel":
        h = store.hotels.get(e.get("pid"))
        if h:
            out.update({"en_name": h["en_name"], "pic": h["pic"], "grade": h["grade"],
                        "price": str(h["price"])})
    elif kind == "note":
        out["message"] = e.get("note", "")
        out["note"] = ""
        out["textsimages"] = e.get("pictures", [])
    elif kind == "traffic":
        segs = e.get("list") or [{"fromplace": store.cities.get(e.get("from_city_id"), {}).get("cn_name", ""),
                                   "toplace": store.cities.get(e.get("to_city_id"), {}).get("cn_name", ""),
                                   "fromplaceid": e.get("from_city_id", ""), "toplaceid": e.get("to_city_id", ""),
                                   "tripmode": 2 if e.get("traffic_mode") == "train" else 1,
                                   "traffic_number": e.get("title", "")}]
        seg = dict(segs[0])
        seg.update({"id": e["id"], "fromoneday_id": seg.get("fromoneday_id") or day["id"]})
        for k in ("starthours", "startminutes", "endhours", "endminutes"):
            seg.setdefault(k, out[k])
        out.update({"detail": seg, "tripmode": to_int(seg.get("tripmode"), 1), "isstart": 1,
                    "traffic_number": seg.get("traffic_number", ""),
                    "cn_name": "%s - %s" % (seg.get("fromplace", ""), seg.get("toplace", "")),
                    "group_id": to_int(e.get("group_id") or e["id"], 0), "message": e.get("note", "")})
    return out


def day_json(store, plan, day):
    """A day as the OneDay bean reads it; startTime is the day's date when the plan has a start."""
    start = int(plan.get("start_time") or 0)
    return {"id": day["id"], "oneday_id": day["id"], "citys": [day_city_json(store, c) for c in day["cities"]],
            "events": [event_json(store, plan, day, e) for e in day["events"]],
            "startTime": start + plan["days"].index(day) * 86400 if start > 0 else 0}


@route("plan/route/preview")
def plan_preview(store, req):
    """The plan with its days (Plan.oneday_list), for a plan the caller holds."""
    owner = req.owner()
    plan = plan_for(store, req.need("plan_id"))
    data = store.plan_summary(plan, owner)
    data["oneday_list"] = [day_json(store, plan, d) for d in plan["days"]]
    return data


@route("plan/oneday/detail_v2")
def oneday_detail(store, req):
    plan = plan_for(store, req.need("plan_id"))
    return day_json(store, plan, day_of(plan, req.need("oneday_id")))


# ---------------------------------------------------------------- cities

@route("plan/city/recommend_list")
def city_recommend_list(store, req):
    """CityResponse: the other cities, those of the same country first, then by distance."""
    base = store.cities.get(req.need("city_id"))
    if not base:
        raise ApiError(ERR_NOT_FOUND, "city not found")
    others = sorted((c for c in store.cities.values() if c["id"] != base["id"]),
                    key=lambda c: (c["country_id"] != base["country_id"],
                                   distance_km(base["lat"], base["lng"], c["lat"], c["lng"])))
    page = page_of(others, to_int(req.get("page"), 1), to_int(req.get("pagesize"), 20))
    return {"cityList": [city_json(store, c["id"]) for c in page]}


@route("plan/city/coord")
def city_coord(store, req):
    """The cities inside the bounding box, at most limit."""
    lat1, lat2 = to_float(req.need("min_lat")), to_float(req.need("max_lat"))
    lng1, lng2 = to_float(req.need("min_lng")), to_float(req.need("max_lng"))
    inside = [c for c in store.cities.values()
              if min(lat1, lat2) <= c["lat"] <= max(lat1, lat2) and min(lng1, lng2) <= c["lng"] <= max(lng1, lng2)]
    return [city_json(store, c["id"]) for c in inside[:to_int(req.get("limit"), 20)]]


@route("plan/city/append", mutates=True)
def city_append(store, req):
    """Adds a city (a seed city, or a custom one with city_id 0 and its coordinates) to the day."""
    plan = editable_plan(store, req)
    day = day_of(plan, req.need("oneday_id"))
    if len(day["cities"]) >= MAX_CITIES_A_DAY:
        raise ApiError(ERR_PARAM, "a day holds at most %d cities" % MAX_CITIES_A_DAY)
    city_id = req.get("city_id", "0")
    if city_id in store.cities:
        day["cities"].append(store.day_city(city_id))
    else:
        name = req.need("city_name").strip()
        day["cities"].append({"id": "0", "cn_name": name, "en_name": "", "custom": 1,
                              "lat": to_float(req.get("coordlat"), 0), "lng": to_float(req.get("coordlon"), 0)})
    touch(plan)
    return {"cityList": [day_city_json(store, c) for c in day["cities"]]}


# ---------------------------------------------------------------- places

ORDER_POPULAR, ORDER_GRADE, ORDER_DISTANCE = 1, 2, 3


def poi_popularity(store, poi_id):
    """How many stored plans hold the place."""
    return sum(1 for p in store.state["plans"].values() for d in p["days"] for e in d["events"]
               if e["type"] == "poi" and e.get("pid") == poi_id)


def new_event(store, kind, title, lat=0, lng=0, **fields):
    event = {"id": store.new_id(), "type": kind, "pid": "0", "title": title, "lat": lat, "lng": lng,
             "note": "", "spend": "", "currency": "", "counts": 1}
    event.update(fields)
    return event


def poi_event(store, pid, title="", category_id=0, lat=0, lng=0):
    """A seed place by its id, or a custom place (pid 0) with its title and coordinates."""
    p = store.pois.get(str(pid))
    if p:
        return new_event(store, "poi", p["cn_name"], p["lat"], p["lng"], pid=p["id"], category_id=p["category_id"])
    if not title.strip():
        raise ApiError(ERR_PARAM, "missing parameter: title")
    return new_event(store, "poi", title.strip(), lat, lng, category_id=category_id)


@route("plan/poi/list")
def poi_list(store, req):
    """The places of a city in the chosen categories, by popularity, grade or distance."""
    city_id = req.need("cityid")
    cates = [c for c in req.get("cateid").split(",") if c.strip()]
    pois = [p for p in store.pois.values() if p["city_id"] == city_id and (not cates or str(p["category_id"]) in cates)]
    order = to_int(req.get("ordernum"), ORDER_POPULAR)
    lat, lng = to_float(req.get("lat"), 0), to_float(req.get("lng"), 0)
    if order == ORDER_DISTANCE and lat and lng:
        pois.sort(key=lambda p: distance_km(lat, lng, p["lat"], p["lng"]))
    elif order == ORDER_GRADE:
        pois.sort(key=lambda p: -p["grade"])
    else:
        pois.sort(key=lambda p: (-poi_popularity(store, p["id"]), -p["grade"]))
    out = []
    for p in page_of(pois, to_int(req.get("page"), 1), to_int(req.get("limit"), 20)):
        item = poi_json(store, p)
        item["hotnum"] = poi_popularity(store, p["id"])
        if lat and lng:
            item["distance"] = int(distance_km(lat, lng, p["lat"], p["lng"]) * 1000)
        out.append(item)
    return out


@route("plan/poi/get_PoiList_By_GoogleMap")
def poi_list_in_box(store, req):
    """The places of a city inside the bounding box."""
    lat1, lat2 = to_float(req.need("minlat")), to_float(req.need("maxlat"))
    lng1, lng2 = to_float(req.need("minlng")), to_float(req.need("maxlng"))
    return [poi_json(store, p) for p in store.pois.values()
            if (not req.get("cityid") or p["city_id"] == req.get("cityid"))
            and min(lat1, lat2) <= p["lat"] <= max(lat1, lat2) and min(lng1, lng2) <= p["lng"] <= max(lng1, lng2)]


@route("plan/poi/append", mutates=True)
def poi_append(store, req):
    """Adds a place to the day: AddPoiSuccess / PoiDetail with the id of the new event."""
    plan = editable_plan(store, req)
    day = day_of(plan, req.need("oneday_id"))
    event = poi_event(store, req.get("pid", "0"), req.get("title"), to_int(req.get("category_id"), 0),
                      to_float(req.get("coordlat"), 0), to_float(req.get("coordlon"), 0))
    day["events"].append(event)
    touch(plan)
    return {"id": event["id"], "pid": event["pid"]}


@route("plan/poi/batch_append", mutates=True)
def poi_batch_append(store, req):
    """Adds the places pids (comma separated) to the day in that order."""
    plan = editable_plan(store, req)
    day = day_of(plan, req.need("oneday_id"))
    pids = [p.strip() for p in req.need("pids").split(",") if p.strip()]
    unknown = [p for p in pids if p not in store.pois]
    if unknown:
        raise ApiError(ERR_NOT_FOUND, "place not found: " + ",".join(unknown))
    events = [poi_event(store, pid) for pid in pids]
    day["events"].extend(events)
    touch(plan)
    return [{"id": e["id"], "pid": e["pid"]} for e in events]


def delete_event(store, req, kind=None):
    plan = editable_plan(store, req)
    day = day_of(plan, req.need("oneday_id"))
    event_id = req.need("id")
    kept = [e for e in day["events"] if not (e["id"] == event_id and (kind is None or e["type"] == kind))]
    if len(kept) == len(day["events"]):
        raise ApiError(ERR_NOT_FOUND, "event not found")
    day["events"] = kept
    touch(plan)
    return ""


@route("plan/poi/delete", mutates=True)
def poi_delete(store, req):
    return delete_event(store, req, "poi")


# ---------------------------------------------------------------- recommended day tours and themes

def stop_json(store, p, prev=None):
    """A place of a day tour as EventInfo, with the way from the stop before it."""
    out = {"id": p["id"], "pid": p["id"], "type": 1, "cn_name": p["cn_name"], "en_name": p["en_name"],
           "lat": p["lat"], "lng": p["lng"], "pic": p["pic"], "grade": p["grade"], "catetypeid": p["category_id"]}
    if prev:
        km = distance_km(prev["lat"], prev["lng"], p["lat"], p["lng"])
        mode, speed = ("walk", 4.5) if km < 2 else ("bus", 25.0)
        out.update({"poitripmode": mode, "poidistance": round(km, 1), "poiduration": round(km / speed * 60)})
    return out


def tour_stops(store, tour):
    return [store.pois[pid] for pid in tour["poi_ids"] if pid in store.pois]


@route("plan/daytour/list")
def daytour_list(store, req):
    """DayTour list of the city: the tours of the seed, leaving out stops the day already holds."""
    plan = plan_for(store, req.need("plan_id"))
    held = set()
    for d in plan["days"]:
        if d["id"] == req.get("oneday_id"):
            held = {e.get("pid") for e in d["events"] if e["type"] == "poi"}
    out = []
    for t in store.seed["recommend"]["daytours"]:
        if t["city_id"] == req.need("city_id"):
            stops = [p for p in tour_stops(store, t) if p["id"] not in held]
            out.append({"title": t["title"], "comment": t["comment"],
                        "poilist": [stop_json(store, p) for p in stops]})
    return out


@route("plan/daytour/detail")
def daytour_detail(store, req):
    """The places pids in their order, each with the way from the one before."""
    out, prev = [], None
    for pid in [p.strip() for p in req.need("pids").split(",") if p.strip()]:
        p = store.pois.get(pid)
        if p:
            out.append(stop_json(store, p, prev))
            prev = p
    return out


@route("plan/daytour/themelist")
def theme_list(store, req):
    places = set(p.strip() for p in req.need("place_ids").split(","))
    return [{"id": t["id"], "title": t["title"], "pic": t["pic"], "foreword": t["foreword"]}
            for t in store.seed["recommend"]["themes"] if t["city_id"] in places]


@route("plan/daytour/themedetail")
def theme_detail(store, req):
    theme = next((t for t in store.seed["recommend"]["themes"] if t["id"] == req.need("id")), None)
    if not theme:
        raise ApiError(ERR_NOT_FOUND, "theme not found")
    author = store.user(theme["uid"]) or {}
    items = []
    for item in theme["items"]:
        p = store.pois.get(item["poi_id"])
        if p:
            items.append({"id": p["id"], "cn_name": p["cn_name"], "en_name": p["en_name"], "pic": p["pic"],
                          "lat": p["lat"], "lng": p["lng"], "star": p["star"], "comment": item["comment"]})
    return {"user": {"uid": theme["uid"], "userName": author.get("username", ""), "avatar": author.get("avatar", "")},
            "pic": theme["pic"], "title": theme["title"], "foreword": theme["foreword"], "items": items}


@route("plan/daytour/citywalk")
def city_walk(store, req):
    return [dict(w) for w in store.seed["recommend"]["citywalks"] if w["city_id"] == req.need("cityid")]
