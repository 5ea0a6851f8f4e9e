/*
 * Footer that inflates a layout under a full-width linear container and exposes a divider, a
 * "more" view and a no-result view as plain views, leaving the caller to show or hide them.
 */
package com.jalnotia.activity.mall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.jalnotia.R;

public class MallDetailFootView extends LinearLayout {
	public View divider,moreView,noResultView;
	
	public MallDetailFootView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		// Inflated without a parent, so the parameters passed to addView set its size.
		View view=LayoutInflater.from(context).inflate(R.layout.mall_detail_foot_view, null);
		divider=view.findViewById(R.id.v_view);
		moreView=view.findViewById(R.id.tv_more);
		noResultView=view.findViewById(R.id.tv_noresult);
		addView(view, p);
	}

}
