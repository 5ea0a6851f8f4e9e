package com.jalnotia.activity.share;

import com.jalnotia.utils.video.VideoAutoPlayController;

/** Only the first page's rows whose post (or the post it forwards) has a playable video play by themselves. */
final class ShareRecommentAutoPlayListener implements VideoAutoPlayController.OnAutoPlayListener {
	final ShareRecommentFragment fragment;

	ShareRecommentAutoPlayListener(ShareRecommentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean canAutoPlay(int position) {
		// list positions count the list's headers first
		int index = position - fragment.listView.getRefreshableView().getHeaderViewsCount();
		return index >= 0 && index < fragment.pageData.getList().size()
				&& (ShareRecommentFragment.isVideoItem(fragment, index)
						|| ShareRecommentFragment.isForwardedVideoItem(fragment, index));
	}
}
