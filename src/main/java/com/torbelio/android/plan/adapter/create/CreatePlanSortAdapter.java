/*
 * Lists the cities of a plan being created in visit order, each with start and end dates and a
 * nights count, and lets the user change dates or delete a city. A plan start time above zero
 * makes date picking use a calendar dialog; otherwise a list of default day choices is shown.
 * Either choice reaches onDateSetChanged, which checks the new time, writes it into the CityData
 * and calls the start- or end-time listener. Deleting goes through a popup menu and a confirm
 * dialog to the delete listener.
 */
package com.torbelio.android.plan.adapter.create;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.TimeUtil;
import com.rentalor.util.ToastUtil;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.CityData;
import com.torbelio.android.plan.bean.CreatePlanDefaultTime;
import com.torbelio.android.plan.dialog.BaseDialog;
import com.torbelio.android.plan.dialog.ListDialog;
import com.torbelio.android.plan.util.DateUtil;
import com.torbelio.android.plan.util.DialogUtil;
import com.torbelio.android.plan.util.ResLoader;

import java.util.Calendar;

public class CreatePlanSortAdapter extends ExAdapter<CityData> {

    private OnItemDeteListener itemDeteListener;
    private OnItemEndTimeChangedListener itemEndTimeChangedListener;
    private OnItemStartTimeChangedListener itemStartTimeChangedListener;
    private Context mContext;
    /**
     * Compared in the same unit as the city times. Zero or below means no plan start, which
     * selects the list-based date dialog and list-style time labels.
     */
    private long mPlanStartTime;


    public void setOnItemDeleteListener(OnItemDeteListener itemDeteListener) {
        this.itemDeteListener = itemDeteListener;
    }


    public void setOnItemEndTimeChangedListener(OnItemEndTimeChangedListener itemEndTimeChangedListener) {
        this.itemEndTimeChangedListener = itemEndTimeChangedListener;
    }

    public void setOnItemStartTimeChangedListener(OnItemStartTimeChangedListener itemStartTimeChangedListener) {
        this.itemStartTimeChangedListener = itemStartTimeChangedListener;
    }


    public CreatePlanSortAdapter(Context context) {
        mContext = context;
    }

    public void setPlanStartTime(long time) {
        mPlanStartTime = time;
    }

    private boolean isPlanHasStartTime() {
        return mPlanStartTime > 0;
    }

    @Override
    protected ExViewHolder getViewHolder(int position) {
        return new ViewHolder();
    }

    /**
     * Adds straight to the backing list with no refresh call, so the caller must refresh the view;
     * a List add at an index outside 0..size throws IndexOutOfBoundsException.
     */
    public void insert(int posittion, CityData cityData) {
        getData().add(posittion, cityData);
    }

