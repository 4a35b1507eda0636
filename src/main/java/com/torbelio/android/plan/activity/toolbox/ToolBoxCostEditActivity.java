/*
 * Edits one expense record of a plan, or creates one when the launch intent carries no cost, and
 * sends it to the server. handleData first derives the mode, the day labels and today's day index
 * from the plan. The init*View methods then fill the form, and any user change goes through
 * showEdit, which sets isEdit and turns the back icon into a save action. Saving runs saveCost,
 * which validates the form, then updatePhoto, which uploads new photos, then executeUpdate, which
 * sends the add or edit request. A separate members request fills the member list, and
 * calculateMembersMoney splits the total across the selected members.
 */
package com.torbelio.android.plan.activity.toolbox;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.rentalor.http.task.listener.QyerJsonListener;
import com.rentalor.plugin.SoftInputHandler;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.NumberUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.rentalor.view.NoCacheListView;
import com.rentalor.view.switchbutton.Switch;
import com.rentalor.utils.FileUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.add.EditNoteActivity;
import com.torbelio.android.plan.activity.aframe.QyerActionBarActivity;
import com.torbelio.android.plan.activity.common.CurrencyListActivity;
import com.torbelio.android.plan.activity.common.QyerListPhotoViewActivity;
import com.torbelio.android.plan.activity.more.album.MultiImageSelectorActivity;
import com.torbelio.android.plan.adapter.toolbox.MemberListAdapter;
import com.torbelio.android.plan.bean.Cost;
import com.torbelio.android.plan.bean.CostMembersEntity;
import com.torbelio.android.plan.bean.OneDay;
import com.torbelio.android.plan.bean.Plan;
import com.torbelio.android.plan.bean.PlanUser;
import com.torbelio.android.plan.dialog.BaseDialog;
import com.torbelio.android.plan.dialog.EditConfirmDialog;
import com.torbelio.android.plan.dialog.ListDialog;
import com.torbelio.android.plan.httptask.httputils.ToolHttpUtil;
import com.torbelio.android.plan.manager.database.models.DB_QyerRate;
import com.torbelio.android.plan.manager.database.services.CurrencyService;
import com.torbelio.android.plan.util.DateUtil;
import com.torbelio.android.plan.util.DialogUtil;
import com.torbelio.android.plan.util.UrlUtil;
import com.torbelio.android.plan.view.NestRadioGroup;
import com.torbelio.android.plan.view.uploadphoto.UploadTask;
import com.torbelio.android.plan.view.uploadphoto.UploadTaskView;
import com.torbelio.android.plan.view.uploadphoto.UploadView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implements TextWatcher so that typing in the money or count fields recalculates both the
 * per-member shares and the converted amount.
 */
public class ToolBoxCostEditActivity extends QyerActionBarActivity implements View.OnClickListener, TextWatcher {

	@BindView(R.id.switchPayer)
	Switch								switchPayer;
	@BindView(R.id.rgType)
	NestRadioGroup						rgType;
	/**记账备注：点击备注输入*/
	private final int					NOTBOOK_REQCODE			= 1;
	/**
	 * Request code for the companion screen. Its result only reloads members when that screen
	 * reports a change.
	 */
	private final int					PLANTOGETHER_REQCODE	= 2;
	@BindView(R.id.uploadView)
	UploadTaskView						mUploadView;
	/**付款人*/
	@BindView(R.id.ivPayerIcon)
	SimpleDraweeView					ivPayerIcon;
	/**其他数据**/
	@BindView(R.id.tvName)
	TextView							tvName;
	@BindView(R.id.tvPayMode)
	TextView							tvPayMode;
	@BindView(R.id.tvDate)
	TextView							tvDate;
	@BindView(R.id.tvAddRemark)
	TextView							tvAddRemark;
	@BindView(R.id.tvPayer)
	TextView							tvPayer;
	@BindView(R.id.tvCurrency)
	TextView							tvCurrency;
	@BindView(R.id.tvRate)
	TextView							tvRate;
	/**编辑栏**/
	@BindView(R.id.scrollView)
	NestedScrollView					scrollView;
	/**主要信息*/
	@BindView(R.id.rlRemark)
	View								rlRemark;
	@BindView(R.id.rlName)
	View								rlName;
	@BindView(R.id.rlPayMode)
	View								rlPayMode;
	@BindView(R.id.rlDate)
	View								rlDate;

	/**编辑钱和次数*/
	@BindView(R.id.etMoney)
	EditText							etMoney;
	@BindView(R.id.etCount)
	EditText							etCount;
	/**人员列表*/
	@BindView(R.id.llMembers)
	View								llMembers;
	@BindView(R.id.lvMember)
	NoCacheListView						lvMember;

	@BindView(R.id.rlPayer)
	View								rlPayer;
	@BindView(R.id.rlPayerDiv)
	View								rlPayerDiv;
	@BindView(R.id.rlPayerTitle)
	View								rlPayerTitle;
	@BindView(R.id.rlAddTogether)
	View								rlAddTogether;
	@BindView(R.id.viewBg)
	View								viewBg;
	/**
	 * Member list adapter. It is created in initData and receives the members only after the
	 * members request returns.
	 */
	private MemberListAdapter			mAdapter;
	/**数据**/
	private Cost						mCost;												//cost和mCostId不可能同时为空
	/**
	 * Null in add mode. It is passed as-is to the members request.
	 */
	private String						mCostId;
	/**
	 * Members of the plan with their isselect flags. It stays null or empty for users who are not
	 * logged in, and the member-related code returns early in that case.
	 */
	private List<CostMembersEntity>		membersList;
	/**
	 * Set in handleData when no cost was passed in. It selects the add request over the edit
	 * request and the add-mode defaults.
	 */
	private boolean						isAddCost;											//添加花费

