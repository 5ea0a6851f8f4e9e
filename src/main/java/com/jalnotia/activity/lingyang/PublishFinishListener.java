/*
 * Closes the publish activity only when the reported position is 1. Every other position is
 * ignored, and the activity stays open.
 */
package com.jalnotia.activity.lingyang;

import com.jalnotia.callback.ItemClickListener;

final class PublishFinishListener implements ItemClickListener {

    final LingYangPublishActivity activity;

    PublishFinishListener(final LingYangPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(final int position) {
        switch (position) {
            case 1:
                this.activity.finish();
                break;
            default:
                break;

        }
    }
}
