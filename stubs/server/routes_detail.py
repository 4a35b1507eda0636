# Stand-in server endpoints of the plan detail area (loaded by server.py): a plan with its days, one
# day, editing days, cities and events, the shake optimisation, plan settings and cover upload, the
# offline cache, the plan's ad and recommendation, export, and the lists of other people's plans.
"""Each answer is computed from the stored plans (days with cities and events with coordinates)
and the seed's places; changes are kept in the store.

Plan access: the owner and partners see a plan, anyone sees a public one (is_opened). Editing
needs the owner or a partner with auth_type 2; others get status 100, which the app shows as
"no permission".
"""

import time
import uuid
from datetime import datetime

from routes_add import traffic_json, traffic_segment
from routes_details import picture_url
from server import (route, ApiError, to_int, to_float, page_of, distance_km, plan_for, library_entity, kept, touch,
                    day_of, visible_plan, editable_plan, owned_plan, public_plans, json_param, city_json, open_days,
                    leg, route_km, PLAN_TZ, ERR_PARAM, ERR_NOT_FOUND, ERR_NO_PERMISSION)


# ---------------------------------------------------------------- helpers

def event_point(store, e):
    """(lat, lng) of an event, or None: its own coordinates, else its place's, else its arrival city's."""
    if e.get("lat") and e.get("lng"):
        return e["lat"], e["lng"]
    place = store.pois.get(e.get("pid", "")) or store.hotels.get(e.get("pid", ""))
    if place:
        return place["lat"], place["lng"]
    city = store.cities.get(e.get("to_city_id", ""))
    if city:
        return city["lat"], city["lng"]
    return None


def event_json(store, plan, day, e):
    """A stored event as the app's EventInfo (type 0 note, 1 place, 2 hotel, 3 traffic), as the plan,
    one-day, edit and offline screens read it."""
    kind = e.get("type")
    out = {"id": e["id"], "plan_id": plan["id"], "oneday_id": day["id"], "pid": e.get("pid", ""),
           "note": e.get("note", ""), "spend": to_float(e.get("spend"), 0) or 0, "currency": e.get("currency", ""),
           "starthours": e.get("starthours", -1), "startminutes": e.get("startminutes", -1),
           "endhours": e.get("endhours", -1), "endminutes": e.get("endminutes", -1),
           "cn_name": e.get("title", ""), "en_name": e.get("title", ""), "textsimages": e.get("pictures", []),
           "group_id": to_int(e.get("group_id"), 0)}
    if kind == "note":
        out.update({"type": 0, "message": e.get("note", "")})
        return out
    if kind == "traffic":
        start = store.cities.get(e.get("from_city_id", ""), {})
        seg = traffic_segment(store, day, e)
        # the segments of one traffic share the first one's id as their pair id
        out.update({"type": 3, "isstart": 1, "pair_id": to_int(e.get("pair_id") or e["id"]),
                    "tripmode": to_int(seg["tripmode"], 1), "traffic_number": seg["traffic_number"],
                    "lat": start.get("lat", 0), "lng": start.get("lng", 0), "poi_name": start.get("cn_name", ""),
                    "detail": seg})
        return out
    point = event_point(store, e) or (0, 0)
    out.update({"lat": point[0], "lng": point[1]})
    if kind == "hotel":
        h = store.hotels.get(e.get("pid", ""), {})
        out.update({"type": 2, "source": to_int(e.get("source"), 0), "cn_name": e.get("title") or h.get("cn_name", ""),
                    "en_name": h.get("en_name", ""), "pic": h.get("pic", ""), "pic_big": h.get("pic", ""),
                    "grade": h.get("grade", 0), "catetypeid": 149})
    else:
        p = store.pois.get(e.get("pid", ""), {})
        out.update({"type": 1, "cn_name": e.get("title") or p.get("cn_name", ""), "en_name": p.get("en_name", ""),
                    "catetypeid": e.get("category_id", p.get("category_id", 32)), "pic": p.get("pic", ""),
                    "pic_big": p.get("pic", ""), "grade": p.get("grade", 0), "price": p.get("price", "")})
        if p:
            out["opentimelist"] = open_days(p)
    return out


