/*
 * Lists guide search results, each a GuideCountry.GuideIntro shown as a name and a cover image.
 * The row holder finds both views once and fills them from the item at mPosition on every refresh.
 */
package com.torbelio.android.plan.adapter.search;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.GuideCountry;

public class SearchGuideAdapter extends ExAdapter<GuideCountry.GuideIntro> {
    private Activity mActivity;

    public SearchGuideAdapter(Activity context) {
        mActivity = context;
    }

    @Override
    protected ExViewHolder getViewHolder(int position) {
        return new ViewHolder();
    }

    private class ViewHolder extends ExViewHolderBase {

        private TextView tvGuideName;

        private ImageView ivGuideCover;

        @Override
        public void initConvertView(View convertView) {
            tvGuideName = (TextView) convertView.findViewById(R.id.tvGuideName);
            ivGuideCover = (ImageView) convertView.findViewById(R.id.ivGuideCover);
        }

        @Override
        public void invalidateConvertView() {
            GuideCountry.GuideIntro intro = getItem(mPosition);
            tvGuideName.setText(intro.getName());
            // The cover string is parsed into a Uri and given to the image view. The view class
            // the layout uses for ivGuideCover decides how that Uri is loaded.
            ivGuideCover.setImageURI(Uri.parse(intro.getCover()));
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.layout_guide_search_item;
        }
    }

}
