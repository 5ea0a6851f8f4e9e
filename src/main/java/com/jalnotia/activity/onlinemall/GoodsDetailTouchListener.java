/*
 * On a single tap of the detail photo pager, wraps each image URL of the fragment in a PicInfo and
 * opens the full-screen viewer on the page currently shown.
 */
package com.jalnotia.activity.onlinemall;

import android.os.Bundle;

import com.jalnotia.activity.photohandler.PicViewPageActivity;
import com.jalnotia.response.main.PicInfo;
import com.jalnotia.view.photohandler.ViewPagerChild;

import java.util.ArrayList;

/**
 * A tap on the goods detail's photo pager opens the goods' photos full screen at the page shown.
 */
final class GoodsDetailTouchListener implements ViewPagerChild.OnSingleTouchListener {
	final GoodsDetailFragment fragment;

	GoodsDetailTouchListener(GoodsDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onSingleTouch() {
		// With no images there is nothing to show, so the tap is ignored.
		if (fragment.imageUrls == null || fragment.imageUrls.isEmpty())
			return;
		ArrayList<PicInfo> pics = new ArrayList<PicInfo>();
		for (String url : fragment.imageUrls) {
			PicInfo pic = new PicInfo();
			// The same URL is set as both opath and spath.
			pic.opath = url;
			pic.spath = url;
			pics.add(pic);
		}
		Bundle bundle = new Bundle();
		bundle.putSerializable("pics", pics);
		bundle.putInt("position", fragment.photoPager.getCurrentItem());
		fragment.qStartActivity(PicViewPageActivity.class, bundle);
	}
}
