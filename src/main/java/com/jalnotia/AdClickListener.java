/*
 * Opens the ad behind the splash image when it is tapped. It finds the first ad whose rb string
 * contains the shown file's name, then starts ShareMainActivity with that ad's ltype, stype and
 * url. canJump is cleared first so the door animation does not also open the main screen.
 */
package com.jalnotia;

import android.os.Bundle;
import android.view.View;

import com.jalnotia.activity.share.ShareMainActivity;
import com.jalnotia.response.main.Adv;

import java.io.File;
import java.util.List;

final class AdClickListener implements View.OnClickListener {
	final DoorActivity activity;

	AdClickListener(final DoorActivity activity, List ads, File[] adFiles, int mun) {
		this.activity = activity;
		this.ads = ads;
		this.adFiles = adFiles;
		this.adIndex = mun;
	}

	private final List ads;
	private final File[] adFiles;
	private final int adIndex;

	@Override
	public final void onClick(View v) {
		// 找出当前显示的图片对应的广告
		for (int i = 0; i < ads.size(); i++) {
			// The name is the text after the last slash, and contains is a substring test; with no
			// matching ad the tap does nothing.
			if (((Adv) ads.get(i)).rb.contains(adFiles[adIndex].getAbsolutePath().trim().substring(adFiles[adIndex].getAbsolutePath().trim().lastIndexOf("/") + 1))) {
				this.activity.canJump = false;
				Bundle bundle = new Bundle();
				bundle.putInt("firstpage_ltype", ((Adv) ads.get(i)).ltype);
				bundle.putInt("firstpage_stype", ((Adv) ads.get(i)).stype);
				bundle.putString("firstpage_url", ((Adv) ads.get(i)).url);
				bundle.putBoolean("fromdoor", true);
				activity.openPage(ShareMainActivity.class, bundle);
				activity.finish();
				break;
			}
		}
	}
}
