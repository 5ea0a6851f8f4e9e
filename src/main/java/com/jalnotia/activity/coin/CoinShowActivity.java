/*
 * Shows a full-screen reward or invitation dialog whose content depends on the "type" extra passed
 * at launch. onCreate reads the amounts and texts from the bundle and closes unless the bundle
 * exists and type is above zero. It then binds every view and click listener, and a switch on type
 * (1, 2, 3, 4, 6 or 7) shows, hides and fills the views for that case. onClick either closes the
 * screen, returns the type and the tapped side to the caller, or shares the user's invite text and
 * link through ShareHelper before closing. onDestroy recycles the one bitmap kept in a field.
 */
package com.jalnotia.activity.coin;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.config.AppConfig;
import com.jalnotia.response.Data;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.business.ShareHelper;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.utils.common.BitmapCache;

public class CoinShowActivity extends BaseActivity {

	private TextView coinLoginText, growLoginText, coinLeftText, coinRightText;
	private TextView noticeText, coinAddedText, coinNoticeText;
	private TextView coinTieshiText, coinGetText, coinShopText, coinRegGetText;
	private TextView caidanTitleText;
	private ImageView weixinFriImage;
	private ImageView weixinFrisImage;
	private TextView inviteCodeText;
	private ImageView contentImage;
	private View loginLayout, firstLayout, dialogLayout;

	/**
	 * Holds the background decoded in case 2 or 4 so that onDestroy can recycle it. The invite
	 * images of cases 6 and 7 are set directly and are not kept here.
	 */
	private Bitmap bitmap;

