/*
 * Exercises the registration pager of LoginFragmentActivity against StandInServer. The first test
 * registers by e-mail, then logs in with the password the server mailed, which sentCode reads
 * back. The second test replaces the pages of the pager's ExFragmentPagerAdapter. It checks that
 * the new fragments' views take the old views' place inside the ViewPager.
 */
package com.torbelio.android.plan.activity.user;

import static com.torbelio.android.plan.AccountFlow.fragment;
import static com.torbelio.android.plan.AccountFlow.next;
import static com.torbelio.android.plan.AccountFlow.sentCode;
import static com.torbelio.android.plan.AccountFlow.tap;
import static com.torbelio.android.plan.AccountFlow.type;
import static com.torbelio.android.plan.AccountFlow.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.textfield.TextInputLayout;
import com.rentalor.adapter.ExFragmentPagerAdapter;
import com.torbelio.android.plan.AccountFlow;
import com.torbelio.android.plan.MainLooper;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Register with an e-mail address; the mailed password then logs the new account in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class RegisterEmailFragmentTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void theMailedPasswordLogsTheNewAccountIn() {
        LoginFragmentActivity login = next(AccountFlow.mainWithHeaderTapped(), LoginFragmentActivity.class);
        // The register row shows RegisterAllFragment, and its message row switches that pager to
        // the e-mail page.
        tap(fragment(login, LoginPreviewFragment.class).getView(), R.id.rlRegister);
        tap(fragment(login, RegisterAllFragment.class).getView(), R.id.rlmessage);
        View email = fragment(login, RegisterEmailFragment.class).getView();

        // The malformed address sets the format error on tilEmail synchronously, before any
        // request.
        type(email, R.id.etEmail, "ann.mail.example");
        tap(email, R.id.rlRegister);
        assertEquals(login.getString(R.string.tips_input_wrong_format),
                String.valueOf(((TextInputLayout) email.findViewById(R.id.tilEmail)).getError()));

        type(email, R.id.etEmail, "ann@mail.example");
        tap(email, R.id.rlRegister);
        // After the server accepts the address, a toast names it and the login activity returns to
        // its preview fragment.
        assertEquals("A mail with your password was sent to ann@mail.example", waitForToast());
        assertTrue(fragment(login, LoginPreviewFragment.class).isVisible());

        tap(fragment(login, LoginPreviewFragment.class).getView(), R.id.rlLogin);
        View account = fragment(login, LoginAccountFragment.class).getView();
        type(account, R.id.etUsername, "ann@mail.example");
        // sentCode returns the password the server issued, keyed by the e-mail address.
        type(account, R.id.etPwd, sentCode("ann@mail.example"));
        tap(account, R.id.rlLogin);
        MainLooper.runUntil(login::isFinishing);
        assertEquals("ann", QyerApplication.getUserManager().getUserName());
    }

    @Test
    public void aNewPageListAfterResetShowsTheNewPages() {
        LoginFragmentActivity login = next(AccountFlow.mainWithHeaderTapped(), LoginFragmentActivity.class);
        tap(fragment(login, LoginPreviewFragment.class).getView(), R.id.rlRegister);
        // The adapter is cast because reset and setFragments belong to ExFragmentPagerAdapter.
        // Before the swap, the old phone page's view is a direct child of the pager.
        ViewPager pager = fragment(login, RegisterAllFragment.class).getView().findViewById(R.id.vpContent);
        ExFragmentPagerAdapter adapter = (ExFragmentPagerAdapter) pager.getAdapter();
        View oldPhone = fragment(login, RegisterPhoneFragment.class).getView();
        assertSame(pager, oldPhone.getParent());

        // The test calls reset, setFragments and notifyDataSetChanged in that order.
        // AccountFlow.idle then runs the pending main-thread work so the new pages get attached.
        RegisterPhoneFragment phone = RegisterPhoneFragment.newInstance(login);
        adapter.reset();
        adapter.setFragments(Arrays.asList(phone, RegisterEmailFragment.newInstance(login)));
        adapter.notifyDataSetChanged();
        AccountFlow.idle();

        // After the swap the new phone page is added and its view sits in the pager, while the old
        // view has left it.
        assertTrue("the new phone page is not shown", phone.isAdded());
        assertSame(pager, phone.getView().getParent());
        assertNotSame(pager, oldPhone.getParent());
    }
}
