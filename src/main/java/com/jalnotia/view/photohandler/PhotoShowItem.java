/*
 * Shows one picture thumbnail as a fixed 78dp square by inflating photo_show_item into this
 * RelativeLayout. The image view and delete view are public fields, so callers set the bitmap and
 * attach click handlers directly.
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

public class PhotoShowItem extends RelativeLayout {

	public ImageView photo;
	public View delView;

	public PhotoShowItem(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutParams espLp = new LayoutParams((int) MiscUtils.dpToPx(78.0F),
				(int) MiscUtils.dpToPx(78.0F));
		// The layout is inflated with no parent, so its root layout params are dropped and espLp
		// passed to addView alone sets the 78dp size.
		View espView = LayoutInflater.from(context).inflate(
				R.layout.photo_show_item, null);
		photo = (ImageView) espView.findViewById(R.id.iv_photo);
		delView = espView.findViewById(R.id.v_del);
		addView(espView, espLp);
	}
}
