# Stand-in server endpoints of the plan's exports, the files the app opens in a browser: the PDF
# whose address plan/export/pdf hands over (the plan's title, days and events), the plan's Excel
# (its days) and the expense export (its expenses). Loaded by server.py; written from the stored plan
# with Debian's python3-reportlab and python3-xlsxwriter (the python3 running the server may be
# another build of Python 3.11, pyenv's, that does not look in Debian's dist-packages: it is added last).
import io
import sys
from datetime import datetime

try:
    import reportlab  # noqa: F401
except ImportError:
    sys.path.append("/usr/lib/python3/dist-packages")
import xlsxwriter
from reportlab.pdfbase import pdfmetrics
from reportlab.pdfbase.cidfonts import UnicodeCIDFont
from reportlab.pdfgen import canvas

from routes_detail import day_json
from routes_toolbox import cost_list, cost_plan
from server import route, Raw, ApiError, kept, to_int, visible_plan, PLAN_TZ, ERR_NOT_FOUND

# a font every PDF reader has for Chinese (not embedded)
FONT = "STSong-Light"
pdfmetrics.registerFont(UnicodeCIDFont(FONT))
XLSX = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
# the cost screen's category names (Cost.getCategoryName)
CATEGORIES = {1: "交通", 3: "酒店", 32: "景点", 78: "美食", 147: "购物", 148: "活动", 1000: "折扣"}


def plan_days(store, plan):
    """Each day as (day number, date or "", cities, event names)."""
    start = to_int(plan.get("start_time"))
    for i, day in enumerate(plan["days"]):
        d = day_json(store, plan, day)
        date = datetime.fromtimestamp(start + i * 86400, PLAN_TZ).strftime("%Y-%m-%d") if start else ""
        yield (i + 1, date, " > ".join(c["cn_name"] for c in d["citys"]),
               [e["cn_name"] or e.get("poi_name", "") for e in d["events"]])


def attachment(req, body, ctype, name):
    req.out_headers.append(("Content-Disposition", 'attachment; filename="%s"' % name))
    return Raw(body, ctype)


def xlsx(req, name, header, rows):
    out = io.BytesIO()
    book = xlsxwriter.Workbook(out, {"in_memory": True})
    sheet = book.add_worksheet()
    for r, row in enumerate([header] + rows):
        sheet.write_row(r, 0, row)
    book.close()
    return attachment(req, out.getvalue(), XLSX, name)


@route("plan/export/file.pdf")
def plan_pdf(store, req):
    """The PDF whose key plan/export/pdf handed over (routes_detail.py), written from the plan as it is now."""
    plan_id = kept(store, "pdf_exports", {}).get(req.need("key"))
    if not plan_id or plan_id not in store.state["plans"]:
        raise ApiError(ERR_NOT_FOUND, "no such export")
    plan = store.state["plans"][plan_id]
    out = io.BytesIO()
    pdf = canvas.Canvas(out, pageCompression=0)
    pdf.setTitle(plan["planner_name"])
    y = 800
    for size, x, text in [(18, 50, plan["planner_name"])] + [
            line for n, date, cities, events in plan_days(store, plan)
            for line in [(13, 50, " ".join(s for s in ("D%d" % n, date, cities) if s))] + [(11, 70, e) for e in events]]:
        if y < 50:
            pdf.showPage()
            y = 800
        pdf.setFont(FONT, size)
        pdf.drawString(x, y, text)
        y -= size + 8
    pdf.save()
    return attachment(req, out.getvalue(), "application/pdf", "plan-%s.pdf" % plan_id)


@route("plan/export/excel")
def plan_excel(store, req):
    plan, _ = visible_plan(store, req, req.need("plan_id"))
    rows = [[n, date, cities, " > ".join(events)] for n, date, cities, events in plan_days(store, plan)]
    return xlsx(req, "plan-%s.xlsx" % plan["id"], ["天", "日期", "城市", "行程"], rows)


@route("plan/cost/export")
def cost_export(store, req):
    plan = cost_plan(store, req, editing=False)
    rows = [[c["title"], CATEGORIES.get(c["type"], "其他"), c["spend"] * c["counts"], c["currency"],
             (c["payer"] or {}).get("username", ""),
             ", ".join("%s %g" % (m["username"], m["spend"]) for m in c["members"])] for c in cost_list(store, plan)]
    return xlsx(req, "cost-%s.xlsx" % plan["id"], ["项目", "分类", "金额", "货币", "付款人", "分摊"], rows)
