/*
 * Lists ThemeDetail.ThemeEntry items through the ExAdapter base class, which supplies getItem and
 * the row click callback. For each row the base asks getViewHolder for a holder. The holder's
 * initConvertView binds its views and sets the click handler, and getConvertViewRid names the row
 * layout. invalidateConvertView then fills the row for the entry at mPosition. It also hides the
 * parts an entry has no data for.
 */
package com.torbelio.android.plan.adapter.add;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.RatingView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.ThemeDetail;

public class AddRecommendThemeDetailAdapter extends ExAdapter<ThemeDetail.ThemeEntry> {

    @Override
    protected ExViewHolder getViewHolder(int position) {
        // Builds a new holder each time; the position argument is not used.
        return new ViewHolder();
    }

    class ViewHolder extends ExViewHolderBase {

        @BindView(R.id.line)
        View line;
        @BindView(R.id.ivPic)
        SimpleDraweeView ivPic;
        @BindView(R.id.tvCnName)
        TextView         tvCnName;
        @BindView(R.id.tvEnName)
        TextView         tvEnName;
        @BindView(R.id.rvRemarkRating)
        RatingView       rvRemarkRating;
        @BindView(R.id.tvComment)
        TextView         tvComment;
        @BindView(R.id.tvRate)
        TextView         tvRate;

        @Override
        public void initConvertView(View convertView) {
            // The views are bound here instead of in a constructor, because this holder gets its
            // convert view only through this call.
            ButterKnife.bind(this, convertView);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbackOnItemViewClickListener(mPosition, v);
                }
            });
        }

        @Override
        public void invalidateConvertView() {
            ThemeDetail.ThemeEntry themeEntry = getItem(mPosition);
            ivPic.setImageURI(Uri.parse(themeEntry.getPic()));
            tvCnName.setText(themeEntry.getCn_name());
            tvEnName.setText(themeEntry.getEn_name());
            // A star value of 0 means no rating, so the rating view and its rate label are both
            // removed from the layout.
            if (themeEntry.getStar() == 0) {
                ViewUtil.goneView(tvRate);
                ViewUtil.goneView(rvRemarkRating);
            } else{
                ViewUtil.showView(tvRate);
                ViewUtil.showView(rvRemarkRating);
                // The star value is doubled before it reaches RatingView. For example, a star
                // value of 3 becomes setRating(6).
                rvRemarkRating.setRating(themeEntry.getStar() * 2);
            }
            // Name text is set first and the view is hidden afterwards if the name is empty. This
            // way a reused row never keeps a name view visible from an earlier entry.
            if (TextUtil.isEmpty(themeEntry.getCn_name())) {
                ViewUtil.goneView(tvCnName);
            } else{
                ViewUtil.showView(tvCnName);
            }
            if (TextUtil.isEmpty(themeEntry.getEn_name())) {
                ViewUtil.goneView(tvEnName);
            } else{
                ViewUtil.showView(tvEnName);
            }
            // An empty comment shows the txt_no_introduction string instead of leaving a blank
            // line.
            if (TextUtil.isEmpty(themeEntry.getComment())) {
                tvComment.setText(R.string.txt_no_introduction);
            } else{
                tvComment.setText(themeEntry.getComment());
            }
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.item_add_recommend_theme_detail;
        }
    }
}
