/*
 * Hosts registration as two swipeable pages, with phone number first and email second, and two tab
 * rows above them. Tapping a tab or swiping changes the page, and selectTab recolours the labels
 * so that the label of the shown page is white. Results with request code 16 are handed on to the
 * phone page, whose instance is kept in phoneFragment for that purpose and for
 * PhonePageFillRunnable.
 */
package com.torbelio.android.plan.activity.user;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.rentalor.activity.ExFragment;
import com.rentalor.adapter.ExFragmentPagerAdapter;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户信息注册
 */

public class RegisterAllFragment extends BaseFragment {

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

    private ExFragmentPagerAdapter adapter;

    /**
     * Page 0 of the pager. It is package-private so that PhonePageFillRunnable can reach it.
     */
    ExFragment phoneFragment;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setFragmentContentView(R.layout.fragment_account_login_all);

        setFragmentBackgroundColor(getResources().getColor(android.R.color.transparent));
    }

    @Override
    protected final void initData() {
        // The child fragment manager is used because the pages live inside this fragment.
        adapter = new ExFragmentPagerAdapter(getChildFragmentManager());
        adapter.reset();
    }

    @Override
    protected final void initView() {
        final List<ExFragment> data = new ArrayList<ExFragment>();
        phoneFragment = RegisterPhoneFragment.newInstance(getActivity());
        data.add(phoneFragment);
        data.add(RegisterEmailFragment.newInstance(getActivity()));
        // The order of this list sets the page indices: 0 is phone and 1 is email. selectTab, the
        // tab clicks and the tracked events all assume this order.
        adapter.setFragments(data);
        vpContent.setAdapter(adapter);


        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // This fires only when the page actually changes, so swiping or tapping a
                // different tab records one event, and tapping the tab already shown records none.
                selectTab(position);

                if (position == 0) {
                    trackEvent("overall_sign_mobile");
                } else {
                    trackEvent("overall_sign_mail");
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        tvAccount.setText(R.string.account_register_phonenumber);
        tvMessage.setText(R.string.account_register_email);


        rlmessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // selectTab is also called directly, because setCurrentItem to the page already
                // shown does not fire onPageSelected.
                vpContent.setCurrentItem(1, true);
                selectTab(1);
            }
        });

        rlAcount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vpContent.setCurrentItem(0, true);
                selectTab(0);
            }
        });

        // The first page is shown without an onPageSelected call, so its tab is highlighted here.
        selectTab(0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 16 is passed to the phone page; every other result stops here.
        switch (requestCode) {
            case 16:
                phoneFragment.onActivityResult(requestCode, resultCode, data);
                break;

            default:
                break;
        }
    }

    /**
     * Position 0 makes the phone label white and dims the email label to trans_40_white. Any other
     * position, such as 1, does the reverse.
     */
    final void selectTab(int position) {
        if (position == 0) {
            tvAccount.setTextColor(getResources().getColorStateList(R.color.white));
            tvMessage.setTextColor(getResources().getColorStateList(R.color.trans_40_white));
        } else {
            tvAccount.setTextColor(getResources().getColorStateList(R.color.trans_40_white));
            tvMessage.setTextColor(getResources().getColorStateList(R.color.white));
        }
    }

    public static RegisterAllFragment newInstance(FragmentActivity context) {
        return (RegisterAllFragment) instantiate(context, RegisterAllFragment.class.getName(), new Bundle());
    }

}