def day_events(store, plan, day):
    """The day's events in order; each place or hotel carries the leg to the next one that has a point."""
    events = [event_json(store, plan, day, e) for e in day["events"]]
    located = [ev for ev in events if ev["type"] in (1, 2) and ev.get("lat")]
    for here, there in zip(located, located[1:]):
        km, mode, minutes = leg((here["lat"], here["lng"]), (there["lat"], there["lng"]))
        here.update({"poidistance": km, "poitripmode": mode, "poiduration": minutes})
    return events


def previous_traffic(store, plan, day):
    """The leg from the last place of the day before to this day's first place."""
    idx = plan["days"].index(day)
    if idx == 0:
        return None
    before = [event_point(store, e) for e in plan["days"][idx - 1]["events"] if e.get("type") in ("poi", "hotel")]
    now = [event_point(store, e) for e in day["events"] if e.get("type") in ("poi", "hotel")]
    before, now = [p for p in before if p], [p for p in now if p]
    if not before or not now:
        return None
    km, mode, minutes = leg(before[-1], now[0])
    return {"poitripmode": mode, "poiduration": minutes, "poidistance": km, "start_lat": before[-1][0],
            "start_lng": before[-1][1], "end_lat": now[0][0], "end_lng": now[0][1]}


def day_json(store, plan, day):
    return {"id": day["id"], "oneday_id": day["id"], "citys": [city_json(store, c) for c in day["cities"]],
            "events": day_events(store, plan, day), "previous_traffic": previous_traffic(store, plan, day)}


def plan_json(store, plan, viewer):
    out = store.plan_summary(plan, viewer)
    out["oneday_list"] = [day_json(store, plan, d) for d in plan["days"]]
    return out


# ---------------------------------------------------------------- plan detail

@route("plan/route/preview")
def plan_preview(store, req):
    """The plan with its days (cities, events with coordinates) for its owner, a partner or, when
    public, anyone."""
    plan, viewer = visible_plan(store, req, req.need("plan_id"))
    out = plan_json(store, plan, viewer)
    # the same plan under the names the older screens' SimplePlan reads
    out.update({"plan_id": out["id"], "img": out["cover"], "format_date": out["start_time_format"],
                "usericon": (out.get("shared_authorinfo") or {}).get("avatar", "")})
    return out


def plan_country_ids(store, plan):
    return [c for c in store.plan_summary(plan, None)["countryids"].split(",") if c]


@route("plan/appad/route_ad_new")
def plan_ad(store, req):
    """The ad of the first of the plan's countries that has one (then of its cities)."""
    countries = [c for c in req.need("country_ids").split(",") if c]
    cities = [c for c in req.get("city_ids").split(",") if c]
    for ad in store.seed["plan_detail"]["ads"]:
        if ad.get("city_id") in cities or ad.get("country_id") in countries:
            return {"content_url": ad["pic"], "target_url": ad["url"], "ad_tag": ad.get("ad_tag", 1)}
    raise ApiError(ERR_NOT_FOUND, "no ad for these places")


@route("plan/activity/detail")
def activity_detail(store, req):
    """The running campaign (banner) when there is one now, and the exchange rates of the seed."""
    act = store.seed["plan_detail"]["activity"]
    now = int(time.time())
    running = act["start_time"] <= now <= act["end_time"]
    return {"isopen": 1 if running else 0, "banner": {"pic": act["pic"], "url": act["url"]} if running else {},
            "currency": [dict(r) for r in store.seed["plan_detail"].get("rates", [])]}


@route("plan/recommend/getrecprolist")
def recommend_product(store, req):
    """The first insurance or visa product for the plan's countries that this user has not opened
    yet (recproclick); an empty id when there is none."""
    plan = plan_for(store, req.need("plan_id"))
    opened = kept(store, "recommend_clicks", {}).get(req.owner(), [])
    countries = plan_country_ids(store, plan)
    for p in store.seed["plan_detail"]["products"]:
        if p["country_id"] in countries and p["id"] not in opened:
            item = {k: v for k, v in p.items() if k != "country_id"}
            item["lid"] = "%s-%s" % (plan["id"], p["id"])
            return item
    return {"id": "", "lid": ""}


