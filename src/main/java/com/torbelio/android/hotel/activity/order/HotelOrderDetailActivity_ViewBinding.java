/*
 * Wires HotelOrderDetailActivity's @BindView fields and its @OnClick method to the views in its
 * layout. The constructor looks up each id under a source view, casts the result into the
 * activity's field, and sets a debouncing listener on each clickable view that forwards to
 * target.onClick. The clickable views are also kept in this object, so unbind can later remove
 * their listeners and null every activity field. unbind is single-use.
 */
package com.torbelio.android.hotel.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentalor.view.ExSwipeRefreshLayout;
import com.torbelio.android.hotel.R;

public class HotelOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bindings; null after unbind and used as the marker that bindings
   * were cleared.
   */
  private HotelOrderDetailActivity target;

  /**
   * Each of these view references is kept only so unbind can remove the click listener it set.
   */
  private View tvExpenseInfoView;

  private View rlCallServiceDivView;

  private View callHotelDivView;

  private View mapDivView;

  private View tvInvoiceView;

  private View tvResendEmailView;

  private View rlNameDivView;

  public HotelOrderDetailActivity_ViewBinding(HotelOrderDetailActivity target) {
    // The window's decor view is the search root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public HotelOrderDetailActivity_ViewBinding(final HotelOrderDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string names the field, so a missing id or a wrong view type fails with an
    // error that points at the field.
    target.llOrderStatusDiv = Utils.findRequiredViewAsType(source, R.id.llOrderStatusDiv, "field 'llOrderStatusDiv'", LinearLayout.class);
    target.tvPayStatus = Utils.findRequiredViewAsType(source, R.id.tvPayStatus, "field 'tvPayStatus'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    // Views that are both fields and click targets are found first as plain Views, then cast, so
    // the same reference is also stored for unbinding.
    view = Utils.findRequiredView(source, R.id.tvExpenseInfo, "field 'tvExpenseInfo' and method 'onClick'");
    target.tvExpenseInfo = Utils.castView(view, R.id.tvExpenseInfo, "field 'tvExpenseInfo'", TextView.class);
    tvExpenseInfoView = view;
    // The debouncing listener guards against rapid repeated taps starting a click action more than
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ivPolicy = Utils.findRequiredViewAsType(source, R.id.ivPolicy, "field 'ivPolicy'", ImageView.class);
    target.tvPolicy = Utils.findRequiredViewAsType(source, R.id.tvPolicy, "field 'tvPolicy'", TextView.class);
    target.llQuestionDiv = Utils.findRequiredViewAsType(source, R.id.llQuestionDiv, "field 'llQuestionDiv'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rlCallServiceDiv, "field 'rlCallServiceDiv' and method 'onClick'");
    target.rlCallServiceDiv = Utils.castView(view, R.id.rlCallServiceDiv, "field 'rlCallServiceDiv'", RelativeLayout.class);
    rlCallServiceDivView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvCnName = Utils.findRequiredViewAsType(source, R.id.tvCnName, "field 'tvCnName'", TextView.class);
    target.tvEnName = Utils.findRequiredViewAsType(source, R.id.tvEnName, "field 'tvEnName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.callHotelDiv, "field 'callHotelDiv' and method 'onClick'");
    target.callHotelDiv = Utils.castView(view, R.id.callHotelDiv, "field 'callHotelDiv'", LinearLayout.class);
    callHotelDivView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // vBtnLine1 is declared as a plain View, so no type cast is needed.
    target.vBtnLine1 = Utils.findRequiredView(source, R.id.vBtnLine1, "field 'vBtnLine1'");
    view = Utils.findRequiredView(source, R.id.mapDiv, "field 'mapDiv' and method 'onClick'");
    target.mapDiv = Utils.castView(view, R.id.mapDiv, "field 'mapDiv'", LinearLayout.class);
    mapDivView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvRoomTitle = Utils.findRequiredViewAsType(source, R.id.tvRoomTitle, "field 'tvRoomTitle'", TextView.class);
    target.tvRoomInfo = Utils.findRequiredViewAsType(source, R.id.tvRoomInfo, "field 'tvRoomInfo'", TextView.class);
    target.tvCheckIn = Utils.findRequiredViewAsType(source, R.id.tvCheckIn, "field 'tvCheckIn'", TextView.class);
    target.tvCheckOut = Utils.findRequiredViewAsType(source, R.id.tvCheckOut, "field 'tvCheckOut'", TextView.class);
    target.llTouristDiv = Utils.findRequiredViewAsType(source, R.id.llTouristDiv, "field 'llTouristDiv'", LinearLayout.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tvOrderId, "field 'tvOrderId'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tvOrderTime, "field 'tvOrderTime'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tvTel, "field 'tvTel'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvInvoice, "field 'tvInvoice' and method 'onClick'");
    target.tvInvoice = Utils.castView(view, R.id.tvInvoice, "field 'tvInvoice'", TextView.class);
    tvInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvResendEmail, "field 'tvResendEmail' and method 'onClick'");
    target.tvResendEmail = Utils.castView(view, R.id.tvResendEmail, "field 'tvResendEmail'", TextView.class);
    tvResendEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // vLineResendEmail is a plain View, shown or hidden together with the resend-email link.
    target.vLineResendEmail = Utils.findRequiredView(source, R.id.vLineResendEmail, "field 'vLineResendEmail'");
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", ExSwipeRefreshLayout.class);
    // rlNameDiv has no field in the activity; it is looked up only to attach the click that opens
    // the hotel detail.
    view = Utils.findRequiredView(source, R.id.rlNameDiv, "method 'onClick'");
    rlNameDivView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HotelOrderDetailActivity target = this.target;
    // A second call throws instead of nulling fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the object counts as unbound from this point.
    this.target = null;

    target.llOrderStatusDiv = null;
    target.tvPayStatus = null;
    target.tvPrice = null;
    target.tvExpenseInfo = null;
    target.ivPolicy = null;
    target.tvPolicy = null;
    target.llQuestionDiv = null;
    target.rlCallServiceDiv = null;
    target.tvCnName = null;
    target.tvEnName = null;
    target.tvAddress = null;
    target.callHotelDiv = null;
    target.vBtnLine1 = null;
    target.mapDiv = null;
    target.tvRoomTitle = null;
    target.tvRoomInfo = null;
    target.tvCheckIn = null;
    target.tvCheckOut = null;
    target.llTouristDiv = null;
    target.tvOrderId = null;
    target.tvOrderTime = null;
    target.tvTel = null;
    target.tvEmail = null;
    target.tvInvoice = null;
    target.tvResendEmail = null;
    target.vLineResendEmail = null;
    target.rootLayout = null;

    // The anonymous listeners hold the activity, so removing them stops the views from keeping it
    // reachable after unbind.
    tvExpenseInfoView.setOnClickListener(null);
    tvExpenseInfoView = null;
    rlCallServiceDivView.setOnClickListener(null);
    rlCallServiceDivView = null;
    callHotelDivView.setOnClickListener(null);
    callHotelDivView = null;
    mapDivView.setOnClickListener(null);
    mapDivView = null;
    tvInvoiceView.setOnClickListener(null);
    tvInvoiceView = null;
    tvResendEmailView.setOnClickListener(null);
    tvResendEmailView = null;
    rlNameDivView.setOnClickListener(null);
    rlNameDivView = null;
  }
}
