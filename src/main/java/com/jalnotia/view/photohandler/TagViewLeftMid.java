/*
 * Builds a tag chip 25dp high from an inflated layout, with a text label and a default icon set on
 * request.
 */
package com.jalnotia.view.photohandler;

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

public class TagViewLeftMid extends RelativeLayout {
	private Context context;
	private TextView textView;
	private ImageView iconView;

	/**
	 * This constructor leaves the text and icon views unset, so setText and setDefaultIcon need
	 * the two-argument constructor.
	 */
	public TagViewLeftMid(Context context) {
		super(context);
	}

	public TagViewLeftMid(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, (int) MiscUtils.dpToPx(25));
		View view = LayoutInflater.from(context).inflate(R.layout.tag_view_left_mid, null);
		textView = (TextView) view.findViewById(R.id.text);
		iconView = (ImageView) view.findViewById(R.id.icon_tag);
		addView(view, lp);
	}

	public final void setDefaultIcon() {
		// The bitmap comes from BitmapCache, looked up with the same drawable id that the other
		// tag chips use as their default.
		Bitmap b = BitmapCache.getInstance().getRawBitmap(R.drawable.brand_tag_point_white_bg, context);
		iconView.setImageBitmap(b);
	}

	public void setText(String text) {
		textView.setText(text);
	}

}
