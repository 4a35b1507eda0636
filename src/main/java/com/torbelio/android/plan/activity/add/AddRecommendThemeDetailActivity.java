/*
 * Shows one themed tour as a list headed by the author, cover image, title and foreword, and lets
 * the user open a place from it for adding to a plan. onCreate sets up the list and starts a
 * refresh. The base frame asks getHttpParamsOnFrameExecute for a request built from the theme id
 * and parsed into ThemeDetail. The parsed bean then comes to getListOnInvalidateContent, which
 * stores it, repaints the header and returns its entries as the list content. The header views are
 * created in initContentView, so they must exist before any result arrives.
 */
package com.torbelio.android.plan.activity.add;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.http.params.HttpFrameParams;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.aframe.QyerHttpFrameLvActivity;
import com.torbelio.android.plan.activity.common.PoiDetailActivity;
import com.torbelio.android.plan.adapter.add.AddRecommendThemeDetailAdapter;
import com.torbelio.android.plan.bean.ThemeDetail;
import com.torbelio.android.plan.httptask.httputils.CommonHttpUtil;

import java.util.List;

public class AddRecommendThemeDetailActivity extends QyerHttpFrameLvActivity<ThemeDetail> {

    private String mTitle;
    private String mThemeId;
    private String mPlanId;

    private SimpleDraweeView ivUserPhoto;
    private TextView tvUserName;
    private TextView tvTitle;
    private TextView tvComment;
    private SimpleDraweeView ivPic;

    private AddRecommendThemeDetailAdapter mAdapter;

    /**
     * The last loaded detail, read by invalidateHeader.
     */
    private ThemeDetail mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentListView();
        executeFrameRefresh();
    }

    @Override
    protected void initData() {
        // These keys ("planid", "id", "title") differ from the route screen's "plan_id" style and
        // must match startActivity below.
        mPlanId = TextUtil.filterNull(getIntent().getStringExtra("planid"));
        mThemeId = TextUtil.filterNull(getIntent().getStringExtra("id"));
        mTitle = TextUtil.filterNull(getIntent().getStringExtra("title"));

        mAdapter = new AddRecommendThemeDetailAdapter();
        mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View view) {
                ThemeDetail.ThemeEntry poi = mAdapter.getItem(position);
                onUmengEvent("themetourdetail_poidetail");
                // The entry is turned into a place detail and opened with the plan id and request
                // code 0.
                PoiDetailActivity.startPoiDetailActivityForResultFromAdd(AddRecommendThemeDetailActivity.this, poi.toPoiDetail(), mPlanId, 0);
            }
        });
    }

    @Override
    protected void initTitleView() {
        setTitle(mTitle);
        addTitleLeftBackView();
        // Runs after setTitle, because changeTitleView finds the title view by comparing its text
        // with the toolbar title.
        changeTitleView();
    }

    @Override
    protected void initContentView() {
        // The header and footer are added before setAdapter, which older ListView versions
        // require.
        getListView().addHeaderView(initHeaderView());
        // A 12dp white spacer closes the list.
        View footer = ViewUtil.inflateSpaceViewBydp(12);
        footer.setBackgroundResource(R.color.white);
        getListView().addFooterView(footer);
        getListView().setAdapter(mAdapter);
    }

    @Override
    protected List<?> getListOnInvalidateContent(ThemeDetail bean) {
        mData = bean;
        // The header is repainted from each new result before the entries are handed back for the
        // list.
        invalidateHeader();
        return bean.getItems();
    }

    @Override
    protected HttpFrameParams getHttpParamsOnFrameExecute(Object... params) {
        return new HttpFrameParams(CommonHttpUtil.getThemeDetail(mThemeId), ThemeDetail.class);
    }

    private View initHeaderView() {
        View header = ViewUtil.inflateLayout(this, R.layout.layout_header_theme);
        ivUserPhoto = (SimpleDraweeView) header.findViewById(R.id.ivUserPhoto);
        tvUserName = (TextView) header.findViewById(R.id.tvUserName);
        tvTitle = (TextView) header.findViewById(R.id.tvTitle);
        tvComment = (TextView) header.findViewById(R.id.tvComment);
        ivPic = (SimpleDraweeView) header.findViewById(R.id.ivPic);
        return header;
    }

    private void invalidateHeader() {
        ivUserPhoto.setImageURI(mData.getUser().getAvatarUri());
        tvUserName.setText(mData.getUser().getUserName());
        ivPic.setImageURI(Uri.parse(mData.getPic()));
        tvTitle.setText(mData.getTitle());
        tvComment.setText(mData.getForeword());
    }

    /**
     * Looks for the toolbar child TextView whose text equals the toolbar title and gives it 16dp
     * of right padding, keeping its other padding. It stops at the first match; if no child
     * matches, nothing changes.
     */
    private void changeTitleView() {
        View view;
        int count = getToolbar().getChildCount();
        for (int i = 0; i < count; i++) {
            view = getToolbar().getChildAt(i);
            if (view instanceof TextView) {
                if (((TextView) view).getText().equals(getToolbar().getTitle())) {
                    view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), DensityUtil.dip2px(16), view.getPaddingBottom());
                    break;
                }
            }
        }
    }

    /**
     * The parameter order is title, id, planId, while the extras are written under the keys read
     * in initData.
     */
    public static void startActivity(FragmentActivity activity, String title, String id, String planId) {
        Intent intent = new Intent(activity, AddRecommendThemeDetailActivity.class);
        intent.putExtra("planid", planId);
        intent.putExtra("title", title);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }
}