	/**
	 * Currency that converted amounts are shown in. tvRate is hidden when the cost already uses
	 * it.
	 */
	private DB_QyerRate					mDefaultCurrency;									//出发时默认的本地货币
	/**
	 * Initial currency for a new cost. It is replaced in prefs whenever the user picks a currency.
	 */
	private DB_QyerRate					mLastCurrency;

	/**
	 * Local photos picked during this session that still need uploading. Removing a photo in the
	 * viewer takes it out again.
	 */
	private ArrayList<String>			mNewPhotoUrls;
	/**
	 * Remote photo URLs the user removed. They are joined into a string and sent with an edit
	 * request.
	 */
	private List<String>				mDelPhotoUrls;
	/** Plan */
	private Plan						mPlan;
	/**当是oneday：showDialog数据,日期**/
	private List<String>				dataList;
	/**
	 * True when the plan's start time is 0. Day labels then read as numbered days instead of
	 * dates.
	 */
	private boolean						isNoStartTime;
	/**
	 * True when the current time falls within the plan's dates. A new cost then defaults to the
	 * second pay mode and to today's day.
	 */
	private boolean						isInjourney;
	/**
	 * Zero-based index of today's day in the plan. It stays 0 unless isInjourney is true.
	 */
	private int							position;

	private List<String>				payModeList;
	/** 备注原始数据 */
	private String						noteStr;
	private SoftInputHandler			sih;
	private CurrencyService				mCurrencyService;
	private boolean						isCheckFirst			= true;								//switch是否是第一次check,第一次check不算编辑

	/**
	 * Becomes true on the first change and never resets. When it is true, back asks to save or
	 * discard instead of leaving directly.
	 */
	private boolean						isEdit;												//判断是否有编辑

