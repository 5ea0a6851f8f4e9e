/*
 * Opens StickersGetTogetherActivity for the sticker bound at construction, passing its id as
 * "stickerId".
 */
package com.jalnotia.activity.share;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalnotia.activity.photohandler.StickersGetTogetherActivity;
import com.jalnotia.response.main.StickerItem;

/**
 * 宠物详情页贴纸监听器
 */
final class StickerClickListener implements View.OnClickListener {
	final SharePetDetailActivity activity;
	private final StickerItem sticker;
	StickerClickListener(SharePetDetailActivity activity, StickerItem sticker) {
		this.activity = activity;
		this.sticker = sticker;
	}

	@Override
	public final void onClick(View v) {
		Bundle data = new Bundle();
		data.putInt("stickerId", sticker.id);
		Intent intent = new Intent(activity, StickersGetTogetherActivity.class);
		intent.putExtras(data);
		// CLEAR_TOP reuses an instance already in the task and closes the activities above it,
		// instead of stacking another copy.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
	}
}
