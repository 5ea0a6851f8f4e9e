/*
 * Reads the PicInfo that PetAdapter tags on a tapped row under R.id.tag_comment and passes its id
 * to the activity's openPicDetail.
 */
package com.jalnotia.activity.share;

import android.view.View;

import com.jalnotia.R;
import com.jalnotia.net.response.PicInfo;

/** A tapped pet opens its picture's detail. */
final class PetItemClickListener implements View.OnClickListener {
	final PetLingYangActivity activity;

	PetItemClickListener(PetLingYangActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.openPicDetail(((PicInfo) v.getTag(R.id.tag_comment)).id);
	}
}