    /**
     * In calendar mode the picker opens on the city's current start or end date and passes the
     * chosen date on with index -1. List mode passes the chosen index, with -1 for year, month and
     * day.
     */
    protected void showDateDialog(final boolean isModifyStartDate, final int position, final CityData cityData) {
        if (isPlanHasStartTime()) {
            // Stored times are seconds, so they are multiplied by 1000L into milliseconds; the
            // formatted text is then split on dashes into year, month and day.
            String strCurDate = TimeUtil.getSimpleTime((isModifyStartDate ? cityData.getStartTime() : cityData.getEndTime()) * 1000L);
            try {
                int tempYear = Integer.parseInt(strCurDate.split("-")[0]);
                int tempMonth = Integer.parseInt(strCurDate.split("-")[1]);
                int tempDay = Integer.parseInt(strCurDate.split("-")[2]);
                // The parsed month is one-based, while DatePickerDialog counts months from zero,
                // hence tempMonth - 1; a parsed 5 opens the picker on month index 4.
                DatePickerDialog datePickerDialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        onDateSetChanged(isModifyStartDate, position, cityData, year, monthOfYear, dayOfMonth, -1);
                    }
                }, tempYear, tempMonth - 1, tempDay);
                datePickerDialog.setCancelable(false);
                datePickerDialog.setCanceledOnTouchOutside(true);
                datePickerDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Entries come from getCreatePlanDefaultDateArray, and the index of the tapped entry
            // is handed on before the dialog is dismissed.
            DialogUtil.getCommonListViewDialog(mContext, ResLoader.getStringById(R.string.dialog_tltle_choose_date),
                    DateUtil.getCreatePlanDefaultDateArray(), new ListDialog.OnDialogItemClickListener() {
                        @Override
                        public void onDialogItemClick(Dialog listDialog, int index) {
                            onDateSetChanged(isModifyStartDate, position, cityData, -1, -1, -1, index);
                            listDialog.dismiss();
                        }
                    }).show();
        }

    }

    /**
     * Year, month and day of -1 select the list path, where only index is used. No change is made
     * and no listener is called when the new time equals the stored one. The same holds when the
     * time breaks an ordering rule, which also shows an error toast.
     */
    private void onDateSetChanged(boolean isModifyStartDate, int position, CityData cityData, int year, int month1, int day, int index) {
        try {
            long unixSelectStartTime = 0;// 开始时间或结束时间字段
            if (year != -1 && month1 != -1 && day != -1) {
                Calendar c = Calendar.getInstance();
                // Year, month and day are set, and the time of day is reset to the start of the day.
                c.set(year, month1, day, 0, 0, 0);
                c.set(Calendar.MILLISECOND, 0);
                // Dividing by 1000 turns milliseconds into seconds, the unit of the stored city
                // times.
                unixSelectStartTime = c.getTime().getTime() / 1000;
            } else {
                unixSelectStartTime = CreatePlanDefaultTime.getDetailTimeByDays(index);
            }
            if (isModifyStartDate) {//修改的开始时间
                if (unixSelectStartTime != cityData.getStartTime()) {
                    // A start may equal the previous city's end but not fall before it, since the
                    // test is a strict less-than. With the previous end at 1000, a start of 999 is
                    // refused and 1000 is accepted.
                    if (position != 0) {
                        //修改开始时间，不能小于上一个城市的结束时间
                        if (unixSelectStartTime < getData().get(position - 1).getEndTime()) {
                            ToastUtil.showToast(R.string.error_create_plan_date_error);
                            return;
                        } else {
                            cityData.setStartTime(unixSelectStartTime);
                            // The end time is recomputed from the CityData after the new start is
                            // stored, so setStartTime must come first.
                            cityData.setEndTime(cityData.getEndTimeByStrAndStayDas());
                            // The start and end listeners are called without a null check, so they
                            // must be set before any date changes. Otherwise the exception is
                            // caught and logged after cityData has already been updated.
                            itemStartTimeChangedListener.onChanged(position, cityData);
                        }
                    } else if (position == 0) {
                        //修改开始时间，不能小于规划的开始时间
                        if (unixSelectStartTime < mPlanStartTime) {
                            ToastUtil.showToast(R.string.error_create_plan_date_error);
                            return;
                        } else {
                            cityData.setStartTime(unixSelectStartTime);
                            cityData.setEndTime(cityData.getEndTimeByStrAndStayDas());
                            itemStartTimeChangedListener.onChanged(position, cityData);
                        }
                    }
                }
            } else {//修改的结束时间
                if (unixSelectStartTime != cityData.getEndTime()) {//修改的值与源值不同的情况下
                    if (unixSelectStartTime < cityData.getStartTime()) {//修改结束时间，不能小于开始时间
                        ToastUtil.showToast(R.string.error_create_plan_date_error);
                        return;
                    } else {
                        cityData.setEndTime(unixSelectStartTime);
                        // Stay days are worked out from the new start and end and cast to int
                        // before storing.
                        cityData.setStay_days((int) cityData.getStayDasByStartTimeAndEndTime());
                        itemEndTimeChangedListener.onChanged(position, cityData);
                    }
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the delete menu item acts, and only while more than one city is listed, so this path
     * never deletes the last city; with one city a tip toast appears instead. Confirming passes
     * position to the delete listener, if set.
     */
    public void showDeletePopu(View view, final int position) {
        PopupMenu popup = new PopupMenu(mContext, view);
        popup.inflate(R.menu.menu_delete);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.menuDel) {

                    if (getCount() > 1) {

                        DialogUtil.getCommonConfirmDialog(view.getContext(), ResLoader.getStringById(R.string.dialog_title_delete_city), new BaseDialog.OnClickListener() {
                            @Override
                            public void onClick(BaseDialog baseDialog) {

                                if (null != itemDeteListener) {
                                    itemDeteListener.onDelete(position);
                                }
                                baseDialog.dismiss();
                            }
                        }).show();


                    } else {
                        ToastUtil.showToast(ResLoader.getStringById(R.string.tips_oneday_no_city));
                    }

                }
                // The popup is closed and the click counted as handled for any item.
                popup.dismiss();
                return true;
            }
        });

        popup.show();
    }

    private class ViewHolder extends ExViewHolderBase {
        ImageView ivControl;
        TextView tvStartTime;
        TextView tvEndTime;
        TextView tvName;
        TextView tvStayNight;
        View rlControl;

        @Override
        public void initConvertView(View convertView) {
            ivControl = (ImageView) convertView.findViewById(R.id.ivControl);
            tvName = (TextView) convertView.findViewById(R.id.tvCityName);
            tvStayNight = (TextView) convertView.findViewById(R.id.tvStayNight);
            tvStartTime = (TextView) convertView.findViewById(R.id.tvStartTime);
            tvEndTime = (TextView) convertView.findViewById(R.id.tvEndTime);
            rlControl = convertView.findViewById(R.id.rlControl);

        }

        @Override
        public void invalidateConvertView() {
            final CityData cityData = getItem(mPosition);
            if (cityData != null) {
                tvName.setText(cityData.getName());
                // Shows the nights in brackets; for example, a computed 3 becomes "(3", then the
                // night suffix, then ")".
                tvStayNight.setText("(" + cityData.getStayDasByStartTimeAndEndTime() + ResLoader.getStringById(R.string.txt_suffix_night) + ")");
                // With a plan start, the unix times are shown as dates; without one,
                // CreatePlanDefaultTime.formatTime formats them to match the list-based picker.
                if (isPlanHasStartTime()) {//存在规划开始时间
                    tvStartTime.setText(DateUtil.getFormatDateByUnixTimeToCreatePlanSort(cityData.getStartTime()));
                    tvEndTime.setText(DateUtil.getFormatDateByUnixTimeToCreatePlanSort(cityData.getEndTime()));
                } else {
                    tvStartTime.setText(CreatePlanDefaultTime.formatTime(cityData.getStartTime()));
                    tvEndTime.setText(CreatePlanDefaultTime.formatTime(cityData.getEndTime()));
                }
            }
            // Handlers are set again on each refresh. They read mPosition when tapped but keep the
            // cityData fetched above. The delete popup is anchored on ivControl, though the tap is
            // taken on rlControl.
            rlControl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDeletePopu(ivControl, mPosition);
                }
            });
            tvStartTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDateDialog(true, mPosition, cityData);
                }
            });
            tvEndTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDateDialog(false, mPosition, cityData);
                }
            });

        }

        @Override
        public int getConvertViewRid() {
            return R.layout.item_create_plan_sort;
        }
    }

    /**
     * Receives the position of the city to delete; removing it and refreshing the list are left to
     * the implementer.
     */
    public interface OnItemDeteListener {
        void onDelete(int mPosition);
    }

    /**
     * Called after the end time and stay days of the city at that position have been updated in
     * place.
     */
    public interface OnItemEndTimeChangedListener {
        void onChanged(int mPosition, CityData cityData);
    }

    public interface OnItemStartTimeChangedListener {
        void onChanged(int mPosition, CityData cityData);
    }


}
