/*
 * Hosts a web page for third-party login or account binding and watches the URLs it loads for two
 * result pages. A login result page stores the identifiers parsed from its query into UserSession.
 * On success it also marks the user logged in and requests the user's info, and the WENWENINFO
 * reply in onMsgResponse fills in the profile and returns to UserCenterLoginActivity. A bind
 * result page either shows an error toast or sets RESULT_OK, then closes the activity. Cookies are
 * cleared at start and on a login result, and cookie syncing follows the pause/resume cycle.
 */
package com.jalnotia.browser;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.activity.usercenter.UserCenterLoginActivity;
import com.jalnotia.config.AppConfig;
import com.jalnotia.request.ParamFactory;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.WenWenInfo;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.business.ThirdPartyUtils;
import com.jalnotia.utils.session.UserSession;

import java.util.HashSet;
import java.util.Set;

public class ThirdPartyWebActivity extends BaseActivity {

	private WebView webView;
	private View rightText;
	boolean useDefaultTitle;

	ProgressBar progressBar;

	/**
	 * URLs already examined by handleUrl; each URL is acted on at most once, so a page reported
	 * twice is not processed twice.
	 */
	Set<String> handledUrls = new HashSet<String>();
	private String url;
	/**
	 * Set once a login result page is handled; from then on handleUrl returns false for every URL,
	 * bind results included.
	 */
	boolean loginHandled;
	/**
	 * Login type from the launching intent, 0 when absent; copied into UserSession when the login
	 * result arrives.
	 */
	int loginType;

	/**
	 * 处理第三方登录/绑定的结果页，返回true表示已处理
	 */
	boolean handleUrl(String url) {
		// A URL is handled only if no login result has been handled yet and the URL is new. It is
		// recorded before matching, so a repeat of any URL, result page or not, returns false.
		if (!loginHandled && !handledUrls.contains(url)) {
			handledUrls.add(url);
			if (url.contains("thirdPartyLogin/loginresult.html")) {
				loginHandled = true;
				CookieManager.getInstance().removeAllCookie();
				UserSession.getInstance().setLoginType(loginType);

				// Each query value defaults to Integer.MIN_VALUE when its key is absent. The URL
				// is split on '&', and the first segment containing the key with exactly one '='
				// is parsed. For example, ...loginresult.html?wenid=42&woId=7&tId=3 gives wenId
				// 42, woId 7 and thirdPartyId 3. Matching is by substring, and a non-numeric value
				// makes parseInt throw.
				int wenId = Integer.MIN_VALUE;
				for (String param : url.split("&")) {
					if (param.contains("wenid")) {
						String[] pair = param.split("=");
						if (pair.length == 2) {
							wenId = Integer.parseInt(pair[1]);
							break;
						}
					}
				}
				// The int is widened to long, so an absent wenid is stored as Integer.MIN_VALUE.
				UserSession.getInstance().setWenId((long) wenId);

				int woId = Integer.MIN_VALUE;
				for (String param : url.split("&")) {
					if (param.contains("woId")) {
						String[] pair = param.split("=");
						if (pair.length == 2) {
							woId = Integer.parseInt(pair[1]);
							break;
						}
					}
				}
				UserSession.getInstance().setWoId(woId);

				int thirdPartyId = Integer.MIN_VALUE;
				for (String param : url.split("&")) {
					if (param.contains("tId")) {
						String[] pair = param.split("=");
						if (pair.length == 2) {
							thirdPartyId = Integer.parseInt(pair[1]);
							break;
						}
					}
				}
				UserSession.getInstance().setThirdPartyId(thirdPartyId);
				UserSession.getInstance().setBindDogTag(ThirdPartyUtils.parseBindDogTag(url));
				UserSession.getInstance().setNickName("\u95fb\u95fb");
				UserSession.getInstance().setIcon("http://cdn.example/icon/default.png");

				// Only SUCCESS marks the session logged in, requests user info for the stored
				// wenId and sets RESULT_OK. Any other status sets no result, yet the method still
				// returns true with loginHandled set, so later URLs are ignored.
				switch (ThirdPartyUtils.parseStatus(url)) {
				case SUCCESS:
					for (String param : url.split("&")) {
						if (param.contains("hasProfile")) {
							String[] pair = param.split("=");
							if (pair.length == 2) {
								Integer.parseInt(pair[1]);
								break;
							}
						}
					}
					UserSession.getInstance().markLoggedIn();
					startStringRequest(ServiceMap.WENWENINFO,
							ParamFactory.createWenWenInfo(UserSession.getInstance().getWenId()),
							AppConfig.requestKey);
					setResult(RESULT_OK);
					break;
				default:
					break;
				}
				return true;
			}
			// Bind results do not set loginHandled; the activity finishes either way, returning
			// RESULT_OK only on SUCCESS.
			if (url.contains("thirdPartyLogin/bandresult.html")) {
				if (ThirdPartyUtils.parseStatus(url) != ThirdPartyUtils.StatusType.SUCCESS) {
					// The default failure text is replaced only when an errcode pair is found: the
					// specific text for 131, the default text otherwise.
					String message = "\u7ed1\u5b9a\u5931\u8d25";
					for (String param : url.split("&")) {
						if (param.contains("errcode")) {
							String[] pair = param.split("=");
							if (pair.length == 2) {
								// 131: 该第三方账号已被绑定
								message = Integer.parseInt(pair[1]) == 131
										? "\u6b64\u7b2c\u4e09\u65b9\u8d26\u53f7\u5df2\u7ecf\u88ab\u7ed1\u5b9a\uff0c\u7ed1\u5b9a\u5931\u8d25!"
										: "\u7ed1\u5b9a\u5931\u8d25";
								break;
							}
						}
					}
					showToast(message);
				} else {
					setResult(RESULT_OK);
				}
				finish();
				return true;
			}
		}
		// False means the URL was not consumed: already seen, arriving after a login result, or
		// not a result page.
		return false;
	}

