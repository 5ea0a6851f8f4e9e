/*
 * Opens a tapped banner in the in-app web screen, passing its click url and its title.
 */
package com.jalnotia.activity.share;

import android.os.Bundle;
import android.text.TextUtils;

import com.jalnotia.browser.WebActivity;
import com.jalnotia.response.main.BannerInfo;
import com.jalnotia.view.share.ImageCycleView;

/** A tapped banner of the first page opens its page. */
final class ShareRecommentBannerClickListener implements ImageCycleView.OnPageClickListener {
	final ShareRecommentFragment fragment;

	ShareRecommentBannerClickListener(ShareRecommentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onPageClick(int position, BannerInfo banner) {
		// TextUtils.isEmpty is true for both null and empty strings, so such banners do nothing
		// when tapped.
		if (!TextUtils.isEmpty(banner.clickurl)) {
			Bundle bundle = new Bundle();
			bundle.putString("url", banner.clickurl);
			bundle.putString("title", banner.title);
			fragment.qStartActivity(WebActivity.class, bundle);
		}
	}
}
