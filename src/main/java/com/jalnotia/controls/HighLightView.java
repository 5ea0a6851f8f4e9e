/*
 * Keeps a crop rectangle in image coordinates and a matrix that maps it to the screen, and draws
 * it as a highlighted rectangle or circle with four corner handles over a dimmed view. setup must
 * run first, since every other method reads the matrix, cropRect or imageRect it stores. A caller
 * uses getHandleMode to classify a touch, resize to apply drag deltas in screen pixels, and
 * getCropRect to read the result; each resize recomputes displayRect and invalidates the owning
 * view.
 */
package com.jalnotia.controls;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.jalnotia.R;

public final class HighLightView
{
  enum ModifyMode
  {
    None,
    Move,
    Grow,
    Pointer
  }

  /**
   * Bit flags, so resize can test edges with masks; MOVE and GROW_NONE are compared as whole
   * values.
   */
  private static final int GROW_NONE = 1;
  private static final int GROW_LEFT_EDGE = 2;
  private static final int GROW_RIGHT_EDGE = 4;
  private static final int GROW_TOP_EDGE = 8;
  private static final int GROW_BOTTOM_EDGE = 16;
  private static final int MOVE = 32;
  /**
   * focusPaint and unfocusPaint dim the area outside the crop; outlinePaint strokes the crop
   * shape.
   */
  private final Paint focusPaint = new Paint();
  private final Paint unfocusPaint = new Paint();
  private final Paint outlinePaint = new Paint();
  /**
   * displayRect is cropRect mapped through matrix into screen pixels.
   */
  Rect displayRect;
  RectF cropRect;
  Matrix matrix;
  public ModifyMode mode = ModifyMode.None;
  private boolean circle = false;
  boolean hidden;
  private boolean fixAspectRatio = false;
  boolean focused;
  /**
   * Width over height of the crop as passed to setup; keeps the shape when fixAspectRatio is set.
   */
  private float aspectRatio;
  View view;
  private Drawable handle;
  private RectF imageRect;
  /**
   * Smallest crop width in image units; with a fixed ratio the minimum height is 25 divided by the
   * ratio.
   */
  private static final float MIN_SIZE = 25.0F;

  public HighLightView(View view)
  {
    this.view = view;
  }

  /**
   * Maps a copy, so cropRect itself is left unchanged, then rounds each side to whole pixels.
   */
  private Rect computeDisplayRect()
  {
    RectF mappedRect = new RectF(this.cropRect.left, this.cropRect.top, this.cropRect.right, this.cropRect.bottom);
    this.matrix.mapRect(mappedRect);
    return new Rect(Math.round(mappedRect.left), Math.round(mappedRect.top), Math.round(mappedRect.right), Math.round(mappedRect.bottom));
  }

  /**
   * Treats the crop as a circle of radius half the display width around its centre. Only points
   * inside it and more than 20 pixels from that outline return MOVE; all others return the edge on
   * the dominant axis. E.g. centre (200, 200), width 200: (200, 150) is 50 away and gives MOVE,
   * while (200, 110) is 90 away, within 20 of 100, with negative dy, so it gives GROW_TOP_EDGE.
   */
  public final int getHandleMode(float x, float y)
  {
    Rect screenRect = computeDisplayRect();
    float dx = x - screenRect.centerX();
    float dy = y - screenRect.centerY();
    int distance = (int)Math.sqrt(dx * dx + dy * dy);
    int radius = this.displayRect.width() / 2;
    // away from the outline: inside moves, outside does nothing
    if (!(Math.abs(distance - radius) <= 20.0F) && distance <= radius)
      return distance < radius ? MOVE : GROW_NONE;
    return Math.abs(dy) > Math.abs(dx) ? (dy < 0.0F ? GROW_TOP_EDGE :GROW_BOTTOM_EDGE) : (dx < 0.0F ? GROW_LEFT_EDGE : GROW_RIGHT_EDGE) ;
  }

  public final void setFocus()
  {
    this.focused = true;
  }

