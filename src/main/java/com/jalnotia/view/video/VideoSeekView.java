/*
 * Thin playback bar. setProgress stores the position and duration in milliseconds and requests a
 * redraw. onDraw fills the whole view with the translucent track and then paints the played
 * fraction over it from the left.
 */
package com.jalnotia.view.video;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 视频播放进度条：一条细线，已播放的部分高亮。
 */
public class VideoSeekView extends View {

	private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private long position;
	private long duration;

	public VideoSeekView(Context context) {
		this(context, null);
	}

	public VideoSeekView(Context context, AttributeSet attrs) {
		super(context, attrs);
		trackPaint.setColor(0x66FFFFFF);
		progressPaint.setColor(0xFFFF4677);
	}

	/** 播放到 position（毫秒），总长 duration（毫秒） */
	public final void setProgress(long position, long duration) {
		this.position = position;
		this.duration = duration;
		invalidate();
	}

	/** 回到开头 */
	public final void resetProgress() {
		// Keeps the known duration, so only the position returns to zero.
		setProgress(0, duration);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int w = getWidth();
		int h = getHeight();
		canvas.drawRect(0, 0, w, h, trackPaint);
		// A zero or negative duration draws only the track and is never divided by.
		if (duration > 0) {
			// Clamped to 1, so a position past the end, such as 70000 of 60000, fills the bar
			// exactly.
			float done = Math.min(1f, (float) position / duration);
			canvas.drawRect(0, 0, w * done, h, progressPaint);
		}
	}
}
