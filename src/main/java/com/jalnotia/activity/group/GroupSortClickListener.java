/*
 * Handles option taps in the group sort popup: the popup closes, and each of four option views
 * selects sort type 0 to 3 in GroupDetailActivity.
 */
package com.jalnotia.activity.group;

import android.view.View;

import com.jalnotia.R;

/**
 * 排序弹窗选项点击
 */
final class GroupSortClickListener implements View.OnClickListener {
    final GroupDetailActivity activity;

    GroupSortClickListener(GroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The popup is dismissed before the view id is checked, so it closes even for an id that
        // matches no option.
        activity.sortPopup.dismiss();
        // The order is tv_sort_dongtai 0, tv_sort_new 1, tv_sort_reply 2, tv_sort_jing 3.
        switch (v.getId()) {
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
        }
    }
}