	/**
	 * type selects the switch case. coin and growCoin are the amounts put into the text patterns.
	 * paramCount tells case 4 how many values the content pattern expects.
	 */
	private int type, coin, growCoin, paramCount;
	private String title, content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coin_get_dialog);

		if (myBundle != null) {
			type = myBundle.getInt("type");
			coin = myBundle.getInt("coin");
			growCoin = myBundle.getInt("grow");
			title = myBundle.getString("title");
			paramCount = myBundle.getInt("paramCount");
			content = myBundle.getString("content");

			// A type of 0 or below closes the screen immediately, as does a missing bundle.
			if (type > 0) {
				loginLayout = findViewById(R.id.rl_login);
				firstLayout = findViewById(R.id.ll_layout1);
				dialogLayout = findViewById(R.id.ll_dialog);

				coinLoginText = (TextView) findViewById(R.id.tv_coin_login);
				growLoginText = (TextView) findViewById(R.id.tv_grow_login);
				coinLeftText = (TextView) findViewById(R.id.tv_coin_left);
				coinRightText = (TextView) findViewById(R.id.tv_coin_right);
				caidanTitleText = (TextView) findViewById(R.id.tv_caidan_title);
				inviteCodeText = (TextView) findViewById(R.id.tv_invite_code);
				weixinFriImage = (ImageView) findViewById(R.id.iv_weixinfri);
				weixinFrisImage = (ImageView) findViewById(R.id.iv_weixinfris);
				
				noticeText = (TextView) findViewById(R.id.tv_notice);
				coinAddedText = (TextView) findViewById(R.id.tv_coin_added);
				coinNoticeText = (TextView) findViewById(R.id.tv_coin_notice);
				coinTieshiText = (TextView) findViewById(R.id.tv_coin_tieshi);
				coinGetText = (TextView) findViewById(R.id.tv_coin_get);
				coinShopText = (TextView) findViewById(R.id.tv_coin_shop);
				coinRegGetText = (TextView) findViewById(R.id.tv_coin_reg_get);
				contentImage = (ImageView) findViewById(R.id.iv_content);

				// The dialog root is sized to the full screen width and height in pixels, so its
				// listener covers the whole window and routes to the ll_dialog case in onClick,
				// which closes the screen.
				dialogLayout.setLayoutParams(new LinearLayout.LayoutParams(getScreenWidthPixels(), getScreenHeightPixels()));
				
				// This default amount text is replaced in case 6 and hidden in cases 2, 3, 4 and
				// 7. Only case 1, or a positive type with no case, shows it as set here.
				coinAddedText.setText(String.format(getResources().getString(R.string.coin_add_notice), coin));

				// Listeners are attached for every type, including buttons that a case later
				// hides. Views set to GONE receive no taps.
				dialogLayout.setOnClickListener(CoinShowActivity.this);
				coinGetText.setOnClickListener(CoinShowActivity.this);
				coinShopText.setOnClickListener(CoinShowActivity.this);
				coinRegGetText.setOnClickListener(CoinShowActivity.this);
				coinLeftText.setOnClickListener(CoinShowActivity.this);
				coinRightText.setOnClickListener(CoinShowActivity.this);
				
				// A positive type outside 1, 2, 3, 4, 6 and 7 matches no case and keeps the
				// layout's default visibility, with only the amount text set.
				switch (type) {
				// Case 1 hides the get button and shows the shop and reg-get buttons instead; shop
				// closes the screen in onClick.
				case 1:
					noticeText.setText(String.format(
							getResources().getString(R.string.coin_notice_title), coin));
					firstLayout.setClickable(false);
					coinGetText.setVisibility(View.GONE);

					coinShopText.setVisibility(View.VISIBLE);
					coinRegGetText.setVisibility(View.VISIBLE);
					
					coinNoticeText.setText(String.format(getResources().getString(R.string.coin_new_register_notice), coin));
					coinTieshiText.setText(String.format(getResources().getString(R.string.coin_new_register_tieshi), coin));
					break;
				// Case 2 replaces the amount line with a cached background image, kept in bitmap
				// so that onDestroy can recycle it.
				case 2:

					noticeText.setText(String.format(
							getResources().getString(R.string.coin_notice_title), coin));

					bitmap = BitmapCache.getInstance().getResourceBitmap(
							R.drawable.register_get_coin_bg, CoinShowActivity.this);
					coinAddedText.setVisibility(View.GONE);
					contentImage.setVisibility(View.VISIBLE);
					contentImage.setImageBitmap(bitmap);

					coinNoticeText.setText(String.format(
							getResources().getString(R.string.coin_register_done_notice), coin));
					coinTieshiText.setText(String.format(
							getResources().getString(R.string.coin_new_register_tieshi), coin));
					break;
				// Case 3 shows the login row with the coin and growth amounts, both formatted with
				// the same coin_add_notice pattern.
				case 3:

					coinLoginText.setText(String.format(
							getResources().getString(R.string.coin_add_notice), coin));
					growLoginText.setText(String.format(
							getResources().getString(R.string.coin_add_notice), growCoin));
					coinAddedText.setVisibility(View.GONE);
					loginLayout.setVisibility(View.VISIBLE);

					noticeText.setText(getResources().getString(R.string.login_notice_title));

					coinNoticeText.setText(getResources().getString(
							R.string.grow_notice));
					coinTieshiText.setVisibility(View.GONE);
					break;
				case 4:

					coinGetText.setText(getResources().getString(R.string.coin_publish_get_all_sure));

					noticeText.setText(title);

					bitmap = BitmapCache.getInstance().getResourceBitmap(
							R.drawable.coin_get_all_bg, CoinShowActivity.this);
					coinAddedText.setVisibility(View.GONE);
					contentImage.setVisibility(View.VISIBLE);
					contentImage.setImageBitmap(bitmap);
					coinNoticeText.setTextColor(getResources().getColor(
							android.R.color.black));
					// content is a pattern supplied by the caller. With paramCount 2 it takes
					// coin, then growCoin; for example, "%d coins, %d growth" with 10 and 3 gives
					// "10 coins, 3 growth". Any other count formats it with coin alone.
					if (paramCount == 2) {
						coinNoticeText.setText(String.format(content, coin, growCoin));
					} else {
						coinNoticeText.setText(String.format(content, coin));
					}

					coinTieshiText.setVisibility(View.GONE);
					break;
				// Cases 6 and 7 show the two share images and hide the get button. Case 6 reports
				// the addCoin amount and the invite count from UserSession; case 7 shows the
				// invite code and the invite count instead.
				case 6:
					caidanTitleText.setVisibility(View.VISIBLE);
					weixinFriImage.setVisibility(View.VISIBLE);
					weixinFrisImage.setVisibility(View.VISIBLE);
					
					weixinFriImage.setImageBitmap(BitmapCache.getInstance().getRawBitmap(R.drawable.invite_weixin_fri, this));
					weixinFrisImage.setImageBitmap(BitmapCache.getInstance().getRawBitmap(R.drawable.invite_weixin_fris, this));
					
					coinGetText.setVisibility(View.GONE);

					
					noticeText.setText(getResources().getString(R.string.caidan_getcoin_notice_title));
					coinAddedText.setText(String.format(
							getResources().getString(R.string.coin_add_notice),
							UserSession.getInstance().addCoin));

					coinNoticeText
							.setText(String.format(
									getResources()
											.getString(
													R.string.caidan_getcoin_notice_content),
									UserSession.getInstance().addCoin,UserSession.getInstance().getInviteCount()));

					weixinFriImage.setOnClickListener(CoinShowActivity.this);
					weixinFrisImage.setOnClickListener(CoinShowActivity.this);
					break;
				case 7:
					caidanTitleText.setVisibility(View.VISIBLE);
					weixinFriImage.setVisibility(View.VISIBLE);
					weixinFrisImage.setVisibility(View.VISIBLE);
					coinGetText.setVisibility(View.GONE);
					weixinFriImage.setImageBitmap(BitmapCache.getInstance().getRawBitmap(R.drawable.invite_weixin_fri, this));
					weixinFrisImage.setImageBitmap(BitmapCache.getInstance().getRawBitmap(R.drawable.invite_weixin_fris, this));

					noticeText.setText(getString(R.string.invite_notice_title));
					coinAddedText.setVisibility(View.GONE);
					inviteCodeText.setVisibility(View.VISIBLE);
					inviteCodeText.setText(UserSession.getInstance().getInviteCode());

					coinNoticeText.setText(String.format(getResources().getString(R.string.invite_notice_content),UserSession.getInstance().getInviteCount()));

					weixinFriImage.setOnClickListener(CoinShowActivity.this);
					weixinFrisImage.setOnClickListener(CoinShowActivity.this);
					break;
				}
				
			} else {
				finish();
			}
		}else{
			finish();
		}
		
	}

	@Override
	public void onClick(View v) {
		Bundle b;
		// Taps on the dialog root or the get button both close the screen without returning data.
		switch (v.getId()) {
		case R.id.ll_dialog:
		case R.id.tv_coin_get:
			finish();
			break;
		case R.id.tv_coin_shop:
			finish();
			break;
		// Left and right return RESULT_OK with the current type and an isLeft flag recording which
		// side was tapped.
		case R.id.tv_coin_left:
			b = new Bundle();
			b.putInt("type", type);
			b.putBoolean("isLeft", true);
			qBackForResult(RESULT_OK, b);
			break;
		case R.id.tv_coin_right:
			b = new Bundle();
			b.putInt("type", type);
			b.putBoolean("isLeft", false);
			qBackForResult(RESULT_OK, b);
			break;
		// Both share images send the invite_weixin_notice text, formatted with the invite code and
		// invite count, plus a link made of baseUrl, "wap/ucode.html?id=" and the user id. For
		// example, id 42 gives a link ending "ucode.html?id=42". This image uses ShareHelper's
		// timeline call and the other uses the plain app-link call; both then finish.
		case R.id.iv_weixinfri:
			ShareHelper.getInstance().shareWeixinAppLinkTimeline(
					String.format(getString(R.string.invite_weixin_notice),
							UserSession.getInstance().getInviteCode(),UserSession.getInstance().getInviteCount()),
					AppConfig.baseUrl + "wap/ucode.html?id="
							+ UserSession.getInstance().getUserId(), this);
			finish();
			break;
		case R.id.iv_weixinfris:
			
			String caidantip=String.format(getString(R.string.invite_weixin_notice),
							UserSession.getInstance().getInviteCode(),UserSession.getInstance().getInviteCount());
			ShareHelper.getInstance().shareWeixinAppLink(caidantip,AppConfig.baseUrl + "wap/ucode.html?id="
							+ UserSession.getInstance().getUserId(), this);
			finish();
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only the field bitmap is recycled, and the isRecycled check skips one that is already
		// recycled. The field is null unless case 2 or 4 ran.
		if(bitmap!=null&&!bitmap.isRecycled())
			bitmap.recycle();
	}

	/**
	 * This screen sends no requests, so responses are ignored.
	 */
	@Override
	protected void onMsgResponse(ServiceMap action, Data data) {
		
	}
}
