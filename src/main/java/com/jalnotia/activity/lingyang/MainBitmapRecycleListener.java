/*
 * On any item click, whatever the position, recycles the main activity's photoBitmap if it is set
 * and not already recycled.
 */
package com.jalnotia.activity.lingyang;

import com.jalnotia.callback.ItemClickListener;

final class MainBitmapRecycleListener implements ItemClickListener {

    final LingYangMainActivity activity;

    MainBitmapRecycleListener(final LingYangMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(final int position) {
        if (this.activity.photoBitmap != null && !this.activity.photoBitmap.isRecycled()) {
            this.activity.photoBitmap.recycle();
        }
    }

}
