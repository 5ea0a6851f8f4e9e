/*
 * Closes the gallery screen when any item is tapped; position and id are ignored, so every picture
 * behaves the same.
 */
package com.jalnotia.activity.service;

import android.view.View;
import android.widget.AdapterView;

final class StoreGalleryItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final StoreGalleryActivity activity;

    StoreGalleryItemClickListener(StoreGalleryActivity storeGalleryActivity) {
        activity = storeGalleryActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.finish();
    }
}
