package com.jalnotia.view.share;

import android.app.Activity;
import android.os.Bundle;

import com.jalnotia.browser.WebActivity;
import com.jalnotia.utils.business.ActivityLauncher;

/** A link tapped in the post's own text opens in the app's web page. */
class ContentLinkClick implements StaticLayoutView.OnLinkClickListener {
	final ShareDetailTop top;

	ContentLinkClick(ShareDetailTop top) {
		this.top = top;
	}

	@Override
	public final void onLinkClick(int type, String link) {
		Bundle bundle = new Bundle();
		bundle.putString("url", link);
		ActivityLauncher.startActivity((Activity) top.context, WebActivity.class, bundle);
	}
}
