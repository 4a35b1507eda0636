/*
 * Shows and edits a plan's checklist, with items grouped into categories, a header showing
 * checked/total and a switch that shows only unchecked items. On open it loads the locally stored
 * list from the database, falling back to prefs, then starts the network refresh.
 * invalidateContent keeps whichever copy has the newer listutime. Check, delete, fold and add
 * actions change the in-memory list and adjust checkCount and totalCount step by step. Any edit
 * sets isChange. finish() is overridden, so leaving the screen uploads the changed list, writes it
 * to the database and only then closes.
 */
package com.torbelio.android.plan.activity.toolbox;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.adapter.OnItemViewLongClickListener;
import com.rentalor.database.DataBaseListener;
import com.rentalor.http.params.HttpFrameParams;
import com.rentalor.http.task.listener.QyerJsonListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.GsonUtils;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.fab.FloatingActionButton;
import com.rentalor.view.switchbutton.Switch;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.aframe.QyerHttpFrameLvActivity;
import com.torbelio.android.plan.adapter.toolbox.InventoryAdapter;
import com.torbelio.android.plan.bean.Inventory;
import com.torbelio.android.plan.bean.InventoryCate;
import com.torbelio.android.plan.bean.InventoryItem;
import com.torbelio.android.plan.bean.ItemObjBean;
import com.torbelio.android.plan.dialog.BaseDialog;
import com.torbelio.android.plan.dialog.ConfirmDialog;
import com.torbelio.android.plan.httptask.httputils.ToolHttpUtil;
import com.torbelio.android.plan.manager.database.services.ListService;
import com.torbelio.android.plan.prefs.CommonPrefs;
import com.torbelio.android.plan.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 清单
 */
public class ToolBoxInventoryActivity extends QyerHttpFrameLvActivity<Inventory> {

    private String mPlanId;
    private ListService mListService;
    private InventoryAdapter mAdapter;
    private Inventory mInventory;

    /**
     * checkCount and totalCount cover only items whose status is not "2". They are recounted in
     * checkListForInventoryInfo and then moved by one on each check, delete or add.
     */
    private int checkCount;
    private int totalCount;

    private FloatingActionButton mFloatingActionButton;
    /**
     * This is the category preselected for new items. It starts at 1, is replaced by the saved
     * preference in initData, and is replaced again after each add.
     */
    private int cateId = 1;

    /**
     * Set by changeStatus and never reset; saveToServer uploads only when it is true.
     */
    private boolean isChange = false;
    private View infoView;
    private Switch switchCheckbox;
    private TextView tvInfo;
    private TextView tvOnly;
    private String mOauthToken;

    /**
     * The "planId" and "token" extras are read back in initData.
     */
    public static void startActivity(Activity mActivity, String planId, String oauth_token) {
        Intent intent = new Intent(mActivity, ToolBoxInventoryActivity.class);
        intent.putExtra("planId", planId);
        intent.putExtra("token", oauth_token);
        mActivity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentListView();
        // The database load runs before the network refresh, and its callbacks start that refresh
        // on both success and failure. mInventory therefore holds the cached copy when the server
        // result is compared in invalidateContent.
        doloadDataByCache();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The Intent is read only after RESULT_OK, so a cancelled add changes nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        InventoryItem item = (InventoryItem) data.getSerializableExtra("item");

        // The chosen category is saved as the default for the next add and for the next time this
        // screen opens.
        cateId = data.getIntExtra("cate_id", 1);
        CommonPrefs.getInstance(this).saveInventoryCategory(cateId);//保存选择的清单分类

        String cate = data.getStringExtra("cate_name");
        // checkCount is left unchanged, so a newly added item counts as unchecked.
        addItemInList(item, "" + cateId, cate);
        totalCount++;

        changeStatus();
        changeInfoView();
    }

    /**
     * Every close, back button included, passes through saveToServer. The real close is
     * super.finish(), reached there or in finishAndToast.
     */
    @Override
    public void finish() {
        saveToServer();
    }

    @Override
    protected void initData() {
        mPlanId = TextUtil.filterNull(getIntent().getStringExtra("planId"));
        mOauthToken = TextUtil.filterNull(getIntent().getStringExtra("token"));
        mAdapter = new InventoryAdapter();

        cateId = CommonPrefs.getInstance(this).getInventoryCategory();//获取上次选中的分类
        mListService = new ListService();
        setAllAdapterListener(mAdapter);
    }

