package com.jalnotia.view.share;

import android.app.Activity;

import com.jalnotia.callback.ActionCallback;
import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.response.main.TieziAddData;
import com.jalnotia.utils.business.ShareHelper;

/**
 * The follow button of a post's header follows or unfollows the post's author; the header shows
 * the new state (1 followed, 2 no longer followed).
 */
final class WenListenerClick implements ActionCallback, ItemClickListener {
	final ShareDetailTop top;
	private final TieziAddData topic;

	WenListenerClick(ShareDetailTop top, TieziAddData topic) {
		this.top = top;
		this.topic = topic;
	}

	@Override
	public final void onActionCallback(int type) {
		Activity activity = (Activity) top.context;
		ShareHelper.getInstance().changeFriend(activity, top.picLoadTag, topic.creater.id,
				topic.creater.isfriend > 0, activity.getClass(), this);
	}

	@Override
	public final void onItemClick(int which) {
		topic.creater.isfriend = which == 1 ? 1 : 0;
		top.headInfo.bind(topic.creater, 0, 1);
	}
}
