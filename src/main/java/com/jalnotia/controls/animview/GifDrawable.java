package com.jalnotia.controls.animview;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Movie;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/**
 * An animated GIF read from a file: it plays in a loop while it is drawn, scaled to its bounds.
 */
@SuppressWarnings("deprecation")
public class GifDrawable extends Drawable implements Animatable {

	private Movie movie;
	private final Resources resources;
	private long start;
	private boolean running = true;

	private GifDrawable(Resources resources, Movie movie) {
		this.resources = resources;
		this.movie = movie;
	}

	/** Decodes the GIF file at path, or returns null if it cannot be read. */
	public static GifDrawable create(Resources resources, String path) {
		Movie movie = Movie.decodeFile(path);
		if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
			return null;
		}
		return new GifDrawable(resources, movie);
	}

	/** Lets go of the decoded frames; the drawable draws nothing afterwards. */
	public void recycle() {
		running = false;
		movie = null;
	}

	@Override
	public void draw(Canvas canvas) {
		Movie m = movie;
		if (m == null) {
			return;
		}
		long now = SystemClock.uptimeMillis();
		if (start == 0) {
			start = now;
		}
		int duration = m.duration() > 0 ? m.duration() : 1000;
		m.setTime((int) ((now - start) % duration));
		Rect b = getBounds();
		int save = canvas.save();
		canvas.translate(b.left, b.top);
		canvas.scale((float) b.width() / m.width(), (float) b.height() / m.height());
		m.draw(canvas, 0, 0);
		canvas.restoreToCount(save);
		if (running) {
			invalidateSelf();
		}
	}

	@Override
	public int getIntrinsicWidth() {
		return movie == null ? -1 : movie.width();
	}

	@Override
	public int getIntrinsicHeight() {
		return movie == null ? -1 : movie.height();
	}

	@Override
	public void setAlpha(int alpha) {
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	public void start() {
		running = true;
		invalidateSelf();
	}

	@Override
	public void stop() {
		running = false;
	}

	@Override
	public boolean isRunning() {
		return running;
	}
}