    @Override
    protected void initTitleView() {
        addTitleLeftBackView();
        setTitle(R.string.planlist);

        setStatusBarColorResource(R.color.statusbar_bg_inventory);
        getToolbar().setBackgroundResource(R.color.toolbar_bg_inventory);
        setElevationShow(false);
    }

    @Override
    protected void initContentView() {
        initHeaderView();
        // Spacer views pad the top and bottom of the list.
        getListView().addHeaderView(ViewUtil.inflateSpaceViewBydp(56));
        getListView().addFooterView(ViewUtil.inflateSpaceViewBydp(16));
        getListView().setAdapter(mAdapter);

        setDisabledImageResId(R.drawable.ic_kit_listing_empty);
    }

    @Override
    protected void switchFailedOnFrameRefresh(int errorCode, String errorInfo) {
        // For error code 100 with a message, the message is toasted and the failure screen is
        // shown. For any other error, data already loaded from the cache is shown instead of the
        // failure screen.
        if (errorCode == 100 && !TextUtil.isEmpty(errorInfo)) {
            showToast(errorInfo);
            super.switchFailedOnFrameRefresh(errorCode, errorInfo);
        } else {
            if (mInventory == null) {
                super.switchFailedOnFrameRefresh(errorCode, errorInfo);
            } else {
                switchContentOnFrameRefresh(mInventory);
            }
        }

    }

    @Override
    protected boolean invalidateContent(Inventory listInfo) {
        // The server copy replaces the current one only if its listutime is equal or newer.
        // Example: a cache saved with 995 beats a server copy with 990. When called from
        // switchFailedOnFrameRefresh, listInfo is mInventory itself, so nothing changes.
        if (mInventory == null || listInfo.getListutime() >= mInventory.getListutime()) {
            mInventory = listInfo;
        }

        showView(infoView);
        checkListForInventoryInfo();
        // The cast requires getList to return an ArrayList; addItemInList makes the same
        // assumption.
        mAdapter.setData((ArrayList<InventoryCate>) mInventory.getList());
        mAdapter.notifyDataSetChanged();
        // Returning false lets the base class show the empty image set in initContentView.
        return CollectionUtil.isNotEmpty(mInventory.getList());
    }


    @Override
    protected List<?> getListOnInvalidateContent(Inventory result) {
        // Returns the kept copy's list, not the argument, so the copy chosen in invalidateContent
        // is the one listed.
        return mInventory.getList();
    }

    @Override
    protected HttpFrameParams getHttpParamsOnFrameExecute(Object... params) {
        return new HttpFrameParams(ToolHttpUtil.getInventory(mPlanId, mOauthToken), Inventory.class);
    }

    /**
     * 加载缓存在本地的数据
     */
    private void doloadDataByCache() {
        // Takes the database entry for this plan first and the copy stored in prefs second; either
        // may be null, which invalidateContent handles.
        executeDataBaseTask(273,
                new DataBaseListener<Inventory>() {

                    @Override
                    public void onPre() {

                    }

                    @Override
                    public Inventory onDoInBackground() {
                        return mListService.findByPlanidAndUid(mPlanId);
                    }

                    @Override
                    public void onSuccess(Inventory result) {
                        if (result == null) {
                            mInventory = CommonPrefs.getInstance(ToolBoxInventoryActivity.this).getInventoryById(mPlanId);
                        } else {
                            mInventory = result;
                        }
                        executeFrameRefresh();
                    }

                    @Override
                    public void onFaild() {
                        executeFrameRefresh();
                    }
                });
    }

    private void showDeleteDialog(final InventoryItem item) {
        // The item is deleted only when the dialog is confirmed. The long-press handler has
        // already marked the list as changed before the dialog opens.
        ConfirmDialog dialog = DialogUtil.getCommonConfirmDialog(this, R.string.alret_delete_listitem, new BaseDialog.OnClickListener() {
            @Override
            public void onClick(BaseDialog baseDialog) {
                deleteItem(item);
                baseDialog.dismiss();
            }
        });
        dialog.setLeftButtonTextColorRes(R.color.toolbar_bg_inventory);
        dialog.setRightButtonTextColorRes(R.color.toolbar_bg_inventory);
        dialog.show();
    }

