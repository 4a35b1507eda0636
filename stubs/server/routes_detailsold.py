# Stand-in server endpoints of the older place detail's tabs (activity/common PoiDetail*Fragment).
# Loaded by server.py; part of the stand-in in stubs/server.
"""The deals tab asks plan/lastminute/list_poi {id}: the deals sold in the place's city (seed.json
`deals`, most sold first) and the page that lists them all. The other tabs read plan/place/detail,
plan/score/detail and plan/poi/update, answered by routes_details.py."""

from server import route, ApiError, ERR_NOT_FOUND


@route("plan/lastminute/list_poi")
def place_deals(store, req):
    poi_id = req.need("id")
    poi = store.pois.get(poi_id)
    if not poi:
        raise ApiError(ERR_NOT_FOUND, "place not found")
    found = [d for d in store.seed["deals"] if poi["city_id"] in d["city_ids"]]
    found.sort(key=lambda d: -d["sale_count"])
    return {"list": [{"id": d["id"], "title": d["title"], "views": d["views"], "pic": d["pic"],
                      "buy_price": str(d["buy_price"]), "list_price": str(d["list_price"])} for d in found],
            "url": "https://m.deals.example/z/place/%s" % poi_id}