	@Override
	@SuppressLint("SetJavaScriptEnabled")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.browser);
		useDefaultTitle = true;
		handledUrls.clear();
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			String title = bundle.getString("title");
			// A non-empty title extra replaces the default title; an empty or missing one leaves
			// useDefaultTitle true.
			if (title != null && !"".equalsIgnoreCase(title)) {
				this.setTitle(title);
				this.useDefaultTitle = false;
			}
			loginType = bundle.getInt("loginType", 0);
		}
		loginHandled = false;
		rightText = this.findViewById(R.id.tv_right);
		webView = (WebView) this.findViewById(R.id.webview);
		rightText.setVisibility(View.INVISIBLE);
		progressBar = (ProgressBar) this.findViewById(R.id.progressBarWeb);
		// 设置User-Agent
		webView.getSettings().setUserAgentString(null);
		// 设置缩放
		webView.getSettings().setSupportZoom(false);
		// 设置WebView属性
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBuiltInZoomControls(false);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setGeolocationEnabled(true);

		webView.setDownloadListener(new ThirdPartyDownloadListener(this));
		webView.setWebViewClient(new ThirdPartyWebViewClient(this));
		webView.setWebChromeClient(new ThirdPartyWebChromeClient(this));

		// Nothing is loaded when the url extra is null or empty.
		url = getIntent().getStringExtra("url");

		if (url != null && url.length() > 0) {
			webView.loadUrl(url);
		}

		// createInstance must run before onResume and onPause call
		// CookieSyncManager.getInstance(), which throws if no instance exists.
		CookieSyncManager.createInstance(this);
		CookieManager.getInstance().removeAllCookie();
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void onDestroy() {
		webView.setVisibility(View.GONE);
		webView.destroy();
		super.onDestroy();
	}

	@Override
	protected void onMsgResponse(ServiceMap action, Data response) {
		// Handles the info request sent from handleUrl on login success. Only a reply with code 0
		// updates the session and returns to UserCenterLoginActivity; otherwise the activity stays
		// open.
		if (action == ServiceMap.WENWENINFO) {
			WenWenInfo resp = (WenWenInfo) response;
			if (resp.bstatus != null && resp.bstatus.code == 0) {
				UserSession.getInstance().setUserInfo(resp.info);
				UserSession.getInstance().setCurrent(resp.current);
				UserSession.getInstance().setTotal(resp.total);
				UserSession.getInstance().refreshUserInfo();
				// The city is sent to the server only when both the returned info and the session
				// hold a non-empty city name, and it is the session's city that gets sent.
				if (!"".equals(resp.info.cityname)
						&& !"".equals(UserSession.getInstance().getCityName())) {
					startStringRequest(ServiceMap.USERSETCITY,
							ParamFactory.createUserCity(UserSession
									.getInstance().getToken(), UserSession
									.getInstance().getUserId(), UserSession
									.getInstance().getCityName()),
							AppConfig.requestKey);
					UserSession.getInstance().setCityName(
							UserSession.getInstance().getCityName());
				}

				qBackToActivity(UserCenterLoginActivity.class, null);
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		CookieSyncManager.getInstance().stopSync();
	}

	@Override
	protected void onResume() {
		super.onResume();
		CookieSyncManager.getInstance().startSync();
	}

}
