package com.jalnotia.activity.onlineqa;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * Stores the picked date as the default birth date, clamped to today, and shows the resulting age
 * text.
 */
final class PublishDatePickerListener implements DatePickerDialog.OnDateSetListener {
    final OnlineQAPublishActivity activity;

    PublishDatePickerListener(OnlineQAPublishActivity onlineQAPublishActivity) {
        this.activity = onlineQAPublishActivity;
    }

    @Override // android.app.DatePickerDialog.OnDateSetListener
    public final void onDateSet(DatePicker datePicker, int i, int i2, int i3) {
        // Both calendars carry the current time of day. Picking today is at most a few ms later
        // than now, and either branch yields today's date.
        Calendar instance = Calendar.getInstance();
        Calendar instance2 = Calendar.getInstance();
        // Calendar fields 1, 2 and 5 are YEAR, MONTH (zero-based) and DAY_OF_MONTH.
        instance2.set(1, i);
        instance2.set(2, i2);
        instance2.set(5, i3);
        // A date in the future falls back to today
        if (instance2.after(instance)) {
            this.activity.defaultYear = instance.get(1);
            // Stored months are one-based: picker month 0 (January) is saved as 1.
            this.activity.defaultMonth = instance.get(2) + 1;
            this.activity.defaultDay = instance.get(5);
        } else {
            this.activity.defaultYear = i;
            this.activity.defaultMonth = i2 + 1;
            this.activity.defaultDay = i3;
        }
        this.activity.ageText = this.activity.buildPickedAgeText();
        this.activity.yearText.setSelected(true);
        this.activity.yearIcon.setSelected(true);
        this.activity.yearText.setText(this.activity.ageText);
    }
}
