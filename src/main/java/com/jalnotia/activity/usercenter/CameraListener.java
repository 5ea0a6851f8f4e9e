/*
 * Starts the camera for an avatar photo. It makes sure the image folder exists on external
 * storage, names a new file after the current time, stores that file's Uri in the activity's
 * captureUri and asks the camera to write there, returning under request 1992.
 */
package com.jalnotia.activity.usercenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.jalnotia.config.AppConfig;

import java.io.File;

/**
 * 头像选择框的拍照：相机把照片写到图片目录中的新文件，文件地址记在 captureUri 里供裁剪用
 */
final class CameraListener implements View.OnClickListener {
	final ChooseHeadiconName activity;

	CameraListener(ChooseHeadiconName activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		File dir = new File(Environment.getExternalStorageDirectory(), AppConfig.IMAGE_DIR);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		activity.captureUri = Uri.fromFile(new File(dir, System.currentTimeMillis() + "_origin.jpg"));
		intent.putExtra("output", activity.captureUri);
		activity.startActivityForResult(intent, 1992);
	}
}
