# Stand-in server endpoints of the detail screens (places, hotels, Airbnb stays, cities), their reviews,
# photos, remarks and the picture upload host. Loaded by server.py; part of the stand-in in stubs/server.
"""Reviews, scores, remarks and pictures are kept in the state; places, hotels, cities, city reviews and
Airbnb stays come from seed.json (the `details` key holds more hotel reviews, city reviews and Airbnb stays).

Upload flow: plan/picture/construct {count} -> {token, key[]}; POST / (the upload host) {token, key, file}
-> {key, origin_url}; the file is served back at picture/file?key=<key>. Later calls attach the keys
(addpictures=k1,k2) to a review or a plan item, which then lists the pictures' addresses.
"""

import base64
import time
import uuid
from urllib.parse import quote

from server import (route, ApiError, Raw, to_int, to_float, page_of, distance_km, kept, touch, user_brief,
                    visible_plan, editable_plan, city_item, city_plan_count, open_days, ERR_PARAM, ERR_NOT_FOUND, ERR_FORBIDDEN)

PICTURE_HOST = "https://pic.tripplanner.example"
SIGHT, FOOD = 32, 78


def details(store):
    return store.seed.get("details", {})


# ---------------------------------------------------------------- pictures

def picture_url(key):
    return "%s/picture/file?key=%s" % (PICTURE_HOST, quote(key, safe=""))


def attach(store, uid, keys):
    """The addresses of uploaded pictures named by a comma-separated key list; a key not uploaded is refused."""
    uploads = kept(store, "uploads", {})
    urls = []
    for key in [k.strip() for k in (keys or "").split(",") if k.strip()]:
        if key not in uploads:
            raise ApiError(ERR_PARAM, "picture not uploaded: " + key)
        urls.append(picture_url(key))
    return urls


@route("plan/picture/construct", mutates=True)
def picture_construct(store, req):
    """An upload token with one new key per picture (count, default 1)."""
    count = to_int(req.get("count"), 1)
    if count < 1 or count > 9:
        raise ApiError(ERR_PARAM, "count must be 1 to 9")
    token = uuid.uuid4().hex
    keys = ["plan/%s/%s" % (req.uid or "guest", store.new_id()) for _ in range(count)]
    kept(store, "upload_tokens", {})[token] = keys
    return {"token": token, "key": keys}


@route("", mutates=True)
def upload_host(store, req):
    """The picture upload host: keeps the file under a key its token was given."""
    token, key = req.get("token"), req.get("key")
    if key not in kept(store, "upload_tokens", {}).get(token, []):
        return Raw(b'{"error": "bad token or key"}', "application/json", 401)
    upload = req.files.get("file")
    if not upload or not upload["size"]:
        return Raw(b'{"error": "no file"}', "application/json", 400)
    kept(store, "uploads", {})[key] = base64.b64encode(upload["content"]).decode("ascii")
    return Raw(('{"key": "%s", "origin_url": "%s"}' % (key, picture_url(key))).encode("utf-8"), "application/json")


@route("picture/file")
def picture_file(store, req):
    data = kept(store, "uploads", {}).get(req.need("key"))
    if data is None:
        return Raw(b"not found", "text/plain", 404)
    return Raw(base64.b64decode(data), "image/jpeg")


# ---------------------------------------------------------------- reviews

def comment_json(store, c):
    """Comment: list rows read comment and user, the own review reads content, username and usericon."""
    user = user_brief(store, c["uid"])
    return {"id": c["id"], "comment": c["content"], "content": c["content"], "star": c["star"],
            "datetime": c["date"], "user": user, "username": user["userName"], "usericon": user["avatar"],
            "piclist": [{"id": p["id"], "path": p["path"]} for p in c.get("pictures", [])]}


