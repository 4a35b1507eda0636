# Stand-in server endpoints of "my plans and create": holidays, countries and cities to pick from,
# cities in a map's bounding box, the city order optimiser, creating a plan and copying one.
# Loaded by server.py (every routes_*.py beside it); answers are computed from the store and seed.json.
import itertools
import json
import time
from datetime import date, datetime, timedelta

from routes_add import poi_event
from server import (ApiError, ERR_PARAM, PLAN_TZ, distance_km, page_of, route, to_float, to_int, city_item,
                    bounding_box, in_box, route_km, json_param, visible_plan)


def country_item(c):
    return {"id": to_int(c["id"]), "cn_name": c["cn_name"], "en_name": c["en_name"],
            "continent_name": c.get("continent", ""), "photo": c["pic"]}


@route("plan/config/holiday")
def holidays(store, req):
    """The holidays of the region (default CN) in this year and the next, from the seed's yearly dates."""
    region = (req.get("region") or "CN").upper()
    table = store.seed["holidays"].get(region, [])
    this_year = datetime.now(PLAN_TZ).year
    out = []
    for year in (this_year, this_year + 1):
        for h in table:
            month, day = (to_int(x) for x in h["from"].split("-"))
            first = date(year, month, day)
            for i in range(to_int(h.get("days"), 1)):
                out.append({"date": (first + timedelta(days=i)).isoformat(), "name": h["name"], "status": "1"})
    return out


@route("plan/country/list")
def country_list(store, req):
    """Dest: the countries with a hot city first, and every country under its continent."""
    countries = sorted(store.seed["countries"], key=lambda c: c["en_name"])
    hot = [c for c in countries if any(x["is_hot"] and x["country_id"] == c["id"] for x in store.cities.values())]
    continents = []
    for c in countries:
        name = c.get("continent", "")
        group = next((g for g in continents if g["cn_name"] == name), None)
        if group is None:
            group = {"cn_name": name, "country": []}
            continents.append(group)
        group["country"].append(country_item(c))
    return {"hot": [country_item(c) for c in hot], "continent": continents}


@route("plan/city/list")
def city_list(store, req):
    """CityResponse: a page of the country's cities, hot ones first."""
    country_id = req.need("country_id")
    if country_id not in store.countries:
        raise ApiError(ERR_PARAM, "unknown country: " + country_id)
    cities = sorted((c for c in store.cities.values() if c["country_id"] == country_id),
                    key=lambda c: (-c["is_hot"], c["en_name"]))
    page = page_of(cities, to_int(req.get("page"), 1), to_int(req.get("count"), 20))
    return {"cityList": [city_item(store, c) for c in page]}


@route("plan/city/coord")
def cities_in_box(store, req):
    """The cities inside the bounding box, nearest the box's centre first, at most limit."""
    box = bounding_box(req, "min_lat", "max_lat", "min_lng", "max_lng")
    mid_lat, mid_lng = (box[0] + box[1]) / 2, (box[2] + box[3]) / 2
    inside = [c for c in store.cities.values() if in_box(box, c)]
    inside.sort(key=lambda c: distance_km(mid_lat, mid_lng, c["lat"], c["lng"]))
    return [city_item(store, c) for c in inside[:to_int(req.get("limit"), 20)]]


def parse_city(text, name):
    try:
        city = json.loads(text) if isinstance(text, str) else text
    except ValueError:
        raise ApiError(ERR_PARAM, "bad city: " + name)
    if not isinstance(city, dict) or to_float(city.get("lat")) is None or to_float(city.get("lng")) is None:
        raise ApiError(ERR_PARAM, "bad city: " + name)
    return city


