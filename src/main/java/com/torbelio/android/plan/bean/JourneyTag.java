package com.torbelio.android.plan.bean;

import com.torbelio.android.plan.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A group of travel tags a traveller can pick (assets sources/journeytag.json): the group's name,
 * its group id (100 skills, 200 ways of travelling, 300 other) and its tags.
 */
public class JourneyTag implements Serializable {

    private static final long serialVersionUID = 1L;

    private String cate;
    private int group_id;
    private List<TagsEntity> tags = new ArrayList<>();

    public String getCate() {
        return cate;
    }

    /**
     * The group's mark, in the colour its tags are shown in.
     */
    public int getCateRes() {
        switch (group_id) {
            case 100:
                return R.drawable.bg_meet_user_tag_skill;
            case 200:
                return R.drawable.bg_meet_user_tag_way;
            default:
                return R.drawable.bg_meet_user_tag_other;
        }
    }

    public List<TagsEntity> getTags() {
        return tags;
    }

    /**
     * One tag. Two tags are equal when their id and group match, so a user's saved tags find their
     * entries in the full list; checked is the on-screen choice and takes no part in it.
     */
    public static class TagsEntity implements Serializable {

        private static final long serialVersionUID = 1L;

        private String id;
        private String name;
        private int group_id;
        private boolean checked;

        public String getName() {
            return name;
        }

        public int getGroupId() {
            return group_id;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof TagsEntity)) {
                return false;
            }
            TagsEntity other = (TagsEntity) o;
            return group_id == other.group_id && (id == null ? other.id == null : id.equals(other.id));
        }

        @Override
        public int hashCode() {
            return 31 * group_id + (id == null ? 0 : id.hashCode());
        }
    }
}
