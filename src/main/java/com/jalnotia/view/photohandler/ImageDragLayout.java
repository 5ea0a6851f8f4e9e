package com.jalnotia.view.photohandler;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The layer over the photo being edited that holds its stickers (MyImageView), each covering the
 * whole layer and placed by its own matrix.
 */
public class ImageDragLayout extends FrameLayout {

    public ImageDragLayout(Context context) {
        super(context);
    }

    public ImageDragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Adds a sticker centred at (x, y); a bitmap that did not load adds nothing. */
    public void addSticker(Context context, Bitmap bitmap, int x, int y, int stickerId, String stickerName) {
        if (bitmap == null) {
            return;
        }
        addView(new MyImageView(context, bitmap, x, y, stickerId, stickerName),
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
