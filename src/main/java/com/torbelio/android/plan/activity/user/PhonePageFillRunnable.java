/*
 * Switches the register pager back to its phone page and fills that page with an area code and a
 * phone number. It writes straight into the fields of RegisterAllFragment and
 * RegisterPhoneFragment, so it must run after their views are bound.
 */
package com.torbelio.android.plan.activity.user;

import com.rentalor.util.StringUtils;
import com.torbelio.android.plan.bean.MobileCode;

final class PhonePageFillRunnable implements Runnable {
    final RegisterAllFragment allFragment;
    final String phoneNumber;
    final MobileCode mobileCode;

    PhonePageFillRunnable(RegisterAllFragment fragment, String phnumber, MobileCode code) {
        allFragment = fragment;
        phoneNumber = phnumber;
        mobileCode = code;
    }

    @Override
    public final void run() {
        allFragment.vpContent.setCurrentItem(0, true);
        RegisterPhoneFragment phoneFragment = (RegisterPhoneFragment) allFragment.phoneFragment;
        String phnumber = phoneNumber;
        phoneFragment.mobileCode = mobileCode;
        phoneFragment.tvAreaCode.setText(phoneFragment.mobileCode.getCodeDisplay());
        phoneFragment.etPhoneNumber.setText(StringUtils.filterNull(phnumber));
        // Setting the selection at the text length puts the cursor after the last character, for
        // example at index 5 for a five-digit number.
        phoneFragment.etPhoneNumber.setSelection(phoneFragment.etPhoneNumber.getText().toString().length());
    }
}
