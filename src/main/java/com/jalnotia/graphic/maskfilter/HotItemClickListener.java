package com.jalnotia.graphic.maskfilter;

import android.view.View;

import com.jalnotia.net.response.tag.StickerHotList;
import com.jalnotia.net.response.tag.StickerItem;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;

/**
 * A hot sticker of the quick choice: reported (type 10) once its picture is in the image cache,
 * so that it can be put on the photo at once.
 */
final class HotItemClickListener implements View.OnClickListener {

	final StickerQuickChoiceView view;
	private final StickerHotList hotList;
	private final StickerHotItem item;

	HotItemClickListener(final StickerQuickChoiceView view, final StickerHotList hotList, final StickerHotItem item) {
		this.view = view;
		this.hotList = hotList;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		StickerItem sticker = hotList.data.list.get(item.position);
		if (DiskCacheUtils.findInCache(sticker.icon, ImageLoader.getInstance().getDiskCache()) != null && view.changeStateListener != null) {
			view.changeStateListener.onChangeState(10, sticker.icon, sticker.id, sticker.name);
		}
	}
}
