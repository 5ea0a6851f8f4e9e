/*
 * A tap on a group row opens GroupDetailActivity with that group's id under the key groupId.
 */
package com.jalnotia.activity.expertquery;

import android.os.Bundle;
import android.view.View;

import com.jalnotia.activity.group.GroupDetailActivity;
import com.jalnotia.activity.group.GroupListAdapter;
import com.jalnotia.net.response.UserGroupInfo;

/**
 * 点弹窗里的小组打开它的详情
 */
final class GroupAdapterCallback implements GroupListAdapter.OnGroupClickListener {
	final QueryDialogActivity activity;

	GroupAdapterCallback(QueryDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void doClick(int position, View v) {
		Bundle bundle = new Bundle();
		// position indexes the loaded list directly, so position 0 opens the first loaded group;
		// it has to lie within the list's size.
		bundle.putInt("groupId", activity.groups.data.list.get(position).id);
		activity.qStartActivity(GroupDetailActivity.class, bundle);
	}
}