    private void deleteItem(InventoryItem item) {
        onUmengEvent("checklist_delete");
        // A soft delete: the item stays in the list with status "2", which the counters skip and
        // which is still sent with the list on upload.
        item.setStatus("2");
        if (item.getIscheck().equals("1")) {
            checkCount--;
        }
        totalCount--;
        changeInfoView();

        showToast(R.string.delete_done);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 统计未删除条目的总数和已勾选数
     */
    private void checkListForInventoryInfo() {

        // With no list, the counters and header keep their previous values.
        if (mInventory.getList() == null) {
            return;
        }

        totalCount = 0;

        checkCount = 0;
        for (InventoryCate cate : mInventory.getList()) {
            List<InventoryItem> chlds = cate.getChild();
            if (chlds == null) {
                continue;
            }
            for (InventoryItem lit : chlds) {
                // An empty check flag is stored as "0", so the equals checks here and in
                // deleteItem compare against a set value.
                if (TextUtil.isEmpty(lit.getIscheck())) {
                    lit.setIscheck("0");
                }
                if (lit.getStatus().equals("2")) {
                    continue;
                }
                totalCount++;
                if (lit.getIscheck().equals("1")) {
                    checkCount++;
                }
            }
        }

        changeInfoView();
    }

    private void changeInfoView() {
        // The header reads checked/total, for example 3/7. A total of 0 swaps the list for the
        // empty image, and the only-unchecked switch is hidden once every item is checked, as with
        // 7/7.
        tvInfo.setText(checkCount + "/" + totalCount);

        if (totalCount <= 0) {
            showContentDisable();
            hideContent();
        } else {
            showContent();
            hideContentDisable();
        }

        if (checkCount != totalCount) {
            showView(tvOnly);
            showView(switchCheckbox);
        } else {
            hideView(tvOnly);
            hideView(switchCheckbox);
        }
    }

    /**
     * 为每一个Item中的View添加监听
     */
    private void setAllAdapterListener(final InventoryAdapter adapter) {
        adapter.setOnItemViewLongClickListener(new OnItemViewLongClickListener() {
            @Override
            public void onItemViewLongClick(int position, View view) {
                // Category rows carry no item, so a long press on them is ignored.
                InventoryItem item = mAdapter.getItem(position).getInvItem();
                if (item == null) {
                    return;
                }
                changeStatus();
                showDeleteDialog(item);
            }
        });

        adapter.setOnItemCheckedChangeListener(new InventoryAdapter.OnItemCheckedChangeListener() {
            @Override
            public void onItemChecked(final CompoundButton buttonView, boolean isChecked, int position) {
                // The button is toggled by hand, and its state after toggle() decides the new
                // value; the isChecked argument is not used.
                buttonView.toggle();
                changeStatus();
                onItemClick(buttonView.isChecked(), position);
                onUmengEvent("checklist_check");
            }
        });

        adapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View v) {
                // Folding flips the category's flag and flips each child's own flag. Children stay
                // in step with the category only because addItemInList copies the category's flag
                // into new items.
                InventoryCate category = mAdapter.getItem(position).getCategory();

                category.setIsHidden(!category.isHidden());

                if (category.isHidden()) {
                    onUmengEvent("checklist_fold");
                } else {
                    onUmengEvent("checklist_unfold");
                }

                List<InventoryItem> items = category.getChild();
                for (InventoryItem item : items) {
                    item.setIsHidden(!item.isHidden());
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 点击的时候修改对应数据
     *
     * @param position 当前点击的下标
     */
    private void onItemClick(boolean isChecked, int position) {
        // Each toggle moves checkCount by exactly one, in step with the item's "1"/"0" flag.
        InventoryItem checkedItem = mAdapter.getItem(position).getInvItem();
        if (checkedItem == null) {
            return;
        }

        if (isChecked) {
            checkedItem.setIscheck("1");
            checkCount++;
        } else {
            checkedItem.setIscheck("0");
            checkCount--;
        }
        changeInfoView();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 头部View
     */

    private void initHeaderView() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        infoView = ViewUtil.inflateLayout(this, R.layout.listview_item_toolbox_inv_header);
        switchCheckbox = (Switch) infoView.findViewById(R.id.switchCheckbox);
        tvOnly = (TextView) infoView.findViewById(R.id.tvOnly);
        tvInfo = (TextView) infoView.findViewById(R.id.tvInfo);
        // Setting even a null click listener makes the header clickable, so touches on it are
        // consumed and do not reach the list below.
        infoView.findViewById(R.id.rlHeader).setOnClickListener(null);
        mFloatingActionButton = (FloatingActionButton) infoView.findViewById(R.id.floatingActionButton);
        // The header layer is laid over the whole frame and stays hidden until invalidateContent
        // shows it.
        getFrameView().addView(infoView, lp);
        switchCheckbox.setOnCheckListener(new Switch.OnCheckListener() {
            @Override
            public void onCheck(boolean isOnlyIncomplete) {
                if (isOnlyIncomplete) {
                    onUmengEvent("checklist_open");
                    tvOnly.setTextColor(getResources().getColor(R.color.white));
                } else {
                    tvOnly.setTextColor(getResources().getColor(R.color.trans_white_54));
                }
                // The switch changes only what the adapter displays; the data and counters are
                // untouched.
                mAdapter.setIsOnlyIncomplete(isOnlyIncomplete);
                mAdapter.notifyDataSetChanged();
            }
        });
        hideView(infoView);

        initFloatButton();
    }

    private void initFloatButton() {

        mFloatingActionButton.setImageResource(R.drawable.ic_plan_create);

        mFloatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the add screen with request code 0 and the current category preselected;
                // its result comes back in onActivityResult.
                ToolBoxInventoryAddActivity.startActivityForResult(ToolBoxInventoryActivity.this, 0, cateId);
            }
        });

        mFloatingActionButton.attachToListView(getListView());
        showView(mFloatingActionButton);

    }

