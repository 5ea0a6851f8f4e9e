/*
 * Shows one topic with its paged comment list and lets the user comment, reply, praise, favorite,
 * share and switch the comment sort tab. onCreate reads the start bundle, wires the views and
 * either requests the first comment page or waits for onFirstResume to bind a topic passed in the
 * bundle. The first successful comment page attaches the header and click listeners and stores the
 * server's topic; later pages, new comments and delete results update the same pageData and
 * adapter. The keyboard is detected in onLayoutChange from changes in the root's bottom edge, and
 * its measured height sizes the emoji panel. The flags bottomBarShown, emojiShown, keyboardOpen
 * and keyboardRequested together decide whether the bottom bar, the input row, the keyboard or the
 * emoji panel is showing.
 */
package com.jalnotia.activity.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnLayoutChangeListener;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BasePublishingBasePageActivity3;
import com.jalnotia.activity.group.CommonFaceFragment;
import com.jalnotia.adapter.share.ShareDetailAdapter;
import com.jalnotia.config.AppConstants;
import com.jalnotia.request.RequestFactory;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.TieziAddComment;
import com.jalnotia.response.main.TieziAddData;
import com.jalnotia.response.main.TieziComment;
import com.jalnotia.response.main.TieziCommentData;
import com.jalnotia.response.main.TieziCommentItem;
import com.jalnotia.utils.business.AgeTextUtils;
import com.jalnotia.utils.business.FavoriteManager;
import com.jalnotia.utils.business.LevelFormatter;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.common.BitmapLoader;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.utils.video.VideoPlayerManager;
import com.jalnotia.view.CommentActionDialog;
import com.jalnotia.view.ShareDialog;
import com.jalnotia.view.share.ShareDetailCommentTop;
import com.jalnotia.view.share.ShareDetailTop;

/**
 * A paged list of TieziCommentItem, with a header view for the topic. The layout-change listener
 * detects the keyboard, and the face callbacks edit the comment text.
 */
public class ShareDetailActivity extends BasePublishingBasePageActivity3<TieziCommentItem> implements OnLayoutChangeListener,CommonFaceFragment.OnFaceDeleteListener,CommonFaceFragment.OnFaceSelectedListener {
	private View rootView, listRootView, leftButton, rightButton, 
			emojiContainer, shareButton, commentButton, praiseButton, inputContainer, bottomBar, sendButton, 
			refreshImage,refreshImage1;
	View caidanLayout, guideOverlay;
	private EditText contentEdit;
	private ImageView faceButton, guideImage,contentImage2;
	
	private TextView coinAddedText, praiseText;
	int topicId;
	/**
	 * replyCommentId is 0 for a top-level comment and the target comment's id for a reply; it is
	 * set only by showCommentInput and read when send is pressed.
	 */
	private int itemId, isComment, forResultMode, replyCommentId, intentPosition;
	/**
	 * bottomBarShown is true while the bottom action bar, not the input row, is up. refreshing2
	 * blocks further tab switches until the tab reload answers or fails. keyboardRequested marks
	 * that the keyboard was closed on purpose so that the emoji panel opens in its place.
	 */
	private boolean caidanShown, bottomBarShown = true, emojiShown = false, refreshing2, keyboardOpen = false,keyboardRequested = false;
	TieziAddData topic;
	private InputMethodManager inputMethodManager;
	/**
	 * Either "rec" or "default"; sent with every comment request, and changing it restarts paging
	 * at offset 0.
	 */
	private String currentTab = "rec";
	private RotateAnimation refreshAnimation;
	private CommonFaceFragment faceFragment;
	static final Interpolator linearInterpolator = new LinearInterpolator();
	private Bitmap caidanBitmap;
	Bitmap guideBitmap;
	ShareDetailCommentTop commentTop;
	ShareDetailTop detailTop;
	/**
	 * Full-size params whose bottom margin keeps the list clear of the bottom bar; applied to the
	 * list root only when the first page with a topic arrives.
	 */
	private FrameLayout.LayoutParams listLayoutParams;
	
