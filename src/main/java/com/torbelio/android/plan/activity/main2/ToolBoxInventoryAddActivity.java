/*
 * Lets the user name a new checklist item and pick its category, then returns the item to the
 * caller. The category is held as cateId, a 1-based index into the fixed list cateNames. It starts
 * from the caller's extra, is shown in tvList, and changes when the category picker returns a
 * position. Saving builds an unchecked item and puts the item, cateId and the shown category name
 * in the result intent.
 */
package com.torbelio.android.plan.activity.main2;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.rentalor.util.StringUtil;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.base.BaseTitleActivity;
import com.torbelio.android.plan.bean.InventoryItem;

import java.util.ArrayList;

public class ToolBoxInventoryAddActivity extends BaseTitleActivity {

    @Bind(R.id.etName)
    EditText	etName;
    @Bind(R.id.tvList)
    TextView	tvList;
    @Bind(R.id.rlBg)
    View rlBg;

    /**
     * 1-based, so cateId 1 is the first entry of cateNames.
     */
    private int		cateId	= 1;
    /**
     * The order of the twelve names defines the category ids: the name at index i is id i + 1.
     */
    ArrayList<String> cateNames;
    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toolbox_inv_add);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK){
            // The picker returns a 0-based position, so position 2 gives cateId 3 and the third
            // name.
            cateId = data.getIntExtra("positon", 0) + 1;
            tvList.setText(cateNames.get(cateId - 1));
        }
    }

    @Override
    protected void initData() {
        cateNames = new ArrayList<>();
        cateNames.add("行前事项");
        cateNames.add("购物清单");
        cateNames.add("文件／备份");
        cateNames.add("资金");
        cateNames.add("服装");
        cateNames.add("个护／化妆");
        cateNames.add("医疗／健康");
        cateNames.add("电子数码");
        cateNames.add("潜水设备");
        cateNames.add("杂项");
        cateNames.add("旅途备忘");
        cateNames.add("自定义");

        // With no extra, category 1 is used.
        cateId = getIntent().getIntExtra("cateId", 1);
    }

    @Override
    protected void initTitleView() {
        setStatusBarColorResource(R.color.statusbar_bg);
        addTitleLeftBackView(R.drawable.ic_actionbar_close_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setTitle(R.string.edit_list);
    }

    @Override
    protected void initContentView() {
        // Uses cateNames and cateId from initData; a cateId outside 1 to 12 makes get throw.
        tvList.setText(cateNames.get(cateId - 1));
        rlBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToolBoxInventoryAddCategoryActivity.start(ToolBoxInventoryAddActivity.this, cateNames);
            }
        });
        // Below API 21 the background gets a selector drawable for touch feedback.
        if (Build.VERSION.SDK_INT < 21) {
            rlBg.setBackgroundResource(R.drawable.selector_bg_trans_black20);
        }
    }

    @Override
    public boolean onCreateOptionsMenu( Menu menu ) {
        getMenuInflater().inflate(R.menu.menu_activity_inventory_add, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item ) {
        switch (item.getItemId()) {
            case R.id.save:
                // An empty name shows a toast and the screen stays open.
                if (StringUtil.isEmpty(etName.getText().toString())) {
                    showToast(R.string.inv_edit_empty);
                } else {
                    InventoryItem invItem = new InventoryItem();
                    // Status "1" with ischeck "0" makes the list screen count the item as live and
                    // unchecked.
                    invItem.setStatus("1");
                    invItem.setIscheck("0");
                    invItem.setName(etName.getText().toString());
                    Intent intent = new Intent();
                    intent.putExtra("cate_id", cateId);
                    intent.putExtra("cate_name", tvList.getText().toString());
                    intent.putExtra("item", invItem);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
        // Every menu item is reported as handled, including ones other than save.
        return true;
    }
    public static void start(Activity activity, int cateId){
        Intent intent = new Intent(activity, ToolBoxInventoryAddActivity.class);
        intent.putExtra("cateId", cateId);
        // Started for a result with request code 0; the list screen reads only the result code.
        activity.startActivityForResult(intent, 0);
    }
}
