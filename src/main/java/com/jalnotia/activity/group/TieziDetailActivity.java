/*
 * Shows one topic with its author, pictures or video and a paged list of comments, and lets the
 * user post text, photo or video replies. onCreate reads the ids from the extras, initViews builds
 * the list header and wires the clicks, and initData asks for the detail once and then each
 * comment page. onMsgResponse fills the header from the TIEZIDETAIL reply, passes comment pages to
 * the paging base class, and after a posted reply switches to the "latest" order and reloads. A
 * reply is first staged in the UserSession and ShareHelper singletons by onClick, then sent by
 * sendPendingReply through a text, photo or video path. Every sort change goes through
 * setSortOrder and reloadComments, while the header video plays in a MediaPlayer bound to the
 * header surface.
 */
package com.jalnotia.activity.group;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.iqiyi.sdk.android.vcop.api.DataRate;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.activity.BasePageActivity;
import com.jalnotia.activity.photohandler.PhotoHandleColorOriginActivity;
import com.jalnotia.activity.photohandler.PhotosPageActivity;
import com.jalnotia.activity.share.ShareDetailCommentActivity;
import com.jalnotia.adapter.group.TieziCommentAdapter;
import com.jalnotia.config.AppConfig;
import com.jalnotia.params.ParamTieziDetail;
import com.jalnotia.request.ParamFactory;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.AddCommentPosts;
import com.jalnotia.response.main.TieziComment;
import com.jalnotia.response.main.TieziCommentData;
import com.jalnotia.response.main.TieziCommentItem;
import com.jalnotia.response.main.TieziDetail;
import com.jalnotia.utils.business.CoinRewards;
import com.jalnotia.utils.business.CommonUtils;
import com.jalnotia.utils.business.ImagePickerHelper;
import com.jalnotia.utils.business.NavigationHelper;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.business.ShareHelper;
import com.jalnotia.utils.business.VideoUploadManager;
import com.jalnotia.utils.common.BitmapCache;
import com.jalnotia.utils.common.DateUtils;
import com.jalnotia.utils.common.EmojiUtils;
import com.jalnotia.utils.common.ImageUtils;
import com.jalnotia.utils.common.MiscUtils;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.view.CommentOptionDialog;
import com.jalnotia.view.group.ContentPopupWindow;
import com.jalnotia.view.group.TieziDetailTop;
import com.jalnotia.view.group.TieziDetailTop2;
import com.jalnotia.view.share.MyFaceEdittextPost;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

/**
 * Paged comment screen for one topic; it is also the MediaPlayer prepared listener for the header
 * video that playVideo creates.
 */
