/*
 * Compose screen for a group post: the user writes text, inserts emoji or stickers from a two-page
 * pager, adds photos (the add button hides at nine) or a video, picks tags and share targets, then
 * publishes. Publishing uploads nothing here. It fills the UserSession singleton, and
 * VideoUploadManager for a video, with title, content, type, tag count and share choices, then
 * returns to the share main, my-time list or group detail screen depending on launch flags. Picked
 * media arrives through onActivityResult or onNewIntent, and both lead into handlePickedMedia or
 * addPhotoItem, which share the PhotoSelection lists. onCreate needs a positive groupId, or the
 * activity finishes.
 */
package com.jalnotia.activity.group;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.activity.mytimelist.MyTimeListActivity;
import com.jalnotia.activity.photohandler.PhotoHandleColorOriginActivity;
import com.jalnotia.activity.share.ShareMainActivity;
import com.jalnotia.adapter.share.EmojiAdapter;
import com.jalnotia.adapter.share.MyPageAdapter;
import com.jalnotia.adapter.share.StickerAdapter;
import com.jalnotia.config.AppConstants;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.TopicTag;
import com.jalnotia.utils.album.PhotoInfo;
import com.jalnotia.utils.album.PhotoSelection;
import com.jalnotia.utils.business.ImagePickerHelper;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.business.VideoUploadManager;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.utils.common.ImageUtils;
import com.jalnotia.utils.common.MiscUtils;
import com.jalnotia.view.photohandler.PhotoShowItem;
import com.jalnotia.view.share.ShareListDialog;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;

/**
 * 发布帖子入口
 */
public class TieziPublishActivity extends BaseActivity {

    /**
     * Tags read from the launch bundle under "tags". While this is null, the tag picker does not
     * open.
     */
    ArrayList<TopicTag> topicTags;

    TextView tagView;
    /**
     * Starts as true. tv_jalnotia toggles it, and a photo or video publish copies it into
     * UserSession.jalnotiaShare as 1 or 0.
     */
    private boolean shareJalnotia = true;
    private ImageView faceSwitchIcon;
    private GridView faceGrid1;
    private GridView faceGrid2;
    EmojiAdapter faceAdapter1;
    StickerAdapter faceAdapter2;
    ViewPager facePager;
    private ArrayList<View> pageViews;
    private MyPageAdapter pageAdapter;
    private TextView titleView;
    private TextView rightView;
    View addPhotoButton;
    private TextView weixinView;
    private TextView weiboView;
    private TextView jalnotiaView;

    private boolean fromMyTime;
    private boolean fromShareMain;

    /**
     * Publish is refused while this is zero or less. Its value is copied into UserSession on every
     * publish path.
     */
    int tagCount;


    private final int modeText = 1;
    private final int modeFace = 2;
    private final int maxTitleLength = 30;

    /**
     * Either modeText or modeFace, telling whether the face pager currently stands in for the
     * keyboard.
     */
    private int inputMode = modeText;
    private InputMethodManager imm;

    /**
     * Names of topicTags in the same order, so an index picked in the dialog matches an index in
     * topicTags.
     */
    private ArrayList<String> tagNames = new ArrayList<String>();

    private View shareLayout;
    private View shareView;
    private View shadowView;

    private TextView weixinFriendsView;
    HorizontalScrollView photoScrollView;
    LinearLayout photoContainer;
    private View publishButton;
    TextView addText;
    /**
     * Uri of the picked video or first photo. Null makes publish take the text-only path.
     */
    private Uri photoUri;
    private Bitmap photoBitmap;
    /**
     * 0 means no external share, 1 is the weixinFriendsView target, 2 the weixinView target and 3
     * the weiboView target.
     */
    private int shareTarget = 0;


    /**
     * Set only when a picked video resolves to a path. The video publish branch runs only while
     * this is non-null.
     */
    String videoPath = null;
    EditText contentEdit;
    /**
     * Read from the launch bundle and put back into every return bundle. A value of zero or less
     * finishes the activity in onCreate.
     */
    private int groupId;

    /**
     * "video" selects the video branches. Null or any other value is treated as a photo.
     */
    private String mediaType;

