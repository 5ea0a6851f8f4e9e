/*
 * Footer for a mall detail list that inflates mall_detail_foot_view and exposes its divider, more
 * and no-result views as public fields. The class changes no visibility itself, so callers decide
 * which of the three shows.
 */
package com.jalnotia.view.mall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.jalnotia.R;

public class MallDetailFootView extends LinearLayout {

	public View dividerView,moreView,noResultView;

	public MallDetailFootView(Context context, AttributeSet attrs) {
		super(context, attrs);

		Context con = context;
		LayoutInflater inflater = LayoutInflater.from(con);
		LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Inflated without a parent; the params passed to addView below give it full width and
		// wrapped height.
		View v = inflater.inflate(R.layout.mall_detail_foot_view, null);
		dividerView = v.findViewById(R.id.v_view);
		moreView = v.findViewById(R.id.tv_more);
		noResultView = v.findViewById(R.id.tv_noresult);
		addView(v, linearLayoutParams);
	}

}
