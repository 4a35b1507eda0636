/*
 * Screen for creating or editing one expense entry of a trip plan. initData reads the plan and the
 * optional cost from the intent and builds the day and payment labels. initContentView copies the
 * cost into the form and wires the listeners. onCreate also starts loading the list of companions
 * over HTTP. Every user edit writes into the shared cost object and calls markModified, which
 * swaps the back icon for a save icon. Back then asks whether to save or discard. Saving first
 * validates the input, uploads newly picked photos, and then sends an add or update request.
 */
package com.torbelio.android.plan.activity.main2;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.InputMethodUtil;
import com.rentalor.util.NetworkUtil;
import com.rentalor.util.NumberUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.view.NoCacheListView;
import com.rentalor.view.switchbutton.Switch;
import com.rentalor.utils.FileUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.base.BaseTitleActivity;
import com.torbelio.android.plan.activity.add.EditNoteActivity;
import com.torbelio.android.plan.activity.common.CurrencyListActivity;
import com.torbelio.android.plan.adapter.main.MemberSelectAdapter;
import com.torbelio.android.plan.bean.Cost;
import com.torbelio.android.plan.bean.CostMembersEntity;
import com.torbelio.android.plan.bean.Plan;
import com.torbelio.android.plan.bean.PlanUser;
import com.torbelio.android.plan.dialog.InputDialog;
import com.torbelio.android.plan.httptask.request.CostHttpTaskFactory;
import com.torbelio.android.plan.manager.database.dao.CurrencyConverter;
import com.torbelio.android.plan.manager.database.models.DB_Currency;
import com.torbelio.android.plan.util.CurrencyUtil;
import com.torbelio.android.plan.util.DateUtil;
import com.torbelio.android.plan.util.DialogUtil;
import com.torbelio.android.plan.util.ImageUtil;
import com.torbelio.android.plan.view.NestRadioGroup;
import com.torbelio.android.plan.view.uploadphoto.UploadTaskView;

import java.util.ArrayList;
import java.util.List;

/**
 * 费用编辑页
 */
public class ToolBoxCostEditActivity extends BaseTitleActivity implements TextWatcher, View.OnClickListener {

    /**
     * Amount field, limited to nine characters. getSpend reads it with 0 as the fallback, and it
     * is multiplied by etCount wherever a total is needed.
     */
    @Bind(R.id.etMoney)
    EditText                             etMoney;
    /**
     * Quantity field, limited to two characters. It starts at "1" for a new cost.
     */
    @Bind(R.id.etCount)
    EditText                             etCount;
    /**
     * Category selector. The checked radio id converts to a cost type through getTypeByRadioId.
     */
    @Bind(R.id.rgType)
    NestRadioGroup                       rgType;

    @Bind(R.id.tvCurrency)
    TextView                             tvCurrency;
    @Bind(R.id.tvRate)
    TextView                             tvRate;
    @Bind(R.id.tvName)
    TextView                             tvName;
    @Bind(R.id.tvAddRemark)
    TextView                             tvAddRemark;
    @Bind(R.id.tvPayMode)
    TextView                             tvPayMode;
    @Bind(R.id.tvDate)
    TextView                             tvDate;
    @Bind(R.id.rlName)
    View                                 rlName;
    @Bind(R.id.rlRemark)
    View                                 rlRemark;
    @Bind(R.id.rlPayMode)
    View                                 rlPayMode;
    @Bind(R.id.rlDate)
    View                                 rlDate;
    /**
     * Gets a click listener only when the cost is not editable (isupdatetype 0). Tapping it then
     * shows the "cannot be modified" toast.
     */
    @Bind(R.id.viewBg)
    View                                 viewBg;

