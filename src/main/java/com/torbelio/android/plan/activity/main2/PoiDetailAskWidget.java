/*
 * A panel showing a place's two names, address and type icon, which the user can hide.
 * onCreateView inflates the layout and binds the fields, and tapping the close icon hides rlView.
 */
package com.torbelio.android.plan.activity.main2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torbelio.android.plan.R;

public class PoiDetailAskWidget extends com.rentalor.plugin.ExBaseWidget {
	@Bind(R.id.rlView)
	View	rlView;
	@Bind(R.id.tvName1)
	TextView tvName1;
	@Bind(R.id.tvName2)
	TextView tvName2;
	@Bind(R.id.tvAddress)
	TextView tvAddress;
	@Bind(R.id.ivType)
	ImageView ivType;
	@Bind(R.id.rlAddress)
	View rlAddress;

	public PoiDetailAskWidget(Activity activity) {
		super(activity);
	}

	@Override
	protected View onCreateView(Activity activity, Object... args) {
		// With a null parent, the root's layout attributes from the XML are not applied.
		View view = LayoutInflater.from(activity).inflate(R.layout.view_poi_detail_ask, null);
		// Binding must follow inflation so the fields are set before the view is returned.
		ButterKnife.bind(this, view);
		return view;
	}

	@OnClick(R.id.ivClose)
	void finishing() {
		com.rentalor.util.ViewUtil.goneView(rlView);
	}
}
