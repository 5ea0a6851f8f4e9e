/*
 * Composes a post from text, photos or one video, with a layout and publish rules picked by the
 * integer fromWhat in the launch bundle. Photo state is shared through the CameraImageManager
 * singleton: each entry of photoItems is paired by index with a PicItem child of picLayout.
 * Publishing does not send anything from here. publish() copies text, media and topics into
 * UserSession fields and then returns to a screen chosen by mode: the time list or share screen,
 * OfflineActivityActivity, LingYangMainActivity, ExpertQueryMainActivity, or ActivityNavigator for
 * forwards. Keyboard and emoji-panel state is tracked by onLayoutChange, the emoji button and
 * closeInputPanels, which share emojiState, keyboardHeight and keyboardRequested. Edited or newly
 * picked media comes back through onNewIntent and onActivityResult.
 */
package com.jalnotia.activity.group;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.activity.lingyang.LingYangMainActivity;
import com.jalnotia.activity.lingyang.LingYangNeedFillActivity;
import com.jalnotia.activity.mytimelist.PersonTimeListActivity;
import com.jalnotia.activity.onlineqa.ExpertQueryMainActivity;
import com.jalnotia.activity.onlineqa.ExpertQueryNeedFillActivity;
import com.jalnotia.activity.photohandler.AlbumActivity;
import com.jalnotia.activity.photohandler.AlbumVideoActivity;
import com.jalnotia.activity.photohandler.PhotoHandleColorOriginActivity;
import com.jalnotia.activity.share.MyFriendActivity;
import com.jalnotia.activity.share.ShareMainActivity;
import com.jalnotia.config.AppConstants;
import com.jalnotia.params.publish.IdNameBase;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.TieziAddData;
import com.jalnotia.response.shareoptimize.PicTagItem;
import com.jalnotia.response.tag.StickerId;
import com.jalnotia.response.tag.TagItem;
import com.jalnotia.utils.business.ActivityNavigator;
import com.jalnotia.utils.business.LevelFormatter;
import com.jalnotia.utils.business.PhotoPicker;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.business.TextSpanUtils;
import com.jalnotia.utils.camera.CameraImageManager;
import com.jalnotia.utils.camera.ImageItem;
import com.jalnotia.utils.common.DensityUtils;
import com.jalnotia.utils.common.ImageUtils;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.view.VideoSizeHolder;
import com.jalnotia.view.group.PicItem;
import com.jalnotia.view.group.ContentPopupWindow;
import com.jalnotia.view.onlineqa.HuaTiView;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;

/**
 * Listens to its own root view's layout changes to detect the soft keyboard from height jumps. It
 * also receives emoji insert and delete callbacks from CommonFaceFragment.
 */
@SuppressLint("NewApi")
public class PublishPageActivity extends BaseActivity implements View.OnLayoutChangeListener, CommonFaceFragment.OnFaceDeleteListener, CommonFaceFragment.OnFaceSelectedListener{
	TextView noticeText;
	private TextView needText1;
	private TextView needText2;
	private View needLayout;
	private View needHuatiLayout;
	ScrollView contentScroll;
	View emptyRoot;
	private View emptyContainer;
	View videoLayout;
	LinearLayout picLayout;
	EditText contentEdit;
	View emojiContainer;
	private ImageView emojiButton;
	private ImageView cameraButton;
	ImageView atButton;
	private TextView titleText;
	private View titleLeftView;
	private View titleRightView;
	private TextView titleRightText;
	/**
	 * Delay in milliseconds before message 0 is sent to timeoutHandler, each time a notice is
	 * shown or a mode is set up.
	 */
	private int delayMillis = 3000;
	private TieziAddData tieziData;
	private String forwardData;
	private boolean fromTimeList;
	/**
	 * True when fromWhat is 2 or at least 6. In that case the per-photo description field of every
	 * added PicItem is hidden.
	 */
	private boolean hideDescription;
	/**
	 * Selects the publish flow. Values 1 to 10 are handled, and a missing or 0 value from the
	 * bundle is treated as 1.
	 */
	int fromWhat;
	private View forwardLayout;
	private ImageView forwardPhoto;
	private ImageView forwardVideoIcon;
	private TextView forwardTitleText;
	private TextView forwardContentText;
	private View videoContainer;
	private ImageView videoThumb;
	private TextView videoDeleteText;
	HorizontalScrollView huatiScroll;
	LinearLayout huatiContainer;
	private View rootView;
	private long startTime;
	private int modeId;
	private String modeIcon;
	private ArrayList<PicTagItem> noticeTags;
	/**
	 * Last measured soft-keyboard height in pixels, or 0 until a keyboard has been seen. The emoji
	 * panel is opened to this same height.
	 */
	private int keyboardHeight = 0;
	/**
	 * Set when the emoji button hides the keyboard on purpose. The next keyboard-hidden layout
	 * change then opens the emoji panel instead of resetting to EMOJI_HIDE.
	 */
	private boolean keyboardRequested = false;
	private Timer focusTimer;
	/**
	 * One of EMOJI_HIDE, EMOJI_SHOWED (keyboard visible) or EMOJI_EXPAND (set through
	 * markEmojiExpanded).
	 */
	int emojiState;
	
	/**
	 * Cleared only when the screen is launched with a video. It then decides between the photo and
	 * video paths in onClick and publish.
	 */
	private boolean isPhotoMode = true;
	String videoPath = null;
	
	RelativeLayout.LayoutParams emojiLayoutParams;
	private Uri photoUri;
	/**
	 * Half the screen width in pixels. It is the display width of each photo and the side of the
	 * square video and empty-slot boxes.
	 */
	private int photoSize;
	int touchX;
	int touchY;
	private float photoWidthRatio = 0.5f;
	Bitmap photoBitmap;
	private String mediaType;
	private CommonFaceFragment faceFragment;
	ArrayList<String> huatiList;
	private InputMethodManager inputMethodManager;
	/**
	 * Recomputed on every onResume from the fill-in state kept in UserSession. For modes other
	 * than 1 and 10, publish() refuses to continue while it is false.
	 */
	private boolean canPublish;
	/**
	 * A mention sits in the text as mentionStart + name + mentionSeparator + id + mentionEnd, for
	 * example "[Ann:12]". mentionFriend searches the text for exactly this form.
	 */
	private String mentionStart = "[";
	private String mentionEnd = "]";
	private String mentionSeparator = ":";
	private String spaceText = " ";
	/**
	 * Maps user id to display name for each mention added. mentionFriend uses it to tell the
	 * friend picker which ids are still present in the text.
	 */
	private Map<String, String> mentionMap = new HashMap<String, String>();
	/**
	 * Index in picLayout of the photo sent to the editor, or -1. editPicture sets it and
	 * onNewIntent reads it when the edited image comes back.
	 */
	int editPosition = -1;

	/**
	 * Static helpers like this one let the separate listener, task and handler classes change
	 * private state of this activity.
	 */
	static void markEmojiExpanded(PublishPageActivity activity) {
		activity.emojiState = EMOJI_EXPAND;
	}

	static void clearPhotoBitmap(PublishPageActivity activity) {
		activity.photoBitmap = null;
	}

