/*
 * Lets the user pick a city from a list. Cities from the LocalCitys singleton become FamilyItem
 * rows labelled by the first letter of their pinyin and sorted, with hot cities placed at the top
 * under "热门". The SideBar drives scrolling through a listener and row taps go through
 * CityItemClickListener. updateCity sends the chosen id to the server; onNetworkResult then stores
 * the cityName and cityId fields in UserSession and finishes with result code 102, so those fields
 * must hold the choice before the reply arrives.
 */
package com.jalnotia.sortlistview;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.net.NetRequest;
import com.jalnotia.net.NetworkParam;
import com.jalnotia.net.api.RequestFactory;
import com.jalnotia.net.response.CityListInfo;
import com.jalnotia.net.response.NewUserDataReturn;
import com.jalnotia.net.response.ResponseObject;
import com.jalnotia.net.response.local.LocalCitys;
import com.jalnotia.utils.net.ServiceMap;
import com.jalnotia.utils.session.UserSession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CitySortListActivity extends BaseActivity {
	@Override
	public void onClick(View v) {
	}

	/**
	 * Rows handed to the adapter: the sorted cities, with the hot cities later inserted at the
	 * front.
	 */
	private List cityList;
	private List hotCityList;
	/**
	 * Starts from the "cityname" extra; onNetworkResult copies it and cityId into UserSession on
	 * success.
	 */
	String cityName;
	int cityId;
	/**
	 * 汉字转换成拼音的类
	 */
	private CharacterParser pinyin;
	/**
	 * 根据拼音来排列ListView里面的数据类
	 */
	private PinyinComparator comparator;

	ListView listView;
	SortAdapter adapter;
	private TextView dialogText;
	private SideBar sideBar;
	private ImageView iconView;
	private TextView descText;

	/**
	 * 为ListView填充城市数据，热门城市排在最前
	 */
	private void loadCities() {
		// Either list may be null, in which case that section is simply skipped.
		List hotlist = LocalCitys.getInstance().hot;
		List citylist = LocalCitys.getInstance().city;
		if (citylist != null)
			for (int i = 0; i < citylist.size(); i++) {
				FamilyItem familyItem = new FamilyItem();
				familyItem.setAreaId(((CityListInfo) citylist.get(i)).areaId);
				familyItem.setName(((CityListInfo) citylist.get(i)).title);
				// 汉字转换成拼音
				String pinyin = this.pinyin.toPinyin(((CityListInfo) citylist.get(i)).spill);
				// The label is the first pinyin character in upper case, so a pinyin starting with
				// "b" gives "B" and one starting with a digit falls to "#". The pinyin must be
				// non-empty, since substring(0, 1) throws on an empty string.
				String sortString = pinyin.substring(0, 1).toUpperCase();
				// 正则表达式，判断首字母是否是英文字母
				if (sortString.matches("[A-Z]")) {
					familyItem.setSortLetters(sortString.toUpperCase());
				} else {
					familyItem.setSortLetters("#");
				}
				cityList.add(familyItem);
			}
		if (hotlist != null)
			for (int i = 0; i < hotlist.size(); i++) {
				FamilyItem familyItem = new FamilyItem();
				familyItem.setAreaId(((CityListInfo) hotlist.get(i)).areaId);
				familyItem.setName(((CityListInfo) hotlist.get(i)).title);
				// Hot rows carry the same label text as the first SideBar entry instead of a
				// letter.
				familyItem.setSortLetters("热门");
				hotCityList.add(familyItem);

			}

		// 根据a-z进行排序源数据
		Collections.sort(cityList, comparator);
		// Inserting each at index i keeps the hot cities on top in their own order, e.g. hot [X,
		// Y] over sorted [A, B] gives [X, Y, A, B].
		for (int i = 0; i < hotCityList.size(); i++) {
			cityList.add(i, (FamilyItem) hotCityList.get(i));
		}
		// cityList is never cleared, so a second call would append every city again and insert the
		// hot cities once more.
		adapter = new SortAdapter(this, cityList);
		listView.setAdapter(adapter);

	}

	/**
	 * 向服务器提交所选城市
	 */
	void updateCity(int cityId) {
		// The city id goes to the server as the JSON string {"city": id} under the "city" field of
		// the user update; a JSONException is only printed.
		JSONObject object = new JSONObject();
		try {
			object.put("city", cityId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		NetRequest request = RequestFactory.updateUserInfo(UserSession.getInstance().getUserId(), "city", object.toString());
		request.showLoading(getString(R.string.loading), new boolean[0]);
		request.send(networkHandler);
	}

	@Override
	public final void onNetworkResult(NetworkParam param) {
		ResponseObject response;
		response = param.result;
		// Only the user-info update reply is handled; any other response type is ignored.
		if (response.type == ServiceMap.GETUPDATEUSERINFO) {
			NewUserDataReturn NetUserDataReturn = (NewUserDataReturn) response.data;
			// Success needs a status code of 0 and a returned user; only then is the session
			// updated and the screen closed. A non-zero code shows the server's description, while
			// a null status shows nothing.
			if (NetUserDataReturn.bstatus != null && NetUserDataReturn.bstatus.code == 0) {
				if (NetUserDataReturn.data.user != null) {
					UserSession.getInstance().setCityName(cityName);
					UserSession.getInstance().setCityId(cityId);

					Bundle bundle = new Bundle();
					bundle.putString("cityname", cityName);
					// Result code 102 and the "cityname" extra are what the calling screen
					// receives.
					setResultAndFinish(102, bundle);
				}
			} else if (NetUserDataReturn.bstatus != null)
				showToast(NetUserDataReturn.bstatus.desc);

		}
	}

	@Override
	public final void onNetworkError(int code) {
		super.onNetworkError(code);
		showToast(getString(R.string.network_error));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.citysortlist_activity);
		if (extras != null)
			cityName = extras.getString("cityname");

		initTitleBar(getString(R.string.choosecity_title1), getString(R.string.chooseiconname_title3), new TitleBackListener(this));

		cityList = new ArrayList();
		hotCityList = new ArrayList();
		pinyin = CharacterParser.getInstance();
		comparator = new PinyinComparator();
		listView = (ListView) this.findViewById(R.id.listview);

		sideBar = (SideBar) findViewById(R.id.sidebar);
		iconView = (ImageView) findViewById(R.id.iv_icon);
		descText = (TextView) findViewById(R.id.tv_desc);
		dialogText = (TextView) findViewById(R.id.dialog);
		sideBar.setTextView(dialogText);
		// The header shows the city already saved in the session, or a prompt string when none is
		// saved; both cases use the same colour.
		if (!TextUtils.isEmpty(UserSession.getInstance().getCityName())) {
			descText.setText(UserSession.getInstance().getCityName());
			descText.setTextColor(Color.parseColor("#57c4ea"));
		} else {
			descText.setText(getString(R.string.choosecity_title2));
			descText.setTextColor(Color.parseColor("#57c4ea"));
		}
		// 设置右侧触摸监听
		sideBar.setOnTouchingLetterChangedListener(new LetterChangedListener(this));

		listView.setOnItemClickListener(new CityItemClickListener(this));

		// Runs last because it needs cityList, hotCityList, the parser, the comparator and
		// listView, all created above.
		loadCities();

	}

}
