/*
 * Inflates share_zuixin_top into this RelativeLayout at full width and content height and exposes
 * five of its views as public fields, held as plain Views for callers to use.
 */
package com.jalnotia.view.share;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalnotia.R;

public class ZuiXinTop extends RelativeLayout {
	public View tagView;
	public View rankView;
	public View themeView;
	public View gifView;
	public View videoView;

	public ZuiXinTop(Context context, AttributeSet attrs) {
		super(context, attrs);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Inflated with no parent, so the params built above are what size it when it is added.
		View view = LayoutInflater.from(context).inflate(R.layout.share_zuixin_top, null);
		tagView = view.findViewById(R.id.tv_tag);
		rankView = view.findViewById(R.id.tv_paihang);
		themeView = view.findViewById(R.id.tv_zhuti);
		gifView = view.findViewById(R.id.tv_gif);
		videoView = view.findViewById(R.id.tv_video);
		// Added last, after every field has been assigned from the inflated view.
		this.addView(view, layoutParams);
	}
}
