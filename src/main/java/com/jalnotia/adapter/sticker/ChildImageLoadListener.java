/*
 * Counts successful loads of one edit-mode sticker's sub-sticker icons and hides the given hint
 * once that count equals the number of sub-stickers. The click listeners zero downNum before
 * starting one load per sub-sticker.
 */
package com.jalnotia.adapter.sticker;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class ChildImageLoadListener extends SimpleImageLoadingListener {

	final StickerExpandableAdapter adapter;
	private final int groupIndex;
	/**
	 * Flat sticker index, such as 7 for the middle cell of row 2 (2*3+1), not a row number.
	 */
	private final int childIndex;
	private final View view;
	

	ChildImageLoadListener(StickerExpandableAdapter adapter, int groupIndex,
			int childIndex, View view) {
		this.adapter = adapter;
		this.groupIndex = groupIndex;
		this.childIndex = childIndex;
		this.view = view;
		}

	@Override
	public final void onLoadingFailed(String imageUri, View targetView, FailReason failReason) {
	}

	@Override
	public final void onLoadingComplete(String imageUri, View targetView, Bitmap loadedImage) {
		//全部子贴纸加载完后隐藏加载提示
		adapter.groups.get(groupIndex).stickers.get(childIndex).downNum++;
		if (adapter.groups.get(groupIndex).stickers.get(childIndex).downNum == adapter.groups
				.get(groupIndex).stickers.get(childIndex).stickers.size()) {
			view.setVisibility(View.GONE);
		}
	}

}
