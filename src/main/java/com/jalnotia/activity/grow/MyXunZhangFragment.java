/*
 * Shows the user's medals in two groups and hands a tapped medal to its detail page. onCreateView
 * binds the views, then requests MYMEDALS for woId, and showProgressBar requests it again.
 * onMsgResponse fills the two titles, two notices and five XunZhangItemView rows of three medals
 * each from that reply. Every item shares one listener, which calls openMedalDetail with the
 * tapped XunZhangItem. openMedalDetail opens XunZhangDetailActivity with the medal id, woId and
 * two flags.
 */
package com.jalnotia.activity.grow;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseFragment;
import com.jalnotia.activity.mytimelist.MyTimeListActivity;
import com.jalnotia.activity.shop.ShopListMainActivity;
import com.jalnotia.activity.usercenter.UserCenterLoginActivity;
import com.jalnotia.config.AppConfig;
import com.jalnotia.listener.OnMedalSelectListener;
import com.jalnotia.params.ParamWenWenInfo;
import com.jalnotia.response.Data;
import com.jalnotia.response.grow.MyXunZhang;
import com.jalnotia.response.grow.XunZhangItem;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.view.grow.XunZhangItemView;

public class MyXunZhangFragment extends BaseFragment {

	private TextView dragonTitle;// 巨龙纹章
	private TextView wisdomTitle;// 智慧勋章

	private TextView dragonNotice;

	private TextView wisdomNotice;

	private MyXunZhang medalData;

	private XunZhangItemView dragonItem1;

	private XunZhangItemView dragonItem2;

	private XunZhangItemView dragonItem3;

	private XunZhangItemView wisdomItem1;

	private XunZhangItemView wisdomItem2;

	/**
	 * Created with the fragment and given to every row in onMsgResponse, so all fifteen items
	 * report taps the same way.
	 */
	private OnMedalSelectListener itemListener = new XunZhangItemClickListener(
			this);

	/**
	 * Read when requestMedals builds its parameters, so setWoId must run before onCreateView for
	 * the first request to use it; otherwise the value is 0.
	 */
	int woId;

	/**
	 * Opens the detail page of the selected medal.
	 */
	void openMedalDetail(XunZhangItem item) {
		Bundle bundle = new Bundle();
		bundle.putInt("id", item.id);
		bundle.putInt("woId", woId);
		// isProgress is true only when mtype is 1. isGet treats any flag of 0 or more as obtained,
		// so flag 0 gives true and flag -1 gives false.
		bundle.putBoolean("isProgress", item.mtype == 1);
		bundle.putBoolean("isGet", item.flag >= 0);
		qStartActivity(XunZhangDetailActivity.class, bundle);
	}

	private void requestMedals() {
		ServiceMap mothed = ServiceMap.MYMEDALS;
		ParamWenWenInfo param = new ParamWenWenInfo();
		param.woId = woId;
		startStringRequest(mothed, param, AppConfig.indicatorSizes);
	}

	@Override
	protected final void onMsgResponse(ServiceMap m, Data data) {
		if (m == ServiceMap.MYMEDALS) {// 我的勋章
			medalData = (MyXunZhang) data;
			// The row fill below reads dragon indexes 0 to 8 and wisdom indexes 0 to 5. Any other
			// list size, or a nonzero code, skips the whole update and leaves the views as they
			// were.
			if (medalData != null && medalData.bstatus.code == 0
					&& medalData.data.dragon.size() == 9
					&& medalData.data.wisdom.size() == 6) {
				// String.format puts the count into the resource text, and Html.fromHtml renders
				// any markup that text holds.
				dragonTitle.setText(Html.fromHtml(String.format(
						getString(R.string.award_title_shenlong),
						medalData.data.dragonNum)));
				wisdomTitle.setText(Html.fromHtml(String.format(
						getString(R.string.award_title_zhihui),
						medalData.data.wisdomNum)));

				dragonNotice.setText(Html.fromHtml(String.format(
						getString(R.string.award_title_shenlongnotice),
						UserSession.getInstance().getDragonMedalTip())));

				wisdomNotice.setText(Html.fromHtml(String.format(
						getString(R.string.award_title_zhihuinotice), UserSession
								.getInstance().getWisdomMedalTip())));

				// Each row takes three consecutive entries: rows one to three get dragon 0-2, 3-5
				// and 6-8, and the two wisdom rows get 0-2 and 3-5.
				dragonItem1.setData(medalData.data.dragon.get(0),
						medalData.data.dragon.get(1),
						medalData.data.dragon.get(2), itemListener);

				dragonItem2.setData(medalData.data.dragon.get(3),
						medalData.data.dragon.get(4),
						medalData.data.dragon.get(5), itemListener);

				dragonItem3.setData(medalData.data.dragon.get(6),
						medalData.data.dragon.get(7),
						medalData.data.dragon.get(8), itemListener);

				wisdomItem1.setData(medalData.data.wisdom.get(0),
						medalData.data.wisdom.get(1),
						medalData.data.wisdom.get(2), itemListener);

				wisdomItem2.setData(medalData.data.wisdom.get(3),
						medalData.data.wisdom.get(4),
						medalData.data.wisdom.get(5), itemListener);
			}
		}
	}

	public final void setWoId(int woId) {
		this.woId = woId;
	}

	/**
	 * Replaces woId with the session's value before requesting, so any value passed to setWoId is
	 * overwritten here.
	 */
	public final void showProgressBar() {
		this.woId = UserSession.getInstance().getWoId();
		requestMedals();

	}

	@Override
	public void onClick(View v) {
		// Ids not listed fall through and do nothing. The login case starts login with false and
		// AwardActivity.class as arguments.
		switch (v.getId()) {
		case R.id.iv_head:
			qBackToActivity(MyTimeListActivity.class, null);
			break;
		case R.id.tv_coin_shop:
		case R.id.tv_mycoin_shop:
			qStartActivity(ShopListMainActivity.class, null);
			return;
		case R.id.tv_login:
			UserCenterLoginActivity.start2(this.getActivity(), false, AwardActivity.class, null);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		fragmentView = createContentView(R.layout.activity_my_xunzhang);

		dragonTitle = (TextView) fragmentView.findViewById(R.id.tv_title1);
		wisdomTitle = (TextView) fragmentView.findViewById(R.id.tv_title2);

		dragonNotice = (TextView) fragmentView.findViewById(R.id.tv_notice1);
		wisdomNotice = (TextView) fragmentView.findViewById(R.id.tv_notice2);

		dragonItem1 = (XunZhangItemView) fragmentView.findViewById(R.id.item1);
		dragonItem2 = (XunZhangItemView) fragmentView.findViewById(R.id.item2);
		dragonItem3 = (XunZhangItemView) fragmentView.findViewById(R.id.item3);

		wisdomItem1 = (XunZhangItemView) fragmentView.findViewById(R.id.item4);
		wisdomItem2 = (XunZhangItemView) fragmentView.findViewById(R.id.item5);

		// 我的勋章
		requestMedals();
		return fragmentView;
	}

}
