/*
 * For choice 0, builds a ParamEventId from the activity's event id and the id of the comment at
 * the stored position, then sends an EVENTOFDEL request; other choices do nothing.
 */
package com.jalnotia.activity.group;

import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.config.AppConstants;
import com.jalnotia.params.group.ParamEventId;
import com.jalnotia.response.main.TieziCommentData;
import com.jalnotia.utils.business.ServiceMap;

/**
 * 活动评论操作框：0 删除这条评论
 */
final class CommentActionListener implements ItemClickListener {
	final GroupActivityDetailActivity activity;
	private final int position;

	CommentActionListener(GroupActivityDetailActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public final void onItemClick(int which) {
		if (which == 0) {
			ParamEventId param = new ParamEventId();
			param.eventid = activity.eventId;
			// The position is fixed when the listener is made, so the list must keep that index
			// until a choice arrives.
			param.id = ((TieziCommentData) activity.pageData).list.get(position).id;
			activity.startStringRequest(ServiceMap.EVENTOFDEL, param, AppConstants.REQUEST_FEATURES);
		}
	}
}
