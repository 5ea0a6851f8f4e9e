/*
 * SurfaceView that cycles through bitmaps, each centre-cropped to the surface while its
 * destination rectangle grows so the picture slowly zooms. draw renders one frame and reposts
 * SlideshowTask every 20 ms while running is true, and surfaceCreated and surfaceChanged start
 * that loop. A slide shows alone for 2 s of capped frame time, then the next one fades in over 2 s
 * and replaces it.
 */
package com.jalnotia.view.mytimelist;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.jalnotia.utils.common.Vector3F;

import java.util.ArrayList;

public class Slideshow extends SurfaceView implements SurfaceHolder.Callback {
	private final Handler handler = new Handler();
	private final Runnable drawTask = new SlideshowTask(this);
	private boolean running = true;
	private long lastTime;
	/**
	 * Milliseconds into the current slide, summed from capped frame deltas and reset to 0 at each
	 * swap.
	 */
	private long elapsed;
	/**
	 * These belong to each instance, so two slideshows running at once keep their own offsets
	 * and colour filter.
	 */
	private final Paint sharedPaint;
	private final Vector3F currentOffset;
	private final Vector3F nextOffset;

	{
		sharedPaint = new Paint();
		sharedPaint.setFilterBitmap(true);
		sharedPaint.setDither(true);

		currentOffset = new Vector3F();
		nextOffset = new Vector3F();
	}

	private Rect currentRect;
	private RectF currentDest;
	private Bitmap currentBitmap;
	private Rect nextRect;
	private RectF nextDest;
	private Bitmap nextBitmap;
	private ArrayList<Bitmap> bitmaps;
	private int index;

	private Bitmap nextBitmap() {
		// Walks the list in order and wraps round through the modulo; returns null for a null or
		// empty list, and draw then draws nothing.
		return (bitmaps == null || bitmaps.size() <= 0) ? null : bitmaps.get(index++ % bitmaps.size());
	}

	public final void draw() {
		SurfaceHolder holder = getHolder();
		Rect frame = holder.getSurfaceFrame();
		setBackgroundColor(Color.TRANSPARENT);
		holder.setFormat(PixelFormat.TRANSLUCENT);
		Paint paint = sharedPaint;
		Canvas canvas = null;
		Surface surface = holder.getSurface();
		// Returning here skips the repost, so the loop stays stopped until a surface callback
		// posts drawTask again.
		if (surface == null || !surface.isValid()) {
				return;
		}
		try {
			canvas = holder.lockCanvas();
			if (canvas != null) {
			int width = frame.width();
			int height = frame.height();
			long now = SystemClock.uptimeMillis();
			long delta = now - this.lastTime;
			// Capping at 50 ms stops the first frame, with lastTime 0, or a long pause from
			// jumping the fade and zoom ahead.
			if (delta > 50L)
				delta = 50L;
			this.elapsed = (delta + this.elapsed);
			this.lastTime = now;
			if (this.currentBitmap == null) {
				this.currentBitmap = nextBitmap();
				if (this.currentBitmap != null) {
					this.currentRect = fitRect(this.currentBitmap.getWidth(), this.currentBitmap.getHeight(), width, height);
					this.currentDest = new RectF();
					this.currentDest.right = width;
					this.currentDest.bottom = height;
					currentOffset.setXY((float) Math.random(), (float) Math.random());
				}
			}
			if (this.nextBitmap == null) {
				this.nextBitmap = nextBitmap();
				// Falls back to the current bitmap when the list yields none, so the fade has
				// something to draw.
				if (this.nextBitmap == null)
					this.nextBitmap = this.currentBitmap;
				if (this.nextBitmap != null) {
					this.nextRect = fitRect(this.nextBitmap.getWidth(), this.nextBitmap.getHeight(), width, height);
					this.nextDest = new RectF();
					this.nextDest.right = width;
					this.nextDest.bottom = height;
					nextOffset.setXY((float) Math.random(), (float) Math.random());
				}
			}
			if (this.currentBitmap != null) {
				if (this.elapsed > 2000L) {
					// Fade progress: elapsed 3000 gives f 0.5, so the next bitmap is drawn at
					// alpha 127 of 255; at 4000 f reaches 1 and the swap below runs.
					float f = (float) (this.elapsed - 2000L) / 2000.0F;
					paint.setColorFilter(null);
					canvas.drawBitmap(this.currentBitmap, this.currentRect, this.currentDest, paint);
					if (f < 1.0F) {
						int fadeColor = Color.argb((int) (255.0F * f), 0, 0, 0);
						// DST_IN scales the bitmap's alpha by the colour's, so the next slide
						// shows through partly over the current one.
						paint.setColorFilter(new PorterDuffColorFilter(fadeColor, PorterDuff.Mode.DST_IN));
					}
					canvas.drawBitmap(this.nextBitmap, this.nextRect, this.nextDest, paint);
					moveRect(this.nextDest, nextOffset, delta);
					if (f >= 1.0F) {
						// The next slide becomes current with its grown rectangle and offsets, and
						// clearing next makes the following frame fetch a new bitmap.
						this.currentRect = this.nextRect;
						this.currentBitmap = this.nextBitmap;
						this.currentDest = this.nextDest;
						currentOffset.x = nextOffset.x;
						currentOffset.y = nextOffset.y;
						currentOffset.z = nextOffset.z;
						this.nextBitmap = null;
						this.nextRect = null;
						this.nextDest = null;
						this.elapsed = 0L;
					}
				} else {
					paint.setColorFilter(null);
					canvas.drawBitmap(this.currentBitmap, this.currentRect, this.currentDest, paint);
				}
			moveRect(this.currentDest, currentOffset, delta);
			}
			}
		} finally {
			if (canvas != null)
				try {
					holder.unlockCanvasAndPost(canvas);
				} catch (IllegalArgumentException ex) {
				}
		}
		// Removing first keeps at most one pending drawTask, since surfaceCreated and
		// surfaceChanged may both post one.
		this.handler.removeCallbacks(this.drawTask);
		if (this.running)
			this.handler.postDelayed(this.drawTask, 20L);
	}

