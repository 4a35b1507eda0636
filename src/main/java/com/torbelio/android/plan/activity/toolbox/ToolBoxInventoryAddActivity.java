/*
 * Provides the screen for adding one item to an inventory list. The user types a name and can pick
 * a category through ToolBoxInventoryAddCategoryActivity, whose chosen row comes back in
 * onActivityResult. Saving returns an InventoryItem with status "1" and ischeck "0", plus cate_id
 * and cate_name, to the caller. cateId is 1-based and indexes the R.array.inventoryCatagory list
 * at cateId - 1. initContentView reads both mCateList and cateId, so initData must have filled
 * them first.
 */
package com.torbelio.android.plan.activity.toolbox;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.rentalor.util.TextUtil;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.aframe.QyerActionBarActivity;
import com.torbelio.android.plan.bean.InventoryItem;

import java.util.Arrays;
import java.util.List;

/**
 * 说明:收集表增加
 */
public class ToolBoxInventoryAddActivity extends QyerActionBarActivity {

    /**
     * Assigned by ToolBoxInventoryAddActivity_ViewBinding, as are tvList and rlBg.
     */
    @BindView(R.id.etName)
    EditText       etName;
    @BindView(R.id.tvList)
    TextView       tvList;
    @BindView(R.id.rlBg)
    View           rlBg;
    /**
     * The category id is 1-based; for example, cateId 3 shows mCateList entry 2. It is overwritten
     * by the "cateId" extra in initData and by the picker's result. A value outside 1..list size
     * throws IndexOutOfBoundsException where the label is set.
     */
    private int    cateId = 1;//默认分类
    private List<String> mCateList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toolbox_inv_add);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK)
            return;
        // "positon" is the key ToolBoxInventoryAddCategoryActivity writes; it holds a 0-based row,
        // so row 0 becomes cateId 1 and label index 0.
        int position = data.getIntExtra("positon", 0);
        cateId = position + 1;
        // Any cancelled result returns above, so the label and cateId keep their earlier values.
        tvList.setText(mCateList.get(cateId - 1));
    }

    @Override
    protected void initData() {
        addDataInList();
        cateId = getIntent().getIntExtra("cateId", 1);
    }

    @Override
    protected void initTitleView() {
        addTitleLeftBackView(R.drawable.ic_actionbar_close_white, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close button finishes with RESULT_CANCELED, so the caller gets no item.
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        setTitle(R.string.edit_list);
        setStatusBarColorResource(R.color.statusbar_bg_inventory);
        getToolbar().setBackgroundResource(R.color.toolbar_bg_inventory);
    }

    @Override
    protected void initContentView() {

        // Shows the starting category: the launch extra, or 1 (the first array entry) when the
        // extra is absent.
        tvList.setText(mCateList.get(cateId - 1));
        rlBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToolBoxInventoryAddCategoryActivity.startActivityForResult(ToolBoxInventoryAddActivity.this, 0);
            }
        });
        // Only below API 21 is the row background replaced with a selector drawable; on later
        // versions the layout's background stays.
        if (Build.VERSION.SDK_INT < 21) {
            rlBg.setBackgroundResource(R.drawable.selector_bg_trans_black20);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_activity_inventory_add, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.save) {
            saveDataAndFinish();
        }
        // Returns true for every menu item, so only the save id does any work.
        return true;
    }

    private void saveDataAndFinish() {
        // An empty name shows a toast and returns, leaving the screen open with no result set.
        if (TextUtil.isEmpty(etName.getText().toString())) {
            showToast(R.string.inv_edit_empty);
            return;
        }
        InventoryItem inventoryItem = new InventoryItem();
        inventoryItem.setStatus("1");
        inventoryItem.setIscheck("0");
        inventoryItem.setName(etName.getText().toString());
        Intent data = new Intent();
        // The caller receives the 1-based id and the label text, which equals mCateList.get(cateId
        // - 1).
        data.putExtra("cate_id", cateId);
        data.putExtra("cate_name", tvList.getText().toString());
        data.putExtra("item", inventoryItem);
        setResult(RESULT_OK, data);
        finish();

    }

    private void addDataInList() {
        // Arrays.asList gives a fixed-size list backed by the resource array, in the same order as
        // the picker's rows.
        mCateList = Arrays.asList(getResources().getStringArray(R.array.inventoryCatagory));
    }

    /**
     * Callers read the outcome in onActivityResult, with extras "cate_id", "cate_name" and "item"
     * when the result is RESULT_OK.
     */
    public static void startActivityForResult(Activity context, int code, int cateId) {
        Intent intent = new Intent(context, ToolBoxInventoryAddActivity.class);
        intent.putExtra("cateId", cateId);
        context.startActivityForResult(intent, code);
    }
}
