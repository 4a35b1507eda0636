# Stand-in server endpoints of the plan's toolbox: expenses, packing list, ask, guides,
# partners and fans, meet profiles. Loaded by server.py; computed from the stored plans and seed.json.
import time
from datetime import datetime

from server import (route, ApiError, to_int, to_float, page_of, plan_for, PLAN_TZ, ERR_FORBIDDEN, ERR_PARAM,
                    ERR_NOT_FOUND, ERR_NO_PERMISSION, is_member, can_edit, owned_plan, touch, json_param)


def members_of(plan):
    """The plan's owner and its partners, owner first."""
    owner = [plan["owner"]] if not str(plan["owner"]).startswith("device:") else []
    return owner + [m["uid"] for m in plan.get("partners", [])]


def plan_user(store, uid):
    fans = store.seed.get("fans", {})
    return dict(store.plan_user(uid), email=(store.user(uid) or {}).get("email", ""),
                plannum=len(store.plans_of(str(uid))), fansnum=len(fans.get(str(uid), [])))


def list_param(req, key):
    """A JSON list parameter; one not sent (or not a list) is empty."""
    value = json_param(req, key, [])
    return value if isinstance(value, list) else []


# ---------------------------------------------------------------- expenses

def cost_out(store, plan, c):
    days = plan["days"]
    index = next((i for i, d in enumerate(days) if d["id"] == c["oneday_id"]), 0)
    start = to_int(plan.get("start_time"))
    members = []
    for m in c["members"]:
        u = store.user(m["uid"]) or {}
        members.append({"uid": m["uid"], "username": u.get("username", ""), "usericon": u.get("avatar", ""),
                        "spend": m["spend"], "currency": c["currency"], "isselect": 1})
    return {"id": c["id"], "plan_id": plan["id"], "spend": c["spend"], "counts": c["counts"], "currency": c["currency"],
            "pay_mode": c["pay_mode"], "type": c["type"], "title": c["title"], "message": c["message"],
            "piclist": list(c.get("piclist", [])), "oneday_id": c["oneday_id"], "day": index + 1,
            "format_date": datetime.fromtimestamp(start + index * 86400, PLAN_TZ).strftime("%Y-%m-%d") if start else "",
            "isupdatetype": 1, "members": members,
            "payer": plan_user(store, c["payer_uid"]) if c.get("payer_uid") else None}


def cost_list(store, plan):
    order = {d["id"]: i for i, d in enumerate(plan["days"])}
    costs = sorted(plan.get("costs", []), key=lambda c: (order.get(c["oneday_id"], 0), to_int(c["id"])))
    return [cost_out(store, plan, c) for c in costs]


def cost_plan(store, req, editing=True):
    owner = req.owner()
    plan = plan_for(store, req.need("plan_id"))
    if not is_member(plan, owner):
        raise ApiError(ERR_FORBIDDEN, "not a member of this plan")
    if editing and not can_edit(plan, owner):
        raise ApiError(ERR_NO_PERMISSION, "read-only partners cannot change expenses")
    return plan


@route("plan/budget/list")
def budget_list(store, req):
    return cost_list(store, cost_plan(store, req, editing=False))


@route("plan/budget/members")
def budget_members(store, req):
    """The plan's members; for an expense, those sharing it are selected (a new one selects all)."""
    plan = cost_plan(store, req, editing=False)
    cost = next((c for c in plan.get("costs", []) if c["id"] == req.get("budget_id")), None)
    out = []
    for uid in members_of(plan):
        share = next((m for m in cost["members"] if m["uid"] == uid), None) if cost else None
        u = store.user(uid) or {}
        out.append({"uid": uid, "username": u.get("username", ""), "usericon": u.get("avatar", ""),
                    "spend": share["spend"] if share else 0, "currency": cost["currency"] if cost else "",
                    "isselect": 1 if share or not cost else 0})
    return out


