/*
 * Runs the local home screen: it shows the current city, two banners and a grid of service
 * entries, and opens the matching screen for each tap. City state lives in cityId, cityName and
 * isChangeCity; showProgressBar seeds it from UserSession, results of the city picker (request
 * 3024) and LingYangMainActivity (request 3026) overwrite it, and the entries that pass a city
 * read it when building their Bundle. While isChangeCity is false those entries also pass the
 * session's geolat and geolong. The locate button only shows a loading view and has
 * LocalMainHandler rerun showProgressBar ten seconds later.
 */
package com.jalnotia.activity.local;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.activity.BaseFragment;
import com.jalnotia.activity.dogsign.QRCodeScanActivity;
import com.jalnotia.activity.lingyang.LingYangMainActivity;
import com.jalnotia.activity.mall.MallMainActivity;
import com.jalnotia.activity.service.ServiceListActivity;
import com.jalnotia.activity.service.ServiceMainSlideActivity;
import com.jalnotia.activity.share.PetPeiDuiActivity;
import com.jalnotia.activity.share.ShareAroundActivity;
import com.jalnotia.activity.share.ShareMainActivity;
import com.jalnotia.response.Data;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;

/**
 * 类描述：同城精选页面
 * 
 */
public class LocalMainFragment extends BaseFragment {
	private ImageView	 headImage;	        // 头像图片
	private View	     scanButton;	    // 扫码按钮
	
	private View	     lingyangButton;    // 领养
	private View	     peiduiButton;	    // 配对
	private View	     shenbianButton;	// 身边
	private View	     shangdianButton;	// 商店
	private View	     meirongButton;	    // 美容
	private View	     jiyangButton;	    // 寄养
	private View	     yiyuanButton;	    // 医院
	private View	     xunlianButton;	    // 训练
	private View	     yuleButton;	    // 娱乐
	private View	     tuoyunButton;	    // 托运
	private View	     sheyingButton;	    // 摄影
	private View	     gengduoButton;	    // 更多
	private View	     entranceButton;	// 店铺入口
	
	private TextView cityText;	            // 当前城市
	private View	 locateButton;	        // 定位按钮
	private View	 locLoadingView;	    // 定位中
	
	private View	 leftButton;	        // 左侧按钮
	private ImageView	bannerLeft;	        // 商城banner图
	private ImageView	bannerRight;	    // 团购banner图
	
	/**
	 * These start values feed the service buttons until the session's city or a 3024 or 3026 result
	 * replaces them.
	 */
	private int	cityId	= 2;
	private String	cityName	= "";
	/**
	 * Set from isChageCity in a 3024 or 3026 result; while true, the service bundles leave out the
	 * session coordinates.
	 */
	private boolean isChangeCity = false;
	
