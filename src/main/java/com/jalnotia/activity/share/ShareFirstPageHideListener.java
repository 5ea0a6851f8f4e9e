/*
 * When the callback fires, shows the progress bar on the newest-pictures fragment if tab 2 is
 * active and that fragment is not detached, then hides the seek bar layout and recycles the
 * fragment's bitmap once.
 */
package com.jalnotia.activity.share;

import android.view.View;

import com.jalnotia.callback.ItemClickListener;

final class ShareFirstPageHideListener implements ItemClickListener {

	final ShareFirstPageFragment fragment;

	ShareFirstPageHideListener(ShareFirstPageFragment f) {
		fragment = f;
	}

	@Override
	public void onItemClick(int index) {
		if (fragment.tabIndex == 2
				&& !fragment.starsPetNewFragment.isDetached())
			fragment.starsPetNewFragment.showProgressBar();
		fragment.seekbarLayout.setVisibility(View.GONE);
		if(fragment.bitmap != null && !fragment.bitmap.isRecycled())
			fragment.bitmap.recycle();
	}
}
