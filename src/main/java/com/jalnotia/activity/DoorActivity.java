/*
 * Splash screen shown at start-up: it fills an image view with the launcher background scaled to
 * the screen height and starts a RefreshListener given this activity. Every resume queues the
 * navigate message on navigateHandler one second later, and the back key is held from the
 * superclass. onDestroy recycles the bitmap, removes the queued messages and detaches the layout.
 * The static initDeviceInfo writes device id, screen size, app version and network type into
 * AppConfig.
 */
package com.jalnotia.activity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.jalnotia.R;
import com.jalnotia.config.AppConfig;
import com.jalnotia.utils.common.BitmapLoader;
import com.jalnotia.controls.DoorView;
import com.jalnotia.utils.ActivityLauncher;
import com.jalnotia.utils.DeviceIdHelper;

public class DoorActivity extends Activity {
    DoorView doorView;

    private Bitmap background;
    int counter = 0;
    ImageView noticeImage;
    private final int mode = 1;

    final int getScreenHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    // Stores the device id, screen size, app version and network type in the app config.
    static void initDeviceInfo(DoorActivity activity) {
        AppConfig.deviceId = new DeviceIdHelper(activity).getDeviceId();
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        String width = String.valueOf(metrics.widthPixels);
        // Stored as width*height in pixels, for example 720*1280.
        AppConfig.screenSize = width + "*" + activity.getScreenHeight();
        PackageManager packageManager = activity.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(activity.getPackageName(), 0);
            // A null version name is stored as ""; if the package lookup fails, the previous value
            // stays.
            AppConfig.versionName = packageInfo.versionName != null ? packageInfo.versionName : "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) activity
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // With no active network, networkType keeps its previous value.
        if (activeNetworkInfo != null) {
            AppConfig.networkType = activeNetworkInfo.getTypeName();
        }
    }

    private final int stepDelay = 50;
    private final int timeoutMs = 1000;
    /**
     * The same code is used to queue the message in onResume and to remove it in onDestroy.
     */
    private final int navigateWhat = 1001;
    private final int splashDelay = 500;
    private final int retryDelay = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.door_activity);
        doorView = (DoorView) findViewById(R.id.doorview1);
        noticeImage = (ImageView) findViewById(R.id.iv_notice);
        // Kept in a field so onDestroy can recycle it.
        background = BitmapLoader.getInstance().load(R.drawable.launcher_bg, getScreenHeight(), this);
        noticeImage.setImageBitmap(background);

        RefreshListener r = new RefreshListener(this);
        r.start();
    }

    public final void openActivity(Class activityClass, Bundle extras) {
        ActivityLauncher.launch(this, activityClass, extras);
    }

    @Override
    protected void onDestroy() {
        if (background != null && !background.isRecycled()) {
            // Skipped when the bitmap is missing or already recycled.
            background.recycle();
        }
        // Pending navigate and timer messages are removed so they cannot run against a destroyed
        // screen.
        navigateHandler.removeMessages(navigateWhat);
        timerHandler.removeMessages(1);
        // Swapping in another layout takes the image view that still holds the recycled bitmap out
        // of the window.
        super.setContentView(R.layout.view_null);
        super.onDestroy();
    }

    Handler timerHandler = new TimerHandler(this);

    private Handler navigateHandler = new NavigateHandler(this);

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is not passed on to the superclass, so it does not close the splash
            // screen.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume queues one navigate message, delayed by retryDelay, 1000 ms.
        navigateHandler.sendEmptyMessageDelayed(navigateWhat, retryDelay);

    }
}
