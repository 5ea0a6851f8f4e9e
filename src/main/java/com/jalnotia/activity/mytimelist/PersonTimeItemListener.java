package com.jalnotia.activity.mytimelist;

import com.handmark.pulltorefresh.library.extras.recyclerview.BaseRecyclerAdapter;

/**
 * A row of a person's timeline was tapped: its post or question opens.
 */
final class PersonTimeItemListener implements BaseRecyclerAdapter.OnRecyclerViewListener {

    final PersonTimeListActivity activity;

    PersonTimeItemListener(PersonTimeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int position) {
        PersonTimeListActivity.onTimeItemClick(activity, position);
    }
}
