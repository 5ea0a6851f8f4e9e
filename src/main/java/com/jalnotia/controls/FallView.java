/*
 * Draws one image tile: a default icon or a plain fill as background, a cached remote image over
 * it, and optional overlays (a badge at bottom left, a GIF logo at bottom right or a centred video
 * play icon), leaving an optional strip of AppConfig.bottomHeight free at the bottom. Setters
 * store flags and URLs, loadBitmaps fetches any missing or recycled bitmaps, clearBitmaps drops
 * them, and onDraw paints from whatever is loaded at that moment. Touches go through a
 * GestureDetector: onDown places a fingerprint bitmap under the finger, and onSingleTapUp forwards
 * taps inside the tile to the image touch listener.
 */
package com.jalnotia.controls;

import com.jalnotia.utils.common.BitmapLoader;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.jalnotia.R;
import com.jalnotia.JalnoTiaApp;
import com.jalnotia.config.AppConfig;
import com.jalnotia.utils.DensityUtil;
import com.jalnotia.utils.cache.CacheLocation;

public class FallView extends View implements GestureDetector.OnGestureListener {
	/**
	 * Evaluates to 0 for any density: 0 divided by density is 0, and 0 plus 0.5 truncates to 0, so
	 * contentRect matches bounds in onDraw.
	 */
	private final int margin = (int) (0 / JalnoTiaApp.getApp().getResources().getDisplayMetrics().density + 0.5f);
	private int minWidth;
	private int minHeight;
	private boolean gif;
	private Bitmap image;
	private Bitmap fingerprint;
	private Bitmap defaultIcon;
	private Bitmap badge;
	private View.OnTouchListener imageTouchListener;
	private String imageUrl;
	private boolean showBadge;
	private boolean video;
	private int picId;
	private boolean hasBottom;
	private Bitmap gifLogo = null;
	private Bitmap videoPlayIcon = null;
	/**
	 * Icon sizes in pixels, used both to load the bitmaps at that size and to size their target
	 * rectangles in onDraw.
	 */
	private final int logoSize = (int) DensityUtil.dipToPx(25);
	private final int playSize = (int) DensityUtil.dipToPx(35);

	/**
	 * Set on a down event so onDraw paints the fingerprint at touchRect; cleared on ACTION_UP in
	 * onSingleTapUp.
	 */
	boolean touched = false;
	private Paint paint;
	private Context context;

	/**
	 * Reused on every draw: bounds is the tile area above the bottom strip, contentRect is that
	 * area inset by margin, and badgeRect is the target for whichever overlay is being drawn.
	 */
	private final Rect bounds;
	private final Rect contentRect;
	private final Rect badgeRect;
	private String badgeUrl;
	private NotVerifyCallback notVerifyCallback;
	private BottomDrawCallback bottomDrawCallback;
	private CountCallback countCallback;
	// android.view.GestureDetector 实例
	final GestureDetector gestureDetector;

	public FallView(Context context) {
		this(context, null);
		this.context = context;
	}

	public FallView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		bounds = new Rect();
		contentRect = new Rect();
		badgeRect = new Rect();

		// The view is its own gesture listener; events reach the detector through the
		// FallViewTouchListener installed below.
		gestureDetector = new GestureDetector(context, this);

		// An OutOfMemoryError here leaves the bitmap null; onDraw and onDown check for null, and
		// loadBitmaps tries again later.
		try {
			fingerprint = BitmapLoader.getInstance().load(R.drawable.fingerprint, context);
		} catch (OutOfMemoryError e2) {
			fingerprint = null;
			System.gc();
		}

		setClickable(true);
		// Goes through super because this class overrides setOnTouchListener to ignore later
		// calls, so this listener stays in place.
		super.setOnTouchListener(new FallViewTouchListener(this));

