/*
 * Loads the photo named by the "uri" extra, shows it in a crop view with a centred crop box, and
 * writes the chosen region back to that same Uri as a JPEG before returning the Uri to the caller.
 * The box's ratio comes from aspectX and aspectY, which onCreate seeds and the two tabs reset
 * through resetAspect. A ratio change or a resume does not rebuild anything at once:
 * postDelayedUpdate queues updateTask on the activity's handler 200 ms later. onDestroy removes
 * any pending task before recycling the bitmap.
 */
package com.jalnotia.activity.photohandler;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.response.Data;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.common.ImageUtils;
import com.jalnotia.utils.common.MiscUtils;
import com.jalnotia.view.photohandler.CropImageView;
import com.jalnotia.view.photohandler.CropOverlay;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URISyntaxException;

/**
 * 图片裁剪界面
 */
public class PhotoHandleCropActivity extends BaseActivity implements Handler.Callback {

    Bitmap bitmap;

    /**
     * The "next" button takes its crop rectangle from this overlay.
     */
    CropOverlay highLightView;

    CropImageView cropImageView;

    /**
     * Passed unchanged into every overlay built by showDefaultCropArea.
     */
    Matrix cropMatrix;

    private Uri photoUri;

    private View nextButton;

    private TextView leftTab;

    private TextView rightTab;

    protected Handler handler = new Handler(this);

    /**
     * 0 selects the left (square) tab and 1 the right (target-size) tab; onClick changes it and
     * resetAspect reads it.
     */
    private int tabIndex = 0;

    /**
     * Ratio for the right tab, read from the "width" and "height" extras with 1 as the default, so
     * a missing pair gives 1:1 there as well.
     */
    private int targetWidth;
    private int targetHeight;

    /**
     * Crop ratio as width:height. A zero on either side makes showDefaultCropArea fall back to a
     * square of the shorter bitmap side and leave the box's ratio free.
     */
    int aspectX, aspectY;

    /**
     * Set to false in onCreate and passed into each overlay.
     */
    boolean isCircle;

    private void postDelayedUpdate() {
        // Each call queues another run and pending runs are not merged, so two quick tab switches
        // run the task twice.
        handler.postDelayed(updateTask, 200);
    }

    /**
     * Built once per activity with a reference back to it, so onDestroy can remove this same
     * instance from the handler.
     */
    Runnable updateTask = new PhotoCropRefreshTask(this);

    /**
     * 按当前比例在图片中央生成裁剪框并显示
     */
    void showDefaultCropArea() {
        // Builds a new overlay centred on the bitmap. Equal aspect values give a square of the
        // shorter side, so 800x600 gives a 600x600 box at (100, 0). Unequal values start the box as
        // the full image only where the bitmap has their ratio; others such as 320:125 give 600x234.
        CropOverlay overlay = new CropOverlay(cropImageView);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Rect imageRect = new Rect(0, 0, width, height);
        int cropHeight;
        int cropWidth;
        if (aspectX == aspectY || aspectX * height != aspectY * width) {
            int min = Math.min(width, height);
            // A zero ratio side reaches this branch (0:5, for example, never equals the bitmap's
            // ratio), and the square fallback below avoids dividing by zero.
            if (aspectX != 0 && aspectY != 0) {
                if (aspectX > aspectY) {
                    cropHeight = aspectY * min / aspectX;
                    cropWidth = min;
                } else {
                    cropWidth = aspectX * min / aspectY;
                    cropHeight = min;
                }
            } else {
                cropHeight = min;
                cropWidth = min;
            }
        } else {
            cropHeight = height;
            cropWidth = width;
        }
        // Centres the box. An odd leftover truncates, so an 801-wide bitmap with a 600-wide box
        // starts at left 100 and leaves 101 pixels on the right.
        int left = (width - cropWidth) / 2;
        int top = (height - cropHeight) / 2;
        RectF cropRect = new RectF(left, top, cropWidth + left, cropHeight + top);
        // The final flag asks the overlay to keep a fixed ratio only when both sides are non-zero.
        overlay.initialize(cropMatrix, imageRect, cropRect, isCircle, aspectX != 0 && aspectY != 0);
        cropImageView.setHighLightView(overlay);
    }