def all_reviews(store):
    """Every review, kept in the state; the seed's reviews of places, hotels and cities are its first entries."""
    if "reviews" not in store.state:
        seeded = [("poi", p["id"], c) for p in store.seed["pois"] for c in p.get("comments", [])]
        seeded += [("hotel", h["id"], c) for h in store.seed["hotels"] for c in h.get("comments", [])]
        seeded += [("hotel", hotel_id, c) for hotel_id, rows in details(store).get("hotel_reviews", {}).items() for c in rows]
        seeded += [("city", city_id, c) for city_id, rows in details(store).get("city_reviews", {}).items() for c in rows]
        store.state["reviews"] = [{"id": c["id"], "kind": kind, "target": target, "uid": c["uid"], "content": c["content"],
                                   "star": c["star"], "date": c["date"], "pictures": []} for kind, target, c in seeded]
    return store.state["reviews"]


def reviews_of(store, kind, target_id):
    """The reviews of a place, hotel or city, newest first."""
    return sorted((r for r in all_reviews(store) if r["kind"] == kind and r["target"] == target_id),
                  key=lambda r: (-r["date"], r["id"]))


def own_review(store, uid, kind, target_id):
    if not uid:
        return None
    return next((r for r in all_reviews(store) if r["kind"] == kind and r["target"] == target_id
                 and r["uid"] == uid), None)


def review_by_id(store, uid, review_id):
    r = next((r for r in all_reviews(store) if r["id"] == str(review_id)), None)
    if not r:
        raise ApiError(ERR_NOT_FOUND, "review not found")
    if r["uid"] != uid:
        raise ApiError(ERR_FORBIDDEN, "not your review")
    return r


def checked_review(req):
    content, star = req.get("content").strip(), to_int(req.get("star"), 0)
    if not content:
        raise ApiError(ERR_PARAM, "the review is empty")
    if star < 1 or star > 5:
        raise ApiError(ERR_PARAM, "star must be 1 to 5")
    return content, star


def add_review(store, req, kind, target_id):
    uid = req.require_user()
    if own_review(store, uid, kind, target_id):
        raise ApiError(ERR_PARAM, "you have reviewed this already")
    content, star = checked_review(req)
    pictures = [{"id": store.new_id(), "path": u} for u in attach(store, uid, req.get("addpictures"))]
    review = {"id": store.new_id(), "kind": kind, "target": target_id, "uid": uid, "content": content,
              "star": star, "date": int(time.time()), "pictures": pictures}
    all_reviews(store).append(review)
    return comment_json(store, review)


def edit_review(store, req):
    uid = req.require_user()
    review = review_by_id(store, uid, req.need("id"))
    review["content"], review["star"] = checked_review(req)
    gone = [p for p in req.get("delpictures").split(",") if p]
    review["pictures"] = [p for p in review["pictures"] if p["id"] not in gone]
    review["pictures"] += [{"id": store.new_id(), "path": u} for u in attach(store, uid, req.get("addpictures"))]
    review["date"] = int(time.time())
    return comment_json(store, review)


def delete_review(store, req):
    review = review_by_id(store, req.require_user(), req.need("id"))
    store.state["reviews"].remove(review)
    return review["id"]


def comment_page(store, req, kind, target_id):
    rows = reviews_of(store, kind, target_id)
    page = page_of(rows, to_int(req.get("page"), 1), to_int(req.get("pagesize"), 20))
    return {"comment": [comment_json(store, c) for c in page], "total": len(rows)}


@route("plan/score/add", mutates=True)
def poi_score_add(store, req):
    poi_id = req.need("poi_id")
    if poi_id not in store.pois:
        raise ApiError(ERR_NOT_FOUND, "place not found")
    return add_review(store, req, "poi", poi_id)


@route("plan/score/edit", mutates=True)
def poi_score_edit(store, req):
    return edit_review(store, req)


@route("plan/score/del", "plan/hotel/delcomment", mutates=True)
def score_delete(store, req):
    return delete_review(store, req)


@route("plan/score/detail")
def poi_score_detail(store, req):
    """The caller's own review of a place; an empty one when there is none."""
    review = own_review(store, req.require_user(), "poi", req.need("poi_id"))
    if not review:
        return {"id": "", "comment": "", "content": "", "star": 0, "datetime": 0, "piclist": []}
    return comment_json(store, review)


