/*
 * Lets the user write text with faces and emoji, pick a WeChat or Weibo share target, and then
 * hand a photo or video draft back to GateHuDongActivity. onCreate reads the uri, type and eventId
 * extras and loads a preview bitmap. For photos it also asks for the bound third-party accounts,
 * and the reply in onNetworkResult enables the Weibo button and may preselect it. The face button
 * and the text box switch between the soft keyboard and a two-page ViewPager of face and emoji
 * grids. Click handlers keep shareTarget and weiboToken current, and publishPhoto or publishVideo
 * copies them into UserSession with publishPending set to true.
 */
package com.jalnotia.activity.gate;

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

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.activity.share.EmojiGridAdapter;
import com.jalnotia.activity.share.FaceGridAdapter;
import com.jalnotia.activity.share.FacePagerAdapter;
import com.jalnotia.config.FaceConfig;
import com.jalnotia.net.NetRequest;
import com.jalnotia.net.NetworkParam;
import com.jalnotia.net.api.RequestFactory;
import com.jalnotia.net.response.ResponseObject;
import com.jalnotia.net.response.ThirdAccountList;
import com.jalnotia.net.response.ThirdPartyBind;
import com.jalnotia.utils.ActivityUtils;
import com.jalnotia.utils.DensityUtil;
import com.jalnotia.utils.ImageUtils;
import com.jalnotia.utils.Suite;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.utils.net.ServiceMap;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Screen for adding text and face tags to a picked photo or video for event eventId. Publishing
 * goes back to the GateHuDongActivity below and passes the draft through UserSession fields; the
 * Bundle it sends is empty.
 */
public class EventPublishFileActivity extends BaseActivity {
    private ImageView headImage;
    private View weixinShareButton, weixinFriButton, weiboButton;
    /**
     * Set once the share list reports a thirdType 0 account. After that, tapping the Weibo button
     * selects it locally instead of sending a bind request.
     */
    private boolean weiboBound = false;
    private View bottomLayout;
    /**
     * The token published with the draft: boundToken while the Weibo button is selected (tag "1"),
     * empty otherwise.
     */
    String weiboToken = "";
    String extra1 = "";
    String extra2 = "";
    String extra3 = "";
    EditText contentEdit;
    /**
     * Token of the bound thirdType 0 account, kept so that deselecting and then reselecting Weibo
     * can restore weiboToken without another request.
     */
    private String boundToken = "";
    Bitmap bitmap;
    /**
     * 0 means no WeChat target, 1 is chosen by the iv_weixinfris button and 2 by iv_weixinfri;
     * onClick keeps at most one of the two highlighted.
     */
    int shareTarget = 0;
    int eventId;
    Uri imageUri;
    String videoPath = null;
    String type;
    private InputMethodManager inputMethodManager;
    private ImageView faceButton;
    private final int modeFace = 1, modeKeyboard = 2;
    /**
     * Holds modeKeyboard while the face button has the face pager open, and modeFace otherwise;
     * switchInputMode reads it to decide which way the face button toggles.
     */
    private int inputMode = modeFace;
    private ViewPager facePager;
    FaceGridAdapter facesAdapter1;
    EmojiGridAdapter facesAdapter2;
    private GridView facesGrid1;
    private GridView facesGrid2;
    private FacePagerAdapter pagerAdapter;
    private ArrayList pagerViews;

    /**
     * Only hides the panel and restores the face icon; callers that want typing must show the soft
     * keyboard themselves.
     */
    private void resetFacePanel() {
        inputMode = modeFace;
        faceButton.setBackgroundResource(R.drawable.face_click);
        facePager.setVisibility(View.GONE);
    }

    /**
     * publishPending is set before the fields here. Image size, extension, imageUri and
     * shareTarget are not written, and this screen finishes after going back to GateHuDongActivity.
     */
    void publishVideo() {
        Bundle bundle = new Bundle();
        UserSession.getInstance().publishPending = true;
        UserSession.getInstance().publishContent = contentEdit.getText().toString();
        UserSession.getInstance().weiboToken = weiboToken;
        UserSession.getInstance().publishExtra1 = extra1;
        UserSession.getInstance().publishExtra2 = extra2;
        UserSession.getInstance().publishExtra3 = extra3;
        UserSession.getInstance().publishType = "video";
        UserSession.getInstance().eventId = eventId;
        UserSession.getInstance().videoPath = videoPath;
        ActivityUtils.backToActivity(this, GateHuDongActivity.class, bundle);
        finish();
    }

