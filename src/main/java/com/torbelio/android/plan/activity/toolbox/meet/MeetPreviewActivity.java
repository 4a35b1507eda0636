/*
 * Shows a preview screen with a close icon in the toolbar and a next icon. Tapping next opens the
 * user detail screen with the "planId" extra, sets the first-visit preference to false and
 * finishes the preview; mIvNextIcon is filled by the generated view binder.
 */
package com.torbelio.android.plan.activity.toolbox.meet;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.base.BaseActivity;

public class MeetPreviewActivity extends BaseActivity {
	/**
	 * Package-private so the generated binder in this package can assign the field directly.
	 */
	@Bind(R.id.ivNextIcon)
	ImageView			mIvNextIcon;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_meet_preview);
	}

	@Override
	protected final void initViews() {
		
	}
	@Override
	protected final void initToolbar() {
		setTitleLeftIcon(R.drawable.ic_actionbar_close, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MeetPreviewActivity.this.finish();
			}
		});
		setStatusBarColorRes(R.color.toolbar_bg_meet);
		getToolbar().setBackgroundResource(R.color.toolbar_bg_meet);
		setTitle("");
	}

	@Override
	protected final void initListeners() {
		mIvNextIcon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// "planId" arrives as a string extra and is passed on as it is.
				MeetUserDetailActivity.startActivity(MeetPreviewActivity.this, getIntent().getStringExtra("planId"));
				// The key defaults to true, so the first tap writes false; after that it stays
				// false and the write is skipped.
				if(QyerApplication.getInstance().preferences.getBoolean("key_is_first_in_meet", true)){
					QyerApplication.getInstance().preferences.putBoolean("key_is_first_in_meet", false);
				}
				// Finishing after the detail screen starts removes the preview from the back
				// stack, so back from the detail screen does not return here.
				MeetPreviewActivity.this.finish();
			}
		});
	}
}