def save_cost(store, req, cost):
    plan = cost_plan(store, req)
    spend, counts = to_float(req.get("spend"), 0.0), to_int(req.get("counts"), 0)
    if spend <= 0 or counts <= 0:
        raise ApiError(ERR_PARAM, "an expense needs an amount and a count")
    day_ids = [d["id"] for d in plan["days"]]
    oneday_id = req.get("oneday_id") if req.get("oneday_id") in day_ids else (day_ids[0] if day_ids else "")
    payer = req.get("payer_uid")
    if payer and payer not in members_of(plan):
        raise ApiError(ERR_PARAM, "the payer is not a member of this plan")
    shares = [{"uid": str(m.get("uid")), "spend": to_float(m.get("spend"), 0.0)}
              for m in list_param(req, "members") if to_int(m.get("isselect"), 1) == 1 and str(m.get("uid")) in members_of(plan)]
    if cost is None:
        cost = {"id": store.new_id(), "piclist": []}
        plan.setdefault("costs", []).append(cost)
    removed = [p for p in req.get("delpictures").split(",") if p]
    cost["piclist"] = [p for p in cost.get("piclist", []) if p not in removed] + [p for p in req.get("addpictures").split(",") if p]
    cost.update({"oneday_id": oneday_id, "title": req.get("title"), "spend": spend, "counts": counts,
                 "currency": req.get("currency") or "CNY", "pay_mode": to_int(req.get("pay_mode"), 1),
                 "type": to_int(req.get("sub_type"), 0), "message": req.get("message"), "members": shares,
                 "payer_uid": payer})
    touch(plan)
    return cost_list(store, plan)


@route("plan/budget/add", mutates=True)
def budget_add(store, req):
    return save_cost(store, req, None)


def find_cost(plan, cost_id):
    cost = next((c for c in plan.get("costs", []) if c["id"] == cost_id), None)
    if not cost:
        raise ApiError(ERR_NOT_FOUND, "expense not found")
    return cost


@route("plan/budget/edit", mutates=True)
def budget_edit(store, req):
    plan = plan_for(store, req.need("plan_id"))
    return save_cost(store, req, find_cost(plan, req.need("id")))


@route("plan/budget/del", mutates=True)
def budget_del(store, req):
    plan = cost_plan(store, req)
    cost = find_cost(plan, req.need("id"))
    plan["costs"].remove(cost)
    return cost_list(store, plan)


@route("plan/budget/del_members", mutates=True)
def budget_del_member(store, req):
    """Takes one member's share out of an expense; an expense with no share left goes."""
    plan = cost_plan(store, req)
    cost = find_cost(plan, req.need("budget_id"))
    uid = req.need("uid")
    cost["members"] = [m for m in cost["members"] if m["uid"] != uid]
    if not cost["members"]:
        plan["costs"].remove(cost)
    return cost_list(store, plan)


# ---------------------------------------------------------------- packing list

@route("plan/list/list")
def packing_list(store, req):
    """The plan's packing list; a plan with none yet gets the seed's starter list."""
    plan = plan_for(store, req.need("plan_id"))
    req.owner()
    if "packing_utime" not in plan:
        return {"listutime": 0, "list": store.seed["packing_default"]}
    return {"listutime": plan["packing_utime"], "list": plan["packing"]}


@route("plan/list/refresh", mutates=True)
def packing_refresh(store, req):
    """Keeps the list the app sends; items marked deleted (status 2) are dropped."""
    plan = plan_for(store, req.need("plan_id"))
    req.owner()
    cates = []
    for cate in list_param(req, "list"):
        items = [i for i in cate.get("child") or [] if str(i.get("status")) != "2"]
        cates.append({"id": str(cate.get("id") or store.new_id()), "name": cate.get("name", ""),
                      "child": [{"id": str(i.get("id") or store.new_id()), "name": i.get("name", ""),
                                 "ischeck": str(i.get("ischeck") or "0"), "status": str(i.get("status") or "1")} for i in items]})
    plan["packing"] = cates
    plan["packing_utime"] = int(time.time())
    return {"listutime": plan["packing_utime"]}


# ---------------------------------------------------------------- partners and fans

@route("plan/partner/list")
def partner_list(store, req):
    req.require_user()
    plan = plan_for(store, req.need("plan_id"))
    return [{"id": m["uid"], "type": 0, "auth_type": to_int(m.get("auth_type"), 1), "user": plan_user(store, m["uid"])}
            for m in plan.get("partners", [])]


def own_plan(store, req):
    req.require_user()
    return owned_plan(store, req, req.need("plan_id"), "change its partners")


@route("plan/partner/edit", mutates=True)
def partner_edit(store, req):
    plan = own_plan(store, req)
    m = next((m for m in plan.get("partners", []) if m["uid"] == req.need("partner_uid")), None)
    if not m:
        raise ApiError(ERR_NOT_FOUND, "not a partner of this plan")
    m["auth_type"] = 2 if to_int(req.get("auth_type")) == 2 else 1
    return m["uid"]


