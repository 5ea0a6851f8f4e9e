/*
 * Opens the group detail screen for the tapped row of the joined-groups list, passing that group's
 * id under "groupId".
 */
package com.jalnotia.activity.group;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;


/**
 * 加入的圈子more
 * 
 */
final class MyGroupMoreItemClickListener implements AdapterView.OnItemClickListener {
    final MyGroupMoreActivity activity;

    MyGroupMoreItemClickListener(MyGroupMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // The position indexes activity.groups directly, so the adapter rows must match that list
        // one-to-one and in the same order.
        bundle.putInt("groupId", activity.groups.get(position).id);
        activity.qStartActivity(GroupDetailActivity.class, bundle);
    }

}