    @Bind(R.id.rlPayerDiv)
    View                                 rlPayerDiv;
    @Bind(R.id.rlPayerTitle)
    View                                 rlPayerTitle;
    /**
     * Says whether a payer is recorded. checkAndSave clears the payer when the switch is off, and
     * requires one when it is on.
     */
    @Bind(R.id.switchPayer)
    Switch                               switchPayer;
    @Bind(R.id.rlPayer)
    View                                 rlPayer;
    @Bind(R.id.ivPayerIcon)
    SimpleDraweeView                     ivPayerIcon;
    @Bind(R.id.tvPayer)
    TextView                             tvPayer;
    @Bind(R.id.lvMember)
    NoCacheListView                      lvMember;
    @Bind(R.id.rlAddTogether)
    View                                 rlAddTogether;
    /**
     * Hidden during setup and again before the companion list reloads.
     */
    @Bind(R.id.llMembers)
    View                                 llMembers;
    @Bind(R.id.uploadView)
    UploadTaskView                       mUploadView;
    @Bind(R.id.scrollView)
    NestedScrollView                     scrollView;
    /**
     * Both come from the launching intent. cost is the single object that every form edit writes
     * into and that submitCost sends.
     */
    Plan                                 plan;
    Cost                                 cost;

    List<String>                         payModes;
    List<String>                         dateLabels;
    /**
     * Companion entries loaded by loadMemberList. Their isselect flag (1 means selected) and their
     * spend share are changed in place.
     */
    List<CostMembersEntity>              members;
    MemberSelectAdapter                  memberAdapter;
    /**
     * Read from the application settings. The rate line is shown only when the cost's currency
     * differs from this one.
     */
    private String                       defaultCurrency;
    private String                       costId;//小记id

    /**
     * Pay mode values are 1-based positions in payModes, so modeOne selects index 0 and modeTwo
     * selects index 1. modeOne is also stored as isupdatetype on a new cost, and any non-zero
     * value there unlocks the name, date and category.
     */
    private final int                    modeOne           = 1;
    private final int                    modeTwo           = 2;
    private final int                    modeThree         = 3;
    private final int                    modeFour          = 4;

    boolean                              pendingFirstLoad  = true;
    /**
     * Set by markModified and never cleared in this class. It decides whether back prompts to
     * save.
     */
    boolean                              isModified;                                        //表单改变
    /**
     * True only when the intent carried no cost.
     */
    private boolean                      isNew;
    private boolean                      isDayMode;                                         //模式： 天数或日期
    /**
     * Stays 0 unless the current time falls inside the trip. It indexes both dateLabels and the
     * plan's day list.
     */
    private int                          currentDayIndex;                                   //当前日期的天数，0起计
    private boolean                      isInTripPeriod;                                    //是否在行程中
    private String                       noteText;                                          //备注文本
    /**
     * Local photo paths from result 101. When present, saveCost uploads these before submitting.
     */
    private ArrayList<String>            photoUrls;                                         //传递的 上传图片地址
    /**
     * Only http URLs of removed photos land here. An update request sends them joined into one
     * string.
     */
    private List<String>                 deletedPhotoUrls;                                  //上传的图片找的 从相册中删除的图片地址 用于更新服务器
    private CurrencyConverter            currencyRateManager;
    InputMethodUtil                      inputMethodUtil;

    /** 同行人列表项点击：切换选中状态，至少保留一人 */
    final void onMemberItemClick(int position) {
        CostMembersEntity item = memberAdapter.getItem(position);
        if (item == null) {
            return;
        }
        if (item.getIsselect() == 0) {
            markModified();
            item.setIsselect(1);
        } else if (getSelectedMembers().size() == 1) {
            showToast("至少需要一人");
        } else {
            markModified();
            item.setIsselect(0);
        }
        distributeSpend();
    }

