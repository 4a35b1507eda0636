/*
 * Walks from the plan detail's guide tile through the country's guide list, a guide's chapter
 * catalogue and the reader, checking the rows shown at each step. No real screen transition
 * happens: each screen is built from the intent the previous one recorded, with start checking
 * that the intent names the expected class. The helper loaded waits until a screen's list has rows
 * before its texts are compared. The reader is checked only by the URL its web view loads.
 */
package com.torbelio.android.plan.activity.toolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbelio.android.plan.MainLooper;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;
import com.torbelio.android.plan.activity.main.PlanDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The guides of the plan's countries, a guide's catalogue and its reader. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class ToolBoxGuideListActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    /**
     * Waits for the first RecyclerView under the window to get an adapter with at least one row,
     * then lays the whole window out at 1080 by 5000 so every row has a view for texts and tap.
     * The null checks are needed because neither the recycler nor its adapter need exist before
     * the data arrives.
     */
    private static View loaded(android.app.Activity screen) {
        View root = screen.getWindow().getDecorView();
        MainLooper.runUntil(() -> {
            RecyclerView rows = ToolBoxTab.recycler(root);
            return rows != null && rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0;
        });
        return ToolBoxTab.laidOut(root);
    }

    @Test
    public void listsTheCountrysGuidesAndReadsAChapter() {
        PlanDetailActivity detail = ToolBoxTab.open("东京京都5日");
        // The grid tap returns the intent the guide tile started; it fails if the tile starts
        // nothing.
        ToolBoxGuideListActivity guides = ToolBoxTab.start(ToolBoxGuideListActivity.class, ToolBoxTab.tap(detail, ToolBoxTab.GUIDE));
        // The plan goes to Japan: the server's three Japanese guides.
        assertEquals("指南|搜索|日本|3本指南|东京|京都|日本关西|", ToolBoxTab.texts(loaded(guides)));
        // The text tap climbs from the text view to the nearest parent with a click listener, then
        // idles the main looper, so the started intent is recorded before the next line reads it.
        ToolBoxTab.tap(loaded(guides), "东京", false);
        ToolBoxGuideCatalogueActivity catalogue = ToolBoxTab.start(ToolBoxGuideCatalogueActivity.class, shadowOf(guides).getNextStartedActivity());
        // The double bars come from an empty visible text view after each chapter title; no
        // sections show until a chapter is tapped.
        assertEquals("指南|01.  概述||02.  交通||03.  美食||", ToolBoxTab.texts(loaded(catalogue)));
        ToolBoxTab.tap(loaded(catalogue), "02.  交通", false);
        // Tapping a chapter unfolds its sections under it in the same list, with no new screen.
        assertEquals("指南|01.  概述||02.  交通||机场|地铁|03.  美食||", ToolBoxTab.texts(loaded(catalogue)));
        ToolBoxTab.tap(loaded(catalogue), "地铁", false);
        ToolBoxGuideDetailActivity reader = ToolBoxTab.start(ToolBoxGuideDetailActivity.class, shadowOf(catalogue).getNextStartedActivity());
        // The reader has no list to wait for, so it is only laid out before its WebView is found.
        WebView page = ToolBoxTab.find(ToolBoxTab.laidOut(reader.getWindow().getDecorView()), WebView.class);
        MainLooper.runUntil(() -> page.getUrl() != null);
        // Only the end of the URL is compared, so the server's base address stays out of the
        // check; the failure message shows the full URL.
        assertTrue(page.getUrl(), page.getUrl().endsWith("/guide/701/metro?source=app"));
    }
}
