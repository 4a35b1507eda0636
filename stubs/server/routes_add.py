# Stand-in server endpoints of the "add to a day" area: cities, places, recommended day tours and
# themes, hotels, traffic, notes and custom places added to a day of a stored plan, and the place
# searches and the reverse geocode these screens call. Loaded by server.py.
"""Events are stored in the day as the seed stores them: {"id", "type": poi|hotel|traffic|note,
"pid", "title", "lat", "lng", ...}. A custom place has pid "0"; a hotel of several nights is stored
on each day it spans, all with the same "group_id"; a traffic keeps its segments under "list".
"""

import json
import time
from datetime import datetime, timedelta

from server import (route, ApiError, Raw, to_int, to_float, page_of, distance_km, plan_for, kept, touch, day_of,
                    editable_plan, json_param, bounding_box, in_box, leg, user_brief, city_item, poi_json,
                    ERR_PARAM, ERR_NOT_FOUND)

MAX_CITIES_A_DAY = 10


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
    return {"cityList": [city_item(store, c) for c in page]}


@route("plan/city/append", mutates=True)
def city_append(store, req):
    """Adds a city (a seed city, or a custom one with city_id 0 and its coordinates) to the day.
    The answer's data is empty: its callers parse it as a CityResponse (the add-city list and map)
    or as a String (city detail, custom place) and read nothing from it."""
    plan = editable_plan(store, req, req.need("plan_id"))
    day = day_of(plan, req.need("oneday_id"))
    if len(day["cities"]) >= MAX_CITIES_A_DAY:
        raise ApiError(ERR_PARAM, "a day holds at most %d cities" % MAX_CITIES_A_DAY)
    city_id = req.get("city_id", "0")
    if city_id in store.cities:
        if any(c["id"] == city_id for c in day["cities"]):
            raise ApiError(ERR_PARAM, "the city is in this day already")
        day["cities"].append(store.day_city(city_id))
    else:
        name = req.need("city_name").strip()
        day["cities"].append({"id": "0", "cn_name": name, "en_name": "", "custom": 1,
                              "lat": to_float(req.get("coordlat"), 0), "lng": to_float(req.get("coordlon"), 0)})
    touch(plan)
    return ""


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
    box = bounding_box(req, "minlat", "maxlat", "minlng", "maxlng")
    return [poi_json(store, p) for p in store.pois.values()
            if (not req.get("cityid") or p["city_id"] == req.get("cityid")) and in_box(box, p)]


@route("plan/poi/append", mutates=True)
def poi_append(store, req):
    """Adds a place to the day: AddPoiSuccess / PoiDetail with the id of the new event."""
    plan = editable_plan(store, req, req.need("plan_id"))
    day = day_of(plan, req.need("oneday_id"))
    event = poi_event(store, req.get("pid", "0"), req.get("title"), to_int(req.get("category_id"), 0),
                      to_float(req.get("coordlat"), 0), to_float(req.get("coordlon"), 0))
    day["events"].append(event)
    touch(plan)
    return {"id": event["id"], "pid": event["pid"]}


@route("plan/poi/batch_append", mutates=True)
def poi_batch_append(store, req):
    """Adds the places pids (comma separated) to the day in that order."""
    plan = editable_plan(store, req, req.need("plan_id"))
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
    plan = editable_plan(store, req, req.need("plan_id"))
    day = day_of(plan, req.need("oneday_id"))
    event_id = req.need("id")
    left = [e for e in day["events"] if not (e["id"] == event_id and (kind is None or e["type"] == kind))]
    if len(left) == len(day["events"]):
        raise ApiError(ERR_NOT_FOUND, "event not found")
    day["events"] = left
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
        km, mode, minutes = leg((prev["lat"], prev["lng"]), (p["lat"], p["lng"]))
        out.update({"poitripmode": mode, "poidistance": km, "poiduration": minutes})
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
    items = []
    for item in theme["items"]:
        p = store.pois.get(item["poi_id"])
        if p:
            items.append({"id": p["id"], "cn_name": p["cn_name"], "en_name": p["en_name"], "pic": p["pic"],
                          "lat": p["lat"], "lng": p["lng"], "star": p["star"], "comment": item["comment"]})
    return {"user": user_brief(store, theme["uid"]),
            "pic": theme["pic"], "title": theme["title"], "foreword": theme["foreword"], "items": items}


