package com.jalnotia.view.photohandler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The image of the crop screens with its crop frame (CropOverlay) on top: a touch inside the frame
 * moves it, a touch on an edge resizes it. The frame follows the image matrix.
 */
public class CropImageView extends ImageViewTouchBase {

    public CropOverlay highLightView;
    private int motionEdge;
    private float lastX, lastY;

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHighLightView(CropOverlay overlay) {
        highLightView = overlay;
        syncOverlay();
        invalidate();
    }

    @Override
    public void setImageMatrix(Matrix matrix) {
        super.setImageMatrix(matrix);
        syncOverlay();
    }

    private void syncOverlay() {
        if (highLightView != null && highLightView.cropRect != null) {
            highLightView.imageMatrix.set(getImageMatrix());
            highLightView.updateDisplayRect();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (highLightView != null && highLightView.cropRect != null) {
            highLightView.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (highLightView == null || highLightView.cropRect == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                motionEdge = highLightView.getDirection(event.getX(), event.getY());
                lastX = event.getX();
                lastY = event.getY();
                highLightView.setMode(motionEdge == CropOverlay.MOVE ? CropOverlay.CropMode.Move : CropOverlay.CropMode.Grow);
                break;
            case MotionEvent.ACTION_MOVE:
                highLightView.moveHandle(motionEdge, event.getX() - lastX, event.getY() - lastY);
                lastX = event.getX();
                lastY = event.getY();
                break;
            default:
                highLightView.setMode(CropOverlay.CropMode.None);
                break;
        }
        return true;
    }
}
