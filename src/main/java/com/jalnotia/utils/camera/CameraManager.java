package com.jalnotia.utils.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;

/**
 * The camera of the QR code scanner: opens it on the preview surface, hands single preview frames
 * to a handler and knows the framing square (centred on the screen) in screen and in preview
 * coordinates.
 */
public final class CameraManager {

    private final Context context;
    private Camera camera;
    private int framingWidth;
    private int framingHeight;
    private Rect framingRect;
    private Rect framingRectInPreview;
    private Point previewSize;

    public CameraManager(Context context) {
        this.context = context;
    }

    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        Camera theCamera = Camera.open();
        if (theCamera == null) {
            throw new IOException("no camera");
        }
        try {
            theCamera.setPreviewDisplay(holder);
        } catch (IOException e) {
            theCamera.release();
            throw e;
        }
        Camera.Size size = theCamera.getParameters().getPreviewSize();
        previewSize = new Point(size.width, size.height);
        camera = theCamera;
        camera.startPreview();
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
            framingRect = null;
            framingRectInPreview = null;
        }
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    public synchronized void setFramingSize(int width, int height) {
        framingWidth = width;
        framingHeight = height;
        framingRect = null;
        framingRectInPreview = null;
    }

    /** The framing square on the screen. */
    public synchronized Rect getFramingRect() {
        if (framingRect == null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            int left = (dm.widthPixels - framingWidth) / 2;
            int top = (dm.heightPixels - framingHeight) / 2;
            framingRect = new Rect(left, top, left + framingWidth, top + framingHeight);
        }
        return framingRect;
    }

    /** The framing square in the preview frame's pixels (the preview is landscape). */
    public synchronized Rect getFramingRectInPreview() {
        if (framingRectInPreview == null) {
            Rect rect = new Rect(getFramingRect());
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            if (previewSize != null) {
                rect.left = rect.left * previewSize.y / dm.widthPixels;
                rect.right = rect.right * previewSize.y / dm.widthPixels;
                rect.top = rect.top * previewSize.x / dm.heightPixels;
                rect.bottom = rect.bottom * previewSize.x / dm.heightPixels;
            }
            framingRectInPreview = rect;
        }
        return framingRectInPreview;
    }

    /** Sends the next preview frame to handler as message what (obj data, arg1 width, arg2 height). */
    public synchronized void requestPreviewFrame(final Handler handler, final int what) {
        if (camera == null) {
            return;
        }
        camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera c) {
                if (previewSize != null) {
                    handler.obtainMessage(what, previewSize.x, previewSize.y, data).sendToTarget();
                }
            }
        });
    }

    /** The framing square's part of a preview frame, for the reader. */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        Rect rect = getFramingRectInPreview();
        int left = Math.max(0, Math.min(rect.left, width - 1));
        int top = Math.max(0, Math.min(rect.top, height - 1));
        int w = Math.max(1, Math.min(rect.width(), width - left));
        int h = Math.max(1, Math.min(rect.height(), height - top));
        return new PlanarYUVLuminanceSource(data, width, height, left, top, w, h, false);
    }
}
