/*
 * Handles the date chosen in the publish form's picker. It stores the date as year, 1-based month
 * and day, and replaces any future date with today. It then rebuilds ageText from those fields and
 * shows it as the selected year label.
 */
package com.jalnotia.activity.onlineqa;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

final class PublishDatePickerListener implements DatePickerDialog.OnDateSetListener {
    final OnlineQAPublishActivity activity;

    PublishDatePickerListener(OnlineQAPublishActivity onlineQAPublishActivity) {
        this.activity = onlineQAPublishActivity;
    }

    @Override // android.app.DatePickerDialog.OnDateSetListener
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // Both calendars keep the current time of day, so only the date fields differ.
        Calendar now = Calendar.getInstance();
        Calendar picked = Calendar.getInstance();
        // MONTH is zero-based.
        picked.set(Calendar.YEAR, year);
        picked.set(Calendar.MONTH, month);
        picked.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        // A date in the future falls back to today
        if (picked.after(now)) {
            this.activity.defaultYear = now.get(Calendar.YEAR);
            this.activity.defaultMonth = now.get(Calendar.MONTH) + 1;
            this.activity.defaultDay = now.get(Calendar.DAY_OF_MONTH);
        } else {
            this.activity.defaultYear = year;
            // The picker's month is 0-based, so picking March (2) stores defaultMonth 3.
            this.activity.defaultMonth = month + 1;
            this.activity.defaultDay = dayOfMonth;
        }
        this.activity.ageText = this.activity.buildPickedAgeText();
        this.activity.yearText.setSelected(true);
        this.activity.yearIcon.setSelected(true);
        this.activity.yearText.setText(this.activity.ageText);
    }
}