public class TieziDetailActivity extends BasePageActivity<TieziCommentItem> implements
		MediaPlayer.OnPreparedListener {
	/**
	 * Last TIEZIDETAIL reply; null until it arrives, and the header click handlers read
	 * detail.data without checking, so they rely on it being set first.
	 */
	TieziDetail detail;
	/**
	 * Topic id from the extras; replaced by itemId when ptype is 1, or by detail.data.id when it
	 * is still 0 after the detail reply.
	 */
	int topicId;
	/**
	 * Id read from "itemid"; sent as commtId with the detail request and with every comment page
	 * request.
	 */
	private int itemId;
	MyFaceEdittextPost replyBox;
	/**
	 * File path of the picked reply video; the video send branch in onClick runs only when it is
	 * non-null.
	 */
	private String videoPath = null;
	ImageView coinNoticeImage;
	private TextView coinAddedView;
	/**
	 * Coin notice bitmap from BitmapCache; clearCoinBitmap sets it back to null.
	 */
	Bitmap coinBitmap;
	View menuLayout;
	/**
	 * Set on the first detail reply with a positive eggsId, so the coin notice is shown at most
	 * once per activity.
	 */
	private boolean hasCoinNotice;
	/**
	 * Thumbnail of the picked reply photo or video; its width and height become replyPicWidth and
	 * replyPicHeight, and onDestroy recycles it.
	 */
	private Bitmap pendingBitmap;

	/**
	 * Screen y of the top bar, measured again on each scroll to decide whether the bar is shown.
	 */
	private int scrollTopY;

	/**
	 * Header view added to the list; stays hidden until the detail reply fills it.
	 */
	TieziDetailTop header;

	/**
	 * Bar with the same order tabs and counters as the header, shown once the header scrolls up to
	 * it.
	 */
	private TieziDetailTop2 topBar;

	private View sortPopLayout;

	View sortAllTab;

	View sortRecTab;

	View sortNewTab;

	/**
	 * Owner tab inside the popup built by showSortPopup, separate from sortOwnerTab in the screen
	 * layout.
	 */
	View sortOwnerPopTab;
	private View sortOwnerTab;

	View popLayout;
	ContentPopupWindow sortPopup;

	private TextView sortTitleView;

	private View sortAllView;

	private View sortRecView;

	private View sortNewView;

	/**
	 * Progress layout shown while a reply is being sent; hidden again on the reply response or on
	 * an error.
	 */
	private View seekBarLayout;

	private ImageView photoPreviewView;
	/**
	 * When 1 and itemId is positive, itemId is used as the topic id.
	 */
	private int ptype;

	/**
	 * Shown once the first visible list row is the 30th or later; a tap jumps back to the top.
	 */
	private View scrollToTopView;
	MediaPlayer mediaPlayer;
	SurfaceHolder surfaceHolder;

	/**
	 * Sent as replySmell 1 or 0 for photo and video replies; initViews already resets it to false
	 * through resetReplyBox(0).
	 */
	private boolean useSmile = true;

	/**
	 * "video" selects the video thumbnail and send paths; any other value, null included, is
	 * treated as a photo.
	 */
	private String replyMediaType;
	private Uri replyUri;

	/**
	 * Floor passed to replyTo, sent as replyFloor; 0 means a reply to the topic itself.
	 */
	private int replyFloor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.tiezi_detail_activity);
		setTitleBarContainTitleIcon(
				getString(R.string.tiezi_detail_sort_all),
				R.drawable.top_share_bg, new TieziDetailTitleClickListener(
						this));
		// Without extras the screen keeps only its content view and title bar; no views are wired
		// and nothing loads.
		if (myBundle == null)
			return;
		topicId = myBundle.getInt("topicId");
		ptype = myBundle.getInt("ptype");
		itemId = myBundle.getInt("itemid");
		// Neither id is positive, so there is nothing to request.
		if (topicId <= 0 && itemId <= 0)
			return;
		if (itemId > 0 && ptype == 1) {
			topicId = itemId;
		}
		// pageData is set before initViews because createAdapter reads pageData.getList().
		pageData = new TieziCommentData();
		initViews();
	}

	/**
	 * Comments load through initData and reloadComments, so the page index is not used here.
	 */
	@Override
	protected void loadPage(int pageIndex) {
	}

	@Override
	protected void initViews() {
		super.initViews();
		// Each comment request asks for 12 comments starting at loadedCount.
		this.pageSize = 12;
		replyBox = (MyFaceEdittextPost) findViewById(R.id.fe_face);
		replyBox.sendButton.setOnClickListener(this);
		replyBox.photoButton.setOnClickListener(this);
		replyBox.smellButton.setOnClickListener(this);
		// Type 0 clears any draft, including the smile flag, before the user can type.
		resetReplyBox(0);
		menuLayout = findViewById(R.id.ll_caidan);
		coinNoticeImage = (ImageView) findViewById(R.id.iv_content2);
		coinAddedView = (TextView) findViewById(R.id.tv_coin_added);
		sortPopLayout = findViewById(R.id.ll_sort_pop);
		sortTitleView = (TextView) findViewById(R.id.tv_title_name);
		sortAllView = findViewById(R.id.tv_sort_all);
		sortRecView = findViewById(R.id.tv_sort_rec);
		sortNewView = findViewById(R.id.tv_sort_new);
		sortOwnerTab = findViewById(R.id.tv_sort_louzhu);
		photoPreviewView = (ImageView) findViewById(R.id.iv_content1);
		seekBarLayout = findViewById(R.id.ll_seekbar);
		scrollToTopView = findViewById(R.id.v_totop);
		topBar = (TieziDetailTop2) findViewById(R.id.layout_top2);
		header = new TieziDetailTop(this.getScreenWidthPixels(), this);
		surfaceHolder = header.videoSurface.getHolder();
		// Push-buffer surface type, which MediaPlayer output needs on older Android versions.
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

		sortAllView.setOnClickListener(this);
		sortRecView.setOnClickListener(this);
		sortNewView.setOnClickListener(this);
		sortOwnerTab.setOnClickListener(this);
		sortPopLayout.setOnClickListener(this);
		scrollToTopView.setOnClickListener(this);
		header.postTypeLayout.setOnClickListener(this);
		header.orderRec1.setOnClickListener(this);
		header.orderFloor1.setOnClickListener(this);
		topBar.orderRecText.setOnClickListener(this);
		topBar.orderFloorText.setOnClickListener(this);

		// Kept hidden until onMsgResponse has filled it from the detail reply.
		header.rootLayout.setVisibility(View.GONE);
		listView.i()
				.addHeaderView(header);

		// Initial state matches setSortOrder(0): sortOrder starts as "rec", and the floor tabs,
		// not the rec tabs, carry the selected state.
		sortTitleView.setText(this.getResources().getString(
				R.string.order_by_recomment));
		header.orderRec1.setSelected(false);
		topBar.orderRecText.setSelected(false);
		topBar.orderFloorText.setSelected(true);
		header.orderFloor1.setSelected(true);

		scheduleLoad();
	}

	@Override
	protected void initData() {
		// The detail is requested only for the first page; later pages fetch only comments.
		if (loadedCount == 0) {
			ParamTieziDetail param = new ParamTieziDetail();
			param.topicId = topicId;
			param.commtId = itemId;
			startStringRequest(
					ServiceMap.TIEZIDETAIL,
					param,
					AppConfig.REQUEST_FEATURES);
		}
		// Offset is loadedCount, so the base class's paging decides which slice arrives; sortOrder
		// picks the order.
		startStringRequest(
				ServiceMap.TIEZIGETCOMMENT,
				ParamFactory.createTieziCommentList(topicId, itemId, loadedCount,
						pageSize, sortOrder), AppConfig.REQUEST_FEATURES);

	}

	@Override
	protected String getEmptyNotice() {
		return null;
	}

	@Override
	protected void createAdapter() {
		// Comment items are laid out in the screen width less 30 dp, and the adapter's actions
		// call back into this activity through TieziCommentActionListener.
		listAdapter = new TieziCommentAdapter(this,
				pageData.getList(),
				this.getScreenWidthPixels()
						- (int) MiscUtils.dpToPx(30));
		((TieziCommentAdapter) listAdapter)
				.setListener(new TieziCommentActionListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result of a camera capture: the photo at ImagePickerHelper's captureUri goes to the
		// photo editor as type 8.
		if (requestCode == 2001) {
			if (resultCode == Activity.RESULT_OK) {
				Bundle bundle = new Bundle();
				bundle.putParcelable("uri",
						ImagePickerHelper.getInstance().captureUri);
				bundle.putInt("type", 8);
				qStartActivity(PhotoHandleColorOriginActivity.class, bundle);
			}
		} else if (requestCode == 2000) {
			// Gallery pick: copyImageToAlbum runs first, and the editor opens only if captureUri
			// is set after it.
			if (resultCode == Activity.RESULT_OK && data != null) {
				Uri uri = data.getData();
				if (uri != null) {
					ImagePickerHelper.getInstance().copyImageToAlbum(uri);
					if (ImagePickerHelper.getInstance().captureUri != null) {
						Bundle bundle = new Bundle();
						bundle.putParcelable("uri",
								ImagePickerHelper.getInstance().captureUri);
						bundle.putInt("type", 8);
						qStartActivity(PhotoHandleColorOriginActivity.class, bundle);
					}
				}
			}
		} else if (requestCode == 5446 || requestCode == 5445) {
			// Video pick. A logged-in user gets the thumbnail at once; otherwise the uri and
			// "video" type go into the login bundle, and onNewIntent reads them back when login
			// returns here.
			if (resultCode == Activity.RESULT_OK) {
				replyUri = data.getData();
				UserSession.getInstance();
				if (UserSession.isLoggedIn()) {
					replyMediaType = "video";
					loadReplyImage();
				} else {
					Bundle bundle = new Bundle();
					bundle.putParcelable("uri", replyUri);
					bundle.putString("type", "video");
					toMyLogin(bundle, TieziDetailActivity.class, true);
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Fills pendingBitmap and the reply box's media button from replyUri; exceptions are only
	 * printed, so a failed load leaves the button as it was.
	 */
	private void loadReplyImage() {
		if ("video".equals(replyMediaType) && replyUri != null) {
			try {
				// videoPath comes from this call with the picked uri; a null result leaves no
				// thumbnail and keeps the video send branch off.
				videoPath = com.iqiyi.sdk.android.vcop.c.a.a(
						this, replyUri);
				if (videoPath != null) {
					Bitmap bitmap = ImageUtils.getVideoThumbnail(this,
							this.getContentResolver(), videoPath);
					// The thumbnail is scaled and cropped to 40×40 dp to fit the reply box's media
					// button.
					pendingBitmap = ImageUtils.scaleAndCrop(
							bitmap,
							(int) MiscUtils.dpToPx(40),
							(int) MiscUtils.dpToPx(40));
					replyBox.photoContentButton
							.setImageBitmap(pendingBitmap);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (replyUri != null) {
			try {
				// Photos are loaded with 1024, 1024 as the size arguments; an OutOfMemoryError is
				// caught like the I/O and URI errors.
				pendingBitmap = ImageUtils.loadBitmap(this,
						replyUri.toString(), 1024, 1024);
				replyBox.photoContentButton.setImageBitmap(pendingBitmap);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (URISyntaxException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Type 0 clears the whole draft: text, media, floor, smile flag and capture uri. Any other
	 * type keeps the text and collapses the bar only when the text is empty. Both types hide the
	 * face panel and keyboard.
	 */
	private void resetReplyBox(int type) {
		if (type == 0) {
			replyBox.setText("");
			replyBox.photoContentButton.setImageBitmap(null);
			replyBox.smellButton
					.setBackgroundResource(R.drawable.zhao_pian_qiang_unclick);
			useSmile = false;
			ImagePickerHelper.getInstance().captureUri = null;
			replyFloor = 0;
			videoPath = null;
			replyUri = null;
			replyMediaType = null;
			replyBox.setHint("回复是一种鼓励");
		}
		// An empty box also forgets the floor, so a later reply goes to the topic.
		if (TextUtils.isEmpty(replyBox.getText())) {
			replyBox.hideBottomBar();
			replyFloor = 0;
			replyBox.setHint("回复是一种鼓励");
		}
		replyBox.hideFacePanel();
		replyBox.hideKeyboard();
	}

	/**
	 * Resets the offset to 0 and asks for the first page in the current sortOrder; unlike initData
	 * it does not fetch the detail again.
	 */
	void reloadComments() {
		loadedCount = 0;
		startStringRequest(
				ServiceMap.TIEZIGETCOMMENT,
				ParamFactory.createTieziCommentList(topicId, itemId, loadedCount,
						pageSize, sortOrder), AppConfig.REQUEST_FEATURES);
	}

	// Sends the reply that was prepared in the user session, by its type.
	private void sendPendingReply() {
		// The flag is cleared first, so a second call does not post the same reply again.
		if (UserSession.getInstance().hasPendingReply) {
			UserSession.getInstance().hasPendingReply = false;
			if ("video".equals(UserSession.getInstance().replyType)) {
				// Video replies hand the staged content to VideoUploadManager with a callback; the
				// comment itself is posted through uploadVideoComment.
				VideoUploadManager.getInstance().start3(this,
						UserSession.getInstance().replyContent,
						new VideoCommentUploadCallback(this));
			} else if ("photo".equals(UserSession.getInstance().replyType)) {
				// A photo reply with no staged uri sends nothing, but replyType is still reset
				// below.
				if (UserSession.getInstance().replyPhotoUri != null) {
					Map<String, String> files = new HashMap<String, String>();
					// The picture goes under the "file_pic" form key, and the uploaded preview
					// shows the same pendingBitmap as the reply box.
					files.put("file_pic", ImageUtils
							.getFilePathFromUri(UserSession.getInstance().replyPhotoUri));
					seekBarLayout.setVisibility(View.VISIBLE);
					photoPreviewView.setVisibility(View.VISIBLE);
					photoPreviewView.setImageBitmap(pendingBitmap);
					upLoadPic(ServiceMap.TIEZICOMMENT, ParamFactory
							.createTieziComment(
									UserSession.getInstance().replyPicHeight,
									UserSession.getInstance().replyPicWidth,
									UserSession.getInstance().replyTitle,
									UserSession.getInstance().replyContent,
									UserSession.getInstance().replyPicSuffix,
									ShareHelper.getInstance().topicId,
									UserSession.getInstance().replyFloor,
									UserSession.getInstance().replySmell,
									UserSession.getInstance().getToken(),
									UserSession.getInstance().getUserId(),
									null, null), files,
							AppConfig.REQUEST_FEATURES);
					// replyTag is cleared once the photo upload has been started.
					UserSession.getInstance().replyTag = null;
				}
			} else {
				// Plain text replies use TIEZICOMMENT1 with replySmell fixed at 0; the progress
				// bar shows without a picture preview.
				startStringRequest(ServiceMap.TIEZICOMMENT1, ParamFactory
						.createTieziComment(
								UserSession.getInstance().replyPicHeight,
								UserSession.getInstance().replyPicWidth,
								UserSession.getInstance().replyTitle,
								UserSession.getInstance().replyContent,
								UserSession.getInstance().replyPicSuffix,
								ShareHelper.getInstance().topicId,
								UserSession.getInstance().replyFloor, 0,
								UserSession.getInstance().getToken(),
								UserSession.getInstance().getUserId(),
								null, null), AppConfig.REQUEST_FEATURES);
				seekBarLayout.setVisibility(View.VISIBLE);
				photoPreviewView.setVisibility(View.GONE);
			}
			// Reset so a later pending reply cannot reuse this type.
			UserSession.getInstance().replyType = "";
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Progress ticks (4102) and the coin notice message (4104) are removed before the player
		// is released, so no queued message arrives after the screen is gone.
		timerHandler.removeMessages(4102);
		handler2.removeMessages(4104);
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		if (pendingBitmap != null && !pendingBitmap.isRecycled()) {
			pendingBitmap.recycle();
			pendingBitmap = null;
		}
	}

	/**
	 * Receives message 4104, posted 3001 ms after the coin notice is shown.
	 */
	private Handler handler2 = new ImageRecycleHandler(this);

	@Override
	protected void onErrorResponse(ServiceMap serviceMap) {
		super.onErrorResponse(serviceMap);
		// Only reply requests touch the send button; other failures are left to the base class.
		if (serviceMap == ServiceMap.TIEZICOMMENT
				|| serviceMap == ServiceMap.TIEZICOMMENT1) {
			replyBox.sendButton.setClickable(true);
			replyBox.sendButton.setEnabled(true);
			seekBarLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& replyBox.getFacePanelVisibility() == View.VISIBLE) {
			replyBox.hideFacePanel();
			// Returns false without calling super, so this back press closes the face panel and
			// does not leave the screen.
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onMsgResponse(ServiceMap serviceMap, Data result) {
		if (serviceMap == ServiceMap.TIEZIDETAIL) {
			detail = (TieziDetail) result;
			// A missing status or a non-zero code leaves the header hidden and the counters unset.
			if (detail == null || detail.bstatus == null
					|| detail.bstatus.code != 0)
				return;
			// topicId is still 0 when the screen was opened by item id with ptype other than 1, so
			// the topic's own id is taken from the reply.
			if (topicId == 0) {
				topicId = detail.data.id;
			}
			// The coin notice appears once, only for topics with a positive eggsId; tapping
			// menuLayout hides it.
			if (!hasCoinNotice && detail.data.eggsId > 0) {
				hasCoinNotice = true;
				menuLayout.setVisibility(View.VISIBLE);
				menuLayout.setOnClickListener(this);

				coinBitmap = BitmapCache.getInstance()
						.getResourceBitmap(
								R.drawable.caidan_notice_bg, this);
				coinNoticeImage.setImageBitmap(coinBitmap);
				coinAddedView.setText(String
						.format(getString(R.string.caidan_coin_notice_content2),
								UserSession.getInstance().eggCoinCount));
				handler2.sendEmptyMessageDelayed(4104, 3001L);
			}

			// topictype may hold several markers, and each matched substring turns on its own
			// icon.
			if (!TextUtils.isEmpty(detail.data.topictype)) {
				if (detail.data.topictype.contains("top")) {
					header.newIcon.setVisibility(View.VISIBLE);
				}
				if (detail.data.topictype.contains("best")) {
					header.eliteIcon.setVisibility(View.VISIBLE);
				}
				if (detail.data.topictype.contains("event")) {
					header.activityIcon.setVisibility(View.VISIBLE);
				}
				if (detail.data.topictype.contains("original")) {
					header.originalIcon.setVisibility(View.VISIBLE);
				}
			}
			// Post type label: both elite and original give posttype3, elite alone posttype2,
			// original alone posttype1; neither hides the layout.
			if (header.eliteIcon.getVisibility() == View.VISIBLE
					|| header.originalIcon.getVisibility() == View.VISIBLE) {
				header.postTypeLayout.setVisibility(View.VISIBLE);
				if (header.eliteIcon.getVisibility() == View.VISIBLE
						&& header.originalIcon.getVisibility() == View.VISIBLE)
					header.postTypeText.setText(getResources()
							.getString(R.string.posttype3));
				else if (header.eliteIcon.getVisibility() == View.VISIBLE)
					header.postTypeText.setText(getResources()
							.getString(R.string.posttype2));
				else if (header.originalIcon.getVisibility() == View.VISIBLE)
					header.postTypeText.setText(getResources()
							.getString(R.string.posttype1));
			} else
				header.postTypeLayout.setVisibility(View.GONE);
			header.timeText.setText(DateUtils
					.formatDateTime(detail.data.ctime));
			header.viewCountText.setText(String.format(getString(R.string.tiezi_view_num), detail.data.viewnum));

			// Level, verified icon, avatar, name and pet line are filled only when creater is
			// present; wtype above 1 shows the verified icon.
			if (detail.data.creater != null) {
				header.levelText.setText(detail.data.creater.leveltitle);
				if (detail.data.creater.wtype > 1)
					header.verifiedIcon.setVisibility(View.VISIBLE);
				else
					header.verifiedIcon.setVisibility(View.GONE);
				ImageLoader.getInstance().displayImage(detail.data.creater.icon,
						header.headImage);

				header.nameText.setText(detail.data.creater.name);
				CommonUtils.setPetInfoText(detail.data.creater.familyname,
						detail.data.creater.agemonth,
						detail.data.creater.cityname, header.descText);
			}
			// Sex 0 shows the female logo; any other value, or no creater, shows the male logo.
			header.sexIcon.setScaleType(ImageView.ScaleType.FIT_XY);
			if (detail.data.creater != null && detail.data.creater.sex == 0)
				header.sexIcon.setImageBitmap(BitmapCache.getInstance()
						.getRawBitmap(R.drawable.famale_logo, this));
			else
				header.sexIcon.setImageBitmap(BitmapCache.getInstance()
						.getRawBitmap(R.drawable.male_logo, this));

			// One picture fills a full-width frame; two or more fill a 3×3 grid in list order, and
			// pictures after the ninth are not shown.
			if (detail.data.pics != null && detail.data.pics.size() > 0) {
				if (detail.data.pics.size() == 1) {
					int width = getScreenWidthPixels();
					header.layout2.setVisibility(View.VISIBLE);
					header.photosLayout.setVisibility(View.GONE);
					LinearLayout.LayoutParams params;
					// The frame height keeps the picture's aspect ratio. With a 1080-pixel screen
					// and an 800×600 picture it is 1080 * 600 / 800 = 810. A zero height or width
					// falls back to a square frame.
					if (detail.data.pics.get(0).height != 0
							&& detail.data.pics.get(0).width != 0) {
						params = new LinearLayout.LayoutParams(
								width,
								width * detail.data.pics.get(0).height
										/ detail.data.pics.get(0).width);
					} else
						params = new LinearLayout.LayoutParams(width, width);
					params.topMargin = (int) MiscUtils
							.dpToPx(10);
					// Status 4 is the state onClick answers with the "verifying" toast, so the
					// cover image and verify layout are shown instead of the player.
					if ("video".equals(detail.data.pics.get(0).itemtype)) {
						if (detail.data.pics.get(0).status == 4) {
							header.verifyLayout.setVisibility(View.VISIBLE);
							header.contentImage.setVisibility(View.VISIBLE);
							header.videoPanel.setVisibility(View.VISIBLE);
							header.videoSurface
									.setVisibility(View.GONE);
							header.seekBarLayout
									.setVisibility(View.GONE);
							ImageLoader.getInstance().displayImage(
									detail.data.pics.get(0).picPath,
									header.contentImage,
									AppConfig.avatarDisplayOptions);
						} else {
							header.videoPanel.setVisibility(View.GONE);
							header.verifyLayout.setVisibility(View.GONE);
							header.contentImage.setVisibility(View.GONE);
							header.videoSurface
									.setVisibility(View.VISIBLE);
							header.seekBarLayout
									.setVisibility(View.VISIBLE);
							// The video id is read from itemurl and goes to VideoUploadManager's
							// uploader with the smooth MP4 data rate.
							String videoId = detail.data.pics.get(0).itemurl;
							// stored ids may carry an "iqiyi:" prefix
							if (videoId.contains("iqiyi:")) {
								videoId = (String) videoId.subSequence(6,
										videoId.length());
							}
							Map<String, Object> map = VideoUploadManager
									.getInstance().uploader.a(
											videoId, DataRate.MOBILE_MP4_SMOOTH);
							com.iqiyi.sdk.android.vcop.api.b returnCode = (com.iqiyi.sdk.android.vcop.api.b) map
									.get("return_code");
							// Playback is set up only when a return_code is present and its check
							// passes; otherwise the surface stays visible but empty.
							if (returnCode != null) {
								if (returnCode.c()) {
									// The play URL source is the "1" entry of the "mp4" map under
									// "url"; videoUrl is set before surfaceCallback is registered.
									Map<String, Object> urls = (Map<String, Object>) map
											.get("url");
									Map<String, String> realAddrs = (Map<String, String>) urls
											.get("mp4");
									videoUrl = VideoUploadManager
											.getInstance().uploader
											.a(realAddrs.get("1"));
									surfaceHolder.addCallback(surfaceCallback);
								}
							}
						}
					} else {
						header.videoPanel.setVisibility(View.GONE);
						header.contentImage.setVisibility(View.VISIBLE);
						header.videoSurface
								.setVisibility(View.GONE);
						header.seekBarLayout.setVisibility(View.GONE);
						ImageLoader.getInstance().displayImage(
								detail.data.pics.get(0).picPath,
								header.contentImage,
								AppConfig.avatarDisplayOptions);
					}
					header.layout2.setLayoutParams(params);
					header.layout2.setOnClickListener(this);
				} else {
					// Grid rows open on the first, fourth and seventh picture; each cell shows the
					// squarepath image and opens the photo pager at its index.
					header.layout2.setVisibility(View.GONE);
					header.photosLayout.setVisibility(View.VISIBLE);
					if (detail.data.pics.size() > 0) {
						header.photoLayout11.setVisibility(View.VISIBLE);
						header.imageLayout11.setVisibility(View.VISIBLE);
						ImageLoader
								.getInstance()
								.displayImage(detail.data.pics.get(0).squarepath,
										header.image11);
						header.imageLayout11.setOnClickListener(this);
					}
					if (detail.data.pics.size() >= 2) {
						header.image12.setVisibility(View.VISIBLE);
						ImageLoader
								.getInstance()
								.displayImage(detail.data.pics.get(1).squarepath,
										header.image12);
						header.image12.setOnClickListener(this);
					}
					if (detail.data.pics.size() >= 3) {
						header.image13.setVisibility(View.VISIBLE);
						ImageLoader
								.getInstance()
								.displayImage(detail.data.pics.get(2).squarepath,
										header.image13);
						header.image13.setOnClickListener(this);
					}
					if (detail.data.pics.size() >= 4) {
						header.photoLayout21.setVisibility(View.VISIBLE);
						header.image21.setVisibility(View.VISIBLE);
						ImageLoader
								.getInstance()
								.displayImage(detail.data.pics.get(3).squarepath,
										header.image21);
						header.image21.setOnClickListener(this);
					}
					if (detail.data.pics.size() >= 5) {
						header.image22.setVisibility(View.VISIBLE);
						ImageLoader
								.getInstance()
								.displayImage(detail.data.pics.get(4).squarepath,
										header.image22);
						header.image22.setOnClickListener(this);
					}
					if (detail.data.pics.size() >= 6) {
						header.image23.setVisibility(View.VISIBLE);
						ImageLoader
								.getInstance()
								.displayImage(detail.data.pics.get(5).squarepath,
										header.image23);
						header.image23.setOnClickListener(this);
					}
					if (detail.data.pics.size() >= 7) {
						header.photoLayout31.setVisibility(View.VISIBLE);
						header.image31.setVisibility(View.VISIBLE);
						ImageLoader
								.getInstance()
								.displayImage(detail.data.pics.get(6).squarepath,
										header.image31);
						header.image31.setOnClickListener(this);
					}
					if (detail.data.pics.size() >= 8) {
						header.image32.setVisibility(View.VISIBLE);
						ImageLoader
								.getInstance()
								.displayImage(detail.data.pics.get(7).squarepath,
										header.image32);
						header.image32.setOnClickListener(this);
					}
					if (detail.data.pics.size() >= 9) {
						header.image33.setVisibility(View.VISIBLE);
						ImageLoader
								.getInstance()
								.displayImage(detail.data.pics.get(8).squarepath,
										header.image33);
						header.image33.setOnClickListener(this);
					}
				}
			} else
				header.layout2.setVisibility(View.GONE);
			header.nameText.setOnClickListener(this);
			header.headImage.setOnClickListener(this);

			// For topics tagged with one of the four Q&A tag names the title is shown; every other
			// topic shows its content, both with emoji expanded.
			if (detail.data.tag != null
					&& (this.getResources()
							.getString(R.string.online_qa_xiaoyisheng)
							.equals(detail.data.tag.name)
							|| this.getResources()
									.getString(R.string.online_qa_xunlianshi)
									.equals(detail.data.tag.name)
							|| this.getResources()
									.getString(R.string.online_qa_zaoxingshi)
									.equals(detail.data.tag.name) || this
							.getResources()
							.getString(R.string.online_qa_yinyangshi)
							.equals(detail.data.tag.name))) {
				header.postDescText.setText(EmojiUtils.expandEmojis(
						detail.data.title, getResources()));
			} else {
				header.postDescText.setText(EmojiUtils.expandEmojis(
						detail.data.content, getResources()));
			}
			header.replyView.setOnClickListener(this);
			header.shareCountText.setOnClickListener(this);
			topBar.shareCountText2.setOnClickListener(this);

			// Header and top bar show the same counts, and both are updated together here and
			// after a posted reply.
			header.commentCountText.setText(String.format(getString(
					R.string.share_detail_commentcount), detail.data.commnum));
			header.shareCountText.setText(String.format(getString(
					R.string.share_detail_sharecount), detail.data.sharnum));
			topBar.commentCountText2.setText(String.format(
					getString(R.string.share_detail_commentcount),
							detail.data.commnum));
			topBar.shareCountText2.setText(String.format(getString(
					R.string.share_detail_sharecount), detail.data.sharnum));

			header.rootLayout.setVisibility(View.VISIBLE);
			// From now on onListScroll measures the header to decide whether the top bar shows.
			headerReady = true;
			// Whichever adapter the base class is using is refreshed so the now-visible header is
			// laid out.
			if (emptyAdapter != null) {
				emptyAdapter.notifyDataSetChanged();
			} else if (listAdapter != null)
				listAdapter.notifyDataSetChanged();
		} else if (serviceMap == ServiceMap.TIEZIGETCOMMENT) {
			TieziComment bresult = (TieziComment) result;
			// A comment reply with a non-zero code is dropped and the list is left unchanged.
			if (bresult == null || bresult.bstatus.code != 0)
				return;
			onPageLoaded(bresult.getData());
		} else if (serviceMap == ServiceMap.TIEZICOMMENT
				|| serviceMap == ServiceMap.TIEZICOMMENT1) {
			replyBox.sendButton.setClickable(true);
			replyBox.sendButton.setEnabled(true);
			AddCommentPosts bresult = (AddCommentPosts) result;
			seekBarLayout.setVisibility(View.GONE);
			photoPreviewView.setImageBitmap(null);
			// A null reply only re-enables sending and hides the progress layout.
			if (bresult == null) {
			} else if (bresult.bstatus.code == 0) {
				// Scrolls to the first comment under the headers, offset by the top bar's height
				// so the bar does not cover it.
				int position = 0;
				int headerCount = listView.i()
						.getHeaderViewsCount();
				listView.i()
						.setSelectionFromTop(position + headerCount,
								topBar.getHeight());
				// Switches to "latest" directly instead of through setSortOrder, which skips the
				// reload when the order is already "latest"; this way the new reply is always
				// fetched.
				sortTitleView.setText(this.getResources().getString(
						R.string.order_by_floor_down));
				topBar.orderFloorText.setSelected(false);
				header.orderFloor1.setSelected(false);
				topBar.orderRecText.setSelected(true);
				header.orderRec1.setSelected(true);
				sortOrder = "latest";
				reloadComments();
				// The count is raised locally instead of fetching the detail again.
				detail.data.commnum++;
				header.commentCountText.setText(String.format(getString(
						R.string.share_detail_commentcount), detail.data.commnum));
				topBar.commentCountText2.setText(String.format(getString(
						R.string.share_detail_commentcount), detail.data.commnum));
				// Reward is based on addsofa from the reply and the topic creator's id.
				CoinRewards.getInstance().rewardTopicComment(this,
						bresult.comment.addsofa, detail.data.createrid);
			} else {
				this.showToast(bresult.bstatus.desc);
			}
		}
	}

	private boolean headerReady;
	/**
	 * Reused buffers for getLocationOnScreen, so scrolling does not allocate new arrays.
	 */
	private int[] topLocation = new int[2];
	private int[] headerLocation = new int[2];
	/**
	 * One of "rec", "default", "owner" or "latest"; sent with every comment request and used to
	 * mark the popup's selected tab.
	 */
	String sortOrder = "rec";
	private final int requestCode = 3001;

	@Override
	protected void onListScrollStateChanged(AbsListView view, int scrollState) {
		super.onListScrollStateChanged(view, scrollState);
		// A touch scroll collapses the reply box but keeps typed text (type 1).
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
			resetReplyBox(1);
		}
	}

	@Override
	protected void onListScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Example: scrolled so row 30 is first, the jump-to-top view shows; back at row 29 it
		// hides.
		if (firstVisibleItem >= 30) {
			scrollToTopView.setVisibility(View.VISIBLE);
		} else {
			scrollToTopView.setVisibility(View.GONE);
		}
		// Before the header is filled its position means nothing, so the bar keeps its current
		// visibility.
		if (headerReady) {
			topBar.getLocationOnScreen(topLocation);
			scrollTopY = topLocation[1];
			header.line.getLocationOnScreen(headerLocation);
			// The bar shows once the header's line is at or above the bar's top: bar at y 200 and
			// line at 180 shows it, line at 260 hides it.
			if (headerLocation[1] <= scrollTopY) {
				topBar.setVisibility(View.VISIBLE);
			} else {
				topBar.setVisibility(View.INVISIBLE);
			}
			// Past the second list row the bar is shown whatever the measurement said.
			if (topBar.getVisibility() == View.INVISIBLE
					&& firstVisibleItem >= 2) {
				topBar.setVisibility(View.VISIBLE);
			}
		}
		super.onListScroll(view, firstVisibleItem, visibleItemCount,
				totalItemCount);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Header and top bar tabs share one order switch: rec tabs give case 0 and floor tabs case
		// 1.
		case R.id.tv_order_rec1:
		case R.id.tv_order_rec:
			setSortOrder(0);
			break;
		case R.id.tv_order_floor1:
		case R.id.tv_order_floor:
			setSortOrder(1);
			break;
		case R.id.ll_sort_pop:
			sortPopLayout.setVisibility(View.GONE);
			break;
		// Popup entries map as all → 1, rec → 0, new → 3, owner → 2, and each closes the popup
		// first.
		case R.id.tv_sort_all:
			sortPopLayout.setVisibility(View.GONE);
			setSortOrder(1);
			break;
		case R.id.tv_sort_rec:
			sortPopLayout.setVisibility(View.GONE);
			setSortOrder(0);
			break;
		case R.id.tv_sort_new:
			sortPopLayout.setVisibility(View.GONE);
			setSortOrder(3);
			break;
		case R.id.tv_sort_louzhu:
			sortPopLayout.setVisibility(View.GONE);
			setSortOrder(2);
			break;
		case R.id.v_totop:
			listView.i().setSelection(0);
			break;

		case R.id.rl_layout2: // header
			// Only a video in the single-picture frame reacts to taps; a still picture does
			// nothing here.
			if ("video".equals(detail.data.pics.get(0).itemtype)) {
				if (detail.data.pics.get(0).status == 4) {
					showToast(getResources().getString(
							R.string.share_video_verifying));
					return;
				}
				// Height for the player keeps the aspect ratio: width 1080 and a 1920×1080 video
				// give 1080 * 1080 / 1920 = 607 after integer division; a zero side gives a
				// square.
				int width = this.getScreenWidthPixels();
				int height;
				if (detail.data.pics.get(0).width == 0
						|| detail.data.pics.get(0).height == 0)
					height = width;
				else
					height = width * detail.data.pics.get(0).height
							/ detail.data.pics.get(0).width;
				Bundle playBundle = new Bundle();
				playBundle.putString("itemurl", detail.data.pics.get(0)
						.itemurl);
				playBundle.putInt("height", height);
				qStartActivity(GroupVideoPlayActivity.class, playBundle);
			}
			break;
		// Grid cell indices match list indices, so each cell opens the pager at its own picture.
		case R.id.rl_image11:
			openPhotoAt(0);
			break;
		case R.id.iv_image12:
			openPhotoAt(1);
			break;
		case R.id.iv_image13:
			openPhotoAt(2);
			break;

		case R.id.iv_image21:
			openPhotoAt(3);
			break;
		case R.id.iv_image22:
			openPhotoAt(4);
			break;
		case R.id.iv_image23:
			openPhotoAt(5);
			break;

		case R.id.iv_image31:
			openPhotoAt(6);
			break;
		case R.id.iv_image32:
			openPhotoAt(7);
			break;
		case R.id.iv_image33:
			openPhotoAt(8);
			break;
		case R.id.iv_head:
		case R.id.tv_name:
			NavigationHelper.openUserTimeline(detail.data.createrid,this);
			break;
		case R.id.tv_share_detail_sharenum:
		case R.id.tv_share_detail_sharenum2:
			// The share list opens only when the topic has been shared at least once.
			if (detail.data.sharnum > 0) {
				Bundle shareBundle = new Bundle();
				shareBundle.putInt("picId", topicId);
				shareBundle.putInt("type", 3);
				qStartActivity(ShareDetailCommentActivity.class, shareBundle);
			}
			break;
		case R.id.iv_smell:
			// Toggles the flag and the button background; the flag becomes replySmell when a photo
			// or video reply is sent.
			if (useSmile) {
				replyBox.smellButton
						.setBackgroundResource(R.drawable.zhao_pian_qiang_unclick);
				useSmile = false;
			} else {
				replyBox.smellButton
						.setBackgroundResource(R.drawable.zhao_pian_qiang_click);
				useSmile = true;
			}
			break;
		case R.id.iv_photo:
			replyBox.hideKeyboard();
			ImagePickerHelper.getInstance().showMediaPickerDialog(this);
			break;
		case R.id.tv_huifu: // reply to topic
			// A null name and floor 0 start a reply to the topic itself.
			replyTo((String)null,0);
			break;
		case R.id.ll_caidan:
			menuLayout.setVisibility(View.GONE);
			break;
		case R.id.tv_send:
			// The button is disabled first so a double tap cannot post twice. A successful or
			// failed response, or a tap that sends nothing, enables it again.
			replyBox.sendButton.setClickable(false);
			replyBox.sendButton.setEnabled(false);
			replyBox.hideKeyboard();
			// With no media, only trimmed non-empty text is sent; an empty box shows a notice and
			// enables the button again.
			if (replyUri == null) {
				String content = replyBox.editText.getText().toString().trim();
				if (TextUtils.isEmpty(content)) {
					this.showToast(getResources().getString(
							R.string.tiezi_nohuifu_notice));
					replyBox.sendButton.setClickable(true);
					replyBox.sendButton.setEnabled(true);
				} else {
					// The reply is staged in the singletons and sent at once; replySmell is not
					// set here, and the text path sends 0.
					UserSession.getInstance().replyFloor = replyFloor;
					ShareHelper.getInstance().topicId = topicId;
					UserSession.getInstance().replyContent = replyBox.editText
							.getText().toString();
					UserSession.getInstance().replyType = "tiezi";
					UserSession.getInstance().replyPhotoUri = null;
					UserSession.getInstance().hasPendingReply = true;
					sendPendingReply();
				}
			} else if ("video".equals(replyMediaType) && replyUri != null && videoPath != null) {
				UserSession.getInstance().hasPendingReply = true;
				if (useSmile)
					UserSession.getInstance().replySmell = 1;
				else
					UserSession.getInstance().replySmell = 0;
				UserSession.getInstance().replyFloor = replyFloor;
				ShareHelper.getInstance().topicId = topicId;
				UserSession.getInstance().replyContent = replyBox.editText
						.getText().toString();
				UserSession.getInstance().replyType = "video";
				VideoUploadManager.getInstance().videoPath = videoPath;
				sendPendingReply();
			} else if (replyUri != null) {
				try {
					// The file name is taken from the uri path; any exception here shows the
					// format notice and enables the button again.
					File file = new File(replyUri.getPath());
					String fileName = file.getName();
					// The suffix is the last dot-separated part of the file name.
					// "IMG_1.jpg" gives "jpg", and "a.tar.gz" gives "gz". A name with no dot is
					// rejected with a toast.
					String[] types = fileName.split("\\.");
					if (types != null && types.length >= 2) {
						if (useSmile)
							UserSession.getInstance().replySmell = 1;
						else
							UserSession.getInstance().replySmell = 0;
						UserSession.getInstance().replyFloor = replyFloor;
						ShareHelper.getInstance().topicId = topicId;
						UserSession.getInstance().replyContent = replyBox.editText.getText()
								.toString();
						UserSession.getInstance().replyType = "photo";
						// Width and height are those of the loaded pendingBitmap.
						UserSession.getInstance()
								.replyPicWidth = pendingBitmap.getWidth();
						UserSession.getInstance()
								.replyPicHeight = pendingBitmap.getHeight();
						UserSession.getInstance().replyPicSuffix = types[types.length - 1];
						UserSession.getInstance().replyPhotoUri = replyUri;
						UserSession.getInstance().hasPendingReply = true;
						sendPendingReply();
					} else {
						this.showToast("文件格式有误");
						replyBox.sendButton.setClickable(true);
						replyBox.sendButton.setEnabled(true);
					}
				} catch (Exception e) {
					e.printStackTrace();
					this.showToast("文件格式有误");
					replyBox.sendButton.setClickable(true);
					replyBox.sendButton.setEnabled(true);
				}
			}
			// The draft is always cleared after a send tap; the staged copies in the singletons
			// are what gets sent.
			resetReplyBox(0);
			break;
		default:
			break;
		}
	}

	/**
	 * Handles clicks in the popup built by showSortPopup, whose views are not wired to this
	 * activity's onClick.
	 */
	View.OnClickListener clickListener = new SortMenuClickListener(this);

	/**
	 * Stops the progress ticks, pauses the player and shows where it stopped.
	 */
	final void pauseVideoAndUpdateProgress() {
		timerHandler.removeMessages(4102);
		if (mediaPlayer != null) {
			mediaPlayer.pause();
			int currentPosition = mediaPlayer.getCurrentPosition();
			int totalLength = mediaPlayer.getDuration();
			// Bar position is currentPosition * max / duration: 30000 ms of 120000 ms with max 100
			// gives 25. A zero duration leaves the bar as it is.
			if (totalLength > 0) {
				long percent = currentPosition * header.seekBar.getMax()
						/ totalLength;
				header.seekBar.setProgress((int) percent);
			}
			// Text3 shows the current position and text2 the total length, both formatted by
			// DateUtils.formatMinuteSecond.
			header.text3.setText(DateUtils.formatMinuteSecond(mediaPlayer
					.getCurrentPosition()));
			header.text2.setText(DateUtils.formatMinuteSecond(mediaPlayer
					.getDuration()));

		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Login returns here with the uri and type that onActivityResult packed, so the thumbnail
		// is loaded again; nothing is sent until the user taps send.
		myBundle = intent.getExtras();
		if (myBundle != null) {
			replyUri = (Uri) myBundle.getParcelable("uri");
			replyMediaType = myBundle.getString("type");
			loadReplyImage();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (detail != null && detail.data.pics != null
				&& detail.data.pics.size() > 0) {
			// Only a video topic has a player to pause.
			if ("video".equals(detail.data.pics.get(0).itemtype)) {
				pauseVideoAndUpdateProgress();
			}
		}
	}

	/**
	 * Handles the 4102 progress ticks; the first is posted one second after the player is
	 * prepared.
	 */
	Handler timerHandler = new VideoProgressHandler(this);
	String videoUrl;
	private SurfaceHolder.Callback surfaceCallback = new TieziDetailSurfaceCallback(
			this);

	@Override
	public void onPrepared(MediaPlayer mp) {
		// Playback starts as soon as preparation finishes; the play and surface tap listeners are
		// attached only now, so taps before this do nothing.
		mp.start();
		timerHandler.sendEmptyMessageDelayed(4102, 1000);
		header.playView
				.setOnClickListener(new TieziDetailVideoPlayListener(this));
		header.videoSurface.setOnClickListener(new TieziDetailVideoToggleListener(this));
	}

	final void setSortOrder(int x) {
		// Every call, even with the order unchanged, scrolls to the first comment just under the
		// top bar.
		int position = 0;
		int headerCount = listView.i()
				.getHeaderViewsCount();
		listView.i().setSelectionFromTop(position
				+ headerCount, topBar.getHeight());
		switch (x) {
		case 0:
			// Each case changes state and reloads only when the order differs, so tapping the
			// current order only scrolls.
			if (sortOrder != "rec") {
				sortTitleView.setText(this.getResources().getString(
						R.string.order_by_recomment));
				// In case 0 the floor tabs carry the selected state, in cases 1 and 3 the rec tabs
				// do, and in case 2 all four do.
				header.orderRec1.setSelected(false);
				topBar.orderRecText.setSelected(false);
				topBar.orderFloorText.setSelected(true);
				header.orderFloor1.setSelected(true);
				sortOrder = "rec";
				reloadComments();
			}
			break;
		case 1:
			if (sortOrder != "default") {
				sortTitleView.setText(this.getResources().getString(
						R.string.order_by_floor_up));
				topBar.orderFloorText.setSelected(false);
				header.orderFloor1.setSelected(false);
				topBar.orderRecText.setSelected(true);
				header.orderRec1.setSelected(true);
				sortOrder = "default";
				reloadComments();
			}
			break;
		case 2:
			if (sortOrder != "owner") {
				sortTitleView.setText(this.getResources().getString(
						R.string.tiezi_detail_sort_louzhu));
				topBar.orderFloorText.setSelected(true);
				topBar.orderRecText.setSelected(true);
				header.orderFloor1.setSelected(true);
				header.orderRec1.setSelected(true);
				sortOrder = "owner";
				reloadComments();
			}
			break;
		case 3:
			if (sortOrder != "latest") {
				sortTitleView.setText(this.getResources().getString(
						R.string.order_by_floor_down));
				topBar.orderFloorText.setSelected(false);
				header.orderFloor1.setSelected(false);
				topBar.orderRecText.setSelected(true);
				header.orderRec1.setSelected(true);
				sortOrder = "latest";
				reloadComments();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Starts a reply to the named user at the given floor: it clears any draft, including
	 * tempImagePath, sets the hint and opens the bottom bar with focus.
	 */
	public final void replyTo(final String replyName,final int floor) {
		replyBox.setText("");
		replyBox.photoContentButton.setImageBitmap(null);
		replyBox.smellButton
				.setBackgroundResource(R.drawable.zhao_pian_qiang_unclick);
		useSmile = false;
		ImagePickerHelper.getInstance().captureUri = null;
		VideoUploadManager.getInstance().tempImagePath = null;
		replyFloor = floor;
		videoPath = null;
		replyUri = null;
		replyMediaType = null;
		// An empty or null name keeps the plain hint; otherwise the hint names the user being
		// answered.
		if (TextUtils.isEmpty(replyName))
			replyBox.setHint("回复是一种鼓励");
		else
			replyBox.setHint("回复 " + replyName);
		replyBox.showBottomBar();
		replyBox.editText.setFocusable(true);
		replyBox.editText.setFocusableInTouchMode(true);
		replyBox.editText.requestFocus();
		// ShowKeyboardTask runs 500 ms later on the Timer's thread, after the focus request.
		Timer timer = new Timer();
		timer.schedule(new ShowKeyboardTask(this), 500);
	}

	private void openPhotoAt(int index) {
		// The whole pics list goes to the pager with the tapped index, so the user can swipe
		// through every picture.
		Bundle myBundle = new Bundle();
		myBundle.putInt("position", index);
		myBundle.putSerializable("pics", detail.data.pics);
		qStartActivity(PhotosPageActivity.class, myBundle);
	}

	// The static helpers below are called by the listeners and handlers of this screen.

	static void openLogin(TieziDetailActivity activity, Bundle bundle, Class<? extends Activity> cls) {
		// Gives the listener classes access to this activity's toMyLogin.
		activity.toMyLogin(bundle, cls, true);
	}

	/**
	 * A new player is created on each call; prepareAsync returns at once and onPrepared starts
	 * playback. On failure the error is printed and the player stays unprepared.
	 */
	static void playVideo(TieziDetailActivity activity, String url) {
		activity.mediaPlayer = new MediaPlayer();
		activity.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		activity.mediaPlayer.setDisplay(activity.surfaceHolder);
		activity.mediaPlayer.setOnPreparedListener(activity);
		try {
			activity.mediaPlayer.setDataSource(url);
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

	static void playCommentVideo(TieziDetailActivity activity, int position) {
		// Uses the first picture of the comment at position in pageData; status 4 only shows the
		// verifying toast.
		if (((TieziCommentData) activity.pageData).list.get(position).pics.get(0).status == 4) {
			activity.showToast(activity.getResources().getString(
					R.string.share_video_verifying));
		} else {
			int width = activity.getScreenWidthPixels();
			// Same aspect rule as the header video: a zero width or height gives a square.
			int height = ((TieziCommentData) activity.pageData).list.get(position).pics.get(0).width != 0
					&& ((TieziCommentData) activity.pageData).list.get(position).pics.get(0).height != 0
					? width * ((TieziCommentData) activity.pageData).list.get(position).pics.get(0).height
							/ ((TieziCommentData) activity.pageData).list.get(position).pics.get(0).width
					: width;
			Bundle bundle = new Bundle();
			bundle.putString("itemurl",
					((TieziCommentData) activity.pageData).list.get(position).pics.get(0).itemurl);
			bundle.putInt("height", height);
			activity.qStartActivity(GroupVideoPlayActivity.class, bundle);
		}
	}

	static void showCommentDialog(TieziDetailActivity activity, int position) {
		// The dialog is shown first and then given a listener tied to this comment position.
		CommentOptionDialog dialog = new CommentOptionDialog(activity);
		dialog.show();
		dialog.setOnOptionClickListener(new CommentOptionListener(activity, position));
	}

	static void clearCoinBitmap(TieziDetailActivity activity) {
		activity.coinBitmap = null;
	}

	static void shareTopic(TieziDetailActivity activity) {
		// Share data: the topic title, a page URL on AppConfig.SERVER_URL with the topic id, and
		// the first picture or a fixed fallback image.
		String title = activity.detail.data.title;
		String url = AppConfig.SERVER_URL + "wap/topic.html?id=" + activity.topicId;
		String imageUrl = activity.detail.data.pics != null
				&& activity.detail.data.pics.size() > 0
				? activity.detail.data.pics.get(0).picPath
				: "http://cdn.example/website/app_icon_small.png";
		// ShareHelper's type, topic id and eggsId are set before sharing, with "T" plus the topic
		// id as the share key.
		ShareHelper.getInstance().shareType = 0;
		ShareHelper.getInstance().topicId = activity.topicId;
		ShareHelper.getInstance().eggsId = activity.detail.data.eggsId;
		ShareHelper shareHelper = ShareHelper.getInstance();
		int sharedTopicId = activity.topicId;
		String shareKey = "T" + activity.topicId;
		String creatorName = activity.detail.data.creater.name;
		shareHelper.share(shareKey, imageUrl, title, url, activity, activity.tag);
	}

	static void showSortPopup(TieziDetailActivity activity) {
		// A new popup and view are built on each call, and the tab fields are replaced with the
		// popup's views.
		activity.sortPopup = new ContentPopupWindow(activity, (byte) 0);
		View view = View.inflate(activity.getBaseContext(), R.layout.post_pop, null);
		activity.popLayout = view.findViewById(R.id.layout_pop);
		activity.sortAllTab = view.findViewById(R.id.tv_sort_all);
		activity.sortRecTab = view.findViewById(R.id.tv_sort_rec);
		activity.sortNewTab = view.findViewById(R.id.tv_sort_new);
		activity.sortOwnerPopTab = view.findViewById(R.id.tv_sort_louzhu);
		activity.popLayout.setOnClickListener(activity.clickListener);
		activity.sortAllTab.setOnClickListener(activity.clickListener);
		activity.sortRecTab.setOnClickListener(activity.clickListener);
		activity.sortNewTab.setOnClickListener(activity.clickListener);
		activity.sortOwnerPopTab.setOnClickListener(activity.clickListener);
		// The tab marked selected matches the current sortOrder; any other value leaves all four
		// unselected.
		if (activity.sortOrder == "rec") {
			activity.sortAllTab.setSelected(false);
			activity.sortOwnerPopTab.setSelected(false);
			activity.sortNewTab.setSelected(false);
			activity.sortRecTab.setSelected(true);
		} else if (activity.sortOrder == "default") {
			activity.sortAllTab.setSelected(true);
			activity.sortOwnerPopTab.setSelected(false);
			activity.sortNewTab.setSelected(false);
			activity.sortRecTab.setSelected(false);
		} else if (activity.sortOrder == "latest") {
			activity.sortAllTab.setSelected(false);
			activity.sortOwnerPopTab.setSelected(false);
			activity.sortNewTab.setSelected(true);
			activity.sortRecTab.setSelected(false);
		} else if (activity.sortOrder == "owner") {
			activity.sortAllTab.setSelected(false);
			activity.sortOwnerPopTab.setSelected(true);
			activity.sortNewTab.setSelected(false);
			activity.sortRecTab.setSelected(false);
		}
		// The popup drops down below the lay_bar view.
		activity.sortPopup.showContent(view).showAsDropDown(activity.findViewById(R.id.lay_bar));
	}

	/**
	 * Posts a video reply with VideoUploadManager's thumbnail size and video URL and the staged
	 * UserSession fields; the file map is null when no thumbnail path is set, and replyTo clears
	 * that path.
	 */
	static void uploadVideoComment(TieziDetailActivity activity) {
		Map<String, String> files;
		if (VideoUploadManager.getInstance().tempImagePath != null) {
			files = new HashMap<String, String>();
			files.put("file_pic", VideoUploadManager.getInstance().tempImagePath);
		} else {
			files = null;
		}
		activity.upLoadPic(ServiceMap.TIEZICOMMENT, ParamFactory
				.createTieziComment(
						VideoUploadManager.getInstance().thumbHeight,
						VideoUploadManager.getInstance().thumbWidth,
						UserSession.getInstance().replyTitle,
						UserSession.getInstance().replyContent,
						UserSession.getInstance().replyPicSuffix,
						ShareHelper.getInstance().topicId,
						UserSession.getInstance().replyFloor,
						UserSession.getInstance().replySmell,
						UserSession.getInstance().getToken(),
						UserSession.getInstance().getUserId(), "video",
						VideoUploadManager.getInstance().videoUrl), files,
				AppConfig.REQUEST_FEATURES);
	}

}
