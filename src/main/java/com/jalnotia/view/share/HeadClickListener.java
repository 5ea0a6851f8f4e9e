package com.jalnotia.view.share;

import android.app.Activity;
import android.view.View;

import com.jalnotia.callback.RecommentActionListener;
import com.jalnotia.response.main.RecommentUser;
import com.jalnotia.response.main.TieziCreater;
import com.jalnotia.utils.business.NavigationHelper;

/**
 * A tapped head image: in a post's header it opens its author's timeline (the author's id is the
 * head's tag in the flat header, the bound author in the plain one); on a recommended user it is
 * handed to the recommendation's listener.
 */
final class HeadClickListener implements View.OnClickListener {
	final View headView;
	private final TieziCreater creater;
	private final RecommentActionListener actionListener;
	private final RecommentUser user;

	HeadClickListener(FlatNormalHeadLayout headView) {
		this(headView, null, null, null);
	}

	HeadClickListener(NormalHeadInfo headView, int from, TieziCreater creater) {
		this(headView, creater, null, null);
	}

	HeadClickListener(RecommentUserItem item, RecommentActionListener actionListener, RecommentUser user) {
		this(item, null, actionListener, user);
	}

	private HeadClickListener(View headView, TieziCreater creater, RecommentActionListener actionListener,
			RecommentUser user) {
		this.headView = headView;
		this.creater = creater;
		this.actionListener = actionListener;
		this.user = user;
	}

	@Override
	public final void onClick(View v) {
		if (user != null) {
			if (actionListener != null) {
				actionListener.onHeadClick(user);
			}
		} else {
			int woId = creater != null ? creater.id : (Integer) v.getTag();
			NavigationHelper.openUserTimeline(woId, (Activity) headView.getContext());
		}
	}
}
