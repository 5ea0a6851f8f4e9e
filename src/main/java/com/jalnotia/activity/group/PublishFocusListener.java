package com.jalnotia.activity.group;

import android.view.View;

/**
 * 编辑框获得焦点时隐藏表情面板
 */
final class PublishFocusListener implements View.OnFocusChangeListener {
    final TieziPublishActivity activity;

    PublishFocusListener(TieziPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus hides the face pager; losing focus leaves it as it is.
        if (hasFocus) {
            activity.facePager.setVisibility(View.GONE);
        }
    }
}
