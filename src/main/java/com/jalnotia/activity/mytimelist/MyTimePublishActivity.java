/*
 * Collects a title, optional content, a date and an optional photo or video, then hands them off
 * through the session on submit. onCreate reads the extras, stamps today's date and wires every
 * view to this activity's onClick or to small listener classes that receive the activity. Media
 * arrives by two routes: onActivityResult receives picker results, and onNewIntent reads a "uri"
 * and "type" pair. Both routes fill imageUri and mediaType, and showMediaThumbnail then derives
 * videoPath and thumbnail from them. The submit case of onClick reads those four fields to choose
 * among a video, a photo or a text-only ("tiezi") entry. Separately, panelState and the
 * facePager's visibility track whether the keyboard or the emoji/sticker panel is active.
 */
package com.jalnotia.activity.mytimelist;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.activity.photohandler.PhotoHandleColorOriginActivity;
import com.jalnotia.adapter.share.EmojiAdapter;
import com.jalnotia.adapter.share.MyPageAdapter;
import com.jalnotia.adapter.share.StickerAdapter;
import com.jalnotia.config.AppConfig;
import com.jalnotia.response.Data;
import com.jalnotia.utils.business.ImagePickerHelper;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.business.VideoUploadManager;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.utils.common.ImageUtils;
import com.jalnotia.utils.common.MiscUtils;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Form for publishing one time-line entry. Nothing is sent from here: on submit every field is
 * copied into UserSession under the names MyTimeListActivity sends (eventType, publishTitle,
 * publishMediaType, photoUri...), needPublish is set and control returns to MyTimeListActivity. The
 * "ecode" extra (1 to 4) picks the entry type and its time label.
 */
public class MyTimePublishActivity extends BaseActivity {

    /**
     * Used only to show the soft keyboard for whichever text field has focus, or to hide it when
     * the face panel opens.
     */
    private InputMethodManager inputMethodManager;
    private GridView faceGridView1;
    private GridView faceGridView2;

    /**
     * Holds the two face grids as pager pages in a fixed order: index 0 is the emoji grid and
     * index 1 is the sticker grid.
     */
    private ArrayList<View> pageViews;
    /**
     * These two are the mode codes for switchInputMode (1 for keyboard, 2 for the face panel);
     * they stay usable as case labels only while they remain final with constant initializers.
     */
    private final int typeFirst = 1;
    private final int typeSecond = 2;
    /**
     * Mirrors the input mode, 1 for keyboard and 2 for face panel; showKeyboardMode resets it to 1
     * and only the panel-opening branch sets it to 2.
     */
    private int panelState = 1;

