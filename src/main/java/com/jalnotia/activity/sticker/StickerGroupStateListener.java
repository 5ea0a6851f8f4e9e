/*
 * Routes taps from the sticker quick-choice strip to the group detail activity.
 */
package com.jalnotia.activity.sticker;

import android.os.Bundle;

import com.jalnotia.view.photohandler.StickerQuickChoiceView;

final class StickerGroupStateListener implements StickerQuickChoiceView.ChangeStateListener {
	final StickerGroupDetailActivity host;
	
	StickerGroupStateListener(StickerGroupDetailActivity activity) {
		host = activity;
	}

	@Override
	public final void onStateChanged(int currentPage, String pic, int sort, String name) {
		// Page 0 opens the full sticker list for a result, pages 2 to 5 switch the category in
		// place, and any other page opens a sticker detail with sort as its id.
		if (currentPage == 0) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("stickerHotList", host.hotList);
			host.qStartActivityForResult(StickerListDetailActivity.class, bundle, 3432);
		}
		else if (currentPage == 2 || currentPage == 3 || currentPage == 4 || currentPage == 5) {
			host.sort = currentPage;
			host.showTabFragment();
			host.updateTitleForTab(currentPage);
		}
		else {
			host.openStickerDetail(pic, Integer.toString(sort), name);
		}
	}
}
