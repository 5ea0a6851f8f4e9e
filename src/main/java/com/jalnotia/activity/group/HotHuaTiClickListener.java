/*
 * Adds the hot topic at index to the selected topics, but shows a toast instead when it is already
 * chosen or when maxTags topics are already selected.
 */
package com.jalnotia.activity.group;

import android.view.View;

import com.jalnotia.R;
import com.jalnotia.view.onlineqa.HotHuaTiView;

/**
 * 点热门话题：未选过且未满 maxTags 个时加入已选话题
 */
final class HotHuaTiClickListener implements View.OnClickListener {
	final AddHuaTiActivity activity;
	private final int index;
	private final HotHuaTiView view;

	HotHuaTiClickListener(AddHuaTiActivity activity, int index, HotHuaTiView view) {
		this.activity = activity;
		this.index = index;
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		if (activity.selectedTags.contains(activity.hotTags.get(index))) {
			activity.showToast(activity.getString(R.string.together_notice18));
		} else if (activity.selectedTags.size() == activity.maxTags) {
			activity.showToast(activity.getString(R.string.together_notice17));
		} else {
			activity.addHotTag(index);
			// Reaching the limit hides the tag input, so no further topics can be typed.
			if (activity.selectedTags.size() == activity.maxTags) {
				activity.tagEditText.setVisibility(View.GONE);
			}
		}
	}
}
