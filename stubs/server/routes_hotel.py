# Stand-in server endpoints of the hotel and order (deal) modules: the hotel channel, destination
# search, the filtered hotel list, hotel detail, toplists, tag posts and likes, hotel orders, and the
# deals with their options, coupons, prices, orders and favourites. Loaded by server.py.
"""Hotel module paths (com.torbelio.android.hotel.http.HotelApi) and order module paths
(com.torbelio.android.order.http.OrderApi), relative to any host. The merged fetch (app/api/fetch in
server.py) calls these handlers by path. Seed: seed.json "hotels", "cities", "pois", "hotel_channel",
"hotel_module" (filter choices, tags, hotel orders) and "deals"; what users do (likes, claimed
coupons, favourites, orders) is kept in the state.
"""

import time
from datetime import datetime, timezone
from urllib.parse import unquote_plus

from routes_account import phone_key
from server import route, ApiError, to_int, to_float, page_of, distance_km, kept, ERR_PARAM, ERR_NOT_FOUND, ERR_FORBIDDEN, ERR_EXISTS

ERR_ALREADY_LIKED = 24614009


def module(store):
    return store.seed["hotel_module"]


def keyword_of(req, key="keyword"):
    """The app URL-encodes keywords itself before the HTTP layer encodes them again."""
    return unquote_plus(req.get(key)).strip()


def name_matches(keyword, *names):
    keyword = keyword.lower()
    return any(keyword in (n or "").lower() for n in names)


def nights_of(req):
    try:
        d1 = datetime.strptime(req.get("checkin"), "%Y-%m-%d")
        d2 = datetime.strptime(req.get("checkout"), "%Y-%m-%d")
        return max(1, (d2 - d1).days)
    except ValueError:
        return 1


def list_hotel(store, h, nights=1):
    """A hotel as the list rows read it (HotelSubItem): the stay's price from its cheapest supplier."""
    item = store.hotel_item(h)
    item["lon"] = h["lng"]
    item["pic_list"] = h.get("piclist", [])
    item["grade"] = str(h["grade"])
    item["price"] = str(min(to_int(s["price"]) for s in h["suppliers"]) * nights) if h["suppliers"] else str(h["price"])
    item["reason"] = h.get("description", "")
    item["static_suppliers"] = [dict(s, price=str(to_int(s["price"]) * nights)) for s in h["suppliers"]]
    return item


# ---------------------------------------------------------------- hotel channel

@route("app/config/get")
def hotel_config(store, req):
    return store.seed["hotel_channel"]["config"].get(req.need("key"), [])


@route("hotel/board")
def hotel_board(store, req):
    """Hotel selections (toplists) of a city, a country or a tag, with their hotels."""
    city_id, country_id, tag_id = req.get("city_id"), req.get("country_id"), req.get("tag_id")
    tag = next((t for t in module(store)["tags"] if t["id"] == tag_id), {"selection_ids": []})
    out = []
    for s in store.seed["hotel_channel"]["selections"]:
        city = store.cities.get(s["city_id"], {})
        if city_id and s["city_id"] != city_id or country_id and city.get("country_id") != country_id:
            continue
        if tag_id and s["id"] not in tag["selection_ids"]:
            continue
        hotels = [list_hotel(store, store.hotels[h]) for h in s["hotel_ids"] if h in store.hotels]
        out.append({"id": s["id"], "city_id": s["city_id"], "title": s["title"], "cover": s["cover"],
                    "hotel_count": len(hotels), "hotel_list": hotels,
                    "url": "https://m.planner.example/hotel/selection/%s" % s["id"]})
    return out


@route("hotel/hot_city")
def hotel_hot_city(store, req):
    """Cities with the most hotels (in country_id when given); is_hot tells whether city_id is among them."""
    count = to_int(req.get("count"), 6)
    country_id = req.get("country_id")
    counts = {}
    for h in store.hotels.values():
        if not country_id or h["country_id"] == country_id:
            counts[h["city_id"]] = counts.get(h["city_id"], 0) + 1
    ranked = sorted(counts, key=lambda c: (-counts[c], c))[:count]
    cities = [{"id": c, "city_id": c, "name": store.cities[c]["cn_name"], "cn_name": store.cities[c]["cn_name"],
               "en_name": store.cities[c]["en_name"], "country_id": store.cities[c]["country_id"],
               "pic": store.cities[c]["pic"], "hotel_count": counts[c]} for c in ranked]
    return {"is_hot": 1 if req.get("city_id") in ranked else 0, "list": cities}


def post_likes(store, post_id):
    return kept(store, "hotel_post_likes", {}).get(post_id, [])


