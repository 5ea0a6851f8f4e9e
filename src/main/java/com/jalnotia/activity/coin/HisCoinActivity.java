/*
 * Shows another user's coin summary. onCreate reads the user's id, name, icon and type from the
 * launch extras, binds the header and twelve coin-rule rows, and requests that user's current
 * score. The reply arrives in onNetworkResult, which fills the totals and every row and only then
 * attaches click listeners. onClick turns a tapped row into a bundle of title, tip text and three
 * numbers for CoinRuleActivity, or opens the shop list. Both callbacks share the response kept in
 * currentCore, so clicks depend on a successful load having happened first.
 */
package com.jalnotia.activity.coin;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.JalnoTiaApp;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.activity.shop.ShopListMainActivity;
import com.jalnotia.view.grow.MyCoinItem;
import com.jalnotia.net.NetRequest;
import com.jalnotia.net.NetworkParam;
import com.jalnotia.net.api.RequestFactory;
import com.jalnotia.net.response.CurrentCoreMain;
import com.jalnotia.net.response.ResponseObject;
import com.jalnotia.utils.DensityUtil;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.utils.cache.CacheLocation;
import com.jalnotia.utils.net.ServiceMap;

/**
 * HisCoinActivity 他人的文文币界面
 */
public class HisCoinActivity extends BaseActivity {
	/**
	 * Holds the last USCORECURRENT response. It is stored even when the status code is not zero,
	 * but onClick only reads it through listeners that are attached after a zero status.
	 */
	private CurrentCoreMain currentCore;
	private TextView coinAddedView;
	private TextView coinGetView;
	private View shopView;
	/**
	 * Twelve rule rows. Each is filled from one category of currentCore.data.current, except
	 * caidanItem, which reads counters held in the UserSession singleton.
	 */
	private MyCoinItem loginItem;
	private MyCoinItem timeItem;
	private MyCoinItem caidanItem;
	private MyCoinItem publishItem;
	private MyCoinItem commentItem;
	private MyCoinItem praiseItem;
	private MyCoinItem shareItem;
	private MyCoinItem addFriItem;
	private MyCoinItem topicReleaseItem;
	private MyCoinItem topicCommentItem;
	private MyCoinItem bljnrItem;
	private MyCoinItem goodItem;
	/**
	 * Taken from the "woId" extra. It stays 0 when there are no extras, and any value not above
	 * zero skips all view binding and the request.
	 */
	private int userId;
	private String userName;
	private String userIcon;
	/**
	 * Taken from the "wtype" extra. A value above 1 makes the jia V badge visible; 0 or 1 hides
	 * it.
	 */
	private int userType;
	private ImageView headImage;
	private TextView nameView;
	private View jiaVView;

