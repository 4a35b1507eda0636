/*
 * Hosts a two-page registration screen: a ViewPager with a phone-number page at position 0 and an
 * email page at position 1, with two tab rows above it. Tapping a tab and swiping both end in
 * changeState, which brightens the label of the current page and dims the other. initData creates
 * the pager adapter that initContentView later fills with pages, so that order is required.
 * Area-code results and prefilled numbers reach the phone page through the kept
 * mRegisterPhoneFragment reference.
 */
package com.torbelio.android.plan.activity.more.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.rentalor.adapter.FragmentViewPagerAdapter;
import com.rentalor.base.BaseFragment;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.base.BaseContentFragment;
import com.torbelio.android.plan.bean.MobileCode;

import java.util.ArrayList;
import java.util.List;

public class RegisterAllFragment extends BaseContentFragment {
    @Bind(R.id.rlAcount)
    RelativeLayout rlAcount;
    @Bind(R.id.rlmessage)
    RelativeLayout rlmessage;
    @Bind(R.id.tvAccount)
    TextView tvAccount;
    @Bind(R.id.tvMessage)
    TextView tvMessage;
    @Bind(R.id.vpContent)
    ViewPager vpContent;
    private FragmentViewPagerAdapter mFragmentViewPagerAdapter;
    /**
     * Kept apart from the adapter's list so results and prefilled numbers can reach the phone
     * page; it is set in initContentView.
     */
    BaseFragment mRegisterPhoneFragment;

    public static RegisterAllFragment instantiate(FragmentActivity activity) {
        return (RegisterAllFragment) Fragment.instantiate(activity, RegisterAllFragment.class.getName(), new Bundle());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setFragmentContentView(R.layout.fragment_account_login_all);
        setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }

    @Override
    protected void initData() {
        mFragmentViewPagerAdapter = new FragmentViewPagerAdapter(getChildFragmentManager());
        mFragmentViewPagerAdapter.destroyItemEnabled = false;
    }

    @Override
    protected void initContentView() {
        // The order of this list fixes the page indexes, phone at 0 and email at 1, which
        // changeState, the tab listeners and registerPhoneNumber all rely on.
        List mFragmentList = new ArrayList<>();
        mRegisterPhoneFragment = RegisterPhoneFragment.instantiate(getActivity());
        mFragmentList.add(mRegisterPhoneFragment);
        mFragmentList.add(RegisterEmailFragment.instantiate(getActivity()));
        mFragmentViewPagerAdapter.fragmentList = mFragmentList;
        vpContent.setAdapter(mFragmentViewPagerAdapter);
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Swiping updates the tab colours here; page 0 also sends the mobile sign-up
                // analytics event, and every other page sends the mail event.
                changeState(position);
                if (position == 0) {
                    onUmengEvent("overall_sign_mobile");
                } else {
                    onUmengEvent("overall_sign_mail");
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        initTextView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only area-code results are forwarded, and only to the phone page; results with any other
        // request code go no further than the base class call.
        switch (requestCode) {
            case RegisterPhoneFragment.REQ_AREA_CODE: {
                mRegisterPhoneFragment.onActivityResult(requestCode, resultCode, data);
                break;
            }
        }
    }

    private void initTextView() {
        tvAccount.setText(R.string.account_register_phonenumber);
        tvMessage.setText(R.string.account_register_email);
        rlmessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vpContent.setCurrentItem(1, true);
                changeState(1);
            }
        });
        rlAcount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vpContent.setCurrentItem(0, true);
                changeState(0);
            }
        });
        // Starts with the phone tab highlighted, to match the pager's initial page 0.
        changeState(0);
    }

    /**
     * Waits 1000 ms on a Handler bound to the calling thread's looper, then shows the phone page
     * and fills in the number and area code. The cast relies on mRegisterPhoneFragment having been
     * created as a RegisterPhoneFragment in initContentView.
     */
    public void registerPhoneNumber(final String phoneNumber, final MobileCode code) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                vpContent.setCurrentItem(0, true);
                ((RegisterPhoneFragment) mRegisterPhoneFragment).setPhoneNumber(phoneNumber, code);
            }
        }, 1000);
    }

    /**
     * Any position other than 0 counts as the email page. For example, 1 sets tvMessage to white
     * and tvAccount to the trans_40_white colour.
     */
    final void changeState(int position) {
        if (position == 0) {
            tvAccount.setTextColor(getResources().getColorStateList(R.color.white));
            tvMessage.setTextColor(getResources().getColorStateList(R.color.trans_40_white));
        } else {
            tvAccount.setTextColor(getResources().getColorStateList(R.color.trans_40_white));
            tvMessage.setTextColor(getResources().getColorStateList(R.color.white));
        }
    }
}
