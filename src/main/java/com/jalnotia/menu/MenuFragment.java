/*
 * Builds the slide-out menu from a login-status line, two child fragments in fixed containers, and
 * a list whose rows open activities named in SCREENS. A tap turns the row position into a class
 * name, swaps or fills the intent for two of the screens, and starts it.
 */
package com.jalnotia.menu;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.mytimelist.PersonalCenterFragment;
import com.jalnotia.activity.share.FindMainFragment;
import com.jalnotia.utils.session.UserSession;

/**
 * 左侧滑动菜单：上方是个人中心（PersonalCenterFragment），中间是发现（FindMainFragment），下方的列表进入时间轴、消息、金币、
 * 商城、领养、宠物家族、搜索和设置等页面。列表的页面按类名打开。
 */
public class MenuFragment extends Fragment implements AdapterView.OnItemClickListener {

	/** 菜单项的页面，与 R.array.ui_menu_items 一一对应 */
	static final String[] SCREENS = {
			"com.jalnotia.activity.mytimelist.MyTimeListActivity",
			"com.jalnotia.activity.msg.ShareMyMesActivity",
			"com.jalnotia.activity.coin.MyCoinActivity",
			"com.jalnotia.activity.coin.CoinShopActivity",
			"com.jalnotia.activity.mall.MallMainActivity",
			"com.jalnotia.activity.lingyang.LingYangMainActivity",
			"com.jalnotia.activity.family.FamilyMainActivity",
			"com.jalnotia.activity.search.SearchMainActivity",
			"com.jalnotia.activity.setting.SettingMainActivity" };

	private TextView userText;
	private ListView menuList;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.slide_menu, container, false);
		userText = (TextView) view.findViewById(R.id.tv_menu_user);
		menuList = (ListView) view.findViewById(R.id.lv_menu);
		menuList.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1,
				getResources().getStringArray(R.array.ui_menu_items)));
		menuList.setOnItemClickListener(this);
		// 个人中心（购物车、订单、特惠购、勋章、狗牌、设置、消息……）在菜单上方，其下是发现（活动、专家、周边、领养、狗牌）
		if (getChildFragmentManager().findFragmentById(R.id.fl_menu_center) == null) {
			// Added only when the center container is empty, because after recreation the child
			// fragment manager restores both fragments itself and a second add would stack
			// duplicates. commitAllowingStateLoss does not throw if state was already saved, but
			// the transaction may then be lost.
			getChildFragmentManager().beginTransaction().add(R.id.fl_menu_center, new PersonalCenterFragment())
					.add(R.id.fl_menu_find, new FindMainFragment())
					.commitAllowingStateLoss();
		}
		// Fills the status line as soon as the views exist.
		showProgressBar();
		return view;
	}

	/** 菜单打开时刷新：显示当前的登录状态 */
	public void showProgressBar() {
		// Before onCreateView has run there is no view to update, so the call does nothing.
		if (userText == null) {
			return;
		}
		userText.setText(UserSession.isLoggedIn() ? getString(R.string.ui_menu_logged_in)
				: getString(R.string.ui_menu_not_logged_in));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Rows beyond the end of SCREENS open nothing.
		if (position < 0 || position >= SCREENS.length) {
			return;
		}
		Intent intent = new Intent();
		// With the activity as context, the class is looked up in this app's own package.
		intent.setClassName(getActivity(), SCREENS[position]);
		if (SCREENS[position].endsWith(".SettingMainActivity") && !UserSession.isLoggedIn()) {
			// 未登录时的设置页，同 PersonalCenterFragment
			intent.setClassName(getActivity(), "com.jalnotia.activity.setting.SettingNoUserMainActivity");
		} else if (SCREENS[position].endsWith(".LingYangMainActivity")) {
			// 同周边的领养入口（LocalMainFragment，当前城市）和发现的领养入口（FindMainFragment）
			String city = UserSession.getInstance().getCityName();
			// With no stored city name, this falls back to city id 2 and the local_beijing string;
			// otherwise both come from the session.
			intent.putExtra("fromWhat", 0).putExtra("isChageCity", false)
					.putExtra("cityId", TextUtils.isEmpty(city) ? 2 : UserSession.getInstance().getCityId())
					.putExtra("cityName", TextUtils.isEmpty(city) ? getString(R.string.local_beijing) : city)
					.putExtra("geolat", UserSession.getInstance().getGeoLat())
					.putExtra("geolong", UserSession.getInstance().getGeoLong());
		}
		// A class name with no declared activity only prints a stack trace instead of crashing the
		// menu.
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}
}
