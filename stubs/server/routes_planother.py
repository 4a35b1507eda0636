# Stand-in server endpoints of someone else's plan in the older plan screens (loaded by server.py):
# the plan with a page of its days, and the plan with all its days for its map.
"""Both answer from the stored plans: a public plan, or one the caller is a member of, in the
SimplePlan shape (plan_id, img, format_date, usericon, end_time in seconds)."""

from routes_detail import day_json
from server import route, to_int, page_of, visible_plan


def simple_plan(store, plan, viewer, days):
    out = store.plan_summary(plan, viewer)
    start = to_int(out.get("start_time"))
    out.update({"plan_id": out["id"], "img": out.get("cover", ""), "format_date": out.get("start_time_format", ""),
                "usericon": out.get("shared_authorinfo", {}).get("avatar", ""),
                "end_time": start + max(0, len(plan["days"]) - 1) * 86400 if start else 0})
    out["oneday_list"] = [day_json(store, plan, d) for d in days]
    return out


@route("plan/route/someone")
def someone_plan(store, req):
    """The plan (planid) with its days of the page (page, limit days a page)."""
    plan, viewer = visible_plan(store, req, req.need("planid"))
    days = page_of(plan["days"], to_int(req.get("page"), 1), to_int(req.get("limit"), 5))
    return simple_plan(store, plan, viewer, days)


@route("plan/route/someone_mapdata")
def someone_plan_map(store, req):
    """The plan (planid) with all its days, their cities and events, for the map."""
    plan, viewer = visible_plan(store, req, req.need("planid"))
    return simple_plan(store, plan, viewer, plan["days"])
