package com.jalnotia.activity.share;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.GeoPoint;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.HandlerProvider;
import com.jalnotia.R;
import com.jalnotia.JalnoTiaApp;
import com.jalnotia.activity.BaseSlideLocationFragmentActivity;
import com.jalnotia.activity.group.GroupDetailActivity;
import com.jalnotia.activity.group.GroupMainFragment;
import com.jalnotia.activity.group.TieziDetailActivity;
import com.jalnotia.activity.local.LocalMainFragment;
import com.jalnotia.activity.local.LocalTuanMainActivity;
import com.jalnotia.activity.mall.MallDetailActivity;
import com.jalnotia.activity.msg.ShareMyMesActivity;
import com.jalnotia.activity.mytimelist.MyTimeGroupChoiceActivity;
import com.jalnotia.activity.mytimelist.MyTimeListActivity;
import com.jalnotia.activity.onlineqa.ExpertPersonalCenterActivity;
import com.jalnotia.activity.onlineqa.ExpertQueryMainFragment;
import com.jalnotia.activity.onlineqa.QueryDetailActivity;
import com.jalnotia.activity.photohandler.PhotoHandleColorOriginActivity;
import com.jalnotia.activity.service.StoreDetailActivity;
import com.jalnotia.activity.setting.UpdateActivity;
import com.jalnotia.activity.shop.ShopListMainActivity;
import com.jalnotia.browser.WebActivity;
import com.jalnotia.config.AppConfig;
import com.jalnotia.params.ParamAround;
import com.jalnotia.request.ParamFactory;
import com.jalnotia.response.Data;
import com.jalnotia.response.coin.CoreConfig;
import com.jalnotia.response.local.LocalCitys;
import com.jalnotia.response.main.GetMsgCount;
import com.jalnotia.response.tag.StickerPromopt;
import com.jalnotia.utils.business.ActivityLauncher;
import com.jalnotia.utils.business.ImagePickerHelper;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.view.onlineqa.QaChoiceDialog;
import com.jalnotia.view.share.NotCompleteDialog;
import com.jalnotia.yuntongxun.ChatManager;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.io.File;
import java.util.List;

public class ShareMainActivity extends BaseSlideLocationFragmentActivity {

    /**
     * The QQ and iQiyi handles of the app, kept on the main screen for the screens that sign in,
     * share and upload video (made by those screens, except qqAuth, made here).
     */
    public static com.tencent.tauth.Tencent tencent;
    public static com.tencent.tauth.c tencentInstance;
    public static com.tencent.tauth.Tencent qqAuth;
    public static com.iqiyi.sdk.android.vcop.api.f vcopClient;
    public static com.iqiyi.sdk.android.vcop.api.f vcopApi;

    /** The log-in dialog of the question choice (see ShareMainQAListener), then the screen. */
    static void toLogin(ShareMainActivity activity, Bundle extras, Class<? extends android.app.Activity> target) {
        activity.toMyLogin(extras, target, true);
    }

    public int currentTab;

    private ShareFirstPageFragment firstPageFragment;
    private LocalMainFragment localFragment;
    private ExpertQueryMainFragment expertFragment;
    private GroupMainFragment groupFragment;

    private View layout4, layout5;
    private View publishPanel;
    private View videoButton, photoButton, tieziButton, onlineButton, noticeView, publishNoticeView;
    private View noticeIcon, newStickerDot, headNoticeIcon;
    private ImageView headNoticeImage;
    TextView stickerText;
    private ImageView starPetTab, onlineQaTab, publishToggleButton, groupTab, petStarTab;
    private String areaTopic = null;
    private String pendingCity;
    TextView msgCountView;
    private View groupDotView;

    private Animation rotateAnimation;


    private void showFragment(int index) {
        final FragmentTransaction ft = getSupportFragmentManager()
                .beginTransaction();
        switch (index) {
            case 0:
                ft.replace(R.id.starsPetFrameLayout, firstPageFragment);
                break;
            case 1:
                ft.replace(R.id.starsPetFrameLayout, groupFragment);
                break;
            case 2:
                ft.replace(R.id.starsPetFrameLayout, expertFragment);
                break;
            case 3:
                ft.replace(R.id.starsPetFrameLayout, localFragment);
                break;
            default:
                break;

        }
        ft.commitAllowingStateLoss();
    }

