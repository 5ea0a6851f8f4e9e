/*
 * Handles taps on TieziShareActivity's second emoji page, where the last cell deletes before the
 * cursor.
 */
package com.jalnotia.activity.group;

import android.view.View;
import android.widget.AdapterView;

/**
 * 第二页表情：最后一格删除光标前的表情或字，其余把该项接在文字末尾
 */
final class SecondFaceItemListener implements AdapterView.OnItemClickListener {
	final TieziShareActivity activity;

	SecondFaceItemListener(TieziShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position == activity.faceAdapter2.getCount() - 1) {
			TieziShareActivity.deleteBeforeCursor(activity);
		} else {
			// Unlike the first page, the item's text is appended at the end of the content rather
			// than inserted at the cursor.
			activity.contentEditText.append(String.valueOf(activity.faceAdapter2.getItem(position)));
		}
	}
}
