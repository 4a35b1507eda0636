/*
 * Binds the seven views of the phone-login fragment from the given source: findRequiredView fails
 * when an id is missing from the layout, and castView converts each view to its field's declared
 * type. unbind then sets every one of those fields back to null.
 */
package com.torbelio.android.plan.activity.user;

import butterknife.ButterKnife;

import com.torbelio.android.plan.R;

public class LoginMessageFragment$$ViewBinder<T extends LoginMessageFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each id is looked up separately, so a layout lacking any one of them stops binding at that
     * field.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.rlAreaCode =finder.castView(finder.findRequiredView(source, R.id.rlAreaCode, "field 'rlAreaCode'"), R.id.rlAreaCode, "field 'rlAreaCode'");
        target.tvAreaCode = finder.castView(finder.findRequiredView(source, R.id.tvAreaCode, "field 'tvAreaCode'"), R.id.tvAreaCode, "field 'tvAreaCode'");
        target.etPhoneNumber = finder.castView(finder.findRequiredView(source, R.id.etPhoneNumber, "field 'etPhoneNumber'"), R.id.etPhoneNumber, "field 'etPhoneNumber'");
        target.rlSendSecurity =finder.castView(finder.findRequiredView( source, R.id.rlSendSecurity, "field 'rlSendSecurity'"), R.id.rlSendSecurity, "field 'rlSendSecurity'");
        target.ibWeiBo =finder.castView(finder.findRequiredView(source, R.id.ibWeiBo, "field 'ibWeiBo'"), R.id.ibWeiBo, "field 'ibWeiBo'");
        target.ibQQ =finder.castView(finder.findRequiredView(source, R.id.ibQQ, "field 'ibQQ'"), R.id.ibQQ, "field 'ibQQ'");
        target.ibWeiXin =finder.castView(finder.findRequiredView(source, R.id.ibWeiXin, "field 'ibWeiXin'"), R.id.ibWeiXin, "field 'ibWeiXin'");
    }

    /**
     * After this the fragment holds no view references, so its click handlers and callbacks must
     * not run on these fields.
     */
    @Override public void unbind(T target) {
        target.rlAreaCode = null;
        target.tvAreaCode = null;
        target.etPhoneNumber = null;
        target.rlSendSecurity = null;
        target.ibWeiBo = null;
        target.ibQQ = null;
        target.ibWeiXin = null;
    }
}