@route("plan/daytour/citywalk")
def city_walk(store, req):
    return [dict(w) for w in store.seed["recommend"]["citywalks"] if w["city_id"] == req.need("cityid")]


# ---------------------------------------------------------------- hotels

HOTEL_ORDERS = {1: lambda h: h["price"], 2: lambda h: -h["price"], 3: lambda h: -h["grade"]}
HOTEL_LEVELS = {1: (0, 2), 2: (3, 3), 3: (4, 5)}   # recommend type: economy, standard, high end


def hotel_json(store, h, near=None):
    """A seed hotel as the HotelDetail bean reads it; near=(lat, lng) adds the distance."""
    city = store.cities.get(h["city_id"], {})
    out = {k: h[k] for k in ("id", "pic", "en_name", "cn_name", "address", "city_id", "country_id", "lat", "lng",
                             "star", "grade", "price", "currency", "description") if k in h}
    out.update({"name": h["cn_name"], "city_name": city.get("cn_name", ""), "comments_total": len(h.get("comments", [])),
                "pic_total": len(h.get("piclist", [])), "area_name": h.get("pois", ""),
                "plan_num": sum(1 for p in store.state["plans"].values() for d in p["days"] for e in d["events"]
                                if e["type"] == "hotel" and e.get("pid") == h["id"])})
    for flag in ("is_has_internet", "is_has_parking", "is_has_swimming_pool", "is_has_shuttle"):
        out[flag] = int(h.get(flag, 0))
    if near:
        out["recommend_reason"] = "%.1f km from the places of the day" % distance_km(near[0], near[1], h["lat"], h["lng"])
    return out


def user_hotel_json(uh):
    return {"id": uh["id"], "user_hotel_id": uh["id"], "cn_name": uh["cn_name"], "name": uh["cn_name"],
            "en_name": "", "address": uh.get("address", ""), "city_id": uh["city_id"], "lat": uh["lat"], "lng": uh["lng"]}


def user_hotels(store):
    return kept(store, "user_hotels", [])


@route("plan/hotel/list")
def hotel_list(store, req):
    """The hotels of a city through the filter (stars, amenities, price, grade), in the chosen order.
    The list asks without dates, so it carries no stay price: the hotel module's live prices fill it in."""
    stars = [to_int(s) for s in req.get("qyer_star").split(",") if s.strip()]
    hotels = [h for h in store.hotels.values() if h["city_id"] == req.need("cityid") and (not stars or h["star"] in stars)]
    areas = [a for a in store.seed["hotel_areas"] if str(a["id"]) in req.get("area_id").split(",")]
    if areas:
        hotels = [h for h in hotels if any(h["id"] in a["hotel_ids"] for a in areas)]
    for flag in ("is_has_internet", "is_has_parking", "is_has_swimming_pool", "is_has_shuttle"):
        if to_int(req.get(flag), 0):
            hotels = [h for h in hotels if int(h.get(flag, 0))]
    lo, hi = to_float(req.get("min_price")), to_float(req.get("max_price"))
    glo, ghi = to_float(req.get("min_grade")), to_float(req.get("max_grade"))
    hotels = [h for h in hotels if (lo is None or h["price"] >= lo) and (hi is None or h["price"] <= hi)
              and (glo is None or h["grade"] >= glo) and (ghi is None or h["grade"] <= ghi)]
    order = HOTEL_ORDERS.get(to_int(req.get("ordernum"), 0), lambda h: (-h["star"], -h["grade"]))
    hotels.sort(key=order)
    page = [hotel_json(store, h) for h in page_of(hotels, to_int(req.get("page"), 1), to_int(req.get("limit"), 20))]
    for item in page:
        item["price"] = 0
    return page


