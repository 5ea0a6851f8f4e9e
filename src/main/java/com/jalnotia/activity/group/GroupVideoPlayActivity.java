/*
 * Plays a group video full-width in a surface whose height comes from the launch bundle. onCreate
 * checks the bundle, sizes the surface and resolves the stored URL through the upload manager's
 * uploader into videoPath. Only after that does it register the surface callback and the
 * play-button listener. A MediaPlayer made by playVideo prepares asynchronously, and onPrepared
 * starts it, hides the loading indicator and schedules message 4102 one second later. The play
 * button switches between pausePlayback and start, scheduling 4102 again on each start, while
 * onPause and onDestroy cancel that message so no progress tick arrives after playback stops.
 */
package com.jalnotia.activity.group;

import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.iqiyi.sdk.android.vcop.api.DataRate;
import com.iqiyi.sdk.android.vcop.api.b;
import com.iqiyi.sdk.android.vcop.api.f;
import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.response.Data;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.business.VideoUploadManager;
import com.jalnotia.utils.common.DateUtils;

import java.io.IOException;
import java.util.Map;

public class GroupVideoPlayActivity extends BaseActivity implements MediaPlayer.OnPreparedListener {
	public SurfaceView videoSurface;
	

	SurfaceHolder surfaceHolder;

	MediaPlayer mediaPlayer;

	/**
	 * videoUrl and height come from the bundle keys "itemurl" and "height". A null URL or a height
	 * of zero or less ends the activity in onCreate.
	 */
	private String videoUrl;
	
	private int height;
	/**
	 * Playable path built from the resolved mp4 URL; it is set only when the lookup in onCreate
	 * succeeds.
	 */
	String videoPath;
	private SurfaceHolder.Callback surfaceCallback = new GroupVideoSurfaceCallback(this);

	public View playButton;
	
	public SeekBar progressBarOut;
	private Handler progressHandler = new GroupVideoProgressHandler(this);

	public TextView currentTimeView;
	public TextView durationView;
	@Override
	protected void onMsgResponse(ServiceMap serviceMap, Data data) {

	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Tapping the video surface closes the screen rather than pausing it.
		case R.id.sv_video:
			finish();
			break;
		case R.id.v_play:
			// Clicks that arrive before a player exists do nothing.
			if (mediaPlayer != null) {
				boolean isPlaying = mediaPlayer.isPlaying();
				if (isPlaying) {
					this.pausePlayback();
					this.playButton.setBackgroundResource(R.drawable.video_play);
				} else {
					mediaPlayer.start();
					this.progressHandler.sendEmptyMessageDelayed(
							4102, 1000);
					this.playButton
							.setBackgroundResource(R.drawable.video_pause);
				}
			}
		default:
			break;
		}
	}
	
	private void pausePlayback() {
		// Cancelled first, even when there is no player, so a queued progress tick cannot fire
		// after a pause.
		this.progressHandler.removeMessages(4102);
		if (mediaPlayer != null) {
			mediaPlayer.pause();
			int pos = mediaPlayer.getCurrentPosition();
			int duration = mediaPlayer.getDuration();
			// Maps the position onto the seek bar's range and skips this while the duration is
			// still zero; at 30000 ms of 120000 ms with a max of 100, the bar is set to 25.
			if (duration > 0) {
				long pos2 = pos * progressBarOut.getMax() / duration;
				progressBarOut.setProgress((int) pos2);
			}

			currentTimeView.setText(DateUtils.formatMinuteSecond(mediaPlayer
					.getCurrentPosition()));
			durationView.setText(DateUtils.formatMinuteSecond(mediaPlayer
					.getDuration()));
		}
	}

	// Creates a player bound to the surface and prepares the given source asynchronously.
	static void playVideo(GroupVideoPlayActivity activity, String path) {
		// Releasing the previous player first keeps repeated calls from leaving two players
		// attached to the surface.
		if (activity.mediaPlayer != null) {
			activity.mediaPlayer.release();
		}
		activity.mediaPlayer = new MediaPlayer();
		activity.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		activity.mediaPlayer.setDisplay(activity.surfaceHolder);
		activity.mediaPlayer.setOnPreparedListener(activity);
		// A failure here is only printed, and prepareAsync is skipped.
		try {
			activity.mediaPlayer.setDataSource(path);
			activity.mediaPlayer.prepareAsync();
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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.group_video_play);

		if (myBundle != null) {
			videoUrl = myBundle.getString("itemurl");
			height = myBundle.getInt("height");
			// Both values are required; a missing bundle is handled by the outer else, which also
			// finishes.
			if (videoUrl == null || height <= 0) {
				finish();
				return;
			}
			videoSurface = (SurfaceView) findViewById(R.id.sv_video);
			currentTimeView = (TextView) findViewById(R.id.tv_text3);
			durationView = (TextView) findViewById(R.id.tv_text2);
			progressBarOut = (SeekBar) findViewById(R.id.sb_seekbar_out);
			playButton = this.findViewById(R.id.v_play);		
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
					height);
			params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			videoSurface.setLayoutParams(params);
			surfaceHolder = this.videoSurface.getHolder();
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
			// This loading indicator is closed either in onPrepared or on the failure branch
			// below.
			this.showProgressBar();
			this.videoSurface.setOnClickListener(this);
			f uploader = VideoUploadManager.getInstance().uploader;
			String vid = videoUrl;
			// When the value contains "iqiyi:", its first six characters, the length of that
			// marker, are dropped, so "iqiyi:abc123" becomes "abc123".
			if (vid.contains("iqiyi:")) {
				String stripped = (String) vid.subSequence(6, vid.length());
				vid = stripped;
			}
			// Only the "return_code" entry and the nested url, then "mp4", then "1" entry of the
			// returned map are read. The cast chain expects both nested maps to be present once
			// the code check passes.
			Map<String, Object> ans = uploader.a(vid,
					DataRate.MOBILE_MP4_SMOOTH);
			b ret = (b) ans.get("return_code");
			if (ret != null && ret.c()) {
				String videourl = (String) ((Map<String, Object>) ((Map<String, Object>) ans
						.get("url")).get("mp4")).get("1");
				f uploader1 = VideoUploadManager.getInstance().uploader;
				videoPath = uploader1.a(videourl);
				// Registered only after videoPath is set, so surface events are not wired up when
				// the lookup fails; in that case the play button also gets no listener.
				surfaceHolder.addCallback(surfaceCallback);
				surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
				this.playButton.setOnClickListener(this);
			} else {
				this.closeProgress();
				this.showToast("视频加载失败");
			}			
		} else {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The player is stopped, then released, then nulled, so pausePlayback and the click
		// handler afterwards see no player.
		this.progressHandler.removeMessages(4102);
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pauses and refreshes the time labels and the seek bar; playback resumes only when the
		// play button is tapped.
		this.pausePlayback();
	}

	@Override
	public void onPrepared(MediaPlayer player) {
		player.start();
		this.progressHandler.sendEmptyMessageDelayed(4102,
				1000);
		this.closeProgress();
	}	
}
