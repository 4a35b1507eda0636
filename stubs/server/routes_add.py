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
