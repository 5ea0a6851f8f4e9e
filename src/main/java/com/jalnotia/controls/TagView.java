/*
 * A tag chip: a fixed-size text label whose look switches between chosen and unchosen, and whose
 * taps go to a TagTextClickHandler built with the tag's name and id. setText must run before taps
 * do anything, since it installs that handler.
 */
package com.jalnotia.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.utils.DensityUtil;

public class TagView extends RelativeLayout {

	private int tagId;
	private TextView titleView;
	private Context context;
	TagClickListener clickListener;

	/**
	 * Returns the tag id given to setText instead of the view id, and 0 before setText runs.
	 */
	@Override
	public int getId() {
		return tagId;
	}

	public TagView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		View view = LayoutInflater.from(context).inflate(R.layout.tag_view,
				null);
		titleView = (TextView) view.findViewById(R.id.tv_title);
		// The chip is 60dp by 50dp with a 10dp top margin. These are set here because the layout
		// was inflated without a parent.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				(int) DensityUtil.dpToPx(60), (int) DensityUtil.dpToPx(50));
		params.topMargin = (int) DensityUtil.dpToPx(10);
		addView(view, params);
	}

	public void setChoice(boolean bol) {
		if (bol) {
			titleView.setBackgroundResource(R.drawable.huodong_bg_click);
			titleView.setTextColor(context.getResources().getColor(
					R.color.white));
		} else {
			titleView.setBackgroundResource(R.drawable.huodong_bg_unclick);
			titleView.setTextColor(context.getResources().getColor(
					R.color.my_mes_share_bottom));
		}

	}

	/**
	 * Only stores the listener; no code in this class calls it.
	 */
	public void setHuoDongClick(TagClickListener l) {
		this.clickListener = l;
	}

	public void setText(String name, int tagId) {
		this.tagId = tagId;
		titleView.setText(name);
		titleView.setOnClickListener(new TagTextClickHandler(this, name, tagId));
	}

}
