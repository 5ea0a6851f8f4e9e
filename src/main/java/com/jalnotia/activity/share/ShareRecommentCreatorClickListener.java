/*
 * The position indexes the fragment's page data list directly, and the creator id of that item is
 * what the timeline opens with, in the fragment's activity.
 */
package com.jalnotia.activity.share;

import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.response.main.TieziAddData1;
import com.jalnotia.utils.business.NavigationHelper;

/** A tapped author of a first-page post opens the author's timeline. */
final class ShareRecommentCreatorClickListener implements ItemClickListener {
	final ShareRecommentFragment fragment;

	ShareRecommentCreatorClickListener(ShareRecommentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(int position) {
		NavigationHelper.openUserTimeline(fragment.pageData.getList().get(position).creater.id,
				fragment.getActivity());
	}
}
