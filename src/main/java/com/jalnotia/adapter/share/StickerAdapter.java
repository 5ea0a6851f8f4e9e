/*
 * Supplies a grid of sticker icons built like the emoji grid: 45dp square ImageViews with 10dp
 * padding, bitmaps from BitmapCache, and each cell tagged with its bracketed text. getItem and
 * getItemId return the drawable id for the position.
 */
package com.jalnotia.adapter.share;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jalnotia.R;
import com.jalnotia.utils.common.BitmapCache;
import com.jalnotia.utils.common.MiscUtils;

public class StickerAdapter extends BaseAdapter {

	/**
	 * 14 entries: 13 stickers in STICKER_TEXTS order, then face_del last; keep both arrays
	 * aligned.
	 */
	private static final int STICKER_ICONS[] = { R.drawable.haha,
			R.drawable.fanyun, R.drawable.zhuakuang, R.drawable.taoxin,
			R.drawable.dangao, R.drawable.xianhua, R.drawable.qingtian,
			R.drawable.fuyun, R.drawable.qiqiu, R.drawable.wangqiu,
			R.drawable.xiaoyu, R.drawable.yugu, R.drawable.gutou,
			R.drawable.face_del };

	public Context context;

	/**
	 * Private, unlike the emoji texts, so the tag set in getView is the only way this text leaves
	 * the class.
	 */
	private static final String STICKER_TEXTS[] = { "[哈哈]", "[犯晕]", "[抓狂]",
			"[桃心]", "[蛋糕]", "[鲜花]", "[晴天]", "[浮云]", "[气球]", "[网球]", "[小鱼]",
			"[鱼骨]", "[骨头]" };

	public StickerAdapter(Context context) {
		this.context = context;
	}

	@Override
	public final int getCount() {
		return STICKER_ICONS.length;
	}

	@Override
	public final Object getItem(int i) {
		return STICKER_ICONS[i];
	}

	@Override
	public final long getItemId(int i) {
		return STICKER_ICONS[i];
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {

		// Recycled views keep their size, padding and scale type; only the bitmap and tag are
		// refreshed.
		ImageView imageView = (ImageView) view;

		if (imageView == null) {
			imageView = new ImageView(context);
			imageView.setLayoutParams(new AbsListView.LayoutParams(
					(int) MiscUtils.dpToPx(45F), (int) MiscUtils.dpToPx(45F)));
			imageView.setPadding((int) MiscUtils.dpToPx(10F),
					(int) MiscUtils.dpToPx(10F), (int) MiscUtils.dpToPx(10F),
					(int) MiscUtils.dpToPx(10F));
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		}

		imageView.setImageBitmap(BitmapCache.getInstance().getRawBitmap(
				STICKER_ICONS[position], context));

		// The trailing delete icon has no text tag.
		if (position < STICKER_TEXTS.length) {
			imageView.setTag(STICKER_TEXTS[position]);
		}

		return imageView;
	}

	@Override
	public final void unregisterDataSetObserver(
			DataSetObserver observer) {

		// Null observers are dropped rather than passed to BaseAdapter.
		if (observer != null)
			super.unregisterDataSetObserver(observer);
	}
}
