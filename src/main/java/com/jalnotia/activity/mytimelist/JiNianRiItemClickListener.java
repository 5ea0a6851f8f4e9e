/*
 * Opens the publish screen with ecode 4 for a tapped list row, adding a category id and title for
 * every row except the first.
 */
package com.jalnotia.activity.mytimelist;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

/**
 * 列表item点击
 */
final class JiNianRiItemClickListener implements AdapterView.OnItemClickListener {

	final MyTimePubJiNianRiActivity activity;

	JiNianRiItemClickListener(MyTimePubJiNianRiActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Row 0 sends only ecode 4, with no category. Other rows read cates.data at the same
		// index, so this listener never reads entry 0 of that list.
		if (position == 0) {
			Bundle bundle = new Bundle();
			bundle.putInt("ecode", 4);
			activity.qStartActivity(MyTimePublishActivity.class, bundle);
		} else {
			Bundle bundle = new Bundle();
			bundle.putInt("ecode", 4);
			bundle.putInt("cateId", activity.cates.data.get(position).id);
			bundle.putString("title", activity.cates.data.get(position).title);
			activity.qStartActivity(MyTimePublishActivity.class, bundle);
		}
	}

}
