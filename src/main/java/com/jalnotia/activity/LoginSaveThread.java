/*
 * Background thread that copies a mobile login response into the UserSession singleton, resets
 * photo selection, and stores or clears the advertisement list and its cached images. Session
 * fields are written first, then onLoginDataSaved is called, then the ads are handled.
 */
package com.jalnotia.activity;

import java.util.Iterator;

import com.alibaba.fastjson.JSONArray;
import com.jalnotia.image.ImageCacheWorker;
import com.jalnotia.response.main.Adv;
import com.jalnotia.response.main.MobileLoginData;
import com.jalnotia.utils.photo.PhotoSelection;
import com.jalnotia.utils.session.UserSession;

final class LoginSaveThread extends Thread {
	private final MobileLoginData loginData;
	final BaseActivity activity;

	LoginSaveThread(BaseActivity activity, MobileLoginData loginData) {
		this.activity = activity;
		this.loginData = loginData;
	}

	public final void run() {
		super.run();
		UserSession.getInstance().setWtype(loginData.data.user.wtype);
		UserSession.getInstance().setBindDogTag(loginData.data.user.binddogtag);
		UserSession.getInstance().setInviteCode(loginData.data.user.invicode);
		UserSession.getInstance();
		UserSession.setLevel(loginData.data.user.level);
		UserSession.getInstance().setGrowthValue(loginData.data.user.growthvalue);

		UserSession.getInstance().setTotal(loginData.data.total);
		if (loginData.data.growthLevel != null)
			UserSession.getInstance().setGrowthLevel(loginData.data.growthLevel);
		if (loginData.data.growth != null)
			UserSession.getInstance().setGrowth(loginData.data.growth);
		// resetCurrent runs unconditionally, so current is reset even when the login carries no
		// current data.
		UserSession.getInstance().resetCurrent();
		if (loginData.data.current != null)
			UserSession.getInstance().setCurrent(loginData.data.current);

		UserSession.getInstance().onLoginDataSaved();

		PhotoSelection.getInstance().reset();

		if (loginData.data.adradvertisements != null
				&& loginData.data.adradvertisements.size() > 0) {
			// Example: ads with rb values 3 and 7 build "3,7," and the substring drops the
			// trailing comma to store "3,7"; the size check keeps the string non-empty.
			String adIds = "";
			Iterator<Adv> entry = loginData.data.adradvertisements.iterator();
			while (entry.hasNext()) {
				Adv adv = entry.next();
				adIds = adIds + adv.rb + ",";
			}

			String adJson = JSONArray.toJSONString(loginData.data.adradvertisements);
			UserSession.getInstance().setAdIds(adIds.substring(0, adIds.length() - 1));
			UserSession.getInstance().setAdJson(adJson);
			ImageCacheWorker.loadAdImages();
		} else {
			UserSession.getInstance().setAdJson(null);
			UserSession.getInstance().setAdIds(null);
			ImageCacheWorker.clearAdImages();
		}
	}
}
