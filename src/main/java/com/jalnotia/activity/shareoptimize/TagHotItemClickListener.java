/*
 * Opens the picture list for a tag tapped in TagHotActivity's hot-tag list, passing the tag's id
 * and title in a bundle.
 */
package com.jalnotia.activity.shareoptimize;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.jalnotia.activity.photohandler.TagPicListActivity;

final class TagHotItemClickListener implements AdapterView.OnItemClickListener {
	final TagHotActivity	activity;

	TagHotItemClickListener(TagHotActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Rows below 2 are ignored, and row p maps to list index p-2. The size check keeps that
		// index in range: with 3 tags, row 4 gives index 2, while row 5 is skipped.
		if (position > 1 && activity.tagList.data.list.size() >= (position-1)) {
			Bundle bundle = new Bundle();
			bundle.putInt("tagId", activity.tagList.data.list.get(position - 2).id);
			bundle.putString("tag", activity.tagList.data.list.get(position - 2).title);
			activity.qBackToActivity(TagPicListActivity.class, bundle);
		}
	}
}
