package com.jalnotia.view.group;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnotia.R;

/**
 * Second header variant holding the comment and view counts and the two ordering labels, all
 * public for the caller to fill.
 */
public class TieziDetailTop2 extends LinearLayout {

	public TextView tv_commentnum2;// 评论
	public TextView tv_sharenum2;// 浏览

	public TextView tv_order_rec, tv_order_floor;

	public TieziDetailTop2(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		final LayoutInflater inflater = LayoutInflater.from(context);
		// The null parent drops the root's XML params, so match-parent width and wrap-content
		// height are applied at addView.
		View view = inflater.inflate(R.layout.tiezi_detail_top2, null);
		tv_commentnum2 = (TextView) view
				.findViewById(R.id.tv_share_detail_commentnum2);
		tv_sharenum2 = (TextView) view
				.findViewById(R.id.tv_share_detail_sharenum2);
		tv_order_floor = (TextView) view.findViewById(R.id.tv_order_floor);
		tv_order_rec = (TextView) view.findViewById(R.id.tv_order_rec);
		this.addView(view, layoutParams);

	}

}
