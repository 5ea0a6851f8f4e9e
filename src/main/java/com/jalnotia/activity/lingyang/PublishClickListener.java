/*
 * Forwards a view click to the publish activity's static publish method, passing in the activity
 * captured at construction.
 */
package com.jalnotia.activity.lingyang;

import android.view.View;

import com.jalnotia.listener.ViewClickListener;

final class PublishClickListener implements ViewClickListener {

    final LingYangPublishActivity activity;

    PublishClickListener(final LingYangPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onViewClick(final View view) {
        LingYangPublishActivity.publish(this.activity);
    }
}
