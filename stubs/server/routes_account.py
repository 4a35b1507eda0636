# Stand-in server endpoints of the account area (login, SMS and mail codes, register, username check,
# bind phone or e-mail, area codes, SNS and web login, logout). Loaded by server.py.
"""The server stands in for the SMS and mail service too: each code or mail it "sends" is kept per
phone ("86-13800000001") or e-mail and written to its log (stderr), one line each:

    server: SMS to 86-13912345678: code 123456
    server: mail to ann@example.org: ...

Phones travel as "areacode-number" or as the number with a separate area_code; the area code is
kept without leading zeros or "+".
"""

import json
import random
import sys

from server import route, ApiError, Raw, ERR_PARAM, ERR_EXISTS, ERR_NOT_FOUND, user_json, kept

ERR_CODE = 20321          # wrong or expired security code
ERR_NAME_TAKEN = 20325    # an SNS login whose name is taken: the app asks for another name


def phone_key(area_code, number):
    area = str(area_code or "86").replace("+", "").lstrip("0") or "86"
    return "%s-%s" % (area, str(number).strip())


def split_mobile(mobile):
    """'86-139...' (or '0086-139...') -> '86-139...'; a bare number counts as China's (86)."""
    area, sep, number = str(mobile).strip().partition("-")
    return phone_key(area, number) if sep else phone_key("86", area)


def user_by_phone(store, key):
    return next((u for u in store.state["users"].values() if u.get("phone") == key), None)


def user_by_email(store, email):
    email = email.strip().lower()
    return next((u for u in store.state["users"].values() if email and u.get("email", "").lower() == email), None)


def user_by_name(store, name):
    name = name.strip().lower()
    return next((u for u in store.state["users"].values() if name and u["username"].lower() == name), None)


def send_code(store, key, kind="SMS"):
    """Makes a new code for the phone or e-mail, keeps it and 'sends' it (the server's log)."""
    code = "%06d" % random.randint(0, 999999)
    kept(store, "codes", {})[key] = code
    sys.stderr.write("server: %s to %s: code %s\n" % (kind, key, code))
    return code


def check_code(store, key, code):
    if not code or kept(store, "codes", {}).get(key) != str(code).strip():
        raise ApiError(ERR_CODE, "wrong security code")


def new_user(store, username, password="", email="", phone=""):
    uid = store.new_id()
    u = {"uid": uid, "username": username, "password": password, "email": email, "phone": phone,
         "avatar": "", "cover": "", "gender": 0, "title": "", "bind_phone": bool(phone)}
    store.state["users"][uid] = u
    return u


def login_reply(store, u):
    return user_json(store, u, store.issue_token(u["uid"]))


# ---------------------------------------------------------------- login

@route("site/user/check_username")
def check_username(store, req):
    """Whether a username may sign in by itself: "0" unknown, "1" the account has a phone or e-mail
    (sign in with that), "7" a username-only account (sign in, then bind a phone or e-mail)."""
    u = user_by_name(store, req.need("username"))
    if not u:
        return {"type": "0", "msg": "No account has this username"}
    if u.get("phone") or u.get("email"):
        return {"type": "1", "msg": "This account has a phone number or e-mail now: sign in with it"}
    return {"type": "7", "msg": ""}


@route("site/user/send_login_sms", mutates=True)
def send_login_sms(store, req):
    key = split_mobile(req.need("mobile"))
    if not user_by_phone(store, key):
        return {"type": "4", "msg": "This number is not registered yet"}
    send_code(store, key)
    return {"type": "1", "msg": "A code was sent to +" + key}


@route("site/user/sms_login", mutates=True)
def sms_login(store, req):
    key = split_mobile(req.need("mobile"))
    check_code(store, key, req.get("code"))
    u = user_by_phone(store, key)
    if not u:
        raise ApiError(ERR_NOT_FOUND, "This number is not registered yet")
    del store.state["codes"][key]
    return login_reply(store, u)


@route("site/user/oauth", mutates=True)
def oauth_login(store, req):
    """Login with a Weibo/WeChat/QQ account (the SNS sign-in itself is a stand-in): its first login
    makes an account named after it; a taken name is refused with 20325."""
    sns = "%s:%s" % (req.need("type"), req.need("sns_user_id"))
    return sns_login(store, sns, req.need("sns_username"))


def sns_login(store, sns, name):
    u = next((u for u in store.state["users"].values() if sns in u.get("sns", [])), None)
    if not u:
        if user_by_name(store, name):
            raise ApiError(ERR_NAME_TAKEN, "The name %s is taken: choose another one" % name)
        u = new_user(store, name)
        u["sns"] = [sns]
    return login_reply(store, u)


