/*
 * Connects the views of an inflated PoiDetailAskWidget layout to the widget's fields and wires its
 * close icon; bind runs when the widget calls ButterKnife.bind, and unbind later clears the same
 * fields.
 */
package com.torbelio.android.plan.activity.main2;

import android.view.View;

import butterknife.ButterKnife;

import com.torbelio.android.plan.R;

public class PoiDetailAskWidget$$ViewBinder<T extends PoiDetailAskWidget> implements ButterKnife.ViewBinder<T> {

    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each findRequiredView call fails, with the given description, when the id is absent from
        // the layout.
        target.rlView = finder.findRequiredView(source, R.id.rlView, "field 'rlView'");
        // castView converts the found view to the field's type, such as TextView, naming the field
        // if that cast fails.
        target.tvName1 = finder.castView(finder.findRequiredView(source, R.id.tvName1, "field 'tvName1'"), R.id.tvName1, "field 'tvName1'");
        target.tvName2 = finder.castView(finder.findRequiredView(source, R.id.tvName2, "field 'tvName2'"), R.id.tvName2, "field 'tvName2'");
        target.tvAddress = finder.castView(finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'"), R.id.tvAddress, "field 'tvAddress'");
        target.ivType = finder.castView(finder.findRequiredView(source, R.id.ivType, "field 'ivType'"), R.id.ivType, "field 'ivType'");
        target.rlAddress = finder.findRequiredView(source, R.id.rlAddress, "field 'rlAddress'");
        // The close button calls finishing() on the widget
        ((View) finder.findRequiredView(source, R.id.ivClose, "method 'finishing'")).setOnClickListener(new AskWidgetCloseListener(this, target));
    }

    /**
     * Only the six view fields are nulled; the close listener lives on the view itself, not in a
     * field.
     */
    @Override public void unbind(T target) {
        target.rlView = null;
        target.tvName1 = null;
        target.tvName2 = null;
        target.tvAddress = null;
        target.ivType = null;
        target.rlAddress = null;
    }
}