@route("plan/hotel/addcomment", mutates=True)
def hotel_comment_add(store, req):
    hotel_id = req.need("hotel_id")
    if hotel_id not in store.hotels:
        raise ApiError(ERR_NOT_FOUND, "hotel not found")
    return add_review(store, req, "hotel", hotel_id)


@route("plan/hotel/editcomment", mutates=True)
def hotel_comment_edit(store, req):
    return edit_review(store, req)


@route("plan/poi/comment_list")
def poi_comment_list(store, req):
    return comment_page(store, req, "poi", req.need("poi_id"))


@route("plan/businesshotel/comment_list")
def hotel_comment_list(store, req):
    return comment_page(store, req, "hotel", req.need("id"))


@route("plan/city/comment_list")
def city_comment_list(store, req):
    return comment_page(store, req, "city", req.need("city_id"))


# ---------------------------------------------------------------- places

def nearby_of(store, poi, category, count=4):
    others = [p for p in store.pois.values() if p["city_id"] == poi["city_id"] and p["id"] != poi["id"]
              and p["category_id"] == category]
    others.sort(key=lambda p: distance_km(poi["lat"], poi["lng"], p["lat"], p["lng"]))
    return [{"poiid": p["id"], "name": p["cn_name"], "lat": p["lat"], "lng": p["lng"], "pic": p["pic"],
             "percent": "%d" % round(p["grade"] * 10)} for p in others[:count]]


def poi_detail_json(store, poi, uid, limit=3):
    city = store.cities.get(poi["city_id"], {})
    reviews = reviews_of(store, "poi", poi["id"])
    mine = own_review(store, uid, "poi", poi["id"])
    data = {k: poi[k] for k in ("id", "cn_name", "en_name", "lat", "lng", "grade", "star", "price", "cost",
                                "opentime", "address", "introduction", "tips", "wayto", "phone", "play_time",
                                "category_id", "catename", "city_id", "country_id", "pic")}
    data.update({"pic_big": poi["pic"], "piclist": list(poi["piclist"]), "pic_total": len(pictures_of(store, "poi", poi)),
                 "city_name": city.get("cn_name", ""), "city_name_en": city.get("en_name", ""),
                 "site": "https://www.tripplanner.example/poi/%s" % poi["id"], "url": "", "percent": "",
                 "opentimelist": open_days(poi),
                 # the web pages (the web host's) where a user corrects the place's facts and its point
                 "contrib_url": "https://m.travelplan.example/place/poi/%s/contrib" % poi["id"],
                 "contribmap_url": "https://m.travelplan.example/place/poi/%s/contribmap" % poi["id"],
                 "commentcounts": len(reviews), "comments_total": len(reviews),
                 "comments": [comment_json(store, c) for c in reviews[:limit]],
                 "score": comment_json(store, mine) if mine else None,
                 "stations": nearby_of(store, poi, SIGHT), "foodpoilist": nearby_of(store, poi, FOOD),
                 "beentocounts": len({r["uid"] for r in reviews})})
    return data


def pictures_of(store, kind, item):
    """A place's or hotel's own photos, then those of its reviews."""
    pics = [{"pic": u, "path": u, "username": "", "avatar": ""} for u in item["piclist"]]
    for r in reviews_of(store, kind, item["id"]):
        user = user_brief(store, r["uid"])
        pics += [{"pic": p["path"], "path": p["path"], "username": user["userName"], "avatar": user["avatar"]}
                 for p in r.get("pictures", [])]
    return pics


@route("plan/place/detail")
def place_detail(store, req):
    poi = store.pois.get(req.need("id"))
    if not poi:
        raise ApiError(ERR_NOT_FOUND, "place not found")
    return poi_detail_json(store, poi, req.uid, to_int(req.get("comments_limit"), 3))


@route("plan/place/poipiclist")
def poi_picture_list(store, req):
    poi = store.pois.get(req.need("id"))
    if not poi:
        raise ApiError(ERR_NOT_FOUND, "place not found")
    pics = pictures_of(store, "poi", poi)
    return {"total": len(pics), "list": page_of(pics, to_int(req.get("page"), 1), to_int(req.get("limit"), 20))}


