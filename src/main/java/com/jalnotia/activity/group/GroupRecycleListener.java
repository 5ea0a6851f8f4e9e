/*
 * Callback that frees the held bitmap and then reloads the group detail screen, whatever dialogId
 * it receives.
 */
package com.jalnotia.activity.group;

import com.jalnotia.callback.ItemClickListener;

/**
 * 回收图片后重新加载
 */
final class GroupRecycleListener implements ItemClickListener {
    final GroupDetailActivity activity;

    GroupRecycleListener(GroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int dialogId) {
        // Recycles only a bitmap that exists and has not already been recycled.
        if (activity.pendingBitmap != null && !activity.pendingBitmap.isRecycled()) {
            activity.pendingBitmap.recycle();
        }
        // refresh runs even when there was no bitmap to free.
        activity.refresh();
    }
}