	/**
	 * Created with the fragment so its delayed message can call back; LocalMainHandler checks
	 * isAdded before touching views.
	 */
	private LocalMainHandler locHandler = new LocalMainHandler(this);
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both request codes copy isChageCity, cityName and cityId into the fields and relabel the
		// city; only 3024 may also write UserSession.
		switch (requestCode) {
			case 3024:
				// With null data or no extras the current city stays as it is.
				if (data != null) {
					Bundle bundle = data.getExtras();
					if (bundle != null) {
						isChangeCity = bundle.getBoolean("isChageCity");
						cityName = bundle.getString("cityName");
						// getInt yields 0 when the key is absent, so a result without cityId sets
						// cityId to 0.
						cityId = bundle.getInt("cityId");
						cityText.setText(cityName);
						String geoLat = bundle.getString("geolat");
						String geoLong = bundle.getString("geolong");
						// Only a picked row past the first carries coordinates. Choosing the
						// located row changes the label and cityId but leaves the session
						// coordinates, city name and id as they were.
						if (null != geoLat && null != geoLong) {
							UserSession.getInstance().setGeoLat(geoLat);
							UserSession.getInstance().setGeoLong(geoLong);
							UserSession.getInstance().setCityName(cityName);
							UserSession.getInstance().setCityId(cityId);
						}
					}
				}
				break;
			// This result updates only the fields and label, never UserSession.
			case 3026:
				if (data != null) {
					Bundle bundle = data.getExtras();
					if (bundle != null) {
						isChangeCity = bundle.getBoolean("isChageCity");
						cityName = bundle.getString("cityName");
						cityId = bundle.getInt("cityId");
						cityText.setText(cityName);
					}
				}
				break;
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Views are looked up before showProgressBar runs, since it writes cityText and both
		// locate views.
		fragmentView = inflateView(R.layout.local_main);
		entranceButton = fragmentView.findViewById(R.id.tv_entrance);
		bannerLeft = (ImageView) fragmentView.findViewById(R.id.iv_image1);
		bannerRight = (ImageView) fragmentView.findViewById(R.id.iv_image2);
		cityText = (TextView) fragmentView.findViewById(R.id.tv_title1);
		locLoadingView = fragmentView.findViewById(R.id.tv_loc_loading);
		
		locateButton = fragmentView.findViewById(R.id.tv_loc);
		lingyangButton = fragmentView.findViewById(R.id.ll_lingyang);
		peiduiButton = fragmentView.findViewById(R.id.tv_peidui);
		shenbianButton = fragmentView.findViewById(R.id.tv_shenbian);
		shangdianButton = fragmentView.findViewById(R.id.tv_shangdian);
		
		meirongButton = fragmentView.findViewById(R.id.tv_meirong);
		jiyangButton = fragmentView.findViewById(R.id.tv_jiyang);
		yiyuanButton = fragmentView.findViewById(R.id.tv_yiyuan);
		xunlianButton = fragmentView.findViewById(R.id.tv_xunlian);
		yuleButton = fragmentView.findViewById(R.id.tv_yule);
		tuoyunButton = fragmentView.findViewById(R.id.tv_tuoyun);
		
		sheyingButton = fragmentView.findViewById(R.id.tv_sheying);
		gengduoButton = fragmentView.findViewById(R.id.tv_gengduo);
		leftButton = fragmentView.findViewById(R.id.rl_left1);
		scanButton = fragmentView.findViewById(R.id.ll_right2);
		headImage = (ImageView) fragmentView.findViewById(R.id.iv_head4);
		
		// Each banner takes half the screen width with height in a 250:320 ratio; e.g. 720 px wide
		// gives 360 by 281 px.
		int width = getScreenWidthPixels();
		LinearLayout.LayoutParams bannerLeftLayoutParams = new LinearLayout.LayoutParams(width / 2,
		        (int) (250 * (width / 2) * 1.0f / 320));
		bannerLeft.setLayoutParams(bannerLeftLayoutParams);
		LinearLayout.LayoutParams bannerRightLayoutParams = new LinearLayout.LayoutParams(width / 2,
		        (int) (250 * (width / 2) * 1.0f / 320));
		bannerRight.setLayoutParams(bannerRightLayoutParams);
		// Both banner images load from fixed addresses through the shared ImageLoader into the
		// views just sized.
		ImageLoader.getInstance().displayImage("http://wenwenwoicon.b0.upaiyun.com/website/more_model_banner_left.png", bannerLeft);
		ImageLoader.getInstance().displayImage("http://wenwenwoicon.b0.upaiyun.com/website/more_model_banner_right.png", bannerRight);
		
		bannerLeft.setOnClickListener(this);
		bannerRight.setOnClickListener(this);
		
		// Seeds the city fields and label from UserSession, overriding the start values when a
		// session city exists.
		showProgressBar();
		
		entranceButton.setOnClickListener(this);
		lingyangButton.setOnClickListener(this);
		peiduiButton.setOnClickListener(this);
		shenbianButton.setOnClickListener(this);
		shangdianButton.setOnClickListener(this);
		meirongButton.setOnClickListener(this);
		jiyangButton.setOnClickListener(this);
		yiyuanButton.setOnClickListener(this);
		xunlianButton.setOnClickListener(this);
		yuleButton.setOnClickListener(this);
		tuoyunButton.setOnClickListener(this);
		sheyingButton.setOnClickListener(this);
		gengduoButton.setOnClickListener(this);
		
		cityText.setOnClickListener(this);
		leftButton.setOnClickListener(this);
		scanButton.setOnClickListener(this);
		return fragmentView;
	}
	
