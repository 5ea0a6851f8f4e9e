/*
 * Builds one 60dp square cell for the hot sticker strip by inflating sticker_hot_item into this
 * RelativeLayout. The owning strip fills icon, shows hotTag and records position after
 * construction.
 */
package com.jalnotia.view.photohandler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalnotia.R;
import com.jalnotia.utils.common.MiscUtils;

public class StickerHotItem extends RelativeLayout {

	/**
	 * Index of this cell's entry in the hot list it was built from, set by the owner after the
	 * cell is added.
	 */
	public int position;
	public ImageView icon;
	public View hotTag;

	public StickerHotItem(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutParams espLp = new LayoutParams((int) MiscUtils.dpToPx(60.0F),
				(int) MiscUtils.dpToPx(60.0F));
		View espView = LayoutInflater.from(context).inflate(
				R.layout.sticker_hot_item, null);
		icon = (ImageView) espView.findViewById(R.id.iv_sticker_hot);
		hotTag = espView.findViewById(R.id.tv_sticker_hot);

		addView(espView, espLp);
	}
}
