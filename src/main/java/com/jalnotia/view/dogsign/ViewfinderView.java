/*
 * Draws a barcode-scanner overlay on every frame: a dimmed mask around the camera framing
 * rectangle, a gray border with green corner marks, a scan line stepping down the frame, a hint
 * below it, and dots for candidate result points. onDraw draws nothing until setCameraManager
 * supplies a manager whose framing rectangles are non-null. addPossibleResultPoint and onDraw
 * share the point list under that list's own lock. Each draw hands the current list over as the
 * previous one, so every batch is shown once large, then once small and faint. Each draw schedules
 * the next.
 */
package com.jalnotia.view.dogsign;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.jalnotia.R;
import com.jalnotia.utils.camera.CameraManager;
import com.jalnotia.utils.common.MiscUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ViewfinderView extends View {
    /**
     * Set to dpToPx(1) once in the static block, as are scanLineHeight, from dpToPx(2), and
     * scanStep, from dpToPx(5).
     */
    private static final int borderWidth;
    private static final int cornerThickness = (int) MiscUtils.dpToPx(4.0F);
    /**
     * This is static, yet each constructor overwrites it, so all instances use the density of the
     * last one built.
     */
    private static float density;
    private static final int scanLineHeight;
    private static final int scanStep;
    private final int resultPointColor;
    private List<ResultPoint> lastPossiblePoints;
    private final int maskColor;
    private CameraManager cameraManager;
    private int cornerLength;
    private Paint paint;
    /**
     * Holds the points collected since the last draw; onDraw swaps in a new list whenever this one
     * is non-empty.
     */
    private List<ResultPoint> possiblePoints;
    private int scanLineY;
    private boolean scanInitialized;

    static {
        borderWidth = (int) MiscUtils.dpToPx(1.0F);
        scanLineHeight = (int) MiscUtils.dpToPx(2.0F);
        scanStep = (int) MiscUtils.dpToPx(5.0F);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.cornerLength =(int) MiscUtils.dpToPx(25.0F);
		density = context.getResources().getDisplayMetrics().density;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Resources resources = getResources();
        this.maskColor = resources.getColor(R.color.ballon_bg);
        this.resultPointColor = resources.getColor(R.color.possible_result_points);
        this.possiblePoints = new ArrayList(5);
        this.lastPossiblePoints = null;
    }

    public final void addPossibleResultPoint(ResultPoint point) {
        List<ResultPoint> points = this.possiblePoints;
        synchronized (points) {
            points.add(point);
            // Example: the 21st point makes the size 21, so subList(0, 11) is cleared and the 10
            // newest stay; the next trim comes when the size reaches 21 again.
            int size = points.size();
            // Keep the list short by dropping the oldest points
            if (size > 20)
                points.subList(0, size - 10).clear();
        }
    }

    @SuppressLint({"DrawAllocation"})
    public final void onDraw(Canvas canvas) {
        // Returning here also skips the self-scheduled redraw at the end, so the animation only
        // starts once a draw gets past these checks.
        if (this.cameraManager == null)
            return;
        Rect frame = this.cameraManager.getFramingRect();
        Rect previewFrame = this.cameraManager.getFramingRectInPreview();
        if ((frame == null) || (previewFrame == null))
            return;
        if (!this.scanInitialized) {
            this.scanInitialized = true;
            // The line starts five pixels above the frame; if scanStep is 5 pixels, the first step
            // draws it exactly at frame.top.
            this.scanLineY = (frame.top - 5);
        }
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        this.paint.setColor(this.maskColor);
        // Four mask rectangles surround the frame with a gap of about one pixel on each side, so
        // the frame itself stays undimmed.
        canvas.drawRect(0.0F, 0.0F, width, frame.top - 1, this.paint);
        canvas.drawRect(0.0F, frame.top - 1, frame.left - 1, frame.bottom + 1,
                this.paint);
        canvas.drawRect(1 + frame.right, frame.top - 1, width, frame.bottom + 1,
                this.paint);
        canvas.drawRect(0.0F, frame.bottom + 1, width, height, this.paint);
        // Each border bar lies inside the frame and is borderWidth thick.
        this.paint.setColor(Color.GRAY);
        canvas.drawRect(frame.left, frame.top, frame.right, frame.top
                + borderWidth, this.paint);
        canvas.drawRect(frame.left, frame.top, frame.left + borderWidth,
                frame.bottom, this.paint);
        canvas.drawRect(frame.left, frame.bottom - borderWidth, frame.right,
                frame.bottom, this.paint);
        canvas.drawRect(frame.right - borderWidth, frame.top, frame.right,
                frame.bottom, this.paint);
        this.paint.setColor(Color.GREEN);
        // Eight bars form four L-shaped corner marks, each arm cornerLength long and
        // cornerThickness wide, drawn inside the frame over the gray border.
        canvas.drawRect(frame.left, frame.top,
                frame.left + this.cornerLength, frame.top + cornerThickness, this.paint);
        canvas.drawRect(frame.left, frame.top,
                frame.left + cornerThickness, frame.top + this.cornerLength, this.paint);
        canvas.drawRect(frame.right - this.cornerLength, frame.top,
                frame.right, frame.top + cornerThickness, this.paint);
        canvas.drawRect(frame.right - cornerThickness, frame.top,
                frame.right, frame.top + this.cornerLength, this.paint);
        canvas.drawRect(frame.left, frame.bottom - cornerThickness,
                frame.left + this.cornerLength, frame.bottom, this.paint);
        canvas.drawRect(frame.left, frame.bottom - this.cornerLength,
                frame.left + cornerThickness, frame.bottom, this.paint);
        canvas.drawRect(frame.right - this.cornerLength, frame.bottom
                - cornerThickness, frame.right, frame.bottom, this.paint);
        canvas.drawRect(frame.right - cornerThickness, frame.bottom
                - this.cornerLength, frame.right, frame.bottom, this.paint);
        // Example with scanStep 5, frame top 100 and bottom 400: the drawn y runs 100, 105 ...
        // 385, then the step to 390 meets bottom minus 10 and resets it to 95.
        this.scanLineY = (scanStep + this.scanLineY);
        if (this.scanLineY >= frame.bottom - 10)
            this.scanLineY = (frame.top - 5);
        Rect lineRect = new Rect();
        lineRect.left = frame.left;
        lineRect.right = frame.right;
        lineRect.top = this.scanLineY;
        lineRect.bottom = (scanLineHeight + this.scanLineY);
        canvas.drawBitmap(((BitmapDrawable) getResources().getDrawable(R.drawable.qrcode_scan_line)).getBitmap(), null, lineRect, this.paint);
        // setAlpha must follow setColor, because setColor replaces the alpha.
        this.paint.setColor(Color.WHITE);
        // The hint text is 15 times density in size; it sits dpToPx(10) right of the frame's left
        // edge and 40 times density below its bottom.
        this.paint.setTextSize(15.0F * density);
        this.paint.setAlpha(238);
        this.paint.setTypeface(Typeface.create("System", Typeface.BOLD));
        canvas.drawText(getResources().getString(R.string.qrcode_scan_des), frame.left + MiscUtils.dpToPx(10.0F), 40.0F * density + frame.bottom, this.paint);
        List currentPoints = this.possiblePoints;
        List lastPoints = this.lastPossiblePoints;
        if (currentPoints.isEmpty()) {
            this.lastPossiblePoints = null;
        } else {
            // Swapping lists instead of clearing one lets new points go into a fresh list while
            // this batch is drawn.
            this.possiblePoints = new ArrayList(5);
            this.lastPossiblePoints = currentPoints;
            this.paint.setAlpha(255);
            this.paint.setColor(this.resultPointColor);
            synchronized (currentPoints) {
                Iterator iterator = currentPoints.iterator();
                while (iterator.hasNext()) {
                    ResultPoint point = (ResultPoint) iterator.next();
                    // Point coordinates are offset by the frame's top-left corner.
                    canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 6.0F, this.paint);
                }
            }
        }
        // Points from the previous frame are drawn smaller and fainter
        if (lastPoints != null) {
            this.paint.setAlpha(127);
            this.paint.setColor(this.resultPointColor);
            synchronized (lastPoints) {
                Iterator iterator = lastPoints.iterator();
                while (iterator.hasNext()) {
                    ResultPoint point = (ResultPoint) iterator.next();
                    canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 3.0F, this.paint);
                }
            }
        }
        // Requests the next frame about 10 ms later over the whole canvas, which keeps the scan
        // line moving.
        postInvalidateDelayed(10L, 0, 0, width, height);
    }

    public final void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }
}
