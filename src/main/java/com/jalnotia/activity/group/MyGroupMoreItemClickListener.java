package com.jalnotia.activity.group;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.jalnotia.response.main.MyTimeGroupsData;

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
    public final void onItemClick(AdapterView<?> arg0, View arg1, int tag, long arg3) {
        Bundle bundle = new Bundle();
        // The row position indexes activity.groups directly, so the adapter must list groups in
        // the same order.
        bundle.putInt("groupId", ((MyTimeGroupsData) activity.groups.get(tag)).id);
        activity.qStartActivity(GroupDetailActivity.class, bundle);
    }

}
