package com.jalnotia.activity.group;

import android.view.View;

import com.jalnotia.R;

/**
 * Shared listener of the sort popup of a group's posts: an option switches the order (dynamic,
 * newest, last reply, best) and closes the popup; a tap on the popup's background only closes it.
 */
final class SortPopupClickListener implements View.OnClickListener {

    final GroupDetailActivity activity;

    SortPopupClickListener(GroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sort_dongtai:
                GroupDetailActivity.changeSortType(activity, 0);
                break;
            case R.id.tv_sort_new:
                GroupDetailActivity.changeSortType(activity, 1);
                break;
            case R.id.tv_sort_reply:
                GroupDetailActivity.changeSortType(activity, 2);
                break;
            case R.id.tv_sort_jing:
                GroupDetailActivity.changeSortType(activity, 3);
                break;
            default:
                break;
        }
        if (activity.sortPopup != null) {
            activity.sortPopup.dismiss();
        }
    }
}
