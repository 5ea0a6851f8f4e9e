/*
 * Draws a door bitmap fitted into the bottom of the view over an outer and an inner colored area.
 * The door is turned about the vertical axis through a Camera-built matrix, and a light image
 * fades in over it once animating is set. onSizeChanged computes the fitted size and rectangles,
 * then rebuilds the matrix through rotateDoor(0). rotateDoor adds to the angle and rebuilds the
 * matrix. onDraw paints the backgrounds, the transformed door, then the light. The public flags
 * animating and opened, and setPaintAlpha, are driven by callers.
 */
package com.jalnotia.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.jalnotia.R;
import com.jalnotia.utils.common.BitmapCache;
import com.jalnotia.utils.common.MiscUtils;

public class DoorView extends View {

    public boolean animating;
    public boolean opened;
    public Paint outsidePaint;
    private Context context;
    private Bitmap doorBitmap;
    private Paint lightPaint;
    private Bitmap lightBitmap;
    private int rotationAngle;
    private final int margin;
    private final int baseWidth;
    private final int baseHeight;
    private RectF bounds;
    private int viewWidth, viewHeight;
    /**
     * Light opacity; each animating frame sets it to progress / animationFrames, so it reaches
     * full after 30 frames.
     */
    private float alpha = 2;
    private int scaledWidth;
    private int scaledHeight;
    private int drawWidth;
    private int drawHeight;
    private RectF doorRect;
    private Matrix mMatrix = new Matrix();
    private RectF lightRect;
    private Camera camera;
    private int centerY;
    private float progress = 0;
    private final float animationFrames = 30;

    public DoorView(Context context, AttributeSet attrs) {
	super(context, attrs);
	margin = (int) MiscUtils.dpToPx(20);
	baseWidth = (int) MiscUtils.dpToPx(290);
	baseHeight = (int) MiscUtils.dpToPx(465);

	outsidePaint = new Paint();
	outsidePaint.setAntiAlias(true);

	lightPaint = new Paint();
	this.context = context;
	camera = new Camera();
	doorBitmap = BitmapCache.getInstance().getResourceBitmap(R.drawable.door, this.context);
	// drawHeight is still 0 here, since only onSizeChanged assigns it.
	lightBitmap = BitmapCache.getInstance().getScaledBitmap(R.drawable.door_light, drawHeight, this.context);
    }

    public final void rotateDoor(int factor) {
	rotationAngle += factor;

	camera.save();
	// Integer division turns the camera one degree per 4 units of rotationAngle; for example, 10
	// gives 2 degrees.
	camera.rotateY(rotationAngle / 4);
	camera.rotateX(0);
	camera.getMatrix(mMatrix);
	camera.restore();

	// 以垂直中心为轴旋转: 先上移centerY, 旋转后再移回
	mMatrix.preTranslate(0, -centerY);
	// preTranslate acts before the rotation and postTranslate after it. The turn therefore pivots
	// on y = half the view height instead of the bitmap's top edge.
	mMatrix.postTranslate(0, centerY);

	// 按比例缩放
	mMatrix.postScale(scaledWidth * 1.0f / baseWidth, scaledHeight * 1.0f / baseHeight);

	// Scales the base 290x465 dp artwork to the fitted size after rotating. postInvalidate lets
	// this run from any thread.
	postInvalidate();
    }

