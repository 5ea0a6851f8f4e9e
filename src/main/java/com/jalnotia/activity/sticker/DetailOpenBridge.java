/*
 * Forwards a sticker chosen in the expandable adapter to the owning fragment's openStickerDetail,
 * passing picture, number and name unchanged.
 */
package com.jalnotia.activity.sticker;

import com.jalnotia.adapter.sticker.StickerExpandableAdapter;

final class DetailOpenBridge implements StickerExpandableAdapter.StickerSelectListener {
	final StickerListFragment fragment;
	
	DetailOpenBridge(StickerListFragment listFragment) {
		fragment = listFragment;
	}

	@Override
	public final void onStickersSelected(String pic, String number, String pname) {
		fragment.openStickerDetail(pic, number, pname);
	}
}
