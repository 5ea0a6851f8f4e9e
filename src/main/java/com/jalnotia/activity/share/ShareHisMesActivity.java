/*
 * Lets the user write a message and share another user's photo to linked outside accounts.
 * onCreate reads the photo and owner details from extras, builds a two-page emoji/sticker panel
 * under the text box, and requests the user's third-party share list. onResponse then enables the
 * four share buttons and marks account types 0, 1 and 2 as bound and selected. Tapping an unbound
 * type requests a bind URL, and a RESULT_OK activity result reloads the list. handleShareReward
 * and deleteBeforeCursor are static helpers that act on the activity passed to them.
 */
package com.jalnotia.activity.share;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.jalnotia.R;
import com.jalnotia.JalnoTiaApp;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.activity.coin.CoinShowActivity;
import com.jalnotia.adapter.share.EmojiAdapter;
import com.jalnotia.adapter.share.MyPageAdapter;
import com.jalnotia.adapter.share.StickerAdapter;
import com.jalnotia.utils.common.BitmapLoader;
import com.jalnotia.face.FaceData;
import com.jalnotia.net.NetworkParam;
import com.jalnotia.net.NetworkRequest;
import com.jalnotia.net.api.ApiRequests;
import com.jalnotia.net.response.Data;
import com.jalnotia.net.response.ResponseObject;
import com.jalnotia.net.response.ThirdAccountList;
import com.jalnotia.net.response.ThirdPartyBind;
import com.jalnotia.utils.DensityUtil;
import com.jalnotia.utils.Suite.Company;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.utils.cache.CacheLocation;
import com.jalnotia.utils.net.ServiceMap;

import java.util.ArrayList;

public class ShareHisMesActivity extends BaseActivity {

	private ImageView faceToggleButton;
	private View toggleLayout;
	private GridView faceGridFirst;

	private GridView faceGridSecond;
	private ViewPager faceViewPager;
	EditText contentEditText;
	private InputMethodManager inputMethodManager;

	private ArrayList faceGridViews;
	private MyPageAdapter faceViewPagerAdapter;
	EmojiAdapter firstFaceAdapter;
	StickerAdapter secondFaceAdapter;

	int picId;
	private String imagePath;
	/**
	 * Owner of the shared photo; handleShareReward grants coins only when it differs from the
	 * logged-in user id.
	 */
	int woId;
	String userName;
	private String hintInfo;
	private View sinaWeiboButton;
	private View qqZoneButton;
	private View tencentWeiboButton;
	private View doubanButton;

