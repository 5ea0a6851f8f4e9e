package com.jalnotia.activity.onlineqa;

import com.jalnotia.callback.ItemClickListener;

/**
 * Every option runs the same handler. The chosen index is ignored.
 */
final class PublishOptionListener implements ItemClickListener {
    final OnlineQAPublishActivity activity;

    PublishOptionListener(OnlineQAPublishActivity onlineQAPublishActivity) {
        this.activity = onlineQAPublishActivity;
    }

    @Override // com.jalnotia.callback.ItemClickListener
    public final void onItemClick(int which) {
        this.activity.uploadVideoQuestion();
    }
}
