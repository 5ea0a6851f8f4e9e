/*
 * Opens GroupDetailActivity for a tapped group row, passing that group's id under "groupId". The
 * row position is used directly as an index into the activity's loaded group list.
 */
package com.jalnotia.activity.group;

import android.os.Bundle;
import android.view.View;

import com.jalnotia.net.response.UserGroupInfo;

/**
 * 点小组打开它的详情
 */
final class OtherGroupDetailListener implements GroupListAdapter.OnGroupClickListener {
	final OtherGroupActivity activity;

	OtherGroupDetailListener(OtherGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void doClick(int position, View v) {
		Bundle bundle = new Bundle();
		bundle.putInt("groupId", activity.groups.data.list.get(position).id);
		activity.qStartActivity(GroupDetailActivity.class, bundle);
	}
}
