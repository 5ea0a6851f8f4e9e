package com.jalnotia.activity.group;

import android.view.KeyEvent;
import android.view.View;

/**
 * 输入框为空时按删除键：删掉最近选的一个话题
 */
final class TagKeyListener implements View.OnKeyListener {
	final AddHuaTiActivity activity;

	TagKeyListener(AddHuaTiActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
				&& activity.tagEditText.getText().length() == 0 && !activity.selectedTags.isEmpty()) {
			// Tags are added at index 0 of the layout, so the newest one is the first child.
			activity.selectedTags.remove(activity.selectedTags.size() - 1);
			activity.selectedTagLayout.removeViewAt(0);
			return true;
		}
		return false;
	}
}
