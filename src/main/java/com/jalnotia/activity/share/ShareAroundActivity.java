/*
 * Shows a paged list of users near the current user's location, filtered by sex, race, family and
 * distance. The base page class drives the paging: scheduleLoad leads to initData, which sends a
 * SEARCHAROUND request, and onMsgResponse passes each successful page to onPageLoaded. The four
 * filter fields are shared by the type popup, the result of ShareAroundMoreFilterActivity and
 * every request. Any change to them zeroes loadedCount and reloads from the first row. Tapping a
 * row opens PetHisListActivity with that user's id.
 */
package com.jalnotia.activity.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BasePageActivity;
import com.jalnotia.adapter.share.AroundUserAdapter;
import com.jalnotia.config.AppConfig;
import com.jalnotia.params.ParamSearchAround;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.SearchAround;
import com.jalnotia.response.main.SearchAroundData;
import com.jalnotia.response.main.SearchAroundUser;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.common.MiscUtils;
import com.jalnotia.utils.session.UserSession;

public class ShareAroundActivity extends BasePageActivity<SearchAroundUser> {
    /**
     * A value of -1 in sex, raceId or familyId means no restriction and is sent to the server as
     * is; distance works the same way with "-1,-1", while "0,40000" is the same-city range.
     */
    private int                    sex              = -1;
    private int                    raceId           = -1;
    private int                    familyId         = -1;
    private String                 distance         = "-1,-1";
    private boolean                typePopupShowing = false;
    /**
     * Subtracted from the screen width in initViews before dividing by five; if dpToPx(36f) gives
     * 108 on a 1080px-wide screen, the content row is (1080 - 108) / 5 = 194px tall.
     */
    private final int              gridOffsetPx     = (int) MiscUtils.dpToPx(36f);

    // 用户的经纬度
    private String geoLat = "";
    /**
     * Both stay "" unless initViews finds non-empty values for both in the session, in which case
     * the request carries empty coordinates.
     */
    private String geoLong = "";

    // UI组件
    private View   layLeft, contentLayout, typePopup;
    private TextView typeChoiceView, typeAllView, typeSameCityView,
            typeSameRaceView, typeSameFamilyView, typeMoreView;

    @Override
    protected final void loadPage(int pageIndex) {
        ListView listView = this.listView.getRefreshableView();
        // pageIndex is used as the adapter position, so the row object comes straight from the
        // ListView's adapter; a null item opens nothing.
        SearchAroundUser touserinfo = (SearchAroundUser) listView.getAdapter().getItem(pageIndex);
        if (touserinfo != null) {
            Bundle bb = new Bundle();
            bb.putInt("itWoid", touserinfo.id);
            qStartActivity(PetHisListActivity.class, bb);
        }
    }

    /**
     * Shared by the back key, a tap on the popup backdrop and every filter choice, so the flag,
     * the visibility and the button background stay in step.
     */
    private void closeTypePopup() {
        typePopupShowing = false;
        typePopup.setVisibility(View.GONE);
        typeChoiceView.setBackgroundResource(R.drawable.service_type_choice_unclick);
    }

    private void resetFilterAndReload() {
    	// loadedCount must be zeroed before scheduleLoad, because initData sends it as the start
    	// offset; without this the new filter would resume at the old row count.
    	loadedCount = 0;
		scheduleLoad();
    }

