/*
 * Collects a caption, an optional event tag and a share target for a photo or video passed in the
 * launch bundle, then copies them into UserSession fields before leaving. onCreate reads the
 * bundle, loads a thumbnail and requests the event list, and onMsgResponse turns the EVENTS reply
 * into rows of tag views. The caption box switches between the soft keyboard and a two-page
 * face/sticker pager through switchInputMode and resetFaceInput, and shadowView plus rightButton
 * mark that editing state. Publishing returns to MyTimeListActivity when isMyTime is set,
 * otherwise to ShareMainActivity for photos.
 */
package com.jalnotia.activity.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.activity.mytimelist.MyTimeListActivity;
import com.jalnotia.adapter.share.EmojiAdapter;
import com.jalnotia.adapter.share.MyPageAdapter;
import com.jalnotia.adapter.share.StickerAdapter;
import com.jalnotia.config.AppConfig;
import com.jalnotia.request.ParamFactory;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.GetEvents;
import com.jalnotia.utils.business.CoinRewards;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.business.VideoUploadManager;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.utils.common.BitmapCache;
import com.jalnotia.utils.common.ImageUtils;
import com.jalnotia.utils.common.MiscUtils;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;

public class PublishFileActivity extends BaseActivity {
	
	/**
	 * A mediaType of "video" selects the video paths in onCreate and onClick; any other value with
	 * a non-null mediaUri is handled as a photo.
	 */
	String mediaType;
	Uri mediaUri;
	/**
	 * Stays 0 unless onMsgResponse finds a tag view whose id equals initialTagId; copied into
	 * UserSession on publish.
	 */
	int selectedTagId;
	
	private String mediaTag;
	private boolean isMyTime;
	String selectedTagName = "";
	
	/**
	 * Built once in onCreate and shared by every tag view, so all tag items have the same width
	 * and left margin.
	 */
	private LinearLayout.LayoutParams tagItemParams;
	private LinearLayout.LayoutParams tagRowParams;
	/**
	 * The row that the next tag view is added to; onMsgResponse replaces it each time a row fills.
	 */
	private LinearLayout currentTagRow;
	private InputMethodManager inputMethodManager;
	
	EditText contentEdit;
	private GridView faceGrid1;
	private GridView faceGrid2;
	private ImageView inputToggleIcon;
	private ViewPager facePager;
	private ArrayList<View> pageViews;
	private MyPageAdapter pagerAdapter;
	EmojiAdapter faceAdapter1;
	StickerAdapter faceAdapter2;
	private LinearLayout eventContainer;
	private View shadowView;
	private View shareTitleView;
	private View shareLayout;
	private View publishButton;
	private TextView titleView;
	private TextView rightButton;
	private TextView weixinButton;
	private TextView weixinFriendsButton;
	private TextView weiboButton;
	private ImageView headImage;
	
	ArrayList<TextView> eventTagViews;
	private GetEvents eventsResponse;
	private Bitmap thumbnail;
	/**
	 * switchInputMode sets this to 2 when it opens the pager and resetFaceInput sets it back to 1,
	 * so it decides whether the next icon tap opens or closes the pager.
	 */
	private int inputMode = 1;// 1是表情，2是键盘
	
	/**
	 * Starts at 0 and only selectShareTarget changes it; only the photo publish path copies it
	 * into UserSession.shareType.
	 */
	private int shareTarget; // 0-禁止，1-微信朋友圈，2-微信好友，3-微博
	final private int shareTargetFriends = 1;
	final private int shareTargetTimeline = 2;
	/**
	 * Null for photos; the video publish branch runs only when this was resolved in onCreate.
	 */
	private String videoPath; // 视频路径
	private String stickerIds;
	/**
	 * Read from the bundle key "id"; only values above 0 cause a preselection in onMsgResponse.
	 */
	private int initialTagId;

	/**
	 * Hides the pager and restores the face icon but leaves the keyboard and shadowView alone, so
	 * callers handle those themselves.
	 */
	private void resetFaceInput() {
		inputMode = 1;
		inputToggleIcon.setImageBitmap(BitmapCache.getInstance()
				.getResourceBitmap(R.drawable.face_click, this));
		facePager.setVisibility(View.GONE);
	}

