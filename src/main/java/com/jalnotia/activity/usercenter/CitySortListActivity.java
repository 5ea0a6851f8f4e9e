/*
 * Shows a city picker: cities from the LocalCitys store become SortModel rows, sorted by the first
 * pinyin letter and listed below the hot cities, with a SideBar letter index wired to
 * CitySortSideBarListener. Row clicks and the title bar action go to listener classes that receive
 * this activity, and updateCity sends a city id to the user-info update service. When that request
 * succeeds, onMsgResponse writes cityName and cityId into UserSession and returns to the caller
 * with result code 102 and the name in the bundle. The header shows the session's current city, or
 * a prompt when none is stored.
 */
package com.jalnotia.activity.usercenter;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.adapter.list.SortListAdapter;
import com.jalnotia.config.AppConfig;
import com.jalnotia.request.ParamFactory;
import com.jalnotia.response.Data;
import com.jalnotia.response.local.LocalCitys;
import com.jalnotia.response.main.CityListInfo;
import com.jalnotia.response.main.NewUserDataReturn;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.view.sortlist.CharacterParser;
import com.jalnotia.view.sortlist.PinyinComparator;
import com.jalnotia.view.sortlist.SideBar;
import com.jalnotia.view.sortlist.SortModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CitySortListActivity extends BaseActivity {
	private TextView dialogText, tvDesc;

	private SideBar sideBar;
	ListView listView;

	private CharacterParser characterParser;
	private PinyinComparator pinyinComparator;

	SortListAdapter cityAdapter;

	private List<SortModel> cityList, hotCityList;

	/**
	 * Read by onMsgResponse when saving the selection; cityName starts from the "cityname" extra
	 * and cityId from 0.
	 */
	String cityName;
	int cityId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.citysortlist_activity);
		// Without extras cityName stays null.
		if (myBundle != null) {
			cityName = myBundle.getString("cityname");
		}
		setTitleBar(getString(R.string.choosecity_title1), getString(R.string.chooseiconname_title3), new CitySortClickListener(this));
		cityList = new ArrayList<SortModel>();
		hotCityList = new ArrayList<SortModel>();

		characterParser = CharacterParser.getInstance();
		pinyinComparator = new PinyinComparator();

		listView = (ListView) findViewById(R.id.listview);

		sideBar = (SideBar) findViewById(R.id.sidebar);
		tvDesc = (TextView) findViewById(R.id.tv_desc);
		dialogText = (TextView) findViewById(R.id.dialog);
		sideBar.setTextView(dialogText);

		// Both branches use the same colour; only the text differs.
		if (!TextUtils.isEmpty(UserSession.getInstance().getCityName())) {
			tvDesc.setText(UserSession.getInstance().getCityName());
			tvDesc.setTextColor(Color.parseColor("#57c4ea"));
		} else {
			tvDesc.setText(getString(R.string.choosecity_title2));
			tvDesc.setTextColor(Color.parseColor("#57c4ea"));
		}
		// 设置右侧触摸监听
		sideBar.setOnTouchingLetterChangedListener(new CitySortSideBarListener(this));
		listView.setOnItemClickListener(new CitySortItemClickListener(this));
		loadCityList();
	}

	@Override
	public void onClick(View view) {

	}

	/**
	 * 提交所选城市到用户资料
	 */
	static void updateCity(CitySortListActivity activity, int cityId) {
		// Builds an object such as {"city":12} and sends its string form as the value of the
		// "city" field; a JSONException is only logged.
		JSONObject object = new JSONObject();
		try {
			object.put("city", cityId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.startStringRequest(ServiceMap.GETUPDATEUSERINFO,
				ParamFactory.buildUpdateUserInfo(UserSession.getInstance().getWoId(), "city", object.toString()),
				AppConfig.indicatorPositions);
	}

	@Override
	protected void onMsgResponse(ServiceMap serviceMap, Data msg) {
		if (serviceMap == ServiceMap.GETUPDATEUSERINFO) {
			NewUserDataReturn nudr = (NewUserDataReturn) msg;
			// A nonzero code or a null user leaves the session unchanged and the screen open.
			if (nudr != null && nudr.bstatus.code == 0) {
				if (nudr.data.user != null) {
					// Stores the cityName and cityId fields as they stand when the response
					// arrives.
					UserSession.getInstance().setCityName(cityName);
					UserSession.getInstance().setCityId(cityId);
					Bundle bundle = new Bundle();
					bundle.putString("cityname", cityName);
					qBackForResult(102, bundle);
				}
			}
		}
	}

	private void loadCityList() {
		// Either list may be null; a null list is skipped, and with both null the adapter gets an
		// empty list.
		List<CityListInfo> hot = LocalCitys.getInstance().hot;
		List<CityListInfo> city = LocalCitys.getInstance().city;
		if (city != null) {
			for (int i = 0; i < city.size(); i++) {
				SortModel cityModel = new SortModel();
				cityModel.setSortIndex(city.get(i).areaId);
				cityModel.setName(city.get(i).title);
				// The first character of the pinyin of spill picks the index letter: "beijing"
				// gives "B", while anything outside A–Z, such as a digit, is filed under "#".
				String a = this.characterParser.getPinyin(city.get(i).spill);
				String sortString = a.substring(0, 1).toUpperCase();

				if (sortString.matches("[A-Z]")) {
					cityModel.setSortLetters(sortString.toUpperCase());
				} else {
					cityModel.setSortLetters("#");
				}
				cityList.add(cityModel);
			}
		}
		// 热门城市
		if (hot != null) {
			for (int i = 0; i < hot.size(); i++) {
				SortModel cityModel = new SortModel();
				cityModel.setSortIndex(hot.get(i).areaId);
				cityModel.setName(hot.get(i).title);
				// Hot cities carry the hot label instead of a letter, so they form their own
				// section.
				cityModel.setSortLetters("热门");
				hotCityList.add(cityModel);
			}
		}

		// 根据a-z进行排序源数据
		Collections.sort(cityList, pinyinComparator);
		// 添加热门城市在其前
		for (int i = 0; i < hotCityList.size(); i++) {
			// Inserting at index i keeps the hot cities at the top in their source order.
			cityList.add(i, hotCityList.get(i));
		}
		cityAdapter = new SortListAdapter(this, cityList);
		listView.setAdapter(cityAdapter);
	}

}
