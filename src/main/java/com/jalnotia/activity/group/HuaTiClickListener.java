/*
 * Removes a selected hot topic, found through its index in hotTags, from selectedTags and from the
 * layout, then shows the tag input again. If the topic is not in selectedTags, only the layout
 * changes.
 */
package com.jalnotia.activity.group;

import android.view.View;

import com.jalnotia.view.onlineqa.HuaTiView;

/**
 * 已选的热门话题上的删除：移出已选话题，输入框重新可用
 */
final class HuaTiClickListener implements View.OnClickListener {
	final AddHuaTiActivity activity;
	private final int index;
	private final HuaTiView view;

	HuaTiClickListener(AddHuaTiActivity activity, int index, HuaTiView view) {
		this.activity = activity;
		this.index = index;
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		activity.selectedTags.remove(activity.hotTags.get(index));
		activity.selectedTagLayout.removeView(view);
		activity.tagEditText.setVisibility(View.VISIBLE);
	}
}
