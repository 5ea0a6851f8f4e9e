/*
 * Crops an image given as a "uri" in the bundle and writes the result back to that same uri.
 * onCreate reads the EXIF orientation; a rotated image is loaded, turned upright and saved back as
 * JPEG before use, and any other image is loaded as is, both through ImageUtils with 1024 by 1024
 * bounds. If a bitmap exists, a posted task places a centered crop window with a 1:1 aspect, or
 * 320:125 when "isCover" is set. saveCroppedImage copies the window's pixels into a new bitmap,
 * overwrites the file, and returns RESULT_OK with the uri.
 */
package com.jalnotia.activity.photohandler;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.response.Data;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.common.ImageUtils;
import com.jalnotia.view.photohandler.CropImageView;
import com.jalnotia.view.photohandler.CropOverlay;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URISyntaxException;

/**
 * 截取指定比例图片的activiy 头像截取
 */
public class CropImageActivity extends BaseActivity implements Handler.Callback {

    /**
     * Messages sent to this handler reach handleMessage, which returns false; here it is used only
     * to post cropInitTask.
     */
    protected Handler handler = new Handler(this);
    Bitmap bitmap;
    Matrix matrix;
    CropImageView cropView;
    int aspectX;
    int aspectY;
    boolean cropCircle;
    CropOverlay cropWindow;
    /**
     * Posted in onCreate and removed in onDestroy, so it cannot run against a recycled bitmap
     * after the activity is gone.
     */
    Runnable cropInitTask = new CropImageRefreshTask(this);
    private Uri imageUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cropimage);
        setTitleBar(getString(R.string.photo_handle_crop), getString(R.string.chooseiconname_title3), new CropImageClickListener(this));
        // finish() does not leave onCreate, so the code below still runs; with a null uri the try
        // block throws and the catch calls finish() again.
        if (myBundle != null) {
            imageUri = myBundle.getParcelable("uri");
            if (imageUri == null) {
                finish();
            }
        } else {
            finish();
        }
        try {
            File imageFile = new File(imageUri.getPath());
            ExifInterface exif = new ExifInterface(imageFile.getAbsolutePath());
            // A missing orientation tag gives -1, which matches no case and leaves rotate at 0.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
            int rotate = 0;
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
            }
            // For example, ORIENTATION_ROTATE_90 gives rotate 90, and the rotated bitmap replaces
            // the file at imageUri as quality-100 JPEG, so both the crop and the returned uri see
            // the upright image.
            if (rotate == 90 || rotate == 180 || rotate == 270) {
                Bitmap loadbitmap = ImageUtils.loadBitmap(CropImageActivity.this, imageUri.toString(), 1024, 1024);
                if (loadbitmap != null) {
                    bitmap = ImageUtils.rotateBitmap(loadbitmap, rotate);
                    try (OutputStream out = getContentResolver().openOutputStream(imageUri)) {
                        bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 100, out);
                    }
                } else {
                    finish();
                }
            } else {
                bitmap = ImageUtils.loadBitmap(CropImageActivity.this, imageUri.toString(), 1024, 1024);
                if (bitmap == null) {
                    finish();
                }
            }
        } catch (OutOfMemoryError | IOException | URISyntaxException | NullPointerException e) {
            finish();
        } catch (Exception e) {
            finish();
        }
        cropView = (CropImageView) findViewById(R.id.image);
        aspectX = 1;
        aspectY = 1;
        cropCircle = false;
        if (myBundle != null && myBundle.getBoolean("isCover", false)) {
            aspectX = 320;
            aspectY = 125;
        }

        if (bitmap != null) {
            // Posting defers the crop setup to a later pass of the main thread's message queue,
            // after onCreate has returned.
            handler.post(cropInitTask);
        }
    }

    /**
     * 按宽高比在图片中央放置截取框
     */
    void initCropWindow() {
        CropOverlay overlay = new CropOverlay(cropView);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Rect imageRect = new Rect(0, 0, width, height);
        // Worked example: for a 1000x800 bitmap, cropSize is 480; with 320:125 the height is
        // 125*480/320 = 187 and the width 480, giving left 260 and top 306; with 1:1 the window is
        // 480x480 at left 260 and top 160.
        int cropSize = Math.min(width, height) * 3 / 5;
        int cropHeight;
        int cropWidth;
        // A zero aspect component gives a square window and passes false as the last argument of
        // initialize.
        if (aspectX != 0 && aspectY != 0) {
            if (aspectX > aspectY) {
                cropHeight = aspectY * cropSize / aspectX;
                cropWidth = cropSize;
            } else {
                cropWidth = aspectX * cropSize / aspectY;
                cropHeight = cropSize;
            }
        } else {
            cropHeight = cropSize;
            cropWidth = cropSize;
        }
        int left = (width - cropWidth) / 2;
        int top = (height - cropHeight) / 2;
        RectF cropRect = new RectF(left, top, cropWidth + left, cropHeight + top);
        overlay.initialize(matrix, imageRect, cropRect, cropCircle, aspectX != 0 && aspectY != 0);
        cropView.setHighLightView(overlay);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(cropInitTask);
        // The bitmap is recycled only if loading succeeded; setting it to null keeps later code
        // from touching recycled pixels.
        if (bitmap != null) {
            // 释放内存
            bitmap.recycle();
            bitmap = null;
        }
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 剪切图片
     */
    protected final void saveCroppedImage() {
        // 得到cropWindow窗口内的Bitmap
        Rect rc = cropWindow.getCropRect();
        // The crop rect is used as the source region of bitmap, so it is taken in bitmap pixel
        // coordinates, and the output has exactly its width and height.
        int w = rc.width();
        int h = rc.height();
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(b);
        Rect src = new Rect(0, 0, w, h);
        canvas.drawBitmap(bitmap, rc, src, null);
        try {
            boolean success;
            // The original file at imageUri is overwritten, so the caller receives the same uri
            // now holding the cropped image.
            try (OutputStream out = getContentResolver().openOutputStream(imageUri)) {
                success = b.compress(android.graphics.Bitmap.CompressFormat.JPEG, 100, out);
            }
            // The temporary bitmap is recycled once compression has finished, whatever the result.
            b.recycle();
            if (!success) {
                showToast("错误");
            } else {
                Bundle bundle = new Bundle();
                bundle.putParcelable("uri", imageUri);
                // The uri goes back to the caller as the activity result with RESULT_OK.
                qBackForResult(Activity.RESULT_OK, bundle);
            }
        } catch (IOException e) {
            showToast("错误");
        }
    }

    @Override
    protected void onMsgResponse(ServiceMap serviceMap, Data data) {
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

}
