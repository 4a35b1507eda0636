/*
 * Looks up the views of the user detail and settings screen by id and stores them in the fields of
 * UserDetailActivity, then clears those fields again on unbind. The one-argument constructor
 * searches the whole window of the activity, and the two-argument one searches under any root view
 * it is given. Every lookup must succeed, because Butterknife's required lookups throw when the id
 * is absent or the view has another class. The fields stay valid from construction until unbind,
 * which may run only once.
 */
package com.torbelio.android.plan.activity.more;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentalor.view.switchbutton.Switch;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;

public class UserDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields are set; it becomes null after unbind, which is how a second
   * unbind is detected.
   */
  private UserDetailActivity target;

  public UserDetailActivity_ViewBinding(UserDetailActivity target) {
    // The decor view is the root of the activity window, so every id in the content layout is
    // reachable from it; the content view must already be set, or the lookups find nothing and
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  public UserDetailActivity_ViewBinding(UserDetailActivity target, View source) {
    this.target = target;

    // Each line finds one view by id under source and casts it to the given class; a missing id or
    // a view of another class stops construction with an exception naming the field in the quoted
    // text.
    target.aivUserHead = Utils.findRequiredViewAsType(source, R.id.aivUserHead, "field 'aivUserHead'", SimpleDraweeView.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tvLogin, "field 'tvLogin'", LanTingXiHeiTextView.class);
    target.tvCacheCount = Utils.findRequiredViewAsType(source, R.id.tvCacheCount, "field 'tvCacheCount'", LanTingXiHeiTextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", LanTingXiHeiTextView.class);
    target.tvCurrency = Utils.findRequiredViewAsType(source, R.id.tvCurrency, "field 'tvCurrency'", LanTingXiHeiTextView.class);
    target.switchPush = Utils.findRequiredViewAsType(source, R.id.switchPush, "field 'switchPush'", Switch.class);
    target.rlCache = Utils.findRequiredViewAsType(source, R.id.rlCache, "field 'rlCache'", RelativeLayout.class);
    target.rlCurrency = Utils.findRequiredViewAsType(source, R.id.rlCurrency, "field 'rlCurrency'", RelativeLayout.class);
    // The field rlPush is filled from the id rlPushNotify, so renaming either side means keeping
    // the other in step.
    target.rlPush = Utils.findRequiredViewAsType(source, R.id.rlPushNotify, "field 'rlPush'", RelativeLayout.class);
    target.rlUpdate = Utils.findRequiredViewAsType(source, R.id.rlUpdate, "field 'rlUpdate'", RelativeLayout.class);
    target.rlHelpExplain = Utils.findRequiredViewAsType(source, R.id.rlHelpExplain, "field 'rlHelpExplain'", RelativeLayout.class);
    target.rlEncourage = Utils.findRequiredViewAsType(source, R.id.rlEncourage, "field 'rlEncourage'", RelativeLayout.class);
    target.rlOpinion = Utils.findRequiredViewAsType(source, R.id.rlOpinion, "field 'rlOpinion'", RelativeLayout.class);
    target.rlShare = Utils.findRequiredViewAsType(source, R.id.rlShare, "field 'rlShare'", RelativeLayout.class);
    target.rlLogout = Utils.findRequiredViewAsType(source, R.id.rlLogout, "field 'rlLogout'", RelativeLayout.class);
    // tvSettingTitle here and toTestActivity below use the untyped lookup, so those fields receive
    // a plain View with no class check.
    target.tvSettingTitle = Utils.findRequiredView(source, R.id.tvSettingTitle, "field 'tvSettingTitle'");
    target.rlPlanTailor = Utils.findRequiredViewAsType(source, R.id.rlPlanTailor, "field 'rlPlanTailor'", RelativeLayout.class);
    target.rlOrderTitle = Utils.findRequiredViewAsType(source, R.id.rlOrderTitle, "field 'rlOrderTitle'", RelativeLayout.class);
    target.rlMyOrder = Utils.findRequiredViewAsType(source, R.id.rlMyOrder, "field 'rlMyOrder'", RelativeLayout.class);
    target.rlQyerStore = Utils.findRequiredViewAsType(source, R.id.rlQyerStore, "field 'rlQyerStore'", RelativeLayout.class);
    target.toTestActivity = Utils.findRequiredView(source, R.id.rlTest, "field 'toTestActivity'");
  }

  @Override
  public void unbind() {
    UserDetailActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first marks this binding as spent for the check above.
    this.target = null;

    // Nulling every field drops the view references, so after unbind the activity holds none of
    // these views, and any later use of the fields sees null.
    target.aivUserHead = null;
    target.tvLogin = null;
    target.tvCacheCount = null;
    target.tvVersion = null;
    target.tvCurrency = null;
    target.switchPush = null;
    target.rlCache = null;
    target.rlCurrency = null;
    target.rlPush = null;
    target.rlUpdate = null;
    target.rlHelpExplain = null;
    target.rlEncourage = null;
    target.rlOpinion = null;
    target.rlShare = null;
    target.rlLogout = null;
    target.tvSettingTitle = null;
    target.rlPlanTailor = null;
    target.rlOrderTitle = null;
    target.rlMyOrder = null;
    target.rlQyerStore = null;
    target.toTestActivity = null;
  }
}
