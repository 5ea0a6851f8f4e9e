/*
 * Opens MallCommentListActivity for the current good when clicked, passing the activity's mallId
 * under the key mallDetailId.
 */
package com.jalnotia.activity.mall;

import android.os.Bundle;
import android.view.View;

final class DetailCommentOpenListener implements View.OnClickListener {

	final MallDetailActivity activity;
	
	DetailCommentOpenListener(MallDetailActivity act) {
		activity = act;
	}
	
	@Override
	public final void onClick(View v) {
        Bundle b = new Bundle();
        b.putInt("mallDetailId", activity.mallId);
        activity.qStartActivity(MallCommentListActivity.class, b);
	}

}
