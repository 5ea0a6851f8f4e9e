package com.jalnotia.view.share;

import android.view.View;

/**
 * A tapped follow button of a post's header: hands the header's "from" value (the plain header)
 * or the post's list position (the flat header, the button's tag) to the header's follow listener.
 */
final class WenButtonClickListener implements View.OnClickListener {
	private final NormalHeadInfo headInfo;
	private final FlatNormalHeadLayout headLayout;
	private final int from;

	WenButtonClickListener(NormalHeadInfo headInfo, int from) {
		this.headInfo = headInfo;
		this.headLayout = null;
		this.from = from;
	}

	WenButtonClickListener(FlatNormalHeadLayout headLayout) {
		this.headInfo = null;
		this.headLayout = headLayout;
		this.from = 0;
	}

	@Override
	public final void onClick(View v) {
		if (headInfo != null) {
			if (headInfo.wenListener != null) {
				headInfo.wenListener.onActionCallback(from);
			}
		} else if (headLayout.wenListener != null) {
			headLayout.wenListener.onActionCallback((Integer) v.getTag());
		}
	}
}
