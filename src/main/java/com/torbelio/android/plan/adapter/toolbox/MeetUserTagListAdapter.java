/*
 * Feeds a pinned-header list in which each JourneyTag is a section and its tags are that section's
 * rows. Lookups and section sizes index straight into getSection(...).getTags(), so each section's
 * tag list must be non-null and the positions must be in range. SectionHolder shows the category
 * title and icon, and hides the divider for the first section only. ChildHolder shows the tag name
 * with a check mark for checked tags. It also forwards row clicks with both the section and row
 * positions.
 */
package com.torbelio.android.plan.adapter.toolbox;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.adapter.ExViewChildHolder;
import com.rentalor.adapter.ExViewChildHolderBase;
import com.rentalor.adapter.ExViewGroupHolder;
import com.rentalor.adapter.ExViewGroupHolderBase;
import com.rentalor.adapter.PinnedHeaderAdapter;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.JourneyTag;

/**
 * 用户自身标签
 */
public class MeetUserTagListAdapter extends PinnedHeaderAdapter<JourneyTag, JourneyTag.TagsEntity> {

    @Override
    public JourneyTag.TagsEntity getItem(int sectionPosition, int itemPosition) {
        // There is no bounds check, so an itemPosition outside the section's tag list throws
        // IndexOutOfBoundsException.
        return getSection(sectionPosition).getTags().get(itemPosition);
    }

    @Override
    public int getCountForSection(int section) {
        // A section with an empty tag list counts 0 rows, so only its header appears.
        return getSection(section).getTags().size();
    }

    @Override
    public ExViewGroupHolder getViewSectionHolder(int section) {
        return new SectionHolder();
    }

    @Override
    public ExViewChildHolder getViewChildHolder(int section, int itemPosition) {
        return new ChildHolder();
    }

    class SectionHolder extends ExViewGroupHolderBase {

        private TextView tvTitle;
        private ImageView ivIcon;
        private View llLine;

        @Override
        public int getGroupViewRid() {
            return R.layout.item_section_meet_tag;
        }

        @Override
        public void initGroupView(View convertView, boolean isExpand) {
            tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            ivIcon = (ImageView) convertView.findViewById(R.id.ivIcon);
            llLine=convertView.findViewById(R.id.llLine);
        }

        @Override
        public void invalidateGroupView(boolean isExpand) {
            // The divider is gone only above the first section, so no line sits at the top of the
            // list.
            if (mGroupPos==0){
                ViewUtil.goneView(llLine);
            }else {
                ViewUtil.showView(llLine);
            }
            JourneyTag section = getSection(mGroupPos);
            tvTitle.setText(section.getCate());
            // getCateRes is passed as a drawable resource id, so it must hold a valid one.
            ivIcon.setImageResource(section.getCateRes());
        }
    }

    class ChildHolder extends ExViewChildHolderBase {
        private TextView tvTitle;
        private ImageView ivChecked;

        @Override
        public int getChildViewRid() {
            return R.layout.item_child_meet_tag;
        }

        @Override
        public void initChildView(View convertView, boolean isLastChild) {
            tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            ivChecked = (ImageView) convertView.findViewById(R.id.ivChecked);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mGroupPos and mChildPos are read at click time, so a reused row reports the
                    // positions it currently shows.
                    callbackItemChildViewClick(mGroupPos, mChildPos, v);
                }
            });
        }

        @Override
        public void invalidateChildView(boolean isLastChild) {
            JourneyTag.TagsEntity item = getItem(mGroupPos, mChildPos);
            tvTitle.setText(item.getName());
            // The check mark is shown or hidden on every redraw, because a reused row may still
            // carry a previous tag's state.
            if (item.isChecked()){
                ViewUtil.showView(ivChecked);
            }else {
                ViewUtil.goneView(ivChecked);
            }
        }
    }
}
