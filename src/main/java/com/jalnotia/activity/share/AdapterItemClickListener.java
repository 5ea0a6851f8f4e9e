/*
 * The row's MyNew is read from the view's R.id.tag_comment tag, and only its picId is passed, with
 * the activity, to NavigationHelper.
 */
package com.jalnotia.activity.share;

import android.view.View;

import com.jalnotia.R;
import com.jalnotia.net.response.MyNew;
import com.jalnotia.utils.business.NavigationHelper;

/** A tapped photo of the user's news opens its detail. */
final class AdapterItemClickListener implements View.OnClickListener {
	final PetMyListActivity activity;

	AdapterItemClickListener(PetMyListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		NavigationHelper.openSharePetDetail(((MyNew) v.getTag(R.id.tag_comment)).picId, activity);
	}
}
