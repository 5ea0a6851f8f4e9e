/*
 * Draws the scanning overlay on top of the camera preview. It darkens everything outside the
 * framing rect supplied by the CameraManager, outlines the rect with a thin gray border and green
 * corner marks, moves a scan-line bitmap down inside it, prints a hint below it and draws result
 * points. setCameraManager must be called before anything is drawn. Points arrive through
 * addPossibleResultPoint, and onDraw takes each batch by swapping in a fresh list. After each full
 * draw, onDraw schedules the next one 10 ms later.
 */
package com.jalnotia.activity.dogsign;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.jalnotia.R;
import com.jalnotia.utils.DensityUtils;
import com.jalnotia.utils.camera.CameraManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * This view is overlaid on top of the camera preview. It adds the viewfinder
 * rectangle and partial transparency outside it, as well as the laser scanner
 * animation and result points.
 */
public final class ViewfinderView extends View {
	/**
	 * Pixels per dp, taken from the display metrics in the constructor. It is static, so each new
	 * instance overwrites it. It scales the hint text size and the hint's offset below the frame.
	 */
	private static float density;
	/**
	 * These dp sizes are converted to pixels once, when the class loads: corner thickness and
	 * length, border width, scan line height and how far the line moves per frame.
	 */
	private static final int cornerThickness = (int) DensityUtils.dpToPx(4);
	private int cornerLength = (int) DensityUtils.dpToPx(25);
	private static final int frameLineWidth = (int) DensityUtils.dpToPx(1);
	private static final int scanLineHeight = (int) DensityUtils.dpToPx(2);
	private static final int scanStep = (int) DensityUtils.dpToPx(5);

	/**
	 * Top of the scan line in pixels. It starts 5 px above the frame and wraps back there once it
	 * reaches 10 px above the frame bottom.
	 */
	private int scanLineY;
	private CameraManager cameraManager;
	/**
	 * Set by the first draw that has both framing rects, so scanLineY is placed relative to the
	 * frame only once.
	 */
	private boolean scanInitialized;
	private Paint paint;
	private final int maskColor;
	private final int resultPointColor;
	/**
	 * Points gathered since the last draw. onDraw replaces this list with a new one each time it
	 * takes a non-empty batch.
	 */
	private List possibleResultPoints;
	/**
	 * The batch taken on the previous frame, drawn again smaller and half transparent. It is null
	 * when that frame had no new points.
	 */
	private List lastResultPoints;