    private void handlePushIntent(Bundle intent) {
        if (null != intent) {
            String id = intent.getString("id");
            int msgId = intent.getInt("msgId");
            String pushType = intent.getString("pushType");
            if (!TextUtils.isEmpty(pushType)) {
                if ("follow".equals(pushType)) {
                    startStringRequest(ServiceMap.PUSHMSG, ParamFactory.createMsgId(msgId), AppConfig.indicatorOffsets);
                    if (UserSession.getInstance().isLoggedIn()) {
                        qStartActivity(MyFollowActivity.class, null);
                    }

                } else if ("message".equals(pushType)) {// 私信
                    startStringRequest(ServiceMap.PUSHMSG, ParamFactory.createMsgId(msgId), AppConfig.indicatorOffsets);
                    qStartActivity(ShareMyMesActivity.class, intent);
                    intent.putString("pushType", "");
                } else if ("pushupdate".equals(pushType)) {// 更新
                    qStartActivity(UpdateActivity.class, intent);
                    intent.putString("pushType", "");
                } else if ("sixin_receiver".equals(pushType)) {
                    qStartActivity(ShareMyMesActivity.class, null);
                    intent.putString("pushType", "");
                } else if ("nativepage".equals(pushType)) {
                    startStringRequest(ServiceMap.PUSHMSG, ParamFactory.createMsgId(msgId), AppConfig.indicatorOffsets);

                    String sct = intent.getString("sct");
                    if ("userhome".equals(sct)) {// 用户主页
                        int itWoid = 0;
                        try {
                            itWoid = Integer.parseInt(intent.getString("id"));
                        } catch (Exception e) {
                        }
                        if (itWoid > 0) {
                            Bundle bdl = new Bundle();
                            bdl.putInt("itWoid", itWoid);
                            qStartActivity(PetHisListActivity.class, bdl);
                        }
                    } else if ("webview".equals(sct)) {// web地址
                        String url = intent.getString("url");
                        if (null != url)
                            qOpenWebView(url);
                    } else if ("wenwentv".equals(sct)) {// 萌宠tv
                        qStartActivity(ShareTVListActivity.class, null);
                    } else if ("adminalbums".equals(sct)) {// 萌宠集锦
                        qStartActivity(ShareMengChongActivity.class, null);
                    } else if ("wenwensquare".equals(sct)) {// 温温广场
                        qBackToActivity(ShareMainActivity.class, null);
                    } else if ("picdetail".equals(sct)) {// 宠图详情
                        int itWoid = 0;
                        try {
                            itWoid = Integer.parseInt(intent.getString("id"));
                        } catch (Exception e) {
                        }
                        if (itWoid > 0) {
                            Bundle bdl = new Bundle();
                            bdl.putInt("picId", itWoid);
                            qStartActivity(SharePetDetailActivity.class, bdl);
                        }

                    } else if ("topicdetail".equals(sct)) {// 贴子详情
                        Bundle bdl = new Bundle();
                        try {
                            bdl.putInt("topicId", Integer.parseInt(id.trim()));
                            qStartActivity(TieziDetailActivity.class, bdl);
                        } catch (Exception e) {
                        }
                    } else if ("goodsdetail".equals(sct)) {// 商品详情
                        Bundle bdl = new Bundle();
                        try {
                            bdl.putInt("mallDetailId", Integer.parseInt(id.trim()));
                            qStartActivity(MallDetailActivity.class, bdl);
                        } catch (Exception e) {
                        }
                    } else if ("giftsmall".equals(sct)) {// 集点商城
                        qStartActivity(ShopListMainActivity.class, null);
                    } else if ("discount".equals(sct)) {// 团购
                        qStartActivity(LocalTuanMainActivity.class, null);
                    }
                    intent.putString("pushType", "");
                }
            }
        }
    }

    // Shows the unread message count, capped at "99+"
    final void showMsgCount(int count) {
        msgCountView.setVisibility(View.VISIBLE);
        if (count > 99) {
            msgCountView.setText("99+");
        } else {
            msgCountView.setText("" + count);
        }
    }

    /** The unread count of the message handler (see ShareMainMessageHandler). */
    static void showMsgCount(ShareMainActivity activity, int count) {
        activity.showMsgCount(count);
    }

    /** A request of the promo handler with no parameters (see ShareMainPromoHandler). */
    static void startRequest(ShareMainActivity activity, ServiceMap service, int[] flags) {
        activity.startStringRequest(service, null, flags);
    }

