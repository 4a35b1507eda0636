/*
 * Exercises the question screen reached from a plan's ask tab and from the main drawer. tab()
 * pages the ViewPager to an index, finds that page's fragment by class among the fragment
 * manager's fragments, and waits for its list to fill; both tests read rows through it. The first
 * test checks the five tabs' rows against the server's seeded questions, then the question and ask
 * pages and the keyword search. The second test checks that the drawer entry shows only three tabs
 * for the logged-in user.
 */
package com.torbelio.android.plan.activity.toolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.torbelio.android.plan.DemoUser;
import com.torbelio.android.plan.MainLooper;
import com.torbelio.android.plan.activity.main.MainActivity;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;
import com.torbelio.android.plan.activity.common.WebBrowserActivity;
import com.torbelio.android.plan.activity.main.PlanDetailActivity;
import com.torbelio.android.plan.activity.search.SearchAllInActivity;
import com.torbelio.android.plan.activity.search.ToolBoxAskSearchFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Questions about the plan's places, hot ones, the user's questions, answers and follows; ask; search. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class ToolBoxAskActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    /**
     * The fragment class for each ViewPager index when all five tabs are shown; with fewer tabs
     * the indexes shift, which is why tab() can also take the class.
     */
    private static final Class<?>[] TABS = {ToolBoxAskPlanQFragment.class, ToolBoxAskListQFragment.class,
            ToolBoxAskMineQFragment.class, ToolBoxAskMineAnswerFragment.class, ToolBoxAskMineFollowFragment.class};

    private static RecyclerView tab(ToolBoxAskActivity ask, int index) {
        return tab(ask, index, TABS[index]);
    }

    private static RecyclerView tab(ToolBoxAskActivity ask, int index, Class<?> kind) {
        ((ViewPager) ask.findViewById(R.id.vpContent)).setCurrentItem(index, false);
        // Searches all attached fragments for the tab's class; the first match wins, so each class
        // must be attached only once.
        for (Fragment f : ask.getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(f)) {
                RecyclerView rows = ToolBoxTab.recycler(f.getView());
                // A non-null adapter is not enough: the list counts as loaded only once it holds
                // more than one item.
                MainLooper.runUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 1);
                // Laying the list out makes the RecyclerView bind its visible rows, whose text the
                // callers read.
                return ToolBoxTab.laidOut(rows);
            }
        }
        // Reached when no fragment of that class is attached, for instance for an index past the
        // tabs shown.
        throw new AssertionError("no tab " + index);
    }

    @Test
    public void fiveTabsListTheServersQuestionsAndOpenThem() {
        PlanDetailActivity detail = ToolBoxTab.open("东京京都5日");
        ToolBoxAskActivity ask = ToolBoxTab.start(ToolBoxAskActivity.class, ToolBoxTab.tap(detail, ToolBoxTab.ASK));
        // The seed's questions with their places, answers and followers, as the server computes each tab.
        String[] shown = {
            "从东京到京都坐新干线多久?|lina  |  2025-12-21  |  4个回答|京都红叶什么时候最好?|kenji  |  2025-12-19  |  2个回答|"
                + "东京地铁一日券值得买吗?|lina  |  2025-12-18  |  3个回答|",
            "从东京到京都坐新干线多久?|lina  |  2025-12-21  |  4个回答|东京地铁一日券值得买吗?|lina  |  2025-12-18  |  3个回答|"
                + "京都红叶什么时候最好?|kenji  |  2025-12-19  |  2个回答|巴黎卢浮宫需要提前预约吗?|demo  |  2025-12-20  |  1个回答|",
            "巴黎卢浮宫需要提前预约吗?|demo  |  2025-12-20  |  1个回答|",
            "从东京到京都坐新干线多久?|lina  |  2025-12-21  |  4个回答|京都红叶什么时候最好?|kenji  |  2025-12-19  |  2个回答|"
                + "东京地铁一日券值得买吗?|lina  |  2025-12-18  |  3个回答|",
            "从东京到京都坐新干线多久?|lina  |  2025-12-21  |  4个回答|东京地铁一日券值得买吗?|lina  |  2025-12-18  |  3个回答|"};
        for (int i = 0; i < shown.length; i++) {
            String rows = ToolBoxTab.texts(tab(ask, i));
            // The rows must start with the expected questions, and the remainder must hold no "|
            // ", the separator inside a question's author line, so no extra question follows.
            assertTrue(i + ": " + rows, rows.startsWith(shown[i]) && !rows.substring(shown[i].length()).contains("|  "));
        }

        // A question opens its page; the button opens the page to ask one.
        ToolBoxTab.tap(tab(ask, 0), "京都红叶什么时候最好?", false);
        Intent page = shadowOf(ask).getNextStartedActivity();
        assertEquals(WebBrowserActivity.class.getName(), page.getComponent().getClassName());
        // The page URL under the KEY_URL extra carries the question's id, so this checks that the
        // tapped row's id is passed on.
        assertEquals("https://m.planner.example/ask/question/602", page.getStringExtra("KEY_URL"));
        ask.findViewById(R.id.floatingActionButton).performClick();
        assertEquals("http://m.travelapp.example/ask/addquestion?source=app&fr=72",
                shadowOf(ask).getNextStartedActivity().getStringExtra("KEY_URL"));

        // Search: the questions that hold the keyword.
        shadowOf(ask).clickMenuItem(R.id.search);
        SearchAllInActivity search = ToolBoxTab.start(SearchAllInActivity.class, shadowOf(ask).getNextStartedActivity());
        ((EditText) search.findViewById(R.id.editKeyWord)).setText("东京");
        // Enter on the keyword field starts the search; no button is pressed.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        RecyclerView found = null;
        // If several search fragments were attached, the last one found is used.
        for (Fragment f : search.getSupportFragmentManager().getFragments()) {
            if (f instanceof ToolBoxAskSearchFragment) {
                found = ToolBoxTab.recycler(f.getView());
            }
        }
        // Copied into a final local so the lambda below can use it; found is assigned in the loop
        // and so cannot be captured.
        RecyclerView results = found;
        MainLooper.runUntil(() -> results.getAdapter() != null && results.getAdapter().getItemCount() > 1);
        String rows = ToolBoxTab.texts(ToolBoxTab.laidOut(results));
        // Only questions holding the keyword may show: the metro pass question comes first, and
        // the 京都红叶 question, whose text lacks 东京, must be absent.
        assertTrue(rows, rows.startsWith("东京地铁一日券值得买吗?|") && !rows.contains("京都红叶"));
    }

    @Test
    public void theDrawersQuestionsShowTheUsersOwnThreeTabs() {
        // Logs the demo user in before MainActivity is built, so the drawer's question entry acts
        // for a signed-in user.
        DemoUser.logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView drawer = ToolBoxTab.find(main.getWindow().getDecorView(), NavigationView.class);
        // Calls the drawer's selection handler directly instead of tapping the menu view.
        main.onNavigationItemSelected(drawer.getMenu().findItem(R.id.nav_question));
        // The start may be posted to the looper, so the test runs it until an intent is recorded;
        // peek leaves that intent for getNextStartedActivity below.
        MainLooper.runUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        ToolBoxAskActivity ask = ToolBoxTab.start(ToolBoxAskActivity.class, shadowOf(main).getNextStartedActivity());
        // Opened from the drawer the screen has three tabs, against five when opened from a plan.
        assertEquals(3, ((TabLayout) ask.findViewById(R.id.tabLayout)).getTabCount());
        // With three tabs, index 2 holds the follow list, so the class is passed instead of
        // TABS[2].
        String mine = ToolBoxTab.texts(tab(ask, 2, ToolBoxAskMineFollowFragment.class));
        // These are the same two followed questions the plan's follow tab showed in the first
        // test.
        assertTrue(mine, mine.startsWith("从东京到京都坐新干线多久?|lina  |  2025-12-21  |  4个回答|东京地铁一日券值得买吗?|lina  |  2025-12-18  |  3个回答|") && !mine.contains("京都红叶"));
    }
}