	@Override
	protected final void setupAdapter() {
		adapter = new ShareDetailAdapter(this, pageData.getList(), tag);
	}
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewNoTitle(R.layout.share_detail_new);
		// With no bundle, or with no id, item id or topic in it, no views are wired and no request
		// is sent.
		if (myBundle != null) {
			topicId = myBundle.getInt("id");
			isComment = myBundle.getInt("isComment");
			itemId = myBundle.getInt("itemid");
			forResultMode = myBundle.getInt("isForResult");
			intentPosition = myBundle.getInt("intent_position");
			topic = (TieziAddData)myBundle.getSerializable("tieziAddData");
			if (topicId > 0 || topic != null || itemId > 0) {
				// A positive itemId clears topicId so the request is keyed by the item. A passed
				// topic still overrides topicId with its own id.
				if (itemId > 0) {
					topicId = 0;
				}
				if (null != topic) {
					topicId = topic.id;
				}
				// pageData must exist before initViews, because setupAdapter reads
				// pageData.getList().
				pageData = new TieziCommentData();
				initViews();
				// Without a topic the header is attached later, when the first TIEZIGETCOMMENT
				// response arrives.
				if (topic == null) {
					startStringRequest(ServiceMap.TIEZIGETCOMMENT, RequestFactory.getComment(topicId, itemId, offset, pageSize, currentTab), AppConstants.REQUEST_FLAG_FIRST);
				} else {
					scheduleLoad();
				}
			}
		}
	}
	
	@Override
	protected final void initViews() {
		setupAdapter();
		
		commentTop = (ShareDetailCommentTop)findViewById(R.id.rl_comment2);
		// Built in code and added as a list header later. The commentTop from the layout repeats
		// detailTop.commentTop as a pinned copy, so every tab selection is applied to both.
		detailTop = new ShareDetailTop(this, null);
		detailTop.setPicLoadTag(tag);
		
		super.initViews();
		rootView = findViewById(R.id.fl_root);
		leftButton = findViewById(R.id.iv_left);
		rightButton = findViewById(R.id.iv_right);
		guideOverlay = findViewById(R.id.fl_yindao);
		caidanLayout = findViewById(R.id.ll_caidan);
		contentImage2 = (ImageView) findViewById(R.id.iv_content11);
		guideImage = (ImageView) findViewById(R.id.iv_yindao1);
		coinAddedText = (TextView) findViewById(R.id.tv_coin_added);
		contentEdit = (EditText) findViewById(R.id.et_content);
		emojiContainer = findViewById(R.id.fl_emoji_container);
        inputContainer = findViewById(R.id.fl_et);
        bottomBar = findViewById(R.id.fl_bottom1);
        sendButton = findViewById(R.id.tv_send);
        listRootView = findViewById(R.id.rl_list_root);
        refreshImage = findViewById(R.id.pull_to_refresh_image_new);
        refreshImage1 = findViewById(R.id.pull_to_refresh_image1_new);
        faceButton = (ImageView) findViewById(R.id.iv_face);
        detailTop.position = intentPosition;
        shareButton = findViewById(R.id.fl_share);
        commentButton = findViewById(R.id.fl_comment);
        praiseButton = findViewById(R.id.fl_praise);
        praiseText = (TextView)  findViewById(R.id.tv_praise1);
        
        listLayoutParams = new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        listLayoutParams.bottomMargin = (int)getResources().getDimension(R.dimen.big45_size);
		// Two full turns per 1200 ms cycle around the view's centre, repeating without end;
		// showLoading starts it, hideLoading clears it and onDestroy cancels it.
		refreshAnimation = new RotateAnimation(0.0f, 360.0f * 2, RotateAnimation.RELATIVE_TO_SELF, 
				0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		refreshAnimation.setInterpolator(linearInterpolator);
		refreshAnimation.setDuration(1200);
		refreshAnimation.setRepeatCount(Animation.INFINITE);
		refreshAnimation.setRepeatMode(Animation.RESTART);
		listView.setOnTouchListener(new ListTouchListener(this));
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		detailTop.commentTop.tab1Text.setSelected(true);
		detailTop.commentTop.tab2Text.setSelected(false);
		commentTop.tab1Text.setSelected(true);
		commentTop.tab2Text.setSelected(false);
        rootView.addOnLayoutChangeListener(this);
        
		// The guide is marked as shown before it is displayed, so it appears once per guide flag,
		// not once per screen visit.
		if (UserSession.ensureLoaded().isGuideNeeded()) {
			UserSession.ensureLoaded().markGuideShown();
			guideOverlay.setVisibility(View.VISIBLE);
			guideBitmap = BitmapLoader.getInstance().load(R.drawable.detail_yindao, this);
			guideImage.setImageBitmap(guideBitmap);
			guideOverlay.setOnClickListener(new GuideClickListener(this));
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onFirstResume() {
		super.onFirstResume();
		// A topic passed in the bundle is bound here right away. Otherwise the same header,
		// adapter and listener setup happens in onMsgResponse, so exactly one path adds the
		// header.
		if (null != topic) {
			listView.addHeaderView(detailTop);
			detailTop.bindDetail(topic, getScreenWidthPixels());
			 updatePraiseIcon();
			 listView.setAdapter(adapter);
			 resetPublishing();
		}
	}

	/**
	 * The back and share buttons get listeners only once a topic exists, because the share branch
	 * reads topic fields.
	 */
	private void resetPublishing() {
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
	}

	/**
	 * Only the reference is dropped; nothing is done to the bitmap itself here.
	 */
	static void clearGuideBitmap(ShareDetailActivity activity) {
		activity.guideBitmap = null;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.iv_left:
			hideInputPanels();
			finish();
			break;
		case R.id.tv_send:
			// The request sends the untrimmed text, and blank text sends nothing. In every branch,
			// including the login redirect, the input is cleared and the panels close.
			if (UserSession.ensureLoaded().isLoggedIn()) {
				if (!TextUtils.isEmpty(contentEdit.getText().toString().trim())) {
					startStringRequest(ServiceMap.TIEZICOMMENT, 
							RequestFactory.addComment(topicId, replyCommentId, contentEdit.getText().toString()),AppConstants.REQUEST_FLAG_NORMAL);
					showLoading();
				}
			} else {
				toMyLogin(null, ShareDetailActivity.class, true);
			}
			contentEdit.setText("");
			hideInputPanels();
			break;
		case R.id.fl_praise:
			hideInputPanels();
			// topic must be non-null here; a positive ispraise only shows a toast.
			if (topic.ispraise > 0) {
				showToast("您已经点过赞了");
			} else {
				FavoriteManager.getInstance().praise(this, tag, topic.creater.id, topic.id, ShareDetailActivity.class, new PraiseCallback(this));
			}
			break;
		case R.id.tab1:
			hideInputPanels();
			// Switches only to a different tab, only while no tab reload is pending and only when
			// comments exist. Both tab strips are re-selected, and offset goes back to 0 so the
			// first page of the new order replaces the list.
			if (!"rec".equals(currentTab) && !refreshing2 && pageData.getList().size() > 0) {
				detailTop.commentTop.tab1Text.setSelected(true);
				detailTop.commentTop.tab2Text.setSelected(false);
				commentTop.tab1Text.setSelected(true);
				commentTop.tab2Text.setSelected(false);
				currentTab = "rec";
				refreshing2 = true;
				showLoading();
				offset = 0;
				loadData();
			}
			break;
		case R.id.tab2:
			hideInputPanels();
			if (!"default".equals(currentTab) && !refreshing2 && pageData.getList().size() > 0) {
				detailTop.commentTop.tab1Text.setSelected(false);
				detailTop.commentTop.tab2Text.setSelected(true);
				commentTop.tab1Text.setSelected(false);
				commentTop.tab2Text.setSelected(true);
				currentTab = "default";
				refreshing2 = true;
				showLoading();
				offset = 0;
				loadData();
			}
			break;
		case R.id.tv_share:
			hideInputPanels();
			Bundle bundle = new Bundle();
			bundle.putInt("id", topicId);
			qStartActivity(ShareListActivity.class, bundle);
			break;
		case R.id.fl_comment:
			showCommentInput(0, "");
			break;
		case R.id.tv_share2:
			hideInputPanels();
			bundle = new Bundle();
			bundle.putInt("id", topicId);
			bundle.putBoolean("from", true);
			qStartActivity(ShareListActivity.class, bundle);
			break;
		case R.id.fl_share:
			hideInputPanels();
			AgeTextUtils.share(this, topic);
			break;
		case R.id.iv_face:
			// While the keyboard height is still 0, opening the keyboard is the only way to
			// measure it, so the keyboard is shown instead of the emoji panel.
			if (bottomBarShown && keyboardHeight == 0) {
				bottomBarShown = false;
				faceButton.setImageResource(R.drawable.face);
				showKeyboard(contentEdit);
			} else if(bottomBarShown){
				bottomBarShown = false;
				faceButton.setImageResource(R.drawable.jianpan);
				keyboardRequested = false;
				LayoutParams params = (LayoutParams) emojiContainer.getLayoutParams();
				if (params.height != keyboardHeight) {
					params.height = keyboardHeight;
					emojiContainer.setLayoutParams(params);
				}
				params = (LayoutParams) inputContainer.getLayoutParams();
				if (params.bottomMargin != keyboardHeight) {
					params.bottomMargin = keyboardHeight;
					inputContainer.setLayoutParams(params);
				}
				emojiContainer.setVisibility(View.VISIBLE);
				emojiShown = true;
			}else {
				// With the input active, this toggles between the panels. Keyboard to emoji only
				// sets keyboardRequested and hides the keyboard; onLayoutChange then opens the
				// panel once the root grows back.
				if (emojiShown) {
					faceButton.setImageResource(R.drawable.face);
					showKeyboard(contentEdit);
				} else {
					faceButton.setImageResource(R.drawable.jianpan);
					keyboardRequested = true;
					hideKeyboard(contentEdit);
				}
			}
			break;
		case R.id.iv_right:
			hideInputPanels();
			String title = TextUtils.isEmpty(topic.content) ? "" : topic.content;
			// For example, topic id 42 gives H5_URL followed by "wap/topic.html?id=42". The image
			// is the first picture's spath, or a fixed icon when there are no pictures.
			String url = new StringBuilder(String.valueOf(AppConstants.H5_URL)).append("wap/topic.html?id=").append(topic.id).toString();
			String content = title;
			String photoUrl = topic.pics == null || topic.pics.size() == 0 ? 
					"http://icons.example/website/app_icon_small.png" : topic.pics.get(0).spath; 
			// The FavoriteManager share fields are set before the dialog is shown.
			FavoriteManager.getInstance().shareType = 0;
			FavoriteManager.getInstance().shareId = topic.id;
			FavoriteManager.getInstance().eggsId = topic.eggsid;
			ShareDialog shareDialog = new ShareDialog(this);
			shareDialog.setData(topic);
			int cacheUserID = topic.id;
			// For topic 42 this is "T42".
			String  cacheID="T"+topic.id;
			String nickName= topic.creater.name;
			shareDialog.setListener(new ShareCallback(this, cacheID, photoUrl, url, content, this,cacheUserID,nickName,tag));
			shareDialog.show();
			break;
        case R.id.ll_caidan:// 彩蛋
        	hideInputPanels();
        	caidanLayout.setVisibility(View.GONE);
        	break;
		}
	}

	static void showReplyInput(ShareDetailActivity activity, String hint) {
		// The reply id is always 0 here, so only the hint separates this from a top-level comment.
		activity.showCommentInput(0, hint);
	}

	final void showCommentInput(int replyId, String hint) {
		
		bottomBar.setVisibility(View.GONE);
		inputContainer.setVisibility(View.VISIBLE);
		contentEdit.requestFocus();
		contentEdit.setHint(hint);
		// Stored for the send branch of onClick; it keeps its value until the next call here.
		replyCommentId = replyId;
		showKeyboard(contentEdit);
	}

	static void toggleFavorite(ShareDetailActivity activity) {
		if (UserSession.ensureLoaded().isLoggedIn()) {
			// changeFavorite gets the old value, and the local flag is then flipped (positive
			// becomes 0, 0 becomes 1) without waiting for a reply. updatePraiseIcon repaints from
			// ispraise, not isfavorite.
			FavoriteManager.getInstance().changeFavorite(activity.topic.isfavorite, activity.topicId, activity.tag, activity);
			activity.topic.isfavorite = activity.topic.isfavorite > 0 ? 0 : 1;
			activity.updatePraiseIcon();
		} else {
			activity.toMyLogin(null, ShareDetailActivity.class, true);
		}
	}
	
	@Override
	protected void onMsgResponse(ServiceMap serviceMapID, Data data) {
		super.onMsgResponse(serviceMapID, data);
		if (serviceMapID == ServiceMap.TIEZIGETCOMMENT) {
			TieziComment tieziComment = (TieziComment) data;
			// Cleared on any comment-list response, even a failed status, so the tabs unlock.
			if (refreshing2) {
				refreshing2 = false;
				hideLoading();
			}
			
			if (tieziComment != null && tieziComment.bstatus.code == 0) {
				// Setup for the first page only: listeners are attached here, so the buttons do
				// nothing until a topic has loaded. The header is added only when no topic came in
				// the bundle, because onFirstResume has already added it otherwise.
				if (offset == 0 && tieziComment.data.topic != null) {
					listRootView.setLayoutParams(listLayoutParams);
					bottomBar.setVisibility(View.VISIBLE);
					inputContainer.setVisibility(View.GONE);
					sendButton.setOnClickListener(this);
					commentTop.forwardText.setOnClickListener(this);
					commentTop.shareText.setOnClickListener(this);
					detailTop.commentTop.forwardText.setOnClickListener(this);
					detailTop.commentTop.shareText.setOnClickListener(this);
					detailTop.commentTop.tab1Text.setOnClickListener(this);
					detailTop.commentTop.tab2Text.setOnClickListener(this);
					commentTop.tab1Text.setOnClickListener(this);
					commentTop.tab2Text.setOnClickListener(this);
					faceButton.setOnClickListener(this);
					shareButton.setOnClickListener(this);
					commentButton.setOnClickListener(this);
					praiseButton.setOnClickListener(this);
					
					topicId = tieziComment.data.topic.id;
					if (null == topic) {
						listView.addHeaderView(detailTop);
						listView.setAdapter(adapter);
						resetPublishing();
					}
					
					// From here on, the server's topic replaces any copy passed in the bundle.
					topic = tieziComment.data.topic;
					
					updatePraiseIcon();
                    
	                // Shown at most once per activity instance; handler message 1 follows after
	                // delayMillis (3000 ms).
	                if (!caidanShown && topic.eggsid > 0) {// 彩蛋
	                	caidanShown = true;
	                	caidanLayout.setVisibility(View.VISIBLE);
	                	caidanLayout.setOnClickListener(this);
	        			caidanBitmap = BitmapLoader.getInstance().load(R.drawable.caidan_notice_bg, this);
	                	contentImage2.setImageBitmap(caidanBitmap);
	        			coinAddedText.setText(String.format(getString(R.string.caidan_coin_notice_content2), new Object[] {UserSession.ensureLoaded().getNickname()}));
	        			handler2.sendEmptyMessageDelayed(1, delayMillis);
	                }
					
					commentTop.bindCounts(topic);
					detailTop.bindDetail(tieziComment.data.topic, getScreenWidthPixels());
					// isComment is reset so that later first-page loads, such as tab switches, do
					// not post message 0 again.
					if (isComment > 0) {
						isComment = 0;
						handler2.sendEmptyMessageDelayed(0, 200);
					}
				}
				// Runs for every successful page, not only the first.
				onPageLoaded(tieziComment.getData());
			}
		} else if (serviceMapID == ServiceMap.TIEZICOMMENT) {
			TieziAddComment addComment = (TieziAddComment) data;
			hideLoading();
			if (addComment != null && addComment.bstatus.code == 0) {
				((TieziCommentData)pageData).list.add(0, addComment.data);
				topic.commnum++;
				commentTop.bindCounts(topic);
				detailTop.commentTop.bindCounts(topic);
				updatePraiseIcon();
				adapter.notifyDataSetChanged();
				hideLoading();
				LevelFormatter.reset();
				LevelFormatter.showLevelUp(this, topic.creater.id);
			}
		} else if (serviceMapID == ServiceMap.DELTIEZI) {// 删除帖子后返回操作
			hideLoading();
			if (data != null && data.bstatus.code == 0) {
				// forResultMode 0 simply closes. Otherwise result code 120 carries the deleted
				// topic's id back to the caller.
				if (0 == forResultMode) {
					finish();
				} else {
					Bundle bundle = new Bundle();
					bundle.putInt("id", topic.id);
					qBackForResult(120, bundle);
				}
			} else {
				showToast("删除失败");
			}
		}
	}

	final void updatePraiseIcon() {
		// topic must be non-null.
		if (topic.ispraise > 0) {
			praiseText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.praise_rm_click_bg, 0, 0, 0);
		} else {
			praiseText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.praise_deep, 0, 0, 0);
		}
	}

	@Override
	protected final void loadPage(int position) {
		// Goes through the ListView's own adapter, which counts header rows, so the click position
		// maps correctly. A header row gives a null item and is skipped.
		TieziCommentItem item = (TieziCommentItem) listView.getAdapter().getItem(position);
		if (null != item) {
			// The user's own comment opens the action dialog. Any other comment opens a reply
			// whose hint is "回复  " plus the author's name, or the prefix alone when cuser is null.
			if (item.cwoid == UserSession.ensureLoaded().getUserId()) {
				CommentActionDialog dialog = new CommentActionDialog(this);
				dialog.show();
				dialog.setListener(new CommentDeleteListener(this, item));
			} else {
				String hint = "回复  ";
				if (item.cuser != null) {
					hint = new StringBuilder(hint).append(item.cuser.name).toString();
				}
				showCommentInput(item.id, hint);
			}
		}
	}
	
	
	@Override
	protected final void loadData() {
		// Uses the current offset and tab, so callers set both first.
		startStringRequest(ServiceMap.TIEZIGETCOMMENT, RequestFactory.getComment(topicId, itemId, offset, pageSize, currentTab), AppConstants.REQUEST_FLAG_NORMAL);
	}
	
	final boolean hideInputPanels() {
		// Returns true only when it changed something, so callers can tell whether input panels
		// were open.
		if (getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED
				|| inputContainer.getVisibility() == View.VISIBLE) {
			hideEmojiPanel(true);
			if (keyboardOpen) {
				faceButton.setImageResource(R.drawable.jianpan);
				hideKeyboard(contentEdit);
			}
			bottomBarShown = true;
			inputContainer.setVisibility(View.GONE);
			bottomBar.setVisibility(View.VISIBLE);
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * 隐藏表情板
	 */
	private void hideEmojiPanel(boolean replaceInputButton) {
    	emojiContainer.setVisibility(View.GONE);
        LayoutParams params = (LayoutParams) inputContainer.getLayoutParams();
        params.bottomMargin = 0;
        inputContainer.setLayoutParams(params);
		emojiShown = false;
		// false keeps the input row up; onLayoutChange passes it while the keyboard is opening and
		// covers the area.
		if (replaceInputButton) {
			inputContainer.setVisibility(View.GONE);
			bottomBar.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
    public void onBackPressed() {
        // Back closes the emoji panel first and leaves the screen only on a second press.
        if (emojiShown) {
        	hideEmojiPanel(true);
        	bottomBarShown = true;
        } else {
            super.onBackPressed();
        }
    }
	
	@Override
	protected final void onListScrolled(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Index 1 holds the screen y. The pinned strip shows once the header's copy reaches or
		// passes its position.
		commentTop.getLocationOnScreen(topLocation);
		detailTop.commentTop.getLocationOnScreen(listLocation);
		if (listLocation[1] <= topLocation[1]) {
			commentTop.setVisibility(View.VISIBLE);
		} else {
			commentTop.setVisibility(View.INVISIBLE);
		}
		// From the third list position on, the pinned strip is forced visible whatever the
		// measured positions say.
		if (commentTop.getVisibility() == View.INVISIBLE && firstVisibleItem >= 2) {
			commentTop.setVisibility(View.VISIBLE);
		}
		super.onListScrolled(view, firstVisibleItem, visibleItemCount, totalItemCount);
	}
	
	private final int delayMillis = 3000;

    private Handler handler2 = new CommentHandler(this);
    
    /**
     * Reused for every scroll event so the scroll path allocates no new arrays.
     */
    private int[] topLocation = new int[2], listLocation = new int[2];

	@Override
	protected void onDestroy() {
		if(refreshAnimation!=null){
			refreshAnimation.cancel();
		}
		if(handler2!=null){
			// Drops pending messages, such as the delayed notice and comment-open messages, so
			// they cannot run after destroy.
			handler2.removeCallbacksAndMessages(null);
		}
		if (detailTop != null) {
		if (detailTop.picsView.getVisibility() == View.VISIBLE) {
			detailTop.picsView = null;
		}
		if (detailTop.contentsLayout.getVisibility() == View.VISIBLE) {
			detailTop.contentsLayout.removeAllViews();
		}
		if (detailTop.contentText.getVisibility() == View.VISIBLE) {
			detailTop.contentText = null;
		}
		topic = null;
		
		detailTop = null;
		rootView.removeOnLayoutChangeListener(this);
		}
		super.onDestroy();
	}

	/**
	 * Stays 0 until the keyboard has opened once; it is measured as the drop in the root's bottom
	 * edge.
	 */
	private int keyboardHeight = 0;

	@Override
	public void onLayoutChange(View v, int left, int top, int right,
			int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
		// Only reacts while the input row is visible. Zero bottoms, as on a first layout, are
		// ignored.
		if (inputContainer.getVisibility() == View.VISIBLE) {
			// One third of the screen width is the threshold: on a 1080 px wide screen, a change
			// over 360 px counts as the keyboard.
			int fifthDisplayHeight = getResources().getDisplayMetrics().widthPixels / 3;
			// Shrinking means the keyboard opened; for example, bottom 1920 to 1100 gives
			// keyboardHeight 820. Each new height rebuilds the face fragment at that size.
			if (oldBottom != 0 && bottom != 0 && oldBottom - bottom > fifthDisplayHeight) {
				keyboardOpen = true;
				bottomBarShown = false;
				if (keyboardHeight == 0 || (keyboardHeight != 0 && keyboardHeight != oldBottom - bottom)) {
					keyboardHeight = oldBottom - bottom;
					faceFragment = (CommonFaceFragment) CommonFaceFragment.newInstance(keyboardHeight);
					getSupportFragmentManager().beginTransaction().replace(R.id.fl_emoji_container, faceFragment).commitAllowingStateLoss();
				}
				hideEmojiPanel(false);
				faceButton.setImageResource(R.drawable.face);
			} else if (oldBottom != 0 && bottom != 0 && bottom - oldBottom > fifthDisplayHeight) {
				keyboardOpen = false;
				if(keyboardRequested){
					bottomBarShown = false;
					keyboardRequested = false;
					LayoutParams params = (LayoutParams) emojiContainer.getLayoutParams();
					if (params.height != keyboardHeight) {
						params.height = keyboardHeight;
						emojiContainer.setLayoutParams(params);
					}
					params = (LayoutParams) inputContainer.getLayoutParams();
					if (params.bottomMargin != keyboardHeight) {
						params.bottomMargin = keyboardHeight;
						inputContainer.setLayoutParams(params);
					}
					emojiContainer.setVisibility(View.VISIBLE);
					emojiShown = true;
				}else{
					faceButton.setImageResource(R.drawable.face);
					bottomBarShown = true;
					inputContainer.setVisibility(View.GONE);
					bottomBar.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	private void hideKeyboard(View view) {
		if (view != null) {
			inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}
	
	private void showKeyboard(View view) {
		if (view != null) {
			// SHOW_FORCED opens the keyboard even where the platform would not do so by itself.
			inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
		}
	}

	@Override
	public final void onFaceSelected(SpannableString spannableString) {
		contentEdit.getText().insert(contentEdit.getSelectionStart(), spannableString);
	}

	/**
	 * Deletes a whole emoji tag when the text before the cursor ends with one starting at the last
	 * "[". For example, a 4-character tag at 3..7 with the cursor at 7 removes 3..7. Otherwise one
	 * character is deleted, and a cursor at 0 does nothing.
	 */
	@Override
	public final void onDeleteClick() {
		int curPos = contentEdit.getSelectionStart();
		if (curPos > 0) {
			String text = contentEdit.getText().toString();
			if (!TextUtils.isEmpty(text)) {
				text = text.substring(0, curPos);
				int index = text.lastIndexOf("[");
				if (index != -1) {
					CharSequence prevTag = text.subSequence(index, curPos);
					for (int i = 0; i < AppConstants.EMOJI_TAGS.length; i++) {
						if (prevTag.equals(AppConstants.EMOJI_TAGS[i])) {
							contentEdit.getEditableText().delete(index, curPos);
							return;
						}
					}
				}
				// text was cut at curPos, so this deletes exactly one character, curPos-1 to
				// curPos.
				contentEdit.getEditableText().delete(text.length() - 1, curPos);
			}
		}
	}

	static void confirmDelete(ShareDetailActivity activity) {
		// Only asks; the delete itself is left to DeleteConfirmListener.
		activity.showAlertDialog(activity.getString(R.string.local_del_pic_content),
				activity.getString(R.string.cancleBtn), activity.getString(R.string.sure),
				new DeleteConfirmListener(activity));
	}

	// datatype1: 6 领养, 8 配对, 其他为寻宠
	static void toggleAdoptStatus(ShareDetailActivity activity) {
		// The flag is flipped locally before the request: any positive value becomes 0, 0 becomes
		// 1, and the toast reflects the new state.
		if (activity.topic.adoptstatus > 0) {
			activity.topic.adoptstatus = 0;
			activity.showToast(activity.topic.datatype1 == 6 ? "已标记为待领养"
					: activity.topic.datatype1 == 8 ? "已标记为寻找配对"
					: "已标记为正在寻宠");
		} else {
			activity.topic.adoptstatus = 1;
			activity.showToast(activity.topic.datatype1 == 6 ? "已标记为成功领养"
					: activity.topic.datatype1 == 8 ? "已标记为已配对"
					: "已标记为已找到");
		}
		// Each datatype1 value uses its own service, but all of them send the same id and status
		// payload.
		if (activity.topic.datatype1 == 6) {
			activity.startStringRequest(ServiceMap.LINGYANGSETTING,
					RequestFactory.updateAdoptStatus(activity.topic.id, activity.topic.adoptstatus), AppConstants.REQUEST_FLAG_NORMAL);
		} else if (activity.topic.datatype1 == 8) {
			activity.startStringRequest(ServiceMap.PEIDUISETTING,
					RequestFactory.updateAdoptStatus(activity.topic.id, activity.topic.adoptstatus), AppConstants.REQUEST_FLAG_NORMAL);
		} else {
			activity.startStringRequest(ServiceMap.XUNCHONGSETTING,
					RequestFactory.updateAdoptStatus(activity.topic.id, activity.topic.adoptstatus), AppConstants.REQUEST_FLAG_NORMAL);
		}
	}
	
	final void showLoading() {
		// Only refreshImage spins; refreshImage1 is just shown alongside it.
		refreshImage.setVisibility(View.VISIBLE);
		refreshImage1.setVisibility(View.VISIBLE);		
		refreshImage.startAnimation(refreshAnimation);
	}
	
	private void hideLoading() {
		refreshImage.clearAnimation();
		refreshImage.setVisibility(View.GONE);
		refreshImage1.setVisibility(View.GONE);		
	}

    @Override
	protected void onPause() {
    	super.onPause();
    	// A positive skipPauseCount skips stopping the video for one pause and is then reset to 0.
    	if (AppConstants.skipPauseCount > 0) {
    		AppConstants.skipPauseCount = 0;
    	} else {
    		VideoPlayerManager.getInstance().stop();
    	}
		InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
	    // Uses the decor view's token, so the keyboard closes whichever field has focus.
	    imm.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);
	}
	
	@Override
	protected final void refreshFooter() {
		// The footer is found by view tag 30000 and added only when absent, so repeated calls
		// never stack footers.
		if (pageData.getNextpage() > 0) {
			if (listView.findViewWithTag(30000) == null)
				listView.addFooterView(loadingFooter);
		} else {
			if (listView.findViewWithTag(30000) != null)
				listView.removeFooterView(listView.findViewWithTag(30000));
		}
		adapter.notifyDataSetChanged();
	}
	
	@Override
	public void onErrorResponse(ServiceMap serviceMapID) {
		super.onErrorResponse(serviceMapID);
		// Only a failed comment-list request unlocks tab switching; every error hides the loading
		// spinner.
		if (serviceMapID == ServiceMap.TIEZIGETCOMMENT) {
			refreshing2 = false;
		}
		hideLoading();
	}
}