@route("plan/partner/delete", mutates=True)
def partner_delete(store, req):
    plan = own_plan(store, req)
    uid = req.need("partner_uid")
    if not any(m["uid"] == uid for m in plan.get("partners", [])):
        raise ApiError(ERR_NOT_FOUND, "not a partner of this plan")
    plan["partners"] = [m for m in plan["partners"] if m["uid"] != uid]
    store.notify(uid, "partner", "You were removed from the plan %s" % plan["planner_name"], plan["id"])
    return ""  # the app reads no data here (a String on one screen, a NoteResponse on the other)


@route("plan/friend/fans")
def friend_fans(store, req):
    uid = req.require_user()
    return {"list": [plan_user(store, f) for f in store.seed.get("fans", {}).get(uid, []) if store.user(f)]}


# ---------------------------------------------------------------- ask

def question_out(store, q):
    """Question as the ask lists read it; renum counts its answers."""
    u = store.user(str(q["uid"])) or {}
    t = datetime.fromtimestamp(q["addtime"], PLAN_TZ).strftime("%Y-%m-%d")
    return {"id": q["id"], "uid": q["uid"], "title": q["title"], "content": q["content"], "addtime": q["addtime"],
            "addtime_format": t, "time_format": t, "renum": len(q.get("answers", [])),
            "username": u.get("username", ""), "avatar": u.get("avatar", ""), "url": q["url"]}


def question_page(store, req, questions):
    page = page_of(questions, to_int(req.get("page"), 1), to_int(req.get("limit"), 20))
    return {"list": [question_out(store, q) for q in page]}


def newest_first(questions):
    return sorted(questions, key=lambda q: -q["addtime"])


@route("plan/ask/relation")
def ask_relation(store, req):
    """Questions about the places of the plan, newest first (the seed's questions with their answers)."""
    plan = plan_for(store, req.need("plan_id"))
    cities = {c["id"] for c in store.plan_cities(plan)}
    countries = {store.cities[c]["country_id"] for c in cities if c in store.cities}
    return question_page(store, req, newest_first(q for q in store.seed["questions"]
                                                  if q.get("city_id") in cities or q.get("country_id") in countries))


@route("plan/ask/hot")
def ask_hot(store, req):
    qs = sorted(store.seed["questions"], key=lambda q: (-len(q.get("answers", [])), -q["addtime"]))
    return question_page(store, req, qs)


@route("plan/ask/my")
def ask_my(store, req):
    uid = req.require_user()
    return question_page(store, req, newest_first(q for q in store.seed["questions"] if str(q["uid"]) == uid))


@route("plan/ask/myanswer")
def ask_my_answer(store, req):
    uid = req.require_user()
    return question_page(store, req, newest_first(q for q in store.seed["questions"]
                                                  if any(a["uid"] == uid for a in q.get("answers", []))))


@route("plan/ask/attention")
def ask_followed(store, req):
    uid = req.require_user()
    return question_page(store, req, newest_first(q for q in store.seed["questions"] if uid in q.get("followers", [])))


# ---------------------------------------------------------------- guides

@route("plan/guide/lists")
def guide_lists(store, req):
    """The guides of each country of the plan (country_ids, comma separated)."""
    out = []
    for cid in [c for c in req.get("country_ids").split(",") if c]:
        guides = [g for g in store.seed["guides"] if g["country_id"] == cid]
        if guides and cid in store.countries:
            out.append({"country_id": cid, "country_name": store.countries[cid]["cn_name"], "total": len(guides),
                        "list": [{"id": g["id"], "cn_name": g["cn_name"], "en_name": g["en_name"], "cover": g["cover"]} for g in guides]})
    return out


@route("plan/guide/catalogue")
def guide_catalogue(store, req):
    guide = next((g for g in store.seed["guides"] if g["id"] == req.need("id")), None)
    if not guide:
        raise ApiError(ERR_NOT_FOUND, "guide not found")
    base = "https://m.travel-guide.example/guide/%s/" % guide["id"]

    def chapter(c):
        child = [chapter(x) for x in c.get("child", [])]
        return {"name": c["name"], "url": base + c["page"], "haschild": 1 if child else 0, "child": child}
    return [chapter(c) for c in guide["catalogue"]]