    final void hideMsgCount() {
        msgCountView.setVisibility(View.GONE);
    }

    private void updateTabs() {
        switch (currentTab) {
            case 0:
                starPetTab.setImageResource(R.drawable.star_pet_click);
                onlineQaTab.setImageResource(R.drawable.online_qa_unclick);
                groupTab.setImageResource(R.drawable.group_unclick);
                petStarTab.setImageResource(R.drawable.pet_star_normal);
                showFragment(0);
                break;
            case 1:
                starPetTab.setImageResource(R.drawable.star_pet_normal);
                onlineQaTab.setImageResource(R.drawable.online_qa_unclick);
                groupTab.setImageResource(R.drawable.group_click);
                petStarTab.setImageResource(R.drawable.pet_star_normal);
                showFragment(1);
                break;
            case 2:
                starPetTab.setImageResource(R.drawable.star_pet_normal);
                onlineQaTab.setImageResource(R.drawable.online_qa_click);
                groupTab.setImageResource(R.drawable.group_unclick);
                petStarTab.setImageResource(R.drawable.pet_star_normal);
                showFragment(2);
                break;
            case 3:
                starPetTab.setImageResource(R.drawable.star_pet_normal);
                onlineQaTab.setImageResource(R.drawable.online_qa_unclick);
                groupTab.setImageResource(R.drawable.group_unclick);
                petStarTab.setImageResource(R.drawable.pet_star_click);
                showFragment(3);
                break;
            default:
                break;
        }
    }


    private long lastBackPressTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                showToast(getString(R.string.exit_notice));
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    final class ClearCacheThread extends Thread {

        public final void run() {
            deleteRecursively(new File(Environment.getExternalStorageDirectory(), AppConfig.photoTempDir));
        }
    }