    private void resetAspect() {
        // The left tab always means 1:1, so a 320:125 cover ratio set in onCreate is not restored
        // by coming back to this tab.
        if (tabIndex == 0) {
            aspectX = 1;
            aspectY = 1;
            if (bitmap != null) {
                postDelayedUpdate();
            }
        } else {
            aspectX = targetWidth;
            aspectY = targetHeight;
            // Without a loaded bitmap there is nothing to crop, so no refresh is queued.
            if (bitmap != null) {
                postDelayedUpdate();
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returning false leaves any message to the Handler's own handling; posted Runnables such
        // as updateTask bypass this callback entirely.
        return false;
    }

    @Override
    protected void onMsgResponse(ServiceMap url, Data obj) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_handle_crop_image);
        nextButton = findViewById(R.id.tv_next);
        leftTab = (TextView) findViewById(R.id.tv_left);
        rightTab = (TextView) findViewById(R.id.tv_right);
        // myBundle comes from BaseActivity. With no bundle or no Uri there is nothing to crop or
        // write back to, so the activity closes before touching any view.
        if (myBundle != null) {
            photoUri = myBundle.getParcelable("uri");
            if (photoUri == null) {
                finish();
                return;
            }
        } else {
            finish();
            return;
        }
        try {
            // Decoded with both sides bounded by 800 dp. If loading throws, the activity finishes,
            // and with bitmap still null onResume skips the refresh.
            bitmap = ImageUtils.loadBitmap(this, photoUri.toString(), (int) MiscUtils.dpToPx(800), (int) MiscUtils.dpToPx(800));
            if (bitmap == null) {
                finish();
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            finish();
        } catch (IOException e) {
            e.printStackTrace();
            finish();
        } catch (URISyntaxException e) {
            e.printStackTrace();
            finish();
        }
        cropImageView = (CropImageView) findViewById(R.id.image);
        nextButton.setOnClickListener(this);
        leftTab.setOnClickListener(this);
        rightTab.setOnClickListener(this);
        // The starting ratio is square; an "isCover" extra switches it to 320:125 while the tab
        // index stays 0.
        aspectX = 1;
        aspectY = 1;
        isCircle = false;
        if (myBundle != null) {
            boolean isCover = myBundle.getBoolean("isCover", false);
            targetWidth = myBundle.getInt("width", 1);
            targetHeight = myBundle.getInt("height", 1);
            if (isCover) {
                aspectX = 320;
                aspectY = 125;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (bitmap != null) {
            postDelayedUpdate();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_next:
                // The rectangle is the source region of the bitmap, so it is in bitmap pixels, and
                // a 600x234 box yields a 600x234 output.
                Rect crop = highLightView.getCropRect();
                int cWidth = crop.width();
                int cHeight = crop.height();
                // RGB_565 has no alpha channel, which suits the JPEG written below.
                Bitmap cropped = Bitmap.createBitmap(cWidth, cHeight, Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(cropped);
                Rect dsrt = new Rect(0, 0, cWidth, cHeight);
                canvas.drawBitmap(bitmap, crop, dsrt, null);
                try {
                    // Opens the same Uri the photo came from, so the crop replaces the original
                    // content there.
                    OutputStream out = getContentResolver().openOutputStream(photoUri);
                    boolean isSuc;
                    try {
                        isSuc = cropped.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    } finally {
                        // Closing in finally releases the stream even when compress throws.
                        out.close();
                    }
                    cropped.recycle();
                    // A successful write returns RESULT_OK with the Uri; a false from compress
                    // only shows a toast and keeps the activity open.
                    if (isSuc) {
                        Bundle newBundle = new Bundle();
                        newBundle.putParcelable("uri", photoUri);
                        qBackForResult(RESULT_OK, newBundle);
                        break;
                    } else {
                        showToast("错误");
                        break;
                    }
                } catch (IOException e) {
                    showToast("错误");
                }
                // Only an IOException from opening, writing or closing gets here, after its toast;
                // the caller then receives the Uri with result code 1111 instead of RESULT_OK.
                Bundle newBundle = new Bundle();
                newBundle.putParcelable("uri", photoUri);
                qBackForResult(1111, newBundle);
                break;
            case R.id.tv_left:
                // Tapping the tab that is already active does nothing. A switch swaps the text
                // colours and backgrounds of both tabs before the ratio is reset.
                if (tabIndex != 0) {
                    tabIndex = 0;
                    leftTab.setTextColor(getResources().getColor(R.color.share_around_filter));
                    rightTab.setTextColor(getResources().getColor(R.color.edittext_hint_color));
                    leftTab.setBackgroundResource(R.drawable.crop_left_click);
                    rightTab.setBackgroundResource(R.drawable.crop_right_unclick);
                    resetAspect();
                }
                break;
            case R.id.tv_right:
                if (tabIndex != 1) {
                    tabIndex = 1;
                    leftTab.setTextColor(getResources().getColor(R.color.edittext_hint_color));
                    rightTab.setTextColor(getResources().getColor(R.color.share_around_filter));
                    leftTab.setBackgroundResource(R.drawable.crop_left_unclick);
                    rightTab.setBackgroundResource(R.drawable.crop_right_click);
                    resetAspect();
                }
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending task first keeps it from running after the bitmap below is
        // recycled.
        handler.removeCallbacks(updateTask);
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }
}
