/*
 * Lets the banner view hand each picture load to the app's image utility, using the fragment's
 * activity as the context and passing the fragment's tag with the load.
 */
package com.jalnotia.activity.share;

import android.widget.ImageView;

import com.jalnotia.utils.common.ImageUtils;
import com.jalnotia.view.share.ImageCycleView;

/** Loads a first-page banner's picture under the page's load tag. */
final class ShareRecommentBannerLoadListener implements ImageCycleView.ImageLoadListener {
	final ShareRecommentFragment fragment;

	ShareRecommentBannerLoadListener(ShareRecommentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void loadImage(String url, ImageView view) {
		ImageUtils.loadImage(fragment.getActivity(), view, url, fragment.tag);
	}
}
