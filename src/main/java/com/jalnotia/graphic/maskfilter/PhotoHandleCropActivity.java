/*
 * Loads the image named by the "uri" extra and shows it in a CropImageView with a CropOverlay
 * whose starting rectangle follows aspectX:aspectY. The sure button draws the chosen region into a
 * new bitmap, writes it as JPEG over the same uri and returns that uri. Two tabs switch between a
 * square ratio and the width:height ratio the caller passed, and the isCover extra starts at
 * 320:125. The overlay is built in updateRunnable, posted to a handler, so the sure button depends
 * on that runnable having already run.
 */
package com.jalnotia.graphic.maskfilter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.view.photohandler.CropImageView;
import com.jalnotia.view.photohandler.CropOverlay;
import com.jalnotia.utils.ActivityLauncher;
import com.jalnotia.utils.ImageUtils;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * @brief 裁剪功能
 * 
 */
public class PhotoHandleCropActivity extends BaseActivity {

	Bitmap sourceBitmap;
	
	CropImageView cropImageView;
	/** 裁剪区域 **/
	CropOverlay highLightView;
	
	/** 图形变换矩阵 ***/
	Matrix imageMatrix;
	/** 宽、高比例 **/
	int aspectX, aspectY;
	/** 是否可裁剪为圆 **/
	boolean circleMode;
	private int cropHeight;
	private int cropWidth;
	
	/** 起始其它页面传过来的图像uri **/
	private Uri imageUri;
	private View backButton;
	private View sureButton;
	private View leftTab;
	private View rightTab;
	private int cropMode = 0;
	private final android.os.Handler handler = new android.os.Handler();
	
	/**
	 * Posting defers overlay setup until after onCreate or the tab click has returned, and each
	 * run builds a fresh overlay.
	 */
	private void scheduleUpdate() {
		handler.post(updateRunnable);
	}

	/**
	 * Runnable posted to the handler that sets up the crop highlight
	 */
	Runnable updateRunnable = new Runnable() {
		public void run() {
			// show the picture, then create the highlight that the sure button reads
			cropImageView.setImageBitmapResetBase(sourceBitmap, true);
			imageMatrix = cropImageView.getImageMatrix();
			highLightView = new CropOverlay(cropImageView);
			int width = sourceBitmap.getWidth();
			int height = sourceBitmap.getHeight();
			Rect imageRect = new Rect(0, 0, width, height);

			// Default to a centered square of the shorter side, or the whole image
			int cropWidth = Math.min(width, height);
			int cropHeight = cropWidth;
			// For the 320:125 cover ratio on a 1000 by 800 image, cropWidth stays 800 and
			// cropHeight becomes 125 * 800 / 320 = 312 after integer division, so the rectangle
			// starts at (100, 244).
			if (aspectX != 0 && aspectY != 0) {
				if (aspectX > aspectY) {
					cropHeight = aspectY * cropWidth / aspectX;
				} else {
					cropWidth = aspectX * cropHeight / aspectY;
				}
			}
			// Where the picture itself has the non-square ratio, as on the original-ratio tab, the
			// full image replaces the size computed above; any other ratio, such as 320:125, keeps it.
			if (aspectX != aspectY && aspectX * height == aspectY * width) {
				cropHeight = height;
				cropWidth = width;
			}
			int x = (width - cropWidth) / 2;
			int y = (height - cropHeight) / 2;

			RectF cropRect = new RectF(x, y, x + cropWidth, y + cropHeight);
			highLightView.initialize(imageMatrix, imageRect, cropRect, circleMode, aspectX != 0 && aspectY != 0);
			cropImageView.setHighLightView(highLightView);
		}
	};

