package com.jalnotia.activity.group;

import android.view.View;

/**
 * 标签筛选按钮点击监听，标签为 -1 时显示精华帖
 */
final class GroupSortTabClickListener implements View.OnClickListener {
    final GroupDetailActivity activity;

    GroupSortTabClickListener(GroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The tab's tag must be a non-null Integer filter and its id is the selected index.
        // filterKey is reset first; filter -1 switches to best posts of every tag (tag 0, as the
        // title's sort popup asks) sorted by ctime.
        activity.tagFilter = (Integer) v.getTag();
        activity.selectedTagIndex = v.getId();
        activity.filterKey = null;
        GroupDetailActivity.updateTagViews(activity);
        if (activity.tagFilter == -1) {
            activity.tagFilter = 0;
            activity.filterKey = "best";
            activity.sortKey = "ctime";
        }
        activity.refresh();
    }
}