def post_item(store, post, viewer=None):
    u = store.user(post["uid"]) or {}
    likes = post_likes(store, post["id"])
    item = {"id": post["id"], "title": post["title"], "content": post["content"], "cover": post["cover"],
            "like_count": post["like_count"] + len(likes), "is_liked": 1 if viewer in likes else 0,
            "ctime": post["ctime"], "is_top": post.get("is_top", 0),
            "city_id": post["city_id"], "hotel_id": post["hotel_id"], "uid": post["uid"],
            "username": u.get("username", ""), "avatar": u.get("avatar", ""),
            "share_url": "https://m.planner.example/hotel/post/%s" % post["id"]}
    if post["hotel_id"] in store.hotels:
        item["hotel"] = store.hotel_item(store.hotels[post["hotel_id"]])
    return item


@route("qyer/fugc/post/gethotelfeed")
def hotel_posts(store, req):
    """Posts about a city's or a hotel's stays; with_top=1 puts the top posts first."""
    city_id, hotel_id = req.get("city_id"), req.get("hotel_id")
    posts = [p for p in store.seed["hotel_channel"]["posts"]
             if (not city_id or p["city_id"] == city_id) and (not hotel_id or p["hotel_id"] == hotel_id)]
    if to_int(req.get("with_top"), 0) == 1:
        posts.sort(key=lambda p: (-p.get("is_top", 0), -p["ctime"]))
    else:
        posts.sort(key=lambda p: -p["ctime"])
    page = page_of(posts, to_int(req.get("page"), 1), to_int(req.get("count"), 10))
    return {"total": len(posts), "list": [post_item(store, p, req.uid) for p in page]}


@route("qyer/fugc/tag/detail")
def tag_posts(store, req):
    """The posts of a hotel tag, newest first."""
    tag = next((t for t in module(store)["tags"] if t["id"] == req.need("tag_id")), None)
    if not tag:
        raise ApiError(ERR_NOT_FOUND, "tag not found")
    posts = [p for p in store.seed["hotel_channel"]["posts"] if p["id"] in tag["post_ids"]]
    posts.sort(key=lambda p: -p["ctime"])
    page = page_of(posts, to_int(req.get("page"), 1), to_int(req.get("count"), 10))
    return {"id": tag["id"], "name": tag["name"], "total": len(posts), "list": [post_item(store, p, req.uid) for p in page]}


@route("qyer/fugc/post/like", mutates=True)
def post_like(store, req):
    """opt=1 likes a post, opt=0 takes the like back; liking twice is refused (24614009)."""
    uid = req.require_user()
    pid = req.need("pid")
    if not any(p["id"] == pid for p in store.seed["hotel_channel"]["posts"]):
        raise ApiError(ERR_NOT_FOUND, "post not found")
    likes = kept(store, "hotel_post_likes", {}).setdefault(pid, [])
    if req.get("opt") == "0":
        if uid in likes:
            likes.remove(uid)
    elif uid in likes:
        raise ApiError(ERR_ALREADY_LIKED, "already liked")
    else:
        likes.append(uid)
    post = next(p for p in store.seed["hotel_channel"]["posts"] if p["id"] == pid)
    return {"id": pid, "like_count": post["like_count"] + len(likes)}


@route("market/search_city")
def search_city_by_location(store, req):
    lat, lng = to_float(req.need("lat")), to_float(req.get("lng") or req.need("lon"))
    if lat is None or lng is None:
        raise ApiError(ERR_PARAM, "bad coordinates")
    c = store.nearest_city(lat, lng)
    return {"id": c["id"], "name": c["cn_name"], "cn_name": c["cn_name"], "en_name": c["en_name"],
            "country_id": c["country_id"], "isInternal": c["country_id"] == store.seed["home_country_id"]}


@route("hotel/activity")
def hotel_activity(store, req):
    return dict(store.seed["hotel_channel"]["activity"])


# ---------------------------------------------------------------- destination search

def place_of_city(store, c):
    country = store.countries.get(c["country_id"], {})
    return {"id": c["id"], "name": c["cn_name"], "type": "1", "city_id": c["id"], "city_name": c["cn_name"],
            "country_id": c["country_id"], "desc": "%s %s" % (c["en_name"], country.get("cn_name", "")),
            "is_internal": 1 if c["country_id"] == store.seed["home_country_id"] else 0}


def place_of_hotel(store, h):
    c = store.cities[h["city_id"]]
    return {"id": h["id"], "name": h["cn_name"], "type": "2", "city_id": c["id"], "city_name": c["cn_name"],
            "country_id": h["country_id"], "desc": "%s, %s" % (h["en_name"], c["cn_name"]),
            "is_internal": 1 if h["country_id"] == store.seed["home_country_id"] else 0}