    /** 校验金额、数量及付款人后保存 */
    final void checkAndSave() {
        cost.setCounts(getCount());
        cost.setSpend(getSpend());
        cost.setMembers(members);
        if (!switchPayer.isChecked()) {
            cost.setPayer(null);
        }
        // Either a zero count or a zero amount, including an empty or unparseable field, leads to
        // the invalid-amount dialog instead of saving.
        if (cost.getCounts() != 0 && cost.getSpend() != 0.0) {
            if (switchPayer.isChecked() && cost.getPayer() == null) {
                DialogUtil.createConfirmDialog(this, "需要填入付款人，是否重新编辑？", "编辑", "放弃",
                        new PayerMissingEditListener(this), new PayerMissingAbandonListener(this)).show();
            } else {
                saveCost();
            }
        } else {
            DialogUtil.createConfirmDialog(this, "需要输入大于零的金额或数量，是否重新编辑？", "编辑", "放弃",
                    new InvalidAmountEditListener(this), new InvalidAmountAbandonListener(this)).show();
        }
    }

    /**
     * Alert shown when the user may not edit the plan. Its confirm button is handled by
     * NoPermissionConfirmListener.
     */
    final void showNoPermissionDialog() {
        DialogUtil.createAlertDialog(this, "暂无编辑权限，请联系行程作者开放权限", "提示", "知道了",
                new NoPermissionConfirmListener(this)).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before the companion request starts. That request needs plan and
        // costId, which initData fills from the intent.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toobox_cost_edit);
        // Returns without a request when offline or logged out, and then members stays unset.
        loadMemberList();

    }

    @Override
    protected void initData() {
        defaultCurrency = QyerApplication.getSettings().getDefaultCurrency();
        plan = (Plan) getIntent().getSerializableExtra("plan");
        cost = (Cost) getIntent().getSerializableExtra("cost");
        memberAdapter = new MemberSelectAdapter(this);
        memberAdapter.setOnItemViewClickListener(new MemberItemClickListener(this));
        inputMethodUtil = new InputMethodUtil(this);
        currencyRateManager = new CurrencyConverter();
        if (cost == null) {
            cost = new Cost();
            cost.setIsupdatetype(modeOne);
            cost.setPlan_id(plan.getId());
            isNew = true;
            markModified();
        } else {
            costId = cost.getId();//非新建费用的修改
        }
        // A start time of 0 means the plan has no calendar dates, so days are labelled by number.
        // Times here are in seconds, matching the division of currentTimeMillis by 1000.
        isDayMode = 0 == (plan.getStart_time());
        int days = NumberUtil.parseInt(plan.getTotal_day(), 0);
        long startTime = plan.getStart_time();
        List<String> dateLabels = new ArrayList<String>();
        // For total_day "3" in day mode this builds "第1日 ", "第2日 " and "第3日 ". In date mode each
        // label is start plus i times 86400 seconds, formatted as a date.
        for (int i = 0; i < days; i++) {
            dateLabels.add(isDayMode ? "第" + (i + 1) + "日 " : DateUtil.formatDate(startTime + i * 24 * 3600) + " ");
        }
        this.dateLabels = dateLabels;
        if ((!isDayMode)) {//其他模式
            long curtime = System.currentTimeMillis() / 1000;
            // Example: start 1,000,000 and two days gives a window from 1,000,000 to 1,172,800. A
            // current time of 1,100,000 is inside it, so the day index is 100,000 / 86,400 = 1.
            // Outside the window the index stays 0.
            if (curtime < plan.getStart_time() || curtime > plan.getStart_time() + (NumberUtil.parseInt(plan.getTotal_day(), 0) * 60 * 60 * 24)) {//不在行程中  天数定在第一天

            } else {
                isInTripPeriod = true;//在行程中  则为当前日期
                currentDayIndex = (int) (curtime - plan.getStart_time()) / (60 * 60 * 24);
            }
        }

        // The order must match the stored pay_mode values, because initContentView reads the label
        // at pay_mode minus 1.
        List<String> payModes = new ArrayList<String>();
        payModes.add("信用卡");
        payModes.add("现金");
        payModes.add("借记卡");
        payModes.add("电子账户");
        payModes.add("其他");
        this.payModes = payModes;
    }

