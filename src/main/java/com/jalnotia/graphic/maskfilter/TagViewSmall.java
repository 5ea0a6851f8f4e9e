/*
 * A compact 12dp-high tag label holding two alternative rows, left and right, inflated from
 * tag_view_small. setData shows exactly one row and writes the value into that row's text, leaving
 * the hidden row's text as it was.
 */
package com.jalnotia.graphic.maskfilter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.utils.DensityUtils;

public class TagViewSmall extends LinearLayout {

	private View leftRow;
	private View rightRow;
	private TextView leftText;
	private TextView rightText;

	public TagViewSmall(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
				(int) DensityUtils.dip2px(12.0f));
		View contentView = LayoutInflater.from(context).inflate(
				R.layout.tag_view_small, null);
		leftRow = contentView.findViewById(R.id.rl_left);
		rightRow = contentView.findViewById(R.id.rl_right);
		leftText = (TextView) contentView.findViewById(R.id.tv_left);
		rightText = (TextView) contentView.findViewById(R.id.tv_right);
		addView(contentView, layoutParams);
	}

	public void setData(String value, int type) {
		// A type above zero picks the left row; zero or a negative type picks the right one.
		if (type > 0) {
			leftRow.setVisibility(View.VISIBLE);
			rightRow.setVisibility(View.GONE);
			leftText.setText(value);
		} else {
			leftRow.setVisibility(View.GONE);
			rightRow.setVisibility(View.VISIBLE);
			rightText.setText(value);
		}
	}
}
