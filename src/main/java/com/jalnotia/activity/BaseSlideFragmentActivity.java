/*
 * Base activity for screens with a sliding side menu: it builds the menu, wraps each screen's
 * layout under a title bar, and connects the screen to the network layer. onCreate creates one
 * NetClient per screen, registers this activity as its result, progress, status, error and network
 * listener, and may send a start-up request. Every answer reaches onNetworkResult, which first
 * runs the log-in handling and then the screen's own handleResponse. The loading box is
 * reference-counted across requests by showProgress and hideProgress. onDestroy dismisses the box,
 * unregisters the client and clears caches.
 */
package com.jalnotia.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.hisun.phone.core.voice.CCPCall;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.umeng.analytics.MobclickAgent;
import com.jalnotia.AppCore;
import com.jalnotia.R;
import com.jalnotia.JalnoTiaApp;
import com.jalnotia.activity.setting.UpdateActivity;
import com.jalnotia.menu.MenuFragment;
import com.jalnotia.cache.DataCache;
import com.jalnotia.config.AppConfig;
import com.jalnotia.utils.common.BitmapLoader;
import com.jalnotia.view.LoadingDialog;
import com.jalnotia.controls.TitleBar;
import com.jalnotia.net.ErrorListener;
import com.jalnotia.net.NetClient;
import com.jalnotia.net.PendingRequest;
import com.jalnotia.net.NetRegistry;
import com.jalnotia.net.NetRequest;
import com.jalnotia.net.NetworkDispatcher;
import com.jalnotia.net.NetworkListener;
import com.jalnotia.net.NetworkParam;
import com.jalnotia.net.ProgressListener;
import com.jalnotia.net.ResultListener;
import com.jalnotia.net.StatusListener;
import com.jalnotia.net.request.RequestFactory;
import com.jalnotia.net.request.TaskRequestFactory;
import com.jalnotia.net.response.MobileLogin;
import com.jalnotia.net.response.PetList;
import com.jalnotia.utils.ActivityLauncher;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.utils.net.ServiceMap;
import com.jalnotia.yuntongxun.ChatListener;
import com.jalnotia.yuntongxun.ChatManager;

import java.util.UUID;