    @Override
    protected void initTitleView() {
        setStatusBarColorResource(R.color.red_cost);
        setTitle("");
        setElevationShow(false);
        getToolbar().setBackgroundResource(R.color.cost_head);
        addTitleLeftBackView(isNew ? R.drawable.ic_actionbar_save : R.drawable.ic_back, new TitleBackClickListener(this));
    }

    @Override
    protected void initContentView() {
        scrollView.setOnScrollChangeListener(new ScrollChangeListener(this));
        // Caps input at two characters for the count and nine for the amount. Nothing else bounds
        // the values.
        etCount.setFilters(new InputFilter[] { new InputFilter.LengthFilter(2) });
        etMoney.setFilters(new InputFilter[] { new InputFilter.LengthFilter(9) });
        tvCurrency.setOnClickListener(this);
        if (isNew) {
            etCount.setText("1");
            cost.setCurrency(defaultCurrency);
        } else {
            // For an existing cost the fields are filled before the text watchers are attached
            // below. That way the initial text neither marks the form modified nor redistributes
            // shares.
            etMoney.setText(NumberUtil.formatAmount(cost.getSpend()) + "");
            etCount.setText(cost.getCounts() + "");
            updateRate();
        }
        // The adapter receives the currency so its member rows can show it. The currency-picker
        // result updates it the same way.
        tvCurrency.setText(CurrencyUtil.getCurrencyName(cost.getCurrency(), defaultCurrency));
        memberAdapter.currency = cost.getCurrency();
        etMoney.setSelection(etMoney.getText().length());
        etCount.setSelection(etCount.getText().length());
        etMoney.addTextChangedListener(this);
        etCount.addTextChangedListener(this);
        rlRemark.setOnClickListener(this);
        rlPayMode.setOnClickListener(this);
        rlDate.setOnClickListener(this);
        rlName.setOnClickListener(this);
        mUploadView.setOnItemClickListener(new UploadItemClickListener(this));

        // A new cost defaults to the second payment label while the trip is in progress, and to
        // the first otherwise.
        if (isNew) {
            if (isInTripPeriod) {
                tvPayMode.setText(payModes.get(1));
                cost.setPay_mode(modeTwo);//在行程中
            } else {
                tvPayMode.setText(payModes.get(0));
                cost.setPay_mode(modeOne);
            }
            tvDate.setText(dateLabels.get(currentDayIndex));
            // The plan's day list must have an entry at currentDayIndex.
            cost.setOneday_id(plan.getListOneDay().get(currentDayIndex).getId());
        } else {
            tvName.setText(cost.getTitle());
            // Both the stored pay_mode and the stored day are 1-based, hence the minus 1 when
            // indexing the label lists.
            tvPayMode.setText(payModes.get(cost.getPay_mode() - 1));
            tvDate.setText(dateLabels.get(cost.getDay() - 1));
            tvAddRemark.setText(TextUtil.isEmpty(cost.getMessage()) ? "请填写" : cost.getMessage());
            // A cost with isupdatetype 0 shows its name and date without the edit drawable, in
            // plain colour. onClick blocks editing of those rows with a toast.
            if (cost.getIsupdatetype() == 0) {
                tvName.setCompoundDrawables(null, null, null, null);
                tvName.setTextColor(getResources().getColorStateList(R.color.trans_black_87));
                tvDate.setCompoundDrawables(null, null, null, null);
                tvDate.setTextColor(getResources().getColorStateList(R.color.trans_black_87));
            }
            if (CollectionUtil.isNotEmpty(cost.getPiclist()) && cost.getPiclist().size() > 0) {
                mUploadView.setPhotoList((ArrayList<String>) ImageUtil.getUrlList(cost.getPiclist()));
            }
        }
        if (isNew) {
            // A new cost starts in the category with type code 32, and that code is written to
            // cost so the two agree.
            rgType.check(getRadioIdByType(32));
            cost.setType(32);
        } else {
            rgType.check(getRadioIdByType(cost.getType()));
        }
        // Only editable costs listen for category changes. Otherwise the group's buttons are
        // passed to setAllButtonEnable and the overlay view takes taps to show a toast.
        if (cost.getIsupdatetype() != 0) {//可操作
            rgType.setOnCheckedChangeListener(new TypeCheckedListener(this));
        } else {
            rgType.setAllButtonEnable(rgType);
            rgType.setOnCheckedChangeListener(null);//不可操作
            viewBg.setOnClickListener(this);
        }

        switchPayer.setOnCheckListener(new PayerSwitchListener(this));
        rlPayerTitle.setOnClickListener(this);
        rlPayer.setOnClickListener(this);
        // The payer divider starts hidden. showPayer sets the switch from whatever payer the cost
        // already holds.
        goneView(rlPayerDiv);
        showPayer();

        lvMember.setAdapter(memberAdapter);
        rlAddTogether.setOnClickListener(this);
        goneView(llMembers);

        // Below API 21 these rows are given a selector background for pressed feedback.
        if (Build.VERSION.SDK_INT < 21) {
            rlName.setBackgroundResource(R.drawable.selector_bg_trans_black20);
            rlDate.setBackgroundResource(R.drawable.selector_bg_trans_black20);
            rlPayMode.setBackgroundResource(R.drawable.selector_bg_trans_black20);
            rlRemark.setBackgroundResource(R.drawable.selector_bg_trans_black20);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_DOWN triggers handleBack, so one press prompts once. Back events are
        // consumed here.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                handleBack();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode && data != null) {

            if (data.hasExtra("select_result")) {
                ArrayList<String> paths = data.getStringArrayListExtra("select_result");
                mUploadView.onPhotoSelected(requestCode, paths);
            }
            switch (requestCode) {
                case 1://备注
                    final String message = TextUtil.nullToEmpty(data.getStringExtra("notes"));
                    // noteText holds the remark text captured when the remark row was tapped. A
                    // change is recorded only if the returned note differs from it.
                    if (!noteText.equals(message)) {
                        markModified();
                    }
                    tvAddRemark.setText(TextUtil.isEmpty(message.trim()) ? "请填写" : message);
                    cost.setMessage(message);
                    break;
                case 2://同行人
                    // The companion list is reloaded only when the companion screen reports a
                    // change. The list is hidden until the reload happens.
                    if (data.getBooleanExtra("isChange", false)) {
                        markModified();
                        goneView(llMembers);
                        loadMemberList();
                    }
                    break;
                case CurrencyListActivity.REQUEST_CURRCENY://货币
                    // A chosen currency updates the label, the stored symbol, the converted amount
                    // and the member rows' currency together.
                    DB_Currency myCurrency = (DB_Currency) data.getSerializableExtra("data");
                    if (myCurrency != null) {
                        tvCurrency.setText(myCurrency.currency_name_zhCN);
                        cost.setCurrency(myCurrency.symbol);
                        updateRate();
                        memberAdapter.currency = cost.getCurrency();
                        memberAdapter.notifyDataSetChanged();
                    }
                    break;
                case 4://选择付款人
                    PlanUser payer = (PlanUser) data.getSerializableExtra("user");
                    if (payer != null) {
                        cost.setPayer(payer);
                        showPayer();
                    }
                    break;
                case 101://相机
                    if (data.hasExtra("select_result")) {
                        if (photoUrls == null) {
                            photoUrls = new ArrayList<String>();
                        }
                        markModified();
                        photoUrls.addAll(data.getStringArrayListExtra("select_result"));
                    }
                    break;
                case 102://删除图片返回的地址
                    handleDeletedUrls(data);
                    break;
            }
        }
    }