    private MyPageAdapter pageAdapter;
    private View cameraView;
    private ImageView headImage;
    private View submitView;
    EmojiAdapter faceAdapter1;
    StickerAdapter faceAdapter2;
    ImageView faceToggleButton;
    EditText contentEditText;
    private EditText titleEditText;
    TextView timeText;
    ViewPager facePager;
    /**
     * Comes from "ecode"; a value of 0 or less closes the screen, 1 to 4 pick a time label, and
     * any other positive value leaves the label empty.
     */
    private int publishType;
    /**
     * A missing "cateId" reads as 0, which onCreate turns into -1 before it is stored as
     * eventSubType.
     */
    private int cateId;
    /**
     * When non-null, this preset title is shown in a title field the user cannot type into.
     */
    private String title;
    /**
     * Also holds the video uri when mediaType is "video"; null at submit time means a text-only
     * entry.
     */
    private Uri imageUri;// 选择的相片uri
    /**
     * Only the value "video" is ever tested; any other value, including null, is handled as a
     * photo.
     */
    private String mediaType;
    /**
     * Filled by showMediaThumbnail for videos; while it is null the submit step never takes the
     * video branch.
     */
    private String videoPath = null;
    /**
     * The small preview bitmap; for photos, submit reports its width and height and refuses to
     * continue when it is null.
     */
    private Bitmap thumbnail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.my_time_publish);

        inputMethodManager = (InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE);// 获取键盘管理器

        // With no extras, or an ecode of 0 or less, the activity finishes before any view is
        // looked up or any listener is attached.
        if (myBundle != null) {
            publishType = myBundle.getInt("ecode");
            cateId = myBundle.getInt("cateId");
            title = myBundle.getString("title");
            if (publishType > 0) {
                contentEditText = (EditText) findViewById(R.id.et_content);
                titleEditText = (EditText) findViewById(R.id.et_tile);
                faceGridView1 = (GridView) findViewById(R.id.gv_pub_faces1);
                faceGridView2 = (GridView) findViewById(R.id.gv_pub_faces2);
                faceToggleButton = (ImageView) findViewById(R.id.iv_image1);
                facePager = (ViewPager) findViewById(R.id.vp_face);
                cameraView = findViewById(R.id.v_camera);
                submitView = findViewById(R.id.ll_right2);
                headImage = (ImageView) findViewById(R.id.iv_head);
                timeText = (TextView) findViewById(R.id.tv_time);

                // getInt yields 0 for an absent key, as when the custom buttons pass only "ecode",
                // so "no category" is sent as -1.
                if (cateId == 0)
                	cateId = -1;
                // The date defaults to now, and timeMillis keeps the current time of day as well.
                // Month is stored 1-based: Calendar.MONTH gives 0 for January, so month becomes 1,
                // and the date dialog subtracts 1 again.
                Calendar cal = Calendar.getInstance(); 
                year = cal.get(Calendar.YEAR);
                month = cal.get(Calendar.MONTH)+1;
                dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
                timeMillis = cal.getTimeInMillis();
                String timeLabel = "";
                // For a positive ecode outside 1 to 4, timeLabel stays empty, so the shown text
                // begins with a single space.
                switch(publishType)
                {
                case 1:
                	timeLabel = getResources().getString(R.string.my_time_pub_jibing_time);
                	break;
                case 2:
                	timeLabel = getResources().getString(R.string.my_time_pub_yongyao_time);
                	break;
                case 3:
                	timeLabel = getResources().getString(R.string.my_time_pub_yimiao_time);
                	break;
                case 4:
                	timeLabel = getResources().getString(R.string.my_time_pub_jinianri_time);
                	break;
                }
                // The date is shown without zero padding; for example, month 5 and day 3 display
                // as "-5-3" after the year.
                timeText.setText(timeLabel + " " + year + "-" + month + "-" + dayOfMonth);
                // A preset title stays visible but is made non-focusable so it cannot be typed
                // into. Without a preset, taps on the field reach onClick's et_tile case, which
                // returns to keyboard mode.
                if (title != null) {
                	titleEditText.setText(title);
                	titleEditText.setEnabled(true);
                	titleEditText.setFocusable(false);
                }
                else {
                	titleEditText.setOnClickListener(this);
                }

                // Both grids get their adapters before being wrapped in MyPageAdapter, so the
                // pager shows filled pages as soon as it is made visible.
                pageViews = new ArrayList<View>();
                faceAdapter1 = new EmojiAdapter(this);
                faceAdapter2 = new StickerAdapter(this);
                faceGridView1.setAdapter(faceAdapter1);
                faceGridView2.setAdapter(faceAdapter2);

                pageViews.add(faceGridView1);
                pageViews.add(faceGridView2);
                pageAdapter = new MyPageAdapter(pageViews);

                cameraView.setOnClickListener(this);
                timeText.setOnClickListener(this);
                submitView.setOnClickListener(this);
                faceToggleButton.setOnClickListener(this);
                // Each grid's item taps go to its own listener class, which receives this
                // activity.
                faceGridView1
                        .setOnItemClickListener(new PublishEmojiClickListener(
                                this));
                faceGridView2
                        .setOnItemClickListener(new PublishStickerClickListener(
                                this));
                titleEditText.setOnFocusChangeListener(new PublishFocusListener(this));
                contentEditText.setOnFocusChangeListener(new PublishHideOnFocusListener(this));
                facePager.setAdapter(pageAdapter);
            } else {
                finish();
            }
        } else {
            finish();
        }

    }

    @Override
    protected void onMsgResponse(ServiceMap serviceMap, Data data) {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        	case R.id.et_content:
        	case R.id.et_tile:
                // Tapping either text field returns to keyboard mode, closing the face panel if it
                // was open.
                this.switchInputMode(typeFirst);
                break;
            case R.id.iv_image1:
                this.switchInputMode(typeSecond);
                break;
            case R.id.v_camera:
                // The picker's outcome comes back through onActivityResult, not as a return value
                // here.
                ImagePickerHelper.getInstance().showImageOrVideoPickerDialog(this, 0);
                break;
            case R.id.tv_time: {
                // DatePickerDialog expects a 0-based month, hence month-1; the chosen date is
                // handed to PublishDateSetListener together with this activity.
                new DatePickerDialog(MyTimePublishActivity.this, new PublishDateSetListener(MyTimePublishActivity.this), year, month-1, dayOfMonth).show();
            }
            break;
            case R.id.ll_right2:
                // The title is required after trimming, so a title of only spaces shows the toast
                // and nothing is written to the session.
                if (!"".equals(titleEditText.getText().toString().trim())) {
                	if (imageUri != null) {
                	// A video is taken only when videoPath was resolved. A "video" whose path
                	// failed to resolve drops into the photo branch, where it stops with the
                	// format toast if no thumbnail exists.
                	if ("video".equals(mediaType) && imageUri != null && videoPath != null) {// 视频
                		UserSession.getSession().needPublish = true;
                        UserSession.getSession().eventType = String.valueOf(publishType);
                        UserSession.getSession().eventSubType = String.valueOf(cateId);
                        UserSession.getSession().eventTime = timeMillis;
                        UserSession.getSession().publishTitle = titleEditText.getText().toString();
                        // The content falls back to the title only when it is exactly empty; for
                        // example, title "A" with content "" stores "A", but whitespace-only
                        // content is kept as typed.
                        UserSession.getSession().publishContent = "".equals(contentEditText.getText().toString()) ? titleEditText.getText().toString()
                                : contentEditText.getText().toString();
                        UserSession.getSession().publishMediaType = "video";
                        // The video's path goes to the VideoUploadManager singleton rather than
                        // the session, and none of the photo fields in the session are written on
                        // this path.
                        VideoUploadManager.getInstance().videoPath = videoPath;
                        qBackToActivity(MyTimeListActivity.class, null);
                	} 
                	else {
                        // The path is used only to take the file name through File.getName; for
                        // example, ".../photo.jpg" gives "photo.jpg", and no file is opened.
                        String path = imageUri.getPath();
                        String fullName;
	                    try {
	                        File file = new File(path);
	                        fullName = file.getName();
	                        // imageSuffix takes the last segment, the text after the final dot,
	                        // so "photo.jpg" gives "jpg". A name with no dot, or a missing
	                        // thumbnail, is rejected with a toast.
	                        String[] strings = fullName.split("\\.");
	                        if (strings == null || strings.length < 2 || thumbnail == null) {
	                            showToast("文件格式有误");
	                            return;
	                        }

	                        UserSession.getSession().eventType = String.valueOf(publishType);
	                        UserSession.getSession().eventSubType = String.valueOf(cateId);
	                        UserSession.getSession().eventTime = timeMillis;
	                        UserSession.getSession().publishTitle = titleEditText.getText().toString();
	                        UserSession.getSession().publishContent = "".equals(contentEditText.getText().toString()) ? titleEditText.getText().toString()
	                                : contentEditText.getText().toString();
	                        UserSession.getSession().publishMediaType = "photo";
	                        // These dimensions are those of the preview bitmap made in
	                        // showMediaThumbnail, not sizes read from the image file itself.
	                        UserSession.getSession().photoWidth = thumbnail.getWidth();
	                        UserSession.getSession().photoHeight = thumbnail.getHeight();
	                        UserSession.getSession().photoSuffix = strings[strings.length - 1];
	                        UserSession.getSession().photoUri = imageUri;
	                        UserSession.getSession().needPublish = true;
	                        qBackToActivity(MyTimeListActivity.class, null);
	                        return;
	                    } catch (Exception e) {
	                        e.printStackTrace();
	                    } 
                	}
                	}
                	else {
                        UserSession.getSession().eventType = String.valueOf(publishType);
                        UserSession.getSession().eventSubType = String.valueOf(cateId);
                        UserSession.getSession().eventTime = timeMillis;
                        UserSession.getSession().publishTitle = titleEditText.getText().toString();
                        UserSession.getSession().publishContent = "".equals(contentEditText.getText().toString()) ? titleEditText.getText().toString()
                                : contentEditText.getText().toString();
                        UserSession.getSession().publishMediaType = "tiezi";
                        // photoUri is cleared here so a value left in the session by an earlier
                        // photo entry is not sent with a text-only entry.
                        UserSession.getSession().photoUri = null;
                        UserSession.getSession().needPublish = true;
                        qBackToActivity(MyTimeListActivity.class, null);
                	}

                }
                else {
                	showToast(getResources().getString(R.string.tiezi_publish_notitle));
                }
                break;
            default:
                break;
        }
    }

    /**
     * These hold the chosen date (with a 1-based month) and timeMillis, which submit stores as
     * eventTime.
     */
    int year;
    int month;
    int dayOfMonth;
    long timeMillis;
    
    /**
     * 隐藏表情栏，回到键盘状态
     */
    private void showKeyboardMode() {
        // This only hides the panel and restores the toggle icon; showing the keyboard itself is
        // left to the callers.
        this.panelState = 1;
        this.faceToggleButton.setBackgroundResource(R.drawable.face_click);
        this.facePager.setVisibility(View.GONE);
    }

    /**
     * 状态切换
     *
     * @param mode 要切换到的状态
     */
    private void switchInputMode(int mode) {
        // In mode 1, the keyboard is requested only for a focused field; if neither field has
        // focus, the panel still closes but no keyboard appears.
        switch (mode) {
            case typeFirst: {
                if (contentEditText.isFocused()) {
                    inputMethodManager.showSoftInput(contentEditText, 0);
                }
                else if (titleEditText.isFocused()) {
                	inputMethodManager.showSoftInput(titleEditText, 0);
                }
                this.showKeyboardMode();
            }
            break;
            // Mode 2 toggles: the panel opens only when it is hidden and panelState is not 2, and
            // in every other case input reverts to keyboard mode.
            case typeSecond: {
                // 和现在所在的状态不同，则切换状态
                if (this.facePager.getVisibility() != View.VISIBLE
                        && this.panelState != 2) {
                    // 隐藏键盘
                	inputMethodManager.hideSoftInputFromWindow(
                            this.faceToggleButton.getWindowToken(), 0);
                    // 更改标识
                    this.panelState = 2;
                    // 改变表情按钮背景
                    this.faceToggleButton.setBackgroundResource(R.drawable.jianpan_click);
                    // 显示表情VIEW
                    this.facePager.setVisibility(View.VISIBLE);
                }
                // 当前状态为表情编辑窗
                else {
                    // This reverse path repeats mode 1, so a second tap on the toggle brings back
                    // the keyboard for the focused field.
                    if (contentEditText.isFocused()) {
                        inputMethodManager.showSoftInput(contentEditText, 0);
                    }
                    else if (titleEditText.isFocused()) {
                    	inputMethodManager.showSoftInput(titleEditText, 0);
                    }
                    this.showKeyboardMode();
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back while the panel is visible only closes the panel and returns false, so the activity
        // stays open; every other key gets the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && this.facePager.getVisibility() == View.VISIBLE) {
            this.showKeyboardMode();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    private void showMediaThumbnail() {
    	// For a video, videoPath is whatever the external call returns for imageUri, and the
    	// preview is made only when that result is non-null.
    	if ("video".equals(mediaType) && imageUri != null) {// 视频
    		try {
				videoPath = com.iqiyi.sdk.android.vcop.c.a.a(this, imageUri);
				if(videoPath != null){
					// The video preview is a frame thumbnail scaled and cropped to a 40dp square,
					// while photos are loaded at 50dp bounds instead.
					thumbnail = ImageUtils.scaleAndCrop(ImageUtils.getVideoThumbnail(this, getContentResolver(), videoPath), (int)MiscUtils.dpToPx(40.0F), (int)MiscUtils.dpToPx(40.0F));
					headImage.setImageBitmap(thumbnail);
				}
			} catch (Exception e) {
				// Failures are only logged, so videoPath and thumbnail keep their earlier values,
				// and the submit step checks exactly those fields.
				e.printStackTrace();
			}    		
    	}
    	else if (imageUri != null) {
    		// Any non-video mediaType with a uri is loaded as a photo; OutOfMemoryError is caught
    		// so that a very large image leaves the old preview in place instead of ending the
    		// app.
    		try {
				thumbnail = ImageUtils.loadBitmap(this, imageUri.toString(), (int)MiscUtils.dpToPx(50.0F), (int)MiscUtils.dpToPx(50.0F));
				headImage.setImageBitmap(thumbnail);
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
     * 删除光标前的一个表情或字符
     */
    static void deleteBeforeCursor(MyTimePublishActivity activity) {
        // This removes either one whole face tag or one character before the cursor. The tag runs
        // from the last "[" up to the cursor and must exactly equal an entry in
        // AppConfig.faceTags. For example, if "[ab]" were a tag and the text before the cursor
        // were "x[ab]", all four tag characters would go; for "x[ab" only the "b" would go. A
        // cursor at position 0 deletes nothing.
        int index = 0;
        int selectionStart = activity.contentEditText.getSelectionStart();
        if (selectionStart > 0) {
            String text = activity.contentEditText.getText().toString();
            if (!TextUtils.isEmpty(text)) {
                String before = text.substring(0, selectionStart);
                int lastIndexOf = before.lastIndexOf("[");
                if (lastIndexOf != -1) {
                    CharSequence sequence = before.subSequence(lastIndexOf, selectionStart);
                    for (; index < AppConfig.faceTags.length; index++) {
                        if (sequence.equals(AppConfig.faceTags[index])) {
                            activity.contentEditText.getEditableText().delete(lastIndexOf, selectionStart);
                            return;
                        }
                    }
                }
                // Here before.length() - 1 equals selectionStart - 1, so exactly one character is
                // removed.
                activity.contentEditText.getEditableText().delete(before.length() - 1, selectionStart);
            }
        }
    }

    
    // 处理选图、拍照及选视频的返回结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The two picture cases hand the image on to PhotoHandleColorOriginActivity with type 3,
        // and the video cases store the uri here.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2000: {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Uri uri = data.getData();// 从本地
                    if (uri != null) {
                        // For a local pick, the image is first copied through ImagePickerHelper,
                        // and only a non-null captureUri afterwards is forwarded.
                        ImagePickerHelper.getInstance().copyImageToAlbum(uri);
                        if (ImagePickerHelper.getInstance().captureUri != null) {
                        	Bundle b = new Bundle();
                        	b.putParcelable("uri", ImagePickerHelper.getInstance().captureUri);
                        	b.putInt("type", 3);
                        	qStartActivity(PhotoHandleColorOriginActivity.class, b);
                        }
                    }
                }
                break;
            }
            case 2001: {
                if (resultCode == Activity.RESULT_OK) {// 从相机
                	Bundle b = new Bundle();
                	b.putParcelable("uri", ImagePickerHelper.getInstance().captureUri);
                	b.putInt("type", 3);
                	qStartActivity(PhotoHandleColorOriginActivity.class, b);
                }
                break;
            }
        	case 5445:
        	case 5446: {
        		// A logged-in user gets the preview at once. Otherwise the uri is bundled under
        		// the same "uri" and "type" keys that onNewIntent reads, with this class named as
        		// the login target.
        		if (resultCode == Activity.RESULT_OK && data != null) {
        			imageUri = data.getData();
					if (UserSession.getSession().isLoggedIn()) {
						mediaType = "video";
						showMediaThumbnail();
					}
					else {
						Bundle b = new Bundle();
						b.putParcelable("uri", imageUri);
						b.putString("type", "video");
						toMyLogin(b, MyTimePublishActivity.class, true);
					}	
        		}
        		break;
        	}
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        myBundle = intent.getExtras();
        if (myBundle != null) {
            imageUri = myBundle.getParcelable("uri");
            mediaType = myBundle.getString("type");
            showMediaThumbnail();
        }
    }
}
