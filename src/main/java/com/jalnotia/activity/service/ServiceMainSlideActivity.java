/*
 * Home screen for one city, built around a wheel view. onCreate takes the coordinates, city id and
 * city name from the bundle, puts the name in the title, sizes the wheel as a square and registers
 * a listener that receives this activity for the wheel's choice. The suggest button opens
 * AddSuggestActivity. The wheel is reset on every resume and recycled on destroy.
 */
package com.jalnotia.activity.service;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.response.Data;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.common.MiscUtils;
import com.jalnotia.view.service.ZhuanPanView;

public class ServiceMainSlideActivity extends BaseActivity {

	int			cityId		= 0;
	private String cityName		= "";
	String		latitude	= "";
	String		longitude	= "";
	private ZhuanPanView wheelView;

	private View suggestButton;
	/**
	 * Both margins are converted from dp to pixels once, when the activity is constructed.
	 */
	private final int topMarginPx = (int) MiscUtils.dpToPx(100.0F);
	private final int sideMarginPx = (int) MiscUtils.dpToPx(0.0F);

	private int wheelSize;
	private int screenWidth;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_suggest:
			qStartActivity(AddSuggestActivity.class, null);
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.service_main);
		// Without a bundle the views are left unbound, so onResume and onDestroy check wheelView for null.
		if (myBundle != null) {
			latitude = myBundle.getString("geolat");
			longitude = myBundle.getString("geolong");
			cityId = myBundle.getInt("cityId");
			cityName = myBundle.getString("cityName");
			setTitleBar(cityName);
			suggestButton = findViewById(R.id.ib_suggest);
			wheelView = (ZhuanPanView) findViewById(R.id.zhuanpan);
			screenWidth = getScreenWidthPixels();
			// With a side margin of 0 dp, the wheel is a square as wide as the screen; for
			// example, a 720 px screen gives 720 - 0 × 2 = 720, so 720×720, placed 100 dp below
			// the top.
			wheelSize = screenWidth - sideMarginPx * 2;
			suggestButton.setOnClickListener(this);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(wheelSize,
					wheelSize);
			lp.topMargin = topMarginPx;
			lp.leftMargin = sideMarginPx;
			wheelView.setLayoutParams(lp);
			wheelView.setChoiceDoneListener(new ServiceMainTagListener(this));
		}
	}

	
	@Override
	protected void onMsgResponse(ServiceMap method, final Data obj) {
	  
	}


	@Override
	public void onResume() {
		super.onResume();
		if (wheelView != null) {
			// Each resume, including the first one after onCreate, puts the wheel back to its
			// starting state.
			wheelView.reset();
		}
	}
    @Override
	public void onDestroy() {
    	super.onDestroy();
    	if (wheelView != null) {
    		// The wheel is recycled after super.onDestroy, and only if onCreate bound it.
    		wheelView.recycle();
    	}
	}

}
