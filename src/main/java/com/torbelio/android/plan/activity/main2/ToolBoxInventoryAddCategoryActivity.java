/*
 * Shows the category names passed in by the caller as a list and returns the position of the
 * tapped row. initData reads the names from the data extra and sets up the adapter, whose click
 * listener puts the position under positon and finishes with RESULT_OK. Each row shows an icon
 * looked up from its 1-based category id and the name at its position.
 */
package com.torbelio.android.plan.activity.main2;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rentalor.adapter.AdapterViewHolder;
import com.rentalor.adapter.ItemArrayAdapter;
import com.rentalor.adapter.ItemViewHolder;
import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.base.BaseTitleActivity;
import com.torbelio.android.plan.bean.InventoryCate;

import java.util.ArrayList;
import java.util.List;

public class ToolBoxInventoryAddCategoryActivity extends BaseTitleActivity {
    private ListView            listView;
    private List<String>        categories;
    private CategoryAdapter     categoryAdapter;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        listView = ViewUtil.createListView(this);
        setContentView(listView);
    }

    @Override
    protected void initData() {
        // Null when the caller did not send the data extra.
        categories = getIntent().getStringArrayListExtra("data");
        categoryAdapter = new CategoryAdapter();
        categoryAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View view) {
                Intent intent = new Intent();
                // The position is 0-based; the add screen adds 1 to get the category id.
                intent.putExtra("positon", position);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void initTitleView() {
        setStatusBarColorResource(R.color.statusbar_bg);
        addTitleLeftBackView();
        setTitle("选择类别");
    }

    @Override
    protected void initContentView() {
        // Runs after initData, which creates categoryAdapter and reads categories.
        categoryAdapter.setData(categories);
        listView.setAdapter(categoryAdapter);
    }

    public static void start(Activity activity, ArrayList<String> categories){
        Intent intent = new Intent(activity, ToolBoxInventoryAddCategoryActivity.class);
        intent.putStringArrayListExtra("data", categories);
        activity.startActivityForResult(intent, 0);
    }

    final class CategoryAdapter extends ItemArrayAdapter<String> {
        @Override
        protected final AdapterViewHolder getViewHolder(int position) {
            return new CategoryViewHolder();
        }

        class CategoryViewHolder extends ItemViewHolder {
            @Bind(R.id.rlRoot)
            View rlRoot;

            @Bind(R.id.ivIcon)
            ImageView ivIcon;

            @Bind(R.id.tvCategory)
            TextView tvCategory;


            @Override
            public int getConvertViewRid() {
                return R.layout.listview_item_toolbox_inv_cate;
            }

            @Override
            public void initConvertView(View convertView) {
                ButterKnife.bind(this, convertView);
                rlRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // mPosition is the row's current index, so the listener gets the tapped
                        // category's position.
                        doOnItemViewClickListener(mPosition, v);
                    }
                });
                if (Build.VERSION.SDK_INT < 21) {
                    rlRoot.setBackgroundResource(R.drawable.selector_bg_trans_black20);
                }
            }

            @Override
            public void invalidateConvertView() {
                // The icon key is the 1-based id as a string, so row 0 looks up "1".
                ivIcon.setImageResource(InventoryCate.getResForId(mPosition + 1 + ""));
                tvCategory.setText(getItem(mPosition));
            }
        }
    }
}
