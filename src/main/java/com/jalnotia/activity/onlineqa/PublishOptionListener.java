package com.jalnotia.activity.onlineqa;

import com.jalnotia.listener.OnItemChooseListener;

/**
 * Every option runs the same handler. The chosen index i is ignored.
 */
final class PublishOptionListener implements OnItemChooseListener {
    final OnlineQAPublishActivity activity;

    PublishOptionListener(OnlineQAPublishActivity onlineQAPublishActivity) {
        this.activity = onlineQAPublishActivity;
    }

    @Override // com.jalnotia.listener.OnItemChooseListener
    public final void onItemChoose(int i) {
        OnlineQAPublishActivity.handleOptionChoice(this.activity);
    }
}
