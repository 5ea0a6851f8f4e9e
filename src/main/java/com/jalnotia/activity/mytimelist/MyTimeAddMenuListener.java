/*
 * Routes each choice from the add menu to its next step. That step is either the image/video
 * picker with a mode number or a screen started with or without a bundle. Flags with no case, such
 * as 4 or 5, do nothing.
 */
package com.jalnotia.activity.mytimelist;

import android.os.Bundle;

import com.jalnotia.activity.mall.MallSearchActivity;
import com.jalnotia.utils.business.ImagePickerHelper;
import com.jalnotia.view.mytimelist.MyTimeChoiceDialog;

/**
 * 选择按钮回调
 */
final class MyTimeAddMenuListener implements MyTimeChoiceDialog.ChoiceListener {

	final MyTimeListActivity activity;

	MyTimeAddMenuListener(MyTimeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onChoice(int flag) {
		switch (flag) {
		// Choices 1 and 2 both open the image/video picker; the only difference is the mode
		// passed, 2 for choice 1 and 1 for choice 2.
		case 1:
			ImagePickerHelper.getInstance().showImageOrVideoPickerDialog(activity, 2);
			break;
		case 2:
			ImagePickerHelper.getInstance().showImageOrVideoPickerDialog(activity, 1);
			break;
		// 分享至圈子
		case 3:
			Bundle bundle = new Bundle();
			// The group chooser is opened with ismytime set to true; GroupChoiceCallback later
			// copies that chooser's flag into the publish bundle.
			bundle.putBoolean("ismytime", true);
			activity.qStartActivity(MyTimeGroupChoiceActivity.class, bundle);
			break;
		// 纪念日
		case 6:
			activity.qStartActivity(MyTimePubJiNianRiActivity.class, null);
			break;
		// 疫苗
		case 7:
			activity.qStartActivity(MyTimeYiMiaoChoiceActivity.class, null);
			break;
		// 用药记录
		case 8:
			activity.qStartActivity(MyTimeYongYaoActivity.class, null);
			break;
		// 疾病记录
		case 9:
			activity.qStartActivity(MyTimeJiBingActivity.class, null);
			break;
		// Choices 10 and 11 lead to the same mall search screen, with no extras.
		case 10:
			activity.qStartActivity(MallSearchActivity.class, null);
			break;
		case 11:
			activity.qStartActivity(MallSearchActivity.class, null);
			break;
		default:
			break;
		}

	}
}
