/*
 * Binds the remarks screen's views to the activity's fields and routes clicks on five views
 * (spend, note text, currency row, count row, note row) to its single doClick handler. Each
 * listener is a debouncing one, so rapid repeat taps are dropped. The click views are kept so that
 * unbind can detach their listeners and release the references.
 */
package com.torbelio.android.plan.activity.common;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelio.android.plan.R;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;
import com.torbelio.android.plan.view.uploadphoto.UploadTaskView;

public class HotelRemarksActivity_ViewBinding implements Unbinder {
  private HotelRemarksActivity target;

  /**
   * Held only so unbind can remove the click listeners; the three row views have no field on the
   * activity.
   */
  private View tvSpendView;
  private View tvTxtNote4EditView;
  private View rlCurrencyView;
  private View rlNumView;
  private View rlNoteView;

  public HotelRemarksActivity_ViewBinding(HotelRemarksActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id; the one-argument constructor passes the decor view,
   * so setContentView must already have run.
   */
  public HotelRemarksActivity_ViewBinding(final HotelRemarksActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click method, so the description names both for the
    // error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.tvSpend, "field 'tvSpend' and method 'doClick'");
    target.tvSpend = Utils.castView(view, R.id.tvSpend, "field 'tvSpend'", LanTingXiHeiTextView.class);
    tvSpendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doClick(clicked);
      }
    });
    target.tvCurrency = Utils.findRequiredViewAsType(source, R.id.tvCurrency, "field 'tvCurrency'", LanTingXiHeiTextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", LanTingXiHeiTextView.class);
    view = Utils.findRequiredView(source, R.id.tvTxtNote4Edit, "field 'tvTxtNote4Edit' and method 'doClick'");
    target.tvTxtNote4Edit = Utils.castView(view, R.id.tvTxtNote4Edit, "field 'tvTxtNote4Edit'", LanTingXiHeiTextView.class);
    tvTxtNote4EditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doClick(clicked);
      }
    });
    // The field etBookNum is bound from the layout id tvBookNum, so renaming either side must keep
    // this pairing.
    target.etBookNum = Utils.findRequiredViewAsType(source, R.id.tvBookNum, "field 'etBookNum'", EditText.class);
    target.uploadView = Utils.findRequiredViewAsType(source, R.id.uploadView, "field 'uploadView'", UploadTaskView.class);
    // These rows are looked up only to attach the click handler; no activity field receives them.
    view = Utils.findRequiredView(source, R.id.rlCurrency, "method 'doClick'");
    rlCurrencyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlNum, "method 'doClick'");
    rlNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlNote, "method 'doClick'");
    rlNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HotelRemarksActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSpend = null;
    target.tvCurrency = null;
    target.tvNum = null;
    target.tvTxtNote4Edit = null;
    target.etBookNum = null;
    target.uploadView = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the released activity.
    tvSpendView.setOnClickListener(null);
    tvSpendView = null;
    tvTxtNote4EditView.setOnClickListener(null);
    tvTxtNote4EditView = null;
    rlCurrencyView.setOnClickListener(null);
    rlCurrencyView = null;
    rlNumView.setOnClickListener(null);
    rlNumView = null;
    rlNoteView.setOnClickListener(null);
    rlNoteView = null;
  }
}