@route("plan/optimize/city")
def optimize_cities(store, req):
    """The shortest order through the cities from start to end (back to start when they are the same city)."""
    try:
        cities = [parse_city(c, "citys") for c in json_param(req, "citys")]
    except TypeError:
        raise ApiError(ERR_PARAM, "bad city list")
    start, end = parse_city(req.need("start"), "start"), parse_city(req.need("end"), "end")
    key = lambda c: to_int(c.get("index"), -1)
    if len(cities) < 2 or key(start) not in [key(c) for c in cities] or key(end) not in [key(c) for c in cities]:
        raise ApiError(ERR_PARAM, "start and end must be among at least two cities")
    first = next(c for c in cities if key(c) == key(start))
    last = next(c for c in cities if key(c) == key(end))
    middle = [c for c in cities if key(c) not in (key(first), key(last))]
    tail = [] if first is last else [last]
    home = [first] if first is last else []
    if len(middle) <= 7:
        best = min(itertools.permutations(middle), key=lambda m: route_km([first] + list(m) + tail + home))
        after = [first] + list(best) + tail
    else:  # nearest city next
        after, left = [first], list(middle)
        while left:
            nxt = min(left, key=lambda c: distance_km(after[-1]["lat"], after[-1]["lng"], c["lat"], c["lng"]))
            after.append(nxt)
            left.remove(nxt)
        after += tail
    before_km, after_km = route_km(cities + home), route_km(after + home)
    return {"before": cities, "after": after,
            "distance": "优化后总里程 %d 公里，节省 %d 公里" % (round(after_km), round(max(0, before_km - after_km))),
            "citys": " → ".join(c.get("name", "") for c in after + home)}


@route("plan/route/create", mutates=True)
def create_plan(store, req):
    """A plan with one day per entry of citydata (each a list of cities); is_optimize=1 fills each day with
    up to two seed places of its first city that the plan has no other day for."""
    owner = req.owner()
    days = json_param(req, "citydata")
    if not isinstance(days, list) or not days or not all(isinstance(d, list) for d in days):
        raise ApiError(ERR_PARAM, "bad citydata")
    start = 0
    if req.get("start_time_format"):
        try:
            start = int(datetime.strptime(req.get("start_time_format"), "%Y-%m-%d").replace(tzinfo=PLAN_TZ).timestamp())
        except ValueError:
            raise ApiError(ERR_PARAM, "bad start_time_format")
    names = []
    for d in days:
        for c in d:
            if isinstance(c, dict) and to_int(c.get("type")) not in (20, 21) and c.get("name") not in names:
                names.append(c.get("name"))
    plan = store.new_plan(owner, "%s%d日" % ("、".join(names[:3]), len(days)), start)
    for d in days:
        day = store.new_day()
        for c in (c for c in d if isinstance(c, dict)):
            city_id = str(c.get("city_id"))
            if city_id in store.cities:
                day["cities"].append(store.day_city(city_id))
            else:  # a city the seed does not hold (a hot start city, a custom place) stands as sent
                day["cities"].append({"id": city_id, "cn_name": c.get("name", ""), "en_name": "",
                                      "lat": to_float(c.get("lat"), 0), "lng": to_float(c.get("lng"), 0), "custom": 0})
        plan["days"].append(day)
    if to_int(req.get("is_optimize")) == 1:
        used = set()
        for day in plan["days"]:
            if not day["cities"]:
                continue
            city_id = day["cities"][0]["id"]
            places = [p for p in sorted(store.pois.values(), key=lambda p: -p["grade"])
                      if p["city_id"] == city_id and p["id"] not in used][:2]
            for hour, p in zip((9, 14), places):
                used.add(p["id"])
                event = poi_event(store, p["id"])
                event.update({"starthours": hour, "startminutes": 0, "endhours": hour + 3, "endminutes": 0})
                day["events"].append(event)
    return store.plan_summary(plan, owner)


@route("plan/route/clone", mutates=True)
def clone_plan(store, req):
    """A copy of a plan the caller can see (own, shared or public) under a new name: DB_Plan with the new plan_id."""
    source, owner = visible_plan(store, req, req.need("plan_id"))
    now = int(time.time())
    plan = json.loads(json.dumps(source))
    plan.update({"id": store.new_id(), "owner": owner, "planner_name": req.need("planner_name").strip(),
                 "is_opened": 0, "ctime": now, "utime": now, "partners": []})
    for day in plan["days"]:
        day["id"] = store.new_id()
        for event in day["events"]:
            event["id"] = store.new_id()
    store.state["plans"][plan["id"]] = plan
    return {"plan_id": plan["id"], "uid": owner, "utime": now}