@route("login.php", mutates=True)
def web_login_page(store, req):
    """The Weibo/QQ sign-in page the login screen opens: a form for the account (the SNS page is a
    stand-in); sent with an account, the page's text is the login answer {status, info, data}."""
    action, account = req.need("action"), req.get("account").strip()
    if not account:
        page = ('<html><body><form method="get"><h1>%s sign-in</h1>'
                '<input type="hidden" name="action" value="%s"/>'
                '<input name="account"/><button>Sign in</button></form></body></html>' % (action, action))
        return Raw(page.encode("utf-8"), "text/html; charset=utf-8")
    try:
        answer = {"status": 1, "info": "", "data": sns_login(store, "%s:%s" % (action, account), account)}
    except ApiError as e:
        answer = {"status": e.status, "info": e.info, "data": None}
    page = "<html><body>%s</body></html>" % json.dumps(answer, ensure_ascii=False)
    return Raw(page.encode("utf-8"), "text/html; charset=utf-8")


@route("site/user/logout", mutates=True)
def user_logout(store, req):
    """Ends the session: the token is refused from now on."""
    req.require_user()
    del store.state["tokens"][req.token]
    return ""


# ---------------------------------------------------------------- register

@route("site/user/captcha")
def captcha(store, req):
    """The picture code asked before a register SMS: none is needed (empty)."""
    return {"captcha": ""}


@route("site/user/send_mobile_code", mutates=True)
def send_register_sms(store, req):
    key = phone_key(req.get("area_code"), req.need("mobile"))
    if user_by_phone(store, key):
        raise ApiError(ERR_EXISTS, "This number is registered already: sign in with it")
    send_code(store, key)
    return {"type": "1", "msg": "A code was sent to +" + key}


@route("site/user/check_mobile_code")
def check_register_code(store, req):
    """Type "1": the code is right and the number new; the app then asks for a username."""
    key = split_mobile(req.need("mobile"))
    check_code(store, key, req.get("code"))
    if user_by_phone(store, key):
        return {"type": "2", "msg": "This number is registered already: sign in with it"}
    return {"type": "1", "msg": ""}


@route("site/user/mobile_signup", mutates=True)
def mobile_signup(store, req):
    key = split_mobile(req.need("mobile"))
    check_code(store, key, req.get("code"))
    name = req.need("username").strip()
    if user_by_name(store, name):
        raise ApiError(ERR_EXISTS, "The username %s is taken" % name)
    del store.state["codes"][key]
    return login_reply(store, new_user(store, name, phone=key))


@route("site/user/send_register_email", mutates=True)
def send_register_email(store, req):
    """Registers an e-mail: the account and its password go out by mail (the server's log)."""
    email = req.need("email").strip()
    if "@" not in email:
        raise ApiError(ERR_PARAM, "bad e-mail address")
    if user_by_email(store, email):
        return {"type": "2", "msg": "This e-mail is registered already"}
    name = req.get("username").strip() or email.split("@")[0]
    base, n = name, 1
    while user_by_name(store, name):
        n += 1
        name = "%s%d" % (base, n)
    password = "%06d" % random.randint(0, 999999)
    new_user(store, name, password=password, email=email)
    sys.stderr.write("server: mail to %s: account %s, password %s\n" % (email, name, password))
    return {"type": "1", "msg": "A mail with your password was sent to " + email}


@route("site/user/mobile_code_list")
def mobile_code_list(store, req):
    """Countries with their area codes, by pinyin."""
    return sorted(store.seed["mobile_codes"], key=lambda c: c["pinyin"])


# ---------------------------------------------------------------- bind

def bind_phone_code(store, req):
    uid = req.require_user()
    key = phone_key(req.get("area_code"), req.need("mobile"))
    other = user_by_phone(store, key)
    if other and other["uid"] != uid:
        raise ApiError(ERR_EXISTS, "This number belongs to another account")
    return key, send_code(store, key)


def bind_phone(store, req):
    uid = req.require_user()
    key = phone_key(req.get("area_code"), req.need("mobile"))
    check_code(store, key, req.get("code"))
    other = user_by_phone(store, key)
    if other and other["uid"] != uid:
        raise ApiError(ERR_EXISTS, "This number belongs to another account")
    u = store.user(uid)
    u["phone"], u["bind_phone"] = key, True
    del store.state["codes"][key]
    return {"type": "1", "msg": "", "user_id": uid, "mobile_status": True}


@route("site/user/send_bind_mobile_code", mutates=True)
def send_bind_mobile_code(store, req):
    """The code comes back in the answer too: the bind screens check it there."""
    key, code = bind_phone_code(store, req)
    return {"type": "1", "msg": "A code was sent to +" + key, "code": code}


@route("site/user/bind_mobile", "api/user/account_security_update", mutates=True)
def bind_mobile(store, req):
    return bind_phone(store, req)


@route("api/user/bind_phone_active_code", mutates=True)
def bind_phone_active_code(store, req):
    key, _ = bind_phone_code(store, req)
    return {"type": "1", "msg": "A code was sent to +" + key}


@route("site/user/bind_email", mutates=True)
def bind_email(store, req):
    uid = req.require_user()
    email = req.need("email").strip()
    other = user_by_email(store, email)
    if other and other["uid"] != uid:
        return {"type": "2", "msg": "This e-mail belongs to another account"}
    store.user(uid)["email"] = email
    sys.stderr.write("server: mail to %s: it is now the e-mail of %s\n" % (email, store.user(uid)["username"]))
    return {"type": "1", "msg": "A confirmation mail was sent to " + email}