public abstract class BaseSlideFragmentActivity extends SlidingFragmentActivity
        implements Handler.Callback, View.OnClickListener, NetworkListener ,
        ProgressListener , ResultListener , StatusListener ,
        ErrorListener , ChatListener {

    /**
     * Created only in setContentView(View), so it is null before that; resetTitle and
     * setMessageCount check for null, but showTitle, showTitleWithIcon and initTitleBar need a
     * content view to be set first.
     */
    protected TitleBar titleBar;
    /**
     * The vertical wrapper holding the title bar above the screen's own view.
     */
    protected ViewGroup contentContainer;
    /**
     * While true, both setTitle overloads drop the call.
     */
    private boolean titleLocked;
    /**
     * Read inside onCreate, so it must already be true when this class's onCreate runs for the
     * start-up request to be skipped.
     */
    protected boolean skipNetInit;
    /**
     * One box shared by all requests of this screen; null whenever none is showing.
     */
    protected LoadingDialog progressDialog = null;
    /**
     * The launching intent's extras on a fresh start, or the saved state after a restore;
     * onSaveInstanceState copies it back out so it survives the next recreation.
     */
    protected Bundle savedExtras;
    /**
     * While true, dispatchTouchEvent returns false and the screen and its menu get no touches.
     */
    protected boolean touchBlocked;
    /**
     * Number of showProgress calls not yet matched by hideProgress; kept at zero or above.
     */
    protected int progressCount = 0;
    /**
     * Messages posted here go to handleMessage, which returns false unless a subclass overrides
     * it.
     */
    protected Handler handler = new Handler(this);
    protected boolean firstResume = true;
    protected boolean restored = false;
    /**
     * When true, startActivityClearing calls the dispatcher's cancelAll before launching.
     */
    public boolean shouldClearSession = true;
    public NetClient netClient;
    /** The same NetClient as netClient, under the name some screens send their requests to. */
    protected NetClient listener;
    /**
     * When false, onDestroy leaves netClient in NetRegistry.
     */
    protected boolean unregisterOnDestroy = true;
    protected boolean reservedFlag = false;

    public final void resetTitle() {
        if (titleBar != null) {
            titleBar.hideMsgBadge();
        }
    }

    public final void setMessageCount(int count) {
        if (titleBar != null) {
            titleBar.setMsgNum(count);
        }
    }

    /**
     * Because showConfirmDialog swaps the buttons, the quick-login text and LoginConfirmListener,
     * which gets returnActivity and intentExtras, end up on the negative button.
     */
    public final void promptLogin(Bundle intentExtras, Class returnActivity) {
        DialogInterface.OnClickListener cancelListener = new LoginCancelListener(this);
        DialogInterface.OnClickListener confirmListener = new LoginConfirmListener(this, returnActivity,
                intentExtras);
        showConfirmDialog(getString(R.string.login_notice), getString(R.string.cancleBtn),
                getString(R.string.login_quick), cancelListener, confirmListener);
    }

    @Override
    public void onNetworkResult(NetworkParam networkParam) {
        // The log-in handling runs first so config and session are already updated when the
        // screen's handleResponse sees the same answer.
        handleLoginResponse(networkParam);
        handleResponse(networkParam);
    }

    /** A screen's own answers: called for every answer after the log-in answer is handled. */
    public void handleResponse(NetworkParam networkParam) {
    }

    public void handleLoginResponse(NetworkParam networkParam) {
        // Every answer passes through here; types other than MOBILELOGIN are ignored.
        if (networkParam.result.type == ServiceMap.MOBILELOGIN) {
            MobileLogin response = ((MobileLogin) networkParam.result.data);
            // A missing status or any non-zero code stops all further handling, including the chat
            // and session updates.
            if (response.bstatus == null || response.bstatus.code != 0)
                return;
            // The update screen is launched, but handling goes on, so the chat and session values
            // below are still stored.
            if (response.upgProduct) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("forceUpg", response.forceUpg);
                bundle.putString("upgNote", response.upgNote);
                bundle.putString("upgAddress", response.upgAddress);
                bundle.putString("title", response.title);
                startActivityClearing(UpdateActivity.class, bundle);
            }
            AppConfig.chatKey = response.chataccount.chatkey;
            AppConfig.chatToken = response.chataccount.chattoken;
            AppConfig.voipAccount = response.chataccount.voipaccount;
            AppConfig.voipPwd = response.chataccount.voipwd;
            // Only a non-empty chat key restarts the calling library and initialises ChatManager
            // with this screen.
            if (AppConfig.chatKey != null && !"".equals(AppConfig.chatKey)) {
                CCPCall.shutdown();
                ChatManager.getInstance().init(this);
            }
            // Session values change only for a logged-in user whose answer carries a current
            // record.
            if (UserSession.getInstance().isLoggedIn()) {
                if (response.current != null) {
                    UserSession.getInstance().setCurrent(response.current);
                    UserSession.getInstance().setTotal(response.total);
                    UserSession.getInstance().refresh();
                    // A zero duration score schedules message 902 on the app handler after 300000
                    // ms, that is five minutes, and hands this screen's client to the session.
                    if (response.current.duration.score == 0) {
                        ((AppCore) JalnoTiaApp.getApp()).getHandler().sendEmptyMessageDelayed(
                                    902, 300000L);
                        UserSession.getInstance().netClient = this.netClient;
                    }

                    // A zero login score queues message 904 on a LoginResultHandler two seconds
                    // later and runs the "login" task request on this screen's client.
                    if (response.current.login.score == 0) {
                        new LoginResultHandler(this, response).sendEmptyMessageDelayed(
                                904, 2000L);
                        TaskRequestFactory.byName("login").execute(this.netClient);
                    }

                    // duration is in seconds: for 60 the app handler gets message 903 after 60 ×
                    // 1000 = 60000 ms.
                    if (response.duration > 0L) {
                        UserSession.getInstance().netClient = this.netClient;
                        ((AppCore) JalnoTiaApp.getApp()).getHandler().sendEmptyMessageDelayed(
                                903, response.duration * 1000L);
                    }
                }
            }
        }
    }

    /**
     * Cancels pending requests if {@link #shouldClearSession} is set, then launches a new Activity.
     *
     * @param activityClass The Class of the new Activity to switch to.
     * @param extras        The bundle of extras which used to launch the new Activity.
     */
    public final void startActivityClearing(Class activityClass, Bundle extras) {
        if (shouldClearSession) {
            NetworkDispatcher.getInstance().cancelAll();
        }
        ActivityLauncher.launch(this, activityClass, extras);
    }

    public final void showTitle(String title) {
        // Each call attaches a new LeftClickListener to the left view of the title bar.
        titleBar.setTitleBar(true, title);
        titleBar.setVisibility(View.VISIBLE);
        titleBar.setLeftViewClickListener(new LeftClickListener(this));

    }

    public final void showTitleWithIcon(String title, TitleRightListener listener) {
        titleBar.setTitleBar(true, title, R.drawable.dongtai, listener);
        titleBar.setVisibility(View.VISIBLE);
        titleBar.setLeftViewClickListener(new LeftClickListenerIcon(this));

    }

    // The confirm text and listener go on the negative button, the cancel ones on the positive button.
    public final void showConfirmDialog(String message, String cancelText, String confirmText,
            DialogInterface.OnClickListener cancelListener, DialogInterface.OnClickListener oklistener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setNegativeButton(confirmText, oklistener);
        builder.setPositiveButton(cancelText, cancelListener);
        Dialog dialog = builder.create();
        dialog.show();
    }

    public final void showShareLayout() {
        // Goes straight to the superclass, so no wrapper and no new title bar are built; titleBar
        // keeps pointing at the previous object.
        View sharelayout = getLayoutInflater().inflate(R.layout.share_my_mes_new, null, false);
        super.setContentView(sharelayout);
    }

    @Override
    public final void showProgress(NetworkParam netParam) {
        // A finishing screen neither shows the box nor counts the request.
        if (isFinishing()) {
            return;
        }

        // Only the first outstanding request creates the box, so its message and cancel setting
        // apply until the count returns to zero; later calls only raise the count.
        if (progressDialog == null) {
            // Uses the parent activity's window when this screen is embedded in one, otherwise its
            // own.
            Activity parent = getParent() != null ? getParent() : this;
            Window window = (parent == null ? this : parent).getWindow();
            if (window != null) {
                window.makeActive();
            }
            progressDialog = new LoadingDialog(this);
            progressDialog.show();
            if (netParam.mProgressMessage != null && netParam.mProgressMessage.length() > 0) {
                progressDialog.setMessage(netParam.mProgressMessage);
            }
            progressDialog.setCancelable(netParam.mCancelable);
            progressDialog.setOnCancelListener(new SlideProgressCancelListener(this, netParam));
        }
        // Example: two requests start, so the count is 2; the first hideProgress leaves 1 and the
        // box stays, and the second brings it to 0 and dismisses it.
        progressCount++;
    }

    /**
     * Launches a new Activity.
     *
     * @param activityClass The Class of the new Activity to switch to.
     * @param extras        The bundle of extras which used to launch the new Activity.
     */
    public final void startActivityDirect(Class activityClass, Bundle extras) {
        ActivityLauncher.launchDirect(this, activityClass, extras);
    }

    @Override
    public void onStatus(String status) {
    }

    /**
     * Get screen width in pixel.
     *
     * @return The screen width, in pixel.
     */
    public final int getScreenWidth() {
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public final void showToast(String content) {
        Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onNetworkError(int errorCode) {
        showToast(getResources().getString(R.string.network_error));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (touchBlocked) {
            return false;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    public final void hideProgress() {
        // With no box showing, the count is simply reset, so stray calls cannot push it below
        // zero.
        if (progressDialog == null) {
            progressCount = 0;
            return;
        }
        progressCount--;
        if (progressCount <= 0) {
            progressCount = 0;
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public abstract void onClick(View v);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The result is dropped; only the call to the singleton accessor matters here.
        PetList.getInstance();
        savedExtras = savedInstanceState == null ? getIntent().getExtras() : savedInstanceState;
        if (savedInstanceState != null) {
            restored = true;
        }
        getWindow().setFormat(PixelFormat.RGBA_8888);
        // The class name plus a random UUID gives each instance its own owner name, even for two
        // copies of the same screen.
        netClient = new NetClient(getClass().getName() + "_" + UUID.randomUUID().toString());
        listener = netClient;
        netClient.addResultListener(this);
        netClient.addProgressListener(this);
        netClient.addStatusListener(this);
        netClient.addErrorListener(this);
        netClient.addNetworkListener(this);
        NetRegistry.register(netClient);

        // Skipped when skipNetInit is set or launchMode is 1; otherwise the request is built from
        // the session total for a logged-in user, else from 0.
        if (!skipNetInit && JalnoTiaApp.launchMode != 1) {
            NetRequest request = null;
            if (UserSession.getInstance().isLoggedIn()) {
                request = RequestFactory.create(UserSession.getInstance().getTotal());
            } else {
                request = RequestFactory.create(0);
            }
            request.execute(netClient);
        }

        // 左滑布局
        setBehindContentView(R.layout.menu_frame);
        MenuFragment menuFragment = null;
        // On a fresh start a new menu fragment is added; after a restore the fragment manager has
        // already recreated it, so it is looked up instead of added a second time.
        if (savedInstanceState == null) {
            FragmentTransaction m = getSupportFragmentManager().beginTransaction();
            menuFragment = new MenuFragment();
            m.replace(R.id.menu_frame, menuFragment);
            m.commitAllowingStateLoss();
        } else {
            menuFragment = (MenuFragment) this.getSupportFragmentManager().findFragmentById(R.id.menu_frame);
        }

        SlidingMenu sm = getSlidingMenu();
        sm.setOnOpenListener(new OpenMenuListener(this, menuFragment));
        sm.setShadowWidthRes(R.dimen.shadow_width);
        sm.setShadowDrawable(R.drawable.shadow);
        sm.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        // Full-screen touch mode lets a swipe anywhere on the content open the menu.
        sm.setFadeDegree(0.35f);
        sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
    }

    @Override
    protected void onDestroy() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = null;
        progressCount = 0;
        if (unregisterOnDestroy) {
            NetRegistry.unregister(netClient);
        }
        // Runs only when the screen is destroyed without finishing: the dispatcher queue, the data
        // cache and the database are cleared or closed, and any error from closing is ignored.
        if (!isFinishing()) {
            NetworkDispatcher.getInstance().clear();
            DataCache.clear();
            try {
                JalnoTiaApp.getDatabase().close();
            } catch (Exception e) {
                // ignore
            }
        }
        // The bitmap loader is cleared on every destroy, finishing or not.
        BitmapLoader.getInstance().clear();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        // Extras whose intent_to is 1001 make this screen finish; all intents still go on to the
        // superclass.
        if (bundle != null && 1001 == bundle.getInt("intent_to")) {
            finish();
        }
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Reloads the session written by UserSession.save in onSaveInstanceState.
        UserSession.getInstance().refresh();
    }

    @Override
    protected void onResume() {
        MobclickAgent.onResume(this);
        if (firstResume) {
            firstResume = false;
        }
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (savedExtras != null) {
            // Putting the extras into the saved state lets onCreate read them from
            // savedInstanceState after recreation.
            outState.putAll(savedExtras);
        }
        UserSession.getInstance().save();
        super.onSaveInstanceState(outState);
    }

    @Override
    public void setContentView(int resource) {
        // Inflates without a parent and passes the view to the overload below, so resource layouts
        // get the title bar too.
        View v = getLayoutInflater().inflate(resource, null);
        setContentView(v);
    }

    @Override
    public void setContentView(View view) {
        // The window feature has to be requested before any content is set, or the framework
        // rejects it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout bg = new LinearLayout(this);
        bg.setOrientation(LinearLayout.VERTICAL);
        LinearLayout wrapper = new LinearLayout(this);
        wrapper.setOrientation(LinearLayout.VERTICAL);
        this.contentContainer = wrapper;

        // Each call builds a new TitleBar and replaces the reference; the bar stays hidden until
        // showTitle, showTitleWithIcon or initTitleBar shows it.
        titleBar = new TitleBar(this);
        wrapper.addView(titleBar, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        wrapper.addView(view, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        bg.addView(wrapper, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        super.setContentView(bg);
        titleBar.setVisibility(View.GONE);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // Passes straight through, without the wrapper or a title bar.
        super.setContentView(view, params);
    }

    @Override
    public void setTitle(int resid) {
        if (!titleLocked) {
            super.setTitle(resid);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        if (!titleLocked) {
            super.setTitle(title);
        }
    }

    /** Shows the title with an icon on the right that calls the listener. */
    public final void initTitleBar(String title, int iconRes, TitleRightListener rightListener) {
        titleBar.setTitleBar(title, iconRes, rightListener);
        titleBar.setVisibility(View.VISIBLE);
    }

    /** An image or a piece of data the screen shows has arrived (its url or id). */
    public void onDataChanged(String url) {
    }

    // NetworkListener: the screen's NetClient keeps the pending requests and hands answers,
    // failures and the loading box to this screen as its ResultListener, ErrorListener and
    // ProgressListener; a loaded image is told to onDataChanged.

    @Override
    public String getOwnerName() {
        // The network calls below are delegated to this screen's NetClient.
        return netClient.getOwnerName();
    }

    @Override
    public PendingRequest getPendingRequest(String id) {
        return netClient.getPendingRequest(id);
    }

    @Override
    public void releasePendingRequest(PendingRequest request) {
        netClient.releasePendingRequest(request);
    }

    @Override
    public void onComplete(NetworkParam param) {
    }

    @Override
    public void onError(int errorCode) {
    }

    @Override
    public void showProgressDialog(NetworkParam param) {
    }

    @Override
    public void closeProgressDialog() {
    }

    @Override
    public void onScrollReady() {
    }

    @Override
    public void onTimeReady() {
    }

    @Override
    public void onOver() {
    }

    @Override
    public void onImageComplete(String url) {
        // A finished image load is reported through onDataChanged with its url.
        onDataChanged(url);
    }

    @Override
    public void onImageUploadComplete() {
    }
}