@route("plan/poi/catelist")
def poi_categories(store, req):
    return {str(p["category_id"]): p["catename"] for p in store.seed["pois"]}


@route("plan/poi/contribsuggest", mutates=True)
def poi_suggest(store, req):
    """A user's report that a place's data is wrong (type names what)."""
    poi_id = req.need("poi_id")
    if poi_id not in store.pois:
        raise ApiError(ERR_NOT_FOUND, "place not found")
    kept(store, "suggestions", []).append({"poi_id": poi_id, "type": req.need("type"), "uid": req.uid or ""})
    return "ok"


# ---------------------------------------------------------------- plan items

def plan_event(store, req, event_id, edit=False):
    """The plan, day and event of an event id; reading needs a public plan or a member, editing the
    owner or a partner with edit rights."""
    for plan in store.state["plans"].values():
        for day in plan["days"]:
            for event in day["events"]:
                if event["id"] == str(event_id):
                    (editable_plan if edit else visible_plan)(store, req, plan["id"])
                    return plan, day, event
    raise ApiError(ERR_NOT_FOUND, "event not found")


def remark_fields(event, day):
    return {"id": event["id"], "pid": event.get("pid", ""), "title": event.get("title", ""), "oneday_id": day["id"],
            "lat": event.get("lat", 0), "lng": event.get("lng", 0), "note": event.get("note", ""),
            "spend": event.get("spend", ""), "currency": event.get("currency", ""), "counts": event.get("counts", 1),
            "piclist": list(event.get("piclist", [])), "pic": event.get("pic", "")}


@route("plan/poi/detail")
def plan_poi_detail(store, req):
    """PlanPoi: a place event of a plan with its remark and the place's detail."""
    plan, day, event = plan_event(store, req, req.need("id"))
    data = remark_fields(event, day)
    for k in ("starthours", "startminutes", "endhours", "endminutes"):
        data[k] = event.get(k, -1)
    data["catetypeid"] = event.get("catetypeid", event.get("category_id", SIGHT))
    poi = store.pois.get(event.get("pid"))
    if poi:
        data["poi_detail"] = poi_detail_json(store, poi, req.uid)
    else:
        data["poi_detail"] = {"id": event.get("pid", "0"), "cn_name": event.get("title", ""), "lat": data["lat"],
                              "lng": data["lng"], "pic": event.get("pic", ""), "category_id": event.get("category_id", 0),
                              "address": event.get("address", "")}
    return data


def update_remark(store, req, event):
    """The remark fields a plan item's update sends; pictures are added by key and removed by address."""
    for k in ("starthours", "startminutes", "endhours", "endminutes", "counts", "catetypeid"):
        if k in req.params:
            event[k] = to_int(req.get(k), -1)
    for k in ("spend", "currency", "booking_number", "title"):
        if k in req.params:
            event[k] = req.get(k)
    if "message" in req.params:
        event["note"] = req.get("message")
    lat, lng = to_float(req.get("coordlat")), to_float(req.get("coordlon"))
    if lat is not None and lng is not None:
        event["lat"], event["lng"] = lat, lng
    gone = [u for u in req.get("delpictures").split(",") if u]
    pics = [u for u in event.get("piclist", []) if u not in gone]
    event["piclist"] = pics + attach(store, req.uid, req.get("addpictures"))
    pic = req.get("pic")
    if pic:
        event["pic"] = pic if "://" in pic else attach(store, req.uid, pic)[0]
    return {"piclist": event["piclist"]}


@route("plan/poi/update", "plan/hotel/update", mutates=True)
def plan_item_update(store, req):
    plan, day, event = plan_event(store, req, req.need("id"), edit=True)
    touch(plan)
    return update_remark(store, req, event)


# ---------------------------------------------------------------- hotels and stays

