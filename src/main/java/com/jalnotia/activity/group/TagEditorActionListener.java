/*
 * Routes the keyboard's done action through the activity's own click handler for the confirm view,
 * so both paths add a tag the same way.
 */
package com.jalnotia.activity.group;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * 键盘“完成”：与点“确定”相同，把输入的话题加入已选
 */
final class TagEditorActionListener implements TextView.OnEditorActionListener {
	final AddHuaTiActivity activity;

	TagEditorActionListener(AddHuaTiActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			activity.onClick(activity.confirmTagView);
			return true;
		}
		// Other actions fall through to the editor's default handling.
		return false;
	}
}
