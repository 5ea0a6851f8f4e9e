/*
 * Shows one store's detail screen. onCreate reads storeId and distance from the launch bundle,
 * finds the views and requests STOREDETAIL; onMsgResponse fills each section from the returned
 * StoreDetail, hiding sections whose data is empty and adding click listeners only where there is
 * data. onClick sends taps to the phone dialog, web entrance, comment list, description,
 * add-comment, like, map and AddJiuCuoActivity screens. A successful like, or a result from the
 * add-comment screen, starts a new STOREDETAIL request, so the screen is rebuilt from the server
 * after each change. Commenting and liking need a logged-in session; otherwise the tap goes
 * through toMyLogin.
 */
package com.jalnotia.activity.service;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.config.AppConfig;
import com.jalnotia.params.ParamStoreAddLike;
import com.jalnotia.request.ParamFactory;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.StoreDetail;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.utils.common.BitmapCache;
import com.jalnotia.utils.common.MiscUtils;
import com.jalnotia.view.service.Panel;
import com.jalnotia.view.service.PhoneCallDialog;

import java.util.ArrayList;

public class StoreDetailActivity extends BaseActivity implements Panel.PanelListener {

	/**
	 * Read from the launch bundle; every request and child-screen bundle uses it, and a value of 0
	 * or below stops onCreate from setting up the screen.
	 */
	private int storeId;

	/**
	 * Metres as shown by the distance row, which switches to km at 1000; also passed on to the map
	 * screen and the login bundle.
	 */
	private int distance;

	/**
	 * Package-private, so other classes in this package can read it. It is an empty placeholder
	 * until the first successful STOREDETAIL response replaces it, and it is nulled in onDestroy.
	 */
	StoreDetail storeDetail;

	private ImageView coverImage;

	private View coverLayout;

	private TextView imageCountText;

	private TextView priceText;

	private TextView phoneText;

	private TextView addressText;

	private TextView distanceText;

	private TextView commentCountText;

	private TextView commentText;

	private LinearLayout phoneLayout;

	private LinearLayout tagsLayout;

	private LinearLayout commentLayout;

	private TextView likeNumText;

	private RatingBar ratingBar;

	private TextView openTimeText;

	private TextView descText;

	private View entranceView;

	private View locDivider;

	private ImageView commentIcon;

	private ImageView likeIcon;

	private ImageView jiuCuoIcon;

	private View phoneDivider;

	private View likeDivider;

	private LinearLayout likeLayout;

	private LinearLayout locLayout;

	private int screenWidth;

	private Panel topPanel;

	private View panelContainer;

	private View authIcon;

	private View descArrow;

	/**
	 * Like-avatar views in the same order as likeUsers; rebuilt on each detail response and nulled
	 * in onDestroy.
	 */
	private ArrayList<ImageView> likeViews;

