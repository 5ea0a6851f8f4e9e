/*
 * Dispatches the list adapter's action codes. A follow hands the row position to the fragment's
 * follow toggle. An open starts the post detail with the id of the item at that position in the
 * page data. Any other type is ignored.
 */
package com.jalnotia.activity.share;

import android.os.Bundle;

import com.jalnotia.activity.group.TieziDetailActivity;
import com.jalnotia.adapter.share.ShareListAdapter;
import com.jalnotia.callback.CartActionListener;
import com.jalnotia.response.main.TieziAddData1;

/** A first-page post's text opens the post; its follow button follows or unfollows its author. */
final class ShareRecommentActionListener implements CartActionListener {
	final ShareRecommentFragment fragment;

	ShareRecommentActionListener(ShareRecommentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onAction(int type, int position) {
		if (type == ShareListAdapter.ACTION_FOLLOW) {
			ShareRecommentFragment.changeCreatorFollow(fragment, position);
		} else if (type == ShareListAdapter.ACTION_OPEN) {
			Bundle bundle = new Bundle();
			bundle.putInt("topicId", fragment.pageData.getList().get(position).id);
			fragment.qStartActivity(TieziDetailActivity.class, bundle);
		}
	}
}
