# Stand-in server endpoints of the plan's own tool list (the older toolbox's add-a-tool screen):
# the seed's tools, split into those the plan's toolbox holds and those it does not yet.
# Loaded by server.py; computed from the stored plan and seed.json's "tools".
from server import route, ApiError, ERR_NOT_FOUND, ERR_EXISTS, visible_plan, editable_plan, touch


def tool_list(store, plan):
    """The plan's tools: bind (held, in the order added) and unbind (the rest, in seed order)."""
    tools = {t["id"]: t for t in store.seed["tools"]}
    bound = plan.get("tools", [])
    return {"plan_id": plan["id"], "bind": [tools[i] for i in bound if i in tools],
            "unbind": [t for t in store.seed["tools"] if t["id"] not in bound]}


@route("plan/tool/list")
def plan_tools(store, req):
    plan, _ = visible_plan(store, req, req.need("plan_id"))
    return tool_list(store, plan)


@route("plan/tool/unbind", mutates=True)
def bind_tool(store, req):
    """Adds one of the plan's unbound tools to its toolbox; answers the new list."""
    plan = editable_plan(store, req, req.need("plan_id"))
    tool_id = str(req.need("tool_id"))
    if tool_id not in {t["id"] for t in store.seed["tools"]}:
        raise ApiError(ERR_NOT_FOUND, "tool not found")
    if tool_id in plan.get("tools", []):
        raise ApiError(ERR_EXISTS, "the toolbox holds this tool already")
    plan.setdefault("tools", []).append(tool_id)
    touch(plan)
    return tool_list(store, plan)
