/*
 * The view binder creates this click handler for the widget's close button; a click calls the
 * widget's finishing method. Debouncing, from the binding library, drops repeat taps that arrive
 * right after the first.
 */
package com.torbelio.android.plan.activity.main2;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** The close button that PoiDetailAskWidget$$ViewBinder wires: closes the widget (finishing). */
final class AskWidgetCloseListener extends DebouncingOnClickListener {

    private final PoiDetailAskWidget target;

    AskWidgetCloseListener(PoiDetailAskWidget$$ViewBinder<?> binder, PoiDetailAskWidget target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.finishing();
    }
}
