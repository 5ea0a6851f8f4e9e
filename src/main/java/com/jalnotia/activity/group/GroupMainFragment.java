/*
 * Hosts three tabbed child fragments in a single container, along with a menu button, a search
 * button and the user's head image. onCreate creates the child fragments once, and onCreateView
 * wires the clicks and shows the tab in currentTab. onClick changes currentTab and swaps the
 * matching child in. onResume refreshes the head image and may forward to a group's detail screen
 * based on flags kept in UserSession.
 */
package com.jalnotia.activity.group;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.activity.BaseFragment;
import com.jalnotia.activity.search.SearchMainActivity;
import com.jalnotia.activity.share.ShareMainActivity;
import com.jalnotia.response.Data;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;

import java.lang.reflect.Field;

public class GroupMainFragment extends BaseFragment {

	/**
	 * Index of the shown tab: 0, 1 or 2, matching the cases in switchFragment and showCurrentTab.
	 */
	private int currentTab = 0;

	private TextView jingXuanTab;
	private TextView dongTaiTab;
	private TextView paiHangTab;

	private ImageView headImage;
	private View searchButton;
	private View menuButton;

	private TieZiPaiHangTodayFragment paiHangFragment;
	private GroupJingXuanFragment jingXuanFragment;
	private GroupDongTaiFragment dongTaiFragment;
	private boolean pendingRefresh;

	/**
	 * Replaces whatever occupies fl_root4, so only one child is attached at a time; an index
	 * outside 0 to 2 commits an empty transaction.
	 */
	private void switchFragment(int cindex) {
		FragmentTransaction ft = getChildFragmentManager().beginTransaction();
		switch (cindex) {
		case 0:
			ft.replace(R.id.fl_root4, jingXuanFragment);
			break;
		case 1:
			ft.replace(R.id.fl_root4, dongTaiFragment);
			break;
		case 2:
			ft.replace(R.id.fl_root4, paiHangFragment);
			break;
		}
		// commitAllowingStateLoss lets the swap run after state has been saved, at the cost that
		// it may be lost if the activity is restored.
		ft.commitAllowingStateLoss();
	}

	/**
	 * The selected tab label is drawn at size 18 and the other two at 14.
	 */
	private void showCurrentTab() {
		switch (currentTab) {
		case 0:
			jingXuanTab.setTextSize(18);
			dongTaiTab.setTextSize(14);
			paiHangTab.setTextSize(14);
			switchFragment(0);
			break;
		case 1:
			jingXuanTab.setTextSize(14);
			dongTaiTab.setTextSize(18);
			paiHangTab.setTextSize(14);
			switchFragment(1);
			break;
		case 2:
			jingXuanTab.setTextSize(14);
			dongTaiTab.setTextSize(14);
			paiHangTab.setTextSize(18);
			switchFragment(2);
			break;
		}
	}

	@Override
	protected final void onMsgResponse(ServiceMap serviceMap, Data data) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_jingxuan:
			// Tapping the tab that is already selected does nothing, so no needless replace runs.
			if (currentTab != 0) {
				currentTab = 0;
				showCurrentTab();
			}
			break;
		case R.id.tv_dongtai:
			if (currentTab != 1) {
				currentTab = 1;
				showCurrentTab();
			}
			break;
		case R.id.tv_paihang:
			if (currentTab != 2) {
				currentTab = 2;
				showCurrentTab();
			}
			break;
		case R.id.ll_right1:
			qStartActivity(SearchMainActivity.class, null);
			break;

		case R.id.rl_left1:
			((ShareMainActivity) getActivity()).toggleMenu();
			break;
		}

	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The same child instances survive view recreation, so each keeps its own fields across
		// tab swaps.
		if (paiHangFragment == null){
			paiHangFragment = new TieZiPaiHangTodayFragment();
		}
		if (jingXuanFragment == null){
			jingXuanFragment = new GroupJingXuanFragment();
		}
		if (dongTaiFragment == null){
			dongTaiFragment = new GroupDongTaiFragment();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		fragmentView = createContentView(R.layout.group_main);

		jingXuanTab = (TextView) fragmentView.findViewById(R.id.tv_jingxuan);
		dongTaiTab = (TextView) fragmentView.findViewById(R.id.tv_dongtai);
		paiHangTab = (TextView) fragmentView.findViewById(R.id.tv_paihang);

		headImage = (ImageView) fragmentView.findViewById(R.id.iv_head4);

		menuButton = fragmentView.findViewById(R.id.rl_left1);
		searchButton = fragmentView.findViewById(R.id.ll_right1);

		jingXuanTab.setOnClickListener(this);
		dongTaiTab.setOnClickListener(this);
		paiHangTab.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		menuButton.setOnClickListener(this);

		// Both branches show the current tab; pendingRefresh is only reset here.
		if (!pendingRefresh) {
			showCurrentTab();
		} else {
			pendingRefresh = false;
			showCurrentTab();
		}

		return fragmentView;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Clear the support library's private child fragment manager field.
		try {
			Field chindFMField = Fragment.class
					.getDeclaredField("mChildFragmentManager");
			chindFMField.setAccessible(true);

			// If the support library lacks this field, the lookup fails and the rethrown
			// RuntimeException crashes detach.
			chindFMField.set(this, null);

		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloaded on every resume so a changed head URL shows up.
		ImageLoader.getInstance().displayImage(UserSession.getInstance().getHeadUrl(), headImage);
		// The post written from the main screen's publish panel (TieziPublishActivity sets
		// returnToList) is consumed once. The flag is cleared before navigating so returning here
		// does not reopen it, and returnToGroup makes the group's detail send the post.
		if (UserSession.getInstance().returnToList){
			UserSession.getInstance().returnToList = false;
			Bundle b = new Bundle();
			b.putInt("groupId", UserSession.getInstance().groupId);
			UserSession.getInstance().returnToGroup = true;
			qBackToActivity(GroupDetailActivity.class, b);
		}
		
	}

}
