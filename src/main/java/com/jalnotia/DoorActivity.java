/*
 * Splash screen that shows the default launch image or a randomly chosen downloaded ad, hides it,
 * and runs a door-flip animation before opening ShareMainActivity. Timing runs through handlers
 * that share this activity's fields: message 1001 to noticeHandler hides noticeView and sends 1000
 * after 500 ms; 1000 starts animationHandler, which steps counter every 50 ms; canJump decides
 * whether the animation's end opens the main screen. onCreate may also broadcast a home-screen
 * shortcut request and starts DeviceInfoThread. With the default image the main screen opens about
 * 2 s after onCreate; with an ad, about 5 s.
 */
package com.jalnotia;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.jalnotia.image.ImageCacheWorker;
import com.jalnotia.response.main.Adv;
import com.jalnotia.utils.business.ActivityLauncher;
import com.jalnotia.utils.common.BitmapCache;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.view.DoorView;

import java.io.File;
import java.util.List;
import java.util.Random;
import java.util.Timer;

public class DoorActivity extends Activity {
    DoorView doorView;
    ImageView noticeView;

    private Bitmap defaultBitmap, adBitmap;

    @Override
    protected void onPause() {
        com.umeng.analytics.MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        com.umeng.analytics.MobclickAgent.onResume(this);
        super.onResume();
    }

    /**
     * These constants mirror the numbers the handlers use directly (1000 animate, 1001 hide, 50 ms
     * frames), so a change must be made in both places.
     */
    private final int initialStep = 1;

    /**
     * Door frame counter, advanced only by AnimationHandler; 10 or more ends the animation.
     */
    int counter = 0;

    /**
     * 翻牌动画控制
     */
    private final int frameDelay = 50;
    Handler animationHandler = new AnimationHandler(this);

    private final int hideDelay = 1000;
    private final int hideMessageWhat = 1001;
    private final int fadeDuration = 500;
    Handler noticeHandler = new NoticeHandler(this);

    private final int animateMessageWhat = 1000;

    /**
     * Cleared by AdClickListener when an ad is opened, so the animation's end does not open the
     * main screen too.
     */
    boolean canJump = true;

    /**
     * 显示默认画面开屏
     */
    private void showDefaultImage() {
        // Fallback used when the stored ad files do not fit the saved names or an ad fails to
        // decode: shows the default image, starts ImageCacheWorker and queues the hide after 1 s.
        noticeView.setImageBitmap(defaultBitmap);
        new ImageCacheWorker().start();
        noticeHandler.sendEmptyMessageDelayed(hideMessageWhat, 1000);
    }

