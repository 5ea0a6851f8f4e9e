/*
 * Finishes the gallery activity on any touch event.
 */
package com.jalnotia.activity.service;

import android.view.MotionEvent;
import android.view.View;

final class StoreGalleryTouchListener implements View.OnTouchListener {
    final StoreGalleryActivity activity;

    StoreGalleryTouchListener(StoreGalleryActivity storeGalleryActivity) {
        activity = storeGalleryActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        activity.finish();
        // Returning false leaves the event unconsumed, so the view's own handling still runs.
        return false;
    }
}