    @Override
    protected void onDraw(final Canvas canvas) {
	super.onDraw(canvas);
	// ///////////////////////
	// 画背景
	outsidePaint.setColor(context.getResources().getColor(R.color.door_outside));
	if (bounds == null)
	{
	    // bounds is normally built in onSizeChanged; this covers a draw that comes before it.
	    bounds = new RectF(0, 0, viewWidth, viewHeight);
	}
	canvas.drawRect(bounds, outsidePaint);

	canvas.save();

	// 画里层背景
	outsidePaint.setColor(context.getResources().getColor(R.color.door_inside));
	outsidePaint.setStyle(Paint.Style.FILL);
	// doorRect is set only in onSizeChanged, so a size pass must precede drawing.
	canvas.drawRect(doorRect, outsidePaint);

	// 旋转画图
	canvas.translate(doorRect.left, doorRect.top);
	// The matrix is applied relative to the top-left corner of doorRect after the translate below.
	if (doorBitmap == null)
	{
	    doorBitmap = BitmapCache.getInstance().getResourceBitmap(R.drawable.door, context);
	}
	canvas.drawBitmap(doorBitmap, mMatrix, outsidePaint);
	canvas.restore();

	// ///////////////////////////
	// 完成
	if (lightRect != null)
	{
	    // While animating, each frame increments progress, sets opened so the light persists
	    // afterwards, and invalidates the light area to get the next frame.
	    if (animating)
	    {
		// for lighting
		progress++;
		// Once alpha passes 1, no color filter is set and the light draws fully opaque.
		opened = true;
		alpha = progress / animationFrames;

		lightPaint.setColorFilter(null);

		if (alpha <= 1)
		{
		    int color = Color.argb((int) (255 * alpha), 0, 0, 0);
		    // 透明效果
		    PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.DST_IN);
		    // DST_IN with a black color of alpha a scales the bitmap's alpha by a/255. For
		    // example, alpha 0.5 draws the light at about half opacity.
		    lightPaint.setColorFilter(colorFilter);
		}

		canvas.drawBitmap(lightBitmap, new Rect(0, 0, lightBitmap.getWidth(), lightBitmap.getHeight()), lightRect, lightPaint);
		invalidate((int) lightRect.left, (int) lightRect.top, (int) lightRect.right, (int) lightRect.bottom);
	    }
	    else
	    {
		if (opened)
		{
		    // After animating is cleared, the light keeps being drawn with the paint's current
		    // filter, and its area is invalidated each frame.
		    canvas.drawBitmap(lightBitmap, new Rect(0, 0, lightBitmap.getWidth(), lightBitmap.getHeight()), lightRect, lightPaint);
		    invalidate((int) lightRect.left, (int) lightRect.top, (int) lightRect.right, (int) lightRect.bottom);
		}
	    }
	}
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
	viewWidth = getMeasuredWidth();
	viewHeight = getMeasuredHeight();

	bounds = new RectF(0, 0, viewWidth, viewHeight);

	// 图片缩放逻辑
	boolean aspectRatio = (viewWidth - margin * 2) * baseHeight > (viewHeight - margin) * baseWidth;
	/**
	 * 按宽度缩放后若高度放不下, 就改用高度进行缩放
	 */
	if (aspectRatio)
	{
	    /**
	     * HEIGHT缩放
	     */
	    scaledHeight = viewHeight - margin;
	    // The comparison above checks aspect ratios without division: width gets both side
	    // margins, height only the top one. Example at density 1 with a 400x500 view: 360*465 >
	    // 480*290, so height limits the fit, giving 480 high and 480*290/465 = 299 wide.
	    scaledWidth = (int) (scaledHeight * (baseWidth * 1.0f / baseHeight));
	}
	else
	{
	    /**
	     * WIDTH缩放
	     */
	    scaledWidth = viewWidth - margin * 2;
	    scaledHeight = (int) (scaledWidth * (baseHeight * 1.0f / baseWidth));
	}

	// layout area
	drawWidth = scaledWidth;
	// Copies of the fitted size, so lightRect below matches doorRect.
	drawHeight = scaledHeight;

	// draw area
	doorRect = new RectF((viewWidth - scaledWidth) / 2, viewHeight - scaledHeight, (viewWidth + scaledWidth) / 2, viewHeight);
	// Both rectangles are centered horizontally and sit on the bottom edge, leaving the margin
	// above.
	lightRect = new RectF((viewWidth - drawWidth) / 2, viewHeight - drawHeight, (viewWidth + drawWidth) / 2, viewHeight);

	// for rotate door matrix
	centerY = viewHeight >> 1;
	// centerY is half the view height, used as the rotation pivot.
	mMatrix.reset();
	mMatrix.mapRect(doorRect);
	// Rebuilds the matrix for the new size at the current angle.
	rotateDoor(0);
	super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setPaintAlpha(final int distance) {
	// Maps distance linearly so that 50 is fully opaque; for example, 25 gives alpha 127. This
	// affects outsidePaint, which draws the backgrounds and the door.
	int color = Color.argb((int) (distance * 1.0f / 50 * 255), 0, 0, 0);
	// 透明效果
	PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.DST_IN);
	outsidePaint.setColorFilter(colorFilter);
	invalidate();
    }
}
