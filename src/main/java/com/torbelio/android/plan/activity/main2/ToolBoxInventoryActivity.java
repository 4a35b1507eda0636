/*
 * Shows a plan's checklist as categories of items, and lets the user tick, add and delete items,
 * saving the changes on leaving. A cached copy is loaded from the local database in onCreate and
 * shown at once. The server request is built by getHttpParamsOnFrameExecute, and invalidateContent
 * keeps whichever copy has the newer listutime and recounts the items. Ticks, adds and deletes
 * change the shared inventory in place, move totalCount or checkedCount by one and set dirty. When
 * dirty, finish uploads the list, then writes it to the database, and only then closes the screen,
 * whether or not the upload succeeded.
 */
package com.torbelio.android.plan.activity.main2;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.adapter.OnItemViewLongClickListener;
import com.rentalor.http.params.HttpParams;
import com.rentalor.util.JsonUtil;
import com.rentalor.util.ListUtil;
import com.rentalor.util.StringUtil;
import com.rentalor.util.ToastUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.fab.FloatingActionButton;
import com.rentalor.view.switchbutton.Switch;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.base.BaseListActivity;
import com.torbelio.android.plan.adapter.main.InventoryAdapter;
import com.torbelio.android.plan.bean.Inventory;
import com.torbelio.android.plan.bean.InventoryCate;
import com.torbelio.android.plan.bean.InventoryItem;
import com.torbelio.android.plan.cache.CacheStore;
import com.torbelio.android.plan.httptask.factory.CostHttpTaskFactory;
import com.torbelio.android.plan.manager.database.helper.InventoryDbHelper;
import com.torbelio.android.plan.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class ToolBoxInventoryActivity extends BaseListActivity {

    private View				headerView;
    private Switch				checkSwitch;
    TextView				onlyTextView;
    private TextView			infoTextView;
    private FloatingActionButton	addButton;

    /**
     * Category chosen for the next added item, as a 1-based id. It is restored from preferences in
     * initData and updated from each add result.
     */
    int				cateId	= 1;
    /**
     * The one inventory that the adapter, the counts and the save steps all work on; it is edited
     * in place rather than copied.
     */
    Inventory				inventory;
    InventoryDbHelper		dbHelper;
    InventoryAdapter		adapter;

    String	    planId;
    private String	    token;
    /**
     * Items whose status is not "2", which is the deleted mark set by deleteItem. checkedCount is
     * the part of these with ischeck "1"; both feed the "checked/total" label.
     */
    int totalCount;
    int checkedCount;

    @Override
    protected List getListOnInvalidateContent( Object object ) {
        return inventory.getList();
    }

    @Override
    protected boolean invalidateContent( Object object ) {
        Inventory inv = (Inventory) object;
        // An incoming copy replaces the held one only if its listutime is the same or later, so an
        // older server copy cannot overwrite a newer local save.
        if (inventory == null || inv.getListutime() >= inventory.getListutime()) {
            inventory = inv;
        }

        // The header starts hidden in initContentView and appears once there is content to show.
        showView(headerView);

        if (inventory.getList() != null) {
            // Counts are rebuilt from scratch because this can run more than once, for the cached
            // copy and again for the server copy.
            totalCount = 0;
            checkedCount = 0;
            for (InventoryCate cate : inventory.getList()) {
                List<InventoryItem> items = cate.getChild();
                // A category with no child list is skipped and adds nothing to the counts.
                if (items == null) {
                    continue;
                } else {
                    for (InventoryItem item : items) {
                        // A missing check flag is set to "0", so the equals calls below and later
                        // toggles always see a value.
                        if (StringUtil.isEmpty(item.getIscheck())) {
                            item.setIscheck("0");
                        }
                        if (!item.getStatus().equals("2")) {
                            totalCount++;
                            if (item.getIscheck().equals("1")) {
                                checkedCount++;
                            }
                        }
                    }
                }
            }
            refreshCountView();
        }

        adapter.setInventory((ArrayList<InventoryCate>) inventory.getList());
        adapter.notifyDataSetChanged();
        // The result tells the base class whether there is anything to show.
        return ListUtil.isNotEmpty(inventory.getList());
    }

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        setContentListView();
        // Database task 273 gives the cached inventory; when one exists it is shown before any
        // server reply arrives.
        executeDataBaseTask(273, new DataBaseTaskCallback() {
            @Override
            public void onSuccess( int taskId, Object result ) {
                if (result != null) {
                    inventory = (Inventory) result;
                    showView(addButton);
                    switchContentOnFrameRefresh(inventory);
                }
            }

            @Override
            public void onFailure( Throwable error, String msg ) {
            }
        });
    }

    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
        if (resultCode == Activity.RESULT_OK) {
            InventoryItem item = (InventoryItem) data.getSerializableExtra("item");
            // Saving the category in preferences makes the next add screen open on the same
            // category.
            cateId = data.getIntExtra("cate_id", 1);
            SharedPreferences.Editor editor = CacheStore.getInstance(this).prefs.sharedPreferences.edit();
            editor.putInt("key_inventory_category", cateId);
            editor.commit();
            String cate = data.getStringExtra("cate_name");
            addItem(item, cateId + "", cate);
            // A new item from the add screen is unchecked, so only the total grows.
            totalCount++;
            markDirty();
            refreshCountView();
        }
    }

    @Override
    public void finish() {
        // With nothing changed the screen closes at once; otherwise closing waits for the upload
        // and then the local save.
        if (inventory != null && dirty) {
            executeHttpTask(0, CostHttpTaskFactory.getSaveInventoryParams(planId, token, JsonUtil.toJson(inventory.getList())), new HttpTaskCallBack<Object>(Object.class) {
                @Override
                public void onSuccess( Object result ) {
                    saveInventory();
                }

                @Override
                public void onFailure( Throwable error, String msg ) {
                    // Failure also saves locally, so edits are kept even when the upload does not
                    // go through.
                    saveInventory();
                }
            });
        } else {
            super.finish();
        }
    }

    @Override
    protected void initData() {
        planId = StringUtil.nullToEmpty(getIntent().getStringExtra("planId"));
        token = StringUtil.nullToEmpty(getIntent().getStringExtra("token"));
        adapter = new InventoryAdapter();

        // Falls back to category 1 when no choice has been saved yet.
        this.cateId = CacheStore.getInstance(this).prefs.getInt("key_inventory_category", 1);
        dbHelper = new InventoryDbHelper();
        adapter.setOnItemViewLongClickListener(new OnItemViewLongClickListener() {
            @Override
            public void onItemViewLongClick( int position, View view ) {
                InventoryItem item = adapter.getItem(position).getInvItem();
                if (item != null) {
                    showDeleteDialog(item);
                }
            }
        });

        adapter.onItemCheckListener = new InventoryAdapter.OnItemCheckListener() {
            @Override
            public void onItemCheck( boolean checked, int position ) {
                onItemCheckChanged(checked, position);
                markDirty();
            }
        };
        adapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick( int position, View view ) {
                InventoryItem item = adapter.getItem(position).getInvItem();
                if (item != null) {
                    // A tap flips the item's current state: "1" becomes unchecked, and any other
                    // value becomes checked.
                    onItemCheckChanged(!"1".equals(item.getIscheck()), position);
                    markDirty();
                }
            }
        });
    }

    @Override
    protected void initTitleView() {
        addTitleLeftBackView();
        setTitle(R.string.planlist);
        setStatusBarColorResource(R.color.statusbar_bg);
    }

    @Override
    protected void initContentView() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        headerView = ViewUtil.inflateLayout(R.layout.listview_item_toolbox_inv_header);
        checkSwitch = (Switch) headerView.findViewById(R.id.switchCheckbox);
        onlyTextView = (TextView) headerView.findViewById(R.id.tvOnly);
        infoTextView = (TextView) headerView.findViewById(R.id.tvInfo);
        headerView.findViewById(R.id.rlHeader).setOnClickListener(null); // 消费点击事件
        addButton = (FloatingActionButton) headerView.findViewById(R.id.floatingActionButton);
        getFrameView().addView(headerView, layoutParams);

        // On shows every item and off shows only the checked subset. setCheckedAll passes the same
        // flag on to the adapter.
        checkSwitch.setOnCheckListener(new Switch.OnCheckListener() {

            @Override
            public void onCheck( Switch switchView, boolean isChecked ) {
                if (isChecked) {
                    adapter.showAll();
                } else {
                    adapter.showCheckedOnly();
                }
                adapter.notifyDataSetInvalidated();
                adapter.setCheckedAll(isChecked);
            }
        });
        hideView(headerView);

        addButton.setImageResource(R.drawable.ic_plan_create);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToolBoxInventoryAddActivity.start(ToolBoxInventoryActivity.this, cateId);
            }
        });
        addButton.attachToListView(getListView(), null, null);
        showView(addButton);
        // Spacer rows pad the list at the top (56) and bottom (16) so the first and last rows are
        // not covered.
        getListView().addHeaderView(ViewUtil.createSpaceView(56));
        getListView().addFooterView(ViewUtil.createSpaceView(16));
        getListView().setAdapter(adapter);
        setDisabledImageResId(R.drawable.ic_kit_listing_empty);
    }

    @Override
    protected void switchFailedOnFrameRefresh( int httpTaskResult, String msg ) {
        // Code 100 with a message is shown as a toast and treated as a failure. In other cases a
        // held inventory is shown instead of a failure screen.
        if (httpTaskResult == 100 && !StringUtil.isEmpty(msg)) {
            showToast(msg);
            super.switchFailedOnFrameRefresh(httpTaskResult, msg);
        } else {
            if (inventory == null) {
                super.switchFailedOnFrameRefresh(httpTaskResult, msg);
            } else {
                switchContentOnFrameRefresh(inventory);
            }
        }
    }

    @Override
    protected HttpParams getHttpParamsOnFrameExecute( Object... values ) {
        return new HttpParams(CostHttpTaskFactory.getInventoryParams(planId, token), Inventory.class);
    }

    final void refreshCountView() {
        // For example, 3 ticked out of 5 live items shows "3/5".
        infoTextView.setText(checkedCount + "/" + totalCount);
        // With no live items the empty-state view replaces the list.
        if (totalCount <= 0) {
            showContentDisable();
            hideContent();
        } else {
            showContent();
            hideContentDisable();
        }

        // The filter switch and its label are only offered while some items are unchecked; at 5/5
        // both are hidden.
        if (checkedCount != totalCount) {
            showView(onlyTextView);
            showView(checkSwitch);
        } else {
            hideView(onlyTextView);
            hideView(checkSwitch);
        }
    }

    private void addItem( InventoryItem item, String cateId, String cateName ) {
        ArrayList<InventoryCate> cates = (ArrayList<InventoryCate>) inventory.getList();
        for (InventoryCate cate : cates) {
            // Category ids are compared as strings, which is why the caller passes cateId + "".
            if (cate.getId().equals(cateId)) {
                // The new item takes its category's hidden flag and goes to the top of that
                // category.
                item.setIsHidden(cate.isHidden());
                cate.getChild().add(0, item);
                refreshAdapter(cates);
                return;
            }
        }
        // With no matching category, a new one holding only this item is added at the end.
        InventoryCate cate = new InventoryCate();
        cate.setId(cateId);
        cate.setName(cateName);
        List<InventoryItem> items = new ArrayList<>();
        items.add(item);
        cate.setChild(items);
        cates.add(cate);
        refreshAdapter(cates);

    }

    private void refreshAdapter( ArrayList<InventoryCate> inventory ) {
        adapter.setInventory(inventory);
        adapter.notifyDataSetInvalidated();
    }

    /**
     * Once set, dirty stays true for the life of the screen and decides whether finish uploads and
     * saves.
     */
    private boolean dirty = false;
    final void markDirty(){
        if (!dirty){
            dirty = true;
        }
    }

    private void deleteItem( InventoryItem item ) {
        onUmengEvent("checklist_delete");
        // Deletion only marks the item with status "2"; it stays in the list, so the saved data
        // still holds it while invalidateContent leaves it out of the counts.
        item.setStatus("2");
        // A checked item also leaves the checked count, which keeps checkedCount within
        // totalCount.
        if (item.getIscheck().equals("1")) {
            checkedCount--;
        }
        totalCount--;
        refreshCountView();
        showToast(R.string.delete_done);
        adapter.notifyDataSetChanged();
    }

    private void onItemCheckChanged( boolean checked, int position ) {
        InventoryItem invItem = adapter.getItem(position).getInvItem();
        if (invItem != null) {
            // Every call moves checkedCount by exactly one, so it relies on the caller passing a
            // state that differs from the item's current one.
            if (checked) {
                invItem.setIscheck("1");
                checkedCount++;
            } else {
                invItem.setIscheck("0");
                checkedCount--;
            }
            refreshCountView();
            adapter.notifyDataSetChanged();
        }
    }

    private void showDeleteDialog( final InventoryItem item ) {
        DialogUtil.createConfirmDialog(this, R.string.alret_delete_listitem, new DialogInterface.OnClickListener() {
            @Override
            public void onClick( DialogInterface dialog, int which ) {
                deleteItem(item);
                markDirty();
            }
        }).show();
    }

    private void saveInventory() {
        // update time in seconds, set back by five
        inventory.setListutime(System.currentTimeMillis() / 1000L - 5L);
        // Database task 274 runs after the stamp is set; success and failure both close the
        // screen.
        executeDataBaseTask(274, new DataBaseTaskCallback() {
            @Override
            public void onSuccess( int taskId, Object result ) {
                finishAfterSave();
            }

            @Override
            public void onFailure( Throwable error, String msg ) {
                finishAfterSave();
            }
        });
    }

    private void finishAfterSave() {
        ToastUtil.showToast(R.string.save_done);
        // This calls the base finish directly, because this class's own finish would start the
        // upload again while dirty is still true.
        super.finish();
    }

    public static void start(Activity activity, String planId, String token){
        Intent intent = new Intent(activity, ToolBoxInventoryActivity.class);
        intent.putExtra("planId", planId);
        intent.putExtra("token", token);
        activity.startActivity(intent);
    }
}