  /**
   * dx and dy are screen pixels. Both branches convert them to image units by the ratio of
   * cropRect size to screen size; e.g. a 100-unit crop shown 50 pixels wide turns a 10-pixel drag
   * into 20 units. GROW_NONE changes nothing.
   */
  final void resize(int edge, float dx, float dy)
  {
    Rect screenRect = computeDisplayRect();
    float h;
    float w;
    if (edge != GROW_NONE)
    {
      if (edge == MOVE)
      {
        w = dx * (cropRect.width() / screenRect.width());
        h = dy * (cropRect.height() / screenRect.height());
        Rect invalidRect = new Rect(this.displayRect);
        // Moves the crop, then shifts it back by however far it crossed the image's left/top and
        // right/bottom edges, so it stays inside whenever it is no larger than the image.
        cropRect.offset(w, h);
        cropRect.offset(Math.max(0.0F, this.imageRect.left - this.cropRect.left), Math.max(0.0F, this.imageRect.top - this.cropRect.top));
        cropRect.offset(Math.min(0.0F, this.imageRect.right - this.cropRect.right), Math.min(0.0F, this.imageRect.bottom - this.cropRect.bottom));
        this.displayRect = computeDisplayRect();
        invalidRect.union(this.displayRect);
        invalidRect.inset(-10, -10);
        this.view.invalidate();
      }
      else
      {
        // Keeps only the delta on the axis of the grabbed edge. The sign flip for left and top
        // makes a drag away from the centre positive, which means growth.
        w = (edge & (GROW_RIGHT_EDGE | GROW_LEFT_EDGE)) == 0 ? 0.0F : dx;
        h = (edge & (GROW_TOP_EDGE | GROW_BOTTOM_EDGE)) == 0 ? 0.0F : dy;
        w = w * (cropRect.width() / screenRect.width());
        h = h * (cropRect.height() / screenRect.height());
        float growX = w * (((edge & GROW_LEFT_EDGE) != 0) ? -1 : 1);
        float growY = h * (((edge & GROW_TOP_EDGE) != 0) ? -1 : 1);
        // With a fixed ratio the other axis follows: growX takes priority, and growY is derived
        // from it as growX / aspectRatio.
        if (this.fixAspectRatio)
        {
          if (growX != 0.0F)
          {
            growY = growX / aspectRatio;
          }
          else if (growY != 0.0F)
          {
              growX = aspectRatio * growY;
          }
        }
        RectF newRect = new RectF(cropRect);
        // Growth is applied to both sides, so it is capped at half the free space; e.g. a crop 100
        // wide in an image 160 wide caps growX at 30.
        if ((growX > 0.0F) && (newRect.width() + 2.0F * growX > imageRect.width()))
        {
          growX = (imageRect.width() - newRect.width()) / 2.0F;
          if (fixAspectRatio)
            growY = growX / aspectRatio;

        }
        if ((growY > 0.0F) && (newRect.height() + 2.0F * growY > imageRect.height()))
        {
          growY = (imageRect.height() - newRect.height()) / 2.0F;
          if (fixAspectRatio)
             growX = aspectRatio * growY;

        }
        // Negative insets grow both sides around the same centre: a growX of 20 makes a 100-wide
        // crop 140 wide.
        newRect.inset(-growX, -growY);
        // A result narrower than the minimum is widened symmetrically back to it.
        if (newRect.width() < MIN_SIZE)
          newRect.inset(-(MIN_SIZE - newRect.width()) / 2.0F, 0.0F);
        float minHeight = MIN_SIZE;
        if (this.fixAspectRatio)
          minHeight = MIN_SIZE / aspectRatio;

        if (newRect.height() < minHeight)
          newRect.inset(0.0F, -(minHeight - newRect.height()) / 2.0F);

        // A crop pushed past an image edge is shifted back in, keeping the size computed above.
        if (newRect.left < this.imageRect.left)
        {
          newRect.offset(this.imageRect.left - newRect.left, 0.0F);
        }
        else if (newRect.right > this.imageRect.right)
        {
          newRect.offset(-(newRect.right - this.imageRect.right), 0.0F);
        }
        if (newRect.top < this.imageRect.top)
        {
          newRect.offset(0.0F, this.imageRect.top - newRect.top);
        }
        else if (newRect.bottom > this.imageRect.bottom)
        {
          newRect.offset(0.0F, -(newRect.bottom - this.imageRect.bottom));
        }
        this.cropRect.set(newRect);
        this.displayRect = computeDisplayRect();
        this.view.invalidate();
      }
    }
  }