    @Override
    protected final void initViews() {
        super.initViews();
        layLeft = findViewById(R.id.lay_left);
        contentLayout = findViewById(R.id.ll_layout1);
        typePopup = findViewById(R.id.ll_typechoice_pop);
        typeChoiceView = (TextView) findViewById(R.id.tv_type_choice);
        typeAllView = (TextView) findViewById(R.id.tv_type_all);
        typeSameCityView = (TextView) findViewById(R.id.tv_type_same_city);
        typeSameRaceView = (TextView) findViewById(R.id.tv_type_same_race);
        typeSameFamilyView = (TextView) findViewById(R.id.tv_type_same_family);
        typeMoreView = (TextView) findViewById(R.id.tv_type_more);
        
        layLeft.setOnClickListener(this);
        typePopup.setOnClickListener(this);
        typeChoiceView.setOnClickListener(this);
        typeAllView.setOnClickListener(this);
        typeSameCityView.setOnClickListener(this);
        typeSameRaceView.setOnClickListener(this);
        typeSameFamilyView.setOnClickListener(this);
        typeMoreView.setOnClickListener(this);
        
        
        // Coordinates are copied only when both are non-empty, so a half-filled location is never
        // sent.
        if (!"".equals(UserSession.getInstance().getGeoLat()) && !"".equals(UserSession.getInstance().getGeoLong())) {
			geoLat = UserSession.getInstance().getGeoLat();
			geoLong = UserSession.getInstance().getGeoLong();
		}

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, (getScreenWidthPixels() - gridOffsetPx) / 5);
        params.topMargin = (int) MiscUtils.dpToPx(10f);
        params.bottomMargin = (int) MiscUtils.dpToPx(10f);
        params.leftMargin = (int) MiscUtils.dpToPx(4f);
        params.rightMargin = (int) MiscUtils.dpToPx(4f);
        contentLayout.setLayoutParams(params);
    }

    @Override
    protected final void initData() {
		ParamSearchAround around = new ParamSearchAround();
		// loadedCount is the start offset and pageSize, set to 20 in onCreate, is the page length;
		// the filter fields go out as they stand.
		around.start = loadedCount;
		around.num = pageSize;
		around.geolat = geoLat;
		around.geolong = geoLong;
		around.distance = distance;
		around.sex = sex;
		around.raceId = raceId;
		around.familyId = familyId;
		around.token = UserSession.getInstance().getToken();
		around.tId = UserSession.getInstance().getTid();
		startStringRequest(ServiceMap.SEARCHAROUND, around,
				AppConfig.indicatorOffsets);
    }

    @Override
    protected final String getEmptyNotice() {
        return "";
    }

    @Override
    protected final void createAdapter() {
        listAdapter = new AroundUserAdapter(this, pageData.getList());
        ((AroundUserAdapter) listAdapter).setListener(new ShareAroundActionListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_around);
        // pageSize and pageData are set before initViews and scheduleLoad, because initData reads
        // pageSize and createAdapter reads pageData's list.
        pageSize = 20;
        pageData = new SearchAroundData();
        initViews();
        scheduleLoad();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 1114 matches the request code used when the "more" filter screen is opened from
                // onClick.
                case 1114:
                    if (data != null) {
                        Bundle filterInfo = data.getExtras();
                        if (filterInfo != null) {
                            // Bundle.getInt returns 0 for a missing key, so an absent "sex",
                            // "raceId" or "familyId" becomes 0, not -1.
                            sex = filterInfo.getInt("sex");
                            raceId = filterInfo.getInt("raceId");
                            familyId = filterInfo.getInt("familyId");
                            distance = filterInfo.getString("distance");

                            resetFilterAndReload();
                        }
                    }
                    break;
            }
        }
    }

	public boolean onKeyDown(int keyCode, final KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// While the popup is open, Back only closes it and returns without calling
			// super.onKeyDown.
			if (typePopupShowing) {
				closeTypePopup();
				return false;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	public void onClick(View view) {
		// Each choice sets all four filter fields together, so nothing from an earlier choice
		// carries over. Every choice except "all" requires a login; without one the user is sent
		// to login and the filters stay as they were.
		switch (view.getId()) {
			case R.id.lay_left:
				finish();
				break;
			case R.id.tv_type_choice:
				typePopupShowing = true;
				typePopup.setVisibility(View.VISIBLE);
				typeChoiceView.setBackgroundResource(R.drawable.service_type_choice_click);
				break;
			case R.id.ll_typechoice_pop:
				closeTypePopup();
				break;
			case R.id.tv_type_all:
				sex = -1;
				raceId = -1;
				familyId = -1;
				distance="-1,-1";
	            resetFilterAndReload();
				typeChoiceView.setText(getResources().getString(R.string.service_type_all));
				closeTypePopup();
				break;
			case R.id.tv_type_same_city:
				if (UserSession.getInstance().isLogin()) {
					sex = -1;
					raceId = -1;
					familyId = -1;
					// Same city sets only the distance range and clears the sex, race and family
					// filters.
					distance = "0,40000";
					typeChoiceView.setText(getResources().getString(R.string.share_around_same_city));
					resetFilterAndReload();
					closeTypePopup();
				} else {
					toMyLogin(null, ShareMainActivity.class, false);
				}
				break;
			case R.id.tv_type_same_race:
				if (UserSession.getInstance().isLogin()) {
					sex = -1;
					raceId = UserSession.getInstance().getRaceId();
					familyId = -1;
					distance = "-1,-1";
					typeChoiceView.setText("种族");
					resetFilterAndReload();
					closeTypePopup();
				} else {
					toMyLogin(null, ShareMainActivity.class, false);
				}
				break;
			case R.id.tv_type_same_family:
				if (UserSession.getInstance().isLogin()) {
					sex = -1;
					// Same family filters on both the session's race and the session's family.
					raceId = UserSession.getInstance().getRaceId();
					familyId = UserSession.getInstance().getFamilyId();
					typeChoiceView.setText("家族");
					distance = "-1,-1";
					resetFilterAndReload();
					closeTypePopup();
				} else {
					toMyLogin(null, ShareMainActivity.class, false);
				}
				break;
			case R.id.tv_type_more:
				if (UserSession.getInstance().isLogin()) {
					Bundle bunfate = new Bundle();
					// The current filters are handed over so the filter screen opens with them
					// selected; its result comes back through onActivityResult under 1114.
					bunfate.putInt("sex", sex);
					bunfate.putInt("raceId", raceId);
					bunfate.putInt("familyId", familyId);
					bunfate.putString("distance", distance);
					typeChoiceView.setText(getResources().getString(R.string.share_around_more));
					closeTypePopup();
					qStartActivityForResult(ShareAroundMoreFilterActivity.class,
							bunfate, 1114);
				} else {
					toMyLogin(null, ShareMainActivity.class, false);
				}
				break;
		}
	}

    @Override
    protected void onMsgResponse(ServiceMap actionType, Data responseObj) {
        if(actionType == ServiceMap.SEARCHAROUND){
        	 SearchAround result =(SearchAround)responseObj;
             // Only a SEARCHAROUND reply with status code 0 reaches onPageLoaded; a null reply or
             // any other code is dropped here.
             if(result != null && result.getBstatus().getCode()==0){
                 onPageLoaded(result.data);
             }
        }
    }
}