	// This constructor is used when the class is built from an XML resource.
	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// zXing 计算屏幕密度
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		density = metrics.density;

		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		Resources resources = getResources();
		maskColor = resources.getColor(R.color.ballon_bg);
		resultPointColor = resources.getColor(R.color.possible_result_points);
		possibleResultPoints = new ArrayList(5);
		lastResultPoints = null;

	}

	public void setCameraManager(CameraManager cameraManager) {
		this.cameraManager = cameraManager;
	}

	@SuppressLint("DrawAllocation")
	@Override
	public void onDraw(Canvas canvas) {
		// On these early returns nothing is drawn and the delayed redraw at the end is not posted,
		// so the animation waits until something else invalidates the view.
		if (cameraManager == null) {
			return;
		}
		Rect frame = cameraManager.getFramingRect();
		Rect previewFrame = cameraManager.getFramingRectInPreview();
		if (frame == null || previewFrame == null) {
			return;
		}
		if (!scanInitialized) {
			scanInitialized = true;
			scanLineY = frame.top - 5;
		}
		int width = canvas.getWidth();
		int height = canvas.getHeight();

		// Draw the exterior (i.e. outside the framing rect) darkened
		paint.setColor(maskColor);
		// The four mask rectangles leave a 1 px gap on every side of the frame: a full-width band
		// above, strips to the left and right, and a full-width band below.
		canvas.drawRect(0, 0, width, frame.top - 1, paint);
		canvas.drawRect(0, frame.top - 1, frame.left - 1, frame.bottom + 1,
				paint);
		canvas.drawRect(frame.right + 1, frame.top - 1, width,
				frame.bottom + 1, paint);
		canvas.drawRect(0, frame.bottom + 1, width, height, paint);
		// draw frame
		paint.setColor(0xFF888888);
		// A gray border frameLineWidth thick is drawn inside the frame edges. The green corners
		// drawn next are painted over it.
		canvas.drawRect(frame.left, frame.top, frame.right, frame.top
				+ frameLineWidth, paint);
		canvas.drawRect(frame.left, frame.top, frame.left + frameLineWidth,
				frame.bottom, paint);
		canvas.drawRect(frame.left, frame.bottom - frameLineWidth, frame.right,
				frame.bottom, paint);
		canvas.drawRect(frame.right - frameLineWidth, frame.top, frame.right,
				frame.bottom, paint);
		// Each green corner is an L made of two rectangles from the same frame corner, one
		// cornerLength wide and cornerThickness tall, the other the reverse.
		paint.setColor(0xff00ff00);
		// 左上
		canvas.drawRect(frame.left, frame.top, frame.left + cornerLength, frame.top
				+ cornerThickness, paint);
		canvas.drawRect(frame.left, frame.top, frame.left + cornerThickness, frame.top
				+ cornerLength, paint);

		// 右上
		canvas.drawRect(frame.right - cornerLength, frame.top, frame.right,
				frame.top + cornerThickness, paint);
		canvas.drawRect(frame.right - cornerThickness, frame.top,
				frame.right, frame.top + cornerLength, paint);

		// 左下
		canvas.drawRect(frame.left, frame.bottom - cornerThickness,
				frame.left + cornerLength, frame.bottom, paint);
		canvas.drawRect(frame.left, frame.bottom - cornerLength,
				frame.left + cornerThickness, frame.bottom, paint);

		// 右下
		canvas.drawRect(frame.right - cornerLength, frame.bottom
				- cornerThickness, frame.right, frame.bottom, paint);
		canvas.drawRect(frame.right - cornerThickness, frame.bottom
				- cornerLength, frame.right, frame.bottom, paint);
		// Draw the moving scan line image to show decoding is active

		scanLineY += scanStep;
		// Example: frame.top 100, frame.bottom 400, scanStep 10 px. The line is drawn at 105, 115,
		// up to 385. The next step gives 395, which is at least 390, so that frame draws it at 95
		// and the cycle starts again.
		if (scanLineY >= frame.bottom - 10) {
			scanLineY = frame.top - 5;
		}
		Rect scanLineRect = new Rect();
		scanLineRect.left = frame.left;
		scanLineRect.right = frame.right;
		scanLineRect.top = scanLineY;
		scanLineRect.bottom = scanLineY + scanLineHeight;
		
		// The bitmap is stretched into a rect as wide as the frame and scanLineHeight tall. The
		// drawable is looked up again on every frame.
		Bitmap scanImage = ((BitmapDrawable) getResources().getDrawable(
				R.drawable.qrcode_scan_line)).getBitmap();
		canvas.drawBitmap(scanImage, null, scanLineRect, paint);

		// White hint text at alpha 0xee, 15 dp high. Its baseline sits 40 dp below the frame
		// bottom and it starts 10 dp in from the frame's left edge.
		paint.setColor(Color.WHITE);
		paint.setTextSize(15.0f * density);
		paint.setAlpha(0xee);
		paint.setTypeface(Typeface.create("System", Typeface.BOLD));
		String text = getResources().getString(R.string.qrcode_scan_des);
		canvas.drawText(
				text,
				frame.left + DensityUtils.dpToPx(10),
				frame.bottom + 40 * density, paint);

		// Swapping in an empty list sends points added during this draw into the next batch, and
		// the consumed list becomes lastResultPoints. When no new points came in, the previous
		// batch is still drawn this frame and is then dropped.
		List currentPossible = possibleResultPoints;
		Collection currentLast = lastResultPoints;
		if (currentPossible.isEmpty()) {
			lastResultPoints = null;
		} else {
			possibleResultPoints = new ArrayList(5);
			lastResultPoints = currentPossible;
			paint.setAlpha(0xFF);
			paint.setColor(resultPointColor);
			// Point coordinates are offset by the frame's top-left corner. Iteration holds the
			// same list lock that addPossibleResultPoint takes.
			synchronized (currentPossible) {
				for (ResultPoint point : (List<ResultPoint>) currentPossible) {
					canvas.drawCircle(frame.left + point.getX(), frame.top
							+ point.getY(), 6.0f, paint);
				}
			}
		}
		// The previous batch is drawn at radius 3 and half alpha, so each point appears once large
		// and once faded.
		if (currentLast != null) {
			paint.setColor(resultPointColor);
			paint.setAlpha(0x7F);
			synchronized (currentLast) {
				for (ResultPoint point : (Collection<ResultPoint>) currentLast) {
					canvas.drawCircle(frame.left + point.getX(), frame.top
							+ point.getY(), 3.0f, paint);
				}
			}
		}

		// Request another update at the animation interval.
		postInvalidateDelayed(10L, 0 ,
				0, width, height);
	}

	/**
	 * Reads the current list once and adds to it under that list's lock. If onDraw swaps lists at
	 * the same moment, the point lands in whichever list was read.
	 */
	public void addPossibleResultPoint(ResultPoint point) {
		List points = possibleResultPoints;
		synchronized (points) {
			points.add(point);
			int size = points.size();
			// Once more than 20 points pile up, the oldest are cleared so that the latest 10
			// remain. At 21 points, the first 11 are removed.
			if (size > 20) {
				// trim it
				points.subList(0, size - 10).clear();
			}
		}
	}

}