def hotel_detail_json(store, hotel, uid):
    city = store.cities.get(hotel["city_id"], {})
    reviews = reviews_of(store, "hotel", hotel["id"])
    mine = own_review(store, uid, "hotel", hotel["id"])
    lowest = min(hotel["suppliers"], key=lambda s: to_int(s["price"]))
    data = {k: hotel[k] for k in ("id", "cn_name", "en_name", "address", "city_id", "country_id", "lat", "lng",
                                  "star", "grade", "price", "currency", "description", "pic", "piclist",
                                  "is_has_internet", "is_has_parking", "is_has_swimming_pool")}
    data.update({"bigPic": hotel["pic"], "pic_total": len(pictures_of(store, "hotel", hotel)), "name": hotel["cn_name"],
                 "city_name": city.get("cn_name", ""), "facility_name": ",".join(hotel.get("tag_list", [])),
                 "recommend_reason": hotel.get("pois", ""), "href": lowest["url"],
                 "comments_total": len(reviews), "comments": [comment_json(store, c) for c in reviews[:3]],
                 "score": comment_json(store, mine) if mine else None})
    return data


@route("plan/hotel/detail")
def plan_hotel_detail(store, req):
    """PlanHotel: a hotel event of a plan with its remark and the hotel's (or Airbnb stay's) detail."""
    plan, day, event = plan_event(store, req, req.need("id"))
    data = remark_fields(event, day)
    data["booking_number"] = event.get("booking_number", "")
    if int(event.get("source", 0)) == 3:
        stay = next((a for a in details(store).get("airbnbs", []) if a["id"] == event.get("pid")), None)
        if not stay:
            raise ApiError(ERR_NOT_FOUND, "stay not found")
        data["airbnb_detail"] = dict(stay)
    elif event.get("pid") in store.hotels:
        data["hotel_detail"] = hotel_detail_json(store, store.hotels[event["pid"]], req.uid)
    else:
        data["hotel_detail"] = {"id": "", "cn_name": event.get("title", ""), "lat": data["lat"], "lng": data["lng"],
                                "pic": event.get("pic", "")}
    return data


@route("plan/businesshotel/detail")
def business_hotel_detail(store, req):
    hotel = store.hotels.get(req.need("id"))
    if not hotel:
        raise ApiError(ERR_NOT_FOUND, "hotel not found")
    return hotel_detail_json(store, hotel, req.uid)


@route("plan/businesshotel/hotelpiclist", "plan//businesshotel/hotelpiclist")
def hotel_picture_list(store, req):
    hotel = store.hotels.get(req.need("id"))
    if not hotel:
        raise ApiError(ERR_NOT_FOUND, "hotel not found")
    pics = pictures_of(store, "hotel", hotel)
    return {"total": len(pics), "list": page_of(pics, to_int(req.get("page"), 1), to_int(req.get("limit"), 20))}


@route("plan/hotel/freshnews")
def hotel_fresh_news(store, req):
    """The newest hotel reviews of a city, one line each."""
    city_id = req.need("city_id")
    rows = []
    for h in store.hotels.values():
        if h["city_id"] == city_id:
            rows += [(r, h) for r in reviews_of(store, "hotel", h["id"])]
    rows.sort(key=lambda rh: -rh[0]["date"])
    return [{"text": "%s 点评了 %s: %d 星" % (user_brief(store, r["uid"])["userName"], h["cn_name"], r["star"])}
            for r, h in rows[:5]]


# ---------------------------------------------------------------- cities

@route("plan/city/detail")
def city_detail(store, req):
    city = store.cities.get(req.need("id"))
    if not city:
        raise ApiError(ERR_NOT_FOUND, "city not found")
    reviews = reviews_of(store, "city", city["id"])
    planned_in = {c_id: city_plan_count(store, c_id) for c_id in store.cities}
    ranking = sorted(store.cities, key=lambda c_id: (-planned_in[c_id], c_id)).index(city["id"]) + 1
    pois = [p for p in store.pois.values() if p["city_id"] == city["id"]]
    data = city_item(store, city)
    data.update({"tips": " / ".join(p["tips"] for p in pois[:2]), "ranking": ranking,
                 "beentocounts": len({r["uid"] for r in reviews}), "comment_total": len(reviews),
                 "comments": [comment_json(store, c) for c in reviews[:5]]})
    return data