    /**
     * 关闭页面时提交修改过的数据
     */
    private void saveToServer() {
        // When nothing changed or no list was loaded, the screen closes at once. Otherwise the
        // whole list is sent as JSON, and on success or failure alike it is then written locally
        // before closing.
        if (mInventory != null && isChange) {
            executeHttpTask(0, ToolHttpUtil.getListRefresh(mPlanId, mOauthToken, GsonUtils.toJson
                            (mInventory.getList(), false)),
                    new QyerJsonListener<Object>(Object.class) {

                        @Override
                        public void onTaskPre() {
                            showLoadingDialog();
                        }

                        @Override
                        public void onTaskFailed(int errorType, String errorMsg) {
                            saveCache();
                        }

                        @Override
                        public void onTaskResult(Object t) {
                            saveCache();
                        }
                    });
        } else {
            super.finish();
        }
    }

    /**
     * 添加到数据中
     */
    private void addItemInList(InventoryItem item, String cateId, String cateName) {

        // The new item goes to the head of the category whose id matches. If no category matches,
        // a new category holding only this item is appended at the end. Example: adding to id "3"
        // when only "1" and "2" exist creates category "3" last.
        ArrayList<InventoryCate> categories = (ArrayList<InventoryCate>) mInventory.getList();

        for (InventoryCate category : categories) {
            if (category.getId().equals(cateId)) {
                item.setIsHidden(category.isHidden());
                category.getChild().add(0, item);
                addInAdapter(categories);
                return;
            }
        }

        InventoryCate category = new InventoryCate();
        category.setId(cateId);
        category.setName(cateName);
        List<InventoryItem> child = new ArrayList<InventoryItem>();
        child.add(item);
        category.setChild(child);
        categories.add(category);

        addInAdapter(categories);
    }

    private void addInAdapter(ArrayList<InventoryCate> categories) {
        mAdapter.setData(categories);
        // The adapter is invalidated rather than just notified after the new data is set.
        mAdapter.notifyDataSetInvalidated();
    }

    private void saveCache() {
        // The time is stored in seconds, less 5. Example: saving at 1000 s stores 995, so on the
        // next open a server copy with listutime 995 or later replaces this cache.
        mInventory.setListutime((System.currentTimeMillis() / 1000) - 5);
        executeDataBaseTask(274, new DataBaseListener<Boolean>() {
            @Override
            public void onPre() {

            }

            @Override
            public Boolean onDoInBackground() {
                return mListService.saveOrUpdate(mPlanId, mInventory);
            }

            @Override
            public void onSuccess(Boolean result) {
                // Both outcomes show the "saved" toast and close the screen, whether or not the
                // write succeeded.
                dismissLoadingDialog();
                finishAndToast();
            }

            @Override
            public void onFaild() {
                dismissLoadingDialog();
                finishAndToast();
            }
        });
    }

    /**
     * 当有数据被修改的时候调用
     */
    private void changeStatus() {
        // A one-way flag: once set by any edit, the list is uploaded on close.
        if (!isChange) isChange = true;
    }

    private void finishAndToast() {
        ToastUtil.showToast(R.string.save_done);
        // Calling super.finish() bypasses the overridden finish(), which would otherwise route
        // back into saveToServer.
        super.finish();
    }
}