@route("qyer/hotel/auto_complete")
def auto_complete(store, req):
    """Cities and hotels whose Chinese or English name holds the keyword; type=city (or city|country)
    limits it to cities; cities come first, then hotels, best graded first."""
    keyword = keyword_of(req)
    if not keyword:
        raise ApiError(ERR_PARAM, "missing parameter: keyword")
    kind = req.get("type")
    cities = [place_of_city(store, c) for c in store.cities.values() if name_matches(keyword, c["cn_name"], c["en_name"])]
    hotels = []
    if not kind:
        hotels = [place_of_hotel(store, h) for h in sorted(store.hotels.values(), key=lambda h: -h["grade"])
                  if name_matches(keyword, h["cn_name"], h["en_name"])]
    if kind or req.get("with_city") == "1" or not hotels:
        return (cities + hotels)[:to_int(req.get("count"), 10)]
    return hotels[:to_int(req.get("count"), 10)]


# ---------------------------------------------------------------- hotel list

def hotel_price(h):
    return min(to_int(s["price"]) for s in h["suppliers"]) if h["suppliers"] else to_int(h["price"])


def in_range(value, spec):
    """'5', '500-1000', '1000-' or '-500' (either end open); '1-2' for stars."""
    if "-" not in spec:
        return value == to_float(spec, -1)
    low, _, high = spec.partition("-")
    return (not low or value >= to_float(low, 0)) and (not high or value <= to_float(high, 0))


def filtered_hotels(store, req):
    """The hotels of the list conditions: city, keyword, star, price, a place of interest (within
    the seed's distance, nearest first) or a map area, sorted by orderby."""
    city_id, keyword = req.get("city_id"), keyword_of(req)
    hotels = [h for h in store.hotels.values()
              if (not city_id or h["city_id"] == city_id)
              and (not keyword or name_matches(keyword, h["cn_name"], h["en_name"], h["address"]))]
    if req.get("star"):
        hotels = [h for h in hotels if in_range(h["star"], req.get("star"))]
    if req.get("price"):
        hotels = [h for h in hotels if in_range(hotel_price(h), req.get("price"))]
    if req.get("start") or req.get("end"):
        hotels = [h for h in hotels if in_range(hotel_price(h), "%s-%s" % (req.get("start"), req.get("end")))]
    centre, radius = None, module(store)["poi_distance_km"]
    if req.get("poi_id"):
        poi = store.pois.get(req.get("poi_id"))
        if not poi:
            raise ApiError(ERR_NOT_FOUND, "place not found")
        centre = (poi["lat"], poi["lng"])
    elif req.get("distance") and req.get("lat"):
        centre, radius = (to_float(req.get("lat"), 0), to_float(req.get("lon"), 0)), to_int(req.get("distance")) / 1000.0
    order = req.get("orderby") or "recommend"
    if centre:
        hotels = [h for h in hotels if distance_km(centre[0], centre[1], h["lat"], h["lng"]) <= radius]
        hotels.sort(key=lambda h: distance_km(centre[0], centre[1], h["lat"], h["lng"]))
    if order == "grade" or order == "recommend" and not centre:
        hotels.sort(key=lambda h: (-h["grade"], -h["star"]))
    elif order == "price_asc":
        hotels.sort(key=hotel_price)
    elif order == "price_desc":
        hotels.sort(key=lambda h: -hotel_price(h))
    return hotels


@route("hotel/city_hotel_guide")
def city_hotel_guide(store, req):
    """A page of the hotels that meet the list conditions."""
    hotels = filtered_hotels(store, req)
    nights = nights_of(req)
    page = page_of(hotels, to_int(req.get("page"), 1), to_int(req.get("count"), 10))
    keyword = {"type": "hotel" if keyword_of(req) else "", "info": None}  # the Keyword bean: a name search matches hotels
    return {"keyword": keyword, "total": len(hotels), "list": [list_hotel(store, h, nights) for h in page]}


