/*
 * Shows a user's coin totals and the rules for earning and losing coins, then opens a detail
 * screen when a rule row is tapped. onCreateView inflates the layout, chooses the logged-in or
 * logged-out panel by comparing userId with UserSession, and starts one USCORECURRENT request for
 * that id. onMsgResponse takes a successful reply, keeps it in currentCoinData, fills the totals,
 * today's sum, exchange records and rule rows, copies some values into UserSession, and only then
 * attaches the rule-row click listeners. onClick reads currentCoinData through openCoinRule to
 * build the Bundle for CoinRuleActivity, or opens the shop or login screens. setUserId has to run
 * before onCreateView for its id to drive the first request.
 */
package com.jalnotia.activity.grow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseFragment;
import com.jalnotia.activity.coin.CoinRuleActivity;
import com.jalnotia.activity.shop.ShopListMainActivity;
import com.jalnotia.activity.usercenter.UserCenterLoginActivity;
import com.jalnotia.config.AppConfig;
import com.jalnotia.request.ParamFactory;
import com.jalnotia.response.Data;
import com.jalnotia.response.coin.CurrentCoreMain;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.utils.common.AppPreferences;
import com.jalnotia.view.grow.ItemBuyRecord;
import com.jalnotia.view.grow.MyCoinItem;

/**
 * Relies on BaseFragment for fragmentView, createContentView, startStringRequest, qStartActivity
 * and the onMsgResponse callback, and registers itself as the click listener for every tappable
 * view.
 */
public class MyCoinFragment extends BaseFragment {

	private TextView dayCoinText;
	private TextView totalCoinText;

	/**
	 * Stays -1 until setUserId or showProgressBar sets it; onCreateView treats any value of 0 or
	 * less that does not match a logged-in session as the logged-out case.
	 */
	private int userId = -1;

	private View shopButton;
	private View coinShopButton;
	private View coinShopButton2;
	private View unloginLayout;
	private View loginLayout;
	private View regGetButton;
	private View notice01Layout;
	private View notice02Layout;
	private View notice1Layout;
	private View notice2Layout;
	private View notice3Layout;
	private View notice4Layout;
	private View notice5Layout;
	private View notice6Layout;
	private View notice7Layout;
	private View notice8Layout;
	private View notice9Layout;
	private View notice10Layout;
	private View notice11Layout;
	private View notice12Layout;
	private View notice13Layout;
	private View notice14Layout;
	private View notice21Layout;
	private View notice22Layout;
	private View notice23Layout;

	/**
	 * Filled only when a reply carries at least four exchange entries, in list order 0 to 3;
	 * otherwise they keep whatever the layout gives them.
	 */
	private ItemBuyRecord exchangeRecord1;
	private ItemBuyRecord exchangeRecord2;
	private ItemBuyRecord exchangeRecord3;
	private ItemBuyRecord exchangeRecord4;

	private TextView noticeText;

	private TextView notice01Text;
	private TextView notice02Text;
	private TextView notice1Text;
	private TextView notice2Text;
	private TextView notice3Text;
	private TextView notice4Text;
	private TextView notice5Text;
	private TextView notice6Text;
	private TextView notice7Text;
	private TextView notice8Text;
	private TextView notice9Text;
	private TextView notice10Text;
	private TextView notice11Text;
	private TextView notice12Text;
	private TextView notice21Text;
	private TextView notice22Text;
	private TextView notice23Text;

	/**
	 * Shown only on the visit where the "mycoinnew1" preference counter is still 0, and hidden
	 * again by a tap on itself.
	 */
	private View noticeLayout;
	/**
	 * Each MyCoinItem row mirrors one entry of data.current, and its view id is the case onClick
	 * uses to pick that entry.
	 */
	private MyCoinItem timeItem;
	private MyCoinItem addFriItem;
	private MyCoinItem bljnrItem;
	private MyCoinItem loginItem;
	private MyCoinItem caidanItem;
	private MyCoinItem shareItem;
	private MyCoinItem praiseItem;
	private MyCoinItem commentItem;
	private MyCoinItem publishItem;
	private MyCoinItem shafaPicItem;
	private MyCoinItem shafaTopicItem;
	private MyCoinItem goodReleaseItem;
	private MyCoinItem topicReleaseItem;
	private MyCoinItem topicCommentItem;

	/**
	 * Null until the first reply with code 0 arrives; afterwards a failed reply leaves the earlier
	 * data in place, and every rule case in onClick dereferences it without a check.
	 */
	private CurrentCoreMain currentCoinData;

	/**
	 * Must be called before onCreateView to choose whose coins are fetched, because onCreateView
	 * reads this field directly.
	 */
	public final void setUserId(int userId) {
		this.userId = userId;
	}

