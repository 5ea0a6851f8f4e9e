package com.jalnotia.adapter.sticker;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Used in edit mode, with one instance per sub-sticker load started by a column click.
 */
final class ChildImageLoadListener implements com.nostra13.universalimageloader.core.d.a {

	final StickerExpandableAdapter adapter;
	private final int groupIndex;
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
	public final void b() {
	}

	@Override
	public final void a(Bitmap loadedImage) {
		//全部子贴纸加载完后隐藏加载提示
		adapter.groups.get(groupIndex).stickers.get(childIndex).downNum++;
		if (adapter.groups.get(groupIndex).stickers.get(childIndex).downNum == adapter.groups
				.get(groupIndex).stickers.get(childIndex).stickers.size()) {
			view.setVisibility(View.GONE);
		}
	}

}
