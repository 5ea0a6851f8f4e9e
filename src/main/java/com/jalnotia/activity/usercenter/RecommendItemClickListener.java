package com.jalnotia.activity.usercenter;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a recommended user's row marks the user to follow, as the add button does.
 */
final class RecommendItemClickListener implements AdapterView.OnItemClickListener {

	final WenWenReComment1Activity activity;

	RecommendItemClickListener(final WenWenReComment1Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		new RecommendAddListener(activity).onAdd(position);
	}
}
