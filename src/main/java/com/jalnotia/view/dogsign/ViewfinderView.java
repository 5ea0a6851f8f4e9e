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

/**
 * Scanner overlay. It draws a mask outside the framing rect, a grey border, green corners, a
 * moving scan line, hint text and candidate points, then schedules its own redraw.
 */
public final class ViewfinderView extends View {
    /**
     * Pixel sizes are computed once when the class loads, from MiscUtils.dpToPx.
     */
    private static final int borderWidth;
    private static final int cornerThickness = (int) MiscUtils.dpToPx(4.0F);
    private static float density;
    private static final int scanLineHeight;
    private static final int scanStep;
    private final int resultPointColor;
    private List<ResultPoint> lastPossiblePoints;
    private final int maskColor;
    private CameraManager cameraManager;
    private int cornerLength;
    private Paint paint;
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
		// density is static, so every new instance overwrites it. It scales the hint text size and
		// offset.
		density = context.getResources().getDisplayMetrics().density;
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        this.paint = new Paint(1);
        Resources localResources = getResources();
        this.maskColor = localResources.getColor(R.color.ballon_bg);
        this.resultPointColor = localResources.getColor(R.color.possible_result_points);
        this.possiblePoints = new ArrayList(5);
        this.lastPossiblePoints = null;
    }

    /**
     * Adds under the list's lock. Past 20 entries the list is cut to the newest 10: for example,
     * 21 points lose the first 11.
     */
    public final void addPossibleResultPoint(ResultPoint point) {
        List<ResultPoint> localList = this.possiblePoints;
        synchronized (localList) {
            localList.add(point);
            int i = localList.size();
            // Keep the list short by dropping the oldest points
            if (i > 20)
                localList.subList(0, i - 10).clear();
        }
    }

    @SuppressLint({"DrawAllocation"})
    public final void onDraw(Canvas paramCanvas) {
        // Returning here also skips postInvalidateDelayed, so the redraw loop stops until
        // something invalidates the view again.
        if (this.cameraManager == null)
            return;
        Rect localRect1 = this.cameraManager.getFramingRect();
        Rect localRect2 = this.cameraManager.getFramingRectInPreview();
        if ((localRect1 == null) || (localRect2 == null))
            return;
        // On the first frame only, the scan line starts 5 px above the framing rect.
        if (!this.scanInitialized) {
            this.scanInitialized = true;
            this.scanLineY = (localRect1.top - 5);
        }
        int i = paramCanvas.getWidth();
        int j = paramCanvas.getHeight();
        this.paint.setColor(this.maskColor);
        // Four mask bands cover everything outside the frame: full-width bands above and below,
        // and side strips between them.
        paramCanvas.drawRect(0.0F, 0.0F, i, localRect1.top - 1, this.paint);
        paramCanvas.drawRect(0.0F, localRect1.top - 1, localRect1.left - 1, localRect1.bottom + 1,
                this.paint);
        paramCanvas.drawRect(1 + localRect1.right, localRect1.top - 1, i, localRect1.bottom + 1,
                this.paint);
        paramCanvas.drawRect(0.0F, localRect1.bottom + 1, i, j, this.paint);
        // -7829368 is opaque grey 0xFF888888. Each border bar lies inside the frame and is
        // borderWidth thick.
        this.paint.setColor(-7829368);
        paramCanvas.drawRect(localRect1.left, localRect1.top, localRect1.right, localRect1.top
                + borderWidth, this.paint);
        paramCanvas.drawRect(localRect1.left, localRect1.top, localRect1.left + borderWidth,
                localRect1.bottom, this.paint);
        paramCanvas.drawRect(localRect1.left, localRect1.bottom - borderWidth, localRect1.right,
                localRect1.bottom, this.paint);
        paramCanvas.drawRect(localRect1.right - borderWidth, localRect1.top, localRect1.right,
                localRect1.bottom, this.paint);
        // Each corner is two bars, cornerLength long and cornerThickness thick, drawn inside the
        // frame's edges.
        this.paint.setColor(Color.GREEN);
        paramCanvas.drawRect(localRect1.left, localRect1.top,
                localRect1.left + this.cornerLength, localRect1.top + cornerThickness, this.paint);
        paramCanvas.drawRect(localRect1.left, localRect1.top,
                localRect1.left + cornerThickness, localRect1.top + this.cornerLength, this.paint);
        paramCanvas.drawRect(localRect1.right - this.cornerLength, localRect1.top,
                localRect1.right, localRect1.top + cornerThickness, this.paint);
        paramCanvas.drawRect(localRect1.right - cornerThickness, localRect1.top,
                localRect1.right, localRect1.top + this.cornerLength, this.paint);
        paramCanvas.drawRect(localRect1.left, localRect1.bottom - cornerThickness,
                localRect1.left + this.cornerLength, localRect1.bottom, this.paint);
        paramCanvas.drawRect(localRect1.left, localRect1.bottom - this.cornerLength,
                localRect1.left + cornerThickness, localRect1.bottom, this.paint);
        paramCanvas.drawRect(localRect1.right - this.cornerLength, localRect1.bottom
                - cornerThickness, localRect1.right, localRect1.bottom, this.paint);
        paramCanvas.drawRect(localRect1.right - cornerThickness, localRect1.bottom
                - this.cornerLength, localRect1.right, localRect1.bottom, this.paint);
        // The line moves down scanStep px per frame and wraps back to top - 5 once it is within 10
        // px of the bottom.
        this.scanLineY = (scanStep + this.scanLineY);
        if (this.scanLineY >= localRect1.bottom - 10)
            this.scanLineY = (localRect1.top - 5);
        // A Rect and a drawable lookup are created on every frame, which the DrawAllocation
        // suppression accepts.
        Rect localRect3 = new Rect();
        localRect3.left = localRect1.left;
        localRect3.right = localRect1.right;
        localRect3.top = this.scanLineY;
        localRect3.bottom = (scanLineHeight + this.scanLineY);
        paramCanvas.drawBitmap(((BitmapDrawable) getResources().getDrawable(R.drawable.qrcode_scan_line)).getBitmap(), null, localRect3, this.paint);
        // -1 is opaque white. setAlpha must follow setColor, because setColor replaces the alpha.
        this.paint.setColor(-1);
        // The text is 15 dp tall and its baseline sits 40 dp below the frame's bottom.
        this.paint.setTextSize(15.0F * density);
        this.paint.setAlpha(238);
        // Style 1 is Typeface.BOLD.
        Typeface localTypeface = Typeface.create("System", 1);
        this.paint.setTypeface(localTypeface);
        paramCanvas.drawText(getResources().getString(R.string.qrcode_scan_des), localRect1.left + MiscUtils.dpToPx(10.0F), 40.0F * density + localRect1.bottom, this.paint);
        // Points found since the last frame are drawn at radius 6 and then kept as the previous
        // set. One empty frame clears the previous set, so old points fade out after two frames.
        List localList1 = this.possiblePoints;
        List localList2 = this.lastPossiblePoints;
        if (localList1.isEmpty()) {
            this.lastPossiblePoints = null;
        } else {
            this.possiblePoints = new ArrayList(5);
            this.lastPossiblePoints = localList1;
            this.paint.setAlpha(255);
            this.paint.setColor(this.resultPointColor);
            synchronized (localList1) {
                Iterator localIterator1 = localList1.iterator();
                while (localIterator1.hasNext()) {
                    ResultPoint point = (ResultPoint) localIterator1.next();
                    // Point coordinates are taken as relative to the framing rect's top-left corner.
                    paramCanvas.drawCircle(localRect1.left + point.getX(), localRect1.top + point.getY(), 6.0F, this.paint);
                }
            }
        }
        // Points from the previous frame are drawn smaller and fainter
        if (localList2 != null) {
            this.paint.setAlpha(127);
            this.paint.setColor(this.resultPointColor);
            synchronized (localList2) {
                Iterator localIterator2 = localList2.iterator();
                while (localIterator2.hasNext()) {
                    ResultPoint point = (ResultPoint) localIterator2.next();
                    paramCanvas.drawCircle(localRect1.left + point.getX(), localRect1.top + point.getY(), 3.0F, this.paint);
                }
            }
        }
        // This asks for a full-canvas redraw about 10 ms later, which is what animates the scan
        // line.
        postInvalidateDelayed(10L, 0, 0, i, j);
    }

    public final void setCameraManager(CameraManager paramCameraManager) {
        this.cameraManager = paramCameraManager;
    }
}
