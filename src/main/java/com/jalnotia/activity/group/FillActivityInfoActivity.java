/*
 * Lets the user edit one field of the shared UserSession state in a single text box. The field is
 * chosen by the integer "type" read from the launch bundle. onCreate sets the prompt, hint, line
 * count, length limit and input type for that field, preloads any value UserSession already holds,
 * and installs a title bar whose listener receives this activity and a title-based message.
 * submitInput writes the entered text back to the matching UserSession field and closes with
 * RESULT_OK, but for fillType 4 it first rejects anything AgeTextUtils does not accept as a phone
 * number. The keyboard is hidden whenever the screen pauses.
 */
package com.jalnotia.activity.group;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.response.Data;
import com.jalnotia.utils.business.AgeTextUtils;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;

public class FillActivityInfoActivity extends BaseActivity {
	private InputMethodManager inputMethodManager;
	/**
	 * Stays 0 when myBundle is null or has no "type" entry; then no switch case below matches, and
	 * neither the notice, the hint nor the title is set.
	 */
	int fillType;
	EditText usernameEditText;
	private TextView noticeTextView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fill_activity_address);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (null != myBundle) {
			fillType = myBundle.getInt("type");

		}
		String title = null;
		String titleSub = "";
		noticeTextView = (TextView) findViewById(R.id.tv_notice);
		usernameEditText = (EditText) findViewById(R.id.et_username);
		// fillType selects which stored value is being edited
		switch (fillType) {
		case 1:

			noticeTextView.setText(getString(R.string.fillinfo_notice1));
			usernameEditText.setHint(getString(R.string.fillinfo_hint1));
			// Field 1 is the tallest entry, at eight lines; the other fields use one or two.
			usernameEditText.setLines(8);
			title = getString(R.string.fillinfo_title1);
			if (!TextUtils.isEmpty(UserSession.getInstance()
					.getActivityUsername())) {
				usernameEditText.setText(UserSession.getInstance().getActivityUsername());
			}
			break;
		case 2:
			noticeTextView.setText(getString(R.string.fillinfo_notice2));
			usernameEditText.setHint(getString(R.string.fillinfo_hint2));
			usernameEditText.setLines(1);
			// The five-character cap with number input keeps a digits-only entry at most 99999,
			// which fits the int that submitInput parses it into.
			usernameEditText
					.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
							5) });
			usernameEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
			title = getString(R.string.fillinfo_title2);
			if (UserSession.getInstance().getCardNumber() != 0) {
				usernameEditText.setText(String
						.valueOf(UserSession.getInstance()
								.getCardNumber())
						+ "");
			} else {
				// A stored 0 means no card number yet, so the box stays empty and this hint
				// replaces the one set above.
				usernameEditText
						.setHint(getString(R.string.offline_needfill_notice1));
			}

			break;
		case 3:
			noticeTextView.setText(getString(R.string.fillinfo_notice3));
			usernameEditText.setHint(getString(R.string.fillinfo_hint3));
			usernameEditText.setLines(1);
			usernameEditText
					.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
							5) });
			usernameEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
			title = getString(R.string.fillinfo_title3);
			// As with the card number, a fee of 0 counts as unset and switches the hint.
			if (UserSession.getInstance().getActivityFee() != 0) {
				usernameEditText.setText(String
						.valueOf(UserSession.getInstance()
								.getActivityFee())
						+ "");
			} else {
				usernameEditText
						.setHint(getString(R.string.offline_needfill_notice2));
			}
			break;
		case 4:
			noticeTextView.setText(getString(R.string.fillinfo_notice4));
			usernameEditText.setHint(getString(R.string.fillinfo_hint4));
			usernameEditText.setLines(1);
			// Eleven characters is only a length cap; the phone-number format is checked
			// separately in submitInput.
			usernameEditText
					.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
							11) });
			usernameEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
			title = getString(R.string.fillinfo_title4);
			if (!TextUtils.isEmpty(UserSession.getInstance().getActivityTel())) {
				usernameEditText.setText(UserSession.getInstance().getActivityTel());
			}
			break;
		case 5:
			noticeTextView.setText(getString(R.string.activity_needfill_title8));
			usernameEditText.setHint(getString(R.string.activity_needfill_title8));
			usernameEditText.setLines(1);
			title = getString(R.string.activity_needfill_title7);
			if (!TextUtils.isEmpty(UserSession.getInstance().getSignUpInfo())) {
				usernameEditText.setText(UserSession.getInstance().getSignUpInfo());
			}
			 
			break;
		case 6:
			noticeTextView.setText(getString(R.string.lingyang_name_notice1));
			usernameEditText.setHint(getString(R.string.lingyang_name_notice2));
			usernameEditText.setLines(1);
			title = getString(R.string.lingyang_name_notice2);
			if (!TextUtils.isEmpty(UserSession.getInstance().lingyangName)) {
				usernameEditText.setText(UserSession.getInstance().lingyangName);
			}
			break;
		case 7:
			noticeTextView.setText(getString(R.string.lingyang_lianxi_notice3));
			usernameEditText.setHint(getString(R.string.lingyang_lianxi_notice1));
			usernameEditText.setLines(1);
			title = getString(R.string.lingyang_lianxi_notice2);
			if (!TextUtils.isEmpty(UserSession.getInstance().lingyangContact)) {
				usernameEditText.setText(UserSession.getInstance().lingyangContact);
			}
			break;
		case 8:
			noticeTextView.setText(getString(R.string.publish_lingyang_address2));
			usernameEditText.setHint(getString(R.string.publish_lingyang_address2));
			usernameEditText.setLines(2);
			title = getString(R.string.shop_duihuan_address);
			if (!TextUtils.isEmpty(UserSession.getInstance().lingyangAddress)) {
				usernameEditText.setText(UserSession.getInstance().lingyangAddress);
			}
			break;
		}
		
		// Moves the cursor to the trimmed length of the preloaded text, e.g. "abc" puts it at 3
		// and an empty box at 0; trimming can only shorten the text, so the position stays in
		// range.
		usernameEditText.setSelection(usernameEditText.getText().toString()
				.trim().length() > 0 ? usernameEditText.getText().toString()
				.trim().length() : 0);
		// Joins the title with a notice string; the result goes to the TitleBarListener together
		// with this activity.
		titleSub = title + getResources().getString(R.string.fillinfo_tnoempty_notice);
		setTitleBar(title, getString(R.string.chooseiconname_title3),
				new TitleBarListener(this, titleSub));
	}

	@Override
	protected void onMsgResponse(ServiceMap service, Data data) {
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Hides the keyboard so it does not stay open after the screen loses focus.
		hideKeyboard();
	}

	final void hideKeyboard() {
		// Uses the manager fetched in onCreate, so this relies on onCreate having run first.
		AgeTextUtils.hideSoftInput(inputMethodManager, usernameEditText);
	}

	// Stores the entered value for the current fillType and closes with RESULT_OK
	static void submitInput(FillActivityInfoActivity activity, String input) {
		// Only fillType 4 is validated. A rejected number shows a toast and returns without
		// storing or closing, which leaves the user on the screen to correct it.
		if (activity.fillType == 4 && !AgeTextUtils.isPhoneNumber(input)) {
			activity.showToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7");
		} else {
			switch (activity.fillType) {
			case 1:
				UserSession.getInstance().setActivityUsername(input);
				break;
			case 2: {
				// Empty input and any input with a leading zero are stored as 0, e.g. "" and "012"
				// both become 0 while "120" stays 120; onCreate then treats a 0 as unset.
				String number = TextUtils.isEmpty(input) || input.startsWith("0") ? "0" : input;
				UserSession.getInstance().setCardNumber(Integer.parseInt(number));
				break;
			}
			case 3: {
				// The fee uses the same zero rule as the card number, so "05" is saved as 0.
				String number = TextUtils.isEmpty(input) || input.startsWith("0") ? "0" : input;
				UserSession.getInstance().setActivityFee(Integer.parseInt(number));
				break;
			}
			case 4:
				UserSession.getInstance().setActivityTel(input);
				break;
			case 5:
				UserSession.getInstance().setSignUpInfo(input);
				break;
			case 6:
				// Fields 6 to 8 are written directly to public UserSession fields, with no setter
				// in between.
				UserSession.getInstance().lingyangName = input;
				break;
			case 7:
				UserSession.getInstance().lingyangContact = input;
				break;
			case 8:
				UserSession.getInstance().lingyangAddress = input;
				break;
			default:
				break;
			}
			// RESULT_OK is reached for every fillType once the input has been stored.
			activity.qBackForResult(Activity.RESULT_OK, null);
		}
	}

	@Override
	public void onClick(View v) {

	}

}
