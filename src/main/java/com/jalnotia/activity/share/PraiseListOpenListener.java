/*
 * Opens PraiseListActivity for the shown picture, passing the activity's picId under the "picId"
 * key.
 */
package com.jalnotia.activity.share;

import android.os.Bundle;
import android.view.View;

final class PraiseListOpenListener implements View.OnClickListener {
	final SharePetDetailActivity activity;
	PraiseListOpenListener(SharePetDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Bundle data = new Bundle();
		data.putInt("picId", activity.picId);
		activity.qStartActivity(PraiseListActivity.class, data);
	}
	
}