	/**
	 * Package-private so LocalMainHandler can call it; a non-empty session city sets cityName,
	 * cityId and the label and hides both locate views, while an empty one shows the local_beijing
	 * text and the locate button.
	 */
	final void showProgressBar() {
		// 从userSession读取并显示当前城市
		if (!"".equals(UserSession.getInstance().getCityName())) {
			cityName = UserSession.getInstance().getCityName();
			cityId = UserSession.getInstance().getCityId();
			cityText.setText(cityName);
			locateButton.setVisibility(View.GONE);
			locLoadingView.setVisibility(View.GONE);
		} else {
			// Only the name falls back here; cityId keeps its previous value, 2 at first.
			cityName = getString(R.string.local_beijing);
			cityText.setText(cityName);
			locateButton.setVisibility(View.VISIBLE);
			locLoadingView.setVisibility(View.GONE);
			// The locate listener is attached only here, so with a session city the hidden button
			// never gets one.
			locateButton.setOnClickListener(this);
		}
	}
	
	@Override
	public void onClick(View v) {
		// Each case reads the city fields at tap time, so a result handled in onActivityResult
		// affects every later tap.
		switch (v.getId()) {
			case R.id.tv_entrance:// 入口
				// Opens the store-entry page in whatever app handles ACTION_VIEW for that address.
				Intent intent = new Intent();
				intent.setAction("android.intent.action.VIEW");
				Uri content_url = Uri.parse("http://smellme.cn/wap/store/add.html");
				intent.setData(content_url);
				startActivity(intent);
				break;
			case R.id.rl_left1:
				((ShareMainActivity) getActivity()).toggle();
				break;
			case R.id.iv_image1:// 商城
				qStartActivity(MallMainActivity.class, null);
				break;
			case R.id.iv_image2:// 团购
				qStartActivity(LocalTuanMainActivity.class, null);
				break;
			case R.id.ll_right2:// 二维码扫描
				qStartActivity(QRCodeScanActivity.class, null);
				break;
			case R.id.tv_title1:// 当前城市 进入到城市选择页面
				Bundle argHk = new Bundle();
				// The picker gets the session city, not the label, so its first row shows what
				// UserSession holds or a placeholder when that is empty.
				argHk.putString("cityName", UserSession.getInstance().getCityName());
				qStartActivityForResult(CityLocChoiceActivity.class, argHk, 3024);
				break;
			case R.id.tv_loc:// 定位
				// Locating here only swaps in the loading view; the 1034 message ten seconds later
				// reruns showProgressBar, which brings the locate button back if the session still
				// has no city.
				locateButton.setVisibility(View.GONE);
				locLoadingView.setVisibility(View.VISIBLE);
				// 10秒后检查是否已经成功获取到城市名称
				locHandler.sendEmptyMessageDelayed(1034, 10000);
				break;
			case R.id.ll_lingyang:// 领养
				// This entry also passes cityName and waits for request 3026, whose result can
				// change the city used by later taps.
				Bundle lingyangBundle = new Bundle();
				lingyangBundle.putInt("cityId", cityId);
				lingyangBundle.putString("cityName", cityName);
				lingyangBundle.putBoolean("isChageCity", isChangeCity);
				// Without a manual city change the session's geolat and geolong go along; after
				// one, the receiver gets only the city.
				if (!isChangeCity) {
					lingyangBundle.putString("geolat", UserSession.getInstance().getGeoLat());
					lingyangBundle.putString("geolong", UserSession.getInstance().getGeoLong());
				}
				qStartActivityForResult(LingYangMainActivity.class, lingyangBundle, 3026);
				break;
			case R.id.tv_peidui:// 配对
				// Pairing and nearby open with no arguments, so the city chosen here does not
				// reach them.
				qStartActivity(PetPeiDuiActivity.class, null);
				break;
			case R.id.tv_shenbian:// 身边
				qStartActivity(ShareAroundActivity.class, null);
				break;
			case R.id.tv_shangdian:// 商店
				// The entries from store through photography share one pattern: cityId, a tag
				// string naming the service type, and coordinates under the isChangeCity rule, all
				// sent to ServiceListActivity.
				Bundle shangdianBundle = new Bundle();
				shangdianBundle.putInt("cityId", cityId);
				shangdianBundle.putString("tag", this.getString(R.string.service_type_baihuo));
				if (!isChangeCity) {
					shangdianBundle.putString("geolat", UserSession.getInstance().getGeoLat());
					shangdianBundle.putString("geolong", UserSession.getInstance().getGeoLong());
				}
				qStartActivity(ServiceListActivity.class, shangdianBundle);
				break;
			case R.id.tv_meirong:// 美容
				Bundle meirongBundle = new Bundle();
				meirongBundle.putInt("cityId", cityId);
				meirongBundle.putString("tag", this.getString(R.string.service_type_meirong));
				if (!isChangeCity) {
					meirongBundle.putString("geolat", UserSession.getInstance().getGeoLat());
					meirongBundle.putString("geolong", UserSession.getInstance().getGeoLong());
				}
				qStartActivity(ServiceListActivity.class, meirongBundle);
				break;
			case R.id.tv_jiyang:// 寄养
				Bundle jiyangBundle = new Bundle();
				jiyangBundle.putInt("cityId", cityId);
				jiyangBundle.putString("tag", this.getString(R.string.service_type_jiyang));
				if (!isChangeCity) {
					jiyangBundle.putString("geolat", UserSession.getInstance().getGeoLat());
					jiyangBundle.putString("geolong", UserSession.getInstance().getGeoLong());
				}
				qStartActivity(ServiceListActivity.class, jiyangBundle);
				break;
			case R.id.tv_yiyuan:// 医院
				Bundle yiyuanBundle = new Bundle();
				yiyuanBundle.putInt("cityId", cityId);
				yiyuanBundle.putString("tag", this.getString(R.string.service_type_yiyuan));
				if (!isChangeCity) {
					yiyuanBundle.putString("geolat", UserSession.getInstance().getGeoLat());
					yiyuanBundle.putString("geolong", UserSession.getInstance().getGeoLong());
				}
				qStartActivity(ServiceListActivity.class, yiyuanBundle);
				break;
			case R.id.tv_xunlian:// 训练
				Bundle xunlianBundle = new Bundle();
				xunlianBundle.putInt("cityId", cityId);
				xunlianBundle.putString("tag", this.getString(R.string.service_type_xunlian));
				if (!isChangeCity) {
					xunlianBundle.putString("geolat", UserSession.getInstance().getGeoLat());
					xunlianBundle.putString("geolong", UserSession.getInstance().getGeoLong());
				}
				qStartActivity(ServiceListActivity.class, xunlianBundle);
				break;
			case R.id.tv_yule:// 娱乐
				Bundle yuleBundle = new Bundle();
				yuleBundle.putInt("cityId", cityId);
				yuleBundle.putString("tag", this.getString(R.string.service_type_yule));
				if (!isChangeCity) {
					yuleBundle.putString("geolat", UserSession.getInstance().getGeoLat());
					yuleBundle.putString("geolong", UserSession.getInstance().getGeoLong());
				}
				qStartActivity(ServiceListActivity.class, yuleBundle);
				break;
			case R.id.tv_tuoyun:// 托运
				Bundle tuoyunBundle = new Bundle();
				tuoyunBundle.putInt("cityId", cityId);
				tuoyunBundle.putString("tag", this.getString(R.string.service_type_tuoyun));
				if (!isChangeCity) {
					tuoyunBundle.putString("geolat", UserSession.getInstance().getGeoLat());
					tuoyunBundle.putString("geolong", UserSession.getInstance().getGeoLong());
				}
				qStartActivity(ServiceListActivity.class, tuoyunBundle);
				break;
			case R.id.tv_sheying:// 摄影
				Bundle sheyingBundle = new Bundle();
				sheyingBundle.putInt("cityId", cityId);
				sheyingBundle.putString("tag", this.getString(R.string.service_type_sheying));
				if (!isChangeCity) {
					sheyingBundle.putString("geolat", UserSession.getInstance().getGeoLat());
					sheyingBundle.putString("geolong", UserSession.getInstance().getGeoLong());
				}
				qStartActivity(ServiceListActivity.class, sheyingBundle);
				break;
			case R.id.tv_gengduo:// 更多
				// This entry passes cityName instead of a tag and opens ServiceMainSlideActivity.
				Bundle gengduoBundle = new Bundle();
				gengduoBundle.putInt("cityId", cityId);
				gengduoBundle.putString("cityName", cityName);
				if (!isChangeCity) {
					gengduoBundle.putString("geolat", UserSession.getInstance().getGeoLat());
					gengduoBundle.putString("geolong", UserSession.getInstance().getGeoLong());
				}
				qStartActivity(ServiceMainSlideActivity.class, gengduoBundle);
				break;
		}
	}
	
	@Override
	protected final void onMsgResponse(ServiceMap serviceMap, Data data) {
		
	}
	
	@Override
	public void onResume() {
		// Reloaded on every resume so a head image changed elsewhere shows on return.
		ImageLoader.getInstance().displayImage(UserSession.getInstance().getHeadImageUrl(), headImage);
		super.onResume();
	}
	
}
