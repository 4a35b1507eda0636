/*
 * Lists DB_QyerRate currency entries in the same row layout as the area-code list. The entry whose
 * unit_name equals the default unit passed to the constructor is highlighted in the toolbar
 * colour. A section letter shows only on entries flagged isFirst, so the data must be sorted and
 * flagged in advance. Row taps go to the item-view click callback with the row position.
 */
package com.torbelio.android.plan.adapter.commom;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.manager.database.models.DB_QyerRate;

public class CurrencyAdapter extends ExAdapter<DB_QyerRate> {

    /**
     * Compared with each entry's unit_name; a null value matches no row, so nothing is
     * highlighted.
     */
    String mDef;

    @Override
    protected ExViewHolder getViewHolder(int position) {
        return new ViewHolder();
    }

    public CurrencyAdapter(String def) {
        mDef = def;
    }

    class ViewHolder extends ExViewHolderBase {

        private TextView tvSection;
        private TextView tvAreaCode;
        private TextView tvCountryName;


        @Override
        public void initConvertView(View convertView) {
            tvSection = (TextView) convertView.findViewById(R.id
                    .tvSection);
            tvAreaCode = (TextView) convertView.findViewById(R.id
                    .tvAreaCode);
            tvCountryName = (TextView) convertView.findViewById(R.id.tvCountryName);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbackOnItemViewClickListener(mPosition, v);
                }
            });
        }

        @Override
        public void invalidateConvertView() {
            // Despite its name, this local holds a currency rate entry.
            DB_QyerRate mobileCode = CurrencyAdapter.this.getItem(mPosition);
            tvCountryName.setText(mobileCode.getTypeName());
            tvAreaCode.setText(mobileCode.unit_name);
            // Both branches set the colours explicitly because row views are recycled; without the
            // else branch, a reused row would keep the highlight from an earlier entry. The
            // comparison requires unit_name to be non-null.
            if (mobileCode.unit_name.equals(mDef)) {
                tvAreaCode.setTextColor(tvAreaCode.getResources().getColor(R.color.toolbar_bg));
                tvCountryName.setTextColor(tvCountryName.getResources().getColor(R.color.toolbar_bg));
            } else {
                tvAreaCode.setTextColor(tvAreaCode.getResources().getColor(R.color.trans_black_54));
                tvCountryName.setTextColor(tvCountryName.getResources().getColor(R.color.trans_black_87));
            }

            tvSection.setText(mobileCode.getInitial());


            // 设置首行显示区域
            if (mobileCode.isFirst) {
                ViewUtil.showView(tvSection);
            } else {//正常不显示
                ViewUtil.hideView(tvSection);
            }
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.item_area_code;
        }
    }
}