@route("qyer/hotel/city_special_list")
def nice_rooms(store, req):
    """The city's nice-room block: price-range choices and the best graded hotels of the chosen range."""
    city_id = req.get("city_id")
    filters = [dict(f, selected=(f["f_start"] == req.get("start") and f["f_end"] == req.get("end")))
               for f in module(store)["nice_room_filters"]]
    hotels = [h for h in store.hotels.values() if h["city_id"] == city_id
              and (not (req.get("start") or req.get("end")) or in_range(hotel_price(h), "%s-%s" % (req.get("start"), req.get("end"))))]
    hotels.sort(key=lambda h: -h["grade"])
    items = []
    for h in hotels[:4]:
        item = list_hotel(store, h, nights_of(req))
        item["url"] = h["suppliers"][0]["url"] if h["suppliers"] else ""
        items.append(item)
    city = store.cities.get(city_id, {})
    return {"title": "%s精选房" % city.get("cn_name", ""), "filters": filters, "hotellist": items}


@route("qyer/hotel/filters")
def hotel_filters(store, req):
    """The filter choices of a city's list: its places of interest, stars and prices, sort orders."""
    city_id = req.need("city_id")
    asked = req.get("filters", "pois,star_prices,orderby,has_brand").split(",")
    out = {}
    if "pois" in asked:
        out["pois"] = [{"id": p["id"], "name": p["cn_name"], "lat": p["lat"], "lng": p["lng"]}
                       for p in store.seed["pois"] if p["city_id"] == city_id]
    for key in ("star_prices", "orderby"):
        if key in asked:
            out[key] = module(store)["filters"][key]
    if "has_brand" in asked:
        out["has_brand"] = 0
    return out


@route("qyer/hotel/check_city")
def check_city(store, req):
    """The city of the list: its name and whether it is domestic (hotelType 0) or abroad (1)."""
    c = store.cities.get(req.need("city_id"))
    if not c:
        raise ApiError(ERR_NOT_FOUND, "city not found")
    return {"city_id": c["id"], "cityname": c["cn_name"],
            "hotelType": 0 if c["country_id"] == store.seed["home_country_id"] else 1}


@route("qyer/search/all")
def search_all_hotels(store, req):
    """The hotel tab of the search: hotels whose name, address or city matches the keyword."""
    keyword = keyword_of(req)
    if not keyword:
        raise ApiError(ERR_PARAM, "missing parameter: keyword")
    city = next((c for c in store.cities.values() if name_matches(keyword, c["cn_name"], c["en_name"])), None)
    hotels = [h for h in store.hotels.values()
              if name_matches(keyword, h["cn_name"], h["en_name"], h["address"]) or city and h["city_id"] == city["id"]]
    hotels.sort(key=lambda h: -h["grade"])
    page = page_of(hotels, to_int(req.get("page"), 1), to_int(req.get("count"), 10))
    out = {"total": len(hotels), "entry": [list_hotel(store, h) for h in page]}
    if city:
        out["keyword"] = {"type": "place", "info": {"id": city["id"], "cn_name": city["cn_name"],
                                                   "en_name": city["en_name"], "place_type": "city"}}
    else:
        out["keyword"] = {"type": "hotel", "info": None}
    return out


@route("qyer/hotel/booking_url_by_keyword")
def booking_url_by_keyword(store, req):
    """Booking pages of the city's hotels whose names match the keyword."""
    keyword, city_id = keyword_of(req, "keywords") or keyword_of(req), req.get("city_id")
    return [{"id": h["id"], "name": h["cn_name"], "booking_url": h["suppliers"][0]["url"]}
            for h in store.hotels.values()
            if (not city_id or h["city_id"] == city_id) and h["suppliers"] and name_matches(keyword, h["cn_name"], h["en_name"])]


@route("qyer/hotel/multi_price_list")
def hotel_multi_price(store, req):
    """Prices for the stay: each supplier's nightly price times the nights between checkin and checkout."""
    nights = nights_of(req)
    out = []
    for hid in [h for h in req.need("hotel_ids").split(",") if h]:
        h = store.hotels.get(hid.strip())
        if not h or not h["suppliers"]:
            continue
        sups = [dict(s, price=str(to_int(s["price"]) * nights), nights=nights) for s in h["suppliers"]]
        lowest = min(sups, key=lambda s: to_int(s["price"]))
        highest = max(sups, key=lambda s: to_int(s["price"]))
        out.append({"hotel_id": h["id"], "id": h["id"], "currency": h["currency"], "price": lowest["price"],
                    "url": lowest["url"], "suppliers": sups,
                    "price_spread": str(to_int(highest["price"]) - to_int(lowest["price"]))})
    return {"price_list": out}


# ---------------------------------------------------------------- hotel detail, toplists

def hotel_of(store, req, key):
    h = store.hotels.get(req.need(key))
    if not h:
        raise ApiError(ERR_NOT_FOUND, "hotel not found")
    return h


