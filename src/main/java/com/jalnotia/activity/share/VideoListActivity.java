/*
 * Shows a video post as a list header, followed by a paged list of similar videos, and plays list
 * videos through ScrollPlayHelper and the shared VideoPlayerManager. onCreate turns the post
 * passed in the bundle into topicData and builds the adapter over pageData's list. initViews then
 * wires the header and the list, and loadMore fetches pages through requestData and onMsgResponse.
 * Playback checks run when scrolling settles and once after the first resume, through the handler.
 * onPause and the handler's stop message pause the shared player unless
 * AppConstants.skipVideoPause is set; they then clear that flag.
 */
package com.jalnotia.activity.share;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.TextureView;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.AbsListView;
import android.widget.Toast;

import com.jalnotia.R;
import com.jalnotia.JalnoTiaApp;
import com.jalnotia.activity.BasePageNoRefreshActivity;
import com.jalnotia.adapter.share.VideoListAdapter;
import com.jalnotia.config.AppConstants;
import com.jalnotia.net.RequestFactory;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.MyTime;
import com.jalnotia.response.main.TieziAddData;
import com.jalnotia.response.main.TieziAddData1;
import com.jalnotia.response.main.TieziVideoData;
import com.jalnotia.response.main.TieziVideoList;
import com.jalnotia.utils.business.ActionHelper;
import com.jalnotia.utils.business.AgeTextUtils;
import com.jalnotia.utils.business.FavoriteManager;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.business.ShareHelper;
import com.jalnotia.utils.video.ItemsPositionGetter;
import com.jalnotia.utils.video.ListViewItemPositionGetter;
import com.jalnotia.utils.video.ScrollPlayHelper;
import com.jalnotia.utils.video.VideoPlayerManager;
import com.jalnotia.view.video.VideoListTopView;
import com.jalnotia.view.video.VideoSeekView;

public class VideoListActivity extends BasePageNoRefreshActivity<TieziAddData1> {

	static final Interpolator interpolator = new LinearInterpolator();
	/**
	 * Id of the opened post. requestData sends it as the key for the similar-video query. It stays
	 * 0 when the bundle carries no post.
	 */
	private int tieziId;

	private AudioManager audioManager;

	private View pullRefreshImage;
	private View pullRefreshImage1;
	private View backButton;

	/**
	 * Header post copied from the bundle in onCreate. initViews reads its creater.id, so it must
	 * be set before initViews runs.
	 */
	TieziAddData1 topicData;
	VideoListTopView topView;
	/**
	 * Maps list positions to item views for ScrollPlayHelper.onScrollIdle.
	 */
	ItemsPositionGetter videoItemHolder;
	ScrollPlayHelper scrollPlayHelper;

	/**
	 * Lets onResume schedule the delayed autoplay check only on the first resume, not on every
	 * return to this screen.
	 */
	private boolean firstResume = true;

	/**
	 * Handler message codes: 111 runs the autoplay check and 112 pauses the shared player.
	 */
	private final int playMsgWhat = 111;
	final int stopMsgWhat = 112;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentViewNoTitle(R.layout.listview_video);

		audioManager = (AudioManager) JalnoTiaApp.getInstance().getSystemService(
				Context.AUDIO_SERVICE);

