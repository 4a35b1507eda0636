/*
 * Factory methods build and configure the app's dialogs and return them unshown, so each caller
 * must call show() itself. Confirm dialogs pass through a chain of getCommonConfirmDialog
 * overloads. Resource-ID versions resolve their strings with context.getString, and shorter
 * versions fill in default title, cancel and confirm text. Every overload ends in one of two
 * builders: one wires both caller listeners, the other makes the cancel button and any cancel just
 * dismiss. Time, number and edit dialogs use the same left-cancel, right-confirm layout, and both
 * progress dialogs cannot be cancelled by the user.
 */
package com.torbelio.android.plan.util;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.ArrayRes;
import androidx.annotation.StringRes;

import com.torbelio.android.plan.R;
import com.torbelio.android.plan.dialog.AlertDialog;
import com.torbelio.android.plan.dialog.BaseDialog;
import com.torbelio.android.plan.dialog.BaseDialog.OnClickListener;
import com.torbelio.android.plan.dialog.ConfirmDialog;
import com.torbelio.android.plan.dialog.EditConfirmDialog;
import com.torbelio.android.plan.dialog.ListDialog;
import com.torbelio.android.plan.dialog.NumDialog;
import com.torbelio.android.plan.dialog.ShareDialog;
import com.torbelio.android.plan.dialog.TimeDialog;
import com.torbelio.android.plan.share.ShareBean;

import java.util.List;

public class DialogUtil {

    /**
     * 显示一个带有确定和取消的通用dialg（调用时一定要主动调用 show）
     *
     * @param context
     * @param contentResID
     * @param titleResID
     * @param cancelResID
     * @param confirmResID
     * @param onConfirmClickListener
     * @return
     */
    public static ConfirmDialog getCommonConfirmDialog(Context context, @StringRes int contentResID,
                                                       @StringRes int titleResID, @StringRes int cancelResID,
                                                       @StringRes int confirmResID, OnClickListener onConfirmClickListener) {

        // Each resource ID is resolved to a string first; the result goes to the six-argument
        // String builder, whose cancel button only dismisses.
        String contentString = context.getString(contentResID);
        String titleString = context.getString(titleResID);
        String cancelString = context.getString(cancelResID);
        String confirmString = context.getString(confirmResID);

        return getCommonConfirmDialog(context, contentString, titleString, cancelString, confirmString, onConfirmClickListener);
    }


    /**
     * Only the content comes from a resource; title and buttons take the defaults of the next
     * overload.
     */
    public static ConfirmDialog getCommonConfirmDialog(Context context, @StringRes int stringId, OnClickListener onConfirmClickListener) {
        return getCommonConfirmDialog(context, context.getString(stringId), onConfirmClickListener);
    }

    public static ConfirmDialog getCommonConfirmDialog(Context context, String contentString, OnClickListener onConfirmClickListener) {
        // Defaults are txt_tip for the title, txt_cancel for the left button and txt_confirm_ding
        // for the right; the left button just dismisses.
        return getCommonConfirmDialog(context, contentString, context.getString(R.string.txt_tip), context.getString(R.string.txt_cancel),
                context.getString(R.string.txt_confirm_ding), onConfirmClickListener);
    }

    public static ConfirmDialog getCommonConfirmDialog(Context context, String contentString, OnClickListener onConfirmClickListener, OnClickListener onCancelClickListener) {
        // The parameters arrive confirm first and cancel second, but are passed on cancel first,
        // as the seven-argument builder expects; swapping them here would put each action on the
        // other button.
        return getCommonConfirmDialog(context, contentString, context.getString(R.string.txt_tip), context.getString(R.string.txt_cancel),
                context.getString(R.string.txt_confirm_ding), onCancelClickListener, onConfirmClickListener);
    }


    /**
     * The listeners come in the order of their buttons: the cancel (left) one, then the confirm
     * (right) one, as every caller passes them.
     */
    public static ConfirmDialog getCommonConfirmDialog(Context context, String contentString, String cancelString,
                                                       String confirmString, OnClickListener onCancelClickListener, OnClickListener onConfirmClickListener) {
        // Only the title is defaulted, to txt_tip; the two listeners keep the order they were
        // given.
        return getCommonConfirmDialog(context, contentString, context.getString(R.string.txt_tip), cancelString, confirmString,
                onCancelClickListener, onConfirmClickListener);
    }


    public static ConfirmDialog getCommonConfirmDialog(Context context, String contentString, String titleString,
                                                       String cancelString, String confirmString, OnClickListener onCancelClickListener,
                                                       OnClickListener onConfirmClickListener) {
        // Both listeners are installed exactly as given; unlike the six-argument builder below, no
        // dismiss-only left listener or cancel listener is added here.
        ConfirmDialog commonConfirmDialog = new ConfirmDialog(context);
        commonConfirmDialog.setContentText(contentString);
        commonConfirmDialog.setCancelable(true);
        commonConfirmDialog.setCanceledOnTouchOutside(true);
        commonConfirmDialog.setTitleText(titleString);
        commonConfirmDialog.setLeftButtonText(cancelString);
        commonConfirmDialog.setLeftButtonClickListener(onCancelClickListener);
        commonConfirmDialog.setRightButtonText(confirmString);
        commonConfirmDialog.setRightButtonClickListener(onConfirmClickListener);
        return commonConfirmDialog;
    }