    public final void deleteRecursively(File file) {
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File[] files = file.listFiles();
                if (null == files || files.length == 0) {
                    file.delete();
                    return;
                }
                for (File subFile : files) {
                    deleteRecursively(subFile);
                }
                file.delete();
            }
        }
    }

    @Override
    public final void onCityFound(String city) {
        if (null == areaTopic) {

            List<String> mTopics = MiPushClient.getAllTopic(JalnoTiaApp.getAppContext());
            String tempCity = city;
            int size = LocalCitys.getInstance().city.size();
            for (int i = 0; i < size; i++) {
                if (tempCity.contains(LocalCitys.getInstance().city.get(i).title) || LocalCitys.getInstance().city.get(i).title.contains(tempCity)) {
                    areaTopic = "area_cn_" + LocalCitys.getInstance().city.get(i).areaId;
                    break;
                }
            }
            if (!TextUtils.isEmpty(areaTopic)) {
                // drop other area topics, then subscribe the new one
                for (int i = 0; i < mTopics.size(); i++) {
                    if (mTopics.get(i).contains("area_cn") && !mTopics.get(i).equals(areaTopic)) {
                        MiPushClient.unsubscribe(JalnoTiaApp.getAppContext(), mTopics.get(i), null);
                    }
                }
                MiPushClient.subscribe(JalnoTiaApp.getAppContext(), areaTopic, null);
            }
        }
        UserSession.getInstance().setLocationCity(city);
        if ("".equals(UserSession.getInstance().getCurrentCity()))
            UserSession.getInstance().setCurrentCity(city);
        if (UserSession.getInstance().isLoggedIn()) {
            pendingCity = city;
            startStringRequest(ServiceMap.USERSETCITY,
                    ParamFactory
                            .createUserCity(UserSession.getInstance().getToken(),
                                    UserSession.getInstance().getTid(), city),
                    AppConfig.indicatorOffsets);
        }
        if (null != pendingCity) {
            LocalCitys.getInstance().city.size();
        }
    }

    @Override
    public final void onBusinessFound(String business) {
        if (null != business) {
            UserSession.getInstance().setBusiness(business);
        }
    }

    @Override
    public final void onAddressFound(String address) {
        if (null != address) {
            UserSession.getInstance().setAddress(address);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 3023 || requestCode == 3545 || requestCode == 3546 || requestCode == 3547
                || requestCode == 3548 || requestCode == 3549 || requestCode == 3550) {
            if (firstPageFragment != null)
                firstPageFragment.onActivityResult(requestCode, resultCode, data);
        } else if ((requestCode == 3024 && currentTab == 3 && localFragment != null)
                || requestCode == 3026 && currentTab == 3 && localFragment != null) {
            localFragment.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == 2001) {
            if (resultCode == RESULT_OK) {
                Bundle bdl = new Bundle();
                bdl.putParcelable("uri", ImagePickerHelper.getInstance().captureUri);
                bdl.putInt("type", 10);
                qStartActivity(PhotoHandleColorOriginActivity.class, bdl);
            }
        } else if (requestCode == 5446 || requestCode == 5445) {
            if (resultCode == RESULT_OK) {
                Uri uri = data.getData();
                ImagePickerHelper.getInstance().openVideoUpload(this, uri, PublishFileActivity.class);
            }
        } else if (requestCode == 2000) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    Uri imageUri = data.getData();
                    if (imageUri != null) {
                        ImagePickerHelper.getInstance().setPickedUri(imageUri);

                        if (ImagePickerHelper.getInstance().captureUri != null) {
                            Bundle bdl = new Bundle();
                            bdl.putParcelable("uri", ImagePickerHelper.getInstance().captureUri);
                            bdl.putInt("type", 10);
                            qStartActivity(PhotoHandleColorOriginActivity.class, bdl);
                        }
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.iv_image1:
                // 宠星街
                if (currentTab != 0) {
                    currentTab = 0;
                    updateTabs();
                }
                break;
            case R.id.ll_layout4:
                // 豆萌圈
                if (currentTab != 1) {
                    currentTab = 1;
                    updateTabs();
                    groupDotView.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_image2:
                // 在线问
                if (currentTab != 2) {
                    currentTab = 2;
                    updateTabs();
                }
                break;
            case R.id.ll_layout5:
                // 同城宠社区
                if (currentTab != 3) {
                    currentTab = 3;
                    updateTabs();
                }
                break;
            case R.id.iv_image3:
                // 发布
                if (publishPanel.getVisibility() == View.VISIBLE) {
                    publishPanel.setVisibility(View.GONE);
                    rotateAnimation = AnimationUtils.loadAnimation(
                            ShareMainActivity.this, R.anim.publish_btn_rotate1);
                } else {
                    rotateAnimation = AnimationUtils.loadAnimation(
                            ShareMainActivity.this, R.anim.publish_btn_rotate);
                    publishPanel.setVisibility(View.VISIBLE);
                }
                publishToggleButton.setAnimation(rotateAnimation);
                break;
            case R.id.tv_photo:
                ImagePickerHelper.getInstance().showImageOrVideoPickerDialog(ShareMainActivity.this, 2);
                publishPanel.setVisibility(View.GONE);
                rotateAnimation = AnimationUtils.loadAnimation(
                        ShareMainActivity.this, R.anim.publish_btn_rotate1);
                publishToggleButton.setAnimation(rotateAnimation);
                break;
            case R.id.tv_video:
                ImagePickerHelper.getInstance().showImageOrVideoPickerDialog(ShareMainActivity.this, 1);
                publishPanel.setVisibility(View.GONE);
                rotateAnimation = AnimationUtils.loadAnimation(
                        ShareMainActivity.this, R.anim.publish_btn_rotate1);
                publishToggleButton.setAnimation(rotateAnimation);
                break;
            case R.id.tv_tiezi:
                if (UserSession.getInstance().isLoggedIn()) {
                    Bundle b = new Bundle();
                    b.putBoolean("sharemain", true);
                    qStartActivity(MyTimeGroupChoiceActivity.class, b);
                    publishPanel.setVisibility(View.GONE);
                    rotateAnimation = AnimationUtils.loadAnimation(
                            ShareMainActivity.this, R.anim.publish_btn_rotate1);
                    publishToggleButton.setAnimation(rotateAnimation);
                } else
                    toMyLogin(null, ShareMainActivity.class, true);
                break;
            case R.id.tv_online:
                QaChoiceDialog qaChoiceDialog = new QaChoiceDialog(this);
                qaChoiceDialog.show();
                qaChoiceDialog.setListener(new ShareMainQAListener(this));
                publishPanel.setVisibility(View.GONE);
                rotateAnimation = AnimationUtils.loadAnimation(
                        ShareMainActivity.this, R.anim.publish_btn_rotate1);
                publishToggleButton.setAnimation(rotateAnimation);
                break;
            case R.id.rl_publish:
                publishPanel.setVisibility(View.GONE);
                rotateAnimation = AnimationUtils.loadAnimation(
                        ShareMainActivity.this, R.anim.publish_btn_rotate1);
                publishToggleButton.setAnimation(rotateAnimation);
                break;
            case R.id.rl_notice:
                if (publishNoticeView.getVisibility() == View.VISIBLE) {
                    publishNoticeView.setVisibility(View.GONE);
                    noticeIcon.setVisibility(View.GONE);
                    headNoticeImage.setVisibility(View.VISIBLE);
                    headNoticeIcon.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(UserSession.getInstance().getHeadUrl(), headNoticeImage);
                } else {
                    toggle();
                    noticeView.setVisibility(View.GONE);
                }
                break;
            default:
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null != this && Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            this.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
        setContentView(R.layout.share_main_page);
        if (qqAuth == null) {
            qqAuth = com.tencent.tauth.Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        }
        currentTab = 0;
        if (null != myBundle) {
            currentTab = myBundle.getInt("currentTab", 0);
        }
        if (null != myBundle) {
            if (myBundle.getInt("firstpage_stype") == 14) {
                currentTab = 2;
            } else {
                int firstpage_ltype = 0;
                int firstpage_stype = 0;
                String firstpage_url = null;
                firstpage_ltype = myBundle.getInt("firstpage_ltype");
                firstpage_stype = myBundle.getInt("firstpage_stype");
                firstpage_url = myBundle.getString("firstpage_url");
                if (firstpage_ltype != 0) {
                    if (firstpage_ltype == 2) {// 网页
                        Bundle bdl = new Bundle();
                        bdl.putString("url", firstpage_url);
                        ActivityLauncher.start(this, WebActivity.class, bdl);
                    } else if (firstpage_ltype == 1) {// 原生
                        Bundle bdl = new Bundle();
                        switch (firstpage_stype) {
                            case 1:
                            case 2:// 宠星
                                try {
                                    bdl.putInt("itWoid", Integer.parseInt(firstpage_url));
                                    if (UserSession.getInstance().getUserId() == Integer.parseInt(firstpage_url))
                                        ActivityLauncher.start(this, MyTimeListActivity.class, bdl);
                                    else
                                        ActivityLauncher.start(this, PetHisListActivity.class, bdl);
                                } catch (Exception e) {
                                }
                                break;
                            case 3:// 网页
                                try {
                                    bdl.putString("url", firstpage_url);
                                    ActivityLauncher.start(this, WebActivity.class, bdl);
                                } catch (Exception e) {
                                }
                                break;
                            case 4:// 豆萌圈
                                try {
                                    bdl.putInt("groupId", Integer.parseInt(firstpage_url));
                                    ActivityLauncher.start(this, GroupDetailActivity.class,
                                            bdl);
                                } catch (Exception e) {
                                }
                                break;
                            case 5:// 帖子
                                try {
                                    bdl.putInt("topicId", Integer.parseInt(firstpage_url));
                                    ActivityLauncher.start(this, TieziDetailActivity.class,
                                            bdl);
                                } catch (Exception e) {
                                }
                                break;
                            case 7:// 在线问
                                try {
                                    bdl.putInt("questid", Integer.parseInt(firstpage_url));
                                    ActivityLauncher.start(this, QueryDetailActivity.class,
                                            bdl);
                                } catch (Exception e) {
                                }
                                break;
                            case 9:// 团购
                                try {
                                    ActivityLauncher.start(this, LocalTuanMainActivity.class, bdl);
                                } catch (Exception e) {
                                }
                                break;
                            case 10:// 商品
                                try {
                                    bdl.putInt("mallDetailId", Integer.parseInt(firstpage_url));
                                    ActivityLauncher.start(this, MallDetailActivity.class, bdl);
                                } catch (Exception e) {
                                }
                                break;
                            case 11:// 找宠店
                                try {
                                    bdl.putInt("storeId", Integer.parseInt(firstpage_url));
                                    bdl.putInt("distance", 0);
                                    ActivityLauncher.start(this,
                                            StoreDetailActivity.class, bdl);
                                } catch (Exception e) {
                                }
                                break;
                            case 12:// 专家主页
                                try {
                                    bdl.putInt("expertId", Integer.parseInt(firstpage_url));
                                    ActivityLauncher.start(this,
                                            ExpertPersonalCenterActivity.class, bdl);
                                } catch (Exception e) {
                                }
                                break;
                            case 13:// 集点商城
                                try {
                                    ActivityLauncher.start(this, ShopListMainActivity.class, bdl);
                                } catch (Exception e) {
                                }
                                break;
                            case 15:// 宠图
                                try {
                                    bdl.putInt("picId", Integer.parseInt(firstpage_url));
                                    ActivityLauncher.start(this, SharePetDetailActivity.class, bdl);
                                } catch (Exception e) {
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        }

        msgCountView = (TextView) this.findViewById(R.id.v_num_common1);
        groupDotView = findViewById(R.id.v_view);

        layout4 = findViewById(R.id.ll_layout4);
        layout5 = findViewById(R.id.ll_layout5);
        publishPanel = findViewById(R.id.rl_publish);
        videoButton = findViewById(R.id.tv_video);
        photoButton = findViewById(R.id.tv_photo);
        tieziButton = findViewById(R.id.tv_tiezi);
        onlineButton = findViewById(R.id.tv_online);
        noticeView = findViewById(R.id.rl_notice);
        publishNoticeView = findViewById(R.id.iv_publish_notice);
        noticeIcon = findViewById(R.id.iv_image11);
        newStickerDot = findViewById(R.id.iv_new_sticker);
        stickerText = (TextView) findViewById(R.id.tv_sticker);
        headNoticeImage = (ImageView) findViewById(R.id.iv_head_notice);
        headNoticeIcon = findViewById(R.id.iv_head_notice1);

        starPetTab = (ImageView) findViewById(R.id.iv_image1);
        onlineQaTab = (ImageView) findViewById(R.id.iv_image2);
        publishToggleButton = (ImageView) findViewById(R.id.iv_image3);
        groupTab = (ImageView) findViewById(R.id.iv_image4);
        petStarTab = (ImageView) findViewById(R.id.iv_image5);
        delayHandler.sendEmptyMessageDelayed(4458, 3500);
        handlePushIntent(myBundle);
        if (UserSession.getInstance().isLoggedIn()
                && (!"".equals(UserSession.getInstance().getLatitude())) && (!"".equals(UserSession.getInstance().getLongitude()))) {// 地理位置不为空，走附近的人接口
            ParamAround around = new ParamAround();
            around.token = UserSession.getInstance().getToken();
            around.tId = UserSession.getInstance().getTid();
            around.latitude = UserSession.getInstance().getLatitude();
            around.longitude = UserSession.getInstance().getLongitude();
            startStringRequest(
                    ServiceMap.AROUND,
                    around,
                    AppConfig.indicatorOffsets);
        }
        if (UserSession.getInstance().isShowPublishNotice()) {
            UserSession.getInstance().setPublishNoticeShown();
            noticeView.setVisibility(View.VISIBLE);
            noticeView.setOnClickListener(this);
        }
        if (UserSession.getInstance().isLoggedIn() && (TextUtils.isEmpty(UserSession.getInstance().getNickName()) || TextUtils.isEmpty(UserSession.getInstance().getHeadUrl()) || TextUtils.isEmpty(UserSession.getInstance().getBirthday())
                || UserSession.getInstance().getGender() == -1 || TextUtils.isEmpty(UserSession.getInstance().getStreet())
                || UserSession.getInstance().getPetTypeId() <= 0 || UserSession.getInstance().getBreedId() <= 0)) {

            NotCompleteDialog notCompleteDialog = new NotCompleteDialog(ShareMainActivity.this);
            notCompleteDialog.setListener(new ShareMainSettingClickListener(ShareMainActivity.this, notCompleteDialog));
            notCompleteDialog.show();
        }
        if (!UserSession.getInstance().isLoggedIn()) {
            startStringRequest(
                    ServiceMap.USCORECONFIG,
                    null,
                    AppConfig.indicatorOffsets);
            UserSession.getInstance().initGuestData();
        } else {
            UserSession.getInstance().initUserData();
            UserSession.getInstance().refreshUserData();
        }
        if (localFragment == null) {
            localFragment = new LocalMainFragment();
        }

        if (firstPageFragment == null) {
            firstPageFragment = new ShareFirstPageFragment();
        }

        if (expertFragment == null)
            expertFragment = new ExpertQueryMainFragment();
        if (groupFragment == null)
            groupFragment = new GroupMainFragment();

        videoButton.setOnClickListener(this);
        photoButton.setOnClickListener(this);
        tieziButton.setOnClickListener(this);
        onlineButton.setOnClickListener(this);
        publishPanel.setOnClickListener(this);
        starPetTab.setOnClickListener(this);
        onlineQaTab.setOnClickListener(this);
        publishToggleButton.setOnClickListener(this);
        layout5.setOnClickListener(this);
        layout4.setOnClickListener(this);

        updateTabs();
        if ("".equals(UserSession.getInstance().getStreet()) && UserSession.getInstance().isLoggedIn() && UserSession.getInstance().isLoggedIn() && (!"".equals(UserSession.getInstance().getLatitude())) && (!"".equals(UserSession.getInstance().getLongitude())))// 街道未知
            searchManager.reverseGeocode(new GeoPoint((int) (Double.parseDouble(UserSession.getInstance().getLatitude()) * 1e6), (int) (Double.parseDouble(UserSession.getInstance().getLongitude()) * 1e6)));

        getSlidingMenu().setTouchModeAbove(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((HandlerProvider) JalnoTiaApp.getAppContext()).getHandler().removeMessages(903);
        ((HandlerProvider) JalnoTiaApp.getAppContext()).getHandler().removeMessages(902);
        deleteDatabase("webview.db");
        deleteDatabase("webviewCache.db");
        if (ChatManager.getInstance() != null) {
            ChatManager.getInstance().release();
        }
        AppConfig.isMobileLoggedIn = false;
        new ClearCacheThread().start();
    }

    private final int containerId = R.id.starsPetFrameLayout;
    private Handler delayHandler = new ShareMainPromoHandler(this);
    private Handler unreadCountHandler = new ShareMainMessageHandler(this);

    @Override
    public void onResume() {
        super.onResume();
        if (UserSession.getInstance().isLoggedIn()) {
            startStringRequest(ServiceMap.GETMSGCOUNT, ParamFactory.createUserIdBare(UserSession.getInstance().getUserId()), AppConfig.indicatorOffsets);
        } else {
            hideMsgCount();
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String pushType = bundle.getString("pushType");
                int tab = bundle.getInt("currentTab", -1);
                if (pushType != null) handlePushIntent(bundle);
                if (tab >= 0) {
                    currentTab = tab;
                    updateTabs();
                    showContent();
                }
            }
        }
    }

    @Override
    protected void onMsgResponse(ServiceMap serviceMap, Data returnObj) {
        if (ServiceMap.GETMSGCOUNT == serviceMap) {
            GetMsgCount msgCount = (GetMsgCount) returnObj;
            if (null != msgCount && msgCount.getBstatus().getCode() == 0) {
                unreadCountHandler.sendEmptyMessage(msgCount.unreadCmtMsgNum + msgCount.unreadFriMsgNum + msgCount.unreadNmlMsgNum + msgCount.unreadSysMsgNum);
                if (msgCount.grupNewsNum > 0) {
                    groupDotView.setVisibility(View.VISIBLE);
                } else {
                    groupDotView.setVisibility(View.GONE);
                }
            }
        } else if (ServiceMap.USERSETCITY == serviceMap) {
            if (null != returnObj && returnObj.getBstatus().getCode() == 0) {
                if (null != pendingCity)
                    UserSession.getInstance().setUserCity(pendingCity);
            }
        } else if (ServiceMap.STICKERPROMOPT == serviceMap) {
            StickerPromopt answer = (StickerPromopt) returnObj;
            if (null != answer && answer.getBstatus().getCode() == 0) {
                if (answer.data.promopt.isnew > 0) {
                    newStickerDot.setVisibility(View.VISIBLE);
                    stickerText.setVisibility(View.VISIBLE);
                    stickerText.setText(answer.data.promopt.info);
                    Animation animation = AnimationUtils.loadAnimation(this, R.anim.sticker_up_down_notice);
                    animation.setAnimationListener(new ShareMainAnimationListener(this));
                    stickerText.setAnimation(animation);
                }
            }
        } else if (ServiceMap.USCORECONFIG == serviceMap) {
            CoreConfig dig = (CoreConfig) returnObj;
            if (null != dig && dig.getBstatus().getCode() == 0) {
                if (null != dig)
                    if (dig.bstatus.code == 0) {
                        if (null != dig.data) {
                            UserSession.getInstance().setUscore(dig.data.uscore);
                        }
                    }
            }

        }
    }
}
