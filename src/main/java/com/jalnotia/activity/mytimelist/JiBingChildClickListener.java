/*
 * Opens the publish screen for a tapped child row of the expandable category list, passing ecode 1
 * with that subcategory's id and title.
 */
package com.jalnotia.activity.mytimelist;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

final class JiBingChildClickListener implements ExpandableListView.OnChildClickListener {

	final MyTimeJiBingActivity activity;

	JiBingChildClickListener(MyTimeJiBingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
			int childPosition, long id) {
		Bundle bundle = new Bundle();
		bundle.putInt("ecode", 1);
		// The group and child positions index cates.data and its subcate list directly, so the
		// adapter must show them in the same order.
		bundle.putInt("cateId", activity.cates.data.get(groupPosition).subcate.get(childPosition).id);
		bundle.putString("title", activity.cates.data.get(groupPosition).subcate.get(childPosition).title);
		activity.qStartActivity(MyTimePublishActivity.class, bundle);
		// Returning false reports the click as unhandled.
		return false;
	}
}
