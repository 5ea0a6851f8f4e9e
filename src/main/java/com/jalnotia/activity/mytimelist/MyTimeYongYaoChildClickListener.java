/*
 * Opens MyTimePublishActivity for the tapped subcategory with ecode 2, its id as cateId and its
 * title, which the publish screen shows as a fixed title.
 */
package com.jalnotia.activity.mytimelist;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

final class MyTimeYongYaoChildClickListener implements ExpandableListView.OnChildClickListener {

	final MyTimeYongYaoActivity activity;

	MyTimeYongYaoChildClickListener(MyTimeYongYaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onChildClick(
			ExpandableListView parent,
			View v,
			int groupPosition,
			int childPosition,
			long id) {
		Bundle b = new Bundle();
		b.putInt("ecode", 2);
		// The group and child positions index cates.data and each subcate list directly, which
		// relies on the adapter showing them in that same order.
		b.putInt("cateId", activity.cates.data.get(groupPosition).subcate.get(childPosition).id);
		b.putString("title", activity.cates.data.get(groupPosition).subcate.get(childPosition).title);
		activity.qStartActivity(MyTimePublishActivity.class, b);
		// Returning false tells ExpandableListView that this click was not consumed.
		return false;
	}
}
