/*
 * Header bar that inflates one layout into a full-width frame 50dp tall and exposes its search
 * view so callers can attach a click handler.
 */
package com.jalnotia.view.share;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.jalnotia.R;
import com.jalnotia.utils.common.DensityUtils;

public class ShareRecommentTop extends FrameLayout {

	/**
	 * The inflated view with id tv_search; it is public so the owning screen can wire up the
	 * search action.
	 */
	public View searchView;
	
	public ShareRecommentTop( Context context,AttributeSet attrs) {
		super(context, attrs);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				(int)DensityUtils.dp2px(50));
		View rootView = LayoutInflater.from(context).inflate(R.layout.share_recomment_top, null);
		searchView = rootView.findViewById(R.id.tv_search);
		addView(rootView,params);
	}
}
