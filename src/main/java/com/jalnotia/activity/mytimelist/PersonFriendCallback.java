package com.jalnotia.activity.mytimelist;

import com.jalnotia.R;
import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.response.main.MyTimeData;

/**
 * Result of the friend menu on a person's timeline: 1 means added, any other value removed. The
 * page keeps the new relation and the friend button shows it, as the header does on loading.
 */
final class PersonFriendCallback implements ItemClickListener {

    final PersonTimeListActivity activity;

    PersonFriendCallback(PersonTimeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int which) {
        boolean friend = which == 1;
        ((MyTimeData) activity.pageData).isfriend = friend ? 1 : 0;
        activity.topView.friendView.setText(activity.getString(friend ? R.string.personal_center_notice5
                : R.string.personal_center_notice4));
        activity.topView.friendView.setTextColor(activity.getResources().getColor(friend ? R.color.color_b3b3b3
                : R.color.title_bg));
    }
}
