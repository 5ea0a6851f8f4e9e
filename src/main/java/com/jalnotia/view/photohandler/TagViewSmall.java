/*
 * Inflates a small tag label 12dp high with a left and a right variant, and shows one of them with
 * the given text through setData.
 */
package com.jalnotia.view.photohandler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.utils.common.MiscUtils;

public class TagViewSmall extends LinearLayout {
	private View leftLayout;
	private View rightLayout;
	private TextView leftText;
	private TextView rightText;

	public TagViewSmall(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The layout is inflated without a parent, so its width and height come from these params
		// when it is added.
		LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) MiscUtils.dpToPx(12));
		View view = LayoutInflater.from(context).inflate(R.layout.tag_view_small, null);
		leftLayout = view.findViewById(R.id.rl_left);
		rightLayout = view.findViewById(R.id.rl_right);
		leftText = (TextView) view.findViewById(R.id.tv_left);
		rightText = (TextView) view.findViewById(R.id.tv_right);
		addView(view, lp);
	}

	/**
	 * left > 0 shows only the left side, otherwise only the right. The hidden side's text is left
	 * unchanged.
	 */
	public void setData(String text, int left) {
		// Visibility is set on both sides on every call, so switching sides hides the previous
		// one.
		if (left > 0) {
			leftLayout.setVisibility(View.VISIBLE);
			rightLayout.setVisibility(View.GONE);
			leftText.setText(text);
		} else {
			leftLayout.setVisibility(View.GONE);
			rightLayout.setVisibility(View.VISIBLE);
			rightText.setText(text);
		}
	}

}
