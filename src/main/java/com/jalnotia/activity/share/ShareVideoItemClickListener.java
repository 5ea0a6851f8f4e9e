/*
 * Unlike the cover's listener, this looks the post up at tap time: position indexes the fragment's
 * listData as it is then. Only that post's id goes to the detail screen, under topicId.
 */
package com.jalnotia.activity.share;

import android.os.Bundle;

import com.handmark.pulltorefresh.library.extras.recyclerview.BaseRecyclerAdapter;
import com.jalnotia.activity.group.TieziDetailActivity;
import com.jalnotia.response.main.TieziAddData1;

/** A tapped video cell of the video tab opens that post's detail. */
final class ShareVideoItemClickListener implements BaseRecyclerAdapter.OnRecyclerViewListener {
	final ShareVideoListFragment fragment;

	ShareVideoItemClickListener(ShareVideoListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(int position) {
		Bundle bundle = new Bundle();
		// position must lie within the list's current size, or get throws.
		bundle.putInt("topicId", fragment.listData.getList().get(position).id);
		fragment.qStartActivity(TieziDetailActivity.class, bundle);
	}
}
