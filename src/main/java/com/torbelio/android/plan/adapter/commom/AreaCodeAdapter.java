/*
 * Binds MobileCode entries to rows of an area-code list, where each row shows the country name,
 * the code's display text and a section letter. The letter header appears only on rows whose entry
 * reports isFirst, so the data must already be sorted and flagged before it reaches the adapter. A
 * tap on a row goes to the adapter's item-view click callback with that row's position.
 */
package com.torbelio.android.plan.adapter.commom;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.MobileCode;

public class AreaCodeAdapter extends ExAdapter<MobileCode> {

    @Override
    protected ExViewHolder getViewHolder(int position) {
        return new ViewHolder();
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
            // The listener is attached once, when the row view is first set up, but it reads
            // mPosition at tap time, so a recycled row reports the position it is currently
            // showing.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbackOnItemViewClickListener(mPosition, v);
                }
            });
        }

        @Override
        public void invalidateConvertView() {
            // A null entry at this position would throw on the next line.
            MobileCode mobileCode = AreaCodeAdapter.this.getItem(mPosition);
            tvCountryName.setText(mobileCode.getName());
            tvAreaCode.setText(mobileCode.getCodeDisplay());
            // The section text is set on every row, even when it stays hidden, so only isFirst
            // decides whether the header shows.
            tvSection.setText(mobileCode.getInitial());


            // 设置首行显示区域
            if (mobileCode.isFirst()) {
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
