package com.jalnotia.activity.onlineqa;

import android.view.View;

/**
 * On focus this hides section 3. Losing focus does not show it again.
 */
final class PublishInputFocusListener implements View.OnFocusChangeListener {
    final OnlineQAPublishActivity activity;

    PublishInputFocusListener(OnlineQAPublishActivity onlineQAPublishActivity) {
        this.activity = onlineQAPublishActivity;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            this.activity.layoutSection3.setVisibility(View.GONE);
        }
    }
}
