/*
 * Binds the five views of the combined login layout (the pager, the two tab rows and their labels)
 * onto a LoginAllFragment, and nulls them in unbind. Each lookup uses findRequiredView, so a
 * missing id stops binding with an error naming the field. castView checks each view against its
 * field's type, e.g. vpContent must be a ViewPager.
 */
package com.torbelio.android.plan.activity.more.user;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.torbelio.android.plan.R;

public class LoginAllFragment$$ViewBinder<T extends LoginAllFragment> implements ViewBinder<T> {
    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.vpContent, "field 'vpContent'");
        target.vpContent = finder.castView(view, R.id.vpContent, "field 'vpContent'");
        view = finder.findRequiredView(source, R.id.rlAcount, "field 'rlAcount'");
        target.rlAcount = finder.castView(view, R.id.rlAcount, "field 'rlAcount'");
        view = finder.findRequiredView(source, R.id.rlmessage, "field 'rlmessage'");
        target.rlmessage = finder.castView(view, R.id.rlmessage, "field 'rlmessage'");
        view = finder.findRequiredView(source, R.id.tvAccount, "field 'tvAccount'");
        target.tvAccount = finder.castView(view, R.id.tvAccount, "field 'tvAccount'");
        view = finder.findRequiredView(source, R.id.tvMessage, "field 'tvMessage'");
        target.tvMessage = finder.castView(view, R.id.tvMessage, "field 'tvMessage'");
    }

    @Override public void unbind(T target) {
        // Clearing the fields drops the fragment's references to its views; after this, reads of
        // these fields give null.
        target.vpContent = null;
        target.rlAcount = null;
        target.rlmessage = null;
        target.tvAccount = null;
        target.tvMessage = null;
    }
}