  protected final void draw(Canvas canvas)
  {
    if (this.hidden)
      return;

    canvas.save();
    Path outlinePath = new Path();
    // Unfocused: only a black outline of displayRect, with no dimming or handles.
    if (!focused)
    {
      this.outlinePaint.setColor(Color.BLACK);
      canvas.drawRect(this.displayRect,this.outlinePaint);
    }
    else
    {
      Rect viewRect = new Rect();
      this.view.getDrawingRect(viewRect);
      if (circle)
      {
        float width = this.displayRect.width();
        float height = this.displayRect.height();
        outlinePath.addCircle(width / 2.0F + this.displayRect.left, height / 2.0F + this.displayRect.top, width / 2.0F, Path.Direction.CW);
        this.outlinePaint.setColor(-1112874);
      }
      else
      {
        outlinePath.addRect(new RectF(this.displayRect), Path.Direction.CW);
        this.outlinePaint.setColor(Color.WHITE);
      }
      // Clipping to the difference dims only the area outside the crop shape; restore then removes
      // the clip so the outline and handles draw unclipped.
      canvas.clipPath(outlinePath, Region.Op.DIFFERENCE);
      canvas.drawRect(viewRect, focused ? focusPaint : unfocusPaint);
      canvas.restore();
      canvas.drawPath(outlinePath, outlinePaint);
      // Handles are centred on the four corners with small fixed pixel offsets, each at the
      // drawable's intrinsic size.
      int left = this.displayRect.left + 1;
      int right = this.displayRect.right + 1;
      int top = this.displayRect.top + 4;
      int bottom = this.displayRect.bottom + 3;
      int widthWidth = handle.getIntrinsicWidth() / 2;
      int heightWidth = handle.getIntrinsicHeight() / 2;
      handle.setBounds(left - widthWidth, top - heightWidth, left + widthWidth, top + heightWidth);
      handle.draw(canvas);
      handle.setBounds(right - widthWidth, top - heightWidth, right + widthWidth, top + heightWidth);
      handle.draw(canvas);
      handle.setBounds(left - widthWidth, bottom - heightWidth, left + widthWidth, bottom + heightWidth);
      handle.draw(canvas);
      handle.setBounds(right - widthWidth, bottom - heightWidth, right + widthWidth, bottom + heightWidth);
      handle.draw(canvas);
    }
  }

  /**
   * A circle always forces a fixed aspect ratio. The matrix and imageRect are copied, but cropRect
   * is kept by reference, so resize changes the caller's RectF directly.
   */
  public final void setup(Matrix m, Rect imageRect, RectF cropRect, boolean circle, boolean fixAspectRatio)
  {
      fixAspectRatio = circle ? true : fixAspectRatio;
      matrix = new Matrix(m);
      this.cropRect = cropRect;
      this.imageRect = new RectF(imageRect);
      this.fixAspectRatio = fixAspectRatio;
      this.circle = circle;
      // Fixed here from the initial crop; a zero-height crop yields an infinite or NaN ratio under
      // float division.
      this.aspectRatio = this.cropRect.width() / this.cropRect.height();
      displayRect = computeDisplayRect();
      // Alpha 125 of 255 gives a half-transparent dark grey over the area outside the crop.
      focusPaint.setARGB(125, 50, 50, 50);
      unfocusPaint.setARGB(125, 50, 50, 50);
      outlinePaint.setStrokeWidth(3.0f);
      outlinePaint.setStyle(Paint.Style.STROKE);
      outlinePaint.setAntiAlias(true);
      this.mode = ModifyMode.None;
      handle = view.getResources().getDrawable(R.drawable.crop_handle);
   }

  public final void setMode(ModifyMode newMode)
  {
    // Invalidates only on a real change, so repeated calls with the same mode cause no redraw.
    if (newMode != this.mode)
    {
      this.mode = newMode;
      this.view.invalidate();
    }
  }

  public final Rect getCropRect()
  {
    // The casts truncate toward zero, so fractions left by resize are dropped, e.g. 10.7 becomes
    // 10.
    return new Rect((int)this.cropRect.left, (int)this.cropRect.top, (int)this.cropRect.right, (int)this.cropRect.bottom);
  }

  public final void updateRect()
  {
    // Needed after matrix or cropRect is changed outside resize, since displayRect is not
    // refreshed on its own.
    this.displayRect = computeDisplayRect();
  }
}