@route("plan/city/area_list")
def city_areas(store, req):
    """The areas of the city the hotel filter offers."""
    return [{"id": a["id"], "name": a["name"]} for a in store.seed["hotel_areas"] if a["city_id"] == req.need("city_id")]


@route("plan/businesshotel/gethotelmaplist")
def hotel_list_in_box(store, req):
    box = bounding_box(req, "minlat", "maxlat", "minlng", "maxlng")
    return [hotel_json(store, h) for h in store.hotels.values()
            if (not req.get("cityid") or h["city_id"] == req.get("cityid")) and in_box(box, h)]


@route("plan/hotel/recommend")
def hotel_recommend(store, req):
    """The hotels of the city at the budget level type, nearest to the day's places first."""
    plan = plan_for(store, req.need("planid"))
    day = day_of(plan, req.need("onedayid"))
    points = [(e["lat"], e["lng"]) for e in day["events"] if e["type"] == "poi" and e.get("lat")]
    city = store.cities.get(req.need("cityid"))
    if not city:
        raise ApiError(ERR_NOT_FOUND, "city not found")
    near = (sum(p[0] for p in points) / len(points), sum(p[1] for p in points) / len(points)) if points \
        else (city["lat"], city["lng"])
    low, high = HOTEL_LEVELS.get(to_int(req.get("type"), 2), (0, 5))
    hotels = [h for h in store.hotels.values() if h["city_id"] == city["id"] and low <= h["star"] <= high]
    hotels.sort(key=lambda h: distance_km(near[0], near[1], h["lat"], h["lng"]))
    return [hotel_json(store, h, near) for h in hotels]


@route("plan/hotel/userhotellist")
def user_hotel_list(store, req):
    """The hotels the plan's author (plan_uid, else the caller) added by hand in the city."""
    uid = req.get("plan_uid") or req.owner()
    return [user_hotel_json(uh) for uh in user_hotels(store)
            if uh["uid"] == uid and (not req.get("city_id") or uh["city_id"] == req.get("city_id"))]


@route("plan/hotel/deleteUserHotel", mutates=True)
def user_hotel_delete(store, req):
    editable_plan(store, req, req.need("plan_id"))
    uid = req.get("plan_uid") or req.owner()
    left = [uh for uh in user_hotels(store) if not (uh["id"] == req.need("hotel_id") and uh["uid"] == uid)]
    if len(left) == len(user_hotels(store)):
        raise ApiError(ERR_NOT_FOUND, "hotel not found")
    store.state["user_hotels"] = left
    return ""


@route("plan/hotel/append", mutates=True)
def hotel_append(store, req):
    """Adds a hotel to each night from oneday_id to oneday_id_end: a seed hotel (pid), one the
    user added before (user_hotel_id) or a new one of the user's own (its title and coordinates)."""
    plan = editable_plan(store, req, req.need("plan_id"))
    ids = [d["id"] for d in plan["days"]]
    first, last = day_of(plan, req.need("oneday_id")), day_of(plan, req.get("oneday_id_end") or req.get("oneday_id"))
    if ids.index(last["id"]) < ids.index(first["id"]):
        raise ApiError(ERR_PARAM, "the stay ends before it starts")
    h = store.hotels.get(req.get("pid"))
    if h:
        fields = {"pid": h["id"], "title": h["cn_name"], "lat": h["lat"], "lng": h["lng"],
                  "spend": str(h["price"]), "currency": h["currency"]}
    else:
        uh = next((u for u in user_hotels(store) if u["id"] == req.get("user_hotel_id")), None)
        if not uh:
            title = req.need("title").strip()
            uh = {"id": store.new_id(), "uid": plan["owner"], "cn_name": title, "city_id": req.get("city_id"),
                  "lat": to_float(req.get("coordlat"), 0), "lng": to_float(req.get("coordlon"), 0)}
            user_hotels(store).append(uh)
        fields = {"pid": "0", "user_hotel_id": uh["id"], "title": uh["cn_name"], "lat": uh["lat"], "lng": uh["lng"]}
    group = store.new_id()
    for day in plan["days"][ids.index(first["id"]):ids.index(last["id"]) + 1]:
        event = new_event(store, "hotel", fields["title"], group_id=group)
        event.update(fields)
        day["events"].append(event)
    touch(plan)
    return {"id": group}