@route("qyer/hotel/detail_info")
def hotel_detail_info(store, req):
    h = hotel_of(store, req, "id")
    return {"id": h["id"], "cn_name": h["cn_name"], "en_name": h["en_name"], "cover": h["pic"],
            "description": h.get("description", ""), "phone": h.get("phone", ""), "address": h["address"],
            "lat": h["lat"], "lng": h["lng"], "grade": str(h["grade"]), "star": h["star"], "city_id": h["city_id"],
            "tag_list": h.get("tag_list", []), "brand": ""}


@route("qyer/hotel/selection/hotel_selection")
def hotel_selection_of_hotel(store, req):
    """The toplist the hotel is on, with its place there (display_no 1: show the place, hotel_sort)."""
    h = hotel_of(store, req, "hotel_id")
    for s in store.seed["hotel_channel"]["selections"]:
        if h["id"] in s["hotel_ids"]:
            c = store.cities.get(s["city_id"], {})
            return {"selection_info": {"selection_id": s["id"], "title": s["title"], "city_id": s["city_id"],
                                       "city_cnname": c.get("cn_name", ""), "display_no": 1,
                                       "hotel_sort": str(s["hotel_ids"].index(h["id"]) + 1)}}
    return {"selection_info": None}


@route("qyer/hotel/comment_list")
def hotel_comments(store, req):
    """The hotel's reviews, newest first."""
    h = hotel_of(store, req, "hotel_id")
    comments = sorted(h.get("comments", []), key=lambda c: -c["date"])
    page = page_of(comments, to_int(req.get("page"), 1), to_int(req.get("count"), 10))
    return {"total": len(comments), "list": [
        {"id": c["id"], "avatar": c.get("avatar", ""), "user_name": c["username"], "grade": c["star"],
         "comment_timestr": datetime.fromtimestamp(c["date"], timezone.utc).strftime("%Y-%m-%d"), "comment_content": c["content"],
         "comment_photos": [{"pic": p} for p in c.get("photos", [])]} for c in page]}


# ---------------------------------------------------------------- hotel orders

def hotel_order_info(store, order):
    h = store.hotels[order["hotel_id"]]
    nights = max(1, (datetime.strptime(order["checkout"], "%Y-%m-%d") - datetime.strptime(order["checkin"], "%Y-%m-%d")).days)
    supplier = next((s for s in h["suppliers"] if s["supplier"] == order["supplier"]), h["suppliers"][0])
    u = store.user(order["uid"]) or {}
    return {
        "order_id": order["id"], "status": order["status"], "submit_time": str(order["submit_time"]),
        "total_price": str(to_int(supplier["price"]) * nights * order["roomcount"]),
        "payment_method_txt": order.get("payment_method_txt", ""),
        "price_detail_url": "https://m.planner.example/hotel/order/%s/price" % order["id"],
        "invoice_url": "https://m.planner.example/hotel/order/%s/invoice" % order["id"],
        "resend_confirmation_url": "https://m.planner.example/hotel/order/%s/confirmation" % order["id"],
        "hotel_info": {"hotel_id": h["id"], "name": h["cn_name"], "cn_name": h["cn_name"], "en_name": h["en_name"],
                       "address": h["address"], "phone": h.get("phone", ""), "pic": h["pic"],
                       "lat": str(h["lat"]), "lon": str(h["lng"])},
        "hotel_order_info": {"hotel_id": h["id"], "isCancelable": 1 if order["status"] in (1, 2, 3) else 0,
                             "cancel_txt": order.get("cancel_txt", ""), "room": order["room"],
                             "roomcount": str(order["roomcount"]), "adultcount": str(len(order["tourists"])),
                             "bed": order.get("bed", ""), "breakfast": order.get("breakfast", ""),
                             "checkin": order["checkin"], "checkout": order["checkout"], "nights": str(nights)},
        "tourist": [[{"name": n}] for n in order["tourists"]],
        "question_list": module(store)["order_questions"],
        "user_message": {"common": {"common_phone": u.get("phone", ""), "common_email": u.get("email", "")}},
        "suppliers": [{"id": supplier["supplier"], "name": supplier["name"], "tel": h.get("phone", "")}],
    }


@route("qyer/hotel/order/info")
def hotel_order(store, req):
    """A hotel order of the caller."""
    uid = req.require_user()
    order = module(store)["hotel_orders"].get(req.need("order_id"))
    if not order:
        raise ApiError(ERR_NOT_FOUND, "order not found")
    if order["uid"] != uid:
        raise ApiError(ERR_FORBIDDEN, "not your order")
    return hotel_order_info(store, order)


# ---------------------------------------------------------------- deals

DEAL_PAGE = "https://m.deals.example/z/deal/%s"


