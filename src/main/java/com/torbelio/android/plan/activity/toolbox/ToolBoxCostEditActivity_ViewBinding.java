/*
 * Looks up by id every view the cost editor activity uses and stores each in the activity's
 * matching field, then clears those fields again on unbind. Typed fields go through
 * findRequiredViewAsType, which casts to the given class. The rl containers, viewBg and llMembers
 * are kept as plain View. A missing id or a wrong class makes the constructor throw, so the layout
 * must contain all these views.
 */
package com.torbelio.android.plan.activity.toolbox;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentalor.view.NoCacheListView;
import com.rentalor.view.switchbutton.Switch;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.view.NestRadioGroup;
import com.torbelio.android.plan.view.uploadphoto.UploadTaskView;

public class ToolBoxCostEditActivity_ViewBinding implements Unbinder {
  private ToolBoxCostEditActivity target;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set when
   * this runs; otherwise the lookups fail.
   */
  public ToolBoxCostEditActivity_ViewBinding(ToolBoxCostEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ToolBoxCostEditActivity_ViewBinding(ToolBoxCostEditActivity target, View source) {
    this.target = target;

    // Each quoted string names the target field and is used only in the error message when a
    // lookup fails.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.etMoney, "field 'etMoney'", EditText.class);
    target.etCount = Utils.findRequiredViewAsType(source, R.id.etCount, "field 'etCount'", EditText.class);
    target.rgType = Utils.findRequiredViewAsType(source, R.id.rgType, "field 'rgType'", NestRadioGroup.class);
    target.tvCurrency = Utils.findRequiredViewAsType(source, R.id.tvCurrency, "field 'tvCurrency'", TextView.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tvRate, "field 'tvRate'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvAddRemark = Utils.findRequiredViewAsType(source, R.id.tvAddRemark, "field 'tvAddRemark'", TextView.class);
    target.tvPayMode = Utils.findRequiredViewAsType(source, R.id.tvPayMode, "field 'tvPayMode'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    // Plain View lookups with no cast, for fields that need no specific widget type.
    target.rlName = Utils.findRequiredView(source, R.id.rlName, "field 'rlName'");
    target.rlRemark = Utils.findRequiredView(source, R.id.rlRemark, "field 'rlRemark'");
    target.rlPayMode = Utils.findRequiredView(source, R.id.rlPayMode, "field 'rlPayMode'");
    target.rlDate = Utils.findRequiredView(source, R.id.rlDate, "field 'rlDate'");
    target.viewBg = Utils.findRequiredView(source, R.id.viewBg, "field 'viewBg'");
    target.rlPayerDiv = Utils.findRequiredView(source, R.id.rlPayerDiv, "field 'rlPayerDiv'");
    target.rlPayerTitle = Utils.findRequiredView(source, R.id.rlPayerTitle, "field 'rlPayerTitle'");
    // Custom widget classes are cast the same way as the platform ones, so a layout that uses a
    // different class for these ids fails here.
    target.switchPayer = Utils.findRequiredViewAsType(source, R.id.switchPayer, "field 'switchPayer'", Switch.class);
    target.rlPayer = Utils.findRequiredView(source, R.id.rlPayer, "field 'rlPayer'");
    target.ivPayerIcon = Utils.findRequiredViewAsType(source, R.id.ivPayerIcon, "field 'ivPayerIcon'", SimpleDraweeView.class);
    target.tvPayer = Utils.findRequiredViewAsType(source, R.id.tvPayer, "field 'tvPayer'", TextView.class);
    target.lvMember = Utils.findRequiredViewAsType(source, R.id.lvMember, "field 'lvMember'", NoCacheListView.class);
    target.rlAddTogether = Utils.findRequiredView(source, R.id.rlAddTogether, "field 'rlAddTogether'");
    target.llMembers = Utils.findRequiredView(source, R.id.llMembers, "field 'llMembers'");
    target.mUploadView = Utils.findRequiredViewAsType(source, R.id.uploadView, "field 'mUploadView'", UploadTaskView.class);
  }

  @Override
  public void unbind() {
    // Reads target before clearing it so its fields can still be nulled; a second call then finds
    // null and throws.
    ToolBoxCostEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity no longer holds its views through these fields, and any code that reads them
    // after unbind gets null.
    target.scrollView = null;
    target.etMoney = null;
    target.etCount = null;
    target.rgType = null;
    target.tvCurrency = null;
    target.tvRate = null;
    target.tvName = null;
    target.tvAddRemark = null;
    target.tvPayMode = null;
    target.tvDate = null;
    target.rlName = null;
    target.rlRemark = null;
    target.rlPayMode = null;
    target.rlDate = null;
    target.viewBg = null;
    target.rlPayerDiv = null;
    target.rlPayerTitle = null;
    target.switchPayer = null;
    target.rlPayer = null;
    target.ivPayerIcon = null;
    target.tvPayer = null;
    target.lvMember = null;
    target.rlAddTogether = null;
    target.llMembers = null;
    target.mUploadView = null;
  }
}