	public Slideshow(Context context) {
		super(context);
		getHolder().addCallback(this);
	}

	public Slideshow(Context context, AttributeSet attrs) {
		super(context, attrs);
		getHolder().addCallback(this);
	}

	/**
	 * Centre-crops the source to the target aspect ratio. A 1000x1000 bitmap into 400x200 gives
	 * ratio 0.5, cropHeight 500, and rect (0,250,1000,750).
	 */
	private static Rect fitRect(int width, int height, int maxWidth, int maxHeight) {
		Rect rect = new Rect();
		float ratio = (float) maxHeight / maxWidth;
		float cropHeight = ratio * width;
		if (height < cropHeight) {
			// For a 1000x400 bitmap into 400x200, cropHeight 500 is above 400, so cropWidth is 800
			// and the rect is (100,0,900,400).
			float cropWidth = height / ratio;
			rect.set((int) (width / 2 - cropWidth / 2), 0, (int) (width / 2 + cropWidth / 2), height);
		} else {
			rect.set(0, (int) (height / 2 - cropHeight / 2), width, (int) (height / 2 + cropHeight / 2));
		}
		return rect;
	}

	private static void moveRect(RectF rect, Vector3F vec, long ms) {
		// Width grows by a fifteenth per second and height in proportion, with the random offsets
		// splitting growth between sides: width 400, height 200, 20 ms and vec.x 0.25 give vy
		// about 0.27, top up 0.07 and bottom down 0.20.
		float vx =  ms / 1000.0F * (rect .width() / 15.0F);
        float vy = vx * (rect.height() / rect.width());
        rect.top -= vec.x * vy;
        rect.left -= vec.y * vx;
        rect.bottom += vy * (1.0F - vec.x);
        rect.right += vx * (1.0F - vec.y);
	}

	public void setDataSource(ArrayList<Bitmap> bitmaps) {
		this.bitmaps = bitmaps;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		// Crops follow the new size, but only right and bottom are reset, so left and top keep
		// their growth.
		this.handler.post(this.drawTask);
		if (this.currentBitmap != null) {
			this.currentRect = fitRect(this.currentBitmap.getWidth(), this.currentBitmap.getHeight(), width, height);
			currentDest.right = width;
			currentDest.bottom = height;
		}
		if (this.nextBitmap != null) {
			this.nextRect = fitRect(this.nextBitmap.getWidth(), this.nextBitmap.getHeight(), width, height);
			this.nextDest.right = width;
			this.nextDest.bottom = height;
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		this.handler.post(drawTask);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}
}