	/**
	 * Switches to the session's user id, forces the logged-in panel and fetches again; it passes
	 * AppConfig.indicatorSizes where onCreateView passes AppConfig.indicatorPositions.
	 */
	public final void showProgressBar() {
		userId = UserSession.getInstance().getUserId();
		unloginLayout.setVisibility(View.GONE);
		loginLayout.setVisibility(View.VISIBLE);
		coinShopButton2.setOnClickListener(this);
		// The reply comes back through onMsgResponse, which refreshes every row and reattaches the
		// listeners.
		startStringRequest(ServiceMap.USCORECURRENT,
				ParamFactory.createUserIdAlt(userId), AppConfig.indicatorSizes);
	}

	@Override
	public void onClick(View v) {
		// A fresh Bundle on every click, so keys from an earlier tap never carry into the next
		// CoinRuleActivity launch.
		Bundle data = new Bundle();
		switch (v.getId()) {
		// All three shop buttons open the same list, but each gets its listener in a different
		// place: tv_coin_shop only on the logged-out panel, tv_coin_shop2 on the logged-in panel
		// and in showProgressBar, and tv_shop only after a successful reply.
		case R.id.tv_coin_shop:
		case R.id.tv_shop:
		case R.id.tv_coin_shop2:
			qStartActivity(ShopListMainActivity.class, null);
			break;
		// Passes AwardActivity.class to the login screen's start2 together with false and null.
		case R.id.tv_coin_reg_get:
			UserCenterLoginActivity.start2(getActivity(), false,
					AwardActivity.class, null);
			break;
		// The data.current rules all send once, limit and score with "normal"; these cases can
		// only fire after onMsgResponse has set currentCoinData, because their listeners are
		// attached there after the assignment.
		case R.id.ci_login:// 登录
			openCoinRule(data, getResources().getString(R.string.coin_win_login_notice1),
					getResources().getString(R.string.coin_login_tieshi), currentCoinData.data.current.login.once, currentCoinData.data.current.login.limit, currentCoinData.data.current.login.score, "normal");
			break;
		case R.id.ci_publish:// 帖图
			openCoinRule(data, getResources().getString(R.string.coin_win_publish_notice1),
					getResources().getString(R.string.coin_share_photo_tieshi), currentCoinData.data.current.picrelease.once, currentCoinData.data.current.picrelease.limit, currentCoinData.data.current.picrelease.score, "normal");
			break;
		case R.id.ci_topic_release:// 贴文帖
			openCoinRule(data, getResources().getString(R.string.coin_win_topicrelease_notice1),
					getResources().getString(R.string.coin_topicrelease_tieshi), currentCoinData.data.current.topicrelease.once, currentCoinData.data.current.topicrelease.limit, currentCoinData.data.current.topicrelease.score, "normal");
			break;
		case R.id.ci_good:// 发精彩点评
			openCoinRule(data, getResources().getString(R.string.coin_win_goodrelease_notice1),
					getResources().getString(R.string.coin_goodrelease_tieshi), currentCoinData.data.current.mgoodscomment.once, currentCoinData.data.current.mgoodscomment.limit, currentCoinData.data.current.mgoodscomment.score, "normal");
			break;
		case R.id.ci_bljnr:
			openCoinRule(data, getResources().getString(R.string.coin_win_bljnrrelease_notice1),
					getResources().getString(R.string.coin_share_bljnrrelease_tieshi), currentCoinData.data.current.bljnrrelease.once, currentCoinData.data.current.bljnrrelease.limit, currentCoinData.data.current.bljnrrelease.score, "normal");
			break;
		case R.id.ci_comment:// 回应
			openCoinRule(data, getResources().getString(R.string.coin_win_comment_notice1),
					getResources().getString(R.string.coin_comment_tieshi), currentCoinData.data.current.piccomment.once, currentCoinData.data.current.piccomment.limit, currentCoinData.data.current.piccomment.score, "normal");
			break;
		case R.id.ci_topic_comment:// 评论贴文帖
			openCoinRule(data, getResources().getString(R.string.coin_win_topiccomment_notice1),
					getResources().getString(R.string.coin_topiccomment_tieshi), currentCoinData.data.current.topiccomment.once, currentCoinData.data.current.topiccomment.limit, currentCoinData.data.current.topiccomment.score, "normal");
			break;
		case R.id.ci_praise:// 喜欢
			openCoinRule(data, getResources().getString(R.string.coin_win_praise_notice1),
					getResources().getString(R.string.coin_praise_tieshi), currentCoinData.data.current.picpraise.once, currentCoinData.data.current.picpraise.limit, currentCoinData.data.current.picpraise.score, "normal");
			break;
		case R.id.ci_share:// 分享
			openCoinRule(data, getResources().getString(R.string.coin_win_share_notice1),
					getResources().getString(R.string.coin_share_tieshi), currentCoinData.data.current.picshare.once, currentCoinData.data.current.picshare.limit, currentCoinData.data.current.picshare.score, "normal");
			break;
		case R.id.ci_caidan:// 砸彩蛋
			openCoinRule(data, getResources().getString(R.string.coin_win_caidan_notice1),
					getResources().getString(R.string.coin_caidan_tieshi), currentCoinData.data.current.gateeggs.once, currentCoinData.data.current.gateeggs.limit, currentCoinData.data.current.gateeggs.score, "normal");
			break;
		case R.id.ci_time:// 在线时长
			openCoinRule(data, getResources().getString(R.string.coin_win_time_notice1),
					getResources().getString(R.string.coin_5min_tieshi), currentCoinData.data.current.duration.once, currentCoinData.data.current.duration.limit, currentCoinData.data.current.duration.score, "normal");
			break;
		case R.id.ci_addfri:// 加关注
			openCoinRule(data, getResources().getString(R.string.coin_win_addfri_notice1),
					getResources().getString(R.string.coin_addfri_tieshi), currentCoinData.data.current.followuser.once, currentCoinData.data.current.followuser.limit, currentCoinData.data.current.followuser.score, "normal");
			break;
		// Needs no reply data; its listener is set only on the visit that shows the notice.
		case R.id.rl_notice:// 第一次打开关闭提示
			noticeLayout.setVisibility(View.GONE);
			break;
		case R.id.ci_shafa_tupian:// 图片沙发
			openCoinRule(data, getResources().getString(R.string.coin_win_tupianshafa_notice1),
					getResources().getString(R.string.coin_tupianshafa_tieshi), currentCoinData.data.current.piccommentsofa.once, currentCoinData.data.current.piccommentsofa.limit, currentCoinData.data.current.piccommentsofa.score, "normal");
			break;
		case R.id.ci_shafa_tiezi:// 贴文沙发
			openCoinRule(data, getResources().getString(R.string.coin_win_tiezishafa_notice1),
					getResources().getString(R.string.coin_tiezishafa_tieshi), currentCoinData.data.current.topiccommentsofa.once, currentCoinData.data.current.topiccommentsofa.limit, currentCoinData.data.current.topiccommentsofa.score, "normal");
			break;
		// The data.special rules follow the same pattern but read data.special and tag the launch
		// "special".
		case R.id.lay_notice01:
			openCoinRule(data, getResources().getString(R.string.award_notice01),
					getResources().getString(R.string.coin_notice01_tieshi), currentCoinData.data.special.regist.once, currentCoinData.data.special.regist.limit, currentCoinData.data.special.regist.score, "special");
			break;
		case R.id.lay_notice02:
			openCoinRule(data, getResources().getString(R.string.award_notice02),
					getResources().getString(R.string.coin_notice02_tieshi), currentCoinData.data.special.registinfo.once, currentCoinData.data.special.registinfo.limit, currentCoinData.data.special.registinfo.score, "special");
			break;
		case R.id.lay_notice9:
			openCoinRule(data, getResources().getString(R.string.coin_notice9_title),
					getResources().getString(R.string.coin_notice9_tieshi), currentCoinData.data.special.picbest.once, currentCoinData.data.special.picbest.limit, currentCoinData.data.special.picbest.score, "special");
			break;
		case R.id.lay_notice2:
			openCoinRule(data, getResources().getString(R.string.coin_notice2_title),
					getResources().getString(R.string.coin_notice2_tieshi), currentCoinData.data.special.topicsetbest.once, currentCoinData.data.special.topicsetbest.limit, currentCoinData.data.special.topicsetbest.score, "special");
			break;
		case R.id.lay_notice1:
			openCoinRule(data, getResources().getString(R.string.coin_notice1_title),
					getResources().getString(R.string.coin_notice1_tieshi), currentCoinData.data.special.topicsetoriginal.once, currentCoinData.data.special.topicsetoriginal.limit, currentCoinData.data.special.topicsetoriginal.score, "special");
			break;
		case R.id.lay_notice3:
			openCoinRule(data, getResources().getString(R.string.coin_notice3_title),
					getResources().getString(R.string.coin_notice3_tieshi), currentCoinData.data.special.topicpraise.once, currentCoinData.data.special.topicpraise.limit, currentCoinData.data.special.topicpraise.score, "special");
			break;
		case R.id.lay_notice4:
			openCoinRule(data, getResources().getString(R.string.coin_notice4_title),
					getResources().getString(R.string.coin_notice4_tieshi), currentCoinData.data.special.mgoodscommentrec.once, currentCoinData.data.special.mgoodscommentrec.limit, currentCoinData.data.special.mgoodscommentrec.score, "special");
			break;
		case R.id.lay_notice6:
			openCoinRule(data, getResources().getString(R.string.coin_notice6_title),
					getResources().getString(R.string.coin_notice6_tieshi), currentCoinData.data.special.rankingfirst.once, currentCoinData.data.special.rankingfirst.limit, currentCoinData.data.special.rankingfirst.score, "special");
			break;
		case R.id.lay_notice7:
			openCoinRule(data, getResources().getString(R.string.coin_notice7_title),
					getResources().getString(R.string.coin_notice7_tieshi), currentCoinData.data.special.rankingsecond.once, currentCoinData.data.special.rankingsecond.limit, currentCoinData.data.special.rankingsecond.score, "special");
			break;
		case R.id.lay_notice8:
			openCoinRule(data, getResources().getString(R.string.coin_notice8_title),
					getResources().getString(R.string.coin_notice8_tieshi), currentCoinData.data.special.rankingthird.once, currentCoinData.data.special.rankingthird.limit, currentCoinData.data.special.rankingthird.score, "special");
			break;
		case R.id.lay_notice5:
			openCoinRule(data, getResources().getString(R.string.coin_notice5_title),
					getResources().getString(R.string.coin_notice5_tieshi), currentCoinData.data.special.tagrec.once, currentCoinData.data.special.tagrec.limit, currentCoinData.data.special.tagrec.score, "special");
			break;
		case R.id.lay_notice10:
			openCoinRule(data, getResources().getString(R.string.coin_notice10_title),
					getResources().getString(R.string.coin_notice10_tieshi), currentCoinData.data.special.qwzwmedal.once, currentCoinData.data.special.qwzwmedal.limit, currentCoinData.data.special.qwzwmedal.score, "special");
			break;
		case R.id.lay_notice11:
			openCoinRule(data, getResources().getString(R.string.coin_notice11_title),
					getResources().getString(R.string.coin_notice11_tieshi), currentCoinData.data.special.userinvitation.once, currentCoinData.data.special.userinvitation.limit, currentCoinData.data.special.userinvitation.score, "special");
			break;
		case R.id.lay_notice12:
			openCoinRule(data, getResources().getString(R.string.coin_notice12_title),
					getResources().getString(R.string.coin_notice12_tieshi), currentCoinData.data.special.darenshow.once, currentCoinData.data.special.darenshow.limit, currentCoinData.data.special.darenshow.score, "special");
			break;
		// Has no server entry, so it sends zeros for every count and uses "special_level" to set
		// it apart.
		case R.id.lay_notice13:
			openCoinRule(data, getResources().getString(R.string.coin_notice13_title),
					getResources().getString(R.string.coin_notice13_tieshi), 0, 0, 0, "special_level");
			break;
		// Reuses the slots: "coin" carries dragon.once and "coinall" carries wisdom.once, with
		// score 0; onMsgResponse stores the same two values in UserSession.
		case R.id.lay_notice14:
			openCoinRule(data, getResources().getString(R.string.coin_notice14_title),
					getResources().getString(R.string.coin_notice14_tieshi), currentCoinData.data.special.dragon.once, currentCoinData.data.special.wisdom.once, 0, "special_collect");
			break;
		// Punishments send the negated once value, e.g. picdelete.once 10 becomes coin -10, with 0
		// for limit and score and the tag "punishment".
		case R.id.lay_notice21:
			openCoinRule(data, getResources().getString(R.string.coin_notice21_title),
					getResources().getString(R.string.coin_notice21_tieshi), 0 - currentCoinData.data.punish.picdelete.once, 0, 0, "punishment");
			break;
		case R.id.lay_notice22:
			openCoinRule(data, getResources().getString(R.string.coin_notice22_title),
					getResources().getString(R.string.coin_notice22_tieshi), 0 - currentCoinData.data.punish.picviolate.once, 0, 0, "punishment");
			break;
		case R.id.lay_notice23:
			openCoinRule(data, getResources().getString(R.string.coin_notice23_title),
					getResources().getString(R.string.coin_notice23_tieshi), 0 - currentCoinData.data.punish.piccommentviolate.once, 0, 0, "punishment");
			break;
		}
	}