		// A muted music stream is raised to a third of its maximum, with no UI shown; a maximum of
		// 15, for example, gives 15 / 3 = 5. A volume that is already audible is left as it is.
		if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) <= 0) {
			int value = audioManager
					.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 3;
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, value, 0);
		}

		// Without a bundle, or without a post in it, no adapter, views or requests are set up.
		if (myBundle != null) {
			TieziAddData data = (TieziAddData) myBundle
					.getSerializable("tieziAddData");
			if (data != null) {

				tieziId = data.id;
				// pageData must exist before createAdapter, which builds the adapter over
				// pageData.getList(). The adapter and topicData must both exist before initViews,
				// which attaches the adapter and reads topicData.creater.
				pageData = new TieziVideoData();
				createAdapter();
				AgeTextUtils ageTextUtils = AgeTextUtils.getInstance();
				TieziAddData1 topicData1 = new TieziAddData1();
				if (data.content != null) {
					// Content is parsed into contentChar only when it is present; the other fields
					// are copied across unchanged.
					topicData1.contentChar = ageTextUtils.parseContent(data.content, new int[0]);
				}

				topicData1.sourcename = data.sourcename;
				topicData1.id = data.id;
				topicData1.createrid = data.createrid;
				topicData1.title = data.title;
				topicData1.picsnum = data.picsnum;
				topicData1.viewnum = data.viewnum;
				topicData1.commnum = data.commnum;
				topicData1.ctime = data.ctime;
				topicData1.isfavorite = data.isfavorite;
				topicData1.creater = data.creater;
				topicData1.pics = data.pics;
				topicData1.content = data.content;
				topicData1.sharnum = data.sharnum;
				topicData1.prisenum = data.prisenum;
				topicData1.topictype = data.topictype;
				topicData1.eggsid = data.eggsid;
				topicData1.isquestion = data.isquestion;
				topicData1.isdelete = data.isdelete;
				topicData1.cates = data.cates;
				topicData1.datatype1 = data.datatype1;
				topicData1.forwardnum = data.forwardnum;
				topicData1.forwardtid = data.forwardtid;
				topicData1.adoptstatus = data.adoptstatus;
				topicData1.extinfo = data.extinfo;
				topicData1.ispraise = data.ispraise;
				topicData1.viewStr = data.viewStr;
				topicData = topicData1;
				initViews();
				loadMore();
			}

		}
	}

	@Override
	protected final void initViews() {
		super.initViews();
		// Requests the creator's relation to the user. The HISTIMELIST branch of onMsgResponse
		// uses the reply to set the header's follow state.
		startStringRequest(ServiceMap.HISTIMELIST,
				RequestFactory.getHisTimeListParams(topicData.creater.id, 0, 1),
				AppConstants.DEFAULT_REQUEST_STYLE);
		pullRefreshImage = findViewById(R.id.pull_to_refresh_image_new);
		pullRefreshImage1 = findViewById(R.id.pull_to_refresh_image1_new);
		topView = new VideoListTopView(this, null);
		topView.setPicLoadTag(tag);
		backButton = findViewById(R.id.tv_back1);

		videoItemHolder = new ListViewItemPositionGetter(listView);
		scrollPlayHelper = new ScrollPlayHelper();

		backButton.setOnClickListener(this);

		// The header is added before setAdapter, as older Android versions require. ListView
		// positions then count the header as position 0.
		listView.addHeaderView(topView);
		topView.setData(topicData);

		topView.setShareListener(new VideoListShareListener(this));
		listView.setAdapter(adapter);

		topView.setWenListener(new VideoListWenListener(this));
		topView.setEndListener(new VideoListEndListener(this));
		scrollPlayHelper.setOnHomeKeyListener(new VideoListHomeKeyListener(this));
		scrollPlayHelper.setOnScreenLockListener(new VideoListScreenLockListener(this));
	}

	// Scales the texture so the video covers the item area, then starts playback
	void playVideo(VideoListAdapter.ViewHolder holder, TieziAddData1 data) {
		// The layout params' width and height are used as pixel sizes. data.pics must hold at
		// least one entry with non-zero width and height.
		RectF viewRect = new RectF(0.0F, 0.0F, holder.videoLayout.getLayoutParams().width,
				holder.videoLayout.getLayoutParams().height);
		// Comparing w * picHeight with picWidth * h compares the two aspect ratios without
		// dividing. For a 720 x 400 item and a 1280 x 720 picture, 518400 > 512000, so the item is
		// the wider one. The width stays 720 and the height becomes 720 * 720 / 1280 = 405,
		// overflowing by 5 pixels. In the other case the height is kept and the width grows.
		int widthTimesPicHeight = holder.videoLayout.getLayoutParams().width * data.pics.get(0).height;
		int height = holder.videoLayout.getLayoutParams().height;
		int videoWidth;
		int videoHeight;
		if (widthTimesPicHeight > data.pics.get(0).width * height) {
			videoWidth = holder.videoLayout.getLayoutParams().width;
			videoHeight = (int) (data.pics.get(0).height * videoWidth * 1.0F / data.pics.get(0).width);
		} else {
			videoHeight = holder.videoLayout.getLayoutParams().height;
			videoWidth = (int) (data.pics.get(0).width * videoHeight * 1.0F / data.pics.get(0).height);
		}
		RectF videoRect = new RectF(0.0F, 0.0F, videoWidth, videoHeight);
		Matrix matrix = new Matrix();
		// The matrix scales x by videoWidth / width and y by videoHeight / height. This undoes the
		// TextureView's stretch to the item size, so the frame keeps the picture's proportions and
		// the overflow is cropped.
		matrix.setRectToRect(viewRect, videoRect, Matrix.ScaleToFit.FILL);
		TextureView textureView = (TextureView) holder.textureContainer.getChildAt(0);
		textureView.setTransform(matrix);
		// The loading view is shown and the cover hidden before the branch, so this happens
		// whichever branch runs.
		holder.loadingView.setVisibility(View.VISIBLE);
		holder.playButton.setVisibility(View.INVISIBLE);
		holder.coverImage.setVisibility(View.INVISIBLE);
		// Plays only when the manager's playMode is non-zero and the texture's surface exists.
		// Otherwise the player is stopped and its seek view detached.
		if (VideoPlayerManager.getInstance().playMode != 0 && textureView.isAvailable()) {
			VideoPlayerManager.getInstance().setSeekView(holder.seekView);
			// The seek view is attached and the player reset before the listener and play call.
			// Progress therefore goes to this item's seek view from the start.
			VideoPlayerManager.getInstance().reset();
			VideoPlayerManager.getInstance().setPlayListener(new VideoListPlayCallback(this, holder));
			holder.seekView.resetProgress();
			VideoPlayerManager.getInstance().play(textureView, data.pics.get(0).videoUrl);
		} else {
			VideoPlayerManager.getInstance().stop();
			VideoPlayerManager.getInstance().setSeekView((VideoSeekView) null);
		}
	}

	@Override
	protected final void onScrollChanged(AbsListView view, int scrollState) {
		super.onScrollChanged(view, scrollState);
		// Only the idle state, with entries loaded, triggers the play check, so a fling through
		// the list does not start each video it passes.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			if (!pageData.getList().isEmpty()) {
				scrollPlayHelper.onScrollIdle(videoItemHolder,
						view.getFirstVisiblePosition(),
						view.getLastVisiblePosition());
			}
		}
	}

	@Override
	public void onErrorResponse(ServiceMap serviceMap) {
		super.onErrorResponse(serviceMap);
		// A failed delete hides the refresh animation, as a completed delete does in
		// onMsgResponse.
		if (serviceMap == ServiceMap.DELTIEZI) {
			hideRefreshViews();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_back1:
			finish();
			break;

		}
	}

	@Override
	protected final void requestData() {
		startStringRequest(ServiceMap.VIDEOLISTSIMILAR,
				RequestFactory.getVideoListSimilarParams(tieziId, currentOffset, pageSize),
				AppConstants.DEFAULT_REQUEST_STYLE);
	}

	@Override
	protected final void createAdapter() {
		// The adapter gets pageData.getList() and the tag. Its item-action listeners are attached
		// right after construction, each holding this activity.
		adapter = new VideoListAdapter(this, pageData.getList(), tag);
		((VideoListAdapter) adapter).setOnDeleteListener(new VideoListDeleteListener(this));
		((VideoListAdapter) adapter).setOnFavoListener(new VideoListFavoListener(this));
		((VideoListAdapter) adapter).setOnZhuanListener(new VideoListZhuanListener(this));
		((VideoListAdapter) adapter).setOnReportListener(new VideoListReportListener(this));
	}

	void praiseItem(int position) {
		// An item already praised (ispraise > 0) only gets a toast. Otherwise the praise is sent
		// with the item creator's id and the item id, and VideoListPraiseCallback carries the
		// position back.
		if (((TieziVideoData) pageData).list.get(position).ispraise > 0) {
			Toast.makeText(this, "您已经点过赞了", Toast.LENGTH_SHORT).show();
		} else {
			FavoriteManager.getInstance().praise(this, "",
					((TieziVideoData) pageData).list.get(position).creater.id,
					((TieziVideoData) pageData).list.get(position).id,
					ShareMainActivity.class, new VideoListPraiseCallback(this, position));
		}
	}

	void attentionItemCreator(int position) {
		// Passes the creator's current friend flag (isfriend > 0) so ShareHelper can toggle
		// following. The callback gets the position of the item to update.
		ShareHelper.getInstance().changeFriend(this, tag,
				((TieziVideoData) pageData).list.get(position).creater.id,
				((TieziVideoData) pageData).list.get(position).creater.isfriend > 0,
				ShareMainActivity.class, new VideoListAttentionCallback(this, position));
	}

	void attentionTopicCreator() {
		// The same toggle, applied to the header post's creator and reported through
		// VideoListTopAttentionCallback.
		ShareHelper.getInstance().changeFriend(this, tag, topicData.creater.id,
				topicData.creater.isfriend > 0, ShareMainActivity.class,
				new VideoListTopAttentionCallback(this));
	}

	@Override
	protected void onMsgResponse(ServiceMap serviceMap, Data data) {
		if (ServiceMap.VIDEOLISTSIMILAR == serviceMap) {
			TieziVideoList topiclist = (TieziVideoList) data;
			// Only a reply with status code 0 reaches onDataLoaded. A null or failed page is
			// dropped without a message.
			if (topiclist != null && topiclist.getBstatus().getCode() == 0) {
				onDataLoaded(topiclist.data);
			}
		} else if (serviceMap == ServiceMap.DELTIEZI) {
			hideRefreshViews();
			// The delete reply hides the refresh views whatever its result. It then toasts success
			// on code 0 and failure otherwise.
			if (data != null && data.bstatus.code == 0) {
				showToast("删除成功");
			} else {
				showToast("删除失败");
			}
		} else if (ServiceMap.HISTIMELIST == serviceMap) {
			MyTime me = (MyTime) data;
			// Sets the header's follow button from the creator relation requested in initViews.
			if (me != null && me.bstatus.code == 0) {
				topView.attentionView.setAttention(me.data.isfriend);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (firstResume) {
			firstResume = false;
			// The first autoplay check runs 500 ms later through the handler, not right away.
			handler.sendEmptyMessageDelayed(playMsgWhat, 500);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// A positive skipVideoPause lets one pause pass without pausing the video. The flag is
		// then reset to 0, so only that one pause is skipped.
		if (AppConstants.skipVideoPause > 0) {
			AppConstants.skipVideoPause = 0;
		} else {
			VideoPlayerManager.getInstance().pause();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops a pending autoplay message so the handler does not read the list after destroy.
		handler.removeMessages(playMsgWhat);
	}

	/**
	 * Forwards every argument unchanged to ActionHelper.share.
	 */
	static void share(int type, String title, String text, String imageUrl,
			String url, String extra, Context context, String pageTag) {
		ActionHelper.getInstance().share(type, title, text, imageUrl, url, extra, context, pageTag);
	}

	private void hideRefreshViews() {
		// Called after a delete reply or a delete error: stops the image's animation, then hides
		// both refresh images.
		pullRefreshImage.clearAnimation();
		pullRefreshImage.setVisibility(View.GONE);
		pullRefreshImage1.setVisibility(View.GONE);
	}

	// Starts the visible video shortly after the first resume
	Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			// The play message does nothing when no entries are loaded or the activity is
			// finishing. The stop message follows the same skipVideoPause rule as onPause.
			if (msg.what == playMsgWhat) {
				if (!pageData.getList().isEmpty()) {
					if (!isFinishing()) {
						scrollPlayHelper.onScrollIdle(videoItemHolder,
								listView.getFirstVisiblePosition(),
								listView.getLastVisiblePosition());
					}
				}
			} else if (msg.what == stopMsgWhat) {
				if (AppConstants.skipVideoPause > 0) {
					AppConstants.skipVideoPause = 0;
				} else {
					VideoPlayerManager.getInstance().pause();
				}
			}
		}
	};
}
