/*
 * Fills rows for a list of fellow travellers from MeetTraveller items, using the ExAdapter and
 * ExViewHolderBase pattern. getViewHolder creates a ViewHolder per row, and initConvertView binds
 * its views and sets the click listener. invalidateConvertView then redraws the row from the item
 * at mPosition each time it is shown. Tag chips and tip lines are rebuilt as child views on every
 * redraw, with the chip style chosen by group id. Row clicks go back through the adapter's item
 * click callback with the row position.
 */
package com.torbelio.android.plan.adapter.toolbox;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.JourneyTag;
import com.torbelio.android.plan.bean.MeetTraveller;
import com.torbelio.android.plan.util.ResLoader;
import com.torbelio.android.plan.view.AutoChangeLineViewGroup;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;

/**
 * 人脉列表适配器
 */
public class MeetTravellerListAdapter extends ExAdapter<MeetTraveller> {

    /**
     * Used to create the tag chips and tip lines built in code. The holder reads colors from
     * tvName's resources instead.
     */
    private Context mContext;

    public MeetTravellerListAdapter(Context context) {
        mContext = context;
    }

    @Override
    protected ExViewHolder getViewHolder(int type) {
        // Every row uses the same layout, so the view type is ignored.
        return new ViewHolder();
    }

    class ViewHolder extends ExViewHolderBase {

        @BindView(R.id.ivPhoto)
        SimpleDraweeView ivPhoto;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.ivSex)
        ImageView ivSex;
        @BindView(R.id.tvInfo)
        LanTingXiHeiTextView tvInfo;
        @BindView(R.id.aclTag)
        AutoChangeLineViewGroup aclTag;
        @BindView(R.id.llTips)
        LinearLayout llTips;

        @BindView(R.id.tvSameCity)
        TextView tvSameCity;
        @BindView(R.id.tvSamePoi)
        TextView tvSamePoi;
        @BindView(R.id.tvSameCountry)
        TextView tvSameCountry;

        @Override
        public int getConvertViewRid() {
            return R.layout.item_meet_traveller;
        }

        @Override
        public void initConvertView(View convertView) {
            // ButterKnife.bind fills the @BindView fields through the matching ViewBinding class.
            // It must run before invalidateConvertView touches any of them.
            ButterKnife.bind(this, convertView);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mPosition is read at click time, so a reused row reports the position it
                    // currently shows.
                    callbackOnItemViewClickListener(mPosition, v);
                }
            });
        }

        @Override
        public void invalidateConvertView() {
            MeetTraveller item = getItem(mPosition);
            ivPhoto.setImageURI(Uri.parse(item.getAvatar()));
            tvName.setText(item.getUsername());
            // Only gender 1 gets the male icon. Every other value, such as 0 or an unknown code,
            // shows the other icon.
            if (item.getGender()==1){
                ivSex.setImageResource(R.drawable.ic_meet_gender_male);
            }else {
                ivSex.setImageResource(R.drawable.ic_meet_gender_famale);
            }
            // With a city the line reads as the age, the age suffix, ' ｜ ' and the city. Without a
            // city only the age part is shown.
            if (TextUtil.isNotEmpty(item.getPermanent_city_name())){
                tvInfo.setText(item.getAge() + ResLoader.getStringById(R.string.txt_age) + " ｜ " + item.getPermanent_city_name());
            }else {
                tvInfo.setText(item.getAge() + ResLoader.getStringById(R.string.txt_age));
            }
            if (CollectionUtil.isNotEmpty(item.getTags())){
                ViewUtil.showView(aclTag);
                // Old chips are removed first, because a reused row still holds the tags of the
                // item it showed before.
                aclTag.removeAllViews();
                for (JourneyTag.TagsEntity tagsEntity:item.getTags()){
                    aclTag.addView(initTextView(tagsEntity.getName(),tagsEntity.getGroupId()));
                }
            }else {
                ViewUtil.goneView(aclTag);
            }

            // The tip lines are reset the same way. getContent() must not be null here, since its
            // size is read directly.
            llTips.removeAllViews();
            for (int i=0;i<item.getContent().size();i++){
                String text=item.getContent().get(i);
                llTips.addView(initTips(text,i));
            }
            tvSameCity.setText(item.getCitys_count());
            tvSameCountry.setText(item.getCountrys_count());
            tvSamePoi.setText(item.getPois_count());
        }

        /**
         * Builds one 12dp tip line. Every line after the first (position != 0) gets a 5dp top
         * margin, so the tips are spaced apart while the first one sits at the top of llTips.
         */
        private View initTips(String text,int position) {
            LinearLayout.LayoutParams linearParams =new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            LanTingXiHeiTextView textView =new LanTingXiHeiTextView(mContext);
            textView.setTextColor(tvName.getResources().getColorStateList(R.color.trans_black_54));
            textView.setText(text);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,12);
            if (position!=0){
                linearParams.setMargins(0, DensityUtil.dip2px(5), 0,0);
            }
            textView.setLayoutParams(linearParams);
            return textView;
        }

        /**
         * Builds a single-line tag chip 25dp tall, with 12dp horizontal and 5dp vertical padding,
         * cut off with an ellipsis at the end if it is too long. Group ids 100, 200 and 300 get
         * white text, each on its own background. Any other id, for example 0, falls to the
         * default style with grey text.
         */
        private TextView initTextView(String text, int groupId) {
            ViewGroup.LayoutParams linearParams =new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    DensityUtil.dip2px(25));
            TextView tv = new TextView(mContext);
            switch (groupId){
                case 100:
                    tv.setTextColor(tvName.getResources().getColorStateList(R.color.white));
                    tv.setBackgroundResource(R.drawable.bg_meet_user_tag_skill);
                    break;
                case 200:
                    tv.setBackgroundResource(R.drawable.bg_meet_user_tag_way);
                    tv.setTextColor(tvName.getResources().getColorStateList(R.color.white));
                    break;
                case 300:
                    tv.setBackgroundResource(R.drawable.bg_meet_user_tag_other);
                    tv.setTextColor(tvName.getResources().getColorStateList(R.color.white));
                    break;
                default:
                    tv.setTextColor(tvName.getResources().getColorStateList(R.color.trans_black_56));
                    tv.setBackgroundResource(R.drawable.bg_meet_user_country);
                    break ;
            }
            tv.setText(text);
            tv.setSingleLine();
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,12);
            tv.setPadding(DensityUtil.dip2px(12), DensityUtil.dip2px(5), DensityUtil.dip2px(12), DensityUtil.dip2px(5));
            tv.setLayoutParams(linearParams);
            return tv;
        }
    }
}
