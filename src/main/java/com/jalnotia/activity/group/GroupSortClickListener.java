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
        // The popup closes on any click, even from a view without one of the sort ids. Sort codes
        // follow the views: 0 tv_sort_dongtai, 1 tv_sort_new, 2 tv_sort_reply, 3 tv_sort_jing.
        activity.sortPopup.dismiss();
        switch (v.getId()) {
            case R.id.tv_sort_dongtai:
                activity.changeSort(0);
                break;
            case R.id.tv_sort_new:
                activity.changeSort(1);
                break;
            case R.id.tv_sort_reply:
                activity.changeSort(2);
                break;
            case R.id.tv_sort_jing:
                activity.changeSort(3);
                break;
        }
    }
}
