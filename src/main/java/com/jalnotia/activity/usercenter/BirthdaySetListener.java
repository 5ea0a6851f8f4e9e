package com.jalnotia.activity.usercenter;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * The birthday picked in the profile form: shown as year-month-day (month 1-based) with the age it
 * gives.
 */
final class BirthdaySetListener implements DatePickerDialog.OnDateSetListener {

	final RegisterMsgWrite activity;

	BirthdaySetListener(final RegisterMsgWrite activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		activity.birthYear = year;
		activity.birthMonth = monthOfYear + 1;
		activity.birthDay = dayOfMonth;
		activity.birthdayText.setText(year + "-" + activity.birthMonth + "-" + dayOfMonth);
		activity.ageText.setText(activity.getAgeDescription());
	}
}
