/*
 * Keeps one MediaPlayer for the app: each play call releases the previous player, prepares a new
 * one asynchronously on the given surface and starts it once prepared. Callbacks go to the
 * listener set at the time of play, and a main-thread Handler refreshes the seek view every 500 ms
 * while playing. Callers set the seek view and listener before play.
 */
package com.jalnotia.utils.video;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.TextureView;

import com.jalnotia.view.video.VideoSeekView;

/**
 * The one video player of the lists: plays an address on a view's surface, reports to the
 * listener of the item that asked, and moves that item's seek bar while it plays.
 */
public final class VideoPlayerManager {

	/** What the item that plays hears about its playback. */
	public interface PlayListener {
		void onPlayStarted();

		void onPlayCompleted();

		void onPlayError();
	}

	private static VideoPlayerManager instance;

	/** 0 turns the lists' auto-play off. */
	public int playMode = 1;

	/**
	 * Null before the first play and after release.
	 */
	private MediaPlayer player;
	/**
	 * The Surface this class made from a SurfaceTexture, held so release can free it; SurfaceView
	 * surfaces belong to their holder and are not kept here.
	 */
	private Surface textureSurface;
	private VideoSeekView seekView;
	private PlayListener listener;
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Reschedules itself only while the player is playing, so after pause or completion the
	 * updates stop by themselves.
	 */
	private final Runnable progress = new Runnable() {
		@Override
		public void run() {
			if (player != null && seekView != null && player.isPlaying()) {
				seekView.setProgress(player.getCurrentPosition(), player.getDuration());
				handler.postDelayed(this, 500);
			}
		}
	};

	public static synchronized VideoPlayerManager getInstance() {
		if (instance == null) {
			instance = new VideoPlayerManager();
		}
		return instance;
	}

	public void setSeekView(final VideoSeekView view) {
		seekView = view;
	}

	public void setPlayListener(final PlayListener l) {
		listener = l;
	}

	public void setVideoListener(final PlayListener l) {
		listener = l;
	}

	public void play(final TextureView view, final String url) {
		final SurfaceTexture texture = view.getSurfaceTexture();
		if (texture != null) {
			final Surface surface = new Surface(texture);
			play(surface, url);
			// Set after the call because play(Surface, url) begins with release(), which would
			// otherwise free this new surface. With no texture yet, nothing plays and no listener
			// hears.
			textureSurface = surface;
		}
	}

	public void play(final SurfaceView view, final String url) {
		play(view.getHolder().getSurface(), url);
	}

	private void play(final Surface surface, final String url) {
		release();
		// Captured so this playback's callbacks reach the item that asked, even if another
		// listener is set later.
		final PlayListener target = listener;
		player = new MediaPlayer();
		try {
			player.setSurface(surface);
			player.setDataSource(url);
			player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(final MediaPlayer mp) {
					mp.start();
					handler.post(progress);
					if (target != null) {
						target.onPlayStarted();
					}
				}
			});
			player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(final MediaPlayer mp) {
					if (target != null) {
						target.onPlayCompleted();
					}
				}
			});
			player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
				@Override
				public boolean onError(final MediaPlayer mp, final int what, final int extra) {
					if (target != null) {
						target.onPlayError();
					}
					// true marks the error handled, so MediaPlayer does not go on to call the
					// completion listener.
					return true;
				}
			});
			player.prepareAsync();
		} catch (final Exception e) {
			release();
			if (target != null) {
				target.onPlayError();
			}
		}
	}

	public void pause() {
		if (player != null && player.isPlaying()) {
			player.pause();
		}
	}

	public void stop() {
		if (player != null) {
			player.stop();
		}
		handler.removeCallbacks(progress);
	}

	/** Stops and clears the player so that it can play another address. */
	public void reset() {
		handler.removeCallbacks(progress);
		if (player != null) {
			player.reset();
		}
	}

	public void release() {
		handler.removeCallbacks(progress);
		if (player != null) {
			player.release();
			player = null;
		}
		if (textureSurface != null) {
			textureSurface.release();
			textureSurface = null;
		}
	}
}
