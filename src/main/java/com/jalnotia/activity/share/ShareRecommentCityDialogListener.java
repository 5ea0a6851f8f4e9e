package com.jalnotia.activity.share;

import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.utils.business.NavigationHelper;

/** "Sign in to see your city's posts": the sign-in button (1) opens the sign-in; later is 0. */
final class ShareRecommentCityDialogListener implements ItemClickListener {
	final ShareRecommentFragment fragment;

	ShareRecommentCityDialogListener(ShareRecommentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(int which) {
		if (which == 1) {
			NavigationHelper.showLoginDialog(null, ShareMainActivity.class, true, fragment.getActivity());
		}
	}
}