def deal_of(store, deal_id):
    deal = next((d for d in store.seed["deals"] if d["id"] == deal_id), None)
    if not deal:
        raise ApiError(ERR_NOT_FOUND, "没有找到这个折扣")
    return deal


def leaves(options, parents=()):
    """Every bookable option of an option tree, with the options above it."""
    for o in options["list"]:
        if o.get("child"):
            yield from leaves(o["child"], parents + (o,))
        else:
            yield o, parents


def sold(store, pid):
    return sum(1 for o in kept(store, "deal_orders", {}).values() if o["pid"] == pid and o["status"] != 5)


def stock_of(store, option):
    return max(0, option["stock"] - sold(store, option["id"]))


def option_of(store, deal, pid):
    for o, parents in leaves(deal["options"]):
        if o["id"] == pid:
            return o, parents
    raise ApiError(ERR_NOT_FOUND, "没有这个商品")


def lowest(store, deal):
    """The cheapest option still in stock, with the options above it."""
    open_ones = [(o, p) for o, p in leaves(deal["options"]) if stock_of(store, o) > 0]
    return min(open_ones, key=lambda op: op[0]["price"]) if open_ones else (None, ())


def user_orders(store, uid, deal_id=None):
    return [o for o in kept(store, "deal_orders", {}).values()
            if o["uid"] == uid and (deal_id is None or o["cid"] == deal_id)]


def coupon_info(coupon):
    return {"batchno": coupon["batchno"], "coupon_price": str(coupon["coupon_price"]),
            "condition": "满%d可用" % coupon["min_total"], "effect_time": coupon["effect_time"]}


STATUS_TEXT = {1: "待支付", 2: "已支付", 5: "已取消"}


@route("lastminute/deal/detail")
def deal_detail(store, req):
    """A deal: its header, supplier, comment, coupons, phone numbers, and whether the caller can book
    it ("2"), has orders of it ("4", with the orders), or it is sold out ("1")."""
    deal = deal_of(store, req.need("id"))
    cheapest, _ = lowest(store, deal)
    orders = user_orders(store, req.uid, deal["id"]) if req.uid else []
    if orders:
        status, status_name = "4", "已购买"
    elif cheapest is None:
        status, status_name = "1", "已售罄"
    else:
        status, status_name = "2", "立即预订"
    sup = deal["supplier"]
    favored = req.uid in kept(store, "deal_favorites", {}).get(deal["id"], []) if req.uid else False
    price = min(o["price"] for o, _ in leaves(deal["options"]))
    return {
        "favored": favored,
        "order_status": {"order_final_status": status, "order_final_status_name": status_name,
                         "onsale": "在售" if cheapest else "停售", "is_on_sale": cheapest is not None,
                         "server_time": str(int(time.time())),
                         "order_info": ["订单%s %s ¥%s" % (o["id"], STATUS_TEXT.get(o["status"], ""), o["total"]) for o in orders],
                         "order_info_txt": ["你已购买%d单" % len(orders)] if orders else []},
        "head_info": {"id": deal["id"], "title": deal["title"], "pic": deal["pic"], "views": str(deal["views"]),
                      "app_url": DEAL_PAGE % deal["id"] + "/app", "recommend_url": DEAL_PAGE % deal["id"] + "/recommend",
                      "sale_count": str(deal["sale_count"] + len([o for o in kept(store, "deal_orders", {}).values() if o["cid"] == deal["id"]])),
                      "product_type_name": deal["product_type_name"], "price": str(price), "show_tag": deal["show_tag"]},
        "supplier": {"id": sup["id"], "catename": sup["catename"], "image": sup["image"], "type": "1",
                     "show_service_url": "https://m.deals.example/z/service/%s" % sup["id"],
                     "shop_url": "https://m.deals.example/z/shop/%s" % sup["id"],
                     "jyxk_url": "https://m.deals.example/z/licence/%s" % sup["id"]},
        "comment": dict(deal["comment"], more_url=DEAL_PAGE % deal["id"] + "/comments"),
        "inport_notice": {"content": deal.get("notice", ""), "url": ""},
        "app_excl": ([{"type": "coupon", "tag_name": "领券", "txt": "、".join("满%d减%d" % (c["min_total"], c["coupon_price"]) for c in deal["coupons"]),
                       "link": "lastminute://detail/coupon?lid=%s" % deal["id"], "coupon_list": [coupon_info(c) for c in deal["coupons"]]}]
                     if deal["coupons"] else []),
        "the_phone_num": [{"show": sup["phone"], "call": sup["phone"], "href": "tel:" + sup["phone"]}],
        "wxpay_avail": 0, "show_supplier_home": True,
    }


