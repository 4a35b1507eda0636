/*
 * Screen for writing or editing a plan note. The caller passes the starting text, and optionally a
 * cost flag, through the intent. The text is loaded into an edit box with a live character
 * counter. The toolbar back arrow and the hardware back key both run saveNote. saveNote either
 * rejects text over 3000 characters with a toast, or returns it to the caller under the "notes"
 * extra with RESULT_OK and finishes.
 */
package com.torbelio.android.plan.activity.add;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rentalor.plugin.SoftInputHandler;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.UmengEvent;
import com.torbelio.android.plan.activity.aframe.QyerActionBarActivity;

/**
 * 添加、编辑笔记页
 */
public class EditNoteActivity extends QyerActionBarActivity implements UmengEvent{

	/**
	 * Intent extra key for the incoming note text, shared by the static starters and initData.
	 */
	private static final String KEY_PLAN_NOTE="PLAN_NOTE_TXT";
	private String mTxtNote="";
	
	private EditText etNote;
	private TextView tvNumber;
	private CharSequence temp;
	private Boolean mIsCost;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_note);
	}
	@Override
	protected void initData() {
		mTxtNote = getIntent().getStringExtra(KEY_PLAN_NOTE);
		// A missing flag defaults to false, which keeps the normal toolbar colors.
		mIsCost = getIntent().getBooleanExtra("isCost", false);
	}

	@Override
	protected void initTitleView() {
		setTitle(R.string.activity_title_note);
		setSupportActionBar(getToolbar());
		addTitleLeftBackView(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				saveNote();
			}
		});
		
		// Cost mode switches the status bar and toolbar to the red cost colors.
		if(mIsCost){
			setStatusBarColorResource(R.color.red_cost);
			getToolbar().setBackgroundResource(R.color.cost_head);
		}
	}

	/**
	 * Every close path, including saveNote, hides the soft keyboard for etNote before finishing.
	 */
	@Override
	public void finish() {
		(new SoftInputHandler(this)).hideSoftInput(etNote);
		super.finish();
	}
	
	/**
	 * The limit of 3000 is the same threshold at which setTextNumber turns the counter red. For
	 * example, 3001 characters shows the toast and keeps the screen open with no result set, while
	 * exactly 3000 is returned.
	 */
	private void saveNote() {
		//保存
		if (etNote.getText().toString().length() > 3000) {
			showToast(R.string.tips_note_text_count_limit);
			return;
		}
		Intent backIntent = new Intent();
		backIntent.putExtra("notes", etNote.getText().toString());
		setResult(RESULT_OK, backIntent);
		finish();
	}
	@Override
	protected void initContentView() {
		etNote = (EditText) findViewById(R.id.etNote);
		tvNumber = (TextView) findViewById(R.id.tvNumber);
		
		etNote.setText(mTxtNote);
		// Places the cursor at the end of the existing note.
		etNote.setSelection(mTxtNote.length());
		setTextNumber(mTxtNote);
		
		etNote.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				// Keeps the sequence seen before the edit so afterTextChanged can recount from it.
				temp = s;
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				setTextNumber(temp.toString());
			}
		});
	}
	
	private void setTextNumber(String txt){
		// The counter shows the raw character count and only changes color past the limit; it does
		// not stop typing.
		tvNumber.setText(""+txt.length());
		if(txt.length()>3000){
			tvNumber.setTextColor(getResources().getColorStateList(R.color.red_f26622));
		}else{
			tvNumber.setTextColor(getResources().getColorStateList(R.color.trans_black_56));
		}
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only the ACTION_DOWN of Back is consumed, so saveNote runs once per press and decides
		// whether the screen closes; all other keys go to the default dispatch.
		if(event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
			saveNote();
			return true;
		}

		return super.dispatchKeyEvent(event);
	}
	
	/**
	 * Starts the editor without the cost flag, so the normal colors are used; the result arrives
	 * in the caller's onActivityResult with the given request code.
	 */
	public static void startNoteDetailActivityForResult(Activity activity,String note,int requestCode){
		Intent intent = new Intent(activity, EditNoteActivity.class);
		intent.putExtra(KEY_PLAN_NOTE, note);
		activity.startActivityForResult(intent, requestCode);
	}

	public static void startNoteDetailActivityForResult(Activity activity,String note,boolean isCost,int requestCode){
		Intent intent = new Intent(activity, EditNoteActivity.class);
		intent.putExtra(KEY_PLAN_NOTE, note);
		intent.putExtra("isCost", isCost);
		activity.startActivityForResult(intent, requestCode);
	}



}
