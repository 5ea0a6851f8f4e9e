/*
 * Shows one timeline entry. onCreate reads entityId, type and position from the launch bundle,
 * binds the views and requests the entity. onMsgResponse then fills the header, dates, text and
 * delete button from the reply. The first attached item becomes either a sized image loaded
 * through ImageLoader or, for an iqiyi video, a surface whose play address is resolved through the
 * upload manager before the surface callback and click listeners are attached. startPlayer builds
 * the MediaPlayer on that surface, onPrepared starts it and schedules message 4102, and pauseVideo
 * cancels that message and writes position and duration into the seek bar and labels.
 */
package com.jalnotia.activity.mytimelist;

import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.iqiyi.sdk.android.vcop.api.DataRate;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.config.AppConfig;
import com.jalnotia.params.ParamEntityId;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.MyTimeDetail;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.business.VideoUploadManager;
import com.jalnotia.utils.common.DateUtils;
import com.jalnotia.utils.common.EmojiUtils;

import java.io.IOException;
import java.util.Map;

public class MyTimeDetailActivity extends BaseActivity implements MediaPlayer.OnPreparedListener {
	private int entityId;
	private int type;
	/**
	 * Sent back by the delete click; only a value above zero shows the delete button.
	 */
	private int position;
	private ImageView icon;
	private TextView nameText;
	private TextView labelText;
	private TextView timeText;
	private TextView titleText;
	private TextView descriptionText;
	private TextView time1Text;
	private View photoDetailLayout;
	private ImageView contentImage;
	private SurfaceView videoSurface;
	private View seekBarLayout;
	private View deleteView;
	/**
	 * Last GETENTITY reply; onPause checks it, so nothing is paused before a reply arrives.
	 */
	private MyTimeDetail detail;
	/**
	 * Screen width in pixels, used as the media area's width and as the base for its height.
	 */
	private int screenWidth;
	/**
	 * Receives message 4102 from onPrepared; pauseVideo removes pending copies.
	 */
	Handler handler = new DetailProgressHandler(this);
	MediaPlayer player;
	SurfaceHolder surfaceHolder;
	SeekBar seekBar;
	TextView text2View;
	TextView text3View;
	View playView;
	public View videoContainer;
	/**
	 * Play address resolved in onMsgResponse; stays null when the lookup check does not pass.
	 */
	String videoUrl;
	/**
	 * Added to surfaceHolder only once a video address has been resolved.
	 */
	private SurfaceHolder.Callback surfaceCallback = new MyTimeDetailSurfaceCallback(this);
	public View verifyLayout;
	ScrollView scrollView;
	
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.my_time_detail);
		setTitleBar(getResources().getString(R.string.share_detail_title));
		if (null != myBundle) {
			entityId = myBundle.getInt("entityId");
			type = myBundle.getInt("type");
			position = myBundle.getInt("position");
			// A zero or missing value leaves every view field null and sends no request.
			if (entityId > 0 && type > 0) {
				icon = (ImageView) findViewById(R.id.iv_icon);
				nameText = (TextView) findViewById(R.id.tv_name);
				labelText = (TextView) findViewById(R.id.tv_text1);
				timeText = (TextView) findViewById(R.id.tv_time);
				titleText = (TextView) findViewById(R.id.tv_title1);
				text3View = (TextView) findViewById(R.id.tv_text3);
				text2View = (TextView) findViewById(R.id.tv_text2);
				descriptionText = (TextView) findViewById(R.id.tv_des);
				time1Text = (TextView) findViewById(R.id.tv_time1);
				scrollView = (ScrollView) findViewById(R.id.sv_root);
				videoContainer = findViewById(R.id.v_video1);
				verifyLayout = findViewById(R.id.ll_verify);
				photoDetailLayout = findViewById(R.id.ll_photo_detail);
				videoSurface = (SurfaceView) findViewById(R.id.sv_video);
				contentImage = (ImageView) findViewById(R.id.iv_content);
				seekBarLayout = findViewById(R.id.rl_seekbar);
				playView = findViewById(R.id.v_play);
				seekBar = (SeekBar) findViewById(R.id.sb_seekbar_out);
				deleteView = findViewById(R.id.tv_del);
				screenWidth = getScreenWidthPixels();
				
				surfaceHolder = videoSurface.getHolder();
				// Needed for video output on older Android versions; later versions set it
				// automatically.
				surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
				
				ParamEntityId param = new ParamEntityId();
				param.entityId = entityId;
				startStringRequest(ServiceMap.GETENTITY, param, AppConfig.DEFAULT_REQUEST_TYPE);
			}
		}
	}

	@Override
	protected void onMsgResponse(ServiceMap serviceCode, Data data) {
		if (ServiceMap.GETENTITY == serviceCode) {
			detail = (MyTimeDetail) data;
			// Views are filled only when the reply parsed, carries data and has status code 0.
			if (null != detail && null != detail.data && detail.bstatus.code == 0) {
				nameText.setText(detail.data.name);
				// Type picks the icon and label. For type 4 the name is also replaced by the title
				// when the title matches one of two string resources. Any other type leaves the
				// icon unset.
				switch (type) {
				case 1:
					icon.setBackgroundResource(R.drawable.my_time_pub_shengbing);
					labelText.setText(this.getResources().getString(R.string.my_time_shengbingshijian));
					break;
				case 2:
					icon.setBackgroundResource(R.drawable.my_time_pub_yao);
					labelText.setText(this.getResources().getString(R.string.my_time_yongyaoshijian));
					break;
				case 3:
					icon.setBackgroundResource(R.drawable.my_time_pub_yimiao);
					labelText.setText(this.getResources().getString(R.string.my_time_zhusheshijian));
					break;
				case 4:
					labelText.setText(this.getResources().getString(R.string.my_time_shijian));
					if (this.getResources().getString(R.string.his_time_gouzheng).equals(detail.data.title)) {
						icon.setBackgroundResource(R.drawable.my_time_pub_gouzheng);
						nameText.setText(detail.data.title);
					} else if (this.getResources().getString(R.string.his_time_my_birthday).equals(detail.data.title)) {
						icon.setBackgroundResource(R.drawable.my_time_pub_shengri);
						nameText.setText(detail.data.title);
					} else {
						icon.setBackgroundResource(R.drawable.my_time_pub_jinianri);
					}
					break;
				default:
					break;
				}
				timeText.setText(DateUtils.formatDate(detail.data.realtime));
				time1Text.setText(DateUtils.formatDateMinute(detail.data.ctime));
				titleText.setText(detail.data.title);
				descriptionText.setText(EmojiUtils.expandEmojis(detail.data.content, getResources()));
				if (position > 0) {//删除
					deleteView.setOnClickListener(this);
					deleteView.setVisibility(View.VISIBLE);
				} else {
					deleteView.setVisibility(View.GONE);
				}
				// Only the first attached item is shown; with no items the media area keeps its
				// layout defaults.
				if (detail.data.pics.size() > 0) {
					if (detail.data.pics.get(0).width != 0 && detail.data.pics.get(0).height != 0) {
						// Height keeps the item's aspect ratio with integer division: a 1080-pixel
						// screen and an 800x600 item give 1080*600/800 = 810 pixels. A zero width
						// or height falls back to a square.
						photoDetailLayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, screenWidth * detail.data.pics.get(0).height / detail.data.pics.get(0).width));
					} else {
						photoDetailLayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, screenWidth));
					}
					// Videos whose address lacks the iqiyi marker fall through to the image path
					// below.
					if ("video".equals(detail.data.pics.get(0).itemtype) && detail.data.pics.get(0).itemurl.contains("iqiyi:")) {
						// Status 4 shows the verify layout and video container, then falls through
						// to the image path instead of playing.
						if (detail.data.pics.get(0).status == 4) {
							verifyLayout.setVisibility(View.VISIBLE);
							videoContainer.setVisibility(View.VISIBLE);
						} else {
							verifyLayout.setVisibility(View.GONE);
							videoContainer.setVisibility(View.GONE);
							seekBarLayout.setVisibility(View.VISIBLE);
							contentImage.setVisibility(View.GONE);
							videoSurface.setVisibility(View.VISIBLE);
							scrollView.setOnTouchListener(new DetailTouchListener(this));
							String tvId = detail.data.pics.get(0).itemurl;
							// strip the "iqiyi:" prefix to get the video id
							if (tvId.contains("iqiyi:")) {
								// Removes the first six characters, so "iqiyi:abc" becomes "abc".
								tvId = (String) tvId.subSequence(6, tvId.length());
							}
							Map<String, Object> tvInfo = VideoUploadManager.getInstance().uploader.a(tvId, DataRate.MOBILE_MP4_SMOOTH);
							com.iqiyi.sdk.android.vcop.api.b baseInfo = (com.iqiyi.sdk.android.vcop.api.b) tvInfo.get("return_code");
							// If the lookup result is null or its check fails, the surface stays
							// visible but no callback or play listeners are attached.
							if (baseInfo != null && baseInfo.c()) {
								@SuppressWarnings("unchecked")
								Map<String, String> tmp = (Map<String, String>) ((Map<?, ?>) tvInfo.get("url")).get("mp4");
								// The "1" entry of the mp4 map is passed through the uploader
								// again to produce videoUrl.
								videoUrl = VideoUploadManager.getInstance().uploader.a(tmp.get("1"));
								surfaceHolder.addCallback(surfaceCallback);
								surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
								playView.setOnClickListener(new DetailPlayClickListener(this));
								videoSurface.setOnClickListener(new DetailPlayToggleListener(this));
							}
							// Returning here skips the image loading below, which runs for
							// pictures, status-4 videos and non-iqiyi items.
							return;
						}
					}
					seekBarLayout.setVisibility(View.GONE);
					contentImage.setVisibility(View.VISIBLE);
					videoSurface.setVisibility(View.GONE);
					
					ImageLoader.getInstance().displayImage(detail.data.pics.get(0).path, contentImage);
				}
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		Bundle bundle;
		switch (v.getId()) {
		case R.id.tv_del:
			bundle = new Bundle();
			bundle.putInt("position", position);
			// Sends the position back with code 1892.
			qBackForResult(1892, bundle);
			break;
		
		default:
			break;
		}
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		mp.start();
		// The first progress message is sent one second after playback starts; pauseVideo cancels
		// it.
		handler.sendEmptyMessageDelayed(4102, 1000);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Pauses only when the first item is a video; pauseVideo itself tolerates a null player.
		if (null != detail && null != detail.data && detail.data.pics.size() > 0 && "video".equals(detail.data.pics.get(0).itemtype)) {
			pauseVideo();
		}
	}
	
	final void pauseVideo() {
		// Cancels the pending message first so it does not fire after the pause.
		handler.removeMessages(4102);
		if (player != null) {
			player.pause();
			int curPos = player.getCurrentPosition();
			int totalDuration = player.getDuration();
			// Maps milliseconds onto the bar's range: with max 100, position 30000 of 120000 gives
			// 25. A zero or negative duration leaves the bar unchanged.
			if (totalDuration > 0) {
				long pos = seekBar.getMax() * curPos / totalDuration;
				seekBar.setProgress((int) pos);
			}
			text3View.setText(DateUtils.formatMinuteSecond(player.getCurrentPosition()));
			text2View.setText(DateUtils.formatMinuteSecond(player.getDuration()));
		}
	}

	// Creates a new player on the video surface and prepares the given address asynchronously
	static void startPlayer(MyTimeDetailActivity activity, String url) {
		activity.player = new MediaPlayer();
		activity.player.setAudioStreamType(AudioManager.STREAM_MUSIC);
		activity.player.setDisplay(activity.surfaceHolder);
		// The activity itself receives onPrepared, which starts playback.
		activity.player.setOnPreparedListener(activity);
		// A failed setDataSource is only printed, and prepareAsync is skipped.
		try {
			activity.player.setDataSource(url);
			activity.player.prepareAsync();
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

}