# ---------------------------------------------------------------- notes

def pictures_of(value):
    return [p.strip() for p in (value or "").split(",") if p.strip()]


def note_of(day, note_id):
    for e in day["events"]:
        if e["id"] == str(note_id) and e["type"] == "note":
            return e
    raise ApiError(ERR_NOT_FOUND, "note not found")


@route("plan/note/append", mutates=True)
def note_append(store, req):
    """A note of the day: its text and the pictures uploaded for it (addpictures, comma separated)."""
    plan = editable_plan(store, req, req.need("plan_id"))
    day = day_of(plan, req.need("oneday_id"))
    message, pictures = req.get("message").strip(), pictures_of(req.get("addpictures"))
    if not message and not pictures:
        raise ApiError(ERR_PARAM, "a note needs a text or a picture")
    event = new_event(store, "note", "", note=message, pictures=pictures)
    day["events"].append(event)
    touch(plan)
    return {"id": event["id"]}


@route("plan/note/update", mutates=True)
def note_update(store, req):
    plan = editable_plan(store, req, req.need("plan_id"))
    note = note_of(day_of(plan, req.need("oneday_id")), req.need("id"))
    gone = set(pictures_of(req.get("delpictures")))
    note["note"] = req.get("message")
    note["pictures"] = [p for p in note.get("pictures", []) if p not in gone] + pictures_of(req.get("addpictures"))
    touch(plan)
    return {"id": note["id"]}


@route("plan/note/delete", mutates=True)
def note_delete(store, req):
    return delete_event(store, req, "note")


# ---------------------------------------------------------------- traffic

SEGMENT_FIELDS = ("fromoneday_id", "tooneday_id", "fromplace", "fromplaceid", "toplace", "toplaceid", "traffic_number",
                  "tripmode", "frompoiid", "frompoiname", "frompoilat", "frompoilng", "topoiid", "topoiname",
                  "topoilat", "topoilng", "starthours", "startminutes", "endhours", "endminutes",
                  "fromdate_format", "todate_format", "fromday", "today")
DELETED_SEGMENT = 3
TRIP_MODE_NAMES = {1: "plane", 2: "train", 3: "bus", 4: "car", 5: "boat"}
TRIP_MODES = {"plane": 1, "flight": 1, "train": 2, "bus": 3, "car": 4, "drive": 4, "boat": 5, "ship": 5}


def traffic_events(store, pair_id):
    """(plan, day, event) of each segment of the traffic pair_id."""
    for plan in store.state["plans"].values():
        for day in plan["days"]:
            for e in day["events"]:
                if e["type"] == "traffic" and str(e.get("pair_id", e["id"])) == str(pair_id):
                    yield plan, day, e


def traffic_segment(store, day, e):
    """A traffic event's segment as TrafficInfo reads it: the segment the app saved (plan/traffic/save)
    over what the event itself holds (its cities, mode, number and times; a seed traffic has only
    these). current: 1 it arrives the day it leaves, 2 it arrives a later day."""
    start, end = store.cities.get(e.get("from_city_id", ""), {}), store.cities.get(e.get("to_city_id", ""), {})
    seg = {"fromoneday_id": day["id"], "tooneday_id": day["id"],
           "starthours": e.get("starthours", -1), "startminutes": e.get("startminutes", -1),
           "endhours": e.get("endhours", -1), "endminutes": e.get("endminutes", -1),
           "fromplace": start.get("cn_name", ""), "fromplaceid": start.get("id", ""),
           "toplace": end.get("cn_name", ""), "toplaceid": end.get("id", ""), "toid": end.get("id", ""),
           "frompoilat": start.get("lat", 0), "frompoilng": start.get("lng", 0),
           "topoilat": end.get("lat", 0), "topoilng": end.get("lng", 0),
           "traffic_number": e.get("traffic_number", ""), "tripmode": TRIP_MODES.get(e.get("traffic_mode", ""), 1)}
    seg.update((e.get("list") or [{}])[0])
    seg.update({"id": e["id"], "current": 1 if seg["tooneday_id"] in ("", day["id"]) else 2})
    return seg


