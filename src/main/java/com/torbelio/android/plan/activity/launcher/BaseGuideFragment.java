/*
 * Guide pages extend this to report a root view id and ordered child view ids, which the guide
 * pager's parallax transformer looks up and shifts.
 */
package com.torbelio.android.plan.activity.launcher;

import androidx.fragment.app.Fragment;

public abstract class BaseGuideFragment extends Fragment {

	/**
	 * 获得根view的id。 根view可能是背景 也可能是动画运行的view
	 */
	public abstract int getRootViewId();

	/**
	 * 获得子view的id数组
	 */
	public abstract int[] getChildViewIds();

}
