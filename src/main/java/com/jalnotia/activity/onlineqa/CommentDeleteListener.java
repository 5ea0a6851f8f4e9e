/*
 * Deletes the tapped comment on the Q&A detail: it sends the delete request, then marks the row as
 * deleted and redraws the list at once.
 */
package com.jalnotia.activity.onlineqa;

import com.jalnotia.net.NetworkRequest;
import com.jalnotia.net.params.ParamDelTopic;
import com.jalnotia.net.response.TieziCommentItem;
import com.jalnotia.utils.net.ServiceMap;

/**
 * 删除自己的一条评论：请求删除，这一行就地标为已删，列表重画
 */
final class CommentDeleteListener implements com.jalnotia.callback.ItemClickListener {
	final OnlineQADetailActivity activity;

	CommentDeleteListener(OnlineQADetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(int position) {
		TieziCommentItem item = activity.comments.data.list.get(position);
		ParamDelTopic param = new ParamDelTopic();
		param.woId = item.cuser.id;
		param.id = item.id;
		new NetworkRequest(ServiceMap.DELTOPICCOMMENT, param).applyUrlParam(activity.netRequest);
		// Setting isdelete before any reply arrives lets the adapter show the row as deleted right
		// away.
		item.isdelete = 1;
		activity.commentAdapter.notifyDataSetChanged();
	}
}
