package com.jalnotia.view.share;

import android.view.View;

/**
 * The praise cell of a bottom bar whose listeners were given before it was built: hands the click
 * to the listener that the bar keeps for that cell when it is clicked.
 */
final class PraiseDefaultClickListener implements View.OnClickListener {

	private final FlatPraiseBottomLayout layout;
	private final FlatPraiseBottomLayoutForVideoList videoLayout;

	PraiseDefaultClickListener(FlatPraiseBottomLayout layout) {
		this.layout = layout;
		this.videoLayout = null;
	}

	PraiseDefaultClickListener(FlatPraiseBottomLayoutForVideoList layout) {
		this.layout = null;
		this.videoLayout = layout;
	}

	@Override
	public void onClick(View v) {
		View.OnClickListener target = layout != null ? layout.praiseClick : videoLayout.praiseClickListener;
		if (target != null) {
			target.onClick(v);
		}
	}
}
