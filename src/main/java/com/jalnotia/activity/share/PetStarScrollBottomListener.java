package com.jalnotia.activity.share;

import android.view.View;
import android.widget.LinearLayout;

import com.jalnotia.R;
import com.jalnotia.net.api.ApiRequests;
import com.jalnotia.net.response.PicInfo;

import java.util.ArrayList;

/**
 * The chosen pictures reached their end: the page fetched ahead (picList) joins the waterfall, and
 * the page after it is fetched ahead in turn. The loading footer goes once all are shown.
 */
final class PetStarScrollBottomListener implements com.jalnotia.controls.ScrollToBottomListener {
	final PetStarActivity activity;

	PetStarScrollBottomListener(PetStarActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScrollToBottom() {
		if (activity.picData == null || activity.picList.isEmpty()) {
			return;
		}
		activity.waterFall.addPics(new ArrayList<PicInfo>(activity.picList));
		activity.picList.clear();
		activity.page++;
		if (activity.picData.totalNum > activity.page * 10) {
			ApiRequests.getJingxuanPicsMore(activity.page).execute(activity.networkHandler);
		} else {
			LinearLayout content = (LinearLayout) activity.findViewById(R.id.ll_layout1);
			View footer = content.findViewWithTag(30000);
			if (footer != null) {
				content.removeView(footer);
			}
		}
	}
}
