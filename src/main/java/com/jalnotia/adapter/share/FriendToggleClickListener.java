/*
 * Toggles the friend state shown on an AroundPopInfoView when its friend button is tapped. It
 * restyles the button to the opposite state and flips info.users.isfriend between 1 and 0. It acts
 * only when the view has a listener set, and it calls UserSession.load() before checking login.
 * When nobody is logged in, the button stays as it is.
 */
package com.jalnotia.adapter.share;

import android.view.View;

import com.jalnotia.R;
import com.jalnotia.response.main.AroundMKInfo;
import com.jalnotia.utils.session.UserSession;

final class FriendToggleClickListener implements View.OnClickListener {
	final AroundPopInfoView view;
	private final AroundMKInfo info;

	FriendToggleClickListener(AroundPopInfoView view, AroundMKInfo info) {
		this.view = view;
		this.info = info;
	}

	@Override
	public final void onClick(View v) {
		if (this.view.listener != null) {
			UserSession.load();
			if (UserSession.isLoggedIn()) {
				// A value of 1 switches to the bind style and writes 0. Any other value switches
				// to the unbind style and writes 1, matching how setData styles each state.
				if(info.users.isfriend == 1){
					view.friendButton.setBackgroundResource(R.drawable.share_around_filter_bg10);
					view.friendButton.setTextColor(view.context.getResources().getColor(R.color.white));
					view.friendButton.setText(view.context.getResources().getString(R.string.uc_register_friend_bind));
					AroundPopInfoView.OnFriendChangeListener changeListener = this.view.listener;
					int userId = info.users.id;
					int oldState = info.users.isfriend;
					// Writing back into the shared info keeps the next setData call and the next
					// tap in step with what the button shows.
					info.users.isfriend = 0;
					
					
				}else{
					view.friendButton.setBackgroundResource(R.drawable.share_around_filter_bg11);
					view.friendButton.setTextColor(view.context.getResources().getColor(R.color.share_around_filter));
					view.friendButton.setText(view.context.getResources().getString(R.string.uc_register_friend_unbind));
					AroundPopInfoView.OnFriendChangeListener changeListener = this.view.listener;
					int userId = info.users.id;
					int oldState = info.users.isfriend;
					info.users.isfriend = 1;
				}
				
				
			} else {
				AroundPopInfoView.OnFriendChangeListener changeListener = this.view.listener;
			}
		}
	}
}
