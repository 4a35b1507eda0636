/*
 * Checks the older drawer swapping pages in MainActivity. The drawer is added by hand over the
 * content, and the first page it shows is the user's plans. Tapping an entry row then hides that
 * page and shows the other-plans list.
 */
package com.torbelio.android.plan.activity.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.torbelio.android.plan.DemoUser;
import com.torbelio.android.plan.MainLooper;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The older drawer over the main screen: its first entry shows the user's plans, a row swaps the page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class MenuDrawerFragmentTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void aRowShowsItsPageInPlaceOfTheCurrentOne() {
        DemoUser.logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.menuDrawerFragment = new MenuDrawerFragment();
        // The drawer goes into the framework fragment manager, while the pages' swap is flushed
        // through the support one below, so each manager is flushed separately.
        main.getFragmentManager().beginTransaction().add(android.R.id.content, main.menuDrawerFragment).commit();
        main.getFragmentManager().executePendingTransactions();
        // A non-null currentFragment means the drawer has already shown its first entry's page.
        MainLooper.runUntil(() -> main.currentFragment != null);
        assertSame(main.myPlanFragment, main.currentFragment);

        ListView rows = main.menuDrawerFragment.getView().findViewById(com.torbelio.android.plan.R.id.drawerList);
        // Row 0 of the list is the user header; the entries follow.
        rows.getAdapter().getView(2, null, rows).performClick();
        // The row's page swap is a pending support transaction; flushing it updates
        // currentFragment and the hidden flags before the asserts.
        main.getSupportFragmentManager().executePendingTransactions();
        assertSame(main.planOtherListFragment, main.currentFragment);
        assertTrue(main.myPlanFragment.isHidden());
        assertFalse(main.planOtherListFragment.isHidden());
    }
}