def traffic_json(store, pair_id):
    """The Traffic bean of the traffic pair_id: its shared cost, note and pictures, and its segments."""
    found = list(traffic_events(store, pair_id))
    if not found:
        raise ApiError(ERR_NOT_FOUND, "traffic not found")
    plan, day, first = found[0]
    return {"id": str(first.get("pair_id", first["id"])), "plan_id": plan["id"], "oneday_id": day["id"],
            "gp_id": str(first.get("pair_id", first["id"])), "isgroup": to_int(first.get("isgroup"), 0),
            "currency": first.get("currency", ""), "spend": to_float(first.get("spend"), 0) or 0,
            "counts": to_int(first.get("counts"), 1), "note": first.get("note", ""),
            "piclist": first.get("pictures", []),
            "list": [dict(traffic_segment(store, d, e), group_id=str(e.get("pair_id", e["id"])), status=1)
                     for _, d, e in found]}


@route("plan/traffic/info")
def traffic_info(store, req):
    return traffic_json(store, req.need("id"))


@route("plan/traffic/save", mutates=True)
def traffic_save(store, req):
    """Creates or updates a traffic: each segment of list (JSON) is stored on its departure day;
    status 2 is a new segment, 3 one to delete. The cost, count, note and pictures are shared."""
    plan = editable_plan(store, req, req.need("plan_id"))
    segments = json_param(req, "list")
    staying = [s for s in segments if to_int(s.get("status")) != DELETED_SEGMENT]
    if not staying:
        raise ApiError(ERR_PARAM, "a traffic needs a segment")
    for s in staying:
        if not str(s.get("fromplace", "")).strip() or not str(s.get("toplace", "")).strip():
            raise ApiError(ERR_PARAM, "each segment needs where it leaves from and where it goes")
        day_of(plan, s.get("fromoneday_id"))
    existing = {e["id"]: (day, e) for day in plan["days"] for e in day["events"] if e["type"] == "traffic"}
    known = [existing[str(s.get("id"))][1] for s in segments if str(s.get("id")) in existing]
    pair_id = str(known[0].get("pair_id", known[0]["id"])) if known else None
    shared = {"isgroup": to_int(req.get("isgroup"), 0), "counts": to_int(req.get("counts"), 1),
              "spend": req.get("spend"), "currency": req.get("currency"), "note": req.get("note"),
              "pictures": pictures_of(req.get("addpictures"))}
    if known:
        gone = set(pictures_of(req.get("delpictures")))
        shared["pictures"] = [p for p in known[0].get("pictures", []) if p not in gone] + shared["pictures"]
    for s in segments:
        old_day, old = existing.get(str(s.get("id")), (None, None))
        if to_int(s.get("status")) == DELETED_SEGMENT:
            if old:
                old_day["events"].remove(old)
            continue
        seg = {k: s[k] for k in SEGMENT_FIELDS if k in s}
        # Stored as the seed stores a traffic (cities, mode, number), with its segment for the screens.
        event = new_event(store, "traffic", "%s - %s" % (seg["fromplace"], seg["toplace"]), list=[seg],
                          from_city_id=seg.get("fromplaceid", ""), to_city_id=seg.get("toplaceid", ""),
                          traffic_mode=TRIP_MODE_NAMES.get(to_int(seg.get("tripmode"), 1), "plane"),
                          traffic_number=seg.get("traffic_number", ""), **shared)
        for k in ("starthours", "startminutes", "endhours", "endminutes"):
            event[k] = to_int(seg.get(k), -1)
        if old:
            event["id"] = old["id"]
        pair_id = pair_id or event["id"]
        event["pair_id"] = pair_id
        day = day_of(plan, seg["fromoneday_id"])
        if old and old_day is day:
            day["events"][day["events"].index(old)] = event
            continue
        if old:
            old_day["events"].remove(old)
        day["events"].append(event)
    touch(plan)
    return {"id": pair_id}