	/**
	 * Maps its arguments to fixed keys in order: title, tieshi, coin (once), coinall (limit),
	 * coincurrent (score) and from; it writes into the Bundle the caller passes and then launches
	 * CoinRuleActivity with it.
	 */
	private void openCoinRule(Bundle data, String title, String tiShi, int once, int limit, int score, String from) {
		data.putString("title", title);
		data.putString("tieshi", tiShi);
		data.putInt("coin", once);
		data.putInt("coinall", limit);
		data.putInt("coincurrent", score);
		data.putString("from", from);
		qStartActivity(CoinRuleActivity.class, data);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container,
			Bundle savedInstanceState) {
		// Every lookup below depends on this layout; a missing id would leave its field null and
		// fail later, when a listener is set or setData is called.
		fragmentView = createContentView(R.layout.my_coin_fragment);
		shopButton = fragmentView.findViewById(R.id.tv_shop);
		coinShopButton = fragmentView.findViewById(R.id.tv_coin_shop);
		coinShopButton2 = fragmentView.findViewById(R.id.tv_coin_shop2);
		regGetButton = fragmentView.findViewById(R.id.tv_coin_reg_get);
		totalCoinText = (TextView) fragmentView.findViewById(R.id.tv_totalcoin);
		dayCoinText = (TextView) fragmentView.findViewById(R.id.tv_mydaycoin);
		exchangeRecord1 = (ItemBuyRecord) fragmentView
				.findViewById(R.id.br_item1);
		exchangeRecord2 = (ItemBuyRecord) fragmentView
				.findViewById(R.id.br_item2);
		exchangeRecord3 = (ItemBuyRecord) fragmentView
				.findViewById(R.id.br_item3);
		exchangeRecord4 = (ItemBuyRecord) fragmentView
				.findViewById(R.id.br_item4);
		noticeLayout = fragmentView.findViewById(R.id.rl_notice);
		noticeText = (TextView) fragmentView.findViewById(R.id.tv_notice);
		unloginLayout = fragmentView.findViewById(R.id.rl_unlogin);
		loginLayout = fragmentView.findViewById(R.id.rl_login);
		shafaPicItem = (MyCoinItem) fragmentView
				.findViewById(R.id.ci_shafa_tupian);
		shafaTopicItem = (MyCoinItem) fragmentView
				.findViewById(R.id.ci_shafa_tiezi);
		goodReleaseItem = (MyCoinItem) fragmentView.findViewById(R.id.ci_good);
		loginItem = (MyCoinItem) fragmentView.findViewById(R.id.ci_login);
		timeItem = (MyCoinItem) fragmentView.findViewById(R.id.ci_time);
		caidanItem = (MyCoinItem) fragmentView.findViewById(R.id.ci_caidan);
		publishItem = (MyCoinItem) fragmentView.findViewById(R.id.ci_publish);
		commentItem = (MyCoinItem) fragmentView.findViewById(R.id.ci_comment);
		praiseItem = (MyCoinItem) fragmentView.findViewById(R.id.ci_praise);
		shareItem = (MyCoinItem) fragmentView.findViewById(R.id.ci_share);
		addFriItem = (MyCoinItem) fragmentView.findViewById(R.id.ci_addfri);
		bljnrItem = (MyCoinItem) fragmentView.findViewById(R.id.ci_bljnr);
		topicReleaseItem = (MyCoinItem) fragmentView
				.findViewById(R.id.ci_topic_release);
		topicCommentItem = (MyCoinItem) fragmentView
				.findViewById(R.id.ci_topic_comment);
		notice01Text = (TextView) fragmentView.findViewById(R.id.tv_notice01);
		notice02Text = (TextView) fragmentView.findViewById(R.id.tv_notice02);
		notice1Text = (TextView) fragmentView.findViewById(R.id.tv_notice1);
		notice2Text = (TextView) fragmentView.findViewById(R.id.tv_notice2);
		notice3Text = (TextView) fragmentView.findViewById(R.id.tv_notice3);
		notice4Text = (TextView) fragmentView.findViewById(R.id.tv_notice4);
		notice5Text = (TextView) fragmentView.findViewById(R.id.tv_notice5);
		notice6Text = (TextView) fragmentView.findViewById(R.id.tv_notice6);
		notice7Text = (TextView) fragmentView.findViewById(R.id.tv_notice7);
		notice8Text = (TextView) fragmentView.findViewById(R.id.tv_notice8);
		notice9Text = (TextView) fragmentView.findViewById(R.id.tv_notice9);
		notice10Text = (TextView) fragmentView.findViewById(R.id.tv_notice10);
		notice11Text = (TextView) fragmentView.findViewById(R.id.tv_notice11);
		notice12Text = (TextView) fragmentView.findViewById(R.id.tv_notice12);
		notice21Text = (TextView) fragmentView.findViewById(R.id.tv_notice21);
		notice22Text = (TextView) fragmentView.findViewById(R.id.tv_notice22);
		notice23Text = (TextView) fragmentView.findViewById(R.id.tv_notice23);
		notice01Layout = fragmentView.findViewById(R.id.lay_notice01);
		notice02Layout = fragmentView.findViewById(R.id.lay_notice02);
		notice1Layout = fragmentView.findViewById(R.id.lay_notice1);
		notice2Layout = fragmentView.findViewById(R.id.lay_notice2);
		notice3Layout = fragmentView.findViewById(R.id.lay_notice3);
		notice4Layout = fragmentView.findViewById(R.id.lay_notice4);
		notice5Layout = fragmentView.findViewById(R.id.lay_notice5);
		notice6Layout = fragmentView.findViewById(R.id.lay_notice6);
		notice7Layout = fragmentView.findViewById(R.id.lay_notice7);
		notice8Layout = fragmentView.findViewById(R.id.lay_notice8);
		notice9Layout = fragmentView.findViewById(R.id.lay_notice9);
		notice10Layout = fragmentView.findViewById(R.id.lay_notice10);
		notice11Layout = fragmentView.findViewById(R.id.lay_notice11);
		notice12Layout = fragmentView.findViewById(R.id.lay_notice12);
		notice13Layout = fragmentView.findViewById(R.id.lay_notice13);
		notice14Layout = fragmentView.findViewById(R.id.lay_notice14);
		notice21Layout = fragmentView.findViewById(R.id.lay_notice21);
		notice22Layout = fragmentView.findViewById(R.id.lay_notice22);
		notice23Layout = fragmentView.findViewById(R.id.lay_notice23);
		// Own-coins case: the id given through setUserId matches the logged-in session. With
		// userId still at -1 this matches only if the session also reports -1.
		if (UserSession.getInstance().getUserId() == this.userId
				&& UserSession.getInstance().isLogin()) {
			unloginLayout.setVisibility(View.GONE);
			loginLayout.setVisibility(View.VISIBLE);
			// Provisional numbers from the session so the panel is not empty while the request
			// runs; a successful reply overwrites both texts.
			totalCoinText.setText(UserSession.getInstance().score + "");
			dayCoinText.setText(UserSession.getInstance()
					.getTodayCoinTotal() + "");
			coinShopButton2.setOnClickListener(this);
			// First-visit check: the counter starts at 0, so the first call writes 1 and shows the
			// notice, and every later visit reads 1 and skips it.
			if (AppPreferences.getInstance().getInt("mycoinnew1", 0) <= 0) {
				AppPreferences.getInstance().putInt("mycoinnew1",
						AppPreferences.getInstance().getInt("mycoinnew1", 0) + 1);
				noticeLayout.setOnClickListener(this);
				noticeLayout.setVisibility(View.VISIBLE);
				noticeText.setText(getResources().getString(
						R.string.coin_first_notice2));
			}
			// The code below this branch sends its own request, so this one is needed here because
			// of the early return that follows.
			startStringRequest(ServiceMap.USCORECURRENT,
					ParamFactory.createUserIdAlt(userId),
					AppConfig.indicatorPositions);
			// Returning here keeps the fallback branches from changing the panel or sending a
			// second request.
			return fragmentView;
		}
		// No usable id: shows the logged-out panel, whose shop and register buttons get listeners
		// here and nowhere else.
		if (userId <= 0) {
			unloginLayout.setVisibility(View.VISIBLE);
			loginLayout.setVisibility(View.GONE);
			coinShopButton.setOnClickListener(this);
			regGetButton.setOnClickListener(this);
		} else {
			unloginLayout.setVisibility(View.GONE);
			loginLayout.setVisibility(View.VISIBLE);
			coinShopButton2.setOnClickListener(this);
		}
		// Sent for both fallback cases, including userId -1, where createUserIdAlt receives -1.
		startStringRequest(ServiceMap.USCORECURRENT,
				ParamFactory.createUserIdAlt(userId),
				AppConfig.indicatorPositions);
		return fragmentView;
	}

