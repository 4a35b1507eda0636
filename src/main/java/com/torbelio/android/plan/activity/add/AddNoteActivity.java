/*
 * Lets the user write a note for one day of a plan and save it through an HTTP request. The plan
 * id and the day come from the launching intent. A text watcher trims the note to 3000 characters
 * as the user types, and the save menu item checks it again before sending. Task code 1 ties the
 * request to parseResponse and onTaskSuccess; on success the plan cache is marked changed, day
 * views are told to refresh, and the activity finishes with RESULT_OK.
 */
package com.torbelio.android.plan.activity.add;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.rentalor.util.LogUtil;
import com.rentalor.util.StringUtils;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.BaseCityActivity;
import com.torbelio.android.plan.bean.OneDay;
import com.torbelio.android.plan.data.cache.PlanDataCache;
import com.torbelio.android.plan.httptask.request.NoteHttpUtil;
import com.torbelio.android.plan.httptask.response.NoteResponse;
import com.torbelio.android.plan.json.NoteJsonParser;

/**
 * 
 * 功能：添加随笔的Activity
 * 
 */

public class AddNoteActivity extends BaseCityActivity {
	private String	 planId			   = null;
	/**
	 * Must be present in the intent, because the save handler reads its note list without a null
	 * check.
	 */
	private OneDay   oneDay	          = null;
	private EditText noteEditText     = null;
	private int      selectionStart   = 0;	//编辑当中实时检测输入个数，超过3000的部分进行截取。
	private int      selectionEnd     = 0;
	/**
	 * Set in beforeTextChanged and read in afterTextChanged for the length check.
	 */
	private CharSequence previousText = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_note);
	}

	@Override
	protected final void readIntentData() {
		planId = getIntent().getStringExtra("PLAN_ID");
		oneDay = (OneDay) getIntent().getSerializableExtra("ONEDAY");
	}

	@Override
	protected final void initTitleBar() {
		getToolbar().setTitle(R.string.activity_title_add_note);
		addTitleLeftBackView();
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    getMenuInflater().inflate(R.menu.menu_activity_add_note, menu);
	    return true;
	}

	/**
	 * Returns true for every item, including ids this switch does not handle.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
	    case R.id.finish:
			// Rules are checked in order, so only the first failing one shows a toast. The empty
			// check uses the untrimmed text, so a note of only spaces passes it.
			if (StringUtils.isEmpty(noteEditText.getText().toString())) {
				showToast(R.string.tips_note_no_empty);
			} else if (noteEditText.getText().toString().trim().length() > 3000){
				showToast(R.string.tips_note_text_count_limit);
			} else if(oneDay.getNoteEvents().size() >= 10){
				showToast(R.string.tips_note_maxnum);
			} else {
				trackEvent("Addanote_save");
				// Task code 1 must match the code checked in parseResponse and onTaskSuccess.
				executeHttpTask(1, NoteHttpUtil.addNote(planId, oneDay.getId(), noteEditText.getText().toString()));
			}
	  		break;
	    }
	    return true;
	}
	
	@Override
	protected final void initEditText() {
		this.noteEditText = (EditText) findViewById(R.id.etNote);
		this.noteEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public final void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public final void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				previousText = s;
			}
			
			@Override
			public final void afterTextChanged(Editable s) {
				try {
				     selectionStart = noteEditText.getSelectionStart();
				     selectionEnd = noteEditText.getSelectionEnd();
				     LogUtil.debug("=========selectionStart:" + selectionStart+ "   ;selectionEnd:" + selectionEnd + "   ;count:" + previousText.length());
				    // When the watched text holds more than 3000 characters, the toast is shown
				    // and the characters beyond the limit just before the cursor are removed.
				    if (previousText.length() > 3000) {
				    	showToast(R.string.tips_note_text_count_limit);
				        // Example: with 3005 characters and the cursor at 3005 after a paste,
				        // excess is 5 and tempSelection is 3000, so characters 3000 to 3005 are
				        // removed and the cursor stays at 3000.
				        int excess = s.length() - 3000;
				        // setText replaces the content, so the cursor position is saved first and
				        // restored afterwards. delete and setText also fire this watcher again, which
				        // rewrites selectionStart, so the length check repeats on the shorter text.
				        int tempSelection = selectionStart - excess;
				        s.delete(tempSelection, selectionEnd);
				        noteEditText.setText(s);
				        noteEditText.setSelection(tempSelection);
				    }

				} catch (Exception e) {
				  // If the cursor is nearer the start than excess, tempSelection is negative and
				  // delete throws; the trace is printed here and the text is left as it was.
				  e.printStackTrace();
				}
			}
		});
	}


	@Override
	public final void onRequestRetry(int taskCode) {
		super.onRequestRetry(taskCode);
		// Shows the loading indicator again for the repeated request.
		showLoading();
	}

	@Override
	public final void onTaskSuccess(int taskCode, Object object) {
		// Only task code 1 is handled, so other codes leave the loading indicator shown.
		if (taskCode == 1) {
			NoteResponse response = (NoteResponse) object;
			hideLoading();
			if (response.isSuccess()) {
				showToast(getResources().getString(R.string.txt_add_status_success));
				PlanDataCache.markPlanChanged();
				QyerApplication.getOneDayManager().sendRefreshOneDayBroadcast();
				setResult(RESULT_OK);
				finish();
			} else {
				showToast(response.getInfo());
			}
		}
	}

	@Override
	public final void onTaskFailed(int taskCode, int errorType) {
		super.onTaskFailed(taskCode, errorType);
		hideLoading();
		// Shows the same generic failure text for any task code and error type.
		showToast(getResources().getString(R.string.txt_add_status_failed));
	}

	@Override
	public final Object parseResponse(int taskCode, String jsonString) {
		if(taskCode == 1) {
			return NoteJsonParser.parseNoteResponse(jsonString);
		}	
		// onTaskSuccess casts the result to NoteResponse, so any new task code needs its own
		// parser here.
		return null;
	}
	
}
