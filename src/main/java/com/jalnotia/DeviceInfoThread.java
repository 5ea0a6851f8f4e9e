/*
 * Collects device facts on a background thread started from DoorActivity.onCreate and stores them
 * in static AppConfig fields: carrier type, screen size, app version name and network type.
 * Nothing waits for it, so each field keeps its earlier value until its assignment runs.
 */
package com.jalnotia;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;

import com.jalnotia.config.AppConfig;
import com.jalnotia.utils.common.CarrierDetector;

final class DeviceInfoThread extends Thread {
	final DoorActivity activity;

	DeviceInfoThread(final DoorActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		super.run();
		AppConfig.carrierType = new CarrierDetector(this.activity).getCarrierType();

		DisplayMetrics dm = new DisplayMetrics();
		this.activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

		// Width and height joined by '*', e.g. 1080*1920.
		AppConfig.screenSize = dm.widthPixels + "*" + this.activity.getScreenHeight();

		PackageManager packageManager = this.activity.getPackageManager();
		PackageInfo packageInfo;
		try {
			packageInfo = packageManager.getPackageInfo(this.activity.getPackageName(), 0);
			String version = packageInfo.versionName;
			// A null versionName is stored as empty; if the package lookup fails the field is left
			// unchanged.
			if (version != null) {
				AppConfig.versionName = version;
			} else {
				AppConfig.versionName = "";
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		ConnectivityManager connMgr = (ConnectivityManager) this.activity.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo activeInfo = connMgr.getActiveNetworkInfo();
		// With no active network, networkType keeps its earlier value.
		if (activeInfo != null) {
			AppConfig.networkType = activeInfo.getTypeName();
		}
	}
}