	/**
	 * Mode 0 comes from tapping the caption box and mode 1 from tapping the icon; both first enter
	 * the editing state by showing shadowView and rightButton and changing the title.
	 */
	private void switchInputMode(int mode) {
		shadowView.setVisibility(View.VISIBLE);
		rightButton.setVisibility(View.VISIBLE);
		titleView.setText(getString(R.string.photo_des));
		switch (mode) {
		case 0:
			inputMethodManager.showSoftInput(contentEdit, 0);
			resetFaceInput();
			break;
		case 1:
			// Opens the pager only when it is hidden and inputMode is not 2; a second icon tap
			// falls through to show the keyboard and close the pager, so the icon toggles.
			if (facePager.getVisibility() != View.VISIBLE && inputMode != 2) {
				inputMethodManager.hideSoftInputFromWindow(
						inputToggleIcon.getWindowToken(), 0);
				inputMode = 2;
				inputToggleIcon.setImageBitmap(BitmapCache.getInstance()
						.getResourceBitmap(R.drawable.jianpan_click, this));
				facePager.setVisibility(View.VISIBLE);
				break;
			}
			inputMethodManager.showSoftInput(contentEdit, 0);
			resetFaceInput();
			break;
		}
	}
	
	/**
	 * Tapping the current target clears it to 0 with all three buttons unselected; any other
	 * target from 1 to 3 leaves exactly one button selected. Example: shareTarget 3, tap
	 * weiboButton, it becomes 0; tap weixinButton, it becomes 2. Other values change nothing.
	 */
	private void selectShareTarget(int target) {
		if (shareTarget == target) {
			shareTarget = 0;
			weixinButton.setCompoundDrawablesWithIntrinsicBounds(0,
					R.drawable.publish_weixin_unselect, 0, 0);
			weixinFriendsButton.setCompoundDrawablesWithIntrinsicBounds(0,
					R.drawable.publish_weixin_fris_unselect, 0, 0);
			weiboButton.setCompoundDrawablesWithIntrinsicBounds(0,
					R.drawable.publish_weibo_unselect, 0, 0);
		} else {

			if (target == 2) {
				shareTarget = 2;
				weixinButton.setCompoundDrawablesWithIntrinsicBounds(0,
						R.drawable.weixin_new, 0, 0);
				weixinFriendsButton.setCompoundDrawablesWithIntrinsicBounds(0,
						R.drawable.publish_weixin_fris_unselect, 0, 0);
				weiboButton.setCompoundDrawablesWithIntrinsicBounds(0,
						R.drawable.publish_weibo_unselect, 0, 0);
			} else if (target == 1) {
				shareTarget = 1;
				weixinButton.setCompoundDrawablesWithIntrinsicBounds(0,
						R.drawable.publish_weixin_unselect, 0, 0);
				weixinFriendsButton.setCompoundDrawablesWithIntrinsicBounds(0,
						R.drawable.publish_weixin_fris_select, 0, 0);
				weiboButton.setCompoundDrawablesWithIntrinsicBounds(0,
						R.drawable.publish_weibo_unselect, 0, 0);
			} else if (target == 3) {
				shareTarget = 3;
				weixinButton.setCompoundDrawablesWithIntrinsicBounds(0,
						R.drawable.publish_weixin_unselect, 0, 0);
				weixinFriendsButton.setCompoundDrawablesWithIntrinsicBounds(0,
						R.drawable.publish_weixin_fris_unselect, 0, 0);
				weiboButton.setCompoundDrawablesWithIntrinsicBounds(0,
						R.drawable.weibo_new, 0, 0);
			}
		}
	}