# ---------------------------------------------------------------- meet

def meet_of(store, uid):
    return (store.user(uid) or {}).get("meet") or {}


def meet_user(store, uid):
    u, meet = store.user(uid), meet_of(store, uid)
    return {"uid": u["uid"], "userName": u["username"], "email": u.get("email", ""), "gender": meet.get("gender", u.get("gender", 0)),
            "avatar": u.get("avatar", ""), "cover": u.get("cover", ""), "title": u.get("title", ""), "imUserId": "im" + u["uid"],
            "age": meet.get("age", 0), "birthday": meet.get("birthday", ""), "contact": meet.get("contact", ""),
            "permanent_city_id": meet.get("permanent_city_id", ""), "permanent_city_name": meet.get("permanent_city_name", ""),
            "tags": meet.get("tags", []), "countries": meet.get("countries", [])}


def plan_city_ids(store, uid):
    return {c["id"] for p in store.plans_of(uid) for c in store.plan_cities(p)}


@route("plan/meet/partnerscount")
def meet_partners_count(store, req):
    """hasinfo: the user has a meet profile; count: other travellers with a profile going where this plan goes."""
    uid = req.require_user()
    cities = {c["id"] for c in store.plan_cities(plan_for(store, req.need("plan_id")))}
    others = [u for u in store.state["users"].values() if u["uid"] != uid and u.get("meet") and plan_city_ids(store, u["uid"]) & cities]
    return {"hasinfo": 1 if meet_of(store, uid) else 0, "count": len(others)}


@route("plan/meet/detail")
def meet_detail(store, req):
    uid = req.require_user()
    other = req.get("uid") or uid
    if not store.user(other):
        raise ApiError(ERR_NOT_FOUND, "user not found")
    return meet_user(store, other)


@route("plan/meet/save", mutates=True)
def meet_save(store, req):
    uid = req.require_user()
    meet = store.user(uid).setdefault("meet", {})
    meet.update({"gender": to_int(req.get("gender")), "age": to_int(req.get("age")), "contact": req.get("contact"),
                 "birthday": req.get("birthday"), "permanent_city_id": req.get("permanent_city_id"),
                 "permanent_city_name": req.get("permanent_city_name"),
                 "tags": list_param(req, "tags"), "countries": list_param(req, "countries")})
    return meet_user(store, uid)


@route("plan/meet/lists")
def meet_lists(store, req):
    """Travellers with a meet profile (not the caller), filtered by gender and age ('min-max')."""
    uid = req.require_user()
    low, _, high = req.get("age").partition("-")
    out = []
    for u in store.state["users"].values():
        meet = u.get("meet")
        if u["uid"] == uid or not meet:
            continue
        if req.get("gender") and to_int(req.get("gender")) != meet.get("gender"):
            continue
        if low and not to_int(low) <= meet.get("age", 0) <= to_int(high or 200):
            continue
        cities = plan_city_ids(store, u["uid"])
        out.append({"meet_uid": u["uid"], "username": u["username"], "avatar": u.get("avatar", ""), "gender": meet.get("gender", 0),
                    "age": meet.get("age", 0), "permanent_city_name": meet.get("permanent_city_name", ""), "tags": meet.get("tags", []),
                    "content": [store.cities[c]["cn_name"] for c in sorted(cities) if c in store.cities],
                    "citys_count": str(len(cities)), "countrys_count": str(len(meet.get("countries", []))),
                    "pois_count": str(sum(len(d["events"]) for p in store.plans_of(u["uid"]) for d in p["days"]))})
    return page_of(out, to_int(req.get("page"), 1), to_int(req.get("limit"), 20))


@route("api/user/edit", mutates=True)
def user_edit(store, req):
    """Changes the user's name (data={"username": ...}); a name another user has is refused."""
    uid = req.require_user()
    data = json_param(req, "data")
    name = str(data.get("username", "")).strip()
    if not name:
        raise ApiError(ERR_PARAM, "missing username")
    other = store.find_user(name)
    if other and other["uid"] != uid:
        raise ApiError(ERR_FORBIDDEN, "this name is taken")
    u = store.user(uid)
    u["username"] = name
    return {"access_token": req.token, "user_id": uid, "uid": uid, "username": name, "avatar": u.get("avatar", ""),
            "gender": u.get("gender", 0), "title": u.get("title", ""), "cover": u.get("cover", "")}
