/*
 * Runs a location-driven service screen. onCreate binds the views, starts the loading GIF and
 * requests user info. It shows a one-time guide overlay and sizes the wheel view to a square of
 * the screen width. The base class calls onLocationReceived and onNetworkResult: the first updates
 * the city label and GIF, the second updates the unread badge on the menu. onResume posts
 * locationTask, which onPause removes, and may start the delayed idle handler. A title touch
 * passes the current location fields to the city list.
 */
package com.jalnotia.activity.service;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.GeoPoint;
import com.jalnotia.R;
import com.jalnotia.activity.BaseLocationActivity;
import com.jalnotia.controls.MenuView;
import com.jalnotia.controls.ZhuaYinLinearLayout;
import com.jalnotia.controls.animview.GifDrawable;
import com.jalnotia.net.NetRequest;
import com.jalnotia.net.NetworkParam;
import com.jalnotia.net.api.RequestFactory;
import com.jalnotia.net.response.GetMsgCount;
import com.jalnotia.net.response.ResponseObject;
import com.jalnotia.utils.DensityUtil;
import com.jalnotia.utils.SharedPrefs;
import com.jalnotia.utils.UserInfo;
import com.jalnotia.utils.net.ServiceMap;
import com.jalnotia.view.service.ZhuanPanView;

public class ServiceMainActivity extends BaseLocationActivity  implements View.OnTouchListener {

    private ZhuaYinLinearLayout titleLayout;

    private TextView cityText;

    MenuView menuView;

    private View contentView;

    private View suggestButton;

    TextView addressText;

    private ZhuanPanView wheelView;

    private int screenWidth;

    private int contentWidth;

    /**
     * Converted once from 100 dp; cast to int truncates any fractional pixel.
     */
    private final int topMargin;

    /**
     * Zero dp, so contentWidth ends up equal to screenWidth.
     */
    private final int leftMargin;

    int cityId;

    /**
     * Location state codes seen in this class: 111 at start, 112 after onLocationReceived, 115
     * after a reverse geocode is requested on resume; forwarded to the city list as "locState".
     */
    int locState;

    private String cityName;

    String geoLat;

    String geoLong;

    String initialLat;

    String initialLong;

    long lastUpdateTime;
    
    String unreadCountText;
    
    ImageView gifView;
    Drawable gifDrawable;
    
    Handler mainHandler;
    
    private Runnable locationTask;
    
    /**
     * Delay in milliseconds before each message with what 0 reaches delayHandler.
     */
    private final int delayMs;
    
    /**
     * Compared with idleSeconds in onResume; at 30 or above no message is scheduled there.
     */
    private final int idleLimit;
    
    boolean hasUnreadMsg;

    public ServiceMainActivity() {
        super();

        topMargin = (int) DensityUtil.dipToPx(100);
        leftMargin = (int) DensityUtil.dipToPx(0);
        
        delayMs = 1000;
        idleLimit = 30;

        cityId = 2;
        locState = 111;

        cityName = "";
        geoLat = "";
        geoLong = "";
        initialLat = "";
        initialLong = "";

        lastUpdateTime = 0L;

        unreadCountText = "";
    }

    /**
     * Built with this activity; onPause drops its pending what-0 messages with removeMessages(0).
     */
    private Handler delayHandler = new IdleHandler(this);
    
    int idleSeconds = 0;
    
    @Override
    public final  void onNetworkResult(NetworkParam param) {
        ResponseObject result = param.result;
        if(result.type == ServiceMap.GETMSGCOUNT) {
            GetMsgCount data = (GetMsgCount) result.data;
            if (null != data && data.bstatus.code == 0) {
                if (data.unReadMsgCount > 0) {
                    hasUnreadMsg = true;
                    unreadCountText = String
                            .valueOf(data.unReadMsgCount);
                    menuView.setText(
                            String.valueOf(data.unReadMsgCount),true);
                } else {
                    hasUnreadMsg = false;
                    unreadCountText = "";
                    menuView.setText("",false);
                }
            }
        }
        super.onNetworkResult(param);
    }

