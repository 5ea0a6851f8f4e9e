/*
 * Handles taps on TieziShareActivity's first emoji page. The last cell deletes before the cursor,
 * and every other cell inserts a face name at the cursor.
 */
package com.jalnotia.activity.group;

import android.view.View;
import android.widget.AdapterView;

import com.jalnotia.config.AppConstants;

/**
 * 第一页表情：最后一格删除光标前的表情或字，其余在光标处插入该表情的标记
 */
final class FaceItemListener implements AdapterView.OnItemClickListener {
	final TieziShareActivity activity;

	FaceItemListener(TieziShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position == activity.faceAdapter1.getCount() - 1) {
			TieziShareActivity.deleteBeforeCursor(activity);
		} else {
			// The grid position indexes AppConstants.faceNames, so that array's order must match
			// the adapter's cells.
			activity.contentEditText.getEditableText().insert(activity.contentEditText.getSelectionStart(),
					AppConstants.faceNames[position]);
		}
	}
}
