/*
 * Lists question search results, one row per Question showing only its title. Each row's holder
 * looks up the title view once and rewrites it from the item at mPosition on every refresh.
 */
package com.torbelio.android.plan.adapter.search;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.Question;

public class SearchAskQustionAdapter extends ExAdapter<Question> {
    private Activity mActivity;

    public SearchAskQustionAdapter(Activity context) {
        mActivity = context;
    }

    @Override
    protected ExViewHolder getViewHolder(int position) {
        return new ViewHolder();
    }

    private class ViewHolder extends ExViewHolderBase {

        private TextView tvAskTitle;

        @Override
        public void initConvertView(View convertView) {
            tvAskTitle = (TextView) convertView.findViewById(R.id.tvAskTitle);
        }

        @Override
        public void invalidateConvertView() {
            final Question ask = getItem(mPosition);
            // The title is set as is; a null title leaves the row blank.
            tvAskTitle.setText(ask.getTitle());
        }

        @Override
        public int getConvertViewRid() {
            // Row layout; it must contain tvAskTitle.
            return R.layout.layout_search_ask_item;
        }
    }

}
