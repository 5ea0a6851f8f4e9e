/*
 * Handles an item choice on the bind screen: whichever item is chosen, it sets the session bind
 * state to 1 and returns to ShareMainActivity.
 */
package com.jalnotia.activity.dogsign;

import com.jalnotia.activity.share.ShareMainActivity;
import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.utils.session.UserSession;

final class BindChoiceListener implements ItemClickListener {
	
	final DogSignBindActivity bindActivity;
	
	BindChoiceListener(DogSignBindActivity activity) {
		this.bindActivity = activity;
	}

	@Override
	public final void onItemClick(int chosenIndex) {
		UserSession.load().setBindState(1);
		bindActivity.qBackToActivity(ShareMainActivity.class, null);
	}
	
}