    /**
     * 获取屏幕尺寸
     *
     * @return 屏幕高度的像素尺寸Pixel数
     */
    final int getScreenHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.door_activity);
        doorView = (DoorView) findViewById(R.id.doorview1);
        noticeView = (ImageView) findViewById(R.id.iv_notice);

        defaultBitmap = BitmapCache.getInstance().getScaledBitmap(R.drawable.launcher_bg,
                getScreenHeight(), this);
        /*
         * 初始化noticeView的图片
         */

        if (TextUtils.isEmpty(UserSession.getInstance().getAdImageNames())) {// 默认无广告图
            noticeView.setImageBitmap(defaultBitmap);
            noticeHandler.sendEmptyMessageDelayed(hideMessageWhat, 1000);
        } else {// 有广告图
            String scrStr = UserSession.getInstance().getAdImageNames();
            String[] nameStrs = scrStr.split(",");
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                    && nameStrs != null) {// 内存卡可用
                File file = new File(JalnoTiaApp.adImageDir);
                File[] files = file.listFiles();
                boolean showDefault = true;
                // Ads are shown only when the ad folder holds exactly as many files as there are
                // saved names; otherwise the default image is shown.
                if (files != null && nameStrs != null && nameStrs.length == files.length) {
                    /*
                     * 获取所有文件名称
                     * 最新加载的图片中，是否有本地不存在的图片 如果有 就显示默认图片并加载图片 并不验证是否成功
                     * 还要保证所有图片要在
                     */
                    for (File fi : files) {// 判断本地图片是否都在广告列表中
                        // Contains is a substring test, so a file name that is part of a longer
                        // saved name also passes.
                        if (!UserSession.getInstance()
                                .getAdImageNames()
                                .contains(
                                        fi.getAbsolutePath()
                                                .trim()
                                                .substring(
                                                        fi.getAbsolutePath().trim().lastIndexOf("/") + 1))) {
                            showDefaultImage();
                            showDefault = false;
                            break;
                        }
                    }
                    if (showDefault) {// 显示广告
                        Random rm = new Random();
                        // mun indexes files, not nameStrs; both have the same length here, so it
                        // is in range.
                        final int mun = rm.nextInt(nameStrs.length);
                        String urlStr = files[mun].getAbsolutePath().trim();
                        getScreenHeight();
                        adBitmap = ImageCacheWorker.loadBitmap(urlStr, this);
                        if (adBitmap != null) {
                            noticeView.setImageBitmap(adBitmap);
                            // The click listener is attached only when the saved ad list JSON is
                            // non-empty; otherwise the ad cannot be tapped.
                            if (!TextUtils.isEmpty(UserSession.getInstance().getAdListJson())) {
                                List<Adv> ads = JSON.parseArray(UserSession.getInstance().getAdListJson(), Adv.class);
                                noticeView.setOnClickListener(new AdClickListener(this, ads, files,
                                        mun));
                            }
                        } else {
                            // With this file deleted, the folder has one file fewer than the saved
                            // names, so the next launch shows the default image.
                            files[mun].delete();// 解析失败，删除广告示图
                            showDefaultImage();
                        }

                        // HideTask queues the hide 3 s plus 1 s later, giving the ad about 4 s on
                        // screen.
                        new Timer().schedule(new HideTask(this), 3000);
                    }
                } else {
                    showDefaultImage();
                }
            } else {// 卡不存在 显示默认图片
                noticeView.setImageBitmap(defaultBitmap);
                noticeHandler.sendEmptyMessageDelayed(hideMessageWhat, 1000);
            }
        }

        // The session is marked before the broadcast is built, so a NameNotFoundException below
        // still leaves it marked.
        if (UserSession.getInstance().isShortcutNeeded()) {
            UserSession.getInstance().setShortcutCreated();
            String title = getString(R.string.app_name);
            Drawable drawable = getResources().getDrawable(R.drawable.ic_launcher);

            Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
            BitmapDrawable bd = (BitmapDrawable) drawable;
            PackageManager pm = getPackageManager();
            String pname = "com.jalnotia";
            try {
                ApplicationInfo ai = pm.getApplicationInfo(pname,
                        PackageManager.GET_META_DATA | PackageManager.GET_ACTIVITIES);
                if (title == null)
                    title = pm.getApplicationLabel(ai).toString();
                if (bd == null)
                    bd = (BitmapDrawable) pm.getApplicationIcon(ai);
                shortcut.putExtra("android.intent.extra.shortcut.NAME", title);
                shortcut.putExtra("android.intent.extra.shortcut.ICON",
                        bd.getBitmap());

                // duplicate false asks the launcher not to add a second icon for the same intent.
                shortcut.putExtra("duplicate", false);

                ComponentName comp = new ComponentName(pname,
                        "com.jalnotia.DoorActivity");
                Intent mainIntent = new Intent(Intent.ACTION_MAIN);
                mainIntent.setComponent(comp);
                shortcut.putExtra(
                        "android.intent.extra.shortcut.INTENT",
                        new Intent(Intent.ACTION_MAIN).setComponent(comp));
                sendBroadcast(shortcut);
            } catch (PackageManager.NameNotFoundException e) {
                // Presumably there is no package by that name
                e.printStackTrace();
            }
        }

        (new DeviceInfoThread(this)).start();

    }

    @Override
    protected void onDestroy() {
        // Recycled bitmaps must not be drawn afterwards; the view_null layout then replaces the
        // views that showed them.
        if (defaultBitmap != null && !defaultBitmap.isRecycled()) {
            defaultBitmap.recycle();
        }

        if (adBitmap != null && !adBitmap.isRecycled()) {
            adBitmap.recycle();
        }

        // Dropping queued animate and frame messages stops the handlers from driving the door
        // after destroy.
        noticeHandler.removeMessages(animateMessageWhat);

        animationHandler.removeMessages(1);

        setContentView(R.layout.view_null);

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back does not reach the default Activity handling, so it cannot close the splash.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public final void openPage(final Class<?> cls, final Bundle bundle) {
        ActivityLauncher.startActivity(this, cls, bundle);
    }
}
