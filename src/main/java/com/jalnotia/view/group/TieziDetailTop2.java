/*
 * Inflates a second, smaller header for the post detail screen with comment and view counts and
 * two ordering options, exposing those text views as public fields. Unlike TieziDetailTop it has
 * an AttributeSet constructor, so it can be declared in XML.
 */
package com.jalnotia.view.group;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnotia.R;

public class TieziDetailTop2 extends LinearLayout {

	public TextView commentCountText2;// 评论
	public TextView shareCountText2;// 浏览

	public TextView orderRecText, orderFloorText;

	public TieziDetailTop2(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		final LayoutInflater inflater = LayoutInflater.from(context);
		// Inflated with no parent, so the match-parent width and wrap-content height passed to
		// addView decide its size.
		View view = inflater.inflate(R.layout.tiezi_detail_top2, null);
		commentCountText2 = (TextView) view
				.findViewById(R.id.tv_share_detail_commentnum2);
		shareCountText2 = (TextView) view
				.findViewById(R.id.tv_share_detail_sharenum2);
		orderFloorText = (TextView) view.findViewById(R.id.tv_order_floor);
		orderRecText = (TextView) view.findViewById(R.id.tv_order_rec);
		this.addView(view, layoutParams);

	}

}
