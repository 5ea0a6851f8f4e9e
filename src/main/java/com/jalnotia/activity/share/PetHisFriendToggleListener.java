package com.jalnotia.activity.share;

import com.jalnotia.R;
import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.response.main.MyTimeData;

final class PetHisFriendToggleListener   implements  ItemClickListener{
    final PetHisListActivity activity;

    PetHisFriendToggleListener(PetHisListActivity activity) {
        this.activity = activity;
    }

    /**
     * When which is 1, the button gets the cancel text and background and isfriend becomes 1. Any
     * other value restores the plain look and sets 0. The list redraws either way.
     */
    @Override
    public final void onItemClick(int which) {
        if (which == 1) {
            activity.header.friend.setText(activity.getString(R.string.share_sixin_cancelwen));
            activity.header.friend.setBackgroundResource(R.drawable.quxiao_wenwen_bg);
            ((MyTimeData) activity.pageData).isfriend = 1;
            activity.listAdapter.notifyDataSetChanged();
        } else {
            activity.header.friend.setText(activity.getString(R.string.share_sixin_wen));
            activity.header.friend.setBackgroundResource(R.drawable.wenwen_bg);
            ((MyTimeData) activity.pageData).isfriend = 0;
            activity.listAdapter.notifyDataSetChanged();
        }

    }


}