@route("lastminute/deal/low_price")
def deal_low_price(store, req):
    """The cheapest option in stock and the options above it."""
    deal = deal_of(store, req.need("id"))
    option, parents = lowest(store, deal)
    if option is None:
        return {"is_enable": 0, "msg": "已售罄", "lowtaginfo": None}
    return {"is_enable": 1, "msg": "最低价 ¥%d" % option["price"],
            "lowtaginfo": {"lowtagname": "最低¥%d起" % option["price"],
                           "product_info": {"id": option["id"], "title": option["title"]},
                           "parent_info": [{"id": p["id"], "title": p["title"]} for p in parents]}}


def favorite(store, req, add):
    uid = req.require_user()
    deal = deal_of(store, req.need("id"))
    fans = kept(store, "deal_favorites", {}).setdefault(deal["id"], [])
    if add and uid not in fans:
        fans.append(uid)
    if not add and uid in fans:
        fans.remove(uid)
    return {"id": deal["id"], "favored": add}


@route("lastminute/favorite/add", mutates=True)
def favorite_add(store, req):
    return favorite(store, req, True)


@route("lastminute/favorite/del", mutates=True)
def favorite_del(store, req):
    return favorite(store, req, False)


def find_coupon(store, batchno):
    for deal in store.seed["deals"]:
        for c in deal["coupons"]:
            if c["batchno"] == batchno:
                return deal, c
    raise ApiError(ERR_NOT_FOUND, "优惠券不存在")


@route("lastminute/coupon/bind", mutates=True)
def coupon_bind(store, req):
    """Claims a deal's coupon for the caller; a coupon is claimed once."""
    uid = req.require_user()
    deal, coupon = find_coupon(store, req.need("batchno"))
    mine = kept(store, "deal_coupons", {}).setdefault(uid, {})
    if coupon["batchno"] in mine:
        raise ApiError(ERR_EXISTS, "你已经领过这张券了")
    mine[coupon["batchno"]] = ""
    return {"batchno": coupon["batchno"], "cid": deal["id"]}


def usable_coupons(store, uid, deal, total):
    mine = kept(store, "deal_coupons", {}).get(uid, {}) if uid else {}
    return [c for c in deal["coupons"] if c["batchno"] in mine and not mine[c["batchno"]] and total >= c["min_total"]]


@route("lastminute/coupon/available")
def coupon_available(store, req):
    """The caller's unused coupons of the deal (whatever the price)."""
    uid = req.require_user()
    deal = deal_of(store, req.need("cid"))
    return [coupon_info(c) for c in usable_coupons(store, uid, deal, float("inf"))]


@route("lastminute/deal/products")
def deal_products(store, req):
    """The deal's option tree, each bookable option with the stock left."""
    deal = deal_of(store, req.need("id"))

    def level(options, depth):
        out = {"team_title": options["team_title"], "list": []}
        for o in options["list"]:
            item = {"id": o["id"], "title": o["title"], "level": depth}
            if o.get("child"):
                item["child"] = level(o["child"], depth + 1)
                item["is_disabled"] = 0 if any(stock_of(store, leaf) > 0 for leaf, _ in leaves(o["child"])) else 1
            else:
                left = stock_of(store, o)
                item.update({"price": str(o["price"]), "stock": left, "info": o.get("info", ""),
                             "book_days": o.get("book_days", 0), "is_disabled": 0 if left > 0 else 1})
            out["list"].append(item)
        return out
    return level(deal["options"], 1)


def priced(store, req, uid):
    """The order's price from the stored option, less the coupon when one is given."""
    deal = deal_of(store, req.need("cid"))
    option, parents = option_of(store, deal, req.need("pid"))
    total = option["price"]
    rows, coupon = [], None
    if req.get("coupon"):
        coupon = next((c for c in usable_coupons(store, uid, deal, total) if c["batchno"] == req.get("coupon")), None)
        if coupon is None:
            raise ApiError(ERR_PARAM, "优惠券不可用")
        rows.append({"id": "coupon_discount", "txt": "优惠券", "price": "-¥%d" % coupon["coupon_price"],
                     "price_num": "-%d" % coupon["coupon_price"]})
        total -= coupon["coupon_price"]
    title = " ".join([p["title"] for p in parents] + [option["title"]])
    price_info = {"buy": [{"id": option["id"], "txt": "%s x1" % title, "price": "¥%d" % option["price"], "price_num": str(option["price"])}],
                  "price": rows, "total": {"id": "total", "txt": "应付总额", "price": "¥%d" % total, "price_num": str(total)}}
    return deal, option, title, total, coupon, price_info


