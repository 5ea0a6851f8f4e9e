/*
 * Shows the detail of one medal, using the extras that openMedalDetail puts in the bundle. What
 * the count area shows depends on the flags. If the medal is obtained, the count is hidden and the
 * obtained notice is shown. If it is a progress medal, a PROGRESS_XUNZHANG request is sent and
 * onMsgResponse fills in the counts. Otherwise the count is hidden. The title text, the large
 * medal image and the description are chosen by medal id 1 to 15.
 */
package com.jalnotia.activity.grow;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.config.AppConfig;
import com.jalnotia.params.ParamUser;
import com.jalnotia.response.Data;
import com.jalnotia.response.grow.ProgressXunzhang;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;

public class XunZhangDetailActivity extends BaseActivity {

	private int medalId;

	private int woId;

	private boolean inProgress;

	private boolean isGet;

	private TextView getNoticeView;

	private TextView titleView;

	private TextView descView;

	private View countLayout;

	private TextView okView;

	private TextView noView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xunzhang_detail);

		String titleString = getResources().getString(R.string.grow_xunzhang1);
		setTitleBar(titleString, R.drawable.shop_help,
				new XunZhangDetailGongLueClickListener(this));

		// With no bundle, medalId stays 0 and both flags stay false, so the count layout is hidden
		// and the switch falls to default.
		if (myBundle != null) {
			medalId = myBundle.getInt("id");
			woId = myBundle.getInt("woId");
			inProgress = myBundle.getBoolean("isProgress");
			isGet = myBundle.getBoolean("isGet");
		}
		getNoticeView = (TextView) findViewById(R.id.tv_get_notice);
		titleView = (TextView) findViewById(R.id.tv_title11);
		descView = (TextView) findViewById(R.id.tv_des);
		countLayout = findViewById(R.id.lay_count);
		okView = (TextView) findViewById(R.id.tv_ok);
		noView = (TextView) findViewById(R.id.tv_no);
		// isGet is tested before inProgress, so an obtained progress medal sends no request and
		// shows its notice at once.
		if (isGet) {
			countLayout.setVisibility(View.GONE);
			getNoticeView.setVisibility(View.VISIBLE);
		} else if (inProgress) {
			ServiceMap requestMethod = ServiceMap.PROGRESS_XUNZHANG;
			ParamUser p = new ParamUser();
			p.medalId = medalId;
			p.woId = woId;
			// The session token and tId are sent with the medal and user ids.
			p.token = UserSession.getInstance().getToken();
			p.tId = UserSession.getInstance().getTId();
			startStringRequest(requestMethod, p, AppConfig.indicatorSpacing);
		} else {
			countLayout.setVisibility(View.GONE);
		}

		// Each known id sets the title, places medal_big_bgN below the title (the fourth argument
		// is the bottom drawable) and sets the description. Any id outside 1 to 15 leaves the
		// layout's own text.
		switch (medalId) {
		case 1:
			titleView
					.setText(getString(R.string.grow_xunzhang_qianwang_title));
			titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
					R.drawable.medal_big_bg1);

			descView.setText(getString(R.string.grow_xunzhang_qianwang_des));
			break;
		case 2:
			titleView.setText(getString(R.string.grow_xunzhang_baqi_title));
			titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
					R.drawable.medal_big_bg2);

			descView.setText(getString(R.string.grow_xunzhang_baqi_des));
			break;

		case 3:
			titleView
					.setText(getString(R.string.grow_xunzhang_kuangzhuai_title));
			titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
					R.drawable.medal_big_bg3);

			descView.setText(getString(R.string.grow_xunzhang_kuangzhuai_des));
			break;

		case 4:
			titleView.setText(getString(R.string.grow_xunzhang_renqi_title));
			titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
					R.drawable.medal_big_bg4);

			descView.setText(getString(R.string.grow_xunzhang_renqi_des));
			break;
		case 5:
			titleView.setText(getString(R.string.grow_xunzhang_daren_title));
			titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
					R.drawable.medal_big_bg5);

			descView.setText(getString(R.string.grow_xunzhang_daren_des));
			break;

		case 6:
			titleView.setText(getString(R.string.grow_xunzhang_ruzhu_title));
			titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
					R.drawable.medal_big_bg6);
			descView.setText(getString(R.string.grow_xunzhang_ruzhu_des));
			break;
		case 7:
			titleView
					.setText(getString(R.string.grow_xunzhang_shafawang_title));
			titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
					R.drawable.medal_big_bg7);
			descView.setText(getString(R.string.grow_xunzhang_shafawang_des));
			break;

		case 8:
			titleView
					.setText(getString(R.string.grow_xunzhang_shafakong_title));
			titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
					R.drawable.medal_big_bg8);

			descView.setText(getString(R.string.grow_xunzhang_shafakong_des));
			break;

		case 9:
			titleView.setText(getString(R.string.grow_xunzhang_wanwen_title));
			titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
					R.drawable.medal_big_bg9);

			descView.setText(getString(R.string.grow_xunzhang_wanwen_des));
			break;

		case 10:
			titleView.setText(getString(R.string.grow_xunzhang_cgbd_title));
			titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
					R.drawable.medal_big_bg10);
			descView.setText(getString(R.string.grow_xunzhang_cgbd_des));
			break;
		case 11:
			titleView.setText(getString(R.string.grow_xunzhang_xfwc_title));
			titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
					R.drawable.medal_big_bg11);

			descView.setText(getString(R.string.grow_xunzhang_xfwc_des));
			break;

		case 12:
			titleView.setText(getString(R.string.grow_xunzhang_zdjs_title));
			titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
					R.drawable.medal_big_bg12);

			descView.setText(getString(R.string.grow_xunzhang_zdjs_des));
			break;

		case 13:
			titleView.setText(getString(R.string.grow_xunzhang_bbxj_title));
			titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
					R.drawable.medal_big_bg13);

			descView.setText(getString(R.string.grow_xunzhang_bbxj_des));
			break;

		case 14:
			titleView.setText(getString(R.string.grow_xunzhang_bxgj_title));
			titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
					R.drawable.medal_big_bg14);
			descView.setText(getString(R.string.grow_xunzhang_bxgj_des));
			break;

		case 15:
			titleView.setText(getString(R.string.grow_xunzhang_ttzw_title));
			titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
					R.drawable.medal_big_bg15);
			descView.setText(getString(R.string.grow_xunzhang_ttzw_des));
			break;

		default:
			break;
		}
	}

	@Override
	protected void onMsgResponse(ServiceMap m, Data result) {
		if (m == ServiceMap.PROGRESS_XUNZHANG) {

			ProgressXunzhang pg = (ProgressXunzhang) result;
			// A reply with a nonzero code changes nothing, so the count views keep their layout
			// defaults.
			if (pg != null && pg.bstatus.code == 0) {
				okView.setText(String.valueOf(pg.data.nowNum));
				// With need 10 and now 4, okView shows "4" and noView shows "6". With now equal to
				// or above need, for example 10 and 10, the count is hidden and the obtained
				// notice is shown, the same state as isGet.
				if (pg.data.needNum > pg.data.nowNum) {
					noView.setText(String.valueOf(pg.data.needNum
							- pg.data.nowNum));

				} else {
					countLayout.setVisibility(View.GONE);
					getNoticeView.setVisibility(View.VISIBLE);
				}
			}
		}

	}

	/**
	 * Clicks on the title bar help icon are handled by XunZhangDetailGongLueClickListener, not
	 * here.
	 */
	@Override
	public void onClick(View v) {

	}

}
