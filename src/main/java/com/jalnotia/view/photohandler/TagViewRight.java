/*
 * Builds a tag chip 30dp high from its own layout, with a text label and an icon chosen by tag
 * type. This is the view that TagImageView places as a right tag.
 */
package com.jalnotia.view.photohandler;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.utils.common.BitmapCache;
import com.jalnotia.utils.common.MiscUtils;

public class TagViewRight extends RelativeLayout {
	private Context context;
	private TextView textView;
	private ImageView iconView;

	/**
	 * This is the only constructor, so the text and icon views are set whenever the view is built.
	 */
	@SuppressLint("NewApi")
	public TagViewRight(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;

		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, (int) MiscUtils.dpToPx(30));
		View view = LayoutInflater.from(context).inflate(R.layout.tag_view_right, null);
		textView = (TextView) view.findViewById(R.id.text);
		iconView = (ImageView) view.findViewById(R.id.icon_tag);

		addView(view, lp);
	}

	public final void setIconType(int type) {
		// Type 1 shows a place icon; any other type shows the default point icon.
		if (type == 1) {
			Bitmap b = BitmapCache.getInstance().getRawBitmap(R.drawable.icon_tag_place, context);
			iconView.setImageBitmap(b);
		} else {
			Bitmap b = BitmapCache.getInstance().getRawBitmap(R.drawable.brand_tag_point_white_bg, context);
			iconView.setImageBitmap(b);
		}
	}

	public void setText(String text) {
		textView.setText(text);
	}

}
