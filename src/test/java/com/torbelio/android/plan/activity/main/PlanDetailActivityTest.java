/*
 * Robolectric tests of the plan detail screen for the two sample plans: its day rows, the
 * insurance offer, the ad row, the bottom tabs and the toolbar menu. Each test builds the activity
 * from PlanScreens.open, then runs the main looper until the server's answers have filled the
 * screen. The export test follows a menu item through its confirm dialog to the intent the app
 * starts. It then fetches that address from StandInServer and reads the file: the PDF's text
 * through pdfText, the sheet through StandInServer.sheetText. The private helpers lay out the list
 * and read one TextView of a given row.
 */
package com.torbelio.android.plan.activity.main;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_16BE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import java.io.ByteArrayOutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.torbelio.android.plan.MainLooper;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;
import com.torbelio.android.plan.activity.common.WebBrowserActivity;
import com.torbelio.android.plan.adapter.main.PlanPreviewAdapter2;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Plan detail, opened from a My plans row. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class PlanDetailActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void showsTheServersDaysItsAdTheInsuranceOfferAndItsTabs() {
        PlanDetailActivity detail = Robolectric.buildActivity(PlanDetailActivity.class, PlanScreens.open("东京京都5日")).setup().get();
        RecyclerView days = detail.findViewById(R.id.recyclerview);
        // five days, the add row and the ad row
        MainLooper.runUntil(() -> days.getAdapter() != null && days.getAdapter().getItemCount() == 7);
        layOut(days);
        assertEquals("东京 > 京都", text(days, 2, R.id.tvPlanCity));
        // The day line joins the day's events with >, in the day's order.
        assertEquals("Shinkansen Tokyo - Kyoto>清水寺>京都祇园町家", text(days, 2, R.id.tvDayInfo));

        // The offer dialog appears on its own after loading, so the test waits for any dialog
        // before reading its title.
        MainLooper.runUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("Japan travel insurance", ((TextView) offer.findViewById(R.id.tvTitle)).getText().toString());

        View ad = days.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.ivAd);
        // The ad image becomes visible later than its row, so the click waits for it.
        MainLooper.runUntil(() -> ad.getVisibility() == View.VISIBLE);
        ad.performClick();
        // toUri(0) writes the intent's extras into the string, so the check finds the ad's address
        // in whichever extra carries it.
        Intent page = shadowOf(detail).getNextStartedActivity();
        assertEquals(WebBrowserActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.toUri(0).contains("jr-pass"));

        AHBottomNavigation tabs = detail.findViewById(R.id.bottom_navigation);
        // Tab index 3 is the tools tab; idling lets the switch and the title change run.
        tabs.setCurrentItem(3);
        MainLooper.idle();
        assertEquals(getString(detail, R.string.activity_title_tab_toolbox), ((androidx.appcompat.widget.Toolbar) detail.findViewById(R.id.toolbar)).getTitle().toString());
        assertTrue(detail.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ToolBoxFragment && f.isVisible()));
    }

    @Test
    public void exportsThePdfAndExcelOpensTheWeatherAndExplainsThatAPrivatePlanIsNotShared() throws Exception {
        PlanDetailActivity detail = Robolectric.buildActivity(PlanDetailActivity.class, PlanScreens.open("北京周末")).setup().get();
        shadowOf(detail).clickMenuItem(R.id.toWeather);
        Intent weather = shadowOf(detail).getNextStartedActivity();
        assertEquals(WeatherDetailActivity.class.getName(), weather.getComponent().getClassName());
        assertEquals("9002", weather.getStringExtra("plan_id"));

        // sharing a plan that is not public: the code says why instead
        shadowOf(detail).clickMenuItem(R.id.toShare);
        assertEquals(detail.getString(R.string.msg_share_tips),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvContent)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        Intent view = export(detail, R.id.toPdf);
        // The query string is cut off before comparing, so only scheme, host and path are checked.
        assertEquals("https://m.planner.example/plan/export/file.pdf", view.getData().toString().replaceAll("\\?.*", ""));
        byte[] pdf = StandInServer.fetch(view.getData().toString());
        // ISO-8859-1 maps each byte to one char, so the header check is byte-exact; the name is
        // looked for in the decoded text.
        assertTrue(new String(pdf, ISO_8859_1).startsWith("%PDF-") && pdfText(pdf).contains("北京周末"));

        // the Excel address the app builds (UrlUtil) answers the plan's days as a spreadsheet
        Intent excel = export(detail, R.id.toExcel);
        assertTrue(StandInServer.sheetText(StandInServer.fetch(excel.getData().toString())).contains("故宫"));
    }

    @Test
    public void aDeletedFirstDayLeavesTheNextDayShownAsTheFirst() {
        PlanDetailActivity detail = Robolectric.buildActivity(PlanDetailActivity.class, PlanScreens.open("东京京都5日")).setup().get();
        RecyclerView days = detail.findViewById(R.id.recyclerview);
        MainLooper.runUntil(() -> days.getAdapter() != null && days.getAdapter().getItemCount() == 7);
        layOut(days);
        String first = text(days, 0, R.id.tvNoStartTime) + text(days, 0, R.id.tvDay);
        // the server has deleted the first day: the list drops its row as the delete's answer does
        PlanPreviewAdapter2 adapter = (PlanPreviewAdapter2) days.getAdapter();
        // remove takes a day's id, which here comes from the adapter's first item.
        adapter.remove(adapter.getItem(0).getId());
        MainLooper.idle();
        layOut(days);
        assertEquals(first, text(days, 0, R.id.tvNoStartTime) + text(days, 0, R.id.tvDay));
    }

    @Test
    public void theMapItemLeavesTheBarOnTheToolsTab() {
        PlanDetailActivity detail = Robolectric.buildActivity(PlanDetailActivity.class, PlanScreens.open("北京周末")).setup().get();
        Menu menu = ((Toolbar) detail.findViewById(R.id.toolbar)).getMenu();
        assertTrue(menu.findItem(R.id.toMap).isVisible());
        ((AHBottomNavigation) detail.findViewById(R.id.bottom_navigation)).setCurrentItem(3);
        MainLooper.idle();
        // The same Menu object is read again after switching to tab 3.
        assertFalse(menu.findItem(R.id.toMap).isVisible());
    }

    /** Taps an export of the menu and confirms the dialog it shows: the address the app opens. */
    private static Intent export(PlanDetailActivity detail, int item) {
        // The wait matches the dialog's text, not only its presence, because an earlier dialog may
        // still be the latest.
        shadowOf(detail).clickMenuItem(item);
        MainLooper.runUntil(() -> ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tvContent) != null
                && detail.getString(R.string.tips_open_pdf_excel).equals(
                        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvContent)).getText().toString()));
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        // The started intent carries the intent that opens the file in its EXTRA_INTENT extra, as
        // a chooser does. That inner intent holds the address.
        return shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /** The text a PDF draws: its literal strings of UTF-16 (escapes undone). */
    private static String pdfText(byte[] pdf) {
        // Finds each parenthesised string followed by Tj, the PDF operator that shows text,
        // allowing backslash escapes inside. Only text in uncompressed content is visible to this
        // search.
        Matcher string = Pattern.compile("\\(((?:\\\\[\\s\\S]|[^\\\\)])*)\\) Tj").matcher(new String(pdf, ISO_8859_1));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        while (string.find()) {
            // Undoes each escape: a backslash and one to three octal digits give that byte, so
            // \101 gives 65. A backslash before any other character is dropped.
            Matcher c = Pattern.compile("\\\\([0-7]{1,3})|\\\\?([\\s\\S])").matcher(string.group(1));
            while (c.find()) {
                out.write(c.group(1) != null ? Integer.parseInt(c.group(1), 8) : c.group(2).charAt(0));
            }
        }
        // The bytes of every string are joined and then decoded as UTF-16BE, so the text must be
        // written two bytes per character.
        return new String(out.toByteArray(), UTF_16BE);
    }

    private static String getString(PlanDetailActivity a, int id) {
        return a.getString(id);
    }

    private static void layOut(RecyclerView list) {
        // measure(0, 0) passes UNSPECIFIED on both axes. The layout then sets a 1080 by 5000 box,
        // tall enough for holders to exist for the rows these tests read.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
    }

    private static String text(RecyclerView list, int position, int id) {
        // This fails with a NullPointerException when the row has no holder, that is, when it was
        // not laid out.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }
}