@route("plan/flight/list")
def flight_list(store, req):
    """TrafficFlight of the flight carrier+flightnumber on flightdate (today when none)."""
    number = (req.need("carrier") + req.need("flightnumber")).upper()
    day = req.get("flightdate") or time.strftime("%Y-%m-%d", time.localtime())
    out = []
    for f in store.seed["transport"]["flights"]:
        if f["number"] == number:
            dep, arr = store.cities[f["from_city_id"]], store.cities[f["to_city_id"]]
            (dh, dm), (ah, am) = [map(int, t.split(":")) for t in (f["departs"], f["arrives"])]
            arrival = (datetime.strptime(day, "%Y-%m-%d") + timedelta(days=f.get("days", 0))).strftime("%Y-%m-%d")
            out.append({"departure_date": day, "departure_hours": dh, "departure_minutes": dm,
                        "departure_poiname": f["from_airport"], "departure_cityname": dep["cn_name"],
                        "departure_cityid": dep["id"], "departure_lat": dep["lat"], "departure_lng": dep["lng"],
                        "arrival_date": arrival, "arrival_hours": ah, "arrival_minutes": am,
                        "arrival_poiname": f["to_airport"], "arrival_cityname": arr["cn_name"], "arrival_cityid": arr["id"],
                        "arrival_lat": arr["lat"], "arrival_lng": arr["lng"], "flight_day": f.get("days", 0)})
    return out


@route("plan/train/info")
def train_info(store, req):
    """The stops of the train number (StationDetail list), in order."""
    number = req.need("train_number").strip().upper()
    train = next((t for t in store.seed["transport"]["trains"] if t["number"] == number), None)
    if not train:
        raise ApiError(ERR_NOT_FOUND, "no train %s" % number)
    out = []
    for i, st in enumerate(train["stations"]):
        arrive = st.get("arrives") or st["departs"]
        depart = st.get("departs") or st["arrives"]
        out.append({"station_id": i + 1, "station_no": i + 1, "station_name": st["name"],
                    "arrive_hours": int(arrive[:2]), "arrive_mins": int(arrive[3:]),
                    "start_hours": int(depart[:2]), "start_mins": int(depart[3:])})
    return out


# ---------------------------------------------------------------- custom places

@route("plan/event/google")
def place_search(store, req):
    """PoiSearch: the seed places and hotels of the cities city_ids whose name or address holds keyword."""
    keyword = req.need("keyword").strip().lower()
    cities = set(c.strip() for c in req.get("city_ids").split(",") if c.strip())
    out = []
    for p in list(store.pois.values()) + list(store.hotels.values()):
        if (not cities or p["city_id"] in cities) and any(keyword in p[k].lower() for k in ("cn_name", "en_name", "address")):
            out.append({"name": p["cn_name"], "address": p["address"], "lat": p["lat"], "lng": p["lng"]})
    return out[:to_int(req.get("limit"), 5)]


@route("maps/api/geocode/json")
def reverse_geocode(store, req):
    """The reverse geocode (Google's own format, not the envelope): the seed place nearest to latlng
    within a kilometre, else the nearest city."""
    lat, _, lng = req.need("latlng").partition(",")
    lat, lng = to_float(lat), to_float(lng)
    if lat is None or lng is None:
        return Raw(json.dumps({"status": "INVALID_REQUEST", "results": []}).encode(), "application/json")
    places = list(store.pois.values()) + list(store.hotels.values())
    near = min(places, key=lambda p: distance_km(lat, lng, p["lat"], p["lng"]))
    city = store.nearest_city(lat, lng)
    country = store.countries[city["country_id"]]["cn_name"]
    if distance_km(lat, lng, near["lat"], near["lng"]) <= 1:
        address = "%s, %s, %s" % (near["address"], city["cn_name"], country)
    else:
        address = "%s, %s" % (city["cn_name"], country)
    result = {"formatted_address": address, "geometry": {"location": {"lat": lat, "lng": lng}}}
    return Raw(json.dumps({"status": "OK", "results": [result]}, ensure_ascii=False).encode("utf-8"),
               "application/json; charset=utf-8")