		try {
			defaultIcon = BitmapLoader.getInstance().load(R.drawable.default_icon, this.context);
		} catch (OutOfMemoryError e1) {
			defaultIcon = null;
			System.gc();
		}
	}

	/**
	 * Drops references only, without recycling. Until loadBitmaps runs again, onDraw shows just
	 * the background fill, plus the GIF or play icon, which onDraw reloads itself. Synchronized
	 * with loadBitmaps so the two do not interleave.
	 */
	public final synchronized void clearBitmaps() {
		image = null;
		defaultIcon = null;
		fingerprint = null;
		badge = null;
		gifLogo = null;
		videoPlayIcon = null;
	}

	/**
	 * Fills each bitmap field that is null or recycled: the main image from the memory cache by
	 * imageUrl, the badge only when badgeUrl is set, the two resource icons, and the GIF or play
	 * icon only when its flag is on. An OutOfMemoryError stops the remaining loads for this call,
	 * and bitmaps loaded before it are kept.
	 */
	public final synchronized void loadBitmaps() {
		try {
			if (image == null || image.isRecycled()) {
				image = JalnoTiaApp.getCacheManager().getBitmap(imageUrl, CacheLocation.CACHE_MEMORY, 1000.0F,
						0);
			}
			if (badgeUrl != null) {
				if (badge == null || badge.isRecycled()) {
					badge = JalnoTiaApp.getCacheManager().getBitmap(badgeUrl, CacheLocation.CACHE_MEMORY, 200, 0);
				}

			}
			if (defaultIcon == null || defaultIcon.isRecycled()) {
				defaultIcon = BitmapLoader.getInstance().load(R.drawable.default_icon, context);
			}
			if (fingerprint == null || fingerprint.isRecycled()) {
				fingerprint = BitmapLoader.getInstance().load(R.drawable.fingerprint, context);
			}
			if (gif && (gifLogo == null || gifLogo.isRecycled())) {
				gifLogo = BitmapLoader.getInstance().load(R.drawable.gif_logo, logoSize, context);
			}

			if (video && (videoPlayIcon == null || videoPlayIcon.isRecycled())) {
				videoPlayIcon = BitmapLoader.getInstance().load(R.drawable.video_cat_play, playSize, context);
			}
		} catch (OutOfMemoryError e) {
			System.gc();
		}
	}

	public final int getMinHeight() {
		return minHeight;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// Centres a fingerprint-sized rectangle on the touch; e.g. a 40x40 bitmap touched at (100,
		// 60) gives (80, 40, 120, 80).
		if (fingerprint != null) {
			touchRect = new RectF(e.getX() - fingerprint.getWidth() / 2, e.getY() - fingerprint.getHeight() / 2,
					e.getX() + fingerprint.getWidth() / 2, e.getY() + fingerprint.getHeight() / 2);
			touched = true;
			invalidate();
		}
		return false;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// With hasBottom set, the bottom AppConfig.bottomHeight pixels are left out; e.g. height
		// 400 with bottomHeight 50 gives bounds.bottom 350.
		bounds.left = 0;
		bounds.right = getWidth();
		bounds.top = 0;
		if (hasBottom) {
			bounds.bottom = getHeight() - AppConfig.bottomHeight;
		} else {
			bounds.bottom = getHeight();
		}
		contentRect.left = margin;
		contentRect.right = getWidth() - margin;
		contentRect.top = margin;
		if (hasBottom) {
			contentRect.bottom = getHeight() - margin - AppConfig.bottomHeight;
		} else {
			contentRect.bottom = getHeight() - margin;
		}

		// Created once on the first draw and reused by every later draw.
		if (paint == null) {
			paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setStrokeWidth(DensityUtil.dipToPx(1));
		}
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		paint.setColor(context.getResources().getColor(R.color.default_head_bg));
		// Background is the default icon stretched over bounds, or a solid default_head_bg fill
		// when that icon is missing or recycled.
		if ((defaultIcon == null) || (defaultIcon.isRecycled())) {
			canvas.drawRect(new RectF(bounds), paint);
		} else {
			canvas.drawBitmap(defaultIcon, new Rect(0, 0, defaultIcon.getWidth(), defaultIcon.getHeight()), bounds,
					paint);
		}

		// The image is stretched to contentRect whatever its aspect ratio.
		if ((image != null) && (!image.isRecycled())) {
			canvas.drawBitmap(image, new Rect(0, 0, image.getWidth(), image.getHeight()), contentRect, paint);
		}

		// the callbacks are looked up here but not invoked while drawing
		if (bottomDrawCallback != null) {
			BottomDrawCallback callback = bottomDrawCallback;
			Rect rect = contentRect;
		}

		if (countCallback != null) {
			CountCallback callback = countCallback;
			Rect rect = contentRect;
		}

		// The badge fills a 55dp by 20dp area at the bottom-left corner, directly above the bottom
		// strip when there is one.
		if (showBadge && (badge != null) && (!badge.isRecycled())) {
			badgeRect.left = 0;
			badgeRect.right = (int) DensityUtil.dipToPx(55);
			if (hasBottom) {
				badgeRect.top = getHeight() - (int) DensityUtil.dipToPx(20) - AppConfig.bottomHeight;
				badgeRect.bottom = getHeight() - AppConfig.bottomHeight;
			} else {
				badgeRect.top = getHeight() - (int) DensityUtil.dipToPx(20);
				badgeRect.bottom = getHeight();
			}
			canvas.drawBitmap(badge, new Rect(0, 0, badge.getWidth(), badge.getHeight()), badgeRect, paint);
		}
		// The GIF logo wins over the play icon when both flags are set; either icon is reloaded
		// here if clearBitmaps nulled it.
		if (gif) {
			if (gifLogo == null) {
				gifLogo = BitmapLoader.getInstance().load(R.drawable.gif_logo, logoSize, context);
			}
			if (hasBottom) {
				// A logoSize square at the bottom-right corner of the area above the strip.
				badgeRect.left = getWidth() - logoSize;
				badgeRect.right = getWidth();
				badgeRect.top = getHeight() - AppConfig.bottomHeight - logoSize;
				badgeRect.bottom = getHeight() - AppConfig.bottomHeight;

			} else {
				badgeRect.left = getWidth() - logoSize;
				badgeRect.right = getWidth();
				badgeRect.top = getHeight() - logoSize;
				badgeRect.bottom = getHeight();
			}
			canvas.drawBitmap(gifLogo, new Rect(0, 0, gifLogo.getWidth(), gifLogo.getHeight()), badgeRect, paint);
		} else if (video) {
			if (videoPlayIcon == null) {
				videoPlayIcon = BitmapLoader.getInstance().load(R.drawable.video_cat_play, playSize, context);
			}
			if (hasBottom) {
				// Centres a playSize square in the area above the strip; e.g. width 300, height
				// 400, bottomHeight 50 and playSize 105 give (97, 122, 202, 227).
				badgeRect.left = (getWidth() - playSize) / 2;
				badgeRect.right = (getWidth() + playSize) / 2;
				badgeRect.top = (getHeight() - AppConfig.bottomHeight - playSize) / 2;
				badgeRect.bottom = (getHeight() - AppConfig.bottomHeight + playSize) / 2;
			} else {
				badgeRect.left = (getWidth() - playSize) / 2;
				badgeRect.right = (getWidth() + playSize) / 2;
				badgeRect.top = (getHeight() - playSize) / 2;
				badgeRect.bottom = (getHeight() + playSize) / 2;
			}
			canvas.drawBitmap(videoPlayIcon, new Rect(0, 0, videoPlayIcon.getWidth(), videoPlayIcon.getHeight()),
					badgeRect, paint);
		}

		if (notVerifyCallback != null) {
			NotVerifyCallback callback = notVerifyCallback;
			Rect rect = contentRect;
		}

		// Drawn last, so the fingerprint sits on top of the image and every overlay.
		if (touched) {
			if (fingerprint != null && !fingerprint.isRecycled()) {
				canvas.drawBitmap(fingerprint, new Rect(0, 0, fingerprint.getWidth(), fingerprint.getHeight()),
						touchRect, paint);
			}
		}
	}

	@Override
	public boolean onFling(MotionEvent ev1, MotionEvent ev2, float velocityX, float velocityY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// resolveSize uses the spec size for EXACTLY, the smaller value for AT_MOST and the
		// desired value for UNSPECIFIED; e.g. minHeight 500 under AT_MOST 400 measures 400.
		int desiredWidth = Math.max(minWidth, getSuggestedMinimumWidth());
		int desiredHeight = Math.max(minHeight, getSuggestedMinimumHeight());

		int widthSize = resolveSize(desiredWidth, widthMeasureSpec);
		int heightSize = resolveSize(desiredHeight, heightMeasureSpec);
		setMeasuredDimension(widthSize, heightSize);
	}

	@Override
	public boolean onScroll(MotionEvent ev1, MotionEvent ev2, float dx, float dy) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			touched = false;
		}
		// Only taps inside bounds, which excludes the bottom strip, reach the image listener, and
		// only when a fingerprint bitmap exists; every other tap is consumed by returning true.
		int x = (int) event.getX();
		int y = (int) event.getY();
		if (bounds.contains(x, y)) {
			if (imageTouchListener != null) {
				if (fingerprint != null) {
					touchRect = new RectF(event.getX() - fingerprint.getWidth() / 2, event.getY()
							- fingerprint.getHeight() / 2, event.getX() + fingerprint.getWidth() / 2,
							event.getY() + fingerprint.getHeight() / 2);
					if ((event.getAction() == MotionEvent.ACTION_DOWN) || (event.getAction() == MotionEvent.ACTION_MOVE)) {
						touched = true;
					}
					invalidate();
					// The listener's result becomes this method's result.
					return imageTouchListener.onTouch(this, event);
				}
			}
			return true;
		}
		return true;
	}

	public void setBottomDrawCallback(BottomDrawCallback bottomDrawCallback) {
		this.bottomDrawCallback = bottomDrawCallback;
	}

	/**
	 * requestLayout re-runs onMeasure with the new minimums, and invalidate redraws at the new
	 * size.
	 */
	public void setDimention(int minWidth, int minHeight) {
		this.minWidth = minWidth;
		this.minHeight = minHeight;
		requestLayout();
		invalidate();
	}

	/**
	 * None of these flag setters invalidates, so a change shows on the next draw; the GIF and play
	 * icons are loaded by loadBitmaps only if their flag was set before it runs.
	 */
	public void setGif(boolean gif) {
		this.gif = gif;
	}

	public void setHasBottom(boolean hasBottom) {
		this.hasBottom = hasBottom;
	}

	public void setImageTouchListener(View.OnTouchListener imageTouchListener) {
		this.imageTouchListener = imageTouchListener;
	}

	/**
	 * Read only in loadBitmaps, and only when image is null or recycled, so a new URL shows after
	 * clearBitmaps followed by loadBitmaps.
	 */
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setOnFallViewCountCallback(CountCallback countCallback) {
		this.countCallback = countCallback;
	}

	public void setOnNotVerifyCallback(NotVerifyCallback notVerifyCallback) {
		this.notVerifyCallback = notVerifyCallback;
	}

	/**
	 * Ignores every listener passed in from outside, so the constructor's FallViewTouchListener
	 * stays the only one.
	 */
	@Override
	public void setOnTouchListener(OnTouchListener listener) {

	}

	public void setPicId(int picId) {
		this.picId = picId;
	}

	public void setVideo(boolean video) {
		this.video = video;
	}

	/**
	 * Shared by onDown, onSingleTapUp and onDraw; null until the first touch, and onDraw reads it
	 * only while touched is true.
	 */
	private RectF touchRect;

}