    /**
     * Shows the media at photoUri as a thumbnail. It does nothing when photoUri is null.
     */
    private void handlePickedMedia() {
        if ("video".equals(mediaType) && photoUri != null) {
            try {
                // For a video, the share row and the add button are hidden, so no more media can
                // be attached next to it.
                shareView.setVisibility(View.GONE);
                shareLayout.setVisibility(View.GONE);
                addPhotoButton.setVisibility(View.GONE);

                // If this returns null, no thumbnail is added and videoPath stays null, so
                // publishing then falls through without the video branch.
                videoPath = com.iqiyi.sdk.android.vcop.c.a.a(this, photoUri);

                if (videoPath != null) {
                    // The thumbnail is scaled and cropped to a dpToPx(60) square, the same size as
                    // photo thumbnails.
                    photoBitmap = ImageUtils.scaleAndCrop(ImageUtils.getVideoThumbnail(this, getContentResolver(), videoPath),
                            (int) MiscUtils.dpToPx(60), (int) MiscUtils.dpToPx(60));

                    PhotoShowItem item = new PhotoShowItem(this, null);
                    item.photo.setImageBitmap(photoBitmap);
                    photoContainer.addView(item);
                    // The video item goes straight into the container and is never added to
                    // selectedPhotos. Its delete button uses PublishClearPhotosListener rather
                    // than the per-photo remover.
                    item.delView.setOnClickListener(new PublishClearPhotosListener(this));

                }
            } catch (Exception e) {
                // A failure is only logged. Views hidden above stay hidden.
                e.printStackTrace();
            }
        } else if (photoUri != null) {
            try {
                // If loading fails with out of memory, IO or a bad URI, the error is logged and no
                // item or PhotoInfo is added.
                photoBitmap = ImageUtils.loadBitmap(this, photoUri.toString(), (int) MiscUtils.dpToPx(60), (int) MiscUtils.dpToPx(60));
                PhotoShowItem item = new PhotoShowItem(this, null);
                item.photo.setImageBitmap(photoBitmap);

                PhotoInfo photoInfo = new PhotoInfo();
                // Width and height come from the downscaled bitmap, not from the original file.
                photoInfo.width = photoBitmap.getWidth();
                photoInfo.height = photoBitmap.getHeight();
                photoInfo.setPath(ImageUtils.getFilePathFromUri(photoUri));

                // Registers both the view and its PhotoInfo in the shared selection, which the
                // compress task later walks.
                addPhotoItem(item, photoInfo);

                // Message 0 goes to the delay handler 100 ms later, after the new item has been
                // added to the container.
                delayHandler.sendEmptyMessageDelayed(0, 100);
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
     * Both modes show the shadow and the right button and set the description title. The onClick
     * handler for shadow and tv_right undoes these steps. Mode 1 toggles between the face pager
     * and the keyboard, and mode 0 always returns to the keyboard.
     */
    private void switchInputMode(int mode) {
        shadowView.setVisibility(View.VISIBLE);
        rightView.setVisibility(View.VISIBLE);
        titleView.setText(getString(R.string.tiezi_des));
        switch (mode) {
            case 1:
                // The pager opens only when it is hidden and face mode is not already set.
                // Otherwise this tap switches back to the keyboard.
                if (facePager.getVisibility() != View.VISIBLE && inputMode != modeFace) {
                    // The keyboard is hidden first so it does not cover the pager that is about to
                    // appear.
                    imm.hideSoftInputFromWindow(faceSwitchIcon.getWindowToken(), 0);
                    inputMode = modeFace;
                    faceSwitchIcon.setImageResource(R.drawable.jianpan_click);

                    facePager.setVisibility(View.VISIBLE);
                } else {
                    if (contentEdit.isFocused()) {
                        imm.showSoftInput(contentEdit, 0);
                    }
                    resetToKeyboard();
                }
                break;
            case 0:
                if (contentEdit.isFocused()) {
                    imm.showSoftInput(contentEdit, 0);
                }
                resetToKeyboard();
                break;
            default:
                break;
        }
    }

    /**
     * Adds one photo view and its info to the shared selection. The add button hides when the
     * count reaches exactly nine, for example when the ninth add takes the size from 8 to 9.
     */
    private void addPhotoItem(PhotoShowItem item, PhotoInfo photoInfo) {
        photoContainer.addView(item);
        PhotoSelection.getInstance().selectedPhotos.add(photoInfo);
        // The remove listener gets both the view and its PhotoInfo, so a delete can act on the
        // pair.
        item.delView.setOnClickListener(new PublishPhotoRemoveListener(this, item, photoInfo));
        if (PhotoSelection.getInstance().selectedPhotos.size() == 9) {
            addPhotoButton.setVisibility(View.GONE);
        }
    }

    /**
     * Resets only the mode flag, the face icon and the pager. Showing the keyboard is left to the
     * caller.
     */
    private void resetToKeyboard() {
        inputMode = modeText;
        faceSwitchIcon.setImageResource(R.drawable.face_click);
        facePager.setVisibility(View.GONE);
    }

    /**
     * Only one share target can be chosen. Tapping the selected one clears shareTarget to 0 and
     * draws all three unselected, and tapping another selects only that one. Example: with
     * shareTarget 2, a call with 3 unselects weixinView, selects weiboView and sets shareTarget to
     * 3. Values outside 1 to 3 that differ from the current target change nothing.
     */
    private void selectShareTarget(int target) {
        if (shareTarget == target) {
            shareTarget = 0;
            weixinView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.publish_weixin_unselect, 0, 0);
            weixinFriendsView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.publish_weixin_fris_unselect, 0, 0);
            weiboView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.publish_weibo_unselect, 0, 0);
        } else if (target == 2) {
            shareTarget = 2;
            weixinView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.weixin_new, 0, 0);
            weixinFriendsView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.publish_weixin_fris_unselect, 0, 0);
            weiboView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.publish_weibo_unselect, 0, 0);
        } else if (target == 1) {
            shareTarget = 1;
            weixinView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.publish_weixin_unselect, 0, 0);
            weixinFriendsView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.publish_weixin_fris_select, 0, 0);
            weiboView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.publish_weibo_unselect, 0, 0);
        } else if (target == 3) {
            shareTarget = 3;
            weixinView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.publish_weixin_unselect, 0, 0);
            weixinFriendsView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.publish_weixin_fris_unselect, 0, 0);
            weiboView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.weibo_new, 0, 0);
        }

    }

    /**
     * 删除光标前的内容：若光标前是完整的表情标记则整体删除，否则删除一个字符
     */
    void deleteBeforeCursor() {
        int i = 0;
        int selectionStart = contentEdit.getSelectionStart();
        // A cursor at position 0, or empty text, leaves nothing to delete.
        if (selectionStart > 0) {
            String text = contentEdit.getText().toString();
            if (!TextUtils.isEmpty(text)) {
                String before = text.substring(0, selectionStart);
                // Example: text "ab[x]" with the cursor at 5 gives lastIndexOf 2 and the tail
                // "[x]". If FACE_TAGS holds "[x]", characters 2 to 5 are deleted as one unit; if
                // not, only the character before the cursor is deleted.
                int lastIndexOf = before.lastIndexOf("[");
                if (lastIndexOf != -1) {
                    CharSequence sequence = before.subSequence(lastIndexOf, selectionStart);
                    for (; i < AppConstants.FACE_TAGS.length; i++) {
                        if (sequence.equals(AppConstants.FACE_TAGS[i])) {
                            contentEdit.getEditableText().delete(lastIndexOf, selectionStart);
                            return;
                        }
                    }
                }
                // Reached when no "[" comes before the cursor or the bracketed tail matches no
                // face tag. It deletes the single character just before the cursor.
                contentEdit.getEditableText().delete(before.length() - 1, selectionStart);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A camera capture is passed on to the photo handling screen with the helper's captureUri
        // and type 1 instead of being shown here.
        if (requestCode == 2001) {
            if (resultCode == RESULT_OK) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("uri", ImagePickerHelper.getInstance().captureUri);
                bundle.putInt("type", 1);
                qStartActivity(PhotoHandleColorOriginActivity.class, bundle);
            }
        } else if (requestCode == 5446 || requestCode == 5445) {
            if (resultCode == RESULT_OK) {
                photoUri = intent.getData();

                if (UserSession.getInstance().isLoggedIn()) {
                    mediaType = "video";
                    handlePickedMedia();
                } else {
                    // Without a logged-in session, the uri and the "video" type go through login,
                    // with this activity as the target. They use the same "uri" and "type" keys
                    // that onNewIntent reads back.
                    Bundle data = new Bundle();
                    data.putParcelable("uri", photoUri);
                    data.putString("type", "video");
                    toMyLogin(data, TieziPublishActivity.class, true);
                }

            }
        }
    }

    /**
     * No service responses are handled on this screen.
     */
    @Override
    protected void onMsgResponse(ServiceMap serviceMap, Data ret) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Shadow and right button both close the face pager and keyboard and restore the
            // normal title.
            case R.id.v_shadow:
            case R.id.tv_right:
                imm.hideSoftInputFromWindow(faceSwitchIcon.getWindowToken(), 0);
                facePager.setVisibility(View.GONE);
                shadowView.setVisibility(View.GONE);
                rightView.setVisibility(View.GONE);
                titleView.setText(getString(R.string.photo_content));
                break;
            // Tapping either text field returns to keyboard input.
            case R.id.et_tile:
            case R.id.et_content:
                switchInputMode(0);
                break;
            case R.id.iv_image1:
                switchInputMode(1);
                break;
            case R.id.ll_publish:
                // Checks run in order: empty trimmed text, then trimmed length under 10, then no
                // tags. For example, "  hello  " trims to 5 characters and gets the length notice,
                // even with tags chosen.
                if ("".equals(contentEdit.getText().toString().trim())) {
                    showToast(getResources().getString(R.string.tiezi_publish_notitle));
                } else if (contentEdit.getText().toString().trim() != null && contentEdit.getText().toString().trim().length() < 10) {
                    showToast(getResources().getString(R.string.tiezi_title_count_notice));
                } else if (tagCount <= 0) {
                    showToast(getResources().getString(R.string.tiezi_no_tag_notice));
                } else {
                    // With no media Uri this publishes as "tiezi" text only and clears
                    // UserSession.photoUri.
                    if (photoUri == null) {
                        UserSession.getInstance().groupId = groupId;
                        // The title is the content cut to 30 characters plus "...". For example,
                        // 45 characters give the first 30 plus "...", 33 in all, while 30 or fewer
                        // are kept whole. The full text always goes to content.
                        if (contentEdit.getText().toString().length() > 30) {
                            UserSession.getInstance().title = contentEdit.getText().toString().substring(0, 30) + "...";
                        } else {
                            UserSession.getInstance().title = contentEdit.getText().toString();
                        }
                        UserSession.getInstance().content = contentEdit.getText().toString();

                        UserSession.getInstance().contentType = "tiezi";
                        UserSession.getInstance().tagCount = tagCount;
                        UserSession.getInstance().photoUri = null;
                        UserSession.getInstance().shareTarget = shareTarget;
                        UserSession.getInstance().sourceType = 2;
                        Bundle data = new Bundle();
                        data.putInt("groupId", groupId);
                        // Return target: a share-main launch wins and also opens tab 1, then
                        // my-time, and otherwise group detail. The two list targets set
                        // returnToList, and group detail sets returnToGroup.
                        if (fromShareMain) {
                            data.putInt("currentTab", 1);
                            UserSession.getInstance().returnToList = true;
                            qBackToActivity(ShareMainActivity.class, data);
                        } else if (fromMyTime) {
                            UserSession.getInstance().returnToList = true;
                            qBackToActivity(MyTimeListActivity.class, data);
                        } else {
                            UserSession.getInstance().returnToGroup = true;
                            qBackToActivity(GroupDetailActivity.class, data);
                        }
                    } else {

                        // A video needs a resolved videoPath. This path sets jalnotiaShare but
                        // leaves UserSession shareTarget and photoUri as they were.
                        if ("video".equals(mediaType) && photoUri != null && videoPath != null) {
                            if (shareJalnotia) {
                                UserSession.getInstance().jalnotiaShare = 1;
                            } else {
                                UserSession.getInstance().jalnotiaShare = 0;
                            }
                            UserSession.getInstance().groupId = groupId;

                            if (contentEdit.getText().toString().length() > 30) {
                                UserSession.getInstance().title = contentEdit.getText().toString().substring(0, 30) + "...";
                            } else {
                                UserSession.getInstance().title = contentEdit.getText().toString();
                            }
                            UserSession.getInstance().content = contentEdit.getText().toString();
                            UserSession.getInstance().contentType = "video";
                            UserSession.getInstance().tagCount = tagCount;

                            VideoUploadManager.getInstance().videoPath = videoPath;
                            UserSession.getInstance().sourceType = 2;
                            Bundle data = new Bundle();
                            data.putInt("groupId", groupId);
                            if (fromShareMain) {
                                data.putInt("currentTab", 1);
                                UserSession.getInstance().returnToList = true;
                                qBackToActivity(ShareMainActivity.class, data);
                            } else if (fromMyTime) {
                                UserSession.getInstance().returnToList = true;
                                qBackToActivity(MyTimeListActivity.class, data);
                            } else {
                                UserSession.getInstance().returnToGroup = true;
                                qBackToActivity(GroupDetailActivity.class, data);
                            }
                        } else if (photoUri != null && !"video".equals(mediaType)) {
                            final ImageCompressTask task = new ImageCompressTask();
                            task.execute();
                        }
                    }
                }
                break;
            case R.id.rl_add:
                // With photos already selected the picker opens with argument 2; otherwise it
                // opens in its default form.
                if (PhotoSelection.getInstance().selectedPhotos.size() > 0) {
                    ImagePickerHelper.getInstance().showMediaPickerDialog(this, 2);
                } else {
                    ImagePickerHelper.getInstance().showMediaPickerDialog(this);
                }
                break;
            case R.id.tv_weixinfri:
                selectShareTarget(2);
                break;
            case R.id.tv_weixinfris:
                selectShareTarget(1);
                break;
            case R.id.tv_weibo:
                selectShareTarget(3);
                break;
            case R.id.tv_jalnotia:
                // Toggles the share-to-self flag and its icon in step, so the drawable always
                // matches shareJalnotia.
                if (shareJalnotia) {
                    jalnotiaView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.share_jalnotia_unselect, 0, 0);
                    shareJalnotia = false;
                } else {
                    jalnotiaView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.share_jalnotia_select, 0, 0);
                    shareJalnotia = true;
                }
                break;
            case R.id.tv_tag:
                // The tag dialog opens only when tags arrived at launch. The listener receives
                // this activity so it can record the choice.
                if (topicTags != null) {
                    ShareListDialog dialog = new ShareListDialog(this, tagNames, getResources().getString(R.string.tiezi_tag_choice));
                    dialog.setItemListener(new TopicTagSelectListener(this));
                    dialog.show();
                }

                break;
        }
    }

    /**
     * Shows progress, compresses each selected photo larger than 2 MiB on a background thread,
     * then on the UI thread stores a "photo" post in UserSession and returns to the previous
     * screen like the other publish paths.
     */
    private class ImageCompressTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressBar();
        }

        @Override
        protected Void doInBackground(Void... params) {
            for (int i = 0; i < PhotoSelection.getInstance().selectedPhotos.size(); i++) {
                File compressFile = new File(PhotoSelection.getInstance().selectedPhotos.get(i).getPath());
                // The threshold is 2 * 1024 * 1024 = 2,097,152 bytes. Smaller or missing files
                // keep their path.
                if (compressFile.exists() && compressFile.length() > 1024 * 1024 * 2) {

                    String imagePath = ImagePickerHelper.getInstance().compressPhoto(Uri.fromFile(compressFile), TieziPublishActivity.this);

                    // A null result from compression keeps the original path for that photo.
                    if (imagePath != null) {
                        PhotoSelection.getInstance().selectedPhotos.get(i).setPath(imagePath);
                    }
                }

            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            closeProgress();
            try {

                File f = new File(photoUri.getPath());
                // The file name needs an extension. "IMG_1.jpg" splits into two parts and passes,
                // while "IMG_1" gives one part and shows the format toast.
                String[] strs = f.getName().split("\\.");

                if (strs != null && strs.length >= 2) {

                    if (shareJalnotia) {
                        UserSession.getInstance().jalnotiaShare = 1;
                    } else {
                        UserSession.getInstance().jalnotiaShare = 0;
                    }
                    UserSession.getInstance().groupId = groupId;

                    if (contentEdit.getText().toString().length() > 30) {
                        UserSession.getInstance().title = contentEdit.getText().toString().substring(0, 30) + "...";
                    } else {
                        UserSession.getInstance().title = contentEdit.getText().toString();
                    }
                    UserSession.getInstance().content = contentEdit.getText().toString();
                    UserSession.getInstance().contentType = "photo";
                    UserSession.getInstance().tagCount = tagCount;
                    // This path also stores photoUri and shareTarget in the session, along with
                    // the shared fields.
                    UserSession.getInstance().photoUri = photoUri;
                    UserSession.getInstance().shareTarget = shareTarget;
                    UserSession.getInstance().sourceType = 2;
                    Bundle data = new Bundle();
                    data.putInt("groupId", groupId);
                    if (fromShareMain) {
                        data.putInt("currentTab", 1);
                        UserSession.getInstance().returnToList = true;
                        qBackToActivity(ShareMainActivity.class, data);
                    } else if (fromMyTime) {
                        UserSession.getInstance().returnToList = true;
                        qBackToActivity(MyTimeListActivity.class, data);
                    } else {
                        UserSession.getInstance().returnToGroup = true;
                        qBackToActivity(GroupDetailActivity.class, data);
                    }

                } else {
                    showToast("文件格式有误");
                }
            } catch (Exception e) {
                // Any exception is only logged. The progress bar is already closed, and the screen
                // stays as it is.
                e.printStackTrace();
            }


        }
    }

    /**
     * Views and listeners are bound only when the bundle holds a positive groupId. Otherwise the
     * activity finishes at once, and no field used by the click handlers is set.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentViewNoTitle(R.layout.publish_tiezi_file_new);
        imm = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));

        if (myBundle != null) {
            groupId = myBundle.getInt("groupId");
            if (groupId > 0) {
                fromMyTime = myBundle.getBoolean("ismytime");
                fromShareMain = myBundle.getBoolean("sharemain");
                // Clears the shared selection lists so photos from an earlier visit do not count
                // toward the nine-photo limit.
                PhotoSelection.getInstance().selectedPhotos.clear();
                PhotoSelection.getInstance().albumPhotos.clear();
                contentEdit = (EditText) findViewById(R.id.et_content);
                tagView = (TextView) findViewById(R.id.tv_tag);
                faceGrid1 = (GridView) findViewById(R.id.gv_pub_faces1);
                faceGrid2 = (GridView) findViewById(R.id.gv_pub_faces2);
                faceSwitchIcon = (ImageView) findViewById(R.id.iv_image1);
                facePager = (ViewPager) findViewById(R.id.vp_face);

                shareView = findViewById(R.id.tv_share);
                shareLayout = findViewById(R.id.ll_share);
                publishButton = findViewById(R.id.ll_publish);
                shadowView = findViewById(R.id.v_shadow);
                titleView = (TextView) findViewById(R.id.tv_title);
                rightView = (TextView) findViewById(R.id.tv_right);
                photoContainer = (LinearLayout) findViewById(R.id.ll_photo);
                addPhotoButton = findViewById(R.id.rl_add);
                addText = (TextView) findViewById(R.id.tv_add);
                photoScrollView = (HorizontalScrollView) findViewById(R.id.hs_scrollview1);

                weixinFriendsView = (TextView) findViewById(R.id.tv_weixinfris);
                weixinView = (TextView) findViewById(R.id.tv_weixinfri);
                weiboView = (TextView) findViewById(R.id.tv_weibo);
                jalnotiaView = (TextView) findViewById(R.id.tv_jalnotia);
                if (myBundle != null) {
                    // The "tags" entry is cast to a list of TopicTag. An empty or missing list
                    // leaves tagNames empty.
                    topicTags = (ArrayList<TopicTag>) myBundle.get("tags");

                    if (topicTags != null && topicTags.size() > 0) {
                        for (int i = 0; i < topicTags.size(); i++) {
                            tagNames.add(topicTags.get(i).name);
                        }
                    }
                }

                pageViews = new ArrayList<View>();
                faceAdapter1 = new EmojiAdapter(this);
                faceAdapter2 = new StickerAdapter(this);

                faceGrid1.setAdapter(faceAdapter1);
                faceGrid2.setAdapter(faceAdapter2);

                shadowView.setOnClickListener(this);
                publishButton.setOnClickListener(this);
                weixinFriendsView.setOnClickListener(this);
                weixinView.setOnClickListener(this);
                rightView.setOnClickListener(this);
                addPhotoButton.setOnClickListener(this);
                // Pager page 0 is the emoji grid and page 1 the sticker grid; the pager adds them
                // itself, so they leave the layout's own container first.
                ((ViewGroup) faceGrid1.getParent()).removeView(faceGrid1);
                ((ViewGroup) faceGrid2.getParent()).removeView(faceGrid2);
                pageViews.add(faceGrid1);
                pageViews.add(faceGrid2);
                pageAdapter = new MyPageAdapter(pageViews);

                weiboView.setOnClickListener(this);
                jalnotiaView.setOnClickListener(this);
                faceSwitchIcon.setOnClickListener(this);
                contentEdit.setOnClickListener(this);
                tagView.setOnClickListener(this);

                faceGrid1.setOnItemClickListener(new PublishEmojiItemClickListener(this));
                faceGrid2.setOnItemClickListener(new PublishFaceItemClickListener(this));
                contentEdit.setOnFocusChangeListener(new PublishFocusListener(this));

                facePager.setAdapter(pageAdapter);

            } else {
                finish();
            }
        } else {
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only tempPhotos is cleared here. selectedPhotos and albumPhotos are cleared on the next
        // onCreate.
        PhotoSelection.getInstance().tempPhotos.clear();
        photoBitmap = null;
        pageViews = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;
        // Back with the face panel open closes it and restores the title without calling super, so
        // the press goes no further here. Every other key uses the base behaviour.
        if (keyCode == KeyEvent.KEYCODE_BACK && shadowView.getVisibility() == View.VISIBLE) {
            facePager.setVisibility(View.GONE);
            shadowView.setVisibility(View.GONE);
            rightView.setVisibility(View.GONE);
            titleView.setText(getString(R.string.photo_content));
            flag = false;
        } else {

            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    /**
     * Both add paths use this handler to post message 0 after 100 ms.
     */
    private Handler delayHandler = new PublishScrollHandler(this);

    /**
     * Handles media when the activity is brought back with a new intent. An "album" count above
     * zero adds every album photo; otherwise the single "uri" and "type" go to handlePickedMedia.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces myBundle, so later reads see the new extras instead of the launch ones.
        myBundle = intent.getExtras();
        if (myBundle != null) {
            photoUri = myBundle.getParcelable("uri");
            mediaType = myBundle.getString("type");
            int photoCount = myBundle.getInt("album");
            if (photoCount > 0) {
                for (int i = 0; i < PhotoSelection.getInstance().albumPhotos.size(); i++) {

                    if (i == 0) {
                        // photoUri points at the first album photo, so publish sees media and
                        // takes the photo path.
                        photoUri = Uri.fromFile(new File(PhotoSelection.getInstance().albumPhotos.get(0).getPath()));
                    }

                    PhotoInfo photoInfo = PhotoSelection.getInstance().albumPhotos.get(i);
                    PhotoShowItem item = new PhotoShowItem(this, null);
                    if (PhotoSelection.getInstance().albumPhotos.get(i).localPath != null) {
                        ImageLoader.getInstance().displayImage("file://" + PhotoSelection.getInstance().albumPhotos.get(i).localPath, item.photo);
                    } else {
                        PhotoSelection.getInstance().loadInto(item.photo, PhotoSelection.getInstance().albumPhotos.get(i).getPath());
                    }
                    addPhotoItem(item, photoInfo);
                }
                delayHandler.sendEmptyMessageDelayed(0, 100);
            } else {
                handlePickedMedia();
            }
        }
    }
}