	static void clearVideoPath(PublishPageActivity activity) {
		activity.videoPath = null;
	}
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Views are looked up before the bundle is read, because readHuatiBundle and the media
		// branches below write into them.
		super.onCreate(savedInstanceState);
		rootView =  View.inflate(this, R.layout.publish_page_activity, null);
		setContentView(rootView);
		rootView.addOnLayoutChangeListener(this);
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);;
		// For example, a 1080-pixel-wide screen with ratio 0.5 gives photoSize 540.
		photoSize = (int) (getScreenWidthPixels() * photoWidthRatio);
		forwardLayout =  findViewById(R.id.lay_forward);
		forwardPhoto = (ImageView) findViewById(R.id.iv_forward_photo);
		forwardVideoIcon = (ImageView) findViewById(R.id.iv_forward_isvideo);
		forwardTitleText =  (TextView) findViewById(R.id.tv_forward_title);
		forwardContentText = (TextView) findViewById(R.id.tv_forward_content);
		emptyRoot= findViewById(R.id.lay_empty_root);
		emptyContainer= findViewById(R.id.lay_empty2_container);
		needHuatiLayout= findViewById(R.id.lay_need_huati);
		huatiScroll = (HorizontalScrollView) findViewById(R.id.scrollView1_huati);
		huatiContainer = (LinearLayout) findViewById(R.id.lay_content_huati);
		videoDeleteText = (TextView) findViewById(R.id.tv_video_delete);
		videoThumb = (ImageView) findViewById(R.id.iv_video);
		videoContainer = findViewById(R.id.lay_video2);
		videoLayout = findViewById(R.id.lay_video);
		
		cameraButton = (ImageView) findViewById(R.id.iv_camera);
		atButton = (ImageView) findViewById(R.id.iv_at);
		contentScroll = (ScrollView) findViewById(R.id.scrollview);
		picLayout = (LinearLayout) findViewById(R.id.lay_pic);
		needLayout= findViewById(R.id.lay_need);
		needText1= (TextView) findViewById(R.id.tv_need1);
		needText2= (TextView) findViewById(R.id.tv_need2);
		noticeText = (TextView) findViewById(R.id.tv_popnotice);
		contentEdit = (EditText) findViewById(R.id.et_content);
		emojiContainer = findViewById(R.id.fl_emoji_container);
		emojiButton = (ImageView) findViewById(R.id.iv_emojicon);
		titleText = (TextView) findViewById(R.id.include_titlebar_tv_title);
		titleRightText = (TextView) findViewById(R.id.include_titlebar_tv_right);
		titleLeftView = findViewById(R.id.include_titlebar_lay_left);
		titleRightView= findViewById(R.id.include_titlebar_lay_right);

		titleText.setText(getString(R.string.photo_content));
		titleRightText.setText(getString(R.string.aroundservice_title13));
		// The publish button starts disabled. The media branches or refreshMedia enable it once
		// there is text or media.
		titleRightView.setEnabled(false);
		titleRightText.setEnabled(false);
		ViewGroup.LayoutParams layoutParams = videoContainer.getLayoutParams();
		layoutParams.height=photoSize;
		layoutParams.width= photoSize;
		videoContainer.setLayoutParams(layoutParams);
		
		ViewGroup.LayoutParams layoutParams2 = emptyContainer.getLayoutParams();
		layoutParams2.height=photoSize;
		layoutParams2.width= photoSize;
		emptyContainer.setLayoutParams(layoutParams2);
	
		
		titleLeftView.setOnClickListener(this);
		titleRightView.setOnClickListener(this);
		emptyRoot.setOnClickListener(this);
		emojiButton.setOnClickListener(this);
		atButton.setOnClickListener(this);
		cameraButton.setOnClickListener(this);
		needLayout.setOnClickListener(this);
		needHuatiLayout.setOnClickListener(this);
		huatiScroll.setOnClickListener(this);
		huatiContainer.setOnClickListener(this);
		contentEdit.addTextChangedListener(textWatcher);
		contentScroll.setOnTouchListener(scrollTouchListener);
		huatiList=new ArrayList<String>();
		// Without a launch bundle, none of the mode setup below runs and the screen keeps its
		// layout defaults.
		if (myBundle != null) {
			readHuatiBundle(myBundle);
			fromTimeList= myBundle.getBoolean("istimelist");
			fromWhat= myBundle.getInt("fromWhat");
			if(fromWhat==0){
				fromWhat=1;
			}
			hideDescription = (fromWhat==2) ||(fromWhat>=6);
			photoUri = (Uri) myBundle.getParcelable("uri");
			mediaType = myBundle.getString("type");
			// An album value of 0 starts a fresh selection by clearing both shared lists. A
			// positive value keeps albumItems so addLocalPhotos can show them.
			int single = myBundle.getInt("album");
			if(single == 0){
				CameraImageManager.getInstance().photoItems.clear();
				CameraImageManager.getInstance().albumItems.clear();
			}
			if(!TextUtils.isEmpty(myBundle.getString("content"))){
				contentEdit.setText(myBundle.getString("content"));
			}
			// Branches are checked in order: video first, then album picks, then a single photo
			// uri. With no media at all, the text field gets focus and DelayedFocusTask runs after
			// 600 ms.
			if("video".equals(mediaType)&&photoUri != null){
				isPhotoMode = false;
				showVideo();
				refreshMedia();
			}else if(single>0&&CameraImageManager.getInstance().albumItems.size()>0){
				addLocalPhotos();
				setPublishEnabled(true);
			}else if(photoUri != null){
				addSinglePhoto();
				setPublishEnabled(true);
			}else{
				contentEdit.setFocusable(true);
				contentEdit.setFocusableInTouchMode(true);
				contentEdit.requestFocus();
				focusTimer = new Timer();
				focusTimer.schedule(new DelayedFocusTask(this), 600);
			}
			
			// These defaults apply to every mode. Case 1 swaps them so the topic row shows instead
			// of the fill-in row, and case 10 hides both.
			needLayout.setVisibility(View.VISIBLE);
			needHuatiLayout.setVisibility(View.GONE);
			switch (fromWhat) {
			case 1:
				contentEdit.setOnFocusChangeListener(focusListener);
				needText1.setText(getString(R.string.service_notice8));
				needText2.setText(getString(R.string.service_notice9));
				noticeText.setText(getString(R.string.service_notice13));
				contentEdit.setHint(getString(R.string.service_notice10));
				needLayout.setVisibility(View.GONE);
				needHuatiLayout.setVisibility(View.VISIBLE);
				// Schedules message 0 on timeoutHandler after delayMillis (3000 ms). That handler
				// is cleared in onDestroy.
				timeoutHandler.sendEmptyMessageDelayed(0, delayMillis);
				break;
			case 2:
				atButton.setVisibility(View.INVISIBLE);
				needText1.setText(getString(R.string.service_notice15));
				needText2.setText(getString(R.string.service_notice16));
				contentEdit.setHint(getString(R.string.service_notice17));
				noticeText.setText(getString(R.string.service_notice13));
				timeoutHandler.sendEmptyMessageDelayed(0, delayMillis);
				break;
			case 3:
				contentEdit.setOnFocusChangeListener(focusListener);
				needText1.setText(getString(R.string.service_notice22));
				needText2.setText(getString(R.string.service_notice16));
				contentEdit.setHint(getString(R.string.service_notice23));
				noticeText.setText(getString(R.string.service_notice24));
				noticeText.setVisibility(View.VISIBLE);
				timeoutHandler.sendEmptyMessageDelayed(0, delayMillis);
				break;
			case 4:
				contentEdit.setOnFocusChangeListener(focusListener);
				needText1.setText(getString(R.string.service_notice25));
				needText2.setText(getString(R.string.service_notice16));
				contentEdit.setHint(getString(R.string.service_notice26));
				noticeText.setText(getString(R.string.service_notice27));
				noticeText.setVisibility(View.VISIBLE);
				timeoutHandler.sendEmptyMessageDelayed(0, delayMillis);
				break;
			case 5:
				contentEdit.setOnFocusChangeListener(focusListener);
				needText1.setText(getString(R.string.service_notice28));
				needText2.setText(getString(R.string.service_notice16));
				contentEdit.setHint(getString(R.string.service_notice29));
				noticeText.setText(getString(R.string.service_notice30));
				noticeText.setVisibility(View.VISIBLE);
				timeoutHandler.sendEmptyMessageDelayed(0, delayMillis);
				break;
			case 6:
			case 7:
			case 8:
			case 9:
				atButton.setVisibility(View.INVISIBLE);
				noticeText.setVisibility(View.VISIBLE);
				needText1.setText(getString(R.string.service_notice18));
				needText2.setText(getString(R.string.service_notice16));
				contentEdit.setHint(fromWhat==6? getString(R.string.service_notice19):getString(R.string.onlineqa_publish_others_notice2));
				noticeText.setText(getString(R.string.service_notice20));
				timeoutHandler.sendEmptyMessageDelayed(0, delayMillis);
				break;
			// Forward mode needs the post under "acount". Without it, the activity finishes right
			// away and the rest of setup is skipped.
			case 10:
				contentEdit.setOnFocusChangeListener(focusListener);
				tieziData= (TieziAddData) myBundle.getSerializable("acount");
				forwardData = myBundle.getString("forward");
				if(tieziData==null){
					finish();
					return;
				}
				// When the post being forwarded is itself a forward, the preview shows the inner
				// post. The text field is then prefilled with the chain " // [@name:id] content".
				// For example, creator "Ann" with id 7 and content "hi" gives " // [@Ann:7] hi",
				// and the mentions parsed from that string are added to mentionMap.
				if(tieziData.datatype1==AppConstants.DATATYPE_FORWARD){
					forwardTitleText.setText("@ "+tieziData.forward.creater.name);
					forwardContentText.setText(TextSpanUtils.buildContentText(this, tieziData.forward.content, forwardContentText.getTextSize()));
					if(tieziData.forward.pics!=null&&tieziData.forward.pics.size()>0){
						if(tieziData.forward.pics.get(0).itemtype.equals("video")){
							forwardVideoIcon.setVisibility(View.VISIBLE);
						}
						ImageUtils.loadImage(this, forwardPhoto, tieziData.forward.pics.get(0).path, tag);
					}else{
						ImageUtils.loadImage(this, forwardPhoto, tieziData.forward.creater.icon, tag);
					}
					mentionMap.putAll(TextSpanUtils.parseMentions(" // "+mentionStart + "@"+tieziData.creater.name+mentionSeparator+tieziData.creater.id + mentionEnd+spaceText+tieziData.content));
					contentEdit.setText(TextSpanUtils.buildMentionText(this,  " // "+mentionStart + "@"+tieziData.creater.name+mentionSeparator+tieziData.creater.id + mentionEnd+spaceText+tieziData.content, contentEdit.getTextSize()));
				}else{
					forwardTitleText.setText("@ "+tieziData.creater.name);
					forwardContentText.setText(TextSpanUtils.buildContentText(this, tieziData.content, forwardContentText.getTextSize()));
					if(tieziData.pics!=null&&tieziData.pics.size()>0){
						if(tieziData.pics.get(0).itemtype.equals("video")){
							forwardVideoIcon.setVisibility(View.VISIBLE);
						}
						ImageUtils.loadImage(this, forwardPhoto, tieziData.pics.get(0).path,tag);
					}else{
						ImageUtils.loadImage(this, forwardPhoto, tieziData.creater.icon,tag);
					}
					contentEdit.setText("");
				}
				// Puts the cursor at 0, so the user types ahead of any prefilled forward chain.
				contentEdit.setSelection(0);
				forwardLayout.setVisibility(View.VISIBLE);
				needLayout.setVisibility(View.GONE);
				needHuatiLayout.setVisibility(View.GONE);
				cameraButton.setVisibility(View.GONE);
				contentEdit.setHint(getString(R.string.service_notice33));
				break;
			}
		}
	}

	// a mostly vertical drag over the content closes the keyboard and the emoji panel
	static void handleScrollTouch(PublishPageActivity activity, MotionEvent event) {
		// Fires on every touch over contentScroll. Only a vertical-dominant movement closes the
		// panels, so horizontal gestures leave the keyboard open.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			activity.touchX = (int) event.getRawX();
			activity.touchY = (int) event.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			int rawX = (int) event.getRawX();
			int rawY = (int) event.getRawY();
			int deltaX = rawX - activity.touchX;
			int deltaY = rawY - activity.touchY;
			if (Math.abs(deltaX) < Math.abs(deltaY)) {
				activity.closeInputPanels();
			}
			// The reference point moves to each event, so each check compares one move step with
			// the one before it, not with the original down point.
			activity.touchX = (int) event.getRawX();
			activity.touchY = (int) event.getRawY();
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.include_titlebar_lay_left:
			// Leaving from mode 1 with a chosen video offers to save a draft. Every other case
			// clears both shared photo lists before finishing, so the next launch starts empty.
			if ((1 == fromWhat) && !isPhotoMode && !TextUtils.isEmpty(videoPath)) {
				showSaveDraftPopup();
			} else {
				CameraImageManager.getInstance().albumItems.clear();
				CameraImageManager.getInstance().photoItems.clear();
				finish();
			}
			break;
		case R.id.scrollView1_huati:
		case R.id.lay_content_huati:
		{
			// Opens the topic picker with the current topic list. Request code 1 comes back to
			// onActivityResult, which reloads the list through readHuatiBundle.
			Bundle mbundlen=new Bundle();
			mbundlen.putStringArrayList("value", huatiList);
			qStartActivityForResult(AddHuaTiActivity.class, mbundlen,1);
		}
			break;
		case R.id.lay_need:
			openNeedFill();
			break;
		case R.id.lay_need_huati:
		{
			openNeedFill();
		}
			break;
		case R.id.lay_empty_root:
			// The empty photo slot acts the same as the camera button.
			cameraButton.performClick();
			break;
		case R.id.include_titlebar_lay_right:
			publish();
			break;
		case R.id.iv_camera:
			closeInputPanels();
			// Nine photos is the limit. The same limit hides the empty slot in addPicItem.
			if(CameraImageManager.getInstance().photoItems.size()==9){
				showAlertDialog(getString(R.string.service_notice13), getString(R.string.wenid_title1), null);
				break;
			}
			// Modes 6 and above take one photo, picked from the system gallery. Request code 2000
			// sends the result to the photo editor from onActivityResult.
			if(isPhotoMode&&(fromWhat>=6)){
				if(picLayout.getChildCount()==1){
					showAlertDialog(getString(R.string.together_notice10), getString(R.string.wenid_title1), null);
					timeoutHandler.sendEmptyMessageDelayed(0, delayMillis);
					break;
				}
				Intent album = new Intent(Intent.ACTION_PICK);  
				album.setType("image/*");
				startActivityForResult(album, 2000);
				break;
			}
			if(isPhotoMode){
				qStartActivity(AlbumActivity.class, null);
			}else{
				// A new video can be picked only while VideoSizeHolder's uploadState is 0.
				// Otherwise an alert is shown.
				if(VideoSizeHolder.getInstance().uploadState==0){
					qStartActivityForResult(AlbumVideoActivity.class, null,5445);
				}else{
					showAlertDialog(getString(R.string.video_upload_repeat), getString(R.string.wenid_title1), null);
				}
			}
			break;
			
		case R.id.iv_emojicon:
			// Emoji button states. HIDE with no measured keyboard shows the keyboard so its height
			// can be measured. HIDE with a known height opens the panel. EXPAND collapses the
			// panel and brings the keyboard back. SHOWED hides the keyboard and sets
			// keyboardRequested, so onLayoutChange opens the panel once the keyboard is gone.
			keyboardRequested=false;
			if (emojiState==EMOJI_HIDE&&keyboardHeight==0) {
				emojiButton.setImageResource(R.drawable.face_click);
				showSoftKeyboard(this, getFocusedEditText());
			}else if(emojiState==EMOJI_HIDE){
				emojiButton.setImageResource(R.drawable.jianpan_click);
				hideEmojiPanel();
			}else if(emojiState==EMOJI_EXPAND){
				emojiButton.setImageResource(R.drawable.face_click);
				collapseEmojiPanel();
				showSoftKeyboard(this, getFocusedEditText());
			}else if(emojiState==EMOJI_SHOWED){
				emojiButton.setImageResource(R.drawable.jianpan_click);
				keyboardRequested=true;
				hideSoftKeyboard(this, getFocusedEditText());
			}
			break;
		case R.id.iv_at:
			closeInputPanels();		
			mentionFriend();
			break;
		default:
			break;
		}
	}
	
	/**
	 * One DraftPopupListener, which holds the popup, handles all three buttons. It can then close
	 * the popup whichever button is tapped.
	 */
	private void showSaveDraftPopup() {
		final ContentPopupWindow popupWindow = new ContentPopupWindow(this);
		DraftPopupListener draftPopupListener = new DraftPopupListener(this, popupWindow);
		View popupContent = View.inflate(PublishPageActivity.this,
				R.layout.pop_save_draft, null);
		popupContent.findViewById(R.id.tv_save).setOnClickListener(draftPopupListener);
		popupContent.findViewById(R.id.tv_save_no).setOnClickListener(draftPopupListener);
		popupContent.findViewById(R.id.tv_cancel).setOnClickListener(draftPopupListener);
		popupWindow.showContent(popupContent).showAtLocation(
				(View) findViewById(R.id.root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
	
	private void publish(){
		// Checks the login state first. When not logged in, it clears the login flag and offers a
		// login prompt instead of publishing.
		closeInputPanels();
		UserSession.getInstance();
		boolean flag = UserSession.isLoggedIn();
		if(!flag){
			UserSession.getInstance();
			UserSession.clearLoginFlag();
			showAlertDialog(getString(R.string.login_notice),
					getString(R.string.cancleBtn),
					getString(R.string.login_quick),
					new LoginPromptListener(this));
			return;
		}
		switch (fromWhat) {
		// Forwarding passes the typed comment and the forward data both in a result bundle and in
		// UserSession fields. Only the first picture of tieziData itself is passed as the photo.
		case 10:
			Bundle bundle = new Bundle();
			bundle.putBoolean("zhuanfa", true);
			bundle.putInt("currentTab",0);
			bundle.putString("forwardcontent", contentEdit.getText().toString());
			bundle.putString("forward", forwardData);
			if(tieziData.pics!=null&&tieziData.pics.size()>0){
				bundle.putString("photo", tieziData.pics.get(0).opath);
				UserSession.getInstance().forwardPhotoPath=tieziData.pics.get(0).opath;
			}
			UserSession.getInstance().forwardContent = contentEdit.getText().toString();
			UserSession.getInstance().forwardData=forwardData;
			ActivityNavigator.startForResult(this, RESULT_OK,bundle);
			break;
		case 1:
			boolean doesPublishHuati=false;
			// Resetting tagId first means a topic id from an earlier publish is not carried over.
			// modeIcon is checked first, then the first notice tag with msort 2 whose title is
			// among the chosen topics.
			UserSession.getInstance().tagId=0;
			if ((!TextUtils.isEmpty(modeIcon) && huatiList.contains(modeIcon))) {
				doesPublishHuati = true;
				UserSession.getInstance().tagId=modeId;
			} else if (noticeTags != null && noticeTags.size() > 0) {
				Iterator<PicTagItem> it = noticeTags.iterator();
				while (it.hasNext()) {
					PicTagItem picTagItem = it.next();
					if (picTagItem.msort == 2&& huatiList.contains(picTagItem.title)) {
						doesPublishHuati = true;
						UserSession.getInstance().tagId=picTagItem.itemid;
						break;
					}
				}
			} 
			// A matched topic needs media. If there is no photo in photo mode, or no video path in
			// video mode, an alert is shown and nothing is published.
			if (doesPublishHuati
					&& ((isPhotoMode && picLayout.getChildCount() == 0)
							|| (!isPhotoMode&&TextUtils.isEmpty(videoPath)))) {
				showAlertDialog(getString(R.string.publish_notice1),
						getString(R.string.wenid_title1), null);
				return;
			}
			UserSession.getInstance().publishType = "photo";
			if (isPhotoMode) {
				// Copies each photo description into photoItems. This relies on picLayout child i
				// and photoItems entry i being the same photo, which addPicItem keeps by appending
				// to both together.
				for (int i = 0; i < CameraImageManager.getInstance().photoItems.size(); i++) {
					CameraImageManager.getInstance().photoItems.get(i).info = ((PicItem)picLayout.getChildAt(i)).editText.getText()
									.toString().trim();
				}
			}else{
				// In video mode, the type becomes "video" only while the video layout is visible.
				// A deleted video leaves the type as "photo".
				if(videoLayout.getVisibility()==View.VISIBLE){
					UserSession.getInstance().publishType = "video";
					VideoSizeHolder.getInstance().videoPath =videoPath;
				}
			}
			UserSession.getInstance().content = contentEdit.getText().toString().trim();
			// Only the topic names are sent. The IdNameBase ids are left unset.
			List<IdNameBase> list = new ArrayList<IdNameBase>();
			for (String huati : huatiList) {
				IdNameBase idNameBase = new IdNameBase();	
				idNameBase.name= huati;
				list.add(idNameBase);
			}
			UserSession.getInstance().atList=list;
			// The time list publishes the post when it shows again, reading it under these names.
			UserSession.getInstance().pendingPublish = true;
			UserSession.getInstance().pendingType = UserSession.getInstance().publishType;
			UserSession.getInstance().draftContent = UserSession.getInstance().content;
			UserSession.getInstance().draftTopicId = UserSession.getInstance().tagId;
			// Returns to the screen the flow started from, based on the istimelist flag.
			if(fromTimeList){
				qBackToActivity(PersonTimeListActivity.class, null);
				finish();
			}else{
				qBackToActivity(ShareMainActivity.class, new Bundle());
				finish();
			}
			break;
		case 2:
			// Blocks a second offline-activity publish while UserSession still marks one as
			// uploading. The flag is set to true just before leaving this screen.
			if(UserSession.getInstance().offlineUploading){
				showAlertDialog(getString(R.string.offline_upload_repeat)
						, getString(R.string.wenid_title1), null);
				return;
			}
			if(!canPublish){
				needText1.setEnabled(false);
				needText2.setEnabled(false);
				showAlertDialog(getString(R.string.publish_notice2),getString(R.string.wenid_title1), null);
				return;
			}
			if (isPhotoMode) {
				for (int i = 0; i < CameraImageManager.getInstance().photoItems.size(); i++) {
					CameraImageManager.getInstance().photoItems.get(i).info = ((PicItem)picLayout.getChildAt(i)).editText.getText()
									.toString().trim();
				}
				UserSession.getInstance().publishType = "photo";
			}
			UserSession.getInstance().offlineUploading=true;
			UserSession.getInstance().eventContent = contentEdit.getText().toString().trim();
			UserSession.getInstance().needPublishEvent = true;
			qBackToActivity(OfflineActivityActivity.class, new Bundle());
			finish();
			break;
		case 3:
			if(!canPublish){
				needText1.setEnabled(false);
				needText2.setEnabled(false);
				showAlertDialog(getString(R.string.publish_notice4),getString(R.string.wenid_title1), null);
				return;
			}
			if(picLayout.getChildCount()==0){
				showAlertDialog(getString(R.string.publish_notice7),getString(R.string.wenid_title1), null);
				return;
			}
			if (TextUtils.isEmpty(contentEdit.getText().toString().trim())) {
				showAlertDialog(getString(R.string.publish_notice77),getString(R.string.wenid_title1), null);
				return;
			}
			if (isPhotoMode) {
				for (int i = 0; i < CameraImageManager.getInstance().photoItems.size(); i++) {
					CameraImageManager.getInstance().photoItems.get(i).info = ((PicItem)picLayout.getChildAt(i)).editText.getText()
									.toString().trim();
				}
				UserSession.getInstance().publishType = "photo";
			}
			UserSession.getInstance().content = contentEdit.getText().toString().trim();
			// Modes 3, 4 and 5 follow the same checks: fill-in done, at least one photo, non-blank
			// text. They pass fromWhat 0, 2 and 1 to LingYangMainActivity in that order.
			Bundle giveAwayBundle = new Bundle();
			giveAwayBundle.putInt("fromWhat",0);
			UserSession.getInstance().publishReady = true;
			qBackToActivity(LingYangMainActivity.class, giveAwayBundle);
			finish();
			break;
		case 4:
			if(!canPublish){
				needText1.setEnabled(false);
				needText2.setEnabled(false);
				showAlertDialog(getString(R.string.publish_notice6),getString(R.string.wenid_title1), null);
				return;
			}
			if(picLayout.getChildCount()==0){
				showAlertDialog(getString(R.string.publish_notice7),getString(R.string.wenid_title1), null);
				return;
			}
			if (TextUtils.isEmpty(contentEdit.getText().toString().trim())) {
				showAlertDialog(getString(R.string.publish_notice79),getString(R.string.wenid_title1), null);
				return;
			}
			if (isPhotoMode) {
				for (int i = 0; i < CameraImageManager.getInstance().photoItems.size(); i++) {
					CameraImageManager.getInstance().photoItems.get(i).info = ((PicItem)picLayout.getChildAt(i)).editText.getText()
									.toString().trim();
				}
				UserSession.getInstance().publishType = "photo";
			}
			UserSession.getInstance().content = contentEdit.getText().toString().trim();
			Bundle lostPetBundle = new Bundle();
			lostPetBundle.putInt("fromWhat",2);
			UserSession.getInstance().publishReady = true;
			qBackToActivity(LingYangMainActivity.class, lostPetBundle);
			finish();
			break;
		case 5:
			if(!canPublish){
				needText1.setEnabled(false);
				needText2.setEnabled(false);
				showAlertDialog(getString(R.string.publish_notice5),getString(R.string.wenid_title1), null);
				return;
			}
			if(picLayout.getChildCount()==0){
				showAlertDialog(getString(R.string.publish_notice7),getString(R.string.wenid_title1), null);
				return;
			}
			if (TextUtils.isEmpty(contentEdit.getText().toString().trim())) {
				showAlertDialog(getString(R.string.publish_notice78),getString(R.string.wenid_title1), null);
				return;
			}
			if (isPhotoMode) {
				for (int i = 0; i < CameraImageManager.getInstance().photoItems.size(); i++) {
					CameraImageManager.getInstance().photoItems.get(i).info = ((PicItem)picLayout.getChildAt(i)).editText.getText()
									.toString().trim();
				}
				UserSession.getInstance().publishType = "photo";
			}
			UserSession.getInstance().content = contentEdit.getText().toString().trim();
			Bundle adoptBundle = new Bundle();
			adoptBundle.putInt("fromWhat",1);
			UserSession.getInstance().publishReady = true;
			qBackToActivity(LingYangMainActivity.class, adoptBundle);
			finish();
			break;
		case 6:
		case 7:
		case 8:
		case 9:
			if(!canPublish){
				needText1.setEnabled(false);
				needText2.setEnabled(false);
				showAlertDialog(getString(R.string.publish_notice3),getString(R.string.wenid_title1), null);
				return;
			}
			if (TextUtils.isEmpty(contentEdit.getText().toString().trim())) {
				showAlertDialog(fromWhat==6?getString(R.string.onlineqa_publish_doctor_notice1):getString(R.string.onlineqa_publish_others_notice2),getString(R.string.wenid_title1), null);
				return;
			}
			// fromWhat 6, 7 and 9 map to 10006, 10007 and 10009. Every other value reaching this
			// line, which here means 8, maps to 10008.
			UserSession.getInstance().questionType = fromWhat==6?10006:(fromWhat==7?10007:(fromWhat==9?10009:10008));
			if(photoUri !=null){
				try {
					// The bitmap is decoded with a 50 dp bound only to record its dimensions.
					// Decode errors are logged and leave the earlier imageHeight and imageWidth in
					// UserSession unchanged.
					photoBitmap = ImageUtils.decodeBitmap(this, photoUri.toString(), (int) DensityUtils.dpToPx(50.0f),(int) DensityUtils.dpToPx(50.0f));
					if (photoBitmap != null) {
						UserSession.getInstance().imageHeight = photoBitmap.getHeight();
						UserSession.getInstance().imageWidth = photoBitmap.getWidth();
					}
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (URISyntaxException e) {
					e.printStackTrace();
				}
				// The suffix is the part after the last dot of the file name. For example,
				// "IMG_1.jpg" gives "jpg". A name without a dot leaves imageSuffix unchanged.
				String[] nameParts = new File(photoUri.getPath()).getName()
						.split("\\.");
				if (nameParts != null && nameParts.length >= 2) {
					UserSession.getInstance().imageSuffix = nameParts[nameParts.length - 1];
				}
			}
			if (isPhotoMode) {
				UserSession.getInstance().publishType = "photo";
				// Only the first photo's description and sticker ids are sent, which fits the
				// one-photo limit of these modes.
				if(CameraImageManager.getInstance().photoItems.size()>0)
				{
					CameraImageManager.getInstance().photoItems.get(0).info = ((PicItem)picLayout.getChildAt(0)).editText.getText()
										.toString().trim();
					UserSession.getInstance().stickerIds=CameraImageManager.getInstance().photoItems.get(0).stickerIds;
				}
			}
			UserSession.getInstance().publishReady = true;
			UserSession.getInstance().content = contentEdit.getText().toString().trim();
			Bundle expertBundle = new Bundle();
			expertBundle.putInt("fromWhat",fromWhat);
			qBackToActivity(ExpertQueryMainActivity.class, expertBundle);
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Opens the fill-in screen for the mode, using the mode number as the request code (6 for
	 * modes 6 to 9). The fromWhat passed to LingYangNeedFillActivity is 1, 3 and 2 for modes 3, 4
	 * and 5, which differs from the mapping publish() uses. Results come back through onResume,
	 * which re-reads the fill state.
	 */
	private void openNeedFill() {
		switch (fromWhat) {
		case 2:
			qStartActivityForResult(ActivityNeedFillActivity.class, null, 2);
			break;
		case 1:
		{
			Bundle mbundlen=new Bundle();
			mbundlen.putStringArrayList("value", huatiList);
			qStartActivityForResult(AddHuaTiActivity.class, mbundlen,1);
		}	
			break;
		case 3:
		{
			Bundle bundle =new Bundle();
			bundle.putInt("fromWhat", 1);
			qStartActivityForResult(LingYangNeedFillActivity.class, bundle, 3);
			break;
		}
		case 4:
		{
			Bundle bundle =new Bundle();
			bundle.putInt("fromWhat", 3);
			qStartActivityForResult(LingYangNeedFillActivity.class, bundle, 4);
			break;
		}
		case 5:
		{
			Bundle bundle =new Bundle();
			bundle.putInt("fromWhat", 2);
			qStartActivityForResult(LingYangNeedFillActivity.class, bundle, 5);
			break;
		}
		case 6:
		case 7:
		case 8:
		case 9:
			Bundle bundle =new Bundle();
			bundle.putInt("fromWhat", fromWhat);
			qStartActivityForResult(ExpertQueryNeedFillActivity.class, bundle, 6);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Sets the emoji container's height to keyboardHeight. Only when the height actually changes
	 * is EmojiHideTask posted to run after the current layout pass.
	 */
	private void hideEmojiPanel() {
		emojiLayoutParams = (RelativeLayout.LayoutParams) emojiContainer
				.getLayoutParams();
		if (emojiLayoutParams.height != keyboardHeight) {
			emojiLayoutParams.height = keyboardHeight;
			emojiContainer.post(new EmojiHideTask(this));
		}
	}
	/**
	 * Brings keyboard and panel to the hidden state in one call and sets emojiState to EMOJI_HIDE
	 * whatever it was.
	 */
	final void closeInputPanels(){
		emojiButton.setImageResource(R.drawable.jianpan_click);
		collapseEmojiPanel();
		hideSoftKeyboard(this, getFocusedEditText());
		emojiState=EMOJI_HIDE;
	}
	
	/**
	 * Prefers the main text field, then the first focused photo description. It returns null when
	 * neither has focus, and callers check for that.
	 */
	private EditText getFocusedEditText(){
		if(!contentEdit.isFocused()){
			for(int i=0;i<picLayout.getChildCount();i++){
				if(((PicItem)picLayout.getChildAt(i)).editText.isFocused()){
					return ((PicItem)picLayout.getChildAt(i)).editText;
				}
			}
			return null;
		}else{
			return contentEdit;
		}
	}
	
	private static final int EMOJI_HIDE=0;
	private static final int EMOJI_SHOWED=1;
	private static final int EMOJI_EXPAND=2;
	
	
	/**
	 * Sets the height to 0 and posts EmojiCollapseTask every time, even when the panel is already
	 * closed.
	 */
	private void collapseEmojiPanel() {
		emojiLayoutParams = (RelativeLayout.LayoutParams) emojiContainer
				.getLayoutParams();
		emojiLayoutParams.height = 0;
		emojiContainer.post(new EmojiCollapseTask(this));
	}


	@Override
	public void onLayoutChange(View root, int left, int top, int right,
			int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
		// A change in the bottom edge larger than a third of the screen width counts as the
		// keyboard. For example, on a 1080-wide screen the threshold is 360, so a bottom moving
		// from 1920 to 1100 (820) means the keyboard opened and keyboardHeight becomes 820.
		int keyboardHeightThreshole = getResources().getDisplayMetrics().widthPixels/3;
		if(oldBottom != 0 && bottom != 0 &&(oldBottom - bottom > keyboardHeightThreshole)){
			emojiButton.setImageResource(R.drawable.face_click);
			emojiState=EMOJI_SHOWED;
			// The face fragment is rebuilt only when the keyboard height differs from the stored
			// one, so its panel matches the new height. commitAllowingStateLoss lets this happen
			// after state has been saved.
			if(keyboardHeight == 0||(keyboardHeight != 0&&keyboardHeight != oldBottom - bottom)){
				keyboardHeight = oldBottom - bottom;
				faceFragment = (CommonFaceFragment) CommonFaceFragment.newInstance(keyboardHeight);
				getSupportFragmentManager().beginTransaction().replace(R.id.fl_emoji_container, faceFragment).commitAllowingStateLoss();
			}
			// Closes the emoji panel while the keyboard is up, so the two never stack.
			collapseEmojiPanel();
		}else if(oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyboardHeightThreshole)){
			if(keyboardRequested){
				emojiButton.setImageResource(R.drawable.jianpan_click);
				keyboardRequested = false;
				hideEmojiPanel();
			}else{
				emojiButton.setImageResource(R.drawable.face_click);
				emojiState=EMOJI_HIDE;
			}
		}
	}

	
	@Override
	protected void onMsgResponse(ServiceMap serviceMap, Data data) {
	}


	@Override
	public final void onFaceSelected(SpannableString face) {
		// Inserts the emoji at the cursor of the focused field, or at 0 when it has no selection.
		// It does nothing when no field has focus.
		if(getFocusedEditText() !=null){
			getFocusedEditText().getText().insert(getFocusedEditText().getSelectionStart() == -1 ? 0 : getFocusedEditText().getSelectionStart(), face);
		}
	}
	@Override
	public final void onDeleteClick() {
		// Sends a DEL key-down to contentEdit. The text field then deletes as if the keyboard's
		// delete key were pressed.
		contentEdit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,
				KeyEvent.KEYCODE_DEL));
	}
	/**
	 * Listener fields are created when the object is constructed, before onCreate runs, so they
	 * exist when onCreate attaches them.
	 */
	private View.OnTouchListener scrollTouchListener = new ScrollTouchListener(this);
	
	private View.OnFocusChangeListener focusListener =new FocusChangeHandler(this);
	
	private TextWatcher textWatcher = new InputTextWatcher(this);
	private Handler refreshHandler = new LayoutCheckHandler(this);

	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The new extras replace myBundle. addSinglePhoto reads sticker ids and tags from it
		// later.
		myBundle = intent.getExtras();
		if (myBundle != null) {
			// Once fromTimeList is true, it stays true across later intents.
			if(!fromTimeList){
				fromTimeList= myBundle.getBoolean("istimelist");
			}
			photoUri = (Uri) myBundle.getParcelable("uri");
			// The edited image comes back from the photo editor only when editPicture recorded a
			// position.
			if(myBundle.getBoolean("isedit")&&editPosition!=-1){
				ImageItem imageItem = (ImageItem) ((PicItem)picLayout.getChildAt(editPosition)).getTag();
				if(imageItem !=null&&photoUri!=null){
					// Sticker ids already on the photo are merged with the new ones, old first, as
					// one JSON array. When there were none, the new string replaces them as is.
					if(!TextUtils.isEmpty(imageItem.stickerIds)){
						ArrayList<StickerId> ids =new ArrayList<StickerId>();
						ArrayList<StickerId> oldStickerIds =(ArrayList<StickerId>) JSON.parseArray(imageItem.stickerIds, StickerId.class);
						String stringExtra = myBundle.getString("stickerIds");
						ArrayList<StickerId> newStickerIds = null;
						if(!TextUtils.isEmpty(stringExtra)){
							newStickerIds = (ArrayList<StickerId>) JSON.parseArray(stringExtra, StickerId.class);
						}
						if(oldStickerIds!=null){
							ids.addAll(oldStickerIds);
						}
						if(newStickerIds!=null){
							ids.addAll(newStickerIds);
						}
						imageItem.stickerIds =  JSON.toJSON(ids).toString();
						if(!TextUtils.isEmpty(imageItem.stickerIds)){
							LevelFormatter.prepare();
							LevelFormatter.showToast("带贴纸图片已保存到"+Environment.getExternalStorageDirectory()+AppConstants.PHOTO_SAVE_DIR, this);
						}
					}else{
						imageItem.stickerIds = myBundle.getString("stickerIds");
					}
					// Labels are cleared and then re-read from "tag", so an edit that returns no
					// tags removes the old ones.
					imageItem.labels=null;
					imageItem.labelsString = null;
					if(!TextUtils.isEmpty(myBundle.getString("tag"))){
						imageItem.labels = (ArrayList<TagItem>) JSON.parseArray(myBundle.getString("tag"), TagItem.class);
						imageItem.labelsString=myBundle.getString("tag");
					}
					((ImageItem) ((PicItem)picLayout.getChildAt(editPosition)).getTag()).setImagePath(ImageUtils.getImagePath(photoUri));
					CameraImageManager.getInstance().photoItems.get(editPosition).setImagePath(ImageUtils.getImagePath(photoUri));
                    try {
						photoBitmap = ImageUtils.decodeBitmap(this, photoUri.toString(), photoSize, Integer.MAX_VALUE);
					} catch (OutOfMemoryError e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					} catch (URISyntaxException e) {
						e.printStackTrace();
					}	
					if(photoBitmap != null){
						PicItem childAt = (PicItem) picLayout.getChildAt(editPosition);
						if(childAt !=null){
							childAt.icon.getLayoutParams().width = photoSize;
							// The height keeps the aspect ratio at photoSize width. For example, a
							// 1000x750 bitmap at photoSize 540 gives 405.
							childAt.icon.getLayoutParams().height = (int) (photoSize*photoBitmap.getHeight() * 1.0f / photoBitmap.getWidth());
							childAt.icon.setImageBitmap(photoBitmap);
							childAt.setTags(imageItem.labels,photoSize,(int) (photoSize*photoBitmap.getHeight() * 1.0f / photoBitmap.getWidth()));
							// editPosition is reset only after the new bitmap is shown. If
							// decoding fails, the position stays set.
							editPosition=-1;
							contentScroll.smoothScrollTo(contentScroll.getScrollX(), contentScroll.getScrollY()+1);
						}
					}
                    
				}
			}else{
				// Not an edit, so this is new media: a positive album value adds all album picks,
				// otherwise the uri is shown as a photo or a video.
				editPosition=-1;
				mediaType = myBundle.getString("type");
				if(myBundle.getInt("album")>0){
					addLocalPhotos();
					refreshMedia();
					
				}else{
					refreshMediaPreview();
					refreshMedia();
				}
			}
		}
	}


	/**
	 * Builds a PicItem for each album pick. The thumbnail path is used when present, otherwise the
	 * image path.
	 */
	private void addLocalPhotos() {
		for(int i=0;i<CameraImageManager.getInstance().albumItems.size();i++){
			ImageItem imageItem = CameraImageManager.getInstance().albumItems.get(i);
			PicItem picItem = new PicItem(this, null);
			if(hideDescription){
				picItem.editText.setVisibility(View.GONE);
			}
			
			picItem.icon.getLayoutParams().width = photoSize;
			// Height is scaled to keep the aspect ratio at photoSize width, using the ImageItem's
			// own width and height.
			picItem.icon.getLayoutParams().height = (int) (photoSize*imageItem.height * 1.0f / imageItem.width);
			if(imageItem.height*imageItem.width>1500000){
				// For example, 3000x2000 gives 12,000,000 / 1,500,000 = 8, a factor of about
				// 2.83, and a load size of about 1060x707. For 1300x1200, 3,120,000 / 1,500,000 =
				// 2.08 and the factor is about 1.44.
				double radio = Math.sqrt((imageItem.height*imageItem.width*2.0)/1500000);
				ImageUtils.loadImage(this, picItem.icon, !TextUtils.isEmpty(CameraImageManager.getInstance().albumItems.get(i).thumbnailPath)?("file://"+CameraImageManager.getInstance().albumItems.get(i).thumbnailPath):("file://"+CameraImageManager.getInstance().albumItems.get(i).getImagePath()), (int)(imageItem.width/radio), (int)(imageItem.height/radio),tag);
			}else{
				ImageUtils.loadImage(this, picItem.icon, !TextUtils.isEmpty(CameraImageManager.getInstance().albumItems.get(i).thumbnailPath)?("file://"+CameraImageManager.getInstance().albumItems.get(i).thumbnailPath):("file://"+CameraImageManager.getInstance().albumItems.get(i).getImagePath()),tag);
			}
			addPicItem(picItem, imageItem);
		}
		// Message 0 reaches refreshHandler after 100 ms, once the new views have had a layout
		// pass.
		refreshHandler.sendEmptyMessageDelayed(0, 100);
	}


	private void addSinglePhoto(){
        // Cleared first, so a failed decode leaves it null and no photo is added or announced.
        photoBitmap = null;
        try {
            photoBitmap = ImageUtils.decodeBitmap(this, photoUri.toString(), photoSize, Integer.MAX_VALUE);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

        if (photoBitmap != null) {
			ImageItem imageItem = new ImageItem();
			imageItem.width =photoBitmap.getWidth();
			imageItem.height =photoBitmap.getHeight();
			// The file path is resolved three ways: first ImageUtils.getImagePath, then
			// getPathFromUri if that file exists, and getFilePath as the last fallback.
			imageItem.setImagePath(new File(ImageUtils.getImagePath(photoUri)).exists()?ImageUtils.getImagePath(photoUri):(new File(ImageUtils.getPathFromUri(this, photoUri)).exists()?ImageUtils.getPathFromUri(this, photoUri):ImageUtils.getFilePath(this, photoUri)));
			// Sticker ids and tags come from myBundle, which is the launch bundle or the newest
			// intent extras.
			imageItem.stickerIds = myBundle.getString("stickerIds");
			if(!TextUtils.isEmpty(imageItem.stickerIds)){
				LevelFormatter.prepare();
				LevelFormatter.showToast("带贴纸图片已保存到"+Environment.getExternalStorageDirectory()+AppConstants.PHOTO_SAVE_DIR, this);
			}
			if(!TextUtils.isEmpty(myBundle.getString("tag"))){
				imageItem.labels = (ArrayList<TagItem>)JSON.parseArray(myBundle.getString("tag"), TagItem.class);
				imageItem.labelsString=myBundle.getString("tag");
			}
			PicItem picItem = new PicItem(this, null);
			if(hideDescription){
				picItem.editText.setVisibility(View.GONE);
			}
			picItem.icon.getLayoutParams().width = photoSize;
			picItem.icon.getLayoutParams().height = (int) (photoSize*imageItem.height * 1.0f / imageItem.width);
			picItem.icon.setImageBitmap(photoBitmap);
			picItem.setTags(imageItem.labels,photoSize,(int) (photoSize*imageItem.height * 1.0f / imageItem.width));
			addPicItem(picItem, imageItem);

			refreshHandler.sendEmptyMessageDelayed(0, 100);
			// In modes 6 and above one photo is the limit, so a notice is shown once it is added.
			if(fromWhat>=6){
				noticeText.setText(getString(R.string.together_notice10));
				noticeText.setVisibility(View.VISIBLE);
				timeoutHandler.sendEmptyMessageDelayed(0, delayMillis);
			}
		}
	}


	private void addPicItem(PicItem picItem, ImageItem imageItem) {
		// The ImageItem is stored as the view's tag so the click listeners and editPicture can
		// find the photo behind a view.
		picItem.setTag(imageItem);
		picLayout.addView(picItem, picLayout.getChildCount());
		CameraImageManager.getInstance().photoItems.add(imageItem);
		picItem.deleteView.setOnClickListener(new PicRemoveListener(this, picItem, imageItem));
		picItem.editView.setOnClickListener(new PicEditListener(this, picItem, imageItem));
		picItem.icon.setOnClickListener(new PicPreviewListener(this, picItem, imageItem));
		// The empty slot stays available for more photos only below nine photos and in modes under
		// 6.
		if(CameraImageManager.getInstance().photoItems.size()<9&&fromWhat<6){
			emptyRoot.setVisibility(View.VISIBLE);
		}
		if(CameraImageManager.getInstance().photoItems.size()==9){
			noticeText.setText(getString(R.string.service_notice13));
			noticeText.setVisibility(View.VISIBLE);
			timeoutHandler.sendEmptyMessageDelayed(0, delayMillis);
			emptyRoot.setVisibility(View.GONE);
		}
		refreshMedia();
	}

	/**
	 * Opens the photo editor for one existing photo. The photo's index is found by comparing view
	 * tags by reference, and is then stored in editPosition for onNewIntent.
	 */
	static void editPicture(PublishPageActivity activity, PicItem picItem, ImageItem imageItem) {
		Uri uri = Uri.fromFile(new File(((ImageItem) picItem.getTag()).getImagePath()));
		if (uri != null) {
			PhotoPicker.getInstance().pick(uri);
			if (PhotoPicker.getInstance().pickedUri != null) {
				for (int i = 0; i < activity.picLayout.getChildCount(); i++) {
					if (activity.picLayout.getChildAt(i).getTag() == imageItem) {
						activity.editPosition = i;
						break;
					}
				}
				Bundle bundle = new Bundle();
				bundle.putSerializable("content", imageItem.labels);
				bundle.putParcelable("uri", PhotoPicker.getInstance().pickedUri);
				// The type 16 and isedit flags go to the editor. isedit coming back is what sends
				// onNewIntent into its edit branch.
				bundle.putInt("type", 16);
				bundle.putBoolean("isedit", true);
				activity.qStartActivity(PhotoHandleColorOriginActivity.class, bundle);
			}
		}
	}
	
	/**
	 * Reads the optional topic data from the launch bundle or from the topic picker result.
	 * modeId, modeIcon and noticeTags are set only when their flags are true.
	 */
	private void readHuatiBundle(Bundle mbundle) {
		boolean doeshavemode = mbundle.getBoolean("mode");
		if (doeshavemode) {
			modeId = mbundle.getInt("id");
			modeIcon = mbundle.getString("icon");
		}
		boolean doeshavenotice = mbundle.getBoolean("coin");
		if (doeshavenotice) {
			noticeTags = (ArrayList<PicTagItem>) mbundle.getSerializable("notice");
		}
		ArrayList<String> arrayList = mbundle.getStringArrayList("value");
		// A missing or empty list leaves the current topics and chips unchanged. A non-empty list
		// replaces both.
		if (arrayList != null && arrayList.size() > 0) {
			huatiScroll.setVisibility(View.VISIBLE);
			huatiContainer.removeAllViewsInLayout();
			huatiContainer.removeAllViews();
			huatiList = arrayList;
			for (String huati : huatiList) {
				HuaTiView huaTiView = new HuaTiView(this);
				huaTiView.title.setText(huati);
				// Each chip gets its own listener holding the chip, so it can remove that topic.
				huaTiView.icon.setOnClickListener(new HuaTiRemoveListener(this, huaTiView));
				huatiContainer.addView(huaTiView);
			}
		}
	}
	
	private void showVideo() {
		// A second path lookup is used when the first gives nothing or names a missing file.
		videoPath = com.iqiyi.sdk.android.vcop.b.a.a(this,photoUri);
		if(TextUtils.isEmpty(videoPath)||!new File(videoPath).exists()){
			videoPath =ImageUtils.getImagePath(photoUri);
		}
		// An empty path after both lookups shows an alert, and the video layout stays hidden.
		if(!TextUtils.isEmpty(videoPath)){
			videoLayout.setVisibility(View.VISIBLE);
			picLayout.setVisibility(View.GONE);
			photoBitmap = ImageUtils.decodeBitmapFromResolver(this, getContentResolver(), videoPath);
			videoThumb.setImageBitmap(photoBitmap==null?null:photoBitmap);
			videoDeleteText.setOnClickListener(new VideoDeleteListener(this));
			videoThumb.setOnClickListener(new VideoPreviewListener(this));
		}else{
			showAlertDialog(getString(R.string.publish_empty_notice2), getString(R.string.wenid_title1), null);
		}
	}
	
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK are ignored for every request code.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 5445:
				if(data !=null)
				{
					String path =data.getStringExtra("value");
					if (!TextUtils.isEmpty(path)) {
						photoUri = Uri.parse(path);
						// refreshMediaPreview chooses between the video and photo display using
						// mediaType as last read.
						refreshMediaPreview();
						refreshMedia();
					}
				}
				break;
			case 2000:
				if (data != null) {
		        	Uri uri = data.getData();
		        	if(uri != null){
		        		PhotoPicker.getInstance().pick(uri);
		        		if(PhotoPicker.getInstance().pickedUri != null){
			        		Bundle bundle = new Bundle();
			        		bundle.putParcelable("uri", PhotoPicker.getInstance().pickedUri);
			        		bundle.putInt("type",16);
			        		qStartActivity(PhotoHandleColorOriginActivity.class, bundle);
		        		}
		        	}
				}
				break;
			case 15:
				contentEdit.setFocusable(true);
				contentEdit.requestFocus();
				contentEdit.setFocusableInTouchMode(true);

				// The friend picker returns ids and nicknames as space-separated lists, each with
				// one trailing character, which is dropped by substring. For example, id "12 34 "
				// and nickname "Ann Bob " put 12 to Ann in mentionMap and build "[Ann Bob:12 34]".
				String id = data.getStringExtra("id");
				String nickname = data.getStringExtra("nickname");
				if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(nickname)) {
					String[] ids = id.split(spaceText);
					String[] names = nickname.split(spaceText);
					if (ids != null && ids.length > 0) {
						// Only the first id and name pair goes into mentionMap.
						mentionMap.put(ids[0], names[0]);
					}
					String mentionText = mentionStart + nickname.substring(0, nickname.length() - 1) + mentionSeparator + id.substring(0, id.length() - 1) + mentionEnd;
					SpannableString ss = new SpannableString(spaceText + mentionText + spaceText);

					Bitmap bitmap = TextSpanUtils.createMentionBitmap(this, nickname.substring(0, nickname.length() - 1), contentEdit.getTextSize());
					if(bitmap != null) {
						// The image span covers only the bracketed text, from 1 up to its length
						// plus 1, so the spaces around it stay as plain text. If no bitmap is
						// made, nothing is inserted.
						ss.setSpan(new ImageSpan(this, bitmap), 1, mentionText.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						
						contentEdit.getText().insert(contentEdit.getSelectionStart() == -1 ? 0 : contentEdit.getSelectionStart(), ss);
					}
				}

				break;

			case 1:
				if (data != null && data.getExtras() != null) {
					readHuatiBundle(data.getExtras());
				}
				break;
			}
		}
	}
    
	private void refreshMediaPreview() {
		// A video uri goes to the video preview. Any other non-null uri is decoded as a single
		// photo. A null uri does nothing.
		if("video".equals(mediaType)&&photoUri != null){
			showVideo();
		}else if(photoUri != null){
			addSinglePhoto();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume runs again each time a fill-in screen returns. canPublish and the filled look
		// of the notice texts are recomputed here.
		switch (fromWhat) {
		case 1:
			canPublish = true;
			break;
		case 2:
		{
			// every offline activity detail has to be filled in before publishing
			boolean offlineInfoFilled;
			startTime = System.currentTimeMillis();
			UserSession.getInstance();
			// The activity start and end must both be at least 345600000 ms after now, and the
			// deadline at least 86400000 ms after now. Failing any of these resets the offline
			// fill time to 0.
			if (UserSession.getInstance().getActivityStartTime() >= startTime + 345600000L) {
				UserSession.getInstance();
				if (UserSession.getInstance().getActivityEndTime() >= startTime + 345600000L) {
					UserSession.getInstance();
					if (UserSession.getInstance().getActivityDeadline() >= startTime + 86400000L) {
						UserSession.getInstance();
						if (UserSession.getInstance().getCardNumber() == 0) {
							offlineInfoFilled = false;
						} else {
							UserSession.getInstance();
							if (TextUtils.isEmpty(UserSession.getInstance().getActivityUsername())) {
								offlineInfoFilled = false;
							} else {
								UserSession.getInstance();
								if (TextUtils.isEmpty(UserSession.getInstance().getSignUpInfo())) {
									offlineInfoFilled = false;
								} else {
									UserSession.getInstance();
									if (TextUtils.isEmpty(contentEdit.getText().toString())) {
										offlineInfoFilled = false;
									} else {
										UserSession.getInstance();
										offlineInfoFilled = !TextUtils.isEmpty(UserSession.getInstance().getActivityTel());
									}
								}
							}
						}
					} else {
						UserSession.getInstance();
						UserSession.setOfflineFillTime(0L);
						offlineInfoFilled = false;
					}
				} else {
					UserSession.getInstance();
					UserSession.setOfflineFillTime(0L);
					offlineInfoFilled = false;
				}
			} else {
				UserSession.getInstance();
				UserSession.setOfflineFillTime(0L);
				offlineInfoFilled = false;
			}
			// A filled form marks both notice texts as selected and unlocks publishing. Otherwise
			// the default notice text comes back.
			if (offlineInfoFilled) {
				needText2.setText(getString(R.string.service_notice32));
				needText2.setSelected(true);
				needText1.setSelected(true);
				canPublish = true;
				break;
			}
			canPublish = false;
			needText2.setText(getString(R.string.service_notice16));
			break;
		}
		case 3:
		case 5:
			if (UserSession.getInstance().isLingYangInfoFilled()) {
				needText2.setText(getString(R.string.service_notice32));
				needText2.setSelected(true);
				needText1.setSelected(true);
				canPublish = true;
				break;
			}
			canPublish = false;
			needText2.setText(getString(R.string.service_notice16));
			break;
		case 4:
			if (UserSession.getInstance().isLingYangExtraInfoFilled()) {
				needText2.setText(getString(R.string.service_notice32));
				needText2.setSelected(true);
				needText1.setSelected(true);
				canPublish = true;
				break;
			}
			canPublish = false;
			needText2.setText(getString(R.string.service_notice16));
			break;
		case 6:
		case 7:
		case 8:
		case 9:
			if (UserSession.getInstance().isExpertQueryInfoFilled()) {
				needText2.setText(getString(R.string.service_notice32));
				needText2.setSelected(true);
				needText1.setSelected(true);
				canPublish = true;
				break;
			}
			canPublish = false;
			needText2.setText(getString(R.string.service_notice16));
			break;
		default:
			break;
		}
	}
	
	final void refreshMedia() {
		// Publishing is disabled only outside forward mode when the text is blank, no photos exist
		// and the video layout is hidden. Any one of text, a photo or a visible video enables it.
		if(fromWhat!=10&&contentEdit.getText().toString().trim().length()<=0&&CameraImageManager.getInstance().photoItems.size()<=0&&videoLayout.getVisibility()!=View.VISIBLE){
			setPublishEnabled(false);
		}else{
			setPublishEnabled(true);
		}
	}

	/**
	 * Lets the helper classes enable the publish button without touching the private setter.
	 */
	static void enablePublish(PublishPageActivity activity) {
		activity.setPublishEnabled(true);
	}


	private void setPublishEnabled(boolean enabled) {
		// The text and its container are enabled together, so the look and the click state match.
		titleRightText.setEnabled(enabled);
		titleRightView.setEnabled(enabled);
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode==KeyEvent.KEYCODE_BACK){
        	// Back closes an open keyboard or emoji panel first and consumes the key. Only a
        	// second back leaves the screen.
        	if (emojiState!=EMOJI_HIDE) {
        		closeInputPanels();
        		return true;
			} else{
				if ((1 == fromWhat) && !isPhotoMode && !TextUtils.isEmpty(videoPath)) {
					showSaveDraftPopup();
					return true;
				} else {
					CameraImageManager.getInstance().albumItems.clear();
					CameraImageManager.getInstance().photoItems.clear();
					// After finish, the key still goes on to super.onKeyDown.
					finish();
				}
			} 	
        }
        return super.onKeyDown(keyCode, event);
    }
    
    private void mentionFriend() {
		contentEdit.setFocusable(true);
		contentEdit.requestFocus();
		contentEdit.setFocusableInTouchMode(true);
		// The cursor is set before the picker opens, so the mention returned through request code
		// 15 lands where the user was typing.
		contentEdit.setSelection(contentEdit
				.getSelectionStart() == -1 ? 0 : contentEdit
				.getSelectionStart());
		StringBuffer sb=new StringBuffer();	
		String contentEditStr=contentEdit.getText().toString();
		// Only ids whose marker is still in the text are sent. For example, mentionMap holding 12
		// to Ann with "[Ann:12]" in the text gives mode "12 ". Mentions deleted from the text are
		// left out.
		for (Map.Entry<String, String> entry : mentionMap.entrySet()) {
			if(!TextUtils.isEmpty(contentEditStr)&&contentEditStr.contains(mentionStart + entry.getValue() + mentionSeparator+ entry.getKey() + mentionEnd)){
				sb.append(entry.getKey()+spaceText);
			}	
		}
		Intent intent = new Intent(this,
				MyFriendActivity.class);
		intent.putExtra("from", true);
		intent.putExtra("mode",sb.toString());
		startActivityForResult(intent, 15);
	}
    

    
	@Override
	protected void onPause() {
		super.onPause();
		// The keyboard is hidden only when the activity is finishing, not on every pause.
		if(isFinishing()){
			hideSoftKeyboard(this, getFocusedEditText());
		}
		
	}
	
	private static void hideSoftKeyboard(Context context, View view) {
		if(view != null){
			InputMethodManager systemService = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			systemService.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}	
	}
	private static void showSoftKeyboard(Context context,View view) {
		if(view != null){
			InputMethodManager systemService = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			// SHOW_FORCED asks the input method to show the keyboard even when it was not
			// requested by the user.
			systemService.showSoftInput(view,InputMethodManager.SHOW_FORCED);
		}
		
	}
	Handler messageHandler =new PublishPageHandler(this);
	private final long oneDayMillis = 1000 * 60 * 60 * 24;
	private Handler timeoutHandler =new TimeoutHandler(this);
    
	@Override
	protected void onDestroy() {
		// Pending handler messages and the focus timer are dropped, so none of them touch this
		// activity's views after it is destroyed.
		timeoutHandler.removeCallbacksAndMessages(null);
		if (focusTimer != null) {
			focusTimer.cancel();
		}
		refreshHandler.removeCallbacksAndMessages(null); 
		messageHandler.removeCallbacksAndMessages(null); 
		// The layout listener added in onCreate is removed before the base class tears down.
		rootView.removeOnLayoutChangeListener(this);
		super.onDestroy();
	}


}
