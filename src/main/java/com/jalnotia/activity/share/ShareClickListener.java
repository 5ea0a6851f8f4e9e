package com.jalnotia.activity.share;

import android.view.View;

import com.jalnotia.activity.TitleRightListener;

/**
 * The share action of an older picture detail: on SharePetDetail the title bar's "more" button of
 * one's own picture (the more-actions dialog); on SharePetWenWenDetail the share count (the share
 * dialog).
 */
final class ShareClickListener implements TitleRightListener, View.OnClickListener {
	final SharePetDetail activity;
	final SharePetWenWenDetail wenWenDetail;

	ShareClickListener(SharePetDetail activity) {
		this.activity = activity;
		this.wenWenDetail = null;
	}

	ShareClickListener(SharePetWenWenDetail wenWenDetail) {
		this.activity = null;
		this.wenWenDetail = wenWenDetail;
	}

	@Override
	public final void onClick(View v) {
		if (activity != null) {
			SharePetDetail.showMoreDialog(activity);
		} else {
			wenWenDetail.showShareDialog();
		}
	}
}
