/*
 * Connects the exchange activity's fields to the views in its layout, looking each one up by id
 * under a root view. It also puts a long-click listener on the delete button that forwards to the
 * activity's onClick. unbind() must run once to undo all of this: it clears every field and
 * removes the listener, and a second call throws.
 */
package com.torbelio.android.plan.activity.toolbox;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.torbelio.android.plan.R;

public class ToolBoxExchangeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(). A null value marks the bindings as already cleared.
   */
  private ToolBoxExchangeActivity target;

  /**
   * Kept only so that unbind() can take the long-click listener off the delete button again.
   */
  private View ibDelView;

  public ToolBoxExchangeActivity_ViewBinding(ToolBoxExchangeActivity target) {
    // Uses the window's decor view as the search root, so any view inside the activity's content
    // can be found by id.
    this(target, target.getWindow().getDecorView());
  }

  public ToolBoxExchangeActivity_ViewBinding(final ToolBoxExchangeActivity target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing under source. The quoted description names the
    // field in that error message.
    target.mRlFrom = Utils.findRequiredView(source, R.id.cvFrom, "field 'mRlFrom'");
    target.mRlTo = Utils.findRequiredView(source, R.id.cvTo, "field 'mRlTo'");
    target.mViewCursor = Utils.findRequiredView(source, R.id.viewCursor, "field 'mViewCursor'");
    target.mRlRate = Utils.findRequiredView(source, R.id.rlRate, "field 'mRlRate'");
    // findRequiredViewAsType also casts the found view to the given class, so a layout that uses
    // another widget type fails here rather than later.
    target.mIvFromFlag = Utils.findRequiredViewAsType(source, R.id.ivFromFlag, "field 'mIvFromFlag'", SimpleDraweeView.class);
    target.mIvToFlag = Utils.findRequiredViewAsType(source, R.id.ivToFlag, "field 'mIvToFlag'", SimpleDraweeView.class);
    target.mtvFromType = Utils.findRequiredViewAsType(source, R.id.tvFromType, "field 'mtvFromType'", TextView.class);
    target.mFormulaEditText = Utils.findRequiredViewAsType(source, R.id.etFromCa, "field 'mFormulaEditText'", EditText.class);
    target.mResultEditText = Utils.findRequiredViewAsType(source, R.id.etFromResult, "field 'mResultEditText'", EditText.class);
    target.mTvToType = Utils.findRequiredViewAsType(source, R.id.tvToType, "field 'mTvToType'", TextView.class);
    target.mTvToResult = Utils.findRequiredViewAsType(source, R.id.tvToResult, "field 'mTvToResult'", TextView.class);
    target.mFbExChange = Utils.findRequiredViewAsType(source, R.id.fbexchange, "field 'mFbExChange'", FloatingActionButton.class);
    // The description string is only used in the error message if the view is missing.
    View view = Utils.findRequiredView(source, R.id.ibDel, "method 'onClick'");
    ibDelView = view;
    // The delete button reacts to a long press, not a tap. The boolean from target.onClick decides
    // whether the long click counts as consumed.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ToolBoxExchangeActivity target = this.target;
    // Guards against a second unbind. target has already been nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlFrom = null;
    target.mRlTo = null;
    target.mViewCursor = null;
    target.mRlRate = null;
    target.mIvFromFlag = null;
    target.mIvToFlag = null;
    target.mtvFromType = null;
    target.mFormulaEditText = null;
    target.mResultEditText = null;
    target.mTvToType = null;
    target.mTvToResult = null;
    target.mFbExChange = null;

    // Removing the listener first means the button no longer holds the anonymous listener, which
    // captures the activity.
    ibDelView.setOnLongClickListener(null);
    ibDelView = null;
  }
}