@route("lastminute/order/price_info")
def order_price_info(store, req):
    return priced(store, req, req.uid)[5]


@route("lastminute/order/product_fields")
def order_product_fields(store, req):
    """The order form of the chosen option: what is bought, its price, the caller's coupons and
    last contact, and the deal's rules."""
    deal, option, title, total, _, price_info = priced(store, req, req.uid)
    u = store.user(req.uid) if req.uid else None
    last = max(user_orders(store, req.uid), key=lambda o: o["submit_time"], default=None) if req.uid else None
    contact = None
    if last:
        contact = {"name": last["name"], "phone": last["phone"], "email": last["email"], "nation_code": last["nation_code"]}
    elif u:
        code, _, phone = u.get("phone", "").rpartition("-")
        contact = {"name": "", "phone": phone, "email": u.get("email", ""), "nation_code": code or "86"}
    coupons = usable_coupons(store, req.uid, deal, total)
    return {
        "coupon_total_price": "0", "coupon_info": {"count": len(coupons)}, "contact_info": contact,
        "special_instructions": deal["instructions"],
        "basic": {"title": deal["title"], "product_title": title, "date": req.get("date_begin"), "num": "1"},
        "product_field_ps": {"module_config": {"ps_tip": "如有特殊要求请留言"}},
        "user_data_url": "", "price_info": price_info,
        "lowest_price": str(lowest(store, deal)[0]["price"]) if lowest(store, deal)[0] else "0",
    }


@route("lastminute/order/submit", mutates=True)
def order_submit(store, req):
    """Keeps the order at the price of the stored option (less the coupon, which is used up). A
    guest is signed in by the phone's SMS code (the code the server sent to it)."""
    uid, new_user = req.uid, False
    name, phone = req.get("name").strip(), req.get("phone").strip()
    if not name:
        raise ApiError(ERR_PARAM, "请填写联系人姓名")
    if not phone:
        raise ApiError(ERR_PARAM, "请填写手机号")
    if not uid:
        if not req.get("verify_code") or req.get("verify_code") != kept(store, "codes", {}).get(phone_key(req.get("nation_code"), phone)):
            raise ApiError(ERR_PARAM, "验证码错误")
        u = store.find_user(phone)
        if not u:
            uid, new_user = store.new_id(), True
            store.state["users"][uid] = {"uid": uid, "username": "user" + phone[-4:], "password": "", "email": req.get("email"),
                                         "phone": "%s-%s" % (req.get("nation_code") or "86", phone), "avatar": "", "cover": "",
                                         "gender": 0, "title": "", "bind_phone": True}
        else:
            uid = u["uid"]
    deal, option, title, total, coupon, _ = priced(store, req, uid)
    if stock_of(store, option) <= 0:
        raise ApiError(ERR_PARAM, "库存不足")
    order_id = store.new_id()
    kept(store, "deal_orders", {})[order_id] = {
        "id": order_id, "uid": uid, "cid": deal["id"], "pid": option["id"], "title": deal["title"], "product_title": title,
        "date": req.get("date_begin"), "price": option["price"], "total": total,
        "coupon": coupon["batchno"] if coupon else "", "name": name, "phone": phone, "email": req.get("email"),
        "nation_code": req.get("nation_code") or "86", "message": req.get("message"), "status": 1,
        "submit_time": int(time.time())}
    if coupon:
        kept(store, "deal_coupons", {})[uid][coupon["batchno"]] = order_id
    out = {"id": order_id}
    if not req.uid:
        u = store.user(uid)
        token = store.issue_token(uid)
        out["access_token"] = token
        out["loginuserinfo"] = {"user_id": uid, "uid": uid, "username": u["username"], "avatar": u.get("avatar", ""),
                                "isnewautouser": 1 if new_user else 0}
    return out


@route("lastminute/order/detail")
def order_detail(store, req):
    """A deal order of the caller."""
    uid = req.require_user()
    order = kept(store, "deal_orders", {}).get(req.need("order_id"))
    if not order:
        raise ApiError(ERR_NOT_FOUND, "订单不存在")
    if order["uid"] != uid:
        raise ApiError(ERR_FORBIDDEN, "不是你的订单")
    return {"order_id": order["id"], "status": order["status"], "submit_time": str(order["submit_time"]),
            "total_price": str(order["total"]), "payment_method_txt": "",
            "tourist": [[{"name": order["name"]}]],
            "user_message": {"common": {"common_phone": order["phone"], "common_email": order["email"]}}}
