/*
 * Builds the picture viewer's extras from the fragment's current page data: the tapped picture's
 * index and the post's whole picture list. The fragment then starts the viewer with them.
 */
package com.jalnotia.activity.share;

import android.os.Bundle;

import com.jalnotia.activity.photohandler.PicViewPageActivity;
import com.jalnotia.callback.CartActionListener;
import com.jalnotia.response.main.TieziAddData1;

/** A tapped picture of a first-page post opens the post's pictures at that one. */
final class ShareRecommentImageClickListener implements CartActionListener {
	final ShareRecommentFragment fragment;

	ShareRecommentImageClickListener(ShareRecommentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onAction(int index, int position) {
		Bundle bundle = new Bundle();
		// index picks the picture inside the post; position, used below, picks the post in the
		// list.
		bundle.putInt("position", index);
		bundle.putSerializable("pics", fragment.pageData.getList().get(position).pics);
		fragment.qStartActivity(PicViewPageActivity.class, bundle);
	}
}