	@Override
	public final void onNetworkResult(NetworkParam param) {
		ResponseObject responseObject = param.result;
		if (responseObject.type == ServiceMap.USCORECURRENT) {
			currentCore = (CurrentCoreMain) responseObject.data;
			if (currentCore.bstatus != null && currentCore.bstatus.code == 0) {

				// The coin_can_use format string receives the server's total as its only argument.
				coinAddedView.setText(String.format(getResources().getString(R.string.coin_can_use), currentCore.data.total));

				// Sums nine category scores: login, duration, followuser, piccomment, picpraise,
				// picrelease, picshare, topiccomment and topicrelease. The bljnrrelease,
				// mgoodscomment and caidan values are not part of this sum. For example, login 5
				// plus duration 10 with zeros elsewhere shows "15".
				coinGetView.setText(new StringBuilder().append(
						currentCore.data.current.login.score + currentCore.data.current.duration.score + currentCore.data.current.followuser.score + currentCore.data.current.piccomment.score
								+ currentCore.data.current.picpraise.score + currentCore.data.current.picrelease.score + currentCore.data.current.picshare.score
								+ currentCore.data.current.topiccomment.score + currentCore.data.current.topicrelease.score).toString());

				// Listeners are attached only here, after a zero status, so onClick never runs for
				// a row or the shop before currentCore holds loaded data.
				shopView.setOnClickListener(this);

				// Each row gets its label followed by the category's once, limit and score values
				// in that order. These are the same three numbers onClick later sends as coin,
				// coinall and coincurrent.
				loginItem.setData(getResources().getString(R.string.coin_win_login_notice1), currentCore.data.current.login.once, currentCore.data.current.login.limit,
						currentCore.data.current.login.score, false);
				timeItem.setData(getResources().getString(R.string.coin_win_time_notice1), currentCore.data.current.duration.once, currentCore.data.current.duration.limit,
						currentCore.data.current.duration.score, false);

				publishItem.setData(getResources().getString(R.string.coin_win_publish_notice1), currentCore.data.current.picrelease.once, currentCore.data.current.picrelease.limit,
						currentCore.data.current.picrelease.score, false);
				commentItem.setData(getResources().getString(R.string.coin_win_comment_notice1), currentCore.data.current.piccomment.once, currentCore.data.current.piccomment.limit,
						currentCore.data.current.piccomment.score, false);
				praiseItem.setData(getResources().getString(R.string.coin_win_praise_notice1), currentCore.data.current.picpraise.once, currentCore.data.current.picpraise.limit,
						currentCore.data.current.picpraise.score, false);
				shareItem.setData(getResources().getString(R.string.coin_win_share_notice1), currentCore.data.current.picshare.once, currentCore.data.current.picshare.limit,
						currentCore.data.current.picshare.score, false);
				// The caidan row takes its three numbers from the UserSession singleton rather
				// than from the response, so it shows session values even on another user's
				// screen.
				caidanItem.setData(getResources().getString(R.string.coin_win_caidan_notice1), UserSession.getInstance().caidanOnce, UserSession.getInstance().caidanLimit, UserSession.getInstance().caidanScore, false);
				addFriItem.setData(getResources().getString(R.string.coin_win_addfri_notice1), currentCore.data.current.followuser.once, currentCore.data.current.followuser.limit,
						currentCore.data.current.followuser.score, false);

				// goodItem is the only row passed true as the last argument; every other row
				// passes false.
				goodItem.setData(getResources().getString(R.string.coin_win_goodrelease_notice1), currentCore.data.current.mgoodscomment.once, currentCore.data.current.mgoodscomment.limit,
						currentCore.data.current.mgoodscomment.score, true);
				bljnrItem.setData(getResources().getString(R.string.coin_win_bljnrrelease_notice1), currentCore.data.current.bljnrrelease.once, currentCore.data.current.bljnrrelease.limit,
						currentCore.data.current.bljnrrelease.score, false);
				topicReleaseItem.setData(getResources().getString(R.string.coin_win_topicrelease_notice1), currentCore.data.current.topicrelease.once, currentCore.data.current.topicrelease.limit,
						currentCore.data.current.topicrelease.score, false);
				topicCommentItem.setData(getResources().getString(R.string.coin_win_topiccomment_notice1), currentCore.data.current.topiccomment.once, currentCore.data.current.topiccomment.limit,
						currentCore.data.current.topiccomment.score, false);

				// Rows become clickable only once they hold data, which keeps currentCore non-null
				// inside onClick.
				caidanItem.setOnClickListener(this);
				loginItem.setOnClickListener(this);
				goodItem.setOnClickListener(this);
				timeItem.setOnClickListener(this);
				publishItem.setOnClickListener(this);
				commentItem.setOnClickListener(this);
				praiseItem.setOnClickListener(this);
				shareItem.setOnClickListener(this);
				addFriItem.setOnClickListener(this);
				bljnrItem.setOnClickListener(this);
				topicReleaseItem.setOnClickListener(this);
				topicCommentItem.setOnClickListener(this);

			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.his_coin_activity);

		// 初始化标题栏
		setTitleBar(getResources().getString(R.string.my_time_his_wenwenbi), R.drawable.shop_help, new HelpButtonListener(this));

		// extras is not declared in this class. When it is null, all four user fields keep their
		// defaults of 0 and null.
		Bundle bundle = extras;
		if (bundle != null) {
			// Bundle.getInt returns 0 for a missing key, so an absent "woId" behaves like no
			// extras at all.
			userId = bundle.getInt("woId");
			userName = bundle.getString("name");
			userIcon = bundle.getString("icon");
			userType = bundle.getInt("wtype");
		}
		// With no positive id, nothing below runs: no views are looked up, no request is sent, and
		// the view fields stay null.
		if (userId > 0) {

			jiaVView = findViewById(R.id.iv_jia_v);
			headImage = (ImageView) findViewById(R.id.iv_head);
			nameView = (TextView) findViewById(R.id.tv_name);

			coinAddedView = ((TextView) findViewById(R.id.tv_coin_added));
			coinGetView = ((TextView) findViewById(R.id.tv_coin_get));
			shopView = findViewById(R.id.tv_mycoin_shop);
			caidanItem = ((MyCoinItem) findViewById(R.id.ci_caidan));

			goodItem = ((MyCoinItem) findViewById(R.id.ci_good));
			loginItem = ((MyCoinItem) findViewById(R.id.ci_login));
			timeItem = (MyCoinItem) findViewById(R.id.ci_time);
			publishItem = (MyCoinItem) findViewById(R.id.ci_publish);
			commentItem = (MyCoinItem) findViewById(R.id.ci_comment);
			praiseItem = (MyCoinItem) findViewById(R.id.ci_praise);
			shareItem = (MyCoinItem) findViewById(R.id.ci_share);
			addFriItem = (MyCoinItem) findViewById(R.id.ci_addfri);
			bljnrItem = (MyCoinItem) findViewById(R.id.ci_bljnr);
			topicReleaseItem = (MyCoinItem) findViewById(R.id.ci_topic_release);
			topicCommentItem = (MyCoinItem) findViewById(R.id.ci_topic_comment);

			// Requests the score summary for the shown user. The reply is handled in
			// onNetworkResult, which acts only when its type is USCORECURRENT.
			NetRequest request = RequestFactory.getCurrentScore(userId);
			request.setProgressMessage(this.getString(R.string.loading));
			request.execute(this.networkHandler);
			if (userType > 1) {
				jiaVView.setVisibility(View.VISIBLE);
			} else {
				jiaVView.setVisibility(View.GONE);
			}

			// The avatar bitmap is looked up by userIcon with CACHE_MEMORY at dip2px(50) pixels,
			// with default_icon passed as the last argument.
			headImage.setImageBitmap(JalnoTiaApp.getImageCache().getBitmap(userIcon, CacheLocation.CACHE_MEMORY,
					DensityUtil.dip2px(50.0F), R.drawable.default_icon));
			nameView.setText(userName);
		}

	}

	@Override
	public final void setTitleText(String text) {
		super.setTitleText(text);

	}

	/**
	 * 处理所以形式的点击事件
	 */
	@Override
	public void onClick(View view) {
		// A fresh bundle is built per click. Each rule case puts a title, a tieshi text and the
		// three ints coin, coinall and coincurrent, then opens CoinRuleActivity.
		Bundle bundle = new Bundle();

		// Dispatches on the clicked view's id. Each case reads the same category the matching row
		// was filled from in onNetworkResult.
		switch (view.getId()) {
		case R.id.ci_login:
			bundle.putString("title", getResources().getString(R.string.coin_login_title));
			bundle.putString("tieshi", getResources().getString(R.string.coin_login_tieshi));

			// This case fills all three values from the loaded response's login values.
			bundle.putInt("coin", currentCore.data.current.login.once);
			bundle.putInt("coinall", currentCore.data.current.login.limit);
			bundle.putInt("coincurrent", currentCore.data.current.login.score);

			this.openActivity(CoinRuleActivity.class, bundle);
			break;

		// The time row maps to the duration category and the 5min title and tip strings.
		case R.id.ci_time:
			bundle.putString("title", getResources().getString(R.string.coin_5min_title));
			bundle.putString("tieshi", getResources().getString(R.string.coin_5min_tieshi));

			bundle.putInt("coin", currentCore.data.current.duration.once);
			bundle.putInt("coinall", currentCore.data.current.duration.limit);
			bundle.putInt("coincurrent", currentCore.data.current.duration.score);
			this.openActivity(CoinRuleActivity.class, bundle);

			break;
		case R.id.ci_publish:
			bundle.putString("title", getResources().getString(R.string.coin_share_photo_title));
			bundle.putString("tieshi", getResources().getString(R.string.coin_share_photo_tieshi));

			bundle.putInt("coin", currentCore.data.current.picrelease.once);
			bundle.putInt("coinall", currentCore.data.current.picrelease.limit);
			bundle.putInt("coincurrent", currentCore.data.current.picrelease.score);
			this.openActivity(CoinRuleActivity.class, bundle);
			break;

		case R.id.ci_comment:
			bundle.putString("title", getResources().getString(R.string.coin_comment_title));
			bundle.putString("tieshi", getResources().getString(R.string.coin_comment_tieshi));

			bundle.putInt("coin", currentCore.data.current.piccomment.once);
			bundle.putInt("coinall", currentCore.data.current.piccomment.limit);
			bundle.putInt("coincurrent", currentCore.data.current.piccomment.score);
			this.openActivity(CoinRuleActivity.class, bundle);
			break;

		case R.id.ci_praise:
			bundle.putString("title", getResources().getString(R.string.coin_praise_title));
			bundle.putString("tieshi", getResources().getString(R.string.coin_praise_tieshi));

			bundle.putInt("coin", currentCore.data.current.picpraise.once);
			bundle.putInt("coinall", currentCore.data.current.picpraise.limit);
			bundle.putInt("coincurrent", currentCore.data.current.picpraise.score);
			this.openActivity(CoinRuleActivity.class, bundle);
			break;
		case R.id.ci_share:
			bundle.putString("title", getResources().getString(R.string.coin_share_title));
			bundle.putString("tieshi", getResources().getString(R.string.coin_share_tieshi));

			bundle.putInt("coin", currentCore.data.current.picshare.once);
			bundle.putInt("coinall", currentCore.data.current.picshare.limit);
			bundle.putInt("coincurrent", currentCore.data.current.picshare.score);
			this.openActivity(CoinRuleActivity.class, bundle);
			break;
		case R.id.ci_topic_comment:
			bundle.putString("title", getResources().getString(R.string.coin_topiccomment_title));
			bundle.putString("tieshi", getResources().getString(R.string.coin_topiccomment_tieshi));

			bundle.putInt("coin", currentCore.data.current.topiccomment.once);
			bundle.putInt("coinall", currentCore.data.current.topiccomment.limit);
			bundle.putInt("coincurrent", currentCore.data.current.topiccomment.score);
			this.openActivity(CoinRuleActivity.class, bundle);
			break;
		// The add-friend row reads the followuser category.
		case R.id.ci_addfri:
			bundle.putString("title", getResources().getString(R.string.coin_addfri_title));
			bundle.putString("tieshi", getResources().getString(R.string.coin_addfri_tieshi));

			bundle.putInt("coin", currentCore.data.current.followuser.once);
			bundle.putInt("coinall", currentCore.data.current.followuser.limit);
			bundle.putInt("coincurrent", currentCore.data.current.followuser.score);
			this.openActivity(CoinRuleActivity.class, bundle);
			break;
		case R.id.ci_bljnr:
			bundle.putString("title", getResources().getString(R.string.coin_share_bljnrrelease_title));
			bundle.putString("tieshi", getResources().getString(R.string.coin_share_bljnrrelease_tieshi));

			bundle.putInt("coin", currentCore.data.current.bljnrrelease.once);
			bundle.putInt("coinall", currentCore.data.current.bljnrrelease.limit);
			bundle.putInt("coincurrent", currentCore.data.current.bljnrrelease.score);
			this.openActivity(CoinRuleActivity.class, bundle);
			break;
		case R.id.ci_topic_release:
			bundle.putString("title", getResources().getString(R.string.coin_topicrelease_title));
			bundle.putString("tieshi", getResources().getString(R.string.coin_topicrelease_tieshi));

			bundle.putInt("coin", currentCore.data.current.topicrelease.once);
			bundle.putInt("coinall", currentCore.data.current.topicrelease.limit);
			bundle.putInt("coincurrent", currentCore.data.current.topicrelease.score);
			this.openActivity(CoinRuleActivity.class, bundle);
			break;
		// This case reuses the row's own label string as its title, and reads its numbers from
		// UserSession, the same way the row was filled.
		case R.id.ci_caidan:
			bundle.putString("title", getResources().getString(R.string.coin_win_caidan_notice1));
			bundle.putString("tieshi", getResources().getString(R.string.coin_caidan_tieshi));

			bundle.putInt("coin", UserSession.getInstance().caidanOnce);
			bundle.putInt("coinall", UserSession.getInstance().caidanLimit);
			bundle.putInt("coincurrent", UserSession.getInstance().caidanScore);
			this.openActivity(CoinRuleActivity.class, bundle);
			break;
		// The good row reads the mgoodscomment category, the same one used for its display.
		case R.id.ci_good:
			bundle.putString("title", getResources().getString(R.string.coin_goodrelease_title));
			bundle.putString("tieshi", getResources().getString(R.string.coin_goodrelease_tieshi));

			bundle.putInt("coin", currentCore.data.current.mgoodscomment.once);
			bundle.putInt("coinall", currentCore.data.current.mgoodscomment.limit);
			bundle.putInt("coincurrent", currentCore.data.current.mgoodscomment.score);
			this.openActivity(CoinRuleActivity.class, bundle);
			break;
		// The shop opens with no extras.
		case R.id.tv_mycoin_shop:
			this.openActivity(ShopListMainActivity.class, null);
			break;
		// Any other view id is ignored.
		default:
			break;
		}
	}

}
