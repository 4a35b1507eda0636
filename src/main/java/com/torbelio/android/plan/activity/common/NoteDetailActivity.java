/*
 * Shows a read-only plan note. The static starter puts a PlanNote into the launch intent, and
 * initData reads it back under the same key. initContentView then shows the note's message in the
 * text view and hides the edit field that shares the layout.
 */
package com.torbelio.android.plan.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.aframe.QyerActionBarActivity;
import com.torbelio.android.plan.bean.PlanNote;
import com.torbelio.android.plan.view.LanTingXiHeiEditText;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;

/**
 * 文 件 名: NoteDetailActivity
 */
public class NoteDetailActivity extends QyerActionBarActivity {

    private static final String KEY_PLAN_NOTE = "PLAN_NOTE";

    private LanTingXiHeiEditText etNote;
    private LanTingXiHeiTextView tvNote;

    private PlanNote mNotes;

    public static void startNoteDetailActivityFromOtherPlan(Activity activity, PlanNote planNote) {
        Intent intent = new Intent(activity, NoteDetailActivity.class);
        intent.putExtra(KEY_PLAN_NOTE, planNote);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_detail);
    }

    @Override
    protected void initData() {
        // A PlanNote must be passed, because initContentView calls getMessage on mNotes without a
        // null check.
        mNotes = (PlanNote) getIntent().getSerializableExtra(KEY_PLAN_NOTE);

    }

    @Override
    protected void initTitleView() {
        setTitle(R.string.activity_title_note_detail);
        setSupportActionBar(getToolbar());
        addTitleLeftBackView();
    }

    @Override
    protected void initContentView() {
        tvNote = (LanTingXiHeiTextView) findViewById(R.id.tvNote);
        etNote = (LanTingXiHeiEditText) findViewById(R.id.etNote);
        tvNote.setText(mNotes.getMessage());
        // The layout holds both an editor and a text view; hiding the editor keeps this screen
        // read-only.
        goneView(etNote);
        showView(tvNote);
    }

}
