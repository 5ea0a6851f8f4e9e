/*
 * Deletes one comment after the delete dialog reports back. It posts a COMMENTDEL request with the
 * session woid, comment id, token and tid, then updates the page at once without waiting for the
 * reply. The local list, count text, show-all link and adapter are all changed in place.
 */
package com.jalnotia.activity.share;

import android.view.View;

import com.jalnotia.R;
import com.jalnotia.config.AppConfig;
import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.listener.CommonItemClickListener;
import com.jalnotia.request.ParamFactory;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;

/**
 * 回复删除按钮监听器
 */
final class CommentDeleteCallback implements CommonItemClickListener, ItemClickListener {
	final CommentActionListener parent;
	private final int position;
	CommentDeleteCallback(CommentActionListener parent, int position) {
		this.parent = parent;
		this.position = position;
	}

	@Override
	public final void onItemClick(int resultCode) {
		UserSession.getInstance();
		int ownId = UserSession.getWoid();
		// The comment id must be read before the entry is removed below, because removal shifts
		// later entries down one slot.
		int cmId = parent.activity.picDetail.obj.clist.get(position).id;
		UserSession.getInstance();
		String tokenid = UserSession.getToken();
		UserSession.getInstance();
		int sig = UserSession.getTId();
		parent.activity.startStringRequest(ServiceMap.COMMENTDEL, 	ParamFactory.createDelComment(
				ownId, cmId, tokenid, sig), AppConfig.commentDelOptions);
		parent.activity.picDetail.obj.clist.remove(position);
		parent.activity.picDetail.obj.commenttimes -= 1;
		parent.activity.topView.commentCount.setText(
				String.format(parent.activity.getString(R.string.share_detail_commentcount), 
						parent.activity.picDetail.obj.commenttimes));
		// The show-all link stays only while more than three comments remain. For example,
		// deleting from four leaves three, so the link is hidden.
		if (parent.activity.picDetail.obj.clist.size() > 3) {
			parent.activity.bottomView.showAll.setVisibility(View.VISIBLE);
		} else {
			parent.activity.bottomView.showAll.setVisibility(View.GONE);
		}
		// The adapter is refreshed last so the list redraws from the already-shortened clist.
		parent.activity.commentAdapter.notifyDataSetChanged();
	}
}
