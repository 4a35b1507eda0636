/*
 * Shows a grouped, checkable list of journey tags and returns the user's selection to the caller.
 * A caller opens it through startActivityForResult with the current selection ("tags") and all the
 * groups ("taglist"). initData marks the selected entries as checked, and each child click toggles
 * one entry in both its checked flag and mTags. Leaving by the title back button or the hardware
 * back key calls saveTags, which always returns RESULT_OK with mTags. initContentView reads
 * mAdapter, so it relies on initData having run first.
 */
package com.torbelio.android.plan.activity.toolbox.meet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.rentalor.adapter.OnItemChildViewClickListener;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.Listview.PinnedHeaderListView;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.aframe.QyerActionBarActivity;
import com.torbelio.android.plan.adapter.toolbox.MeetUserTagListAdapter;
import com.torbelio.android.plan.bean.JourneyTag;

import java.util.ArrayList;
import java.util.List;

public class MeetUserTagListActivity extends QyerActionBarActivity {

    private MeetUserTagListAdapter mAdapter;
    /**
     * mTagList holds every group shown in the list. mTags is the selection; it is changed in place
     * and sent back as the result.
     */
    List<JourneyTag> mTagList;
    List<JourneyTag.TagsEntity> mTags;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is only a pinned-header list view with id plv, which initContentView looks
        // up.
        setContentView(ViewUtil.getCleanPinnedHeaderListView(this, R.id.plv));
    }

    @Override
    protected void initData() {
        // Both extras must be present, because initTagList iterates both lists with no null check.
        mTags = ( List<JourneyTag.TagsEntity>) getIntent().getSerializableExtra("tags");
        mTagList = (List<JourneyTag>) getIntent().getSerializableExtra("taglist");

        initTagList();

        mAdapter = new MeetUserTagListAdapter();
        mAdapter.setData(mTagList);
        mAdapter.setOnItemChildViewClickListener(new OnItemChildViewClickListener() {
            @Override
            public void onChildViewClick(int groupPosition, int childPosition, View childView) {
                JourneyTag.TagsEntity item = mAdapter.getItem(groupPosition, childPosition);
                if(item == null){
                    return;
                }
                // contains and remove match entries by equals. The selection list and the group
                // list come from separate extras, so their entries match only as far as
                // TagsEntity.equals compares them.
                if (item.isChecked()) {
                    item.setChecked(false);
                    mTags.remove(item);
                } else {
                    mTags.add(item);
                    item.setChecked(true);
                }
              // Redraws the list so the changed checkmark shows.
              mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initTitleView() {
        // The back arrow saves and returns the selection instead of cancelling.
        addTitleLeftBackView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveTags();
            }
        });
        setTitle("旅行标签");
        setStatusBarColorResource(R.color.statusbar_bg_meet);
        getToolbar().setBackgroundResource(R.color.toolbar_bg_meet);
    }

    @Override
    protected void initContentView() {
        PinnedHeaderListView phlv = (PinnedHeaderListView) findViewById(R.id.plv);
        phlv.setPinHeaders(false);
        phlv.setAdapter(mAdapter);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key-down of back is handled and consumed, which stops the default back
        // handling; saveTags then finishes the activity.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
           saveTags();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Checks each entry of every group against the selection, so the cost is the total number of
     * entries times the selection size.
     */
    private void initTagList() {
        for (JourneyTag tag : mTagList) {
            List<JourneyTag.TagsEntity> tags = tag.getTags();
            for (JourneyTag.TagsEntity _tag : tags) {
                if (mTags.contains(_tag)) {
                    _tag.setChecked(true);
                }
            }
        }
    }

    private void saveTags() {
        Intent intent = new Intent();
        // The cast holds because mTags came from an ArrayList extra. RESULT_OK is sent even when
        // nothing changed.
        intent.putExtra("tags", (ArrayList<JourneyTag.TagsEntity>) mTags);
        setResult(RESULT_OK, intent);
        finish();
    }


    /**
     * Both lists must be ArrayLists at runtime; any other List type makes the casts throw
     * ClassCastException.
     */
    public static void startActivityForResult(Activity activity,
                                              List<JourneyTag.TagsEntity> tags,
                                              List<JourneyTag> tagList,
                                              int reqCode) {
        Intent intent = new Intent(activity, MeetUserTagListActivity.class);
        intent.putExtra("tags",  (ArrayList<JourneyTag.TagsEntity>)tags);
        intent.putExtra("taglist",  (ArrayList<JourneyTag>)tagList);
        activity.startActivityForResult(intent, reqCode);
    }
}
