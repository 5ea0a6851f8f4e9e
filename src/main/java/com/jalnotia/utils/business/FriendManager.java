package com.jalnotia.utils.business;

import android.app.Activity;
import android.os.Handler;

import com.jalnotia.callback.ItemClickListener;

/**
 * Follows or un-follows a user from a list (ShareHelper's friend toggle); the list's listener
 * hears the new state.
 */
public final class FriendManager {

	private static FriendManager instance;

	public static synchronized FriendManager getInstance() {
		if (instance == null) {
			instance = new FriendManager();
		}
		return instance;
	}

	public void toggleFriend(final Activity activity, final Handler handler, final int woId, final boolean isFriend,
			final Class<? extends Activity> loginTarget, final ItemClickListener listener) {
		ShareHelper.getInstance().toggleFriend(activity, activity.getClass().getName(), woId, isFriend, loginTarget,
				listener);
	}
}
