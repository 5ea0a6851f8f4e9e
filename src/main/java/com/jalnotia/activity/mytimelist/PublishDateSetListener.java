/*
 * Copies the date picked in the dialog into the publish activity. It sets the year, month and day
 * fields, the displayed text and a millisecond timestamp.
 */
package com.jalnotia.activity.mytimelist;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

final class PublishDateSetListener implements DatePickerDialog.OnDateSetListener {

	final MyTimePublishActivity activity;

	PublishDateSetListener(MyTimePublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		activity.year = year;
		// The picker's month is 0-based, so one is added for storage and display; for example, 2
		// becomes 3.
		activity.month = monthOfYear + 1;
		activity.dayOfMonth = dayOfMonth;
		// The text has no zero padding; month 3, day 5 shows as "-3-5" after the year.
		activity.timeText.setText(new StringBuilder().append(activity.year).append("-").append(activity.month).append("-").append(activity.dayOfMonth));
		// Only the date fields are replaced, so the timestamp keeps the current time of day;
		// Calendar.MONTH takes the original 0-based value.
		Calendar c = Calendar.getInstance();
		c.set(Calendar.YEAR, activity.year);
		c.set(Calendar.MONTH, monthOfYear);
		c.set(Calendar.DAY_OF_MONTH, activity.dayOfMonth);
		activity.timeMillis = c.getTimeInMillis();
	}

}
