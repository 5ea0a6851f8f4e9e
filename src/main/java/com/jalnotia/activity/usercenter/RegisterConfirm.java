/*
 * Confirms a new user's profile and lets them pick which third-party accounts to share to before
 * continuing. onCreate fills the profile from the session and extras and asks for the
 * bound-account list. handleResponse switches on accounts the server reports and stores their
 * tokens. Tapping an unbound account requests a bind URL that opens in a web view for result, and
 * a RESULT_OK return re-fetches the list. Each icon's tag ("1" on, "0" off) tracks the choice, and
 * the confirm button sends the current tokens.
 */
package com.jalnotia.activity.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.JalnoTiaApp;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.net.NetworkParam;
import com.jalnotia.net.NetworkRequest;
import com.jalnotia.net.api.ApiRequests;
import com.jalnotia.net.response.ResponseObject;
import com.jalnotia.net.response.ThirdAccountList;
import com.jalnotia.net.response.ThirdPartyBind;
import com.jalnotia.utils.DensityUtil;
import com.jalnotia.utils.Suite;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.utils.cache.CacheLocation;
import com.jalnotia.utils.net.ServiceMap;

public class RegisterConfirm extends BaseActivity {
	private ImageView headImage;
	private TextView nameText;
	private TextView sexText;
	private TextView ageText;
	private TextView birthdayText;
	private TextView raceText;
	private TextView familyText;
	private ImageView weiboIcon;
	private ImageView qqZoneIcon;
	private ImageView qqWeiboIcon;
	private ImageView doubanIcon;
	/**
	 * True only after the account list reports that type; it decides whether an "off" icon
	 * re-enables locally or starts a bind.
	 */
	private boolean weiboBound = false;
	private boolean doubanBound = false;
	private boolean qqBound = false;
	/**
	 * Tokens sent on confirm; an empty string means that account is not shared.
	 */
	private String weiboToken = "";
	private String doubanToken = "";
	private String qqToken = "";
	private String qqUid = "";
	/**
	 * Last tokens from the server, copied back into the live tokens when a bound account is
	 * switched on again.
	 */
	private String savedWeiboToken = "";
	private String savedDoubanToken = "";
	private String savedQqToken = "";
	private String savedQqUid = "";
	
	private String family;
	private String race;
	private int age;
	private ImageButton sureButton;

