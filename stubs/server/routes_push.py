# Stand-in server pages of the push area: the daily sign-in page that the app's sign-in screen
# (PlanSignInActivity) opens in its web view after the login cookie page. Loaded by server.py.
"""The sign-in page (plan/app/encourage) belongs to the user of the login cookie (planner_session)
that user/setuserlogincookie set. It speaks to the app through the planner:// links the app reads:

    planner://appInitPage?callback=..&snapshot_hill_name=..&snapshot_bg_color=r,g,b  (on load)
    planner://appRemiderStatus?remider_state=1|0&callback=..                           (reminder on, off)
    planner://appSignInSuccess                                                          (signed in)

Its sign-in button posts to plan/app/encourage/signin, which keeps one sign-in per user and day
(in the app's zone, GMT+8) and refuses a second one the same day; the page then opens the success
link. The hill of the page's picture is the one reached after as many days as the user signed in.
"""

import html
from datetime import datetime
from http.cookies import SimpleCookie

from server import route, ApiError, Raw, ERR_EXISTS, ERR_TOKEN_NOT_FOUND, PLAN_TZ, kept

HILLS = ["Foothill", "Pine Ridge", "Cloud Gate", "Jade Peak", "Summit"]
HILL_COLOR = "46,125,50"


def cookie_user(store, req):
    """The user of the login cookie, or None."""
    morsel = SimpleCookie(req.headers.get("Cookie", "")).get("planner_session")
    uid, _, token = (morsel.value if morsel else "").partition(":")
    return uid if uid and store.state["tokens"].get(token) == uid else None


def signed_days(store, uid):
    return kept(store, "sign_ins", {}).setdefault(uid, [])


def today():
    return datetime.now(PLAN_TZ).strftime("%Y-%m-%d")


@route("plan/app/encourage")
def encourage_page(store, req):
    uid = cookie_user(store, req)
    if not uid:
        body = "<h1>Daily sign-in</h1><p>Log in to sign in.</p>"
    else:
        days = signed_days(store, uid)
        hill = HILLS[min(len(days), len(HILLS) - 1)]
        init = "planner://appInitPage?callback=pageInit&snapshot_hill_name=%s&snapshot_bg_color=%s" % (
            hill.replace(" ", "%20"), HILL_COLOR)
        body = ("<h1>Daily sign-in</h1><p id=\"days\">%d days signed in, %s today. You are at %s.</p>"
                "<button id=\"signin\" onclick=\"signIn()\">Sign in</button>"
                "<a id=\"remind\" href=\"planner://appRemiderStatus?remider_state=1&callback=pageRemider\">Remind me</a>"
                "<a id=\"remind-off\" href=\"planner://appRemiderStatus?remider_state=0&callback=pageRemider\">No reminder</a>"
                "<script>"
                "function pageInit(s){document.getElementById('remind').textContent="
                "s.remider_state?'Reminder at '+s.remider_time:'Remind me';}"
                "function pageRemider(s){pageInit(s);}"
                "function signIn(){fetch('signin',{method:'POST',credentials:'include'}).then(function(r){return r.json();})"
                ".then(function(a){if(a.status==1){location.href=a.data.link;}});}"
                "location.href=%s;"
                "</script>") % (len(days), "signed in" if today() in days else "not signed in", html.escape(hill),
                                '"' + init + '"')
    page = "<html><head><title>Daily sign-in</title></head><body>%s</body></html>" % body
    return Raw(page.encode("utf-8"), "text/html; charset=utf-8")


@route("plan/app/encourage/signin", mutates=True)
def encourage_sign_in(store, req):
    uid = cookie_user(store, req)
    if not uid:
        raise ApiError(ERR_TOKEN_NOT_FOUND, "log in to sign in")
    days = signed_days(store, uid)
    if today() in days:
        raise ApiError(ERR_EXISTS, "already signed in today")
    days.append(today())
    return {"days": len(days), "link": "planner://appSignInSuccess"}
