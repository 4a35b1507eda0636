/*
 * Shows search results in the country-code item layout, with only the country name visible. Each
 * row hides its section header and area code. The row also sends its clicks to the listener the
 * activity set with setOnItemViewClickListener, so a tap on any part of the row reports that row's
 * position.
 */
package com.torbelio.android.plan.activity.more.user;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ItemArrayAdapter;
import com.rentalor.adapter.ItemViewHolder;
import com.rentalor.adapter.AdapterViewHolder;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.MobileCode;

class SearchAdapter extends ItemArrayAdapter<MobileCode> {
    /**
     * Used only to call hideView on views inside each row.
     */
    final AccountSearchMobileCodeActivity activity;

    SearchAdapter(AccountSearchMobileCodeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected AdapterViewHolder getViewHolder(int position) {

        return new ItemViewHolder() {

            private TextView tvCountryName;

            @Override
            public int getConvertViewRid() {
                return R.layout.item_area_code;
            }

            @Override
            public void initConvertView(View convertView) {
                // Both views are hidden when the row is built, and rows are reused only through
                // this holder, so they stay hidden.
                activity.hideView(convertView.findViewById(R.id.tvSection));
                activity.hideView(convertView.findViewById(R.id.tvAreaCode));
                tvCountryName = (TextView) convertView.findViewById(R.id.tvCountryName);
                convertView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Passes the position this holder now shows, so a reused row reports its
                        // current item, not the one it was built for.
                        callbackOnItemViewClickListener(mPosition, v);
                    }
                });
            }

            @Override
            public void invalidateConvertView() {
                MobileCode mobileCode = getItem(mPosition);
                tvCountryName.setText(mobileCode.getName());
            }
        };
    }
}
