package com.torbelio.android.plan.activity.main2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.torbelio.android.plan.R;

public class PoiDetailAskWidget extends com.rentalor.view.d {
	/**
	 * Fields stay package-private because the generated binder in this package assigns them
	 * directly and clears them on unbind.
	 */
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

	@OnClick(R.id.ivClose)
	void finishing() {
		com.rentalor.f.t.c(rlView);
	}
}
