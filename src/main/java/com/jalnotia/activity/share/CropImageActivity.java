/*
 * Crops the image at the "uri" in myBundle and writes the result back to the same uri as a JPEG.
 * onCreate loads the bitmap. If the EXIF orientation says 90, 180 or 270 degrees, it first rotates
 * the bitmap and overwrites the file with it. It then picks the aspect ratio and posts
 * showCropRunnable. showHighLight places the initial crop box. saveCroppedImage copies the crop
 * rectangle out of the source bitmap, saves it over the uri and returns the uri with RESULT_OK.
 * onDestroy removes the pending runnable and recycles the source bitmap.
 */
package com.jalnotia.activity.share;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.controls.CropImageView;
import com.jalnotia.controls.HighLightView;
import com.jalnotia.response.Data;
import com.jalnotia.utils.ActivityLauncher;
import com.jalnotia.utils.ImageUtils;
import com.jalnotia.utils.business.ServiceMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URISyntaxException;

public class CropImageActivity extends BaseActivity {
    CropImageView cropView;

    HighLightView highLightView;

    Matrix cropMatrix;

    Bitmap sourceBitmap;

    private Uri imageUri;

    /**
     * aspectX and aspectY set the crop box's ratio: 1:1 by default, or 320:125 when isCover is
     * true.
     */
    int aspectX;

    int aspectY;

    boolean cropCircle;

    Runnable showCropRunnable = new ShowCropRunnable(this);

    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cropimage);
        setTitleBar(
                getResources().getString(
                        R.string.photo_handle_crop),
                R.drawable.photo_handle_top1, new SaveCropListener(this));
        if (myBundle != null) {
            imageUri = myBundle.getParcelable("uri");
            // finish does not stop onCreate, so the code below still runs. A null imageUri then
            // throws NullPointerException inside the try, and that catch calls finish again.
            if (imageUri == null) finish();
        } else {
            finish();
        }
        try {
            File f = new File(imageUri.getPath());
            ExifInterface exif = new ExifInterface(f.getAbsolutePath());
            // A missing orientation tag gives -1, which matches no case, so rotate stays 0 and the
            // bitmap is loaded as it is.
            int orientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    -1);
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
            if (rotate == 90 || rotate == 180 || rotate == 270) {
                Bitmap src = ImageUtils.loadBitmap(this, imageUri.toString());
                if (src != null) {
                    sourceBitmap = ImageUtils.rotate(src, rotate);
                    // The rotated image is written back at quality 100, so the file matches the
                    // upright bitmap that the crop coordinates refer to.
                    OutputStream out = getContentResolver().openOutputStream(imageUri);
                    try {
                        sourceBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    } finally {
                        // The stream is closed in finally even if compress throws; that exception
                        // then reaches the catches below.
                        out.close();
                    }
                } else {
                    finish();
                }
            } else {
                sourceBitmap = ImageUtils.loadBitmap(this, imageUri.toString());
                if (sourceBitmap == null) {
                    finish();
                }
            }
        } catch (OutOfMemoryError e) {
            finish();
        } catch (FileNotFoundException e) {
            finish();
        } catch (IOException e) {
            finish();
        } catch (NullPointerException e) {
            finish();
        } catch (Exception e) {
            finish();
        }
        cropView = (CropImageView) findViewById(R.id.image);
        aspectX = 1;
        aspectY = 1;
        cropCircle = false;
        if (myBundle != null) {
            if (myBundle.getBoolean("isCover", false)) {
                aspectX = 320;
                aspectY = 125;
            }
        }
        // Posting rather than calling directly delays the runnable until after onCreate returns,
        // on the main thread.
        if (sourceBitmap != null)
            handler.post(showCropRunnable);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the callback stops a still-pending runnable from running after the bitmap below
        // is recycled.
        handler.removeCallbacks(showCropRunnable);
        if (sourceBitmap != null) {
            sourceBitmap.recycle();
            sourceBitmap = null;
        }
    }

    // 按 aspectX:aspectY 在图片中央放一个占短边 3/5 的初始裁剪框
    static void showHighLight(CropImageActivity activity) {
        // Works in source-bitmap pixels, so imageRect covers the whole bitmap.
        HighLightView view = new HighLightView(activity.cropView);
        int width = activity.sourceBitmap.getWidth();
        int height = activity.sourceBitmap.getHeight();
        Rect imageRect = new Rect(0, 0, width, height);
        // Example: a 1000x800 image with cover aspect 320:125 gives cropSize 800*3/5 = 480. Since
        // aspectX > aspectY, cropHeight = 125*480/320 = 187 (integer division) and cropWidth =
        // 480. That centres the box at left (1000-480)/2 = 260 and top (800-187)/2 = 306.
        int cropSize = Math.min(width, height) * 3 / 5;
        int cropHeight;
        int cropWidth;
        // If either ratio value is 0, the box is square and the last argument to setup is false.
        if (activity.aspectX != 0 && activity.aspectY != 0) {
            if (activity.aspectX > activity.aspectY) {
                cropHeight = activity.aspectY * cropSize / activity.aspectX;
                cropWidth = cropSize;
            } else {
                cropWidth = activity.aspectX * cropSize / activity.aspectY;
                cropHeight = cropSize;
            }
        } else {
            cropHeight = cropSize;
            cropWidth = cropSize;
        }
        int left = (width - cropWidth) / 2;
        int top = (height - cropHeight) / 2;
        // RectF takes left, top, right, bottom, so right and bottom are offsets plus sizes.
        RectF cropRect = new RectF(left, top, cropWidth + left, cropHeight + top);
        view.setup(activity.cropMatrix, imageRect, cropRect, activity.cropCircle,
                activity.aspectX != 0 && activity.aspectY != 0);
        activity.cropView.setHighLightView(view);
    }

    protected final void saveCroppedImage() {
        Rect r = highLightView.getCropRect();
        int width = r.width();
        int height = r.height();

        // The output has exactly the crop rectangle's pixel size, because dstRect matches it and
        // nothing is scaled. RGB_565 keeps no alpha channel.
        Bitmap croppedImage = Bitmap.createBitmap(width, height,
                Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(croppedImage);
        Rect dstRect = new Rect(0, 0, width, height);
        canvas.drawBitmap(sourceBitmap, r, dstRect, null);
        boolean result = false;
        try {
            OutputStream out = getContentResolver().openOutputStream(imageUri);
            try {
                result = croppedImage.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } finally {
                // The stream is closed in finally whether or not compress succeeds.
                out.close();
            }
            croppedImage.recycle();
            // compress returning false means the JPEG was not written, so a toast is shown and no
            // result is returned.
            if (result == false) {
                showToast("错误");
            } else {
                Bundle bundle = new Bundle();
                bundle.putParcelable("uri", imageUri);
                // The same uri is returned to the caller; its file now holds the cropped JPEG.
                ActivityLauncher.returnResult(this, RESULT_OK, bundle);

            }
        } catch (IOException e) {
            showToast("错误");
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onMsgResponse(ServiceMap serviceMap, Data data) {
    }

}
