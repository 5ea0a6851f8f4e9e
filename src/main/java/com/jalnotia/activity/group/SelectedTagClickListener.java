/*
 * Removes a selected topic by its name from selectedTags, drops its view, and shows the tag input
 * again so typing can resume.
 */
package com.jalnotia.activity.group;

import android.view.View;

import com.jalnotia.view.onlineqa.HuaTiView;

/**
 * 已选话题上的删除：按名称移出已选话题，输入框重新可用
 */
final class SelectedTagClickListener implements View.OnClickListener {
	final AddHuaTiActivity activity;
	private final HuaTiView view;
	private final String name;

	SelectedTagClickListener(AddHuaTiActivity activity, HuaTiView view, String name) {
		this.activity = activity;
		this.view = view;
		this.name = name;
	}

	@Override
	public final void onClick(View v) {
		// If the name is not in the list, selectedTags stays unchanged.
		activity.selectedTags.remove(name);
		activity.selectedTagLayout.removeView(view);
		activity.tagEditText.setVisibility(View.VISIBLE);
	}
}
