package com.jalnotia.view.photohandler;

import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.jalnotia.response.tag.StickerHotList;

final class StickerClickListener implements View.OnClickListener {

	final StickerQuickChoiceView view;

	private final StickerHotList list;
	private final StickerHotItem item;

	StickerClickListener(final StickerQuickChoiceView view, final StickerHotList list, final StickerHotItem item) {
		this.view = view;
		this.list = list;
		this.item = item;
	}

	/**
	 * Fires item code 10 only when the icon is in the image loader's disk cache and a listener is
	 * set. item.position must index list.data.list.
	 */
	@Override
	public final void onClick(View v) {
		if (DiskCacheUtils.findInCache(list.data.list.get(item.position).icon, ImageLoader.getInstance().getDiskCache()) != null && view.changeStateListener != null)
			view.changeStateListener.onStateChanged(10, list.data.list.get(item.position).icon, list.data.list.get(item.position).id, list.data.list.get(item.position).name);
	}

}
