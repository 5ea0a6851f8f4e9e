/*
 * Keeps one shared list of videos. loadItems fills it from a media store query, taking the path,
 * display name and duration of each row, newest added first.
 */
package com.jalnotia.utils.camera;

import android.database.Cursor;
import android.provider.MediaStore;

import com.jalnotia.JalnoTiaApp;

import java.util.ArrayList;

/**
 * The videos of the device's media store, newest first, for the video album.
 */
public final class CameraAlbumManager {

    private static CameraAlbumManager instance;

    public final ArrayList<ImageItem> imageItems = new ArrayList<ImageItem>();

    public static synchronized CameraAlbumManager getInstance() {
        if (instance == null) {
            instance = new CameraAlbumManager();
        }
        return instance;
    }

    /** Adds every video of the media store to imageItems. */
    public void loadItems() {
        Cursor c = JalnoTiaApp.getAppContext().getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DURATION},
                null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
        // Without a cursor the list is left as it was.
        if (c == null) {
            return;
        }
        try {
            // Items are appended, so a second call lists each video again unless imageItems is
            // cleared first.
            while (c.moveToNext()) {
                ImageItem item = new ImageItem();
                item.videoPath = c.getString(0);
                item.name = c.getString(1);
                item.duration = c.getLong(2);
                imageItems.add(item);
            }
        } finally {
            // Closed in finally so the cursor is released even if reading a row throws.
            c.close();
        }
    }
}