	/**
	 * Mode 0 fixes 1:1, and mode 1 uses the caller's width and height fields, not the runnable's
	 * locals of the same names. Those fields default to 1 each, which also gives a square. Nothing
	 * is rebuilt until a bitmap is loaded.
	 */
	private void applyCropRatio() {
		if (cropMode == 0) {
			aspectX = 1;
			aspectY = 1;
			if (sourceBitmap != null) {
				scheduleUpdate();
			}
		} else {
			aspectX = cropWidth;
			aspectY =  cropHeight;
			if (sourceBitmap != null) {
				scheduleUpdate();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.photo_handle_crop_image);
		
		backButton = findViewById(R.id.iv_back);
		sureButton = findViewById(R.id.iv_sure);
		leftTab = findViewById(R.id.tv_left);
		rightTab = findViewById(R.id.tv_right);

		if (extras != null) {
			imageUri = extras.getParcelable("uri");
			if(null == imageUri){
				finish();
				return;
			}
		} else {
			finish();
			return;
		}

		try{
			sourceBitmap = ImageUtils.loadBitmap(PhotoHandleCropActivity.this,imageUri.toString());
			// finish only schedules the close, so onCreate goes on with a null bitmap, and the
			// check before scheduleUpdate keeps the runnable from using it.
			if(null == sourceBitmap){
				finish();
			}
		} catch (OutOfMemoryError ex){
			ex.printStackTrace();
			finish();
		} catch (IOException e) {
			e.printStackTrace();
			finish();
		}

		cropImageView = (CropImageView) findViewById(R.id.image);
		
		sureButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		leftTab.setOnClickListener(this);
		rightTab.setOnClickListener(this);

		// The start is square, or 320:125 when isCover is set, and in both cases cropMode stays 0.
		aspectX = 1;
		aspectY = 1;

		circleMode = false;
		if (extras != null) {
			boolean isCover = extras.getBoolean("isCover", false);
			cropWidth = extras.getInt("width", 1);
			cropHeight = extras.getInt("height", 1);
			if (isCover) {
				aspectX =  320;
				aspectY =  125;
			}
		}
		if (sourceBitmap != null) {
			scheduleUpdate();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removing the pending runnable keeps it from running against the bitmap recycled below.
		handler.removeCallbacks(updateRunnable);
		if (sourceBitmap != null) {
			sourceBitmap.recycle();
			sourceBitmap = null;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.iv_sure: {
			// Copies the selected rectangle of the source one to one into an RGB_565 bitmap, which
			// has no alpha, then encodes it over the file at the uri.
			Rect r = highLightView.getCropRect();
			int width = r.width();
			int height = r.height();
			Bitmap croppedImage = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
			Canvas canvas = new Canvas(croppedImage);
			Rect dstRect = new Rect(0, 0, width, height);
			canvas.drawBitmap(sourceBitmap, r, dstRect, null);
			try {
				boolean comp = croppedImage.compress(Bitmap.CompressFormat.JPEG, 100, this.getContentResolver().openOutputStream(imageUri));
				croppedImage.recycle();
				croppedImage = null;

				// On success the uri goes back with RESULT_OK, and the break skips the failure
				// result below.
				if (false == comp) {
					showMessage("错误");
				} else {
					Bundle bunde = new Bundle();
					bunde.putParcelable("uri", imageUri);
					ActivityLauncher.returnResult(this, RESULT_OK, bunde);
					break;
				}
			} catch (FileNotFoundException e) {
				showMessage("错误");
			}
			// Only a failed write gets here: it closes the screen with code 1111, which callers do
			// not take as a crop.
			Bundle bunde = new Bundle();
			bunde.putParcelable("uri", imageUri);
			ActivityLauncher.returnResult(this, 1111, bunde);
			break;
		}
		case R.id.tv_left:{
			// Clicking the tab already selected does nothing. Switching swaps both backgrounds and
			// re-applies the ratio.
			if(cropMode != 0){
				cropMode = 0;
				leftTab.setBackgroundResource(R.drawable.crop_left_click);
				rightTab.setBackgroundResource(R.drawable.crop_right_unclick);
				applyCropRatio();
			}
		}
			break;
		case R.id.tv_right:{
			if(cropMode != 1){
				cropMode = 1;
				leftTab.setBackgroundResource(R.drawable.crop_left_unclick);
				rightTab.setBackgroundResource(R.drawable.crop_right_click);
				applyCropRatio();
			}
		}
			break;
		}
	}
}