@route("plan/recommend/recproclick", mutates=True)
def recommend_click(store, req):
    """Records that the user opened a recommended product (lid = plan-product): it is not offered again."""
    product = req.need("lid").rpartition("-")[2]
    clicks = kept(store, "recommend_clicks", {}).setdefault(req.owner(), [])
    if product not in clicks:
        clicks.append(product)
    return {"id": product}


@route("plan/export/pdf", mutates=True)
def export_pdf(store, req):
    """Where the plan's PDF is written (the logged-in viewer only): plan/export/file.pdf (routes_export.py)
    serves it by its key."""
    req.require_user()
    plan, _ = visible_plan(store, req, req.need("plan_id"))
    key = uuid.uuid4().hex
    kept(store, "pdf_exports", {})[key] = plan["id"]
    return {"path": "https://m.planner.example/plan/export/file.pdf?key=" + key}


# ---------------------------------------------------------------- days and cities

@route("plan/oneday/append", mutates=True)
def oneday_append(store, req):
    """A new last day in the city where the plan ends."""
    plan = editable_plan(store, req, req.need("plan_id"))
    last = [c["id"] for c in plan["days"][-1]["cities"][-1:]] if plan["days"] else []
    plan["days"].append(store.new_day(last))
    touch(plan)
    return plan_json(store, plan, req.owner())


@route("plan/oneday/batch_delete", mutates=True)
def oneday_batch_delete(store, req):
    plan = editable_plan(store, req, req.need("plan_id"))
    ids = [i for i in req.need("ids").split(",") if i]
    left = [d for d in plan["days"] if d["id"] not in ids]
    if not left:
        raise ApiError(ERR_NO_PERMISSION, "a plan keeps at least one day")
    if len(left) == len(plan["days"]):
        raise ApiError(ERR_NOT_FOUND, "day not found")
    plan["days"] = left
    touch(plan)
    return plan_json(store, plan, req.owner())


def city_of(store, c):
    """A city the app sends back ({id, name}): the seed city, or a custom one (id 0) by name."""
    cid = str(c.get("id", ""))
    if cid in store.cities:
        return store.day_city(cid)
    return {"id": "0", "cn_name": c.get("name", ""), "en_name": c.get("name", ""), "lat": 0, "lng": 0, "custom": 1}


@route("plan/city/sort", mutates=True)
def city_sort(store, req):
    """Days in the order sent, each with the cities sent ({days: [{oneday_id, citys}], delete: [...]});
    a day with id 0 is a new one; days under delete are removed."""
    plan = editable_plan(store, req, req.need("plan_id"))
    body = json_param(req, "list")
    sent = body.get("days") or []
    deleted = [str(d.get("oneday_id")) for d in body.get("delete") or []]
    known = {d["id"]: d for d in plan["days"]}
    order = []
    for entry in sent:
        oneday_id = str(entry.get("oneday_id"))
        if oneday_id in deleted:
            continue
        day = known.get(oneday_id)
        if day is None:
            if oneday_id not in ("0", ""):
                raise ApiError(ERR_NOT_FOUND, "day not found")
            day = store.new_day()
        if entry.get("citys") is not None:
            day["cities"] = [city_of(store, c) for c in entry["citys"]]
        order.append(day)
    order += [d for d in plan["days"] if d not in order and d["id"] not in deleted]
    if not order:
        raise ApiError(ERR_NO_PERMISSION, "a plan keeps at least one day")
    plan["days"] = order
    touch(plan)
    return "ok"


# ---------------------------------------------------------------- one day and events

@route("plan/oneday/detail_v2")
def oneday_detail(store, req):
    plan, _ = visible_plan(store, req, req.need("plan_id"))
    return day_json(store, plan, day_of(plan, req.need("oneday_id")))