	// 删除光标前的表情，不是表情则删除一个字符
	void deleteBeforeCursor() {
		// Example: text "hi[ab]" with the cursor at 6 gives lastIndexOf 2 and sequence "[ab]"; if
		// that equals an entry of AppConfig.faceNames, characters 2 to 6 go, else only the
		// character at 5. Only the last "[" before the cursor is checked.
		int selectionStart = contentEdit.getSelectionStart();
		if (selectionStart > 0) {
			String text = contentEdit.getText().toString();
			if (!TextUtils.isEmpty(text)) {
				String beforeCursor = text.substring(0, selectionStart);
				int lastIndexOf = beforeCursor.lastIndexOf("[");
				if (lastIndexOf != -1) {
					CharSequence sequence = beforeCursor.subSequence(lastIndexOf, selectionStart);
					for (int i = 0; i < AppConfig.faceNames.length; i++) {
						if (sequence.equals(AppConfig.faceNames[i])) {
							contentEdit.getEditableText().delete(lastIndexOf, selectionStart);
							return;
						}
					}
				}
				// beforeCursor.length() equals selectionStart, so this removes the single
				// character just before the cursor.
				contentEdit.getEditableText().delete(beforeCursor.length() - 1, selectionStart);
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_image1:
				switchInputMode(1);
				break;
			case R.id.et_content:
				switchInputMode(0);
				break;
			// Both views leave the editing state the same way the back key does in onKeyDown.
			case R.id.v_shadow:
			case R.id.tv_right: {
				inputMethodManager.hideSoftInputFromWindow(inputToggleIcon.getWindowToken(), 0);
				resetFaceInput();
				
				shadowView.setVisibility(View.GONE);
				rightButton.setVisibility(View.GONE);
				titleView.setText(getString(R.string.photo_content));
				break;
			}

			case R.id.tv_weibo:
				selectShareTarget(3);
				break;
			
			case R.id.tv_weixinfris:
				selectShareTarget(1);
				break;
			case R.id.tv_weixinfri:
				selectShareTarget(2);
				break;
	
			case R.id.ll_publish: { // 发布按钮
				if (UserSession.getInstance().isLoggedIn()) {
					
					//视频分享
					if ("video".equals(mediaType) && mediaUri != null && videoPath != null) {
						Bundle bundle = new Bundle();
						// Each chained assignment puts the same value into two UserSession fields.
						UserSession.getInstance().publishContent = UserSession.getInstance().content = contentEdit.getText().toString();
						UserSession.getInstance().publishMediaType = UserSession.getInstance().mediaKind = "video";
						UserSession.getInstance().mediaExtra = "";
						UserSession.getInstance().subjectId = UserSession.getInstance().tagId = selectedTagId;
						VideoUploadManager.getInstance().videoPath = videoPath;
						// With isMyTime the session is flagged for publishing and
						// MyTimeListActivity is brought back; otherwise only openShareMain is set,
						// and finish closes this screen in both cases.
						if (isMyTime) {
							UserSession.getInstance().myTimePublishType = 1;
							UserSession.getInstance().needPublish = true;
							qBackToActivity(MyTimeListActivity.class, bundle);
						} else {
							bundle.putInt("currentTab", 0);
							UserSession.getInstance().openShareMain = true;
						}
						finish();
						
						break;
					}
					
					if (mediaUri != null) {
						try {
							File uriFile = new File(mediaUri.getPath());
							String fileName = uriFile.getName();
							// The last dot-separated piece becomes the extension, so "IMG_1.jpg"
							// gives "jpg". A name with no dot, or no loaded bitmap, shows the format toast instead.
							String fileNames[] = fileName.split("\\.");
							if (fileNames != null && fileNames.length >= 2 && thumbnail != null) {
								
								UserSession.getInstance().publishContent = UserSession.getInstance().content = contentEdit.getText().toString();
								UserSession.getInstance().publishTags = UserSession.getInstance().tagName = mediaTag;
								UserSession.getInstance().publishAtUsers = UserSession.getInstance().stickerIds = stickerIds;
								UserSession.getInstance().publishMediaType = UserSession.getInstance().mediaKind = "photo";
								// Dimensions come from the loaded thumbnail, so they fall back to
								// the format toast path whenever loading failed.
								UserSession.getInstance().photoWidth = thumbnail.getWidth();
								UserSession.getInstance().photoHeight = thumbnail.getHeight();
								UserSession.getInstance().fileExtension = UserSession.getInstance().photoSuffix = fileNames[fileNames.length - 1];
								UserSession.getInstance().subjectId = UserSession.getInstance().tagId = selectedTagId;
								UserSession.getInstance().photoUri = mediaUri;
								UserSession.getInstance().shareType = shareTarget;
	
								Bundle bundle = new Bundle();
								if (isMyTime) {
									UserSession.getInstance().myTimePublishType = 1;
									UserSession.getInstance().needPublish = true;
									qBackToActivity(MyTimeListActivity.class, bundle);
								} else {
									bundle.putInt("currentTab", 0);
									UserSession.getInstance().openShareMain = true;
									qBackToActivity(ShareMainActivity.class, bundle);
								}
							} else {
								showToast("文件格式有误");
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} else {
					 toMyLogin(null, PublishFileActivity.class, true, getString(R.string.photo_publish_nologin_notice));
				}
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewNoTitle(R.layout.publish_file_new);

		inputMethodManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
		contentEdit = (EditText) findViewById(R.id.et_content);
		faceGrid1 = (GridView) findViewById(R.id.gv_pub_faces1);
		faceGrid2 = (GridView) findViewById(R.id.gv_pub_faces2);
		inputToggleIcon = (ImageView) findViewById(R.id.iv_image1);
		facePager = (ViewPager) findViewById(R.id.vp_face);
		eventContainer = (LinearLayout) findViewById(R.id.ll_huodong);
		shadowView = findViewById(R.id.v_shadow);
		shareTitleView = findViewById(R.id.tv_share);
		shareLayout = findViewById(R.id.ll_share);
		publishButton = findViewById(R.id.ll_publish);
		titleView = (TextView) findViewById(R.id.tv_title);
		rightButton = (TextView) findViewById(R.id.tv_right);
		weixinFriendsButton = (TextView) findViewById(R.id.tv_weixinfris);
		weixinButton = (TextView) findViewById(R.id.tv_weixinfri);
		weiboButton = (TextView) findViewById(R.id.tv_weibo);
		headImage = (ImageView) findViewById(R.id.iv_head);
		
		eventTagViews = new ArrayList<TextView>();

		inputMethodManager.hideSoftInputFromWindow(inputToggleIcon.getWindowToken(), 0);
		// Example: a 1080 px screen where dpToPx(40) returns 120 gives items 320 px wide, and each
		// adds a 10 dp left margin.
		int itemWidth = (int) ((this.getScreenWidthPixels() - MiscUtils.dpToPx(40)) / 3);
		tagItemParams = new LinearLayout.LayoutParams(itemWidth,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		tagItemParams.leftMargin = (int) MiscUtils.dpToPx(10);
		tagRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		tagRowParams.topMargin = (int) MiscUtils.dpToPx(15);
		// The reply is handled in onMsgResponse, which builds the tag rows.
		startStringRequest(ServiceMap.EVENTS, null, AppConfig.indicatorOffsets);
		
		pageViews = new ArrayList<View>();
		faceAdapter1 = new EmojiAdapter(this);
		faceAdapter2 = new StickerAdapter(this);
		faceGrid1.setAdapter(faceAdapter1);
		faceGrid2.setAdapter(faceAdapter2);
		
		weiboButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		publishButton.setOnClickListener(this);
		weixinFriendsButton.setOnClickListener(this);
		weixinButton.setOnClickListener(this);
		shadowView.setOnClickListener(this);
		pageViews.add(faceGrid1);
		pageViews.add(faceGrid2);
		pagerAdapter = new MyPageAdapter(pageViews);
		
		inputToggleIcon.setOnClickListener(this);
		contentEdit.setOnClickListener(this);
		faceGrid1.setOnItemClickListener(new PublishFileEmojiClickListener(this));
		faceGrid2.setOnItemClickListener(new PublishFileStickerClickListener(this));
		facePager.setAdapter(pagerAdapter);

		// When the bundle is missing, finish is called but onCreate still runs to its end.
		if (myBundle != null) {
			stickerIds = myBundle.getString("stickerIds");
			mediaUri = myBundle.getParcelable("uri");
			initialTagId = myBundle.getInt("id");
			mediaType = myBundle.getString("type");
			mediaTag = myBundle.getString("tag");
			isMyTime = myBundle.getBoolean("ismytime");
			
			if ("video".equals(mediaType) && mediaUri != null) {
				try {

					// Share targets are hidden for video, matching the video publish branch, which
					// never reads shareTarget.
					shareTitleView.setVisibility(View.GONE);
					shareLayout.setVisibility(View.GONE);
					// A null result leaves thumbnail unset, which later sends publish to the
					// format toast.
					videoPath = com.iqiyi.sdk.android.vcop.c.a.a(this, mediaUri);

					if (videoPath != null) {
						thumbnail = ImageUtils.scaleAndCrop(ImageUtils.getVideoThumbnail(this, getContentResolver(), videoPath), (int) MiscUtils.dpToPx(40), (int) MiscUtils.dpToPx(40));
						headImage.setImageBitmap(thumbnail);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

			} else if (mediaUri != null) {
				startStringRequest(ServiceMap.THIRDPARTYSHARELIST, ParamFactory.createUserSiXinId(UserSession.getInstance().getUserId()), AppConfig.indicatorOffsets);

				try {
					thumbnail = ImageUtils.loadBitmap(this, mediaUri.toString(), 1024, 1024);
					headImage.setImageBitmap(thumbnail);
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (URISyntaxException e) {
					e.printStackTrace();
				}
			} 
		} else {
			finish();
		}
		
		// stickerIds stays null when the bundle was missing, so no toast appears then.
		if (!TextUtils.isEmpty(stickerIds)) {
			CoinRewards.getInstance().showSavePhotoToast("带贴纸图片已保存到"
					+ Environment.getExternalStorageDirectory()
					+ AppConfig.smellMeDir, (Context) this);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops references so the bitmap and view lists are not held after the screen is
		// destroyed.
		thumbnail = null;
		eventTagViews = null;
		pageViews = null;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && shadowView.getVisibility() == View.VISIBLE) {
			resetFaceInput();
			shadowView.setVisibility(View.GONE);
			rightButton.setVisibility(View.GONE);
			titleView.setText(getString(R.string.photo_content));
			// super is not called, so the back key only closes the editing state and the activity
			// stays open.
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	@Override
	protected void onMsgResponse(ServiceMap serviceMap, Data data) {
		ServiceMap msbBind = ServiceMap.THIRDPARTYBIND;
		// Only EVENTS replies are handled; replies to other requests are ignored here.
		if (serviceMap == ServiceMap.EVENTS) {
			eventsResponse = (GetEvents) data;
			if (eventsResponse.bstatus.code == 0 && eventsResponse.data != null) {
				
				// Clearing first keeps a repeated EVENTS reply from adding duplicate tag views.
				eventTagViews.clear();
				eventContainer.removeAllViews();
				currentTagRow = new LinearLayout(PublishFileActivity.this, null);
				currentTagRow.setLayoutParams(tagRowParams);
				currentTagRow.setOrientation(LinearLayout.HORIZONTAL);
				
				TextView lingyangView = (TextView) LayoutInflater.from(PublishFileActivity.this).inflate(R.layout.huodong_view_new, null);
				lingyangView.setText(getString(R.string.lingyang_title));
				// Id -1 can never match initialTagId, which must be above 0, and this view is
				// never added to eventTagViews.
				lingyangView.setId(-1);
				lingyangView.setOnClickListener(new PublishFileLingYangClickListener(this));

				eventContainer.addView(currentTagRow);
				currentTagRow.addView(lingyangView, tagItemParams);
				
				for (int i = 0; i < eventsResponse.data.size(); i++) {
					TextView tagView = (TextView) LayoutInflater.from(PublishFileActivity.this).inflate(R.layout.huodong_view_new, null);
					tagView.setText(eventsResponse.data.get(i).tag);
					tagView.setId(eventsResponse.data.get(i).id);
					tagView.setOnClickListener(new PublishFileTagClickListener(this));

					// The fixed first item fills the first row with tags 0 and 1; a new row starts
					// before tags 2, 5, 8 and so on, giving three items per row.
					if ((i+1) % 3 == 0) {
						currentTagRow = new LinearLayout(PublishFileActivity.this, null);
						currentTagRow.setLayoutParams(tagRowParams);
						currentTagRow.setOrientation(LinearLayout.HORIZONTAL);
						eventContainer.addView(currentTagRow);
					}
					
					currentTagRow.addView(tagView, tagItemParams);
					eventTagViews.add(tagView);
				}
				
				// Each tag whose id matches gets the selected background and white text, and its
				// name and id become the current selection.
				if (initialTagId > 0) {
					for (int i = 0; i < eventTagViews.size(); i++) {
						if (eventTagViews.get(i).getId() == initialTagId) {
							eventTagViews.get(i).setBackgroundResource(R.drawable.huodong_select);
							eventTagViews.get(i).setTextColor(getResources().getColor(R.color.white));
							selectedTagName = eventTagViews.get(i).getText().toString();
							selectedTagId = initialTagId;
						}
					}
				}
			}
		}
	}
}
