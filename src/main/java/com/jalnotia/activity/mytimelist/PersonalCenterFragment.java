package com.jalnotia.activity.mytimelist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseFragment;
import com.jalnotia.activity.apprecomment.AppRecommentActivity;
import com.jalnotia.activity.dogsign.DogSignManagerActivity;
import com.jalnotia.activity.grow.AwardActivity;
import com.jalnotia.activity.msg.ShareMyMesActivity;
import com.jalnotia.activity.onlinemall.MyOrderActivity;
import com.jalnotia.activity.onlinemall.ShoppingCartActivity;
import com.jalnotia.activity.setting.AddTuCaoActivity;
import com.jalnotia.activity.setting.SettingMainActivity;
import com.jalnotia.activity.setting.SettingNoUserMainActivity;
import com.jalnotia.activity.share.MyFollowActivity;
import com.jalnotia.activity.share.MyFriendActivity;
import com.jalnotia.activity.share.ShareFavActivity;
import com.jalnotia.activity.share.ShareMainActivity;
import com.jalnotia.activity.share.ShareMyFriActivity;
import com.jalnotia.activity.shareoptimize.HongBaoActivity;
import com.jalnotia.activity.shop.ShopListMainActivity;
import com.jalnotia.activity.usercenter.UserCenterLoginActivity;
import com.jalnotia.config.AppConstants;
import com.jalnotia.request.RequestFactory;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.GetMsgCount;
import com.jalnotia.response.main.MyTime;
import com.jalnotia.response.main.MyTimeData;
import com.jalnotia.utils.business.AgeTextUtils;
import com.jalnotia.utils.business.LevelFormatter;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.business.UserNavigator;
import com.jalnotia.utils.common.ImageUtils;
import com.jalnotia.utils.session.UserSession;

/**
 * 个人中心主页
 */
public class PersonalCenterFragment extends BaseFragment {

	// 消息广播接收
	private MsgReceiver msgReceiver = null;

	// 新好友消息数
	private TextView followNewText;
	// 关注数
	private TextView followCountText;
	// 好友数
	private TextView friendCountText;

	private MyTimeData userData;
	private int unreadFriendMsgCount;
	private View recommentLayout, bannerLayout, loginLayout, unloginLayout,goLoginLayout;
	private ImageView headImage, vipImage, levelImage;
	private View wenwenbiImage, awardLayout;
	
	private TextView nameText, wenIdText ,wenwenbiCountText ;
	private View leftLayout, rightLayout ,cartLayout, orderLayout, shopLayout;
	private View newLayout, followLayout, friendLayout, collectLayout, inviteLayout, exchangeLayout,
			manageLayout, talkLayout, settingLayout;
	private TextView messageCountText;
	/** The head shown until the user's own picture is loaded. */
	private final int defaultHeadImage = R.drawable.default_icon;

	// 消息数目
	private Handler messageHandler = new MessageHandler(this);

	/**
	 * 消息广播，及时刷新消息数
	 * */
	final class MsgReceiver extends BroadcastReceiver {
		@Override
		public final void onReceive(final Context context, final Intent intent) {
			// When logged out, broadcasts are ignored.
			if (UserSession.load().isLoggedIn()) {
				if (msgCountResponse != null) {
					// Broadcasts reuse the unread total from the last count response instead of
					// asking again. Only when no response has arrived yet is a request sent. The
					// total is the sum of comment, normal, system and forward counts, e.g. 3 + 1 +
					// 0 + 2 = 6, sent as the message what.
					messageHandler.sendEmptyMessage(msgCountResponse.data.unreadCmtMsgNum + msgCountResponse.data.unreadNmlMsgNum + msgCountResponse.data.unreadSysMsgNum
							+ msgCountResponse.data.unreadFwdMsgNum);
				} else {
					startStringRequest(ServiceMap.GETMSGCOUNT, RequestFactory.getMsgCountRequest(UserSession.load().getWoId()), AppConstants.LOC_LOG);
				}
			}
		}
	}