@route("plan/event/sort_list")
def event_sort_list(store, req):
    """Every day of the plan with its events, for the edit screen."""
    plan, _ = visible_plan(store, req, req.need("planid"))
    return {"list": [day_json(store, plan, d) for d in plan["days"]]}


@route("plan/event/sort", mutates=True)
def event_sort(store, req):
    """[{oneday_id, events: [{id}], delete: [{id}]}]: each day's events in the order sent (an event
    may move between days); events under delete are removed; events not sent keep their day and
    come last."""
    plan = editable_plan(store, req, req.need("plan_id"))
    entries = json_param(req, "list")
    if isinstance(entries, dict):
        entries = [entries]
    by_id = {}
    for d in plan["days"]:
        for e in d["events"]:
            by_id[e["id"]] = (d, e)
    gone = {str(x.get("id")) for entry in entries for x in entry.get("delete") or []}
    moved = {str(x.get("id")) for entry in entries for x in entry.get("events") or []}
    for d in plan["days"]:
        d["events"] = [e for e in d["events"] if e["id"] not in gone and e["id"] not in moved]
    for entry in entries:
        day = day_of(plan, entry.get("oneday_id"))
        placed = [by_id[str(x.get("id"))][1] for x in entry.get("events") or [] if str(x.get("id")) in by_id]
        day["events"] = placed + day["events"]
    touch(plan)
    return "ok"


@route("plan/event/delete", mutates=True)
def event_delete(store, req):
    """Removes the day's events with these ids; a traffic goes by its pair id, with its segments
    on the other days."""
    plan = editable_plan(store, req, req.need("plan_id"))
    day = day_of(plan, req.need("oneday_id"))
    ids = {i.strip() for i in req.need("ids").split(",") if i.strip()}

    def named(e):
        return e["id"] in ids or (e["type"] == "traffic" and str(e.get("pair_id", e["id"])) in ids)
    if not any(named(e) for e in day["events"]):
        raise ApiError(ERR_NOT_FOUND, "event not found")
    for d in plan["days"]:
        d["events"] = [e for e in d["events"] if not named(e)]
    touch(plan)
    return "ok"


def find_day(store, day_id):
    for plan in store.state["plans"].values():
        for d in plan["days"]:
            if d["id"] == str(day_id):
                return plan, d
    raise ApiError(ERR_NOT_FOUND, "day not found")


@route("plan/optimize/event")
def optimize_day(store, req):
    """The day's places and hotels before and after ordering them by distance: from start_id (or
    the first place) always to the nearest place not yet visited, ending at end_id when given.
    Distances in km. Answered for the day id alone: the ordering is read-only, and the app's request
    carries no token (adopting the order goes through plan/event/sort, which checks it)."""
    plan, day = find_day(store, req.need("onedayid"))
    events = [ev for ev in day_events(store, plan, day) if ev["type"] in (1, 2) and ev.get("lat")]
    if len(events) < 2:
        raise ApiError(ERR_NO_PERMISSION, "at least two places with a location are needed")
    by_id = {ev["id"]: ev for ev in events}
    start, end = by_id.get(req.get("start_id")), by_id.get(req.get("end_id"))
    rest = [ev for ev in events if ev is not start and ev is not end]
    order = [start or rest.pop(0)]
    while rest:
        here = order[-1]
        nearest = min(rest, key=lambda ev: distance_km(here["lat"], here["lng"], ev["lat"], ev["lng"]))
        rest.remove(nearest)
        order.append(nearest)
    if end:
        order.append(end)

    def summary(evs):
        return {"distance": int(round(route_km(evs))), "events": evs}
    return {"bfList": summary(events), "afList": summary(order)}


# ---------------------------------------------------------------- plan settings and cover

