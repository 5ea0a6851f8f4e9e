/*
 * Edits one field for DogSignManagerActivity. The bundle's "type" picks the title and input
 * limits, and its "content" pre-fills the text box. The title bar action goes to
 * DogSignUpdateClickListener, which receives this activity and can reach the package-visible
 * fieldType and contentEdit. The activity sends no requests itself and ignores clicks and replies.
 */
package com.jalnotia.activity.dogsign;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.response.Data;
import com.jalnotia.utils.business.ServiceMap;

public class DogSignUpdateActivity extends BaseActivity {
	
	/**
	 * Type code sent by the manager: 1 name, 2 phone, 3 address, 4 remarks. Without a bundle it
	 * stays 0, matches no case, and titleText remains null.
	 */
	int fieldType;
	String titleText;
	private String initialContent;
	EditText contentEdit;
	InputMethodManager inputMethodManager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dogsign_update);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		contentEdit = (EditText) findViewById(R.id.et_comment);
		if (myBundle != null) {
			fieldType = myBundle.getInt("type");
			initialContent = myBundle.getString("content");
		}
		switch(fieldType) {
		case 1: 
			titleText = getString(R.string.dog_sign_name);
			// The name is capped at 10 characters; the phone case below allows 11 and uses the
			// phone keyboard. Address and remarks have no cap.
			contentEdit.setFilters(new InputFilter[] {new InputFilter.LengthFilter(10)});
			break;
		case 2:
			titleText = getString(R.string.dog_sign_phone);
			contentEdit.setInputType(InputType.TYPE_CLASS_PHONE);
			contentEdit.setFilters(new InputFilter[] {new InputFilter.LengthFilter(11)});
			break;
		case 3:
			titleText = getString(R.string.dog_sign_address);
			break;
		case 4:
			titleText = getString(R.string.dog_sign_des);
			break;
		}
		if (!TextUtils.isEmpty(initialContent)) {
			contentEdit.setText(initialContent);
			// Moves the cursor to the end of the pre-filled text so typing appends.
			contentEdit.setSelection(contentEdit.getText().length());
		}
		setTitleBar(titleText, R.drawable.photo_handle_top1, new DogSignUpdateClickListener(this));
	}
	
	@Override
	protected void onMsgResponse(ServiceMap map, Data rcv) {}
	
	@Override
	public void onClick(View v) {}

}