	private final int					REQUEST_PAYER			= 4;								//付款人

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_toobox_cost_edit);
		// Reads mPlan and mCostId, so both must already be set by the time this runs.
		executeMembers();
	}

	@Override
	protected void initData() {
		mDefaultCurrency = QyerApplication.getCommonPrefs().getSystemCurrencyDefault();
		mLastCurrency = QyerApplication.getCommonPrefs().getLastCurrency();
		mPlan = (Plan) getIntent().getSerializableExtra("plan");
		// Null when a new cost is being added. handleData then creates one.
		mCost = (Cost) getIntent().getSerializableExtra("cost");
		mAdapter = new MemberListAdapter(this);
		// Clicking a member avatar toggles whether that member shares the cost.
		mAdapter.setOnItemViewClickListener(
				(index, view) -> {
					sih.hideSoftInput(etMoney, 0);
					onItemClick(index);
				});
		sih = new SoftInputHandler(this);
		mCurrencyService = new CurrencyService();
		// Must run before the title and content views are built, because they read isAddCost,
		// dataList, payModeList and position.
		handleData();
	}

	@Override
	protected void initTitleView() {
		setStatusBarColorResource(R.color.red_cost);
		setTitle("");
		setElevationShow(false);
		getToolbar().setBackgroundResource(R.color.cost_head);
		// The icon reflects add mode only at start. showEdit later swaps it to the save icon.
		addTitleLeftBackView(isAddCost ? R.drawable.ic_actionbar_save : R.drawable.ic_back, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Once anything changed this saves immediately, without a confirmation dialog.
				if (isEdit) {
					saveCost();
				} else {
					cancelCost();
				}
			}
		});
	}

	@Override
	protected void initContentView() {
		scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
			@Override
			public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
				// Scrolling downward hides the keyboard. Scrolling upward leaves it as it is.
				if (scrollY - oldScrollY > 0) {
					sih.hideSoftInput(etMoney);
				}
			}
		});
		initHeadView();
		initInfoView();
		initRadioGroup();
		initPayerView();
		initMemberView();
		// Before Lollipop these rows get an explicit pressed-state background drawable.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			rlName.setBackgroundResource(R.drawable.selector_bg_trans_black20);
			rlDate.setBackgroundResource(R.drawable.selector_bg_trans_black20);
			rlPayMode.setBackgroundResource(R.drawable.selector_bg_trans_black20);
			rlRemark.setBackgroundResource(R.drawable.selector_bg_trans_black20);
		}
	}

	/**
	 * 获取物理返回键点击事件
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Reacts to the key-down event only, so one press triggers cancelCost once. The event is
		// still passed on to super afterwards.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			cancelCost();
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (data == null) {
				return;
			}
			// Picked photos are handed to the upload view for whatever request code they come back
			// with, before the code-specific handling below.
			if (data.hasExtra("select_result")) {
				mUploadView.invalidate(requestCode, data.getStringArrayListExtra("select_result"));
			}
			switch (requestCode) {
				case NOTBOOK_REQCODE:
					String notes = TextUtil.filterNull(data.getStringExtra("notes"));
					//判断编辑部分改变
					if (!noteStr.equals(notes)) {
						showEdit();
					}
					// A remark that is blank after trimming shows the placeholder, but the
					// untrimmed text is still stored on the cost.
					tvAddRemark.setText((TextUtil.isEmpty(notes.trim())) ? getString(R.string.txt_please_input)
							: notes);
					mCost.setMessage(notes);
					break;

				case PLANTOGETHER_REQCODE:
					boolean isChange = data.getBooleanExtra("isChange", false);
					if (isChange) {
						showEdit();
						goneView(llMembers);
						// Hides the member list and refetches it. invalidateMembersList keeps
						// earlier selections when the new list arrives.
						executeMembers();
					}
					break;
				// Currency picker result. The converted amount and the adapter's currency label
				// both follow the new unit.
				case 3://币种
					DB_QyerRate rate = (DB_QyerRate) data.getSerializableExtra("data");
					if (rate != null) {
						tvCurrency.setText(rate.unit_name);
						mCost.setCurrency(rate.unit_name);
						calculateRateMoney();
						mAdapter.setCurrency(mCost.getCurrency());
						mAdapter.notifyDataSetChanged();
						QyerApplication.getCommonPrefs().saveLastCurrency(rate);//缓存当前使用的货币
					}
					break;
				case REQUEST_PAYER://付款人
					PlanUser planUser = (PlanUser) data.getSerializableExtra("user");
					if (planUser != null) {
						mCost.setPayer(planUser);
						invalidatePayerView();
					}
					break;
				// Results from the image picker are also recorded as pending uploads for saveCost.
				case 101:
					if (data.hasExtra("select_result")) {
						if (mNewPhotoUrls == null) {
							mNewPhotoUrls = new ArrayList<>();
						}
						showEdit();
						mNewPhotoUrls.addAll(data.getStringArrayListExtra("select_result"));
					}
					break;
				// Result from the photo viewer, which may report photos the user removed.
				case 102:
					onActivityResultShowPhoto(data);
					break;
				default:
					break;
			}
		}
	}

	/** 处理删除的图片 */
	private void onActivityResultShowPhoto(Intent data) {
		//是否删除
		if (data.hasExtra("delUrls")) {
			// A removed photo can be both a pending local pick and a remote URL, so both lists are
			// checked.
			ArrayList<String> list = data.getStringArrayListExtra("delUrls");
			if (list == null) {
				return;
			}
			showEdit();
			// Iterates over a separate list instead of the one read from the intent.
			List<String> newList = new ArrayList<>();
			newList.addAll(list);
			String picUrl;
			// Each removed photo is taken out of the pending uploads. Only URLs starting with
			// "http://" or "https://" are recorded for server-side deletion.
			for (int i = 0; i < newList.size(); i++) {
				picUrl = newList.get(i);
				if (mNewPhotoUrls != null && mNewPhotoUrls.contains(picUrl)) {
					mNewPhotoUrls.remove(picUrl);
				}
				if (FileUtils.isHttpUrl(picUrl)) {
					if (mDelPhotoUrls == null) {
						mDelPhotoUrls = new ArrayList<>();
					}
					mDelPhotoUrls.add(picUrl);
				}
			}
		}
	}

	@Override
	protected void onLoadingDialogCancelled() {
		abortAllHttpTask();
	}

	@Override
	public void onClick(View v) {
		sih.hideSoftInput(etMoney);
		switch (v.getId()) {
			case R.id.rlName:
				// An isupdatetype of 0 locks the name and the date. The same flag disables the
				// category group.
				if (mCost.getIsupdatetype() == 0) {
					showToast(R.string.tips_info_unchangeable);
					return;
				}
				showEdit();
				onUmengEvent("costedit_name");
				showEditNameDialog();
				break;
			case R.id.rlPayMode:
				showEdit();
				onUmengEvent("costedit_paymentmethod");
				showPayModeDialog();
				break;
			case R.id.rlDate:
				if (mCost.getIsupdatetype() == 0) {
					showToast(R.string.tips_info_unchangeable);
					return;
				}
				showEdit();
				onUmengEvent("costedit_date");
				showDateDialog();
				break;
			// Opening the remark editor does not mark an edit by itself. Only a changed note in
			// the result does.
			case R.id.rlRemark:
				onUmengEvent("costedit_note");
				showEditRemarkActivity();
				break;
			case R.id.rlAddTogether:
				onUmengEvent("costedit_companion");
				PlanTogetherActivity.startPlanTogetherActivityForResult(this, mPlan, PLANTOGETHER_REQCODE);
				break;
			case R.id.tvCurrency:
				showEdit();
				// Passes the current unit as the preselected item. Request code 3 is handled in
				// onActivityResult.
				CurrencyListActivity.startActivity4Result(this, tvCurrency.getText().toString(), 3);
				break;
			case R.id.rlPayer:
				// Without a loaded member list there is no one to choose as payer, so the tap does
				// nothing.
				if (CollectionUtil.isEmpty(membersList)) {
					return;
				}
				showEdit();
				onUmengEvent("costedit_payer");
				ToolBoxCostPayerListActivity.startActivity(this, mCost.getPayer(), membersList, REQUEST_PAYER);
				break;
			case R.id.rlPayerTitle:
				// Tapping the title row flips the switch. Its OnCheckListener then shows or hides
				// the payer row.
				if (switchPayer.isChecked()) {
					switchPayer.setChecked(false);
				} else {
					switchPayer.setChecked(true);
				}
				break;
			// This view is clickable only when the category is locked (see initRadioGroup).
			case R.id.viewBg:
				showToast(R.string.tips_info_unchangeable);
				break;
			default:
				break;
		}
	}

	/**
	 * 头像点击回调
	 */
	private void onItemClick(int position) {
		// The adapter may return null for the position, in which case the click is ignored.
		CostMembersEntity item = mAdapter.getItem(position);
		if (item == null) {
			return;
		}
		if (item.getIsselect() == 0) {//补进来
			showEdit();
			item.setIsselect(1);
		} else {//剔除
			// At least one member must stay selected, because calculateMembersMoney reads
			// selectList.get(0) when fewer than two are selected.
			if (getSelectList().size() == 1) {
				showToast(R.string.tips_one_person);
			} else {
				showEdit();
				item.setIsselect(0);
			}
		}
		calculateMembersMoney();
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Fires for both the money and the count fields. The text watcher is attached only after
		// the initial values are set, so prefilling does not mark an edit.
		calculateMembersMoney();
		calculateRateMoney();
		showEdit();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	private void showNetWorkErrorDialog() {
		final BaseDialog dialog = DialogUtil.getCommonConfirmDialog(ToolBoxCostEditActivity.this, getString(R.string.txt_dialog_content_no_network), getString(R.string.txt_retry),
				getString(R.string.txt_giveup_edit), new BaseDialog.OnClickListener() {
					@Override
					public void onClick(BaseDialog dialog) {
						// Retry goes through the photo upload step again, not straight to the save
						// request.
						updatePhoto();
						dialog.dismiss();
					}
				}, new BaseDialog.OnClickListener() {
					@Override
					public void onClick(BaseDialog dialog) {
						finishAndResultCancel();
						dialog.dismiss();
					}
				});
		dialog.show();
	}

	/**
	 * NoPermissionDialog
	 */
	private void showNoPermissionDialog() {
		// Closing this alert finishes the activity without setting a result.
		final BaseDialog dialog = DialogUtil.getCommonAlertDialog(this, getString(R.string.txt_dialog_content_no_permission), getString(R.string.txt_tip), getString(R.string.tips_txt_iknow),
				new BaseDialog.OnClickListener() {
					@Override
					public void onClick(BaseDialog dialog) {
						dialog.dismiss();
						finish();
					}
				});
		dialog.show();
	}

	/**
	 * 提示输入次数或者花费
	 */
	private void showNullDialog() {
		// Shown by saveCost when the count or the amount is zero. Choosing to edit keeps the
		// screen open.
		final BaseDialog dialog = DialogUtil.getCommonConfirmDialog(ToolBoxCostEditActivity.this, getString(R.string.dialog_title_cost_edit_input_number), getString(R.string.txt_edit),
				getString(R.string.txt_giveup), new BaseDialog.OnClickListener() {
					@Override
					public void onClick(BaseDialog dialog) {
						dialog.dismiss();
					}
				}, new BaseDialog.OnClickListener() {
					@Override
					public void onClick(BaseDialog dialog) {
						onUmengEvent("costedit_back_giveup");
						finishAndResultCancel();
						dialog.dismiss();
					}
				});
		dialog.show();
	}

	private void showNoPayerDialog() {
		final BaseDialog dialog = DialogUtil.getCommonConfirmDialog(ToolBoxCostEditActivity.this, getString(R.string.dialog_title_cost_edit_input_payer), getString(R.string.txt_edit),
				getString(R.string.txt_giveup), new BaseDialog.OnClickListener() {
					@Override
					public void onClick(BaseDialog dialog) {
						dialog.dismiss();
					}
				}, new BaseDialog.OnClickListener() {
					@Override
					public void onClick(BaseDialog dialog) {
						onUmengEvent("costedit_back_giveup");
						finishAndResultCancel();
						dialog.dismiss();
					}
				});
		dialog.show();
	}

	private void showDateDialog() {
		// Dialog item positions line up with mPlan.getListOneDay(), so index i sets that day's id
		// as the cost's oneday_id.
		Dialog mDateDialog = DialogUtil.getCommonListViewDialog(this, getString(R.string.dialog_tltle_choose_date), dataList, new ListDialog.OnDialogItemClickListener() {

			@Override
			public void onDialogItemClick(Dialog dialog, int selectItem) {
				tvDate.setText(dataList.get(selectItem));
				String oneday_id = mPlan.getListOneDay().get(selectItem).getId();
				mCost.setOneday_id(oneday_id);
				dialog.dismiss();
			}
		});
		mDateDialog.show();
	}

	/**
	 * 付款方式
	 */
	private void showPayModeDialog() {
		Dialog mPayDialog = DialogUtil.getCommonListViewDialog(this, getString(R.string.dialog_title_cost_pay_mode), payModeList, new ListDialog.OnDialogItemClickListener() {

			@Override
			public void onDialogItemClick(Dialog dialog, int selectItem) {
				tvPayMode.setText(payModeList.get(selectItem));
				// Stores the numeric code that Cost maps from the chosen label, not the label
				// text.
				mCost.setPay_mode(Cost.getPayMode(payModeList.get(selectItem)));
				dialog.dismiss();
			}
		});
		mPayDialog.show();
	}

	/**
	 * 编辑Name
	 */
	private void showEditNameDialog() {
		// The entered text comes back through dialog.getTag(). A blank title shows the placeholder
		// but is still saved as typed.
		EditConfirmDialog mEditDialog = DialogUtil.getCommonEditDialog(this, getString(R.string.dialog_title_please_input_content), mCost.getTitle(), 1, new BaseDialog.OnClickListener() {
			@Override
			public void onClick(BaseDialog dialog) {
				String title = dialog.getTag().toString();
				tvName.setText(TextUtil.isEmpty(title.trim()) ? getString(R.string.txt_please_input) : title);
				mCost.setTitle(title);
				EditText editText = (EditText) dialog.findViewById(R.id.etContentTxt);
				sih.hideSoftInput(editText);
				dialog.dismiss();
			}
		}, null);
		mEditDialog.show();
		// Keeps the keyboard open while the name dialog is shown.
		mEditDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
	}

	/**
	 * 编辑备注
	 */
	private void showEditRemarkActivity() {
		String noteName = tvAddRemark.getText().toString().trim();
		// Both placeholder strings are treated as no remark, so the editor starts empty.
		if (noteName.equals(getString(R.string.txt_please_input)) || noteName.equals(getString(R.string.txt_click_input_remark))) {
			noteName = "";
		}
		noteStr = noteName;
		EditNoteActivity.startNoteDetailActivityForResult(this, noteName, true, NOTBOOK_REQCODE);
	}

	/**
	 * 初始化人员列表
	 */
	private void initMemberView() {
		lvMember.setAdapter(mAdapter);
		rlAddTogether.setOnClickListener(this);
		// Kept hidden until the members request returns a non-empty list.
		goneView(llMembers);
	}

	/**
	 * 初始化主要信息一栏
	 */
	private void initInfoView() {
		rlRemark.setOnClickListener(this);
		rlPayMode.setOnClickListener(this);
		rlDate.setOnClickListener(this);
		rlName.setOnClickListener(this);

		mUploadView.setOnItemClickListener(new UploadView.OnItemClickListener() {
			@Override
			public void onAddClick() {
				sih.hideSoftInput(etMoney);
				// Limits the picker to the number of slots the upload view still has free. Results
				// come back with request code 101.
				MultiImageSelectorActivity.startActivity4Result(ToolBoxCostEditActivity.this, true, mUploadView.getExtraCount(), 1, null, 101);
			}

			@Override
			public void onPhotoClick(List<String> list, int position) {
				sih.hideSoftInput(etMoney);
				onUmengEvent("costedit_pic");
				// Photos removed in the viewer come back with request code 102.
				QyerListPhotoViewActivity.startListPhotoViewActivity(ToolBoxCostEditActivity.this, list, position, 102);
			}
		});

		invalidateInfoView();
	}

	private void showCancelDialog() {
		// The first button discards the changes and finishes. The second saves through the same
		// validation as the save icon.
		final BaseDialog baseDialog = DialogUtil.getCommonConfirmDialog(ToolBoxCostEditActivity.this, getString(R.string.dialog_title_confirm_save), getString(R.string.txt_giveup),
				getString(R.string.txt_save),
				new BaseDialog.OnClickListener() {
					@Override
					public void onClick(BaseDialog dialog) {
						dialog.dismiss();
						finishAndResultCancel();
					}
				}, new BaseDialog.OnClickListener() {
					@Override
					public void onClick(BaseDialog dialog) {
						dialog.dismiss();
						saveCost();
					}
				});
		baseDialog.show();
	}

	/**
	 * 初始化头布局
	 */
	private void initHeadView() {
		// The count accepts at most 2 characters (up to 99). The money field accepts up to 9
		// characters, decimal point included.
		etCount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
		etMoney.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});//固定9位数
		tvCurrency.setOnClickListener(this);//设置币种

		// A new cost starts with count 1, an empty amount and the last used currency. An existing
		// cost shows its stored spend, count and currency.
		if (isAddCost) {
			etCount.setText("1");
			mCost.setCurrency(mLastCurrency.unit_name);
			tvCurrency.setText(mLastCurrency.unit_name);
		} else {
			etMoney.setText("" + NumberUtil.numberFormat(mCost.getSpend()));
			etCount.setText(mCost.getCounts() + "");
			tvCurrency.setText(mCost.getCurrency());
			calculateRateMoney();
		}

		mAdapter.setCurrency(mCost.getCurrency());

		etMoney.setSelection(etMoney.getText().length());
		etCount.setSelection(etCount.getText().length());
		// Added after the initial setText calls, so prefilled values do not trigger onTextChanged
		// or showEdit.
		etMoney.addTextChangedListener(this);
		etCount.addTextChangedListener(this);
	}

	private void initRadioGroup() {
		//进入的时候初始化状态
		if (isAddCost) {
			// New costs default to category code 32, which maps to rbScenic.
			rgType.check(getCategoryRes(32));
			mCost.setType(32);
		} else {
			rgType.check(getCategoryRes(mCost.getType()));
		}

		// The change listener is attached after the initial check, so showing the stored category
		// is not counted as an edit.
		if (mCost.getIsupdatetype() != 0) {
			//选择Category
			rgType.setOnCheckedChangeListener(
					(group, id) -> {
						sih.hideSoftInput(etMoney);
						showEdit();
						mCost.setType(ToolBoxCostEditActivity.getCategoryType(id));
					});
		} else {
			// When locked, every radio button is disabled and the overlay view answers taps with
			// the unchangeable toast.
			rgType.setAllButtonEnable(rgType, false);
			rgType.setOnCheckedChangeListener(null);
			viewBg.setOnClickListener(this);
		}
	}

	private void initPayerView() {
		switchPayer.setOnCheckListener(new Switch.OnCheckListener() {
			@Override
			public void onCheck(boolean b) {
				if (b) {
					showView(rlPayer);
				} else {
					goneView(rlPayer);
				}
				// The first onCheck call is skipped, so the state set by invalidatePayerView at
				// start is not counted as an edit.
				if (isCheckFirst) {
					isCheckFirst = false;
					return;
				}
				onUmengEvent("costedit_onoff");
				showEdit();
			}
		});
		rlPayerTitle.setOnClickListener(this);
		rlPayer.setOnClickListener(this);
		// Hidden until members load. The members result then shows it.
		goneView(rlPayerDiv);
		invalidatePayerView();
	}

	private void invalidatePayerView() {
		// A payer counts only if it has a non-empty id. Otherwise the switch is turned off, which
		// hides rlPayer.
		if (mCost.getPayer() != null && !TextUtil.isEmpty(mCost.getPayer().getId())) {
			switchPayer.setChecked(true);
			ivPayerIcon.setImageURI(mCost.getPayer().getAvatarUri());
			tvPayer.setText(mCost.getPayer().getUsername());
		} else {
			switchPayer.setChecked(false);
		}
	}

	private void invalidateInfoView() {
		// A new cost takes pay mode 2 (list index 1) while the trip is under way, and pay mode 1
		// (index 0) otherwise. The date defaults to today's day index.
		if (isAddCost) {//添加
			if (isInjourney) {
				tvPayMode.setText(payModeList.get(1));
				mCost.setPay_mode(2);
			} else {
				tvPayMode.setText(payModeList.get(0));
				mCost.setPay_mode(1);
			}
			tvDate.setText(dataList.get(position));
			String oneday_id = mPlan.getListOneDay().get(position).getId();
			mCost.setOneday_id(oneday_id);
		} else {//编辑
			tvName.setText(mCost.getTitle());
			tvPayMode.setText(Cost.getPayName(mCost.getPay_mode()));
			// The cost's day is 1-based, while dataList is 0-based.
			tvDate.setText(dataList.get(mCost.getDay() - 1));
			tvAddRemark.setText((TextUtil.isEmpty(mCost.getMessage())) ? getString(R.string.txt_please_input) : mCost.getMessage());
			if (mCost.getIsupdatetype() == 0) {
				tvName.setCompoundDrawables(null, null, null, null);
				tvName.setTextColor(getResources().getColorStateList(R.color.trans_black_87));
				tvDate.setCompoundDrawables(null, null, null, null);
				tvDate.setTextColor(getResources().getColorStateList(R.color.trans_black_87));
			}
			//图片
			if (CollectionUtil.isNotEmpty(mCost.getPiclist()) && mCost.getPiclist().size() > 0) {
				mUploadView.invalidate((ArrayList<String>) UrlUtil.getPicUrlByBig(mCost.getPiclist()));
			}
		}
	}

	private void handleData() {
		// A new cost is editable (isupdatetype 1), belongs to this plan and counts as edited from
		// the start, so the save icon shows at once.
		if (mCost == null) {
			mCost = new Cost();
			mCost.setIsupdatetype(1);
			mCost.setPlan_id(mPlan.getId());
			isAddCost = true;
			showEdit();
		} else {
			mCostId = mCost.getId();
		}
		isNoStartTime = (mPlan.getStart_time() == 0);
		dataList = getListDate(NumberUtil.parseInt(mPlan.getTotal_day(), 0), mPlan.getStart_time());
		if (!isNoStartTime) {
			// Plan start times are in seconds, so the current millis are divided by 1000. Each day
			// is 86400 seconds.
			long curTime = System.currentTimeMillis() / 1000;
			if (curTime >= mPlan.getStart_time() && curTime <= mPlan.getStart_time() + NumberUtil.parseInt(mPlan.getTotal_day(), 0) * 86400) {
				isInjourney = true;
				// Example: start at 1000000, total 3 days, now 1129600. The result is 129600 /
				// 86400 = 1, which is the second day.
				position = (int) ((curTime - mPlan.getStart_time()) / 86400);
			}
		}
		payModeList = getPayModeList();
	}

	/**
	 * listDate接口返回的时间到appPlan内部显示的时间转化
	 */
	private List<String> getListDate(int total_day, long startTime) {
		List<String> mList = new ArrayList<String>();
		for (int i = 0; i < total_day; i++) {
			// Without a start time, labels are numbered days counting from 1. Otherwise each label
			// is the month-day of startTime + i days, followed by a trailing space.
			mList.add((isNoStartTime) ? getString(R.string.txt_day, (i + 1) + "") : (DateUtil.getFormatDateByUnixTimeToMonthDay(startTime + i * 86400) + " "));
		}
		return mList;
	}

	private List<String> getPayModeList() {
		return Arrays.asList(getResources().getStringArray(R.array.payMode));
	}

	private double constructMoney() {
		// An empty or unparsable field yields 0. saveCost then reports it as missing.
		return NumberUtil.parseDouble(etMoney.getText().toString(), 0L);
	}

	private int constructCount() {
		return NumberUtil.parseInt(etCount.getText().toString(), 0);
	}

	private void calculateRateMoney() {
		// No conversion line is shown when the cost is already in the default currency.
		if (mCost.getCurrency().equals(mDefaultCurrency.unit_name)) {
			hideView(tvRate);
			return;
		}
		showView(tvRate);

		double money = constructMoney();
		int count = constructCount();
		double rateK = mCurrencyService.findRateKByNames(mCost.getCurrency(), mDefaultCurrency.unit_name);
		// Example: count 2 × amount 50 × rate 0.14 gives 14 in the default currency.
		double defaultMoney = count * money * rateK;
		tvRate.setText(getString(R.string.txt_exchange_calculate) + "： " + mDefaultCurrency.unit_name + " " + NumberUtil.numberFormat(defaultMoney));
	}

	/**
	 * 计算所有人的花费
	 */
	private void calculateMembersMoney() {
		// Logged-out users and unloaded lists skip the split entirely.
		if (QyerApplication.getUserManager().isNotLogin() || CollectionUtil.isEmpty(membersList)) {
			//非登陆用户没有membersList
			return;
		}
		List<CostMembersEntity> selectList = getSelectList();
		double money = constructMoney();
		int count = constructCount();
		double totalMoney = money * count;

		// The share is rounded to two decimals through a string, and the rounding remainder goes
		// to the first selected member. Example: a total of 10 over 3 members gives 3.33 each, a
		// remainder of about 0.01, and the first member gets about 3.34.
		if (selectList.size() > 1) {
			double spend = NumberUtil.parseDouble(NumberUtil.get2DigitsAfterTheDecimalPoint(totalMoney / selectList.size()), 0L);
			double restMoney = totalMoney - selectList.size() * spend;
			for (int i = 0; i < selectList.size(); i++) {
				if (i == 0) {
					selectList.get(i).setSpend(spend + restMoney);
				} else {
					selectList.get(i).setSpend(spend);
				}
			}
		} else {
			// With one selected member, that member carries the whole total.
			selectList.get(0).setSpend(totalMoney);
		}

		mAdapter.notifyDataSetChanged();
	}

	/**
	 * Builds the selected list and also zeroes the spend of every unselected member, so their old
	 * shares are cleared.
	 */
	private List<CostMembersEntity> getSelectList() {
		List<CostMembersEntity> selectList = new ArrayList<>();
		for (CostMembersEntity costMembers : membersList) {
			if (costMembers.getIsselect() == 1) {
				selectList.add(costMembers);
			} else {
				costMembers.setSpend(0.0);
			}
		}
		return selectList;
	}

	private String getDelString(List<String> list) {
		// Sends an empty string when no remote photos were removed.
		return (CollectionUtil.isNotEmpty(list)) ? CollectionUtil.listToString(list) : "";
	}

	/**
	 * The cost may be null to open in add mode. The plan must be non-null, because handleData
	 * reads it unconditionally.
	 */
	public static void startActivityForResult(Activity activity, Cost cost, Plan plan, int requestCode) {
		Intent i = new Intent(activity, ToolBoxCostEditActivity.class);
		i.putExtra("cost", cost);
		i.putExtra("plan", plan);
		activity.startActivityForResult(i, requestCode);
	}

	/**
	 * Maps a category code to its radio button id. Any code not listed, including 0, maps to
	 * rbOther.
	 */
	public static int getCategoryRes(int category) {
		int res;
		switch (category) {
			case 32:
				res = R.id.rbScenic;
				break;
			case 78:
				res = R.id.rbFood;
				break;
			case 147:
				res = R.id.rbShop;
				break;
			case 1:
				res = R.id.rbTraffic;
				break;
			case 148:
				res = R.id.rbAct;
				break;
			case 3:
				res = R.id.rbHotel;
				break;
			default:
				res = R.id.rbOther;
				break;
		}
		return res;
	}

	/**
	 * Inverse of getCategoryRes. rbOther and any unknown id map back to 0.
	 */
	public static int getCategoryType(int res) {
		int category;
		switch (res) {
			case R.id.rbScenic:
				category = 32;
				break;
			case R.id.rbFood:
				category = 78;
				break;
			case R.id.rbShop:
				category = 147;
				break;
			case R.id.rbTraffic:
				category = 1;
				break;
			case R.id.rbAct:
				category = 148;
				break;
			case R.id.rbHotel:
				category = 3;
				break;
			default:
				category = 0;
				break;
		}
		return category;
	}

	/**
	 * Runs its body only once per screen. Later calls return at once.
	 */
	private void showEdit() {
		if (isEdit) {
			return;
		}

		isEdit = true;
		getToolbar().setNavigationIcon(R.drawable.ic_actionbar_save);
	}

	/**
	 * With changes it asks whether to save or discard. Otherwise it leaves with RESULT_CANCELED.
	 */
	private void cancelCost() {
		if (isEdit) {
			showCancelDialog();
		} else {
			finishAndResultCancel();
		}
	}

	/**
	 * 保存数据
	 */
	private void saveCost() {
		//更新主体信息
		mCost.setCounts(constructCount());
		mCost.setSpend(constructMoney());
		mCost.setMembers(membersList);
		// The payer is cleared before validation whenever the switch is off, so a payer chosen
		// earlier is not sent.
		if (!switchPayer.isChecked()) {
			mCost.setPayer(null);
		}

		// The count and amount check comes before the payer check, so only one dialog shows at a
		// time.
		if (mCost.getCounts() == 0 || mCost.getSpend() == 0) {//未填写次数和花费
			showNullDialog();
			return;
		}

		if (switchPayer.isChecked() && mCost.getPayer() == null) {//未选择付款人
			showNoPayerDialog();
			return;
		}
		// A valid form always proceeds through the photo step, even when there are no new photos.
		updatePhoto();
	}

	private void finishAndResultCancel() {
		setResult(RESULT_CANCELED);
		sih.finishActivityBySoftInput(etMoney);
	}

	private void updatePhoto() {
		if (DeviceUtil.isNetworkDisable()) {
			showNetWorkErrorDialog();
			return;
		}

		if (CollectionUtil.isNotEmpty(mNewPhotoUrls)) {
			// Once new photos are uploaded, the content string from the upload is sent as the
			// picture list. If the upload fails, the cost is saved anyway with an empty picture
			// list.
			mUploadView.uploadPhoto(mNewPhotoUrls, new UploadTask.OnUploadListener() {
				@Override
				public void onUploadPre() {
					showLoadingDialogNoOutSide();
				}

				@Override
				public void onUploadCompleted(String uploadContent) {
					executeUpdate(uploadContent);
				}

				@Override
				public void onUploadFailed() {
					showToast(R.string.submit_photo_failed);
					executeUpdate("");
				}
			});
		} else {
			executeUpdate("");
		}
	}

	private void executeUpdate(String piclist) {
		// Checked again because this can be reached after an upload that took time.
		if (DeviceUtil.isNetworkDisable()) {
			showNetWorkErrorDialog();
			return;
		}

		// Both requests use task id 0. The add request sends no deleted URLs, while the edit
		// request also sends mDelPhotoUrls.
		if (isAddCost) {
			executeHttpTask(0, ToolHttpUtil.addCost(QyerApplication.getUserManager().getUserToken(), mCost, piclist), new EditCostJsonListener(Cost.class));
		} else {
			executeHttpTask(0, ToolHttpUtil.editCost(QyerApplication.getUserManager().getUserToken(), mCost, piclist, getDelString(mDelPhotoUrls)),
					new EditCostJsonListener(Cost.class));
		}
	}

	private void executeMembers() {
		// Skipped when offline or logged out. The member list and payer divider then stay hidden.
		if (!DeviceUtil.isNetworkDisable() && !QyerApplication.getUserManager().isNotLogin()) {
			executeHttpTask(1, ToolHttpUtil.getMembers(QyerApplication.getUserManager().getUserToken(), mCostId, mPlan.getId()),
					new MemberListJsonListener(CostMembersEntity.class));
		}
	}

	/**
	 * 编辑和添加
	 */
	private class EditCostJsonListener extends QyerJsonListener<List<Cost>> {

		public EditCostJsonListener(Class clazz) {
			super(clazz);
		}

		@Override
		public void onTaskPre() {
			showLoadingDialog();
		}

		@Override
		public void onTaskResult(List<Cost> result) {
			ToastUtil.showToast(R.string.save_done);
			dismissLoadingDialog();
			Intent intent = new Intent();
			// The server's returned list of costs is passed back to the caller under "listcost".
			intent.putExtra("listcost", (Serializable) result);
			setResult(RESULT_OK, intent);
			// Stops any remaining tasks before finishing, so none report back into this closing
			// screen.
			abortAllHttpTask();
			finish();
		}

		@Override
		public void onTaskFailed(int errorCode, String msg) {
			// Error code 100 leads to the no-permission alert, which finishes the screen. Any
			// other error offers retry or give up.
			if (errorCode == 100) {
				showNoPermissionDialog();
			} else {
				showNetWorkErrorDialog();
			}
			dismissLoadingDialog();
		}
	}

	/**
	 * 获取成员列表
	 */
	private class MemberListJsonListener extends QyerJsonListener<List<CostMembersEntity>> {

		public MemberListJsonListener(Class clazz) {
			super(clazz);
		}

		@Override
		public void onTaskResult(List<CostMembersEntity> resultList) {
			// An empty result leaves the member section hidden and membersList unchanged.
			if (CollectionUtil.isEmpty(resultList)) {
				return;
			}
			invalidateMembersList(resultList);
			mAdapter.setData(membersList);
			mAdapter.notifyDataSetChanged();
			showView(llMembers);
			showView(rlPayerDiv);
		}

		/**
		 * 重新组装membersList:去掉删除的成员、留下存在的成员
		 */
		private void invalidateMembersList(List<CostMembersEntity> resultList) {
			// On the first load the server's isselect values are used as they come.
			if (CollectionUtil.isEmpty(membersList)) {
				membersList = resultList;
			} else {
				for (CostMembersEntity newMember : resultList) {
					boolean isFind = false;
					for (CostMembersEntity oldMember : membersList) {
						// On a reload, members matched by uid keep their earlier selection, and
						// members not seen before start selected. Members no longer returned are
						// dropped.
						if (newMember.getUid().equals(oldMember.getUid())) {
							newMember.setIsselect(oldMember.getIsselect());
							isFind = true;
							break;
						}
					}
					if (!isFind) {
						newMember.setIsselect(1);
					}
				}
				membersList = resultList;
				// The split is redone for the merged list.
				calculateMembersMoney();
			}
		}

		@Override
		public void onTaskFailed(int errorCode, String msg) {

		}
	}

}