	@Override
	protected final void onMsgResponse(ServiceMap method, Data rep) {
		// Any other ServiceMap reply is ignored. A null or non-zero-code reply changes nothing on
		// screen and attaches no listeners.
		if (ServiceMap.USCORECURRENT == method) {
			CurrentCoreMain result = (CurrentCoreMain) rep;
			// Assigned only after the check, so a failed reply keeps any data held from an earlier
			// successful one.
			if(result != null && result.bstatus.code == 0){
				currentCoinData = result;
				// Dragon and wisdom go into the session whatever user is shown, so viewing someone
				// else's coins overwrites the session values with theirs.
				UserSession.getInstance().setDragon(
						currentCoinData.data.special.dragon.once);
				UserSession.getInstance().setWisdom(
						currentCoinData.data.special.wisdom.once);
				// Only for the logged-in user's own page are the session's score and climbing
				// (growthvalue as a string) updated and the total shown from the session. For
				// anyone else, data.total is shown and the session is left alone.
				if (UserSession.getInstance().isLogin()
						&& UserSession.getInstance().getUserId() == userId) {
					UserSession.getInstance().score = currentCoinData.data.user.score;
					UserSession.getInstance().climbing = String.valueOf(currentCoinData.data.user.growthvalue);
					totalCoinText.setText(UserSession.getInstance().score + "");
				}else{
					totalCoinText.setText(currentCoinData.data.total + "");
				}
				// Today's coins are the sum of the 14 data.current score fields, e.g. login 5 and
				// duration 10 with the rest 0 shows "15"; a rule added to data.current is not
				// counted unless it is added here.
				int totalCur = 0;
				totalCur += currentCoinData.data.current.topiccommentsofa.score;
				totalCur += currentCoinData.data.current.piccommentsofa.score;
				totalCur += currentCoinData.data.current.login.score;
				totalCur += currentCoinData.data.current.duration.score;
				totalCur += currentCoinData.data.current.picrelease.score;
				totalCur += currentCoinData.data.current.piccomment.score;
				totalCur += currentCoinData.data.current.picpraise.score;
				totalCur += currentCoinData.data.current.picshare.score;
				totalCur += currentCoinData.data.current.gateeggs.score;
				totalCur += currentCoinData.data.current.followuser.score;
				totalCur += currentCoinData.data.current.mgoodscomment.score;
				totalCur += currentCoinData.data.current.bljnrrelease.score;
				totalCur += currentCoinData.data.current.topicrelease.score;
				totalCur += currentCoinData.data.current.topiccomment.score;
				dayCoinText.setText(totalCur + "");
				// A list with fewer than four entries updates none of the four records, so earlier
				// content stays.
				if(currentCoinData.data.exchange != null && currentCoinData.data.exchange.size() >= 4){
					exchangeRecord1.setData(currentCoinData.data.exchange.get(0));
					exchangeRecord2.setData(currentCoinData.data.exchange.get(1));
					exchangeRecord3.setData(currentCoinData.data.exchange.get(2));
					exchangeRecord4.setData(currentCoinData.data.exchange.get(3));
				}
				// The two sofa rows pass true for the last setData argument; every other row
				// passes false.
				shafaTopicItem.setData(getResources().getString(R.string.coin_win_tiezishafa_notice1), currentCoinData.data.current.topiccommentsofa.once, currentCoinData.data.current.topiccommentsofa.limit, currentCoinData.data.current.topiccommentsofa.score, true);
				shafaPicItem.setData(getResources().getString(R.string.coin_win_tupianshafa_notice1), currentCoinData.data.current.piccommentsofa.once, currentCoinData.data.current.piccommentsofa.limit, currentCoinData.data.current.piccommentsofa.score, true);
				loginItem.setData(getResources().getString(R.string.coin_win_login_notice1), currentCoinData.data.current.login.once, currentCoinData.data.current.login.limit, currentCoinData.data.current.login.score, false);
				timeItem.setData(getResources().getString(R.string.coin_win_time_notice1), currentCoinData.data.current.duration.once, currentCoinData.data.current.duration.limit, currentCoinData.data.current.duration.score, false);
				publishItem.setData(getResources().getString(R.string.coin_win_publish_notice1), currentCoinData.data.current.picrelease.once, currentCoinData.data.current.picrelease.limit, currentCoinData.data.current.picrelease.score, false);
				commentItem.setData(getResources().getString(R.string.coin_win_comment_notice1), currentCoinData.data.current.piccomment.once, currentCoinData.data.current.piccomment.limit, currentCoinData.data.current.piccomment.score, false);
				praiseItem.setData(getResources().getString(R.string.coin_win_praise_notice1), currentCoinData.data.current.picpraise.once, currentCoinData.data.current.picpraise.limit, currentCoinData.data.current.picpraise.score, false);
				shareItem.setData(getResources().getString(R.string.coin_win_share_notice1), currentCoinData.data.current.picshare.once, currentCoinData.data.current.picshare.limit, currentCoinData.data.current.picshare.score, false);
				caidanItem.setData(getResources().getString(R.string.coin_win_caidan_notice1), currentCoinData.data.current.gateeggs.once, currentCoinData.data.current.gateeggs.limit, currentCoinData.data.current.gateeggs.score, false);
				addFriItem.setData(getResources().getString(R.string.coin_win_addfri_notice1), currentCoinData.data.current.followuser.once, currentCoinData.data.current.followuser.limit, currentCoinData.data.current.followuser.score, false);
				goodReleaseItem.setData(getResources().getString(R.string.coin_win_goodrelease_notice1), currentCoinData.data.current.mgoodscomment.once, currentCoinData.data.current.mgoodscomment.limit, currentCoinData.data.current.mgoodscomment.score, false);
				bljnrItem.setData(getResources().getString(R.string.coin_win_bljnrrelease_notice1), currentCoinData.data.current.bljnrrelease.once, currentCoinData.data.current.bljnrrelease.limit, currentCoinData.data.current.bljnrrelease.score, false);
				topicReleaseItem.setData(getResources().getString(R.string.coin_win_topicrelease_notice1), currentCoinData.data.current.topicrelease.once, currentCoinData.data.current.topicrelease.limit, currentCoinData.data.current.topicrelease.score, false);
				topicCommentItem.setData(getResources().getString(R.string.coin_win_topiccomment_notice1), currentCoinData.data.current.topiccomment.once, currentCoinData.data.current.topiccomment.limit, currentCoinData.data.current.topiccomment.score, false);

				// Special and punishment rows show only the once count with a suffix; the
				// punishment rows pass the negated once, e.g. 3 becomes "-3/次".
				setCountText(notice01Text, notice01Layout, currentCoinData.data.special.regist.once, currentCoinData.data.special.regist.score);
				setCountText(notice02Text, notice02Layout, currentCoinData.data.special.registinfo.once, currentCoinData.data.special.registinfo.score);
				setCountText(notice1Text, notice1Layout, currentCoinData.data.special.topicsetoriginal.once, currentCoinData.data.special.topicsetoriginal.score);
				setCountText(notice2Text, notice2Layout, currentCoinData.data.special.topicsetbest.once, currentCoinData.data.special.topicsetbest.score);
				setCountText(notice3Text, notice3Layout, currentCoinData.data.special.topicpraise.once, currentCoinData.data.special.topicpraise.score);
				setCountText(notice4Text, notice4Layout, currentCoinData.data.special.mgoodscommentrec.once, currentCoinData.data.special.mgoodscommentrec.score);
				setCountText(notice5Text, notice5Layout, currentCoinData.data.special.tagrec.once, currentCoinData.data.special.tagrec.score);
				setCountText(notice6Text, notice6Layout, currentCoinData.data.special.rankingfirst.once, currentCoinData.data.special.rankingfirst.score);
				setCountText(notice7Text, notice7Layout, currentCoinData.data.special.rankingsecond.once, currentCoinData.data.special.rankingsecond.score);
				setCountText(notice8Text, notice8Layout, currentCoinData.data.special.rankingthird.once, currentCoinData.data.special.rankingthird.score);
				setCountText(notice9Text, notice9Layout, currentCoinData.data.special.picbest.once, currentCoinData.data.special.picbest.score);
				setCountText(notice10Text, notice10Layout, currentCoinData.data.special.qwzwmedal.once, currentCoinData.data.special.qwzwmedal.score);
				setCountText(notice11Text, notice11Layout, currentCoinData.data.special.userinvitation.once, currentCoinData.data.special.userinvitation.score);
				setCountText(notice12Text, notice12Layout, currentCoinData.data.special.darenshow.once, currentCoinData.data.special.darenshow.score);
				setCountText(notice21Text, notice21Layout, 0 - currentCoinData.data.punish.picdelete.once, currentCoinData.data.punish.picdelete.score);
				setCountText(notice22Text, notice22Layout, 0 - currentCoinData.data.punish.picviolate.once, currentCoinData.data.punish.picviolate.score);
				setCountText(notice23Text, notice23Layout, 0 - currentCoinData.data.punish.piccommentviolate.once, currentCoinData.data.punish.piccommentviolate.score);

				// Listeners are attached last, so none of the rule rows can reach onClick while
				// currentCoinData is still null; each successful reply sets them again on the same
				// views.
				shafaTopicItem.setOnClickListener(this);
				shafaPicItem.setOnClickListener(this);
				caidanItem.setOnClickListener(this);
				loginItem.setOnClickListener(this);
				timeItem.setOnClickListener(this);
				publishItem.setOnClickListener(this);
				commentItem.setOnClickListener(this);
				praiseItem.setOnClickListener(this);
				shareItem.setOnClickListener(this);
				addFriItem.setOnClickListener(this);
				shopButton.setOnClickListener(this);
				bljnrItem.setOnClickListener(this);
				goodReleaseItem.setOnClickListener(this);
				topicReleaseItem.setOnClickListener(this);
				topicCommentItem.setOnClickListener(this);
				notice01Layout.setOnClickListener(this);
				notice02Layout.setOnClickListener(this);
				notice1Layout.setOnClickListener(this);
				notice2Layout.setOnClickListener(this);
				notice3Layout.setOnClickListener(this);
				notice4Layout.setOnClickListener(this);
				notice5Layout.setOnClickListener(this);
				notice6Layout.setOnClickListener(this);
				notice7Layout.setOnClickListener(this);
				notice8Layout.setOnClickListener(this);
				notice9Layout.setOnClickListener(this);
				notice10Layout.setOnClickListener(this);
				notice11Layout.setOnClickListener(this);
				notice12Layout.setOnClickListener(this);
				notice13Layout.setOnClickListener(this);
				notice14Layout.setOnClickListener(this);
				notice21Layout.setOnClickListener(this);
				notice22Layout.setOnClickListener(this);
				notice23Layout.setOnClickListener(this);
			}
		}
	}
	
	/**
	 * Picks the suffix by comparing the TextView reference: notice01 and notice02 get "/一次性",
	 * notice10 and notice11 get "/个", all others get "/次". For example, count 2 on notice5Text
	 * shows "2/次". The text is rebuilt on every call.
	 */
	private void setCountText(TextView txt, View layout, int count, int score){
		if(txt == notice01Text || txt == notice02Text){
			txt.setText(new StringBuilder(String.valueOf(count)).append("/一次性"));
		}else if(txt == notice10Text || txt == notice11Text){
			txt.setText(new StringBuilder(String.valueOf(count)).append("/个"));
		}else{
			txt.setText(new StringBuilder(String.valueOf(count)).append("/次"));
		}
	}
}
