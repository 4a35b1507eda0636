# Stand-in server endpoints of the older plan screens (the planold part): the nearby recommendation.
# Loaded by server.py; every answer is computed from seed.json.

from server import route, ApiError, ERR_NOT_FOUND, to_int, to_float, distance_km


@route("plan/poi/nearby_recommend")
def nearby_recommend(store, req):
    """NearbyRecommend: the nearest place of cateid (any when 0) to lat/lng that is not among exceptids."""
    lat, lng = to_float(req.need("lat")), to_float(req.need("lng"))
    cate = to_int(req.get("cateid"), 0)
    skip = {i.strip() for i in (req.get("exceptids") or "").split(",") if i.strip()}
    found = [p for p in store.pois.values() if (cate <= 0 or p["category_id"] == cate) and str(p["id"]) not in skip]
    if not found:
        raise ApiError(ERR_NOT_FOUND, "no place nearby")
    p = min(found, key=lambda x: distance_km(lat, lng, x["lat"], x["lng"]))
    comments = sorted(p.get("comments", []), key=lambda c: c["date"], reverse=True)
    latest = comments[0] if comments else {}
    liked = sum(1 for c in comments if c["star"] >= 4)
    return {"id": int(p["id"]), "cn_name": p["cn_name"], "en_name": p["en_name"], "cateid": p["category_id"],
            "grade": p["star"], "introduction": p["introduction"], "duration": p.get("play_time", ""),
            "pic": p["pic"], "poiimg": p["pic"], "price": p["price"], "lat": p["lat"], "lng": p["lng"],
            "distance": int(distance_km(lat, lng, p["lat"], p["lng"]) * 1000), "tagnames": [p["catename"]],
            "beentocounts": len(comments), "useful": len(comments),
            "proportion": "%d%%" % (100 * liked // len(comments)) if comments else "",
            "usefulcontent": latest.get("content", ""), "username": latest.get("username", ""),
            "usericon": latest.get("avatar", "")}