    @Override
    public final  void onLocationReceived(String address) {
        cityName = address;
        this.addressText.setText(getString(R.string.service_main_loc_suc));
        new LocationGifTask(this).execute("loc_success.gif");
        
        geoLat = initialLat;
        geoLong = initialLong;
        locState = 112;
        this.cityText.setText(cityName);
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = null;
        switch (v.getId()) {
        // Tapping the first-run guide overlay hides it.
        case R.id.v_content:
            contentView.setVisibility(View.GONE);
            break;
        case R.id.gif_view:
            // 点击刷新
            idleSeconds = 0;
            addressText.setText(getString(R.string.service_main_loc_loading));
            new LocationGifTask(this).execute("loc_loading.gif");
            refreshLocation();
            delayHandler.sendEmptyMessageDelayed(0, delayMs);
            break;
        case R.id.ib_suggest:
            openActivity(AddSuggestActivity.class, bundle);

            break;
        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_main);

        // Coordinates passed in by the caller under "geolat"/"geolong" become the starting point
        // for reverse geocoding in onResume.
        if (extras != null) {
            initialLat = extras.getString("geolat");
            initialLong = extras.getString("geolong");
        }

        menuView = (MenuView) findViewById(R.id.v_menuview);
        contentView = findViewById(R.id.v_content);
        suggestButton = findViewById(R.id.ib_suggest);
        addressText = (TextView) findViewById(R.id.tv_address);
        wheelView = (ZhuanPanView) findViewById(R.id.zhuanpan);
        titleLayout = (ZhuaYinLinearLayout) findViewById(R.id.ll_title);
        cityText = (TextView) findViewById(R.id.tv_city);
        gifView = (ImageView) findViewById(R.id.gif_view);
        new LocationGifTask(this).execute("loc_loading.gif");
        
        mainHandler = new Handler();
        locationTask = new LocationRunnable(this);

        gifView.setOnClickListener(this);
        
        menuView.setMenuClickListener(new MenuClickListener(this));

        UserInfo.load();
        NetRequest request = RequestFactory.getUserInfo(UserInfo.getUserId());
        request.send(netCallback);

        // 第一次进入
        if (SharedPrefs.getInstance().getBoolean("serviceFirst", true)) {
            SharedPrefs.getInstance().putBoolean("serviceFirst", false);

            contentView.setVisibility(View.VISIBLE);

            // An OutOfMemoryError while decoding the guide image is swallowed; the overlay then
            // stays visible without that background.
            try {
                contentView
                        .setBackgroundResource(R.drawable.service_yindao);
            } catch (OutOfMemoryError error) {
            }
            contentView.setOnClickListener(this);
        }
        
        screenWidth = getScreenWidth();
        // With leftMargin 0 a 1080 px wide screen gives contentWidth 1080, so the wheel below
        // becomes 1080×1080 placed 100 dp from the top.
        contentWidth = screenWidth - leftMargin * 2;

        titleLayout.setImageTouchListener(this);

        suggestButton.setOnClickListener(this);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                contentWidth, contentWidth);
        params.topMargin = topMargin;
        params.leftMargin = leftMargin;
        wheelView.setLayoutParams(params);
        wheelView.setChoiceDoneListener(new ChoiceDoneListener(this));
        
        addressText.setText(getString(R.string.service_main_loc_loading));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(gifDrawable != null) {
            ((GifDrawable)gifDrawable).recycle();
        }
        mainHandler = null;
        wheelView.recycle();
    }

    @Override
    protected void onPause() {
        super.onPause();
        
        // 停止刷新
        delayHandler.removeMessages(0);
        // Setting the counter to the idleLimit value stops the next onResume from scheduling the
        // idle handler until a GIF tap resets it.
        idleSeconds = 30;
        mainHandler.removeCallbacks(locationTask);
    }

    @Override
    protected void onResume() {
        super.onResume();
        wheelView.reset();
        
        // Posted on every resume and removed again in onPause, so locationTask runs only while the
        // screen is in front.
        mainHandler.post(locationTask);
        
        // If coordinates were already stored, the success text and GIF are restored instead of the
        // loading state.
        if (!"".equals(geoLat) && !"".equals(geoLong)) {
            addressText.setText(getString(R.string.service_main_loc_suc));
            new LocationGifTask(this).execute("loc_success.gif");
        }

        if (!"".equals(initialLat) && !"".equals(initialLong)) {
            // GeoPoint takes micro-degrees: "39.9" becomes 39900000; the int cast truncates, and
            // non-numeric text makes parseDouble throw.
            GeoPoint point = new GeoPoint(
                    (int) (Double.parseDouble(initialLat) * 1E6),
                    (int) (Double.parseDouble(initialLong) * 1E6));
            searchManager.reverseGeocode(point);
            locState = 115;
        } else {
            // 第一次定位
            if(idleSeconds < idleLimit) delayHandler.sendEmptyMessageDelayed(0, delayMs);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Bundle data = null;
        switch (v.getId()) {
        case R.id.ll_title:
            // 选择城市
            data = new Bundle();
            data.putInt("locState", locState);
            data.putInt("cityId", cityId);
            data.putString("cityStr", cityName);
            data.putString("geolat", geoLat);
            data.putString("geolong", geoLong);
            openActivity(CityListActivity.class, data);
            return false;
        default:
            break;
        }
        return false;
    }
}
