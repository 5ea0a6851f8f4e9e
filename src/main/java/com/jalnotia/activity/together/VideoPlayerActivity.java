/*
 * Plays a local video file on a SurfaceView. The path comes from the bundle's "value" key, and the
 * view's size comes from VideoSizeHolder. The MediaPlayer is created in onCreate but is prepared
 * only once the surface exists, because setDisplay needs the surface's holder. Tapping the root
 * view toggles play and pause, and tapping the back area or the outer layout closes the screen.
 * onPause stops playback and records the position, onPrepared seeks back to it, and completion
 * rewinds to 0 and re-prepares the clip so it can be played again.
 */
package com.jalnotia.activity.together;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.response.Data;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.view.VideoSizeHolder;

import java.io.File;
import java.io.IOException;

public class VideoPlayerActivity extends BaseActivity {

	/**
	 * Path of a local file; onCreate closes the screen when no file exists at that path.
	 */
	private String filePath;
	MediaPlayer mediaPlayer;
	private View titleBarLeft;
	private View layRoot;
	private View rootView;
	private View previewPlay;
	private SurfaceView surfaceView;
	/**
	 * Milliseconds at which playback resumes; 0 means the prepared video waits for a tap instead
	 * of starting.
	 */
	int savedPosition = 0;
	
	boolean paused;
	/**
	 * At the end of the clip the play overlay is shown again and the player is re-prepared from
	 * the start, so the next tap on the root replays it.
	 */
	private OnCompletionListener completionListener = new OnCompletionListener() {
		@Override
		public final void onCompletion(MediaPlayer mediaPlayer) {
			savedPosition = 0;
			previewPlay.setVisibility(View.VISIBLE);
			paused = true;
			try {
				// Re-preparing is skipped while the activity is closing, since the player is about
				// to be released.
				if (!isFinishing())
					prepareMedia();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	};
	
	private final class SurfaceCallback implements SurfaceHolder.Callback {
		@Override
		public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		}

		@Override
		public final void surfaceCreated(SurfaceHolder holder) {
			// An unreadable file (IOException) closes the screen, while the other failures are
			// only logged.
			if (!isFinishing())
				try {
					prepareMedia();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (SecurityException e) {
					e.printStackTrace();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
					finish();
				}
		}

		@Override
		public final void surfaceDestroyed(SurfaceHolder holder) {
		}
	}
	
	/**
	 * reset puts the player back in the idle state, so setDataSource is valid on every re-prepare;
	 * prepareAsync returns at once and onPrepared runs later.
	 */
	public final void prepareMedia()
		throws IllegalArgumentException, SecurityException, IllegalStateException, IOException {
		mediaPlayer.reset();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mediaPlayer.setDataSource(filePath);
		mediaPlayer.setDisplay(surfaceView.getHolder());
		mediaPlayer.prepareAsync();
	}
	
	private OnPreparedListener preparedListener = new OnPreparedListener() {
		@Override
		public final void onPrepared(MediaPlayer mp) {
 			// Example: playback paused at 12000 ms is recorded by onPause; when the media is
 			// prepared again, it seeks to 12000 and starts on its own. At 0 it stays still until
 			// tapped.
 			if (savedPosition != 0) {
				mediaPlayer.seekTo(savedPosition);
				mediaPlayer.start();
 			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewNoTitle(R.layout.video_player_activity);
		if (myBundle != null) {
			filePath = myBundle.getString("value");
			if (!new File(filePath).exists())
				finish();
			titleBarLeft = findViewById(R.id.include_titlebar_lay_left);
			layRoot = findViewById(R.id.layroot);
			rootView = findViewById(R.id.root);
			previewPlay = findViewById(R.id.previre_play);
			surfaceView = (SurfaceView) findViewById(R.id.surfaceView);
			// The view takes the screen's width, and its height keeps the video's aspect ratio.
			// Multiplying before dividing keeps integer precision: a 1080 px screen and a 640x480
			// video give 1080*480/640 = 810 px. With an unknown size the view is square.
			if (VideoSizeHolder.getInstance().videoHeight != 0 && VideoSizeHolder.getInstance().videoWidth != 0) {
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
						getScreenWidthPixels(),
						getScreenWidthPixels() * VideoSizeHolder.getInstance().videoHeight / VideoSizeHolder.getInstance().videoWidth);
				surfaceView.setLayoutParams(layoutParams);
			} else {
				surfaceView.setLayoutParams(new RelativeLayout.LayoutParams(
						getScreenWidthPixels(), getScreenWidthPixels()));
			}
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setOnPreparedListener(preparedListener);
			mediaPlayer.setOnCompletionListener(completionListener);
			// Keeps the display awake while the surface is shown.
			surfaceView.getHolder().setKeepScreenOn(true);
			surfaceView.getHolder().addCallback(new SurfaceCallback());
			surfaceView.setZOrderOnTop(false);
			surfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
			titleBarLeft.setOnClickListener(this);
			layRoot.setOnClickListener(this);
			rootView.setOnClickListener(this);
		} else
			finish();
	}

	@Override
	protected void onMsgResponse(ServiceMap serviceMap, Data netResult) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.include_titlebar_lay_left:
		case R.id.layroot:
			finish();
			break;
		case R.id.root:
			// The tap toggles the state: pausing shows the play overlay and playing hides it.
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.pause();
				previewPlay.setVisibility(View.VISIBLE);
				paused = true;
			} else {
				mediaPlayer.start();
				previewPlay.setVisibility(View.GONE);
				paused = false;
			}
			break;
		}
	}

	@Override
	protected void onPause() {
		// The player is stopped before the position is read; a stopped player must be prepared
		// again, which prepareMedia does when the surface is created.
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
		}
		savedPosition = mediaPlayer.getCurrentPosition();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// The player is null when the bundle was missing, because the screen then finishes before
		// creating it.
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
			}
			mediaPlayer.release();
		}
		super.onDestroy();
	}
}
