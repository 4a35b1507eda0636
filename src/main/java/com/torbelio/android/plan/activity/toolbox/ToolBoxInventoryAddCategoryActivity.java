/*
 * Lets the user pick an inventory category from a plain list and returns the choice to the
 * launching activity. Rows come from the same R.array.inventoryCatagory array that
 * ToolBoxInventoryAddActivity uses, so positions match between the two screens. Tapping a row sets
 * RESULT_OK with the 0-based row under "positon" and finishes. Each row's icon is looked up by the
 * 1-based id as a string.
 */
package com.torbelio.android.plan.activity.toolbox;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.aframe.QyerActionBarActivity;
import com.torbelio.android.plan.bean.InventoryCate;

import java.util.Arrays;
import java.util.List;

public class ToolBoxInventoryAddCategoryActivity extends QyerActionBarActivity {


    private CategoryAdapter mAdapter;
    private ListView        listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list view is built in code and used as the whole content view, so this layout has no
        // XML file.
        listView = ViewUtil.getCleanListView(this, R.id.lv);
        setContentView(listView);
        getRootView().setBackgroundResource(R.color.white);
    }


    @Override
    protected void initData() {
        // Fills the data field declared further down; its order defines the positions sent back.
        data = Arrays.asList(getResources().getStringArray(R.array.inventoryCatagory));
        mAdapter = new CategoryAdapter();
        // The listener only builds the result; it fires from each row's click handler with that
        // row's position.
        mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View view) {
                Intent intent = new Intent();
                intent.putExtra("positon", position);
                // The launcher reads "positon" and adds 1 to get its category id.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void initTitleView() {
        setStatusBarColorResource(R.color.statusbar_bg);
        addTitleLeftBackView();
        setTitle(R.string.activity_title_toolbox_inventory_add_category);
        setStatusBarColorResource(R.color.statusbar_bg_inventory);
        getToolbar().setBackgroundResource(R.color.toolbar_bg_inventory);

    }

    @Override
    protected void initContentView() {
        // Uses the adapter made in initData, so initData must run before this method.
        mAdapter.setData(data);
        listView.setAdapter(mAdapter);
    }

    /**
     * The result arrives in the caller's onActivityResult under the given request code.
     */
    public static void startActivityForResult(Activity context, int code) {
        Intent intent = new Intent(context, ToolBoxInventoryAddCategoryActivity.class);
        context.startActivityForResult(intent, code);
    }

    /**
     * Filled in initData and handed to the adapter in initContentView.
     */
    private List<String> data;

    class CategoryAdapter extends ExAdapter<String> {

        @Override
        protected ExViewHolder getViewHolder(int position) {
            return new CategoryViewHolder();
        }

        class CategoryViewHolder extends ExViewHolderBase {

            @BindView(R.id.rlRoot)
            View      rlRoot;
            @BindView(R.id.ivIcon)
            ImageView ivIcon;
            @BindView(R.id.tvCategory)
            TextView  tvCategory;


            @Override
            public void initConvertView(View convertView) {
                // Binds the row's views once per convert view, before the listener below uses
                // rlRoot.
                ButterKnife.bind(this, convertView);
                rlRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // mPosition is read when the click happens, not when the listener is set.
                        callbackOnItemViewClickListener(mPosition, view);
                    }
                });
                if (Build.VERSION.SDK_INT < 21) {
                    rlRoot.setBackgroundResource(R.drawable.selector_bg_trans_black20);
                }
            }

            @Override
            public void invalidateConvertView() {
                // The icon id is the 1-based position as a string; for example, row 0 asks for
                // "1".
                ivIcon.setImageResource(InventoryCate.getResForId(mPosition + 1 + ""));
                // The label is the adapter item at the same position, taken from the list given to
                // setData.
                tvCategory.setText(getItem(mPosition));
            }

            @Override
            public int getConvertViewRid() {
                return R.layout.listview_item_toolbox_inv_cate;
            }
        }
    }
}
