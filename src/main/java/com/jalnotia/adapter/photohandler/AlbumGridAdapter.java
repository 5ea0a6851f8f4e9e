/*
 * Feeds a grid of videos where each cell shows a thumbnail made from the video file, and a tap
 * reports the cell's view, item and position to the AlbumSelectListener. getView reuses cells,
 * tags the image view with the video path, clears it, and asks the ThumbnailLoader for the
 * thumbnail. The loader answers from its map when it can; otherwise a single background thread
 * builds the thumbnail and posts it back to the main thread. There, the result is cached and is
 * shown only if the view's tag still names that path. release stops the worker and empties the
 * cache, and load should not run after it, since the executor no longer takes tasks.
 */
package com.jalnotia.adapter.photohandler;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.view.LayoutInflater;

import com.jalnotia.R;
import com.jalnotia.activity.photohandler.AlbumSelectListener;
import com.jalnotia.utils.camera.ImageItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Grid of the video album, four cells per row, each showing the video's thumbnail; a tap goes to
 * the AlbumSelectListener.
 */
public final class AlbumGridAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<ImageItem> items;
    private final int itemWidth;
    private AlbumSelectListener<ImageItem> selectListener;
    public final ThumbnailLoader imageLoader = new ThumbnailLoader();

    public AlbumGridAdapter(Context context, ArrayList<ImageItem> items, int screenWidth) {
        this.context = context;
        this.items = items;
        // A quarter of the screen width, used as each cell's height; e.g. a 1080 px screen gives
        // 270 px cells.
        this.itemWidth = screenWidth / 4;
    }

    public void setOnSelectListener(AlbumSelectListener<ImageItem> listener) {
        selectListener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ImageItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.album_item, parent, false);
            // The grid is the parent, so its own params type is used; the height is fixed to
            // itemWidth while the width fills the column.
            convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, itemWidth));
        }
        final ImageView image = (ImageView) convertView.findViewById(R.id.iv_content);
        // The choice marker from the shared layout is always hidden in this grid.
        convertView.findViewById(R.id.iv_choice).setVisibility(View.GONE);
        final ImageItem item = items.get(position);
        // The tag is set before loading starts, because the loader compares it with the path when
        // the thumbnail arrives; a cell reused for another video then ignores the stale result.
        image.setTag(item.videoPath);
        // Clears the previous video's thumbnail so a reused cell shows nothing until its own one
        // is ready.
        image.setImageBitmap(null);
        imageLoader.load(item.videoPath, image);
        // Replaced on every bind so the captured item and position match what the cell now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectListener != null) {
                    selectListener.select(image, item, position);
                }
            }
        });
        return convertView;
    }

    /** Makes video thumbnails off the UI thread and keeps them until release(). */
    public static final class ThumbnailLoader {
        /**
         * Read in load and written in the posted runnable, both on the main thread here, so the
         * map needs no locking.
         */
        private final HashMap<String, Bitmap> cache = new HashMap<String, Bitmap>();
        /**
         * One thread, so thumbnails are made one at a time in the order they were asked for.
         */
        private final ExecutorService worker = Executors.newSingleThreadExecutor();
        private final Handler main = new Handler(Looper.getMainLooper());

        void load(final String path, final ImageView view) {
            if (path == null) {
                return;
            }
            // A hit sets the bitmap at once without touching the worker; failed thumbnails are
            // never stored, so they are tried again on the next bind.
            Bitmap cached = cache.get(path);
            if (cached != null) {
                view.setImageBitmap(cached);
                return;
            }
            worker.execute(new Runnable() {
                @Override
                public void run() {
                    // Runs on the worker thread and may return null, e.g. for a file that cannot
                    // be decoded.
                    final Bitmap b = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MINI_KIND);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (b != null) {
                                cache.put(path, b);
                                // The view may have been reused for another video while this
                                // thumbnail was made; only a matching tag gets the bitmap, though
                                // the cache keeps it either way.
                                if (path.equals(view.getTag())) {
                                    view.setImageBitmap(b);
                                }
                            }
                        }
                    });
                }
            });
        }

        public void release() {
            // shutdownNow drops queued thumbnails and interrupts the one in progress.
            worker.shutdownNow();
            cache.clear();
        }
    }
}