@route("plan/route/update", mutates=True)
def plan_update(store, req):
    """Changes the title (planner_name), the public switch (is_opened) or the start date
    (start_time_format, yyyy-M-d); the owner only. Answers what changed in one word (the app reads the
    data as one bare JSON token, so it has no spaces)."""
    plan = owned_plan(store, req, req.get("plan_id") or req.need("id"), "change the plan's settings", ERR_NO_PERMISSION)
    said = []
    if "planner_name" in req.params:
        name = req.get("planner_name").strip()
        if not name:
            raise ApiError(ERR_PARAM, "the title is empty")
        plan["planner_name"] = name
        said.append("标题已保存")
    if "is_opened" in req.params:
        plan["is_opened"] = 1 if to_int(req.get("is_opened")) == 1 else 0
        said.append("行程已公开" if plan["is_opened"] else "行程已设为私密")
    if "start_time_format" in req.params:
        try:
            start = datetime.strptime(req.get("start_time_format"), "%Y-%m-%d").replace(tzinfo=PLAN_TZ)
        except ValueError:
            raise ApiError(ERR_PARAM, "bad date")
        plan["start_time"] = int(start.timestamp())
        said.append("出发日期" + start.strftime("%Y-%m-%d"))
    touch(plan)
    return "，".join(said)


@route("plan/picture/plancover", mutates=True)
def plan_cover(store, req):
    """Makes a picture uploaded to the picture host (routes_details.py) the plan's cover."""
    plan = editable_plan(store, req, req.need("planid"))
    key = req.need("key")
    if key not in kept(store, "uploads", {}):
        raise ApiError(ERR_NOT_FOUND, "no uploaded picture under this key")
    plan["cover"] = picture_url(key)
    touch(plan)
    return {"pic": plan["cover"], "path": plan["cover"]}


# ---------------------------------------------------------------- offline cache

@route("plan/route/lastutime")
def plan_last_change(store, req):
    return {"utime": int(plan_for(store, req.need("plan_id")).get("utime", 0))}


def event_detail(store, plan, day, e, ev):
    """The detail saved offline beside an event: PlanPoi, PlanHotel or Traffic."""
    if ev["type"] == 3:
        return traffic_json(store, ev["pair_id"])
    if ev["type"] in (1, 2):
        out = {"id": e["id"], "pid": e.get("pid", ""), "title": ev["cn_name"], "oneday_id": day["id"],
               "currency": e.get("currency", ""), "lat": ev["lat"], "lng": ev["lng"], "note": e.get("note", ""),
               "spend": str(e.get("spend", "")), "counts": e.get("counts", 1), "pic": ev.get("pic", ""),
               "piclist": [ev["pic"]] if ev.get("pic") else []}
        if ev["type"] == 1:
            out.update({"starthours": ev["starthours"], "startminutes": ev["startminutes"],
                        "endhours": ev["endhours"], "endminutes": ev["endminutes"], "catetypeid": ev["catetypeid"]})
        else:
            h = store.hotels.get(e.get("pid", ""), {})
            out["address"] = h.get("address", "")
        return out
    return {"id": e["id"], "message": e.get("note", "")}


@route("plan/offline/oneday_v2")
def oneday_offline(store, req):
    """The day as detail_v2 has it, plus details[i] for its event i."""
    plan, _ = visible_plan(store, req, req.need("plan_id"))
    day = day_of(plan, req.need("oneday_id"))
    out = day_json(store, plan, day)
    out["details"] = [event_detail(store, plan, day, e, ev) for e, ev in zip(day["events"], out["events"])]
    return out


# ---------------------------------------------------------------- other people's plans

@route("plan/route/library_recommend")
def library_recommend(store, req):
    """The editor's pick: public plans with the most days first (then the newest, the most viewed)."""
    plans = sorted(public_plans(store), key=lambda p: (len(p["days"]), p.get("utime", 0), int(p.get("viewcount", 0))),
                   reverse=True)
    page = page_of(plans, to_int(req.get("page"), 1), to_int(req.get("pagesize"), 10))
    return [library_entity(store, p) for p in page]


@route("plan/operation/routes")
def operation_routes(store, req):
    """The public plans among the ids of an operation (comma separated), in that order."""
    ids = [i.strip() for i in req.need("ids").split(",") if i.strip()]
    plans = [store.state["plans"].get(i) for i in ids]
    return [library_entity(store, p) for p in plans if p and int(p.get("is_opened", 0)) == 1]