    /**
     * Unlike publishVideo, this does not finish the screen. If bitmap failed to load in onCreate,
     * nothing is published and the file format toast is shown.
     */
    void publishPhoto() {
        try {
            // split takes a regex, so the dot must be escaped. An unescaped dot matches every
            // character and leaves no parts. The extension is the last part: for "photo.jpg", "jpg".
            String[] parts = new File(imageUri.getPath()).getName().split("\\.");
            // The name needs a dot to give two parts: "IMG_1.jpeg" splits into "IMG_1" and "jpeg",
            // while a name with no dot gives one part and shows the toast. bitmap is null when
            // loading failed in onCreate.
            if (parts != null && parts.length >= 2 && bitmap != null) {
                UserSession.getInstance().publishContent = contentEdit.getText().toString();
                UserSession.getInstance().weiboToken = weiboToken;
                UserSession.getInstance().publishExtra1 = extra1;
                UserSession.getInstance().publishExtra2 = extra2;
                UserSession.getInstance().publishExtra3 = extra3;
                UserSession.getInstance().publishType = "photo";
                UserSession.getInstance().imageWidth = bitmap.getWidth();
                UserSession.getInstance().imageHeight = bitmap.getHeight();
                // For "a.b.png" the parts are a, b and png, so only "png" is stored.
                UserSession.getInstance().fileExtension = parts[parts.length - 1];
                UserSession.getInstance().eventId = eventId;
                UserSession.getInstance().imageUri = imageUri;
                UserSession.getInstance().shareTarget = shareTarget;
                Bundle bundle = new Bundle();
                // Here publishPending is set last, after every draft field, which is the reverse
                // of publishVideo.
                UserSession.getInstance().publishPending = true;
                ActivityUtils.backToActivity(this, GateHuDongActivity.class, bundle);
            } else {
                showToast("\u6587\u4ef6\u683c\u5f0f\u6709\u8bef");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * mode 0 comes from tapping the text box and always returns to typing. mode 1 (modeFace) comes
     * from the face button and toggles: with the pager hidden and inputMode at modeFace, a tap
     * hides the keyboard and opens the pager, and the next tap sees the pager visible and goes
     * back to the keyboard.
     */
    private void switchInputMode(int mode) {
        switch (mode) {
            case 0:
                inputMethodManager.showSoftInput(contentEdit, 0);
                resetFacePanel();
                break;
            case 1:
                if ((facePager.getVisibility() == View.VISIBLE)
                        || (inputMode == modeKeyboard)) {
                    inputMethodManager.showSoftInput(contentEdit, 0);
                    resetFacePanel();
                } else {
                    inputMethodManager
                            .hideSoftInputFromWindow(faceButton.getWindowToken(),
                                    0);
                    inputMode = modeKeyboard;
                    faceButton
                            .setBackgroundResource(R.drawable.jianpan_click);
                    facePager.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    // Deletes a whole face tag ending at the cursor, otherwise the single character before it
    void deleteLastFace() {
        int selectionStart = contentEdit.getSelectionStart();
        // A cursor at 0, or at -1 when there is no selection, leaves the text unchanged.
        if (selectionStart > 0) {
            String text = contentEdit.getText().toString();
            if (!TextUtils.isEmpty(text)) {
                String before = text.substring(0, selectionStart);
                // Example: for "hi[ab]" with the cursor at 6, the last "[" is at index 2. If
                // "[ab]" is one of FaceConfig.faceCodes, indices 2 to 6 are removed in one step;
                // otherwise only the "]" at index 5 is removed.
                int lastIndexOf = before.lastIndexOf("[");
                if (lastIndexOf != -1) {
                    CharSequence sequence = before.subSequence(lastIndexOf, selectionStart);
                    for (int i = 0; i < FaceConfig.faceCodes.length; i++) {
                        // subSequence of a String is itself a String, so equals compares the text
                        // with each face code.
                        if (sequence.equals(FaceConfig.faceCodes[i])) {
                            contentEdit.getEditableText().delete(lastIndexOf, selectionStart);
                            return;
                        }
                    }
                }
                // before.length() - 1 equals selectionStart - 1, so exactly one char before the
                // cursor is removed.
                contentEdit.getEditableText().delete(before.length() - 1, selectionStart);
            }
        }
    }
    
    private ThirdAccountList thirdAccountList;

    @Override
    public final void onNetworkResult(NetworkParam param) {
        ResponseObject result = param.result;
        ServiceMap netType = result.type;
        // The bind reply carries a page URL, which is opened with the third-party title and
        // Suite.Company.SINA.
        if (netType == ServiceMap.THIRDPARTYBIND) {
            ThirdPartyBind t = (ThirdPartyBind) result.data;
            openBindPage(t.bindUrl, getString(R.string.login_msg_third_party_title), 0, Suite.Company.SINA);
          } else if (netType == ServiceMap.THIRDPARTYSHARELIST) {
                  thirdAccountList = (ThirdAccountList) result.data;
                  // The Weibo button gets its click listener only after a successful share-list
                  // reply. onCreate requests the list only for photos, so for a video the listener
                  // is set only if onActivityResult later fetches the list.
                  if(thirdAccountList.bstatus!=null&&thirdAccountList.bstatus.code==0){
                      weiboButton.setOnClickListener(this);
                      if(thirdAccountList.thirdAccounts!=null && thirdAccountList.thirdAccounts.size()>0){
                          for(int i=0;i<thirdAccountList.thirdAccounts.size();i++){
                              // Each thirdType 0 account is applied in turn, so with several
                              // accounts the last one's token wins, and the button is shown as
                              // selected.
                              if(thirdAccountList.thirdAccounts.get(i).thirdType==0){
                                  boundToken=thirdAccountList.thirdAccounts.get(i).token;
                                  weiboToken=boundToken;
                                  weiboBound=true;
                                  weiboButton.setBackgroundResource(R.drawable.publish_weibo_click);
                                  weiboButton.setTag("1");
                              }
                          }
                      }
                  }
              }
        // super runs after the handling above, for every reply type.
        super.onNetworkResult(param);
    }

    @Override
    public final void onNetworkError(int errorId) {
        switch (errorId) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        NetRequest r;
        UserSession session = UserSession.getInstance();
        r = RequestFactory.getThirdPartyShareList(session.getSessionId());
        r.showLoading(getString(R.string.loading));
        r.send(networkHandler);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_image1:
                switchInputMode(modeFace);
                break;
            case R.id.et_content:
                switchInputMode(0);
                break;
            case R.id.iv_weixinfri:
                // Choosing one WeChat target first clears the other's highlight. Example: with
                // shareTarget 1, a tap here makes it 2 and highlights only this button; a second
                // tap sets it back to 0.
                weixinShareButton
                        .setBackgroundResource(R.drawable.publish_weixin_share_unclick);
                if (shareTarget == 1 || shareTarget == 0) {
                    shareTarget = 2;
                    weixinFriButton
                            .setBackgroundResource(R.drawable.publish_weixin_fri_click);

                } else if (shareTarget == 2) {
                    shareTarget = 0;
                    weixinFriButton
                            .setBackgroundResource(R.drawable.publish_weixin_fri_unclick);
                }
                break;
            case R.id.iv_weixinfris:
                weixinFriButton
                        .setBackgroundResource(R.drawable.publish_weixin_fri_unclick);
                if (shareTarget == 2 || shareTarget == 0) {
                    shareTarget = 1;
                    weixinShareButton
                            .setBackgroundResource(R.drawable.publish_weixin_share_click);
                } else if (shareTarget == 1) {
                    shareTarget = 0;
                    weixinShareButton
                            .setBackgroundResource(R.drawable.publish_weixin_share_unclick);

                }
                break;
            case R.id.ib_sina_weibo:
                // Tag "0" means Weibo is not selected. When not bound, a bind request is sent and
                // its reply opens the bind page. When bound, Weibo is selected and boundToken
                // restored. Any other tag, including null, deselects it and clears weiboToken.
                if ("0".equals((String) weiboButton.getTag()) && !weiboBound) {
                    UserSession session = UserSession.getInstance();
                    NetRequest r = RequestFactory.bindThirdParty(0,session.getSessionId());
                    r.showLoading(getString(R.string.loading));
                    r.send(networkHandler);
                } else if ("0".equals((String) weiboButton.getTag())
                        && weiboBound) {
                    weiboButton
                            .setBackgroundResource(R.drawable.publish_weibo_click);
                    weiboButton.setTag("1");
                    weiboToken = boundToken;
                } else {
                    weiboButton
                            .setBackgroundResource(R.drawable.publish_weibo_unclick);
                    weiboButton.setTag("0");
                    weiboToken = "";
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle data) {
        super.onCreate(data);
        setContentView(R.layout.publish_file);
        inputMethodManager = (InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        setTitleBar(getResources().getString(R.string.my_mes_share_title),
                R.drawable.photo_handle_top_btn,
                new BackButtonListener(this));    
        contentEdit = (EditText) findViewById(R.id.et_content);
        facesGrid1 = (GridView) findViewById(R.id.gv_pub_faces1);
        facesGrid2 = (GridView) findViewById(R.id.gv_pub_faces2);
        faceButton = (ImageView) findViewById(R.id.iv_image1);
        facePager = (ViewPager) findViewById(R.id.vp_face);
        bottomLayout = findViewById(R.id.ll_bottom);    
        weixinShareButton = findViewById(R.id.iv_weixinfris);
        weixinFriButton = findViewById(R.id.iv_weixinfri);
        weiboButton = findViewById(R.id.ib_sina_weibo);
        headImage = (ImageView) findViewById(R.id.iv_head);
        contentEdit = (EditText) findViewById(R.id.et_content);
        pagerViews = new ArrayList();
        facesAdapter1 = new FaceGridAdapter(this);
        facesAdapter2 = new EmojiGridAdapter(this);
        facesGrid1.setAdapter(facesAdapter1);
        facesGrid2.setAdapter(facesAdapter2);
        weixinShareButton.setOnClickListener(this);
        weixinFriButton.setOnClickListener(this);
        pagerViews.add(facesGrid1);
        pagerViews.add(facesGrid2);
        pagerAdapter = new FacePagerAdapter(pagerViews);
        faceButton.setOnClickListener(this);
        contentEdit.setOnClickListener(this);
        facesGrid1.setOnItemClickListener(new EventFaceItemClickListener(this));
        facesGrid2.setOnItemClickListener(new EventEmojiItemClickListener(this));
        facePager.setAdapter(pagerAdapter);
        // extras is inherited from BaseActivity; without extras the screen closes at once.
        if(extras != null) {
            imageUri = (Uri) extras.getParcelable("uri");
            type = extras.getString("type");
            eventId = extras.getInt("eventId");
            // A video with a uri hides bottomLayout and sends no share-list request. The path is
            // resolved from the uri, and when it is not null its thumbnail is center-cropped to 40
            // by 40 dp for the head image.
            if("video".equals(type) && imageUri != null) {
                try {
                    bottomLayout.setVisibility(View.GONE);
                    videoPath = com.iqiyi.sdk.android.vcop.d.a.a(EventPublishFileActivity.this, imageUri);
                    if(videoPath != null) {
                        bitmap = ImageUtils.cropCenter(ImageUtils.loadVideoThumbnail(EventPublishFileActivity.this, getContentResolver(), videoPath), (int)DensityUtil.dipToPx(40), (int)DensityUtil.dipToPx(40));
                        headImage.setImageBitmap(bitmap);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else if(imageUri != null) {
                UserSession session = UserSession.getInstance();
                NetRequest r = RequestFactory.getThirdPartyShareList(session.getSessionId());
                r.send(networkHandler);
                try {
                    bitmap = ImageUtils.loadBitmap(EventPublishFileActivity.this, imageUri.toString());
                    headImage.setImageBitmap(bitmap);
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops this screen's references to the preview bitmap, the share list and the pager views
        // after super.onDestroy.
        bitmap = null;
        thirdAccountList = null;
        pagerViews = null;
    }

   

    @Override
    public boolean onKeyDown(int keycode, KeyEvent event) {
        // Back with the face pager open only hides it, and super is skipped so the screen stays.
        if (keycode == KeyEvent.KEYCODE_BACK
                && this.facePager.getVisibility() == View.VISIBLE) {
            this.facePager.setVisibility(View.GONE);
            return false;
        }

        return super.onKeyDown(keycode, event);
    }

   
}
