package com.jalnotia.view.photohandler;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that shows a RotateBitmap fitted and centred in the view (the base matrix). A
 * bitmap set before the view is laid out is applied once it has a size (ResetBaseRunnable).
 */
public class ImageViewTouchBase extends ImageView {

    protected final Matrix baseMatrix = new Matrix();
    protected final RotateBitmap bitmapDisplayed = new RotateBitmap(null);
    private Runnable onLayoutRunnable;

    public ImageViewTouchBase(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
    }

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Runnable r = onLayoutRunnable;
        if (r != null) {
            onLayoutRunnable = null;
            r.run();
        } else if (changed && bitmapDisplayed.getBitmap() != null) {
            fitBaseMatrix();
            setImageMatrix(baseMatrix);
        }
    }

    public void setImageBitmapResetBase(Bitmap bitmap, boolean resetSupp) {
        setImageRotateBitmapResetBase(new RotateBitmap(bitmap), resetSupp);
    }

    public void setImageRotateBitmapResetBase(RotateBitmap bitmap, boolean resetSupp) {
        if (getWidth() <= 0) {
            onLayoutRunnable = new ResetBaseRunnable(this, bitmap, resetSupp);
            return;
        }
        bitmapDisplayed.setBitmap(bitmap.getBitmap());
        bitmapDisplayed.setRotation(bitmap.getRotation());
        super.setImageBitmap(bitmap.getBitmap());
        if (bitmap.getBitmap() != null) {
            fitBaseMatrix();
        } else {
            baseMatrix.reset();
        }
        setImageMatrix(baseMatrix);
    }

    /** Scales the (rotated) bitmap to fit the view, at most 3x, and centres it. */
    private void fitBaseMatrix() {
        float viewWidth = getWidth();
        float viewHeight = getHeight();
        float w = bitmapDisplayed.getRotatedWidth();
        float h = bitmapDisplayed.getRotatedHeight();
        baseMatrix.reset();
        float scale = Math.min(Math.min(viewWidth / w, viewHeight / h), 3F);
        baseMatrix.postConcat(bitmapDisplayed.getRotateMatrix());
        baseMatrix.postScale(scale, scale);
        baseMatrix.postTranslate((viewWidth - w * scale) / 2F, (viewHeight - h * scale) / 2F);
    }
}
