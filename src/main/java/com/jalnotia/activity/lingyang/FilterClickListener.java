/*
 * Forwards a view click to the filter activity's static returnFilterResult, passing in the
 * activity captured at construction.
 */
package com.jalnotia.activity.lingyang;

import android.view.View;

import com.jalnotia.listener.ViewClickListener;

final class FilterClickListener implements ViewClickListener {

    final LingYangFilterActivity activity;

    FilterClickListener(final LingYangFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onViewClick(final View view) {
        LingYangFilterActivity.returnFilterResult(this.activity);
    }
}
