package com.jalnotia.activity.share;

import android.os.Bundle;
import android.view.View;

/** The praise count of the older picture detail: opens the list of who praised it. */
final class PraiseMoreListener implements View.OnClickListener {
	final SharePetDetail activity;

	PraiseMoreListener(SharePetDetail activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putInt("picId", activity.picId);
		activity.startActivityWithLoginCheck(PraiseListActivity.class, bundle);
	}
}
