package com.jalnotia.activity.usercenter;

import android.content.Intent;
import android.view.View;

/**
 * The album choice of the avatar dialog of the profile form: picks a picture (request 5444),
 * which then goes to the crop screen.
 */
final class AlbumOptionListener implements View.OnClickListener {

	final RegisterMsgWrite activity;

	AlbumOptionListener(final RegisterMsgWrite activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		activity.startActivityForResult(intent, 5444);
	}
}