	private ImageView headImage;
	private ThirdAccountList thirdAccountList;
	/**
	 * Set only from the share-list response; they decide whether a tap on an unselected button
	 * binds the account or just reselects it.
	 */
	private boolean sinaBound = false;
	private boolean doubanBound = false;
	private boolean qqBound = false;
	/**
	 * Tokens for the current selection. Each holds a copy of its cache field while the button tag
	 * is "1", and "" after deselecting. The cache fields keep the last token from the server, so
	 * reselecting needs no request.
	 */
	String sinaToken = "";
	String doubanToken = "";
	String qqToken = "";
	String qqUid = "";
	private String sinaTokenCache = "";
	private String doubanTokenCache = "";
	private String qqTokenCache = "";
	private String qqUidCache = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inputMethodManager = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		setContentView(R.layout.share_his_mes);
		setTitleBar(getResources().
				getString(R.string.his_mes_share_title),
				R.drawable.photo_handle_top_btn,new BackClickListener(this));
		if (extras != null) {
			picId = extras.getInt("picId");
			imagePath = extras.getString("path");
			woId = extras.getInt("woId");
			userName = extras.getString("name");
			hintInfo = extras.getString("info");
			doubanButton = findViewById(R.id.ib_douban);
			tencentWeiboButton = findViewById(R.id.ib_tecent_weibo);
			sinaWeiboButton = findViewById(R.id.ib_sina_weibo);
			qqZoneButton = findViewById(R.id.ib_qqzone);
			headImage = (ImageView) findViewById(R.id.iv_head);
			contentEditText = (EditText) findViewById(R.id.et_content);
			contentEditText = (EditText) findViewById(R.id.et_content);
			faceGridFirst = (GridView) findViewById(R.id.gv_pub_faces1);
			faceGridSecond = (GridView) findViewById(R.id.gv_pub_faces2);
			faceToggleButton = (ImageView) findViewById(R.id.iv_image1);
			faceViewPager = (ViewPager) findViewById(R.id.vp_face);
			toggleLayout = findViewById(R.id.ll_layout1);
			// Loads the photo at 42dp from the memory cache, with default_icon as the placeholder
			// until it arrives; onImageUpdated repeats this load.
			headImage.setImageBitmap(JalnoTiaApp.getImageCache().loadBitmap(imagePath,
					CacheLocation.CACHE_MEMORY, DensityUtil.dip2px(42.0F), BitmapLoader
							.getInstance().getBitmap(R.drawable.default_icon, this)));
			// A blank or whitespace-only hint falls back to the built-in message that names the
			// photo's owner.
			if (hintInfo != null && !"".equals(hintInfo.trim()))
				contentEditText.setHint(hintInfo);
			else
				contentEditText
						.setHint("[话筒]我在#萌宠家园#发现了[心]" + userName + "[心]的最新靓照，赶快让你的宠物也一起入住萌宠家园吧，你要是不来，我就用弹弓弹你家玻璃哦 [偷笑]");
			faceGridViews = new ArrayList();
			firstFaceAdapter = new EmojiAdapter(this);
			secondFaceAdapter = new StickerAdapter(this);
			faceGridFirst.setAdapter(firstFaceAdapter);
			faceGridSecond.setAdapter(secondFaceAdapter);
			// Order matters: the emoji grid is page 0 and the sticker grid is page 1 of the
			// ViewPager.
			faceGridViews.add(faceGridFirst);
			faceGridViews.add(faceGridSecond);
			faceViewPagerAdapter = new MyPageAdapter(faceGridViews);
			toggleLayout.setOnClickListener(this);
			contentEditText.setOnClickListener(this);
			faceGridFirst
					.setOnItemClickListener(new FirstFaceItemClickListener(this));
			faceGridSecond
					.setOnItemClickListener(new SecondFaceItemClickListener(
							this));
			faceViewPager.setAdapter(faceViewPagerAdapter);

			UserSession.getInstance();
			// The share buttons get no click listener until this request succeeds, so they stay
			// inert while it is in flight or if it fails.
			NetworkRequest request = ApiRequests.getThirdPartyShareList(UserSession
					.getUserId());
			
			request.send(requestHandler);
		} else {
			this.finish();
		}

	}

	// 分享他人照片后按规则发放金币，金币刚好领满时打开提示页
	static void handleShareReward(ShareHisMesActivity activity) {
		int woId = activity.woId;
		UserSession.getInstance();
		// Sharing one's own photo earns nothing. Otherwise, with shareCoin 5 and shareCoinAll 50:
		// current 40 is below 45, so 5 coins are shown and current becomes 45. At exactly 45 the
		// "all collected" page opens and current becomes 50. From then on only the success toast
		// shows.
		if (woId != UserSession.getUserId()) {
			if (UserSession.getInstance().shareCoinCurrent < UserSession.getInstance().shareCoinAll
					- UserSession.getInstance().shareCoin) {
				activity.showCoinReward(4, UserSession.getInstance().shareCoin);
				UserSession.getInstance().shareCoinCurrent = UserSession.getInstance().shareCoinCurrent
						+ UserSession.getInstance().shareCoin;
				UserSession.getInstance().coin += UserSession.getInstance().shareCoin;
				UserSession.getInstance().coinTotal += UserSession.getInstance().shareCoin;
			} else if (UserSession.getInstance().shareCoinCurrent == UserSession.getInstance().shareCoinAll
					- UserSession.getInstance().shareCoin) {
				// Type 5 with the full shareCoinAll amount tells CoinShowActivity this was the
				// last grant, unlike the type 4 popup above.
				Bundle bundle = new Bundle();
				bundle.putInt("type", 5);
				bundle.putInt("coin", UserSession.getInstance().shareCoinAll);
				bundle.putString("title",
						activity.getResources().getString(R.string.coin_share_get_all_title));
				bundle.putString("content", activity.getResources().getString(R.string.coin_share_get_all));
				activity.openActivity(CoinShowActivity.class, bundle);
				UserSession.getInstance().shareCoinCurrent = UserSession.getInstance().shareCoinCurrent
						+ UserSession.getInstance().shareCoin;
				UserSession.getInstance().coin += UserSession.getInstance().shareCoin;
				UserSession.getInstance().coinTotal += UserSession.getInstance().shareCoin;
			} else {
				activity.showToast("分享成功");
			}
		} else {
			activity.showToast("分享成功");
		}
	}

	// 删除光标前的内容：光标前是完整表情代码时整体删除，否则删除一个字符
	static void deleteBeforeCursor(ShareHisMesActivity activity) {
		int i = 0;
		int selectionStart = activity.contentEditText.getSelectionStart();
		if (selectionStart > 0) {
			String text = activity.contentEditText.getText().toString();
			if (!TextUtils.isEmpty(text)) {
				String beforeCursor = text.substring(0, selectionStart);
				// Emoji codes are bracketed, so the text from the last "[" up to the cursor is the
				// candidate code. For "hi[ab]" with the cursor at 6, the candidate is "[ab]"
				// (indices 2 to 6). If it equals an entry of FaceData.faceNames, all four
				// characters are removed at once.
				int lastIndexOf = beforeCursor.lastIndexOf("[");
				if (lastIndexOf != -1) {
					CharSequence sequence = beforeCursor.subSequence(lastIndexOf, selectionStart);
					for (; i < FaceData.faceNames.length; i++) {
						if (sequence.equals(FaceData.faceNames[i])) {
							activity.contentEditText.getEditableText().delete(lastIndexOf, selectionStart);
							return;
						}
					}
				}
				// Reached when there is no "[" or the candidate is not a face name; it removes
				// just the character before the cursor. A cursor at 0 skips everything.
				activity.contentEditText.getEditableText().delete(beforeCursor.length() - 1, selectionStart);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first closes an open face panel and restores the face icon. Skipping super means
		// this press does not also leave the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& faceViewPager.getVisibility() == View.VISIBLE) {
			faceViewPager.setVisibility(View.GONE);
			faceToggleButton.setBackgroundResource(R.drawable.face_click);
			faceToggleButton.setTag(null);
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	private void toggleFacePanel() {

		// A null tag means the panel is hidden; tag 1 means it is shown and the keyboard is
		// hidden. Both branches keep the icon, tag and visibility in step.
		if (faceToggleButton.getTag() == null) {
			// 隐藏键盘
			inputMethodManager.hideSoftInputFromWindow(
					faceToggleButton.getWindowToken(), 0);
			faceToggleButton.setBackgroundResource(R.drawable.jianpan_click);
			faceToggleButton.setTag(1);
			faceViewPager.setVisibility(View.VISIBLE);

		} else {
			inputMethodManager.showSoftInput(contentEditText, 0);
			faceToggleButton.setBackgroundResource(R.drawable.face_click);
			faceToggleButton.setTag(null);
			faceViewPager.setVisibility(View.GONE);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_layout1:// 图片控件
			toggleFacePanel();
			break;
		case R.id.et_content:// 消息编辑栏
			// Forcing the tag to 1 makes the toggle take its hide branch, so tapping the text box
			// always closes the panel and shows the keyboard.
			faceToggleButton.setTag(1);
			toggleFacePanel();
			break;
		case R.id.ib_sina_weibo:
			// Tag "0" means not selected. With no bound account, a tap starts a bind request. With
			// a bound account, a tap selects it and restores the cached token. Tag "1" deselects
			// and clears the token.
			if ("0".equals((String) sinaWeiboButton.getTag()) && !sinaBound) {
				UserSession.getInstance();
				NetworkRequest request = ApiRequests.bindThirdParty(
						0, UserSession
								.getUserId());
				request.setLoadingMessage(this.getString(R.string.loading), new boolean[0]);
				request.send(requestHandler);
			} else if ("0".equals((String) sinaWeiboButton.getTag()) && sinaBound) {
				sinaWeiboButton
						.setBackgroundResource(R.drawable.publish_weibo_click);
				sinaWeiboButton.setTag("1");
				sinaToken = sinaTokenCache;
			} else {
				sinaWeiboButton
						.setBackgroundResource(R.drawable.publish_weibo_unclick);
				sinaWeiboButton.setTag("0");
				sinaToken = "";
			}
			break;
		case R.id.ib_qqzone:
		// Both buttons share account type 2 and one token/uid pair, so they are selected and
		// cleared together.
		case R.id.ib_tecent_weibo:
			if ("0".equals((String) tencentWeiboButton.getTag()) && !qqBound) {
				UserSession.getInstance();
				NetworkRequest request = ApiRequests.bindThirdParty(
						2, UserSession.getUserId());
				request.setLoadingMessage(this.getString(R.string.loading), new boolean[0]);
				request.send(requestHandler);
			} else if ("0".equals((String) qqZoneButton.getTag()) && qqBound) {
				qqZoneButton
						.setBackgroundResource(R.drawable.publish_qqzone_click);
				qqZoneButton.setTag("1");
				tencentWeiboButton
						.setBackgroundResource(R.drawable.publish_qqweibo_click);
				tencentWeiboButton.setTag("1");
				qqToken = qqTokenCache;
				qqUid = qqUidCache;
			} else {
				qqZoneButton
						.setBackgroundResource(R.drawable.publish_qqzone_unclick);
				qqZoneButton.setTag("0");
				tencentWeiboButton
						.setBackgroundResource(R.drawable.publish_qqweibo_unclick);
				tencentWeiboButton.setTag("0");
				qqToken = "";
				qqUid = "";
			}
			break;
		case R.id.ib_douban:
			if ("0".equals((String) doubanButton.getTag()) && !doubanBound) {
				UserSession.getInstance();
				NetworkRequest request = ApiRequests.bindThirdParty(
						1, UserSession
								.getUserId());
				request.setLoadingMessage(this.getString(R.string.loading), new boolean[0]);
				request.send(requestHandler);
			} else if ("0".equals((String) doubanButton.getTag()) && doubanBound) {
				doubanButton
						.setBackgroundResource(R.drawable.publish_douban_click);
				doubanButton.setTag("1");
				doubanToken = doubanTokenCache;
			} else {
				doubanButton
						.setBackgroundResource(R.drawable.publish_douban_unclick);
				doubanButton.setTag("0");
				doubanToken = "";
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any RESULT_OK, whatever the request code, reloads the share list so a freshly bound
		// account shows as bound and selected.
		switch (resultCode) {
		case RESULT_OK:
			UserSession.getInstance();
			NetworkRequest request = ApiRequests.getThirdPartyShareList(UserSession
					.getUserId());
			request.setLoadingMessage(this.getString(R.string.loading), new boolean[0]);
			request.send(requestHandler);
			break;
		}

	}

	@Override
	public final void onResponse(NetworkParam param) {

		ResponseObject responseObject = param.result;
		if (responseObject.type == ServiceMap.THIRDPARTYSHARELIST) {
			thirdAccountList = (ThirdAccountList) responseObject.data;
			// A failed status leaves the buttons without listeners. Types other than 0, 1 and 2
			// are ignored, and an empty list leaves every type unbound.
			if (thirdAccountList.bstatus != null
					&& thirdAccountList.bstatus.code == 0) {
				sinaWeiboButton.setOnClickListener(this);
				qqZoneButton.setOnClickListener(this);
				tencentWeiboButton.setOnClickListener(this);
				doubanButton.setOnClickListener(this);
				if (thirdAccountList.thirdAccounts != null
						&& thirdAccountList.thirdAccounts.size() > 0)
					for (int i = 0; i < thirdAccountList.thirdAccounts.size(); i++) {
						if (thirdAccountList.thirdAccounts.get(i).thirdType == 0) {
							sinaTokenCache = thirdAccountList.thirdAccounts.get(i).token;
							sinaToken = sinaTokenCache;
							sinaBound = true;
							sinaWeiboButton
									.setBackgroundResource(R.drawable.publish_weibo_click);

							sinaWeiboButton.setTag("1");
						} else if (thirdAccountList.thirdAccounts.get(i).thirdType == 1) {
							doubanTokenCache = thirdAccountList.thirdAccounts.get(i).token;
							doubanToken = doubanTokenCache;
							doubanBound = true;
							doubanButton
									.setBackgroundResource(R.drawable.publish_douban_click);

							doubanButton.setTag("1");
						} else if (thirdAccountList.thirdAccounts.get(i).thirdType == 2) {
							qqTokenCache = thirdAccountList.thirdAccounts.get(i).token;
							qqUidCache = thirdAccountList.thirdAccounts.get(i).thirdUId;
							qqToken = qqTokenCache;
							qqUid = qqUidCache;
							qqBound = true;
							qqZoneButton
									.setBackgroundResource(R.drawable.publish_qqzone_click);
							qqZoneButton.setTag("1");
							tencentWeiboButton
									.setBackgroundResource(R.drawable.publish_qqweibo_click);

							tencentWeiboButton.setTag("1");
						}
					}
			}
		} else if (responseObject.type == ServiceMap.THIRDPARTYBIND) {
			// The bind response only carries the authorisation URL; the account counts as bound
			// only after the share list is fetched again.
			openThirdPartyAuth(((ThirdPartyBind) responseObject.data).bindUrl,
					getString(R.string.login_msg_third_party_title), 0,
					Company.SINA);
		} else if (responseObject.type == ServiceMap.THIRDPARTYSHARE) {
			Data data = responseObject.data;
			// On success the screen closes. On a failed status the server's description is shown
			// first, then the screen closes. With no status at all the screen stays open.
			if (data.bstatus != null && data.bstatus.code == 0) {
				this.finish();
			} else if (data.bstatus != null) {
				showToast(data.bstatus.desc);
				this.finish();
			}
		}
		super.onResponse(param);
	}

	@Override
	public final void onImageUpdated(String path) {
		// 图片更新
		super.onImageUpdated(path);
		// The image is reloaded from imagePath whatever path was reported, so any image update
		// refreshes the head image.
		if (path != null) {
			headImage.setImageBitmap(JalnoTiaApp.getImageCache().loadBitmap(imagePath,
					CacheLocation.CACHE_MEMORY, DensityUtil.dip2px(42.0F), BitmapLoader
							.getInstance().getBitmap(R.drawable.default_icon, this)));
		}

	}

}
