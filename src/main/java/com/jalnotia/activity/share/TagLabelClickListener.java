/*
 * Opens TagPicListActivity for the label at a fixed index, passing that label's tagid as "tagId"
 * and its title as "tag".
 */
package com.jalnotia.activity.share;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalnotia.activity.photohandler.TagPicListActivity;

/**
 * 宠物详情页标签内容按钮监听器
 */
final class TagLabelClickListener implements View.OnClickListener {
	final SharePetDetailActivity activity;
	/**
	 * Position in picDetail.obj.labels. The entry is looked up when clicked, not when the listener
	 * is built.
	 */
	private final int position;
	TagLabelClickListener(SharePetDetailActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}
	@Override
	public final void onClick(View v) {
		Bundle data = new Bundle();
		
		data.putInt("tagId", activity.picDetail.obj.labels.get(position).tagid);
		data.putString("tag", activity.picDetail.obj.labels.get(position).title);
		Intent intent = new Intent(activity, TagPicListActivity.class);
		intent.putExtras(data);
		// With CLEAR_TOP, an existing TagPicListActivity in the task is reused and the activities
		// above it are finished.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);	
	}
}
