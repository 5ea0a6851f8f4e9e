/*
 * Lets the user choose the start time, end time or deadline of an activity. The "type" bundle
 * value (1, 2 or 3) selects which one, and the result is stored in UserSession. onCreate clears
 * any stored time that falls too close to now and closes, requires a start time before types 2 and
 * 3, and then shows the allowed range and the chooser's initial value. saveChosenTime writes the
 * chooser's value into the matching session field and returns RESULT_OK.
 */
package com.jalnotia.activity.group;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.response.Data;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.common.DateUtils;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.view.wheel.widget.DateTimeChooser;

public class ChooseDateTimeActivity extends BaseActivity {
	DateTimeChooser chooser;
	private TextView noticeText;
	private TextView chooseNoticeText;
	int type;
	/**
	 * 1000 * 60 * 60 * 24 = 86,400,000 ms, which still fits in an int. Later products use this
	 * long, so they do not overflow.
	 */
	private final long dayMillis = 1000 * 60 * 60 * 24;
	private long nowMillis;
	long startTime;
	long endTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.usercenter_choosedatetime);
		// Captured once, so every check and range below uses the same instant.
		nowMillis = System.currentTimeMillis();
		chooser = (DateTimeChooser) findViewById(R.id.chooser);
		noticeText = (TextView) findViewById(R.id.tv_notice);
		chooseNoticeText = (TextView) findViewById(R.id.tv_choosenotice);
		if (null != myBundle) {
			type = myBundle.getInt("type");
		}
		// 插入时安全检查,如果旧数据不为零,并且超限,直接finish,并将数据置零
		if (UserSession.getInstance().getActivityStartTime() != 0
				&& UserSession.getInstance().getActivityStartTime() < nowMillis + dayMillis * 4) {
			// Example: a stored start time three days from now is below now + 4 days, so it is
			// reset to 0 and the screen closes without showing a chooser.
			UserSession.getInstance().setActivityStartTime(0);
			finish();
			return;
		}
		if (UserSession.getInstance().getActivityEndTime() != 0
				&& UserSession.getInstance().getActivityEndTime() < nowMillis + 4 * dayMillis) {
			UserSession.getInstance().setActivityEndTime(0);
			finish();
			return;
		}
		// 截止日期需晚于当前时间一天以上
		if (UserSession.getInstance().getActivityDeadline() != 0
				&& UserSession.getInstance().getActivityDeadline() < nowMillis + dayMillis) {
			// A stored deadline less than one day from now is reset to 0 and the screen closes.
			UserSession.getInstance().setActivityDeadline(0);
			finish();
			return;
		}
		// Types 2 and 3 derive their range from the start time, so they need a nonzero start time
		// first.
		if (type != 1 && UserSession.getInstance().getActivityStartTime() == 0) {
			showToast("请先选择开始时间");
			finish();
			return;
		}
		String title = null;
		String noticeString = null;
		switch (type) {
		case 1:
			title = getString(R.string.activity_starttime_title);
			noticeString = getString(R.string.activity_starttime_notice1);
			// Type 1 range: from now + 5 days to that point + 30 days, that is now + 5 to now + 35
			// days.
			startTime = nowMillis + 5 * dayMillis;
			endTime = startTime + 30 * dayMillis;
			if (UserSession.getInstance().getActivityStartTime() != 0) {
				chooser.setInitData(UserSession.getInstance().getActivityStartTime());
			} else {

				// With no stored value, the chooser starts 10 minutes (600,000 ms) after the
				// earliest allowed time.
				chooser.setInitData(startTime + 10 * 60 * 1000L);
			}
			break;
		case 2:
			title = getString(R.string.activity_endtime_title);
			noticeString = getString(R.string.activity_endtime_notice1);
			// Type 2 range: from the start time + 10 minutes to the start time + 1 day.
			startTime = UserSession.getInstance().getActivityStartTime() + 10 * 60 * 1000L;
			endTime = UserSession.getInstance().getActivityStartTime() + dayMillis;
			if (UserSession.getInstance().getActivityEndTime() != 0) {
				chooser.setInitData(UserSession.getInstance().getActivityEndTime());
			} else {

				chooser.setInitData(startTime + 10 * 60 * 1000L);
			}
			break;
		case 3:
			title = getString(R.string.activity_datelinetime_title);
			noticeString = getString(R.string.activity_datelinetime_notice);
			// Type 3 range: from now + 2 days up to the stored start time.
			startTime = nowMillis + 2 * dayMillis;
			endTime = UserSession.getInstance().getActivityStartTime();
			if (UserSession.getInstance().getActivityDeadline() != 0) {
				chooser.setInitData(UserSession.getInstance().getActivityDeadline());
			} else {

				chooser.setInitData(startTime + 10 * 60 * 1000L);
			}
			break;
		default:
			break;
		}

		// Shown as "from~to". An unknown type leaves both bounds at 0.
		String chooseNoticeString = "" + formatDate(startTime) + "~"
				+ formatDate(endTime);
		noticeText.setText(noticeString);
		chooseNoticeText.setText(chooseNoticeString);
		setTitleBar(title, getString(R.string.chooseiconname_title3),
				new TitleBarBackListener(this));
	}

	@Override
	protected void onMsgResponse(ServiceMap serviceMap, Data res) {

	}

	private static String formatDate(long time) {
		String dateTimeString = null;
		dateTimeString = DateUtils.formatDateTime(time);
		return dateTimeString.replace("", "").replace("", "");
	}

	// 按类型保存选中的时间并返回
	static void saveChosenTime(ChooseDateTimeActivity activity) {
		// The chooser's value goes into the session field that matches type. Any other type stores
		// nothing but still returns RESULT_OK.
		switch (activity.type) {
		case 1:
			UserSession.getInstance().setActivityStartTime(activity.chooser.getSelectedTime());
			break;
		case 2:
			UserSession.getInstance().setActivityEndTime(activity.chooser.getSelectedTime());
			break;
		case 3:
			UserSession.getInstance().setActivityDeadline(activity.chooser.getSelectedTime());
			break;
		default:
			break;
		}
		// No result bundle is sent; the caller reads the chosen time from UserSession.
		activity.qBackForResult(RESULT_OK, null);
	}

	@Override
	public void onClick(View v) {

	}

}
