package com.jalnotia.controls;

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

import com.jalnotia.utils.PanZoomState;

import java.util.ArrayList;

/**
 * This is a slideshow. It shows the bitmaps of its data source one at a time,
 * panning them and fading from one to the next.
 */
public class Slideshow extends SurfaceView implements SurfaceHolder.Callback
{
	/**
	 * These belong to each instance, so two slideshows running at once keep their own ratios.
	 */
	private final PanZoomState currentState = new PanZoomState();
	private final PanZoomState targetState = new PanZoomState();

	/** The list of images we need to view. **/
	private ArrayList bitmaps;
	/**
	 * The index of current image in the images list.
	 */
	private int index;

	/**
	 * The paint used for drawing the current and next images.
	 */
	private final Paint paint = new Paint();

	/**
	 * The paint belongs to each instance, so its colour filter, changed every frame, is not shared.
	 */
	{
		// Smooth scaling and dithering for the drawn bitmaps.
		paint.setFilterBitmap(true);
		paint.setDither(true);
	}

	/**
	 * How long the current image has been shown, in milliseconds.
	 */
	private long elapsed;

	/**
	 * A time suitable for using with {@link SystemClock#uptimeMillis}.
	 */
	private long lastFrameTime;

	/**
	 * The current bitmap and its srcRect and dstRect.
	 */
	private Bitmap currentBitmap;
	private Rect currentSrc;
	private RectF currentDst;

	/**
	 * The next bitmap to fade in, and its srcRect and dstRect.
	 */
	private Bitmap nextBitmap;
	private Rect nextSrc;
	private RectF nextDst;

	/**
	 * This contains the {@link Runnable} that's scheduled to draw frames at 50Hz.
	 */
	private final Handler handler = new Handler();

	private final Runnable frameRunnable = new FrameRunnable(this);

	/**
	 * Whether we are currently visible.
	 */
	private boolean playing = true;

	public Slideshow(Context context)
	{
		super(context);
		getHolder().addCallback(this);
	}

	public Slideshow(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		getHolder().addCallback(this);
	}

	/**
	 * Returns the part of the source image that matches the aspect ratio of a
	 * dst of the specified dimensions.
	 */
	private static Rect fitRect(int width, int height, int displayWidth, int displayHeight)
	{
		// Centre-crops the source to the display aspect. A 1000x500 bitmap on a 400x400 display
		// gives x 250..750, y 0..500. A 500x1000 bitmap gives x 0..500, y 250..750.
		Rect r = new Rect();
		float displayAR = ((float) displayHeight) / displayWidth;
		float fittedHeight = width * displayAR;
		if (height < fittedHeight)
		{
			float margin = height / displayAR;
			r.set((int) (width / 2 - margin / 2), 0, (int) (margin / 2 + width / 2), height);
		}
		else
		{
			r.set(0, (int) (height / 2 - fittedHeight / 2), width, (int) (height / 2 + fittedHeight / 2));
		}
		return r;
	}

	/**
	 * Grows a rectangle by a fifteenth of its width per second, spreading the
	 * growth around the ratios of the given state. This is meant to be called
	 * once a frame.
	 * 
	 * @param current
	 *            The current rectangle that will be adjusted on output.
	 * @param state
	 *            The state holding the ratios.
	 * @param elapsedMillis
	 *            The amount of elapsed time since last frame.
	 */
	private static void moveRect(RectF current, PanZoomState state, long elapsedMillis)
	{
		// Width grows by 1/15 of the current width per second, so the growth compounds. Height
		// grows in proportion, keeping the aspect. A 600px-wide rect gains 0.8px in 20ms. ratioX 0
		// grows only rightward and 0.5 grows evenly on both sides.
		float seconds = (float) elapsedMillis / 1000;

		float width = seconds * (current.width() / 15);
		float height = current.height() / current.width() * width;
		current.top -= height * state.ratioY;
		current.left -= width * state.ratioX;
		current.bottom += height * (1 - state.ratioY);
		current.right += width * (1 - state.ratioX);
	}

	/**
	 * @return The next bitmap to show, or null if there are no bitmaps.
	 */
	private Bitmap takeNextBitmap()
	{
		// This implementation just shows images in a loop.
		return (bitmaps != null && bitmaps.size() > 0) ? (Bitmap) bitmaps
				.get(index++ % bitmaps.size()) : null;
	}

