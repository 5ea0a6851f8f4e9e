/*
 * Opens GroupDetailActivity for the tapped row. The position indexes the activity's loaded group
 * list, and that group's id goes under groupId.
 */
package com.jalnotia.activity.mytimelist;

import android.os.Bundle;

import com.jalnotia.activity.group.GroupDetailActivity;
import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.net.response.UserGroupInfo;

/**
 * A row of HisGroupsActivity was tapped: opens that group's detail.
 */
final class DataCallback implements ItemClickListener {

    final HisGroupsActivity activity;

    DataCallback(HisGroupsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int which) {
        // The position must fall within the loaded list, or get throws.
        UserGroupInfo group = activity.userGroups.data.list.get(which);
        Bundle bundle = new Bundle();
        bundle.putInt("groupId", group.id);
        activity.qStartActivity(GroupDetailActivity.class, bundle);
    }
}
