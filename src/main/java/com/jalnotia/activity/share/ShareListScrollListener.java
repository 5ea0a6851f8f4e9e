/*
 * Tidies the comment input when the user starts dragging the list.
 */
package com.jalnotia.activity.share;

import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;

/**
 * 宠物详情页滑动监听
 */
final class ShareListScrollListener implements AbsListView.OnScrollListener {
	final SharePetDetailActivity activity;
	ShareListScrollListener(SharePetDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * Scroll positions are not used; only the state change matters.
	 */
	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		// Only a finger drag triggers this; flings and the idle state are ignored.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
			// An empty input is reset with true and hidden. Typed text is kept, and the box is
			// reset with false.
			if (TextUtils.isEmpty(activity.commentInput.getText())) {
				activity.resetCommentBox(true);
				activity.commentInput.setVisibility(View.GONE);
			} else {
				activity.resetCommentBox(false);
			}
		}
	}
}