    @Override
    protected void onLoadingDialogCancelled() {
        abortAllHttpTask();
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden before every click is handled, so the dialogs and screens that
        // open next are not covered by it.
        inputMethodUtil.hideSoftInput(etMoney, 2);
        switch (v.getId()) {
            case R.id.tvCurrency:
                markModified();
                CurrencyListActivity.startForResult(this, CurrencyListActivity.REQUEST_CURRCENY);
                break;
            case R.id.viewBg: {
                showToast("此信息不可修改");
            }
            break;
            case R.id.rlName: {
                if (cost.getIsupdatetype() == 0) {
                    showToast("此信息不可修改");
                    return;
                }
                markModified();
                onUmengEvent("costedit_name");
                // The dialog starts with the current title, and the keyboard is forced visible as
                // soon as it appears.
                InputDialog input = DialogUtil.createInputDialog(this, "请输入名称", cost.getTitle(), 1, new NameInputListener(this));
                input.show();
                input.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
            break;
            case R.id.rlPayMode:
                markModified();
                onUmengEvent("costedit_paymentmethod");
                DialogUtil.createListDialog(this, "选择支付方式", payModes, new PayModeSelectListener(this)).show();
                break;
            case R.id.rlDate:
                if (cost.getIsupdatetype() == 0) {
                    showToast("此信息不可修改");
                    return;
                }
                markModified();
                onUmengEvent("costedit_date");
                DialogUtil.createListDialog(this, "选择日期", dateLabels, new DateSelectListener(this)).show();
                break;
            case R.id.rlRemark: {
                onUmengEvent("costedit_note");
                String text = tvAddRemark.getText().toString().trim();
                // Both placeholder texts count as an empty note, so the note editor opens blank
                // rather than showing the placeholder.
                noteText = text.equals("请填写") || text.equals("点击输入备注") ? "" : text;
                EditNoteActivity.startForResult(this, noteText);
            }
            break;
            case R.id.rlPayerTitle: {
                if (switchPayer.isChecked()) {
                    switchPayer.setChecked(false);
                } else {
                    switchPayer.setChecked(true);
                }

            }
            break;
            case R.id.rlPayer: {//付款人
                // The payer picker needs the companion list. Before it loads, or when it is empty,
                // the tap does nothing.
                if (CollectionUtil.isEmpty(members)) {
                    return;
                }
                markModified();
                onUmengEvent("costedit_payer");
                ToolBoxCostPayerListActivity.start(ToolBoxCostEditActivity.this, cost.getPayer(), members);

            }
            break;
            case R.id.rlAddTogether:
                onUmengEvent("costedit_companion");
                PlanTogetherActivity.startForResult(this, plan);
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        distributeSpend();
        updateRate();
        markModified();
    }

    @Override
    public void afterTextChanged(Editable s) {}

    /**
     * Offered when a save finds no network. Its retry and abandon buttons are handled by
     * NetworkRetryListener and NetworkAbandonListener.
     */
    final void showNetworkErrorDialog() {
        DialogUtil.createConfirmDialog(this, "网络状况不佳", "重试", "放弃编辑", new NetworkRetryListener(this), new NetworkAbandonListener(this)).show();
    }

    /**
     * A payer without an id counts as no payer. When the switch turns off, the avatar and name
     * views keep their earlier contents.
     */
    private void showPayer() {
        if (cost.getPayer() == null || TextUtil.isEmpty(cost.getPayer().getId())) {
            switchPayer.setChecked(false);
        } else {
            switchPayer.setChecked(true);
            ivPayerIcon.setImageURI(cost.getPayer().getAvatarUri());
            tvPayer.setText(cost.getPayer().getUsername());
        }
    }

    /**
     * Any type code not listed maps to the rbOther button.
     */
    private static int getRadioIdByType(int type) {
        int radioId = 0;
        switch (type) {
            case 1://交通
                radioId = R.id.rbTraffic;
                break;
            case 3://住宿
                radioId = R.id.rbHotel;
                break;
            case 32://景点
                radioId = R.id.rbScenic;
                break;
            case 78://餐饮
                radioId = R.id.rbFood;
                break;
            case 147://购物
                radioId = R.id.rbShop;
                break;
            case 148://娱乐
                radioId = R.id.rbAct;
                break;
            default:
                radioId = R.id.rbOther;
                break;
        }
        return radioId;
    }

    /**
     * rbOther and any unknown id give 0. So a cost with an unlisted type code comes back as 0 once
     * the user picks rbOther.
     */
    public static int getTypeByRadioId(int radioId) {
        int type = 0;
        switch (radioId) {
            case R.id.rbScenic:
                type = 32;
                break;
            case R.id.rbShop:
                type = 147;
                break;
            case R.id.rbFood:
                type = 78;
                break;
            case R.id.rbAct:
                type = 148;
                break;
            case R.id.rbTraffic:
                type = 1;
                break;
            case R.id.rbHotel:
                type = 3;
                break;
        }
        return type;
    }

    /**
     * The amount is parsed with NumberUtil.parseLong, falling back to 0, and returned as a double
     * for the arithmetic that follows.
     */
    final double getSpend() {
        return NumberUtil.parseLong(etMoney.getText().toString(), 0L);
    }

    final int getCount() {
        return NumberUtil.parseInt(etCount.getText().toString(), 0);
    }

    /**
     * Calls equals on the cost's currency, so the cost must already have one. The displayed value
     * is amount times count divided by the rate. For example, an amount of 100, a count of 2 and a
     * rate of 4 show 50.
     */
    private void updateRate() {
        if (cost.getCurrency().equals(defaultCurrency)) {//若两种货币相等
            hideView(tvRate);
        } else {
            showView(tvRate);
            double rate = currencyRateManager.getRate(cost.getCurrency(), defaultCurrency);
            tvRate.setText("汇率计算： " + defaultCurrency + " " + NumberUtil.formatAmount(getSpend() * getCount() / rate));
        }
    }

    /**
     * Does nothing when logged out or when no companions are loaded. The total is amount times
     * count. With several selected members each gets the share produced by formatDecimal and
     * parseLong, and the first also takes the remainder. For example, if a total of 100 over three
     * members yields a share of 33, the first member gets 34 and the others 33.
     */
    final void distributeSpend() {
        if (QyerApplication.getUserManager().isLoggedOut() || CollectionUtil.isEmpty(members))
            return;
        List<CostMembersEntity> selectedMembers = getSelectedMembers();
        double spend = getSpend() * getCount();
        if (selectedMembers.size() > 1) {
            double share = spend / selectedMembers.size();
            share = NumberUtil.parseLong(NumberUtil.formatDecimal(share), 0L);
            double residue = spend - share * selectedMembers.size();
            for (int i = 0; i < selectedMembers.size(); i++) {
                if (i == 0) {
                    selectedMembers.get(i).setSpend(share + residue);
                } else {
                    selectedMembers.get(i).setSpend(share);
                }
            }
        } else {
            selectedMembers.get(0).setSpend(spend);
        }
        memberAdapter.notifyDataSetChanged();
    }

    /**
     * Besides collecting the selected members, this sets every unselected member's spend to 0.
     * Only an isselect value of exactly 1 counts as selected.
     */
    final List<CostMembersEntity> getSelectedMembers() {
        List<CostMembersEntity> selectedMembers = new ArrayList<CostMembersEntity>();
        for (CostMembersEntity member : members) {
            if (member.getIsselect() == 1) {//同行
                selectedMembers.add(member);
            } else {
                member.setSpend(0);
            }
        }
        return selectedMembers;
    }

    /**
     * Each removed URL is taken out of the pending local uploads. URLs that are http addresses are
     * also kept so the update request can delete them on the server.
     */
    private void handleDeletedUrls(Intent data) {
        if (data.hasExtra("delUrls")) {//删除图片地址
            ArrayList<String> deleted = data.getStringArrayListExtra("delUrls");
            if (deleted != null) {
                markModified();
                List<String> del = new ArrayList<String>();
                del.addAll(deleted);
                for (int i = 0; i < del.size(); i++) {//移除掉要被删除的图片
                    String url = del.get(i);
                    if (photoUrls != null && photoUrls.contains(url)) {//先从当前手机上传图片list中删除
                        photoUrls.remove(url);
                    }
                    if (FileUtils.isHttpUrl(url)) {
                        if (deletedPhotoUrls == null) {//上传图片的地址里  存放图片地址用与比对删除
                            deletedPhotoUrls = new ArrayList<String>();
                        }
                        deletedPhotoUrls.add(url);//添加到要删除的图片list中
                    }
                }
            }
        }
    }

    /**
     * Runs its body only once, on the first change. Later calls leave the icon alone.
     */
    final void markModified() {
        if (!isModified) {
            isModified = true;
            getToolbar().setNavigationIcon(R.drawable.ic_actionbar_save);
        }
    }

    /**
     * Only when something has changed does back offer the save or discard choice. Otherwise the
     * screen closes right away.
     */
    final void handleBack() {
        if (isModified) {
            DialogUtil.createConfirmDialog(this, "您还没有保存，是否需要保存呢？", "放弃", "保存", new ExitDiscardListener(this), new ExitSaveListener(this)).show();
        } else {
            finishWithoutSaving();
        }
    }

    final void finishWithoutSaving() {
        // Reports RESULT_CANCELED to the caller, then hides the keyboard before finishing.
        ToolBoxCostEditActivity.this.setResult(RESULT_CANCELED);
        inputMethodUtil.hideSoftInputAndFinish(etMoney);
    }

    /**
     * When local photos are pending they go to the upload view with PhotoUploadListener. Otherwise
     * the cost is submitted at once with an empty image list.
     */
    final void saveCost() {
        if (NetworkUtil.isNetworkUnavailable()) {
            showNetworkErrorDialog();
            return;
        }
        if (CollectionUtil.isNotEmpty(photoUrls)) {
            mUploadView.uploadPhotos(photoUrls, new PhotoUploadListener(this));
        } else {
            submitCost("");
        }
    }

    /** 提交 编辑或新加 的 费用 */
    private void submitCost(String imageurls) {
        // The network is checked again here because this method is also reached after the photo
        // upload, not only from saveCost.
        if (NetworkUtil.isNetworkUnavailable()) {
            showNetworkErrorDialog();
            return;
        }
        // Both requests use task id 0 and the same callback type. Only an update sends the joined
        // deleted photo URLs, or an empty string when there are none.
        if (isNew) {
            executeHttpTask(0, CostHttpTaskFactory.addCost(QyerApplication.getUserManager().getAccessToken(), this.cost, imageurls), new CostSaveCallback(
                    ToolBoxCostEditActivity.this, Cost.class));
        } else {//修改费用小记
            executeHttpTask(0, CostHttpTaskFactory.updateCost(QyerApplication.getUserManager().getAccessToken(), this.cost, imageurls, CollectionUtil
                    .isNotEmpty(deletedPhotoUrls) ? CollectionUtil.join(deletedPhotoUrls) : ""), new CostSaveCallback(
                            ToolBoxCostEditActivity.this, Cost.class));
        }
    }

    /** 加载同行人列表 */
    private void loadMemberList() {
        // Uses task id 1, which keeps it apart from the save request. costId is still null for a
        // new cost.
        if (NetworkUtil.isNetworkUnavailable() || QyerApplication.getUserManager().isLoggedOut()) {
            return;
        }
        executeHttpTask(1, CostHttpTaskFactory.getCostMembers(QyerApplication.getUserManager().getAccessToken(), costId, plan.getId()), new MemberLoadCallback(
                ToolBoxCostEditActivity.this, CostMembersEntity.class));
    }

    /**
     * Pass null for cost to open the screen for a new expense. The caller receives the result
     * under request code 0.
     */
    public static void launch(Activity activity, Cost cost, Plan plan) {
        Intent intent = new Intent(activity, ToolBoxCostEditActivity.class);
        intent.putExtra("cost", cost);
        intent.putExtra("plan", plan);
        activity.startActivityForResult(intent, 0);
    }
}
