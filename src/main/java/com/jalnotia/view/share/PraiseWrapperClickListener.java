package com.jalnotia.view.share;

import android.view.View;

/**
 * The praise cell of a bottom bar: hands the click to the listener given with setClick.
 */
final class PraiseWrapperClickListener implements View.OnClickListener {

	final View layout;
	private final View.OnClickListener target;

	PraiseWrapperClickListener(FlatPraiseBottomLayout layout, View.OnClickListener target) {
		this.layout = layout;
		this.target = target;
	}

	PraiseWrapperClickListener(FlatPraiseBottomLayoutForVideoList layout, View.OnClickListener target) {
		this.layout = layout;
		this.target = target;
	}

	@Override
	public void onClick(View v) {
		if (target != null) {
			target.onClick(v);
		}
	}
}
