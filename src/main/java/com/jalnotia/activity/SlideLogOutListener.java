/*
 * Any item choice clears the user session singleton; the index which is ignored, so every item has
 * the same effect.
 */
package com.jalnotia.activity;

import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.utils.session.UserSession;

/**
 * The login ran out: the session is cleared.
 */
final class SlideLogOutListener implements ItemClickListener {
	final BaseSlideLocationFragmentActivity activity;

	SlideLogOutListener(BaseSlideLocationFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(int which) {
		UserSession.getInstance().clear();
	}
}
