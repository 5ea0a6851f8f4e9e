/*
 * Handles a click on the left cell of a sticker row, whose sticker sits at flat index childIndex*3
 * in the group's list. Nothing happens unless the adapter has a listener. In edit mode,
 * sub-stickers that are all cached are reported as comma-joined icons, ids and names; otherwise
 * they are downloaded and ChildImageLoadListener counts the completions. Outside edit mode the
 * sticker's own icon is reported if cached, or loaded with FirstChildLoadListener. A download
 * never reports a selection by itself; a later click repeats the cache check.
 */
package com.jalnotia.adapter.sticker;

import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.jalnotia.config.AppConfig;

final class FirstChildClickListener implements View.OnClickListener {

	final StickerExpandableAdapter adapter;
	private final int groupIndex;
	/**
	 * Row index from getChildView, not a sticker index; multiplying by 3 reaches the left cell's
	 * sticker.
	 */
	private final int childIndex;
	/**
	 * Holder of the row at bind time; its loading1 view is the hint shown during downloads.
	 */
	private final StickerExpandableAdapter.ChildViewHolder holder;

	FirstChildClickListener(StickerExpandableAdapter adapter, int groupIndex,
			int childIndex, StickerExpandableAdapter.ChildViewHolder holder) {
		this.adapter = adapter;
		this.groupIndex = groupIndex;
		this.childIndex = childIndex;
		this.holder = holder;
	}

	@Override
	public final void onClick(View v) {
		if (adapter.listener != null) {
			// In edit mode the sticker stands for a set of sub-stickers. It is picked only if
			// every sub-sticker icon is in the disk cache. An empty set never counts as ready.
			if (adapter.editMode) {
				//编辑模式下子贴纸全部已缓存才返回，否则先下载
				boolean allCached = adapter.groups.get(groupIndex).stickers
						.get(childIndex*3).stickers.size() != 0;
				// Stops at the first uncached icon, so for sub-stickers a, b, c with b missing, c
				// is never looked up.
				for (int i = 0; i < adapter.groups.get(groupIndex).stickers
						.get(childIndex*3).stickers.size(); i++) {
					if (DiskCacheUtils.findInCache(
							adapter.groups.get(groupIndex).stickers.get(childIndex*3).stickers
									.get(i).icon, ImageLoader.getInstance().getDiskCache()) == null) {
						allCached = false;
						break;
					}
				}
				if (allCached) {
					String icons = "";
					String ids = "";
					String names = "";
					for (int i = 0; i < adapter.groups.get(groupIndex).stickers
							.get(childIndex*3).stickers.size(); i++) {
						// The last item gets no trailing comma: ids 4, 7 and 9 become "4,7,9".
						if (i == adapter.groups.get(groupIndex).stickers
								.get(childIndex*3).stickers.size() - 1) {
							icons += adapter.groups.get(groupIndex).stickers.get(childIndex*3).stickers
									.get(i).icon;
							ids += adapter.groups.get(groupIndex).stickers.get(childIndex*3).stickers
									.get(i).id;
							names += adapter.groups.get(groupIndex).stickers
									.get(childIndex*3).stickers.get(i).name;
						} else {
							icons += adapter.groups.get(groupIndex).stickers.get(childIndex*3).stickers
									.get(i).icon
									+ ",";
							ids += adapter.groups.get(groupIndex).stickers.get(childIndex*3).stickers
									.get(i).id
									+ ",";
							names += adapter.groups.get(groupIndex).stickers.get(childIndex*3).stickers
									.get(i).name
									+ ",";
						}
					}
					adapter.listener.onStickersSelected(icons, ids, names);
				} else {
					// An empty sub-sticker list shows no hint and starts no loads, so the click
					// has no visible effect.
					if (adapter.groups.get(groupIndex).stickers.get(childIndex*3).stickers.size() != 0) {
						holder.loading1.setVisibility(View.VISIBLE);
					}
					// Zeroed before the loads start so that each ChildImageLoadListener success
					// counts toward this click's total from 0.
					adapter.groups.get(groupIndex).stickers.get(childIndex*3).downNum = 0;
					for (int i = 0; i < adapter.groups.get(groupIndex).stickers
							.get(childIndex*3).stickers.size(); i++) {
						ImageLoader
								.getInstance()
								.loadImage(
										adapter.groups.get(groupIndex).stickers.get(childIndex*3).stickers
												.get(i).icon,
										AppConfig.plainDisplayOptions,
										new ChildImageLoadListener(adapter,
												groupIndex, childIndex*3, holder.loading1));
					}
				}
			} else {
				// Outside edit mode the sticker is used directly, and its numeric id is passed as
				// a String.
				if (DiskCacheUtils.findInCache(
						adapter.groups.get(groupIndex).stickers.get(childIndex*3).icon, ImageLoader.getInstance().getDiskCache()) != null) {
					adapter.listener
							.onStickersSelected(
									adapter.groups.get(groupIndex).stickers
											.get(childIndex*3).icon,
									String.valueOf(adapter.groups
											.get(groupIndex).stickers.get(childIndex*3).id),
									adapter.groups.get(groupIndex).stickers
											.get(childIndex*3).name);
				} else {
					holder.loading1.setVisibility(View.VISIBLE);
					ImageLoader
							.getInstance()
							.loadImage(
									adapter.groups.get(groupIndex).stickers.get(childIndex*3).icon,
									AppConfig.plainDisplayOptions,
									new FirstChildLoadListener(this, holder));
				}
			}
		}
	}
}