    public static ConfirmDialog getCommonConfirmDialog(Context context, String contentString, String titleString,
                                                       String cancelString, String confirmString, OnClickListener onConfirmClickListener) {
        // Same setup as the builder above, but the caller supplies only the confirm action: the
        // left button and any cancel (back key or outside tap, both enabled) dismiss the dialog.
        ConfirmDialog commonConfirmDialog = new ConfirmDialog(context);
        commonConfirmDialog.setContentText(contentString);
        commonConfirmDialog.setCancelable(true);
        commonConfirmDialog.setCanceledOnTouchOutside(true);
        commonConfirmDialog.setTitleText(titleString);
        commonConfirmDialog.setLeftButtonText(cancelString);
        commonConfirmDialog.setLeftButtonClickListener(new OnClickListener() {
            @Override
            public void onClick(BaseDialog dialog) {
                dialog.dismiss();
            }
        });
        commonConfirmDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
        commonConfirmDialog.setRightButtonText(confirmString);
        commonConfirmDialog.setRightButtonClickListener(onConfirmClickListener);
        return commonConfirmDialog;
    }

    /**
     * Single-button dialog: the one listener goes to the confirm button, and cancelability is left
     * at AlertDialog's own setting.
     */
    public static AlertDialog getCommonAlertDialog(Context context, String contentString, String titleString, String BtnString, OnClickListener onClickListener) {
        AlertDialog alertDialog = new AlertDialog(context);
        alertDialog.setContentText(contentString);
        alertDialog.setTitleText(titleString);
        alertDialog.setConfirmButtonText(BtnString);
        alertDialog.setConfirmButtonClickListener(onClickListener);
        return alertDialog;
    }

    public static androidx.appcompat.app.AlertDialog getCommonSingleChoiceDialog(Context context, String titleString, @ArrayRes int listKID, int choiceType, DialogInterface.OnClickListener onClickListener) {
        // Items come from the array resource listKID, and choiceType is the index shown as checked
        // (-1 for none); a click reports the index to onClickListener without dismissing the
        // dialog.
        return new androidx.appcompat.app.AlertDialog.Builder(context).setTitle(titleString).setSingleChoiceItems(listKID, choiceType, onClickListener).create();
    }


    /**
     * 内容区域是listview的dialog
     *
     * @param listData
     * @param onConfirmClickListener
     * @return
     */
    public static ListDialog getCommonListViewDialog(Context context, String title, List<String> listData, ListDialog.OnDialogItemClickListener onConfirmClickListener) {
        // Cancelable by the back key and outside taps; the list and array overloads differ only in
        // the data type handed to setListData.
        ListDialog commonConfirmDialog = new ListDialog(context);
        commonConfirmDialog.setCancelable(true);
        commonConfirmDialog.setCanceledOnTouchOutside(true);
        commonConfirmDialog.setTitleText(title);
        commonConfirmDialog.setListData(listData);
        commonConfirmDialog.setOnDialogItemClickListener(onConfirmClickListener);
        return commonConfirmDialog;
    }

    public static ListDialog getCommonListViewDialog(Context context, String title, String[] listData, ListDialog.OnDialogItemClickListener onConfirmClickListener) {
        ListDialog commonConfirmDialog = new ListDialog(context);
        commonConfirmDialog.setCancelable(true);
        commonConfirmDialog.setCanceledOnTouchOutside(true);
        commonConfirmDialog.setTitleText(title);
        commonConfirmDialog.setListData(listData);
        commonConfirmDialog.setOnDialogItemClickListener(onConfirmClickListener);
        return commonConfirmDialog;
    }

