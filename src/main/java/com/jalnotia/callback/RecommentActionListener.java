package com.jalnotia.callback;

import com.jalnotia.response.main.RecommentUser;

/**
 * Taps on a recommended user: the follow button, or the head picture (open the user's page).
 */
public interface RecommentActionListener {
	void onFollowClick(RecommentUser user);

	void onHeadClick(RecommentUser user);
}