	/**
	 * Any exception while building the URI or starting the call is caught and ignored, so a failed
	 * call shows nothing.
	 */
	protected final void callPhone(String tel) {
		try {
			// Dashes and spaces are stripped before dialling, e.g. "12-34 56转7" becomes
			// "tel:123456p7" after the next replace.
			String phone = "tel:" + tel.replace("-", "").replace(" ", "");
			// "转" (extension) becomes a dial pause
			phone = phone.replace("转", "p");
			startActivity(new Intent(Intent.ACTION_CALL, Uri.parse(phone)));
		} catch (Exception e) {
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A result with no data Intent is ignored. Only request code 300, used when the
		// add-comment screen is launched, reloads the store details.
		if (data != null) {
			switch (requestCode) {
			case 300:
				startStringRequest(ServiceMap.STOREDETAIL,
						ParamFactory.createSearchStoreDetail(storeId),
						AppConfig.indicatorPositions);
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_phone:
			// Confirming in the dialog is handled by StoreDetailCallClickListener. This case is
			// reachable only after a response with a non-empty tel attached the listener to the
			// phone row.
			PhoneCallDialog dialog = new PhoneCallDialog(this);
			dialog.show();
			dialog.setConfirmListener(new StoreDetailCallClickListener(this));
			break;
		case R.id.tv_entrance:
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			Uri uri = Uri.parse("http://petapp.example/wap/store/add.html");
			intent.setData(uri);
			startActivity(intent);
			break;
		case R.id.ll_comment:
		case R.id.tv_comment:
			Bundle bundle = new Bundle();
			// Reads storeDetail.data directly; the comment row and text get this listener only
			// after a successful response with commentNum above 0. praiseRate is passed under the
			// key "rate".
			bundle.putInt("storeId", storeDetail.data.storeId);
			bundle.putInt("price", storeDetail.data.price);
			bundle.putInt("commentNum", storeDetail.data.commentNum);
			bundle.putInt("rate", storeDetail.data.praiseRate);
			qStartActivity(StoreCommentListActivity.class, bundle);
			break;
		case R.id.tv_store_des:
			Bundle descriptionBundle = new Bundle();
			descriptionBundle.putString("storeName", storeDetail.data.storeName);
			descriptionBundle.putString("description", storeDetail.data.description);
			qStartActivity(StoreDesDetailActivity.class, descriptionBundle);
			break;
		case R.id.iv_comment:
			// Logged in: open the add-comment screen for a result with code 300, so
			// onActivityResult can reload the details.
			if (UserSession.getInstance().isLoggedIn()) {
				Bundle commentBundle = new Bundle();
				commentBundle.putInt("storeId", storeId);
				qStartActivityForResult(StoreAddCommentActivity.class, commentBundle,
						300);
			} else {
				Bundle commentBundle = new Bundle();
				commentBundle.putInt("storeId", storeId);
				// Not logged in: toMyLogin gets the same storeId bundle and
				// StoreAddCommentActivity as its target.
				toMyLogin(commentBundle, StoreAddCommentActivity.class, true);
			}
			break;
		case R.id.iv_xihuan:
			if (UserSession.getInstance().isLoggedIn()) {
				// Sends the like with the session token and user id as tId; onMsgResponse reloads
				// the details if it succeeds.
				ServiceMap serviceMap = ServiceMap.STOREADDLIKE;
				int serviceId = storeId;
				String token = UserSession.getInstance().getToken();
				int userId = UserSession.getInstance().getUserId();
				ParamStoreAddLike storeAddLike = new ParamStoreAddLike();
				storeAddLike.storeId = serviceId;
				storeAddLike.token = token;
				storeAddLike.tId = userId;
				startStringRequest(serviceMap, storeAddLike,
						AppConfig.indicatorPositions);
			} else {
				// Not logged in: the bundle holds what this activity's onCreate reads, storeId and
				// distance, with this class as the target.
				Bundle detailBundle = new Bundle();
				detailBundle.putInt("storeId", storeId);
				detailBundle.putInt("distance", distance);
				toMyLogin(detailBundle, StoreDetailActivity.class, true);
			}
			break;
		// Only listened to when the store has coordinates, address and city, the four extras the
		// map screen needs.
		case R.id.ll_loc:
			Bundle mapBundle = new Bundle();
			mapBundle.putString("geolat", storeDetail.data.geolat);
			mapBundle.putString("geolong", storeDetail.data.geolong);
			mapBundle.putString("address", storeDetail.data.address);
			mapBundle.putString("city", storeDetail.data.city);
			mapBundle.putString("storeName", storeDetail.data.storeName);
			mapBundle.putInt("distance", distance);
			qStartActivity(ServiceDetailMapActivity.class, mapBundle);
			break;
		case R.id.iv_jiucuo:
			// Guards against taps before a response has filled data, since the icon's listener is
			// set in onCreate before the request returns.
			if (storeDetail == null || storeDetail.data == null) {
				break;
			}
			Bundle correctionBundle = new Bundle();
			correctionBundle.putInt("itemId", storeDetail.data.storeId);
			qStartActivity(AddJiuCuoActivity.class, correctionBundle);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.store_detail);
		setTitleBar(getResources().getString(R.string.service_detail_title));

		// Views are found and the request sent only with a bundle and a positive storeId;
		// otherwise the screen stays empty and all view fields stay null.
		if (null != myBundle) {
			storeId = myBundle.getInt("storeId");
			distance = myBundle.getInt("distance");
			if (storeId > 0) {
				entranceView = findViewById(R.id.tv_entrance);
				locDivider = findViewById(R.id.iv_view4);
				authIcon = findViewById(R.id.iv_confirm);
				coverImage = (ImageView) findViewById(R.id.iv_cover);
				imageCountText = (TextView) findViewById(R.id.tv_count);
				priceText = (TextView) findViewById(R.id.tv_price);
				likeNumText = (TextView) findViewById(R.id.tv_likenum);
				addressText = (TextView) findViewById(R.id.tv_address);
				distanceText = (TextView) findViewById(R.id.tv_loc);
				phoneText = (TextView) findViewById(R.id.tv_phone);
				commentCountText = (TextView) findViewById(R.id.tv_comment_count);
				commentText = (TextView) findViewById(R.id.tv_comment);
				openTimeText = (TextView) findViewById(R.id.tv_opentime);
				descText = (TextView) findViewById(R.id.tv_store_des);
				tagsLayout = (LinearLayout) findViewById(R.id.ll_tags);
				likeLayout = (LinearLayout) findViewById(R.id.ll_likelayout);
				ratingBar = (RatingBar) findViewById(R.id.ratingbar);
				likeDivider = findViewById(R.id.v_view2);
				phoneDivider = findViewById(R.id.v_view3);
				phoneLayout = (LinearLayout) findViewById(R.id.ll_phone);
				commentLayout = (LinearLayout) findViewById(R.id.ll_comment);
				coverLayout = findViewById(R.id.rl_coverpic);
				topPanel = (Panel) findViewById(R.id.top_panel);
				panelContainer = findViewById(R.id.panelContent);
				locLayout = (LinearLayout) findViewById(R.id.ll_loc);
				commentIcon = (ImageView) findViewById(R.id.iv_comment);
				likeIcon = (ImageView) findViewById(R.id.iv_xihuan);
				jiuCuoIcon = (ImageView) findViewById(R.id.iv_jiucuo);
				descArrow = findViewById(R.id.iv_des_arror);
				likeViews = new ArrayList<ImageView>();
				screenWidth = getScreenWidthPixels();
				// cover keeps a 2.56:1 aspect ratio at full screen width
				RelativeLayout.LayoutParams param2 = new RelativeLayout.LayoutParams(
						screenWidth, (int) (screenWidth / 2.56f));
				coverLayout.setLayoutParams(param2);

				// Only listeners whose views need no data are set here. The phone, comment,
				// description, location and cover listeners are added in onMsgResponse only when
				// the data supports them.
				panelContainer.setOnClickListener(this);
				topPanel.setOnPanelListener(this);
				entranceView.setOnClickListener(this);
				commentIcon.setOnClickListener(this);
				likeIcon.setOnClickListener(this);
				jiuCuoIcon.setOnClickListener(this);
				// Placeholder so storeDetail is not null before the response arrives.
				storeDetail = new StoreDetail();
				startStringRequest(ServiceMap.STOREDETAIL,
						ParamFactory.createSearchStoreDetail(storeId),
						AppConfig.indicatorPositions);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// References are dropped on destroy; a STOREDETAIL response that arrives later would fill
		// fields from a new detail object.
		storeDetail = null;
		likeViews = null;
	}

	@Override
	protected void onMsgResponse(ServiceMap msgType, Data messageData) {
		if (ServiceMap.STOREDETAIL == msgType) {
			StoreDetail detail = (StoreDetail) messageData;
			// Only status code 0 replaces storeDetail and refreshes the views. A null response or
			// any other code leaves the previous content on screen.
			if (detail != null && detail.getBstatus().getCode() == 0) {
				storeDetail = detail;
				setTitleBar(storeDetail.data.storeName);
				// An empty storeBanner falls back to the bundled service_detail_banner bitmap
				// instead of loading from the network.
				if (!"".equals(storeDetail.data.storeBanner)) {
					ImageLoader.getInstance().displayImage(storeDetail.data.storeBanner, coverImage);
				} else {
					coverImage.setImageBitmap(BitmapCache.getInstance()
							.getRawBitmap(R.drawable.service_detail_banner,
									this));
				}
				// With imageNum 5 the badge reads "5张", and tapping the cover opens the pictures.
				// With 0 the badge is hidden and the cover gets no listener.
				if (storeDetail.data.imageNum > 0) {
					imageCountText
							.setText(storeDetail.data.imageNum + "张");
					imageCountText.setVisibility(View.VISIBLE);
					coverImage
							.setOnClickListener(new StoreDetailPicsClickListener(
									this));
				} else {
					imageCountText.setVisibility(View.GONE);
				}
				//price
				if (storeDetail.data.price > 0) {
					// A price of 30 shows "费用:￥30"; 0 or less hides the price row.
					priceText.setText("费用:￥"
									+ storeDetail.data.price);
				} else {
					priceText.setVisibility(View.GONE);
				}
				//isauth
				if (storeDetail.data.isAuth == 0) {
					authIcon.setVisibility(View.GONE);
				} else {
					authIcon.setVisibility(View.VISIBLE);
				}
				//tags
				if (!"".equals(storeDetail.data.tags)) {
					// Tags arrive as one comma-separated string, and each part is trimmed before
					// it is matched. "a, b" gives two tag views.
					String[] tags = storeDetail.data.tags.split(",");
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					params.gravity = Gravity.CENTER;
					params.leftMargin=(int) MiscUtils.dpToPx(20);
					// Clears tags from an earlier response, since reloads after a like or a
					// comment call this code again.
					tagsLayout.removeAllViews();
					for (int i = 0; i < tags.length; i++) {
						TextView tag = new TextView(this, null);
						// Defaults to the service_type_yiyuan icon and text, so a tag matching
						// none of the eleven known type strings is shown as that type.
						int iconId = R.drawable.service_detail_yiyuan;
						String text = getResources().getString(R.string.service_type_yiyuan);
						tag.setTextColor(getResources().getColor(R.color.gray));
						tag.setTextSize(14);
						tag.setGravity(Gravity.CENTER);
						if (tags[i].trim().equals(getResources().getString(R.string.service_type_yiyuan))) {
							iconId = R.drawable.service_detail_yiyuan;
							text = getResources().getString(R.string.service_type_yiyuan);
						} else if (tags[i].trim().equals(getResources().getString(R.string.service_type_meirong))) {
							iconId = R.drawable.service_detail_meirong;
							text = getResources().getString(R.string.service_type_meirong);
						} else if (tags[i].trim().equals(getResources().getString(R.string.service_type_baihuo))) {
							iconId = R.drawable.service_detail_baihuo;
							text = getResources().getString(R.string.service_type_baihuo);
						} else if (tags[i].trim().equals(getResources().getString(R.string.service_type_xunlian))) {
							iconId = R.drawable.service_detail_xunlian;
							text = getResources().getString(R.string.service_type_xunlian);
						} else if (tags[i].trim().equals(getResources().getString(R.string.service_type_sheying))) {
							iconId = R.drawable.service_detail_sheying;
							text = getResources().getString(R.string.service_type_sheying);
						} else if (tags[i].trim().equals(getResources().getString(R.string.service_type_xiangqin))) {
							iconId = R.drawable.service_detail_xiangqin;
							text = getResources().getString(R.string.service_type_xiangqin);
						} else if (tags[i].trim().equals(getResources().getString(R.string.service_type_yule))) {
							iconId = R.drawable.service_detail_yule;
							text = getResources().getString(R.string.service_type_yule);
						} else if (tags[i].trim().equals(getResources().getString(R.string.service_type_hotel))) {
							iconId = R.drawable.service_detail_hotel;
							text = getResources().getString(R.string.service_type_hotel);
						} else if (tags[i].trim().equals(getResources().getString(R.string.service_type_jiyang))) {
							iconId = R.drawable.service_detail_jiyang;
							text = getResources().getString(R.string.service_type_jiyang);
						} else if (tags[i].trim().equals(getResources().getString(R.string.service_type_tuoyun))) {
							iconId = R.drawable.service_detail_tuoyun;
							text = getResources().getString(R.string.service_type_tuoyun);
						} else if (tags[i].trim().equals(getResources().getString(R.string.service_type_binzang))) {
							iconId = R.drawable.service_detail_binzang;
							text = getResources().getString(R.string.service_type_binzang);
						}
						tag.setText(text);
						tag.setCompoundDrawablesWithIntrinsicBounds(0, iconId, 0, 0);
						tagsLayout.addView(tag, params);
					}
				}
				//like
				if (storeDetail.data.likeNum > 0) {
					likeNumText
							.setText(storeDetail.data.likeNum
									+ "人喜欢");
					likeLayout.setVisibility(View.VISIBLE);
					likeDivider.setVisibility(View.VISIBLE);
					// Both the layout and likeViews are cleared so a reload does not add duplicate
					// avatars.
					likeLayout.removeAllViews();
					likeViews.clear();
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							(int) MiscUtils.dpToPx(30), (int) MiscUtils.dpToPx(30));
					params.leftMargin=(int) MiscUtils.dpToPx(8);
					for (int i = 0; i < storeDetail.data.likeUsers.size(); i++) {
						ImageView imageView = new ImageView(this);
						ImageLoader.getInstance().displayImage(
								storeDetail.data.likeUsers.get(i).icon,
								imageView);
						// Each avatar's listener gets its index i, which lines up with likeUsers
						// and likeViews.
						StoreDetailLikeUserClickListener listener=new StoreDetailLikeUserClickListener(
								this, i);
						imageView.setOnClickListener(listener);
						likeViews.add(imageView);
						likeLayout.addView(imageView, params);
					}
				} else {
					likeNumText.setText(getResources().getString(R.string.service_detail_info));
					likeLayout.setVisibility(View.GONE);
					likeDivider.setVisibility(View.GONE);
				}
				//address
				if ("".equals(storeDetail.data.geolat)
						|| "".equals(storeDetail.data.geolong)
						|| "".equals(storeDetail.data.address)
						|| "".equals(storeDetail.data.city)) {
					// If any of geolat, geolong, address or city is empty, only the divider is
					// hidden; the address text below is still set.
					locDivider.setVisibility(View.GONE);
				} else {
					locLayout.setOnClickListener(this);
				}
				addressText.setText(storeDetail.data.address);
				// A distance of 0 or less hides the row; 999 shows "距您 999m".
				if (distance > 0) {
					if (distance < 1000) {
						distanceText
								.setText("距您 "
										+ distance
										+ "m");
					} else {
						// Division binds tighter than string concatenation, so 1500 shows "距您
						// 1.5km".
						distanceText
								.setText("距您 "
										+ (float) distance
										/ 1000f
										+ "km");
					}
				} else {
					distanceText.setVisibility(View.GONE);
				}
				//phone
				if ("".equals(storeDetail.data.tel)) {
					// Empty tel hides the phone row and its divider, and the row gets no click
					// listener.
					phoneLayout.setVisibility(View.GONE);
					phoneDivider.setVisibility(View.GONE);
					phoneDivider.setVisibility(View.GONE);
				} else {
					phoneLayout.setOnClickListener(this);
					phoneText.setText(storeDetail.data.tel);
				}
				//rate
				ratingBar.setRating(storeDetail.data.praiseRate / 10);
				//comment
				if (storeDetail.data.commentNum > 0) {
					// Shows the count as "N条评论" plus the content of the returned comment, and
					// makes both the text and the row open the comment list.
					commentCountText.setVisibility(View.VISIBLE);
					commentCountText.setText(storeDetail.data.commentNum
							+ "条评论");
					commentText.setText(storeDetail.data.comment.content);
					commentText.setOnClickListener(this);
					commentLayout.setOnClickListener(this);
				} else {
					commentCountText.setVisibility(View.GONE);
					commentText.setText(getString(R.string.service_no_comment));
					// With no comments, the text's compound drawables are removed and no listener
					// is set.
					commentText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				}
				//opentime
				if ("".equals(storeDetail.data.openTime)) {
					// An empty openTime shows the default open-time string.
					openTimeText.setText(getString(R.string.service_detail_opentime_def));
				} else {
					openTimeText
							.setText(storeDetail.data.openTime);
				}
				//des
				if ("".equals(storeDetail.data.description)) {
					descText.setText(getString(R.string.service_detail_info_def));
					descArrow.setVisibility(View.GONE);
				} else {
					// Descriptions under 120 characters are shown whole. A 150-character one shows
					// its first 120 characters plus "...", with the arrow, and a tap opens
					// StoreDesDetailActivity with the full text.
					if (storeDetail.data.description.length() < 120) {
						descText.setText(storeDetail.data.description);
						descArrow.setVisibility(View.GONE);
					} else {
						descText
								.setText(storeDetail.data.description.substring(
										0, 120) + "...");
						descArrow.setVisibility(View.VISIBLE);
						descText.setOnClickListener(this);
					}

				}
			}

		} else if (ServiceMap.STOREADDLIKE == msgType) {
			if (messageData != null
					&& messageData.getBstatus().getCode() == 0) {
				// A successful like reloads the details so the like count and avatars match the
				// server.
				startStringRequest(ServiceMap.STOREDETAIL,
						ParamFactory.createSearchStoreDetail(storeId),
						AppConfig.indicatorPositions);
			} else {
				// Status code 600 shows the service_detail_likeag toast; any other failure is
				// silent.
				if (messageData != null && messageData.bstatus != null
						&& messageData.bstatus.code == 600) {
					showToast(getString(R.string.service_detail_likeag));
				}
			}
		}
	}

}
