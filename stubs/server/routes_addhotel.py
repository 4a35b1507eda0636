# Stand-in for the ride service's time estimate (api.uber.com v1/estimates/time), which the add
# hotel detail screen asks for the hotel it shows. The ride service itself (its cars and dispatch)
# is not rebuilt: a car is taken to wait at the centre of the seed city nearest the pick-up and
# to drive there at town speed. Loaded by server.py.

import json

from server import route, Raw, to_float, distance_km

TOWN_KMH = 30


@route("v1/estimates/time")
def uber_time_estimate(store, req):
    """Uber's own format (not the envelope): {"times": [{"display_name", "estimate": seconds}]}."""
    lat, lng = to_float(req.params.get("start_latitude")), to_float(req.params.get("start_longitude"))
    if lat is None or lng is None:
        return Raw(json.dumps({"code": "validation_failed", "times": []}).encode(), "application/json", 422)
    city = store.nearest_city(lat, lng)
    seconds = int(distance_km(lat, lng, city["lat"], city["lng"]) / TOWN_KMH * 3600)
    return Raw(json.dumps({"times": [{"display_name": "uberX", "estimate": seconds}]}).encode(), "application/json")
