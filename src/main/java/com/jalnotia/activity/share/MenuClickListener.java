package com.jalnotia.activity.share;

import com.jalnotia.activity.msg.ShareMyMesActivity;

/** The floating menu button, which shows the unread count: opens the messages. */
final class MenuClickListener implements com.jalnotia.controls.MenuClickListener {
	final PetMyListActivity activity;

	MenuClickListener(PetMyListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onMenuClick() {
		activity.qStartActivity(ShareMyMesActivity.class, null);
	}
}
