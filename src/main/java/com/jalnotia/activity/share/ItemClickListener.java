/*
 * Opens SharePetDetailActivity for a tapped photo. It reads the FriendNew stored on the view under
 * R.id.tag_comment and passes its picId in a bundle.
 */
package com.jalnotia.activity.share;

import android.os.Bundle;
import android.view.View;

import com.jalnotia.R;
import com.jalnotia.net.response.FriendNew;

/** A tapped photo of a friend's news opens the photo's detail. */
final class ItemClickListener implements View.OnClickListener {
	final PetAllActivity activity;

	ItemClickListener(PetAllActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Bundle bundle = new Bundle();
		// With no tag, or a tag that is not a FriendNew, this line throws before anything opens.
		bundle.putInt("picId", ((FriendNew) v.getTag(R.id.tag_comment)).picId);
		activity.qStartActivity(SharePetDetailActivity.class, bundle);
	}
}