    public static EditConfirmDialog getCommonEditDialog(Context context, String titleString, String contentString, int emptyTips, OnClickListener onRightClick, OnClickListener onLeftClick) {
        // emptyTips goes to the EditConfirmDialog constructor, and both button labels are set by
        // resource ID.
        EditConfirmDialog commonConfirmDialog = new EditConfirmDialog(context, emptyTips);
        commonConfirmDialog.setCancelable(true);
        commonConfirmDialog.setCanceledOnTouchOutside(true);
        commonConfirmDialog.setTitleText(titleString);
        commonConfirmDialog.setContentText(contentString);
        commonConfirmDialog.setLeftButtonText(R.string.txt_cancel);
        // With a caller's left listener, no cancel listener is set here; without one, both the
        // left button and a cancel dismiss the dialog.
        if (onLeftClick != null) {
            commonConfirmDialog.setLeftButtonClickListener(onLeftClick);
        } else {
            commonConfirmDialog.setLeftButtonClickListener(new OnClickListener() {
                @Override
                public void onClick(BaseDialog dialog) {
                    dialog.dismiss();
                }
            });
            commonConfirmDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    dialog.dismiss();
                }
            });
        }

        commonConfirmDialog.setRightButtonText(R.string.txt_confirm);
        commonConfirmDialog.setRightButtonClickListener(onRightClick);
        return commonConfirmDialog;
    }

    /**
     * 选择时间的dialog
     *
     * @param context
     * @param hour
     * @param minute
     * @param type
     * @param clickListener
     * @return
     */
    public static TimeDialog getTimeDialog(Context context, int hour, int minute, int type,
                                           OnClickListener clickListener) {
        // type goes to the four-argument TimeDialog constructor with the starting hour and minute;
        // the title is resolved through ResLoader before it is set.
        TimeDialog timeDialog = new TimeDialog(context, hour, minute, type);
        timeDialog.setTitleText(ResLoader.getStringById(R.string.txt_please_select_time));
        timeDialog.setLeftButtonText(R.string.txt_cancel);
        timeDialog.setLeftButtonClickListener(new OnClickListener() {

            @Override
            public void onClick(BaseDialog dialog) {
                dialog.dismiss();
            }
        });
        timeDialog.setRightButtonText(R.string.txt_confirm);
        timeDialog.setRightButtonClickListener(clickListener);
        return timeDialog;
    }

    /**
     * 修改时间dialog
     *
     * @param context
     * @param hour
     * @param minute
     * @param day
     * @param clickListener
     * @return
     */
    public static TimeDialog getTimeDialogForEndTime(Context context, int hour, int minute,
                                                     int day, OnClickListener clickListener) {
        // Differs from getTimeDialog in the TimeDialog constructor used, which takes a 1 before
        // day, and in setting the title by resource ID.
        TimeDialog timeDialog = new TimeDialog(context, hour, minute, 1, day);
        timeDialog.setTitleText(R.string.txt_please_select_time);
        timeDialog.setLeftButtonText(R.string.txt_cancel);
        // As in getTimeDialog, the left button only dismisses and the caller's listener goes on
        // the right (confirm) button.
        timeDialog.setLeftButtonClickListener(new OnClickListener() {

            @Override
            public void onClick(BaseDialog dialog) {
                dialog.dismiss();
            }
        });
        timeDialog.setRightButtonText(R.string.txt_confirm);
        timeDialog.setRightButtonClickListener(clickListener);
        return timeDialog;
    }


    /**
     * 人数选择dialog
     *
     * @param context
     * @param num
     * @param clickListener
     * @return
     */
    public static NumDialog getNumDialog(Context context, int num, OnClickListener clickListener) {
        // num is the count the dialog starts from; the left button only dismisses and
        // clickListener handles the confirm button.
        NumDialog numDialog = new NumDialog(context, num);
        numDialog.setTitleText(ResLoader.getStringById(R.string.txt_please_select_number));
        numDialog.setLeftButtonText(R.string.txt_cancel);
        numDialog.setLeftButtonClickListener(new OnClickListener() {

            @Override
            public void onClick(BaseDialog dialog) {
                dialog.dismiss();
            }
        });
        numDialog.setRightButtonText(R.string.txt_confirm);
        numDialog.setRightButtonClickListener(clickListener);
        return numDialog;
    }

    /**
     * 分享时的dialog
     *
     * @param activity
     * @return
     */
    public static ShareDialog getShareDialog(Activity activity, ShareDialog.ShareFromTagEnum from, ShareBean shareBean, BaseDialog.OnClickListener onClickListener) {
        // Each call gets a ShareDialog carrying the given source tag and share data;
        // onClickListener receives its share clicks through setShareClickListener.
        ShareDialog dialog = new ShareDialog(activity, from, shareBean);//每次重新创建
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
        dialog.setShareClickListener(onClickListener);
        return dialog;
    }

    /**
     * 发送中Dialog（阻塞用户的操作）
     *
     * @return
     */
    public static Dialog getSendingDialog(Context context) {
        // Shows the loading_sending message and ignores back and outside taps, so the dialog
        // closes only when code calls dismiss.
        ProgressDialog shareSendDialog = new ProgressDialog(context);
        shareSendDialog.setMessage(context.getString(R.string.loading_sending));
        shareSendDialog.setCanceledOnTouchOutside(false);
        shareSendDialog.setCancelable(false);
        return shareSendDialog;
    }

    public static ProgressDialog getProgressDialog(Context context) {
        // Uses the transparent dialog theme and sets no message; like the sending dialog it cannot
        // be cancelled by the user, so the caller must dismiss it.
        ProgressDialog progressDialog = new ProgressDialog(context, R.style.app_theme_dialog_bg_transparent);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        return progressDialog;
    }

}