	/**
	 * This draws frames onto the surface. Depending on how long the current
	 * image has been shown it either pans the current image or fades the next
	 * image in over it, moving the projection rectangles by the time elapsed
	 * since the last frame.
	 */
	public final void drawFrame()
	{
		// Each bitmap pans alone for 2000ms, then the next one fades in over 2000ms. At 4000ms the
		// two swap and the clock restarts.
		Canvas canvas = null;
		SurfaceHolder surfaceHolder = getHolder();
		Rect surfaceFrame = surfaceHolder.getSurfaceFrame();
		setBackgroundColor(Color.TRANSPARENT);
		surfaceHolder.setFormat(PixelFormat.TRANSLUCENT);
		Paint p = paint;

		Surface surface = surfaceHolder.getSurface();
		// An invalid surface skips both drawing and rescheduling. The loop then waits for
		// surfaceCreated, surfaceChanged or setPlaying(true) to post again.
		if (surface != null && surface.isValid())
		{
			try
			{
				canvas = surfaceHolder.lockCanvas();
				if (canvas != null)
				{
					// Restrict ourselves to 50-millisecond jumps, so that a long
					// pause doesn't make the pan jump a long distance.
					long now = SystemClock.uptimeMillis();
					// lastFrameTime starts at 0, so the first delta is huge and gets capped to
					// 50ms.
					long frameElapsed = now - lastFrameTime;
					if (frameElapsed > 50)
					{
						// 限制最大时间
						frameElapsed = 50;
					}

					// Keep track of how long we've been showing the current image.
					elapsed += frameElapsed;
					lastFrameTime = now;

					int displayWidth = surfaceFrame.width();
					int displayHeight = surfaceFrame.height();

					if (currentBitmap == null)
					{
						// Load the current bitmap and its display config.
						currentBitmap = takeNextBitmap();
						if (currentBitmap != null)
						{
							currentSrc = fitRect(currentBitmap.getWidth(), currentBitmap.getHeight(),
									displayWidth, displayHeight);
							currentDst = new RectF();
							currentDst.right = displayWidth;
							currentDst.bottom = displayHeight;
							// Randomize the ratios a bit, this way images don't
							// all zoom around the center, but on different parts.
							currentState.setRatios((float) Math.random(), (float) Math.random());
						}
					}

					if (nextBitmap == null)
					{
						// Load the next bitmap, and set its target config.
						nextBitmap = takeNextBitmap();
						// With one bitmap, the next one is the same bitmap; with no bitmaps, both
						// stay null and nothing is drawn.
						nextBitmap = nextBitmap == null ? currentBitmap : nextBitmap;
						if (nextBitmap != null)
						{
							nextSrc = fitRect(nextBitmap.getWidth(), nextBitmap.getHeight(),
									displayWidth, displayHeight);
							nextDst = new RectF();
							nextDst.right = displayWidth;
							nextDst.bottom = displayHeight;

							// Pick some random ratios for the next image.
							targetState.setRatios((float) Math.random(), (float) Math.random());
						}
					}

					// Now draw. If elapsed > 2000 we're fading, otherwise we're
					// only panning the current image.
					if (currentBitmap != null)
					{
						if (elapsed > 2000)
						{
							// Fading. Draw next as an overlay over current with
							// varying alpha.
							float fade = ((float) (elapsed - 2000)) / 2000;
							paint.setColorFilter(null);
							canvas.drawBitmap(currentBitmap, currentSrc, currentDst, paint);
							if (fade < 1)
							{
								int alpha = (int) (255 * fade);
								int color = Color.argb(alpha, 0, 0, 0);
								// p is the same object as paint. DST_IN scales the bitmap's alpha
								// by alpha/255 while keeping its colours.
								p.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.DST_IN));
							}
							// Once fade reaches 1, no filter is set and the filter was cleared
							// above, so the next bitmap is drawn fully opaque.
							canvas.drawBitmap(nextBitmap, nextSrc, nextDst, paint);

							// Move the next rectangle as well, and when the fade
							// is complete switch to the next image.
							moveRect(nextDst, targetState, frameElapsed);

							if (fade >= 1)
							{
								// Switch to next image.
								currentSrc = nextSrc;
								currentBitmap = nextBitmap;
								currentDst = nextDst;

								// The next image keeps the ratios it panned with during the fade.
								currentState.ratioY = targetState.ratioY;
								currentState.ratioX = targetState.ratioX;
								currentState.zoom = targetState.zoom;
								nextBitmap = null;
								nextSrc = null;
								nextDst = null;
								// Resetting elapsed and nulling nextBitmap makes the next frame
								// load a new next image.
								elapsed = 0;
							}
						}
						else
						{
							// Panning/zooming. Do it for the current image.
							paint.setColorFilter(null);
							canvas.drawBitmap(currentBitmap, currentSrc, currentDst, paint);
						}

						// Let the current rectangle move as required.
						moveRect(currentDst, currentState, frameElapsed);
					}
				}
			}
			finally
			{
				if (canvas != null)
				{
					try
					{
						surfaceHolder.unlockCanvasAndPost(canvas);
					}
					catch (IllegalArgumentException ignore)
					{
						// This isn't much of a problem, means the surface has
						// been
						// destroyed already.
					}
				}
			}

			// Remove any queued frame, since two in the queue could be a problem,
			// and only enqueue another one if we're still wanting to animate.
			handler.removeCallbacks(frameRunnable);
			if (playing)
			{
				handler.postDelayed(frameRunnable, 1000 / 50);
			}
		}
	}

	/**
	 * Setting true draws at once, and drawFrame reschedules itself from there.
	 */
	public final void setPlaying(boolean playing)
	{
		this.playing = playing;
		if (!playing)
		{
			handler.removeCallbacks(frameRunnable);
		}
		else
		{
			drawFrame();
		}
	}

	/**
	 * Only the list is swapped. Bitmaps already loaded keep showing until the rotation reaches the
	 * new list.
	 */
	public void setDataSource(ArrayList store)
	{
		this.bitmaps = store;
	}

	/**
	 * Surface callbacks arrive on the main thread, so the posted frame runs after these updates.
	 * Only the right and bottom edges are reset; left and top keep their panned offsets.
	 * currentDst and nextDst are set whenever their bitmaps are, so they are non-null here.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
	{
		// Set the new image config to the new display config.
		handler.post(frameRunnable);
		if (currentBitmap != null)
		{
			currentSrc = fitRect(currentBitmap.getWidth(), currentBitmap.getHeight(), width, height);
			currentDst.right = width;
			currentDst.bottom = height;
		}
		if (nextBitmap != null)
		{
			nextSrc = fitRect(nextBitmap.getWidth(), nextBitmap.getHeight(), width, height);
			nextDst.right = width;
			nextDst.bottom = height;
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder)
	{
		// Restarts the frame loop that an invalid surface stopped.
		handler.post(frameRunnable);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder)
	{
		// We don't do anything here -- we just stop whenever the animation gets
		// run.
	}
}