	private ThirdAccountList accountList;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.usercenter_register_confirm);
		// Every view lookup and the account-list request happen only when the launching intent
		// carried extras.
		if (this.extras != null) {
			family = this.extras.getString("family");
			race = this.extras.getString("race");
			// Bundle.getInt yields 0 when "age" is absent, giving "0岁".
			age = this.extras.getInt("age");
			sureButton = (ImageButton) findViewById(R.id.ib_sure);
			headImage = (ImageView) findViewById(R.id.iv_head);
			nameText = (TextView) findViewById(R.id.tv_name);
			sexText = (TextView) findViewById(R.id.tv_sex);
			ageText = (TextView) findViewById(R.id.tv_old);
			birthdayText = (TextView) findViewById(R.id.tv_birthday);
			raceText = (TextView) findViewById(R.id.tv_race);
			familyText = (TextView) findViewById(R.id.tv_family);
			weiboIcon = (ImageView) findViewById(R.id.iv_weibo);
			qqZoneIcon = (ImageView) findViewById(R.id.iv_qq_zone);
			qqWeiboIcon = (ImageView) findViewById(R.id.iv_qq_weibo);
			doubanIcon = (ImageView) findViewById(R.id.iv_douban);
			weiboIcon.setOnClickListener(this);
			qqZoneIcon.setOnClickListener(this);
			qqWeiboIcon.setOnClickListener(this);
			doubanIcon.setOnClickListener(this);
			sureButton.setOnClickListener(this);
			UserSession.getInstance();
			birthdayText.setText(UserSession.getBirthday());
			UserSession.getInstance();
			nameText.setText(UserSession.getName());
			UserSession.getInstance();
			// Sex 0 shows "女生"; any other value shows "男生".
			sexText.setText(UserSession.getSex() == 0 ? "女生" : "男生");
			ageText.setText(this.age + "岁");
			familyText.setText(this.family);
			raceText.setText(this.race);
			UserSession.getInstance();
			// Reads the head picture from the memory cache at 80dp converted to pixels, with the
			// default head drawable as fallback; onDataChanged repeats this.
			headImage.setImageBitmap(JalnoTiaApp.getImageCache().getBitmap(UserSession.getHeadUrl(), CacheLocation.CACHE_MEMORY, DensityUtil.dip2px(80.0f), R.drawable.head_default));
			UserSession.getInstance();
			int Userid = UserSession.getUserId();
			NetworkRequest thirdRequest = ApiRequests.getThirdShareList(Userid);
			thirdRequest.send(networkHandler);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_weibo:
			// A tag of "0" with no binding starts a bind request, and "0" with a binding turns
			// sharing on with the saved token. Anything else turns it off; this includes "1" and
			// also a null tag, so an untagged icon becomes "0" on its first tap.
			if ("0".equals(weiboIcon.getTag()) && !weiboBound) {
				UserSession.getInstance();
				int Userid = UserSession.getUserId();
				NetworkRequest w = ApiRequests.bindThirdParty(0, Userid);
				w.setLoadingMessage(getString(R.string.loading));
				w.send(networkHandler);
			} else if ("0".equals(weiboIcon.getTag()) && weiboBound) {
				weiboIcon.setBackgroundResource(R.drawable.weibo_able);
				weiboIcon.setTag("1");
				weiboToken = savedWeiboToken;
			} else {
				weiboIcon.setBackgroundResource(R.drawable.weibo_enable);
				weiboIcon.setTag("0");
				weiboToken = "";
			}
			break;
		case R.id.iv_douban:
			if ("0".equals(doubanIcon.getTag()) && !doubanBound) {
				UserSession.getInstance();
				int Userid = UserSession.getUserId();
				NetworkRequest w = ApiRequests.bindThirdParty(1, Userid);
				w.setLoadingMessage(getString(R.string.loading));
				w.send(networkHandler);
			} else if ("0".equals(doubanIcon.getTag()) && doubanBound) {
				doubanIcon.setBackgroundResource(R.drawable.douban_able);
				doubanIcon.setTag("1");
				doubanToken = savedDoubanToken;
			} else {
				doubanIcon.setBackgroundResource(R.drawable.douban_enable);
				doubanIcon.setTag("0");
				doubanToken = "";
			}
			break;
		// Both QQ icons stand for one account and are switched together. The bind test reads
		// qqWeiboIcon's tag and the re-enable test reads qqZoneIcon's tag, which the branches keep
		// equal.
		case R.id.iv_qq_zone:
		case R.id.iv_qq_weibo:
			if ("0".equals(qqWeiboIcon.getTag())&&!qqBound){
				UserSession.getInstance();
				int Userid = UserSession.getUserId();
				NetworkRequest w = ApiRequests.bindThirdParty(2, Userid);
				w.setLoadingMessage(getString(R.string.loading));
				w.send(networkHandler);
			}else if ("0".equals(qqZoneIcon.getTag()) && qqBound) {
				qqZoneIcon.setBackgroundResource(R.drawable.qqzone_able);
				qqZoneIcon.setTag("1");
				qqWeiboIcon.setBackgroundResource(R.drawable.qqweibo_able);
				qqWeiboIcon.setTag("1");
				qqToken = savedQqToken;
				qqUid = savedQqUid;
			} else {
				qqZoneIcon.setBackgroundResource(R.drawable.qqzone_enable);
				qqZoneIcon.setTag("0");
				qqWeiboIcon.setBackgroundResource(R.drawable.qqweibo_enable);
				qqWeiboIcon.setTag("0");
				qqToken = "";
				qqUid = "";
			}
			break;
		case R.id.ib_sure:
			UserSession.getInstance();
			int UserId = UserSession.getUserId();
			// Sends the chosen tokens, then opens the next screen with wType 4 straight away
			// without waiting for the reply.
			NetworkRequest r = ApiRequests.updateThirdShare(UserId, 0, "", 0, weiboToken, doubanToken, qqToken, qqUid);
			r.send(networkHandler);
			Bundle bundle = new Bundle();
			bundle.putInt("wType", 4);
			openActivity(WenWenReComment1Activity.class, bundle);
			break;
		default:
			break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Any RESULT_OK, whatever the request code, re-fetches the account list so an account
		// bound in the web view switches on.
		if (resultCode == Activity.RESULT_OK) {
			UserSession.getInstance();
			int user_id = UserSession.getUserId();
			NetworkRequest thirdRequest = ApiRequests.getThirdShareList(user_id);
			thirdRequest.setLoadingMessage(getString(R.string.loading));
			thirdRequest.send(networkHandler);
		}
	}

	@Override
	public final void handleResponse(NetworkParam networkParam) {
		ResponseObject response = networkParam.result;
		ServiceMap key = response.type;
		// Types 0, 1 and 2 map to weibo, douban and QQ; other types are ignored, and a repeated
		// type overwrites the earlier entry.
		if (key == ServiceMap.THIRDPARTYSHARELIST) {// 返回用户绑定的列表信息
			accountList = (ThirdAccountList) response.data;
			if (accountList.bstatus != null && accountList.bstatus.code == 0) {
				if (accountList.thirdAccounts != null && accountList.thirdAccounts.size() > 0) {
					for (int i = 0; i < accountList.thirdAccounts.size(); i++) {
						if (accountList.thirdAccounts.get(i).thirdType == 0) {
							savedWeiboToken = accountList.thirdAccounts.get(i).token;
							weiboToken = savedWeiboToken;
							weiboBound = true;
							weiboIcon.setBackgroundResource(R.drawable.weibo_able);
							weiboIcon.setTag("1");
						} else if (accountList.thirdAccounts.get(i).thirdType == 1) {
							savedDoubanToken = accountList.thirdAccounts.get(i).token;
							doubanToken = savedDoubanToken;
							doubanBound = true;
							doubanIcon.setBackgroundResource(R.drawable.douban_able);
							doubanIcon.setTag("1");
						} else if (accountList.thirdAccounts.get(i).thirdType == 2) {
							savedQqToken = accountList.thirdAccounts.get(i).token;
							savedQqUid = accountList.thirdAccounts.get(i).thirdUId;
							qqToken = savedQqToken;
							qqUid = savedQqUid;
							qqBound = true;
							qqZoneIcon.setBackgroundResource(R.drawable.qqzone_able);
							qqZoneIcon.setTag("1");
							qqWeiboIcon.setBackgroundResource(R.drawable.qqweibo_able);
							qqWeiboIcon.setTag("1");
						}
					}
				}
			}

		} else if(key == ServiceMap.THIRDPARTYBIND){
			// The returned bindUrl opens in a web view for result; the same Suite.Company.SINA
			// value is passed for every account type.
			ThirdPartyBind bind = (ThirdPartyBind) response.data;
			String url = bind.bindUrl;
			qOpenWebViewForResult(url, getString(R.string.login_msg_third_party_title), 0, com.jalnotia.utils.business.Suite.Company.SINA);
		}
		// The base class sees every response after the local handling.
		super.handleResponse(networkParam);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDataChanged(String url) {
		// Redraws the head picture on any data change, without checking url.
		super.onDataChanged(url);
		UserSession.getInstance();
		headImage.setImageBitmap(JalnoTiaApp.getImageCache().getBitmap(UserSession.getHeadUrl(), CacheLocation.CACHE_MEMORY, DensityUtil.dip2px(80.0f), R.drawable.head_default));
	}
}
