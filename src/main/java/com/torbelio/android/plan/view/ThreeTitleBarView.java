/*
 * Horizontal title bar with three clickable category cells, each a layout holding a text label.
 * Child views are looked up by id in onFinishInflate, so the bar must be inflated from XML
 * containing those ids before any title or arrow method is used. Clicks on the three layouts go to
 * one TitleClickListener, and the arrow methods swap a label's right-hand icon and text color to
 * mark it open or closed.
 */
package com.torbelio.android.plan.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbelio.android.plan.R;

public class ThreeTitleBarView extends LinearLayout implements View.OnClickListener {

	private RelativeLayout categoryOneLayout;
	private RelativeLayout categoryTwoLayout;
	private RelativeLayout categoryThreeLayout;

	private TextView categoryOneText;
	private TextView categoryTwoText;
	private TextView categoryThreeText;

	private TitleClickListener titleClickListener;

	/**
	 * This is the only constructor, so the bar is created through XML inflation with attributes.
	 */
	public ThreeTitleBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Passing null makes clicks do nothing.
	 */
	public void setOnTitleClick(TitleClickListener titleCateGoryClickListener) {
		this.titleClickListener = titleCateGoryClickListener;
	}

	public final void setTitleOneArrowDown() {
		setTitleArrowDown(categoryOneText);
	}

	public final void setTitleOneArrowUp() {
		setTitleArrowUp(categoryOneText);
	}

	public final void setTitleTwoArrowDown() {
		setTitleArrowDown(categoryTwoText);
	}

	public final void setTitleTwoArrowUp() {
		setTitleArrowUp(categoryTwoText);
	}

	public final void setTitleThreeArrowDown() {
		setTitleArrowDown(categoryThreeText);
	}

	public final void setTitleThreeArrowUp() {
		setTitleArrowUp(categoryThreeText);
	}

	/**
	 * Shows the down icon with the trans_black_87 text color; setCompoundDrawables uses the bounds
	 * as given, so they are set to the drawable's minimum size first, or the icon would not be
	 * drawn.
	 */
	private void setTitleArrowDown(TextView tv) {
		Drawable drawable = tv.getContext().getResources().getDrawable(R.drawable.ic_arrow_down);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		tv.setCompoundDrawables(null, null, drawable, null);
		setTextViewColor(tv, R.color.trans_black_87);
	}

	/**
	 * Mirror of the down case, with the up icon and the toolbar_bg text color.
	 */
	private void setTitleArrowUp(TextView tv) {
		Drawable drawable = tv.getContext().getResources().getDrawable(R.drawable.ic_arrow_up);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		tv.setCompoundDrawables(null, null, drawable, null);
		setTextViewColor(tv, R.color.toolbar_bg);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		categoryOneLayout = (RelativeLayout) findViewById(R.id.rlCategoryOne);
		categoryTwoLayout = (RelativeLayout) findViewById(R.id.rlCategoryTwo);
		categoryThreeLayout = (RelativeLayout) findViewById(R.id.rlCategoryThree);
		categoryOneLayout.setOnClickListener(this);
		categoryTwoLayout.setOnClickListener(this);
		categoryThreeLayout.setOnClickListener(this);

		categoryOneText = (TextView) findViewById(R.id.tvCategoryOne);
		categoryTwoText = (TextView) findViewById(R.id.tvCategoryTwo);
		categoryThreeText = (TextView) findViewById(R.id.tvCategoryThree);
	}

	/**
	 * Sets all three labels in order; like the single setters, it throws if called before
	 * inflation has finished.
	 */
	public final void setTitles(String text1, String text2, String text3) {
		setTitleOne(text1);
		setTitleTwo(text2);
		setTitleThree(text3);
	}

	@Override
	public void onClick(View v) {
		// Clicks from any id other than the three cells are ignored.
		if (titleClickListener != null) {
			switch (v.getId()) {
			case R.id.rlCategoryOne:
				titleClickListener.onTitleOneClick();
				break;
			case R.id.rlCategoryTwo:
				titleClickListener.onTitleTwoClick();
				break;
			case R.id.rlCategoryThree:
				titleClickListener.onTitleThreeClick();
				break;
			}
		}
	}

	/**
	 * Resolves the color resource against this view's resources before applying it to the label.
	 */
	private void setTextViewColor(TextView textView, int colorResId) {
		if (textView != null) {
			textView.setTextColor(getResources().getColor(colorResId));
		}
	}

	public void setTitleOne(String title) {
		categoryOneText.setText(title);
	}

	public void setTitleTwo(String title) {
		categoryTwoText.setText(title);
	}

	public void setTitleThree(String title) {
		categoryThreeText.setText(title);
	}

	public String getTitleOne() {
		return categoryOneText.getText().toString();
	}

	public String getTitleTwo() {
		return categoryTwoText.getText().toString();
	}

	public String getTitleThree() {
		return categoryThreeText.getText().toString();
	}

}
