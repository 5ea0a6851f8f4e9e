/*
 * Takes the birthday chosen in the date picker, limits it to no later than today, shows it and
 * sends it in a profile update request.
 */
package com.jalnotia.activity.setting;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.jalnotia.config.AppConfig;
import com.jalnotia.request.ParamFactory;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;

import java.util.Calendar;

final class SettingDateSetListener implements DatePickerDialog.OnDateSetListener {
	
	SettingDateSetListener(SettingMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDateSet(DatePicker datePicker, int selectedYear,int selectedMonth, int selectedDay) {
		    
			// calendarSelected is built after calendarNow and keeps the current time of day, so
			// picking today can compare as slightly later. Both branches then give today's date,
			// so the outcome is the same.
			final Calendar calendarNow = Calendar.getInstance();
			Calendar calendarSelected = Calendar.getInstance();
			calendarSelected.set(Calendar.YEAR,selectedYear);
			calendarSelected.set(Calendar.MONTH,selectedMonth);
			calendarSelected.set(Calendar.DAY_OF_MONTH,selectedDay);
			if(!calendarSelected.after(calendarNow)){
				activity.birthYear = selectedYear;
				// DatePicker months are zero-based, like Calendar.MONTH, so month 0 is stored as
				// 1.
				activity.birthMonth = selectedMonth + 1;
				activity.birthDay = selectedDay;
			} else{
				activity.birthYear = calendarNow.get(Calendar.YEAR);
				activity.birthMonth = calendarNow.get(Calendar.MONTH)+1;
				activity.birthDay = calendarNow.get(Calendar.DAY_OF_MONTH);
			}
			// There is no zero padding: month 3 and day 7 show as "Y-3-7", where Y is the year.
			activity.tvBirthday.setText(activity.birthYear+"-"+activity.birthMonth+"-"+activity.birthDay);
			// The displayed birthday text goes in as the fifth argument, together with the session
			// id, token, user type, gender code and source.
			activity.startStringRequest(ServiceMap.MODIFYPROFILE, ParamFactory.createRegisterMsgWrite(UserSession.getInstance().getUserId(), "", UserSession.getInstance().getToken(), UserSession.getInstance().getUserType(),activity.tvBirthday.getText().toString(), UserSession.getInstance().getGenderCode(), UserSession.getInstance().getSource(), ""), AppConfig.requestCode);
	}

	final SettingMainActivity activity;
}
