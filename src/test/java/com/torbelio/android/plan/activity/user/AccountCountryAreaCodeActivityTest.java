/*
 * Follows the SMS login's area-code picker: the list loaded from the server, its letter index, the
 * keyword search, and the path a picked code takes back to the message tab. Results go back in two
 * steps, search to list and then list to the login screen, and only then does the message tab show
 * the code.
 */
package com.torbelio.android.plan.activity.user;

import static com.torbelio.android.plan.AccountFlow.firstOf;
import static com.torbelio.android.plan.AccountFlow.fragment;
import static com.torbelio.android.plan.AccountFlow.next;
import static com.torbelio.android.plan.AccountFlow.returnResult;
import static com.torbelio.android.plan.AccountFlow.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torbelio.android.plan.AccountFlow;
import com.torbelio.android.plan.MainLooper;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;
import com.torbelio.android.plan.bean.MobileCode;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The country area codes from the server, their A-Z index and the search, for the SMS login. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class AccountCountryAreaCodeActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void aCodeFoundBySearchGoesBackToTheMessageLogin() {
        LoginFragmentActivity login = next(AccountFlow.mainWithHeaderTapped(), LoginFragmentActivity.class);
        tap(fragment(login, LoginPreviewFragment.class).getView(), R.id.rlLogin);
        tap(fragment(login, LoginAllFragment.class).getView(), R.id.rlmessage);
        View message = fragment(login, LoginMessageFragment.class).getView();
        tap(message, R.id.rlAreaCode);

        AccountCountryAreaCodeActivity codes = next(login, AccountCountryAreaCodeActivity.class);
        ListView list = codes.findViewById(R.id.lv_country);
        // The list is filled asynchronously. The test waits until the adapter exists and holds all
        // 16 entries the server returns before reading any of them.
        MainLooper.runUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 16);
        // Entry 0 is 阿根廷, the first country in the list as the server returns it.
        assertEquals("阿根廷", ((MobileCode) list.getAdapter().getItem(0)).getName());
        // One index letter per initial of the server's list (a b d f h j m r t x y z).
        assertEquals(12, ((LinearLayout) codes.findViewById(R.id.ll_alpha)).getChildCount());

        shadowOf(codes).clickMenuItem(R.id.search);
        AccountSearchMobileCodeActivity search = next(codes, AccountSearchMobileCodeActivity.class);
        EditText keyword = firstOf(search.getToolbar(), EditText.class);
        keyword.setText("guo");
        // This adapter reference is read again after the keyword changes (from 9 results to 1 for
        // 日本). That only works because the search refills the same adapter instead of replacing
        // it.
        ListAdapter found = search.getListView().getAdapter();
        assertEquals(9, found.getCount());
        // A cleared keyword empties the list it shows.
        keyword.setText("");
        assertEquals(0, search.getListView().getCount());
        keyword.setText("日本");
        assertEquals(1, found.getCount());
        // The row's own view is built and clicked, so the pick goes through the click handling on
        // that view.
        found.getView(0, null, search.getListView()).performClick();
        returnResult(search, codes);
        returnResult(codes, login);

        // The picked code has travelled through both results and shows on the message tab that was
        // open before the picker.
        assertEquals("+81", ((TextView) message.findViewById(R.id.tvAreaCode)).getText().toString());
    }
}