	private GetMsgCount msgCountResponse;



	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saveInstance) {
		rootView = (ViewGroup) inflateView(R.layout.personal_center_fragment);
		recommentLayout = rootView.findViewById(R.id.lay_recomment);
		bannerLayout = rootView.findViewById(R.id.ll_first);
		goLoginLayout = rootView.findViewById(R.id.lay_gologin);

		loginLayout = rootView.findViewById(R.id.lay_login);
		unloginLayout = rootView.findViewById(R.id.lay_unlogin);

		leftLayout = rootView.findViewById(R.id.lay_left);
		rightLayout = rootView.findViewById(R.id.lay_right);
		messageCountText = (TextView) rootView.findViewById(R.id.tv_message_count);

		nameText = (TextView) rootView.findViewById(R.id.tv_name);
		wenIdText = (TextView) rootView.findViewById(R.id.tv_wenid);
		headImage = (ImageView) rootView.findViewById(R.id.iv_head);
		vipImage = (ImageView) rootView.findViewById(R.id.iv_jia_v);
		levelImage = (ImageView) rootView.findViewById(R.id.iv_level);
		wenwenbiImage = rootView.findViewById(R.id.iv_wenwenbi);
		cartLayout=rootView.findViewById(R.id.layout01);
		orderLayout=rootView.findViewById(R.id.layout02);
		shopLayout=rootView.findViewById(R.id.layout03);
		awardLayout=rootView.findViewById(R.id.layout04);
		newLayout = rootView.findViewById(R.id.lay_new);
		wenwenbiCountText = (TextView) rootView.findViewById(R.id.tv_wenwenbi_count);

		followLayout = rootView.findViewById(R.id.lay_follow);
		friendLayout = rootView.findViewById(R.id.lay_friend);
		collectLayout = rootView.findViewById(R.id.lay_collect);
		inviteLayout = rootView.findViewById(R.id.lay_invite);
		exchangeLayout = rootView.findViewById(R.id.lay_exchangge);
		manageLayout = rootView.findViewById(R.id.lay_manage);
		talkLayout = rootView.findViewById(R.id.lay_talk);
		settingLayout = rootView.findViewById(R.id.lay_setting);

		followNewText = (TextView) rootView.findViewById(R.id.tv_follow_new);
		followCountText = (TextView) rootView.findViewById(R.id.tv_follow_count);
		friendCountText = (TextView) rootView.findViewById(R.id.tv_friend_count);

		// The banner keeps a 640:336 ratio at full width. A 1080 px screen
		// gives 1080 * 336 / 640 = 567 px, with integer division rounding down.
		bannerLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (getScreenWidth() * 336) / 640));

		recommentLayout.setOnClickListener(this);
		newLayout.setOnClickListener(this);
		goLoginLayout.setOnClickListener(this);
		loginLayout.setOnClickListener(this);
		leftLayout.setOnClickListener(this);
		rightLayout.setOnClickListener(this);
		cartLayout.setOnClickListener(this);
		orderLayout.setOnClickListener(this);
		shopLayout.setOnClickListener(this);
		awardLayout.setOnClickListener(this);
		followLayout.setOnClickListener(this);
		friendLayout.setOnClickListener(this);
		collectLayout.setOnClickListener(this);
		inviteLayout.setOnClickListener(this);
		exchangeLayout.setOnClickListener(this);
		manageLayout.setOnClickListener(this);
		talkLayout.setOnClickListener(this);
		settingLayout.setOnClickListener(this);

		// userData and unreadFriendMsgCount are fields, so they outlive a recreated view. When
		// data is already held, the view is refilled from it without a request. Otherwise the
		// header is filled from the session and the time list is fetched.
		if (userData != null && UserSession.load().isLoggedIn()) {
			updateUserInfo();
			if (unreadFriendMsgCount > 0) {
				followNewText.setVisibility(View.VISIBLE);
				followNewText.setText(String.valueOf(unreadFriendMsgCount));
			}
			// Only a positive pending count shows the badge. Zero leaves it as laid out.
			if (pendingMessageCount > 0) {
				setMessageCount(pendingMessageCount);
			}
		} else {
			if (UserSession.load().isLoggedIn()) {
				// Until the time list answers, the header shows the values stored in the session.
				wenwenbiCountText.setText(String.valueOf(UserSession.load().getWenwenbi()));
				LevelFormatter.init();
				LevelFormatter.showLevel(UserSession.load().getLevel(), levelImage, getActivity());
				nameText.setText(UserSession.load().getName());
				ImageUtils.load(getActivity(), headImage, UserSession.load().getIcon(), defaultHeadImage);
				wenIdText.setText(String.format(getResources().getString(R.string.timelist_wenwenid_title1, UserSession.load().getWenId())));
				requestMyTimeList();
			}
		}
		return rootView;
	}

	private void requestMyTimeList() {
		// 获取个人时间线数据
		startStringRequest(ServiceMap.MYTIMELIST, RequestFactory.getMyTimeRequest(UserSession.load().getWoId(), 0, 5), AppConstants.LOC_LOG);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// The settings entry falls through and behaves like the left button.
		case R.id.lay_setting:
		case R.id.lay_left: // 左侧
			if (UserSession.load().isLoggedIn()) {
				qStartActivity(SettingMainActivity.class, null);// 设置
			} else {
				qStartActivity(SettingNoUserMainActivity.class, null);// 设置
			}
			break;
		case R.id.lay_right: // 右侧
			if (UserSession.load().isLoggedIn()) {
				qStartActivity(ShareMyMesActivity.class, null);// 消息
			} else {
				UserNavigator.navigate(null, ShareMyMesActivity.class, true, getActivity());
			}
			break;
		case R.id.lay_gologin:
			// 去登陆
			UserCenterLoginActivity.start2(getActivity(), true, ShareMainActivity.class, null);
 			break;
		// The new-entry area and the header share the same click: the user's own time list when
		// logged in, the discovery page otherwise.
		case R.id.lay_new: // 点击头像
		case R.id.lay_login: // 点击头像
			if (UserSession.load().isLoggedIn()) {// 已登陆，跳转时间线
				Bundle b = new Bundle();
				b.putInt("woId", UserSession.load().getWoId());
				qStartActivity(PersonTimeListActivity.class, b);
			}else{
				qStartActivity(ShareMainActivity.class, null);// 发现
			}
			break;
		case R.id.layout01:
			// 购物车
			if(UserSession.load().isLoggedIn()){
				qStartActivity(ShoppingCartActivity.class,null);
			}else{
				UserNavigator.navigate(null, ShoppingCartActivity.class,true,getActivity());
			}
 			break;
		case R.id.layout02:
			// 我的订单
			if(UserSession.load().isLoggedIn()){
				qStartActivity(MyOrderActivity.class,null);
			}else{
				qStartActivity(MyOrderActivity.class, null);
			}
 			break;
		case R.id.layout03:
			// 特惠购
			qStartActivity(ShopListMainActivity.class, null);
 			break;
		case R.id.layout04:
			// 成就勋章
			Bundle b = new Bundle();
			b.putInt("woId", UserSession.load().getWoId());
			qStartActivity(AwardActivity.class, b);
 			break;
		case R.id.lay_follow:
			// 我的关注
			if (UserSession.load().isLoggedIn()) {
				qStartActivity(MyFollowActivity.class, null);
			} else {
				qStartActivity(MyFollowActivity.class, null);
			}
			break;
		case R.id.lay_friend: // 我的好友
			// 我的好友
			if (UserSession.load().isLoggedIn()) {
				qStartActivity(MyFriendActivity.class, null);
			} else {
				qStartActivity(MyFriendActivity.class, null);
			}
			break;
		case R.id.lay_collect: // 我的收藏
			// 我的收藏
			if (UserSession.load().isLoggedIn()) {
				Bundle favBundle = new Bundle();
				favBundle.putInt("woId", UserSession.load().getWoId());
				favBundle.putString("title", getString(R.string.share_my_fav_title));
				qStartActivity(ShareFavActivity.class, favBundle);
			} else {
				qStartActivity(ShareMainActivity.class, null);
			}
			break;
		case R.id.lay_invite: // 邀请朋友
			// 邀请朋友
			if (UserSession.load().isLoggedIn()) {
				qStartActivity(ShareMyFriActivity.class, null);
			} else {
				qStartActivity(ShareMyFriActivity.class, null);
			}
			break;
		case R.id.lay_exchangge: // 免费兑奖
			qStartActivity(HongBaoActivity.class, null);
			break;
		case R.id.lay_manage: // 狗牌管理
			Bundle dogSignBundle = new Bundle();
			// noBind is true when the session reports zero or fewer dog signs.
			if (UserSession.load().getDogSignCount() > 0) {
				dogSignBundle.putBoolean("noBind", false);
			} else {
				dogSignBundle.putBoolean("noBind", true);
			}
			qStartActivity(DogSignManagerActivity.class, dogSignBundle);
			break;
		case R.id.lay_talk: // 文我吐槽
			// 文我吐槽
			qStartActivity(AddTuCaoActivity.class, null);
			break;
		case R.id.lay_recomment: // 文我推荐
			// 文我推荐
			qStartActivity(AppRecommentActivity.class, null);
			break;
		default:
			break;
		}
	}

	@Override
	protected final void onMsgResponse(ServiceMap serviceMap, Data response) {
		if (serviceMap == ServiceMap.MYTIMELIST) {
			MyTime time = (MyTime) response;
			// A null response or a nonzero code leaves the previous userData in place.
			if (time != null && time.bstatus.code == 0) {
				userData = time.data;
				updateUserInfo();
			}
		} else if (serviceMap == ServiceMap.GETMSGCOUNT) {
			// This is assigned before the status check. The receiver therefore sums whatever
			// response arrived last, whatever its code.
			msgCountResponse = (GetMsgCount) response;
			if (msgCountResponse != null && msgCountResponse.bstatus.code == 0) {
				// save to localuser
				UserSession.load().setUnreadRecDatNum(msgCountResponse.data.unreadRecDatNum);
				UserSession.load().setUnreadVidDatNum(msgCountResponse.data.unreadVidDatNum);
				// Kept so onCreateView can show the friend badge again after the view is
				// recreated.
				unreadFriendMsgCount = msgCountResponse.data.unreadFriMsgNum;
				if (msgCountResponse.data.unreadFriMsgNum > 0) {
					followNewText.setVisibility(View.VISIBLE);
					followNewText.setText(String.valueOf(msgCountResponse.data.unreadFriMsgNum));
				} else {
					followNewText.setVisibility(View.GONE);
				}
				messageHandler.sendEmptyMessage(msgCountResponse.data.unreadCmtMsgNum + msgCountResponse.data.unreadNmlMsgNum + msgCountResponse.data.unreadSysMsgNum
						+ msgCountResponse.data.unreadFwdMsgNum);
			}
		}
	}

	int pendingMessageCount;

	/** 修改新消息条数，未点击条目 */
	public final void setMessageCount(final int count) {
		messageCountText.setVisibility(View.VISIBLE);
		// Counts above 99 are capped: 100 shows "99+", 99 shows "99".
		if (count > 99) {
			messageCountText.setText("99+");
		} else {
			messageCountText.setText(String.valueOf(count));
		}
	}

	/** 隐藏新消息条数 */
	public final void hideMessageCount() {
		messageCountText.setVisibility(View.GONE);
	}

	/** 更新个人信息 */
	private void updateUserInfo() {
		// 更新个人信息
		if (msgReceiver == null) {
			// The receiver is registered lazily on the first successful profile update. The null
			// check keeps it to one registration, and onDestroy unregisters it.
			IntentFilter msgIntentFilter = new IntentFilter("com.jalnotia.INTENT_IM_RECIVE");
			msgReceiver = new MsgReceiver();
			getActivity().registerReceiver(msgReceiver, msgIntentFilter);
		}

		// Without statnum, the counts and the score are left as they were. Level, name, icon and
		// id are still updated.
		if (userData.statnum != null) {
			followCountText.setText(String.format(getResources().getString(R.string.personal_center_title01), userData.statnum.allfsinum));
			friendCountText.setText(String.format(getResources().getString(R.string.personal_center_title02), userData.statnum.allfrdnum));
			// Saved to the session so a later onCreateView without userData can show it.
			UserSession.load().setScore(userData.score);
			wenwenbiCountText.setText(String.valueOf( userData.score));
		}
		LevelFormatter.init();
		LevelFormatter.showLevel(userData.level, levelImage, getActivity());
		AgeTextUtils.showWType(userData.wtype, vipImage);
		nameText.setText(userData.name);
		ImageUtils.load(getActivity(), headImage, userData.icon, defaultHeadImage);
		wenIdText.setText(String.format(getResources().getString(R.string.timelist_wenwenid_title1, userData.wenid)));
	}

	@Override
	public void onResume() {
		super.onResume();
		// Both requests run on every resume, so counts and profile refresh each time the page
		// returns.
		if (UserSession.load().isLoggedIn()) {
			loginLayout.setVisibility(View.VISIBLE);
			unloginLayout.setVisibility(View.GONE);
			wenwenbiCountText.setVisibility(View.VISIBLE);
			wenwenbiImage.setVisibility(View.GONE);
			startStringRequest(ServiceMap.GETMSGCOUNT, RequestFactory.getMsgCountRequest(UserSession.load().getWoId()), AppConstants.LOC_LOG);
			requestMyTimeList();
		} else {
			// When logged out, the counts are replaced with fixed titles and both badges are
			// hidden.
			loginLayout.setVisibility(View.GONE);
			unloginLayout.setVisibility(View.VISIBLE);
			followCountText.setText(getString(R.string.personal_center_title1));
			friendCountText.setText(getString(R.string.personal_center_title2));
			wenwenbiCountText.setVisibility(View.GONE);
			wenwenbiImage.setVisibility(View.VISIBLE);
			followNewText.setVisibility(View.GONE);
			messageCountText.setVisibility(View.GONE);
		}
	}

	@Override
	public void onDestroy() {
		// 删除广播接收
		if (msgReceiver != null) {
			// Cleared to null so a later updateUserInfo would register again instead of skipping.
			getActivity().unregisterReceiver(msgReceiver);
			msgReceiver = null;
		}
		// Drops queued count messages so none are handled after the fragment is destroyed.
		messageHandler.removeCallbacksAndMessages(null);

		super.onDestroy();
	}

}
