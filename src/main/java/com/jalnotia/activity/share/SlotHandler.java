package com.jalnotia.activity.share;

import android.os.Handler;
import android.os.Message;
import android.widget.Gallery;

/**
 * A slot message turns its tile's gallery on to the next picture, then the next slot is sent.
 * Slot 11 begins a cycle, which puts all the other codes back in line.
 */
final class SlotHandler extends Handler {
    final ShareSquareActivity activity;

    SlotHandler(ShareSquareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        Gallery gallery = galleryFor(msg.what);
        if (gallery == null) {
            return;
        }
        if (gallery.getCount() > 1) {
            gallery.setSelection((gallery.getSelectedItemPosition() + 1) % gallery.getCount(), true);
        }
        if (msg.what == 11) {
            ShareSquareActivity.refillPendingSlots(activity);
        }
        ShareSquareActivity.scheduleNextSlot(activity);
    }

    private Gallery galleryFor(int code) {
        switch (code) {
            case 11: return activity.galleryBig11;
            case 12: return activity.gallerySmall12;
            case 13: return activity.gallerySmall13;
            case 21: return activity.gallerySmall21;
            case 22: return activity.gallerySmall22;
            case 23: return activity.galleryBig23;
            case 31: return activity.gallerySmall31;
            case 32: return activity.gallerySmall32;
            case 33: return activity.gallerySmall33;
            case 41: return activity.gallerySmall41;
            case 42: return activity.gallerySmall42;
            case 43: return activity.gallerySmall43;
            default: return null;
        }
    }
}
