/*
 * Deletes one chosen topic on the publish page by removing its list entry, matched by the view's
 * title text, together with its view.
 */
package com.jalnotia.activity.group;

import android.view.View;

import com.jalnotia.view.onlineqa.HuaTiView;

/**
 * 删除一个已选话题：列表和视图一起删，没有话题时收起话题栏
 */
final class HuaTiRemoveListener implements View.OnClickListener {
	final PublishPageActivity activity;
	private final HuaTiView huaTiView;

	HuaTiRemoveListener(PublishPageActivity activity, HuaTiView huaTiView) {
		this.activity = activity;
		this.huaTiView = huaTiView;
	}

	@Override
	public final void onClick(View v) {
		activity.huatiList.remove(huaTiView.title.getText().toString());
		activity.huatiContainer.removeView(huaTiView);
		// When the last topic is removed, the whole topic scroll area is hidden.
		if (activity.huatiList.isEmpty()) {
			activity.huatiScroll.setVisibility(View.GONE);
		}
	}
}
