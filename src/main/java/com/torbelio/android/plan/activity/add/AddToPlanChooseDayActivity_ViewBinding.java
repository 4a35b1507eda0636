/*
 * Binds the list view field and the back button's click of AddToPlanChooseDayActivity to views
 * found under a given root, by default the window's decor view, and clears those links on unbind.
 */
package com.torbelio.android.plan.activity.add;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelio.android.plan.R;

public class AddToPlanChooseDayActivity_ViewBinding implements Unbinder {
  private AddToPlanChooseDayActivity target;

  private View backToMainView;

  public AddToPlanChooseDayActivity_ViewBinding(AddToPlanChooseDayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddToPlanChooseDayActivity_ViewBinding(final AddToPlanChooseDayActivity target, View source) {
    this.target = target;

    View view;
    target.mListView = Utils.findRequiredViewAsType(source, R.id.xListView, "field 'mListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.ibBackToMain, "method 'onBackClick'");
    backToMainView = view;
    // A debounced listener forwards back-button taps to onBackClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    AddToPlanChooseDayActivity target = this.target;
    // unbind may run only once; a second call throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;

    backToMainView.setOnClickListener(null);
    backToMainView = null;
  }
}
