package com.jalnotia.activity.share;

import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.config.AppConstants;
import com.jalnotia.request.ParamFactory;
import com.jalnotia.response.main.TieziCommentItem;
import com.jalnotia.utils.business.ServiceMap;

/**
 * Deleting one's own comment of a post: the request goes out and the row is marked deleted in
 * place, so the other rows keep their places.
 */
final class CommentDeleteListener implements ItemClickListener {
	final ShareDetailActivity activity;
	private final TieziCommentItem item;

	CommentDeleteListener(ShareDetailActivity activity, TieziCommentItem item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public final void onItemClick(int which) {
		activity.startStringRequest(ServiceMap.DELTOPICCOMMENT, ParamFactory.createDelTopicAlt(item.cwoid, item.id),
				AppConstants.REQUEST_FLAG_NORMAL);
		item.isdelete = 1;
		item.delwoid = item.cwoid;
		activity.adapter.notifyDataSetChanged();
	}
}
