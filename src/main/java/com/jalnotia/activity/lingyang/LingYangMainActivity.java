/*
 * Shows a paged list of adoption listings for one city and lets the user re-query it by sort
 * order, filters and city, and publish a new photo or video listing. initData builds the search
 * from the current filter, sort and location fields, and the paging base class supplies the offset
 * and page size. The sort popup, the filter screen and the city picker each change those fields
 * and then call scheduleLoad to run the query again. On resume, a publish request left pending in
 * UserSession is sent to LINGYANGPUBLISH, and onMsgResponse handles both the list and the publish
 * replies. Leaving the screen returns the chosen city with result code 3026.
 */
package com.jalnotia.activity.lingyang;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.activity.BasePageActivity;
import com.jalnotia.activity.local.CityLocChoiceActivity;
import com.jalnotia.activity.photohandler.PhotoHandleColorOriginActivity;
import com.jalnotia.activity.share.SharePetDetailActivity;
import com.jalnotia.adapter.lingyang.GongYiDetailAdapter;
import com.jalnotia.config.AppConfig;
import com.jalnotia.params.lingyang.ParamLingYangSearch;
import com.jalnotia.request.ParamFactory;
import com.jalnotia.response.Data;
import com.jalnotia.response.lingyang.GongYiDetail;
import com.jalnotia.response.lingyang.GongYiDetailData;
import com.jalnotia.response.lingyang.GongYiDetailItem;
import com.jalnotia.response.main.PublishFile;
import com.jalnotia.utils.business.ImagePickerHelper;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.business.ShareHelper;
import com.jalnotia.utils.business.VideoUploadManager;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.utils.common.ImageUtils;
import com.jalnotia.utils.common.MiscUtils;
import com.jalnotia.view.lingyang.LingYangMainTop;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

/**
 * 领养公益的主界面
 */
public class LingYangMainActivity extends BasePageActivity<GongYiDetailItem> {
	/** 切换城市的标志 */
	private boolean cityChanged;

	/** 排序方式的弹出菜单 */
	private View typePopLayout;

	private LingYangMainTop topView;

	private ImageView contentImage;
	private TextView titleText;
	private TextView sortText;
	private TextView filterText;

	/** 按照时间排序 */
	private final String sortTimeKey = "ctime";
	/** 按照距离排序 */
	private final String sortDistanceKey = "dist";
	/** 按照年龄排序 */
	private final String sortAgeKey = "age";

	/**
	 * Holds one of the three sort keys above and is sent as the order parameter on every list
	 * request; it starts on time order.
	 */
	private String currentOrder = sortTimeKey;

	private TextView sortTimeText;
	private TextView sortDistanceText;
	private TextView sortAgeText;

	/** 性别筛选条件，默认-1. */
	private int sexFilter = -1;

	/** 品种筛选. */
	private int raceId;

	/** 品种分类筛选. */
	private int familyId;

	/** 绝育筛选. */
	private int sterilizationFilter;

	/** 疫苗筛选. */
	private int vaccineFilter;

	/** 体型筛选. */
	private int figureFilter;

	/** 距离筛选. */
	private int distanceLimit;

	private String cityName;
	private int cityId;
	private String geoLat;
	private String geoLong;

	private View leftButton;
	private View rightButton;

	/**
	 * Opens the listing tapped at index, taken from the list view's own adapter. A null item does
	 * nothing. Items whose status is 4 only show a toast; every other status opens the detail
	 * screen by picture id.
	 */
	@Override
	protected final void loadPage(int index) {
		GongYiDetailItem data = (GongYiDetailItem) listView.getRefreshableView()
				.getAdapter().getItem(index);
		if (data != null) {
			if (data.status != 4) {
				Bundle bundle = new Bundle();
				bundle.putInt("picId", data.picid);
				qStartActivity(SharePetDetailActivity.class, bundle);
			} else {
				showToast(getResources().getString(
						R.string.share_video_verifying));
			}
		}

	}

	private View seekBarLayout;

	@Override
	protected final void initViews() {

		// These values from the launching bundle seed the city name, city id and coordinates used
		// by every later request. Any key that is missing leaves a null string or a zero int.
		cityName = myBundle.getString("cityName");
		cityId = myBundle.getInt("cityId");
		geoLat = myBundle.getString("geolat");
		geoLong = myBundle.getString("geolong");
		cityChanged = myBundle.getBoolean("isChageCity");

		contentImage = (ImageView) findViewById(R.id.iv_content1);
		seekBarLayout = findViewById(R.id.ll_seekbar);
		leftButton = findViewById(R.id.iv_left);
		rightButton = findViewById(R.id.iv_right);
		titleText = (TextView) findViewById(R.id.tv_title1);
		sortText = (TextView) findViewById(R.id.tv_sort);
		filterText = (TextView) findViewById(R.id.tv_filter);

		sortTimeText = (TextView) findViewById(R.id.tv_sort_time);
		sortDistanceText = (TextView) findViewById(R.id.tv_sort_distance);
		sortAgeText = (TextView) findViewById(R.id.tv_sort_age);

		typePopLayout = findViewById(R.id.ll_typechoice_pop);

		// The base class sets up its list here, and the header and adapter are attached to
		// listView after this call.
		super.initViews();

		topView = new LingYangMainTop(this, null);

		listView.getRefreshableView().addHeaderView(topView);

		// Each banner takes half of the screen width less 20dp and keeps a 306:250 shape. For
		// example, a 1080px screen where 20dp is 60px gives w = (1080 - 60) / 2 = 510 and h = 510
		// * 250 / 306 = 416.
		int w = (int) ((getScreenWidthPixels() - MiscUtils.dpToPx(20.0f)) / 2.0f);

		int h = (int) (1.0f * w * 250 / 306);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w, h);
		topView.image1.setLayoutParams(lp);
		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(w, h);
		// Only the second banner gets a 10dp left margin, which fills the 20dp left out of the
		// width sum when the two sit side by side.
		lp2.leftMargin = (int) MiscUtils.dpToPx(10.0f);
		topView.image2.setLayoutParams(lp2);

		ImageLoader.getInstance().displayImage(
				"http://cdn.example/website/adopt_search_banner_lyr.jpg",
				topView.image1);

		ImageLoader.getInstance().displayImage(
				"http://cdn.example/website/adopt_search_banner_jzz.jpg",
				topView.image2);

		titleText.setText(cityName);

		listView.setAdapter(listAdapter);

		topView.image1.setOnClickListener(this);
		topView.image2.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		titleText.setOnClickListener(this);
		leftButton.setOnClickListener(this);

	}

	/**
	 * Builds the search request for the next page, starting at loadedCount, from the current sort,
	 * filter, city and coordinate fields.
	 */
	@Override
	protected final void initData() {
		ParamLingYangSearch param = new ParamLingYangSearch();
		param.start = loadedCount;
		param.num = pageSize;
		param.sex = sexFilter;
		param.infertility = sterilizationFilter;
		param.vaccine = vaccineFilter;
		param.figure = figureFilter;
		// The distance range is sent as "min,max". When distanceLimit is 0 the upper bound becomes
		// 40000, so the request carries "0,40000".
		param.distance = "0,"
				+ (distanceLimit == 0 ? 40000 : distanceLimit);
		param.cityId = cityId;
		param.raceId = raceId;
		param.familyId = familyId;
		param.geolat = geoLat;
		param.geolong = geoLong;
		param.order = currentOrder;

		startStringRequest(ServiceMap.LINGYANGLIST, param, AppConfig.FORMAT_JSON);

	}

	@Override
	protected final String getEmptyNotice() {

		return getString(R.string.lingyang_no_result);

	}

	@Override
	protected final void createAdapter() {
		listAdapter = new GongYiDetailAdapter(this, pageData.getList());

		typePopLayout.setOnClickListener(this);
		sortText.setOnClickListener(this);
		filterText.setOnClickListener(this);
		sortTimeText.setOnClickListener(this);

		// Distance sorting needs a start point, so with no latitude that option is hidden instead
		// of being made clickable.
		if (geoLat != null && !"".equals(geoLat)) {
			sortDistanceText.setOnClickListener(this);
		} else {
			sortDistanceText.setVisibility(View.GONE);
		}

		sortAgeText.setOnClickListener(this);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent content) {
		switch (requestCode) {

		// Filter screen result, matching the 654 request code used by the tv_filter click. Each
		// returned value replaces the current filter, and the list is then reloaded.
		case 654:
			if (resultCode == RESULT_OK && content != null) {

				Bundle bundle = content.getExtras();
				if (bundle != null) {
					sexFilter = bundle.getInt("sex");
					raceId = bundle.getInt("raceId");
					familyId = bundle.getInt("familyId");
					sterilizationFilter = bundle.getInt("jueyu");
					vaccineFilter = bundle.getInt("yimiao");
					figureFilter = bundle.getInt("tixing");

					String name = bundle.getString("currentRaceName");

					// When a race is chosen the button shows its name after a prefix; otherwise it
					// falls back to the generic filter label.
					if (raceId > 0) {
						filterText.setText(getString(R.string.lingyang_race_filter)
								+ name);
					} else {
						filterText.setText(getString(R.string.lingyang_sort_filter));
					}

					scheduleLoad();

				}
			}
			break;
		// A picked image is copied into the album first, and only then is captureUri read to hand
		// to the photo editor, which is opened with type 6.
		case 2000: {
			if (resultCode == RESULT_OK && content != null) {
				Uri currentImageUri = content.getData();
				if (currentImageUri != null) {
					ImagePickerHelper.getInstance().copyImageToAlbum(
							currentImageUri);
					if (ImagePickerHelper.getInstance().captureUri != null) {
						Bundle bundle = new Bundle();
						bundle.putParcelable("uri",
								ImagePickerHelper.getInstance().captureUri);
						bundle.putInt("type", 6);
						qStartActivity(PhotoHandleColorOriginActivity.class,
								bundle);
					}
				}
			}
			break;
		}
		// Unlike the image case above, the returned intent is not read here, and the photo editor
		// is given whatever captureUri the picker helper currently holds.
		case 2001: {
			if (resultCode == RESULT_OK) {
				Bundle bundle = new Bundle();
				bundle.putParcelable("uri",
						ImagePickerHelper.getInstance().captureUri);
				bundle.putInt("type", 6);
				qStartActivity(PhotoHandleColorOriginActivity.class, bundle);
			}
			break;
		}

		// Both request codes pass the returned video URI to the picker helper, which opens the
		// upload flow with LingYangPublishActivity.
		case 5445:
		case 5446: {
			if (resultCode == RESULT_OK && content != null) {
				Uri uri = content.getData();
				ImagePickerHelper.getInstance().openVideoUpload(this, uri,
						LingYangPublishActivity.class);
			}
			break;
		}

		// City picker result, matching the 3024 request code used by the title click. It runs on
		// any result code, as long as the extras are present.
		case 3024: {

			if (content != null) {
				Bundle bundle = content.getExtras();
				if (bundle != null) {
					// Once cityChanged is true it stays true, because the returned flag is read
					// only while it is still false.
					if (!cityChanged) {
						cityChanged = bundle.getBoolean("isChageCity");
					}

					cityName = bundle.getString("cityName");
					cityId = bundle.getInt("cityId");
					titleText.setText(cityName);
					geoLat = bundle.getString("geolat");
					geoLong = bundle.getString("geolong");
					// The coordinates and city name are saved to the session only when both
					// coordinates came back. The title and the reload still use the new values
					// either way.
					if (geoLat != null && geoLong != null) {
						UserSession.getInstance().saveGeoLat(geoLat);
						UserSession.getInstance().saveGeoLong(geoLong);
						UserSession.getInstance().saveCityName(cityName);
					}
					scheduleLoad();
				}

			}

			break;
		}

		default:
			break;
		}

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_title1:
			Bundle bundle = new Bundle();
			bundle.putString("cityName", cityName);
			qStartActivityForResult(CityLocChoiceActivity.class, bundle,
					3024);
			break;
		case R.id.iv_left: {
			handleBackPress();
			break;
		}
		case R.id.iv_image1: {
			qStartActivity(LingYangZhuanQuActivity.class, null);
			break;
		}
		case R.id.iv_right: {
			ImagePickerHelper.getInstance().showImageOrVideoPickerDialog(this, 0);
			break;
		}

		case R.id.iv_image2: {
			qStartActivity(LingYangGongYiActivity.class, null);
			break;
		}
		// Opens the sort popup and marks only the option that matches currentOrder as selected. If
		// currentOrder holds some other key, the selection states are left as they were.
		case R.id.tv_sort: {
			typePopLayout.setVisibility(View.VISIBLE);
			sortText.setTextColor(getResources().getColor(R.color.pick_bg));
			sortText.setCompoundDrawablesWithIntrinsicBounds(0,
					R.drawable.lingyang_arror_down, 0, 0);

			if (currentOrder.equals(sortTimeKey)) {
				sortTimeText.setSelected(true);
				sortDistanceText.setSelected(false);
				sortAgeText.setSelected(false);

			} else if (currentOrder.equals(sortDistanceKey)) {
				sortTimeText.setSelected(false);
				sortDistanceText.setSelected(true);
				sortAgeText.setSelected(false);

			} else if (currentOrder.equals(sortAgeKey)) {
				sortTimeText.setSelected(false);
				sortDistanceText.setSelected(false);
				sortAgeText.setSelected(true);

			}

			break;
		}

		case R.id.tv_filter: {
			// Sends the current filter values so the filter screen opens with the present choices.
			// The reply comes back through request code 654.
			Bundle filterBundle = new Bundle();
			filterBundle.putInt("jueyu", sterilizationFilter);
			filterBundle.putInt("yimiao", vaccineFilter);
			filterBundle.putInt("tixing", figureFilter);
			filterBundle.putInt("sex", sexFilter);
			filterBundle.putInt("raceId", raceId);
			filterBundle.putInt("familyId", familyId);

			qStartActivityForResult(LingYangFilterActivity.class, filterBundle,
					654);

			break;
		}

		case R.id.ll_typechoice_pop: {
			hideTypePopup();

			break;
		}

		// Each sort option closes the popup. It reloads and relabels the sort button only when the
		// order actually changes, so picking the current order does nothing more.
		case R.id.tv_sort_time: {
			hideTypePopup();
			if (!currentOrder.equals(sortTimeKey)) {
				currentOrder = sortTimeKey;
				scheduleLoad();
				sortText.setText(getString(R.string.lingyang_sort_time));

			}
			break;
		}
		case R.id.tv_sort_distance: {
			hideTypePopup();

			if (!currentOrder.equals(sortDistanceKey)) {
				currentOrder = sortDistanceKey;
				scheduleLoad();
				sortText.setText(getString(R.string.lingyang_sort_distance));

			}
			break;
		}
		case R.id.tv_sort_age: {
			hideTypePopup();

			if (!currentOrder.equals(sortAgeKey)) {
				currentOrder = sortAgeKey;
				scheduleLoad();
				sortText.setText(getString(R.string.lingyang_sort_age));
			}
			break;
		}
		default:
			break;
		}

	}

	/**
	 * Puts the sort button's color and arrow icon back to the closed state that matches the popup
	 * being hidden.
	 */
	private void hideTypePopup() {
		typePopLayout.setVisibility(View.GONE);
		sortText.setTextColor(getResources().getColor(
				R.color.edittext_hint_color));
		sortText.setCompoundDrawablesWithIntrinsicBounds(0,
				R.drawable.lingyang_arror_up, 0, 0);
	}

	/**
	 * The local preview of the photo being published, later passed to the share dialog. It is
	 * cleared at the start of every pending publish.
	 */
	Bitmap photoBitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewNoTitle(R.layout.lingyang_main);
		// With no launch bundle, no views, data or request are set up.
		if (myBundle != null) {

			// pageData is created before initViews because createAdapter builds the adapter from
			// pageData.getList().
			pageData = new GongYiDetailData();
			initViews();
			initData();
		}
	}

	@Override
	protected void onErrorResponse(ServiceMap key) {
		super.onErrorResponse(key);
		// A failed publish hides the progress layout that was shown when the photo upload started.
		if (key == ServiceMap.LINGYANGPUBLISH) {
			seekBarLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key never reaches the default handler. handleBackPress either closes the popup
		// or returns the result.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handleBackPress();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	private void handleBackPress() {
		// A first back press only closes an open sort popup. A later press returns cityId,
		// cityName and cityChanged to the caller with code 3026.
		if (typePopLayout.getVisibility() == View.VISIBLE) {
			hideTypePopup();
		} else {
			Bundle bundle = new Bundle();
			bundle.putInt("cityId", cityId);
			bundle.putString("cityName", cityName);
			bundle.putBoolean("isChageCity", cityChanged);
			qBackForResult(
					3026,
					bundle);
		}

	}

	@Override
	protected void onMsgResponse(ServiceMap key, Data obj) {
		// A list reply is passed on to paging only when its status code is 0; otherwise it is
		// dropped without any notice.
		if (ServiceMap.LINGYANGLIST == key) {
			GongYiDetail v = (GongYiDetail) obj;
			if (v != null && v.getBstatus().getCode() == 0) {
				onPageLoaded(v.getData());
			}
		} else if (key == ServiceMap.LINGYANGPUBLISH) {
			PublishFile f = (PublishFile) obj;
			// The progress layout is hidden as soon as any publish reply arrives. Success opens
			// the share dialog with the preview bitmap and reloads the list, and failure shows the
			// server's description.
			seekBarLayout.setVisibility(View.GONE);
			if (f != null
					&& f.bstatus.code == 0) {
				ShareHelper.getInstance().showShareDialog(this, f, photoBitmap,
						new MainBitmapRecycleListener(this), false);
				scheduleLoad();
			} else if (f != null) {
				showToast(f.bstatus.desc);
			}
		}

	}

	/** 上传视频封面并发布领养信息 */
	void publishVideo() {
		Map<String, String> filePaths = null;
		if (VideoUploadManager.getInstance().coverPath != null) {
			filePaths = new HashMap<String, String>();
			filePaths.put("file_pic",
					VideoUploadManager.getInstance().coverPath);
		}
		upLoadPic(
				ServiceMap.LINGYANGPUBLISH,
				ParamFactory.createLingYangPublish(
						UserSession.getInstance().getUserId(),
						UserSession.getInstance().publishCategoryId,
						UserSession.getInstance().publishTopicId, "",
						UserSession.getInstance().publishContent,
						"jpg",
						UserSession.getInstance().getToken(),
						UserSession.getInstance().getTid(),
						"video",
						VideoUploadManager.getInstance().videoFileName,
						UserSession.getInstance().lingyangGender,
						UserSession.getInstance().lingyangRaceId,
						UserSession.getInstance().lingyangFamilyId,
						UserSession.getInstance().lingyangSessionCode,
						UserSession.getInstance().lingyangReminder,
						UserSession.getInstance().lingyangVaccine,
						UserSession.getInstance().lingyangDecision,
						UserSession.getInstance().lingyangReply,
						UserSession.getInstance().lingyangRequest,
						UserSession.getInstance().lingyangLatitude,
						UserSession.getInstance().lingyangLongitude,
						UserSession.getInstance().lingyangName,
						UserSession.getInstance().lingyangBirthday,
						UserSession.getInstance().lingyangLocation,
						UserSession.getInstance().lingyangContact),
				filePaths,
				AppConfig.FORMAT_JSON);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A pending publish is handled once. The pending and started flags and the publish type
		// are cleared before dispatch, so a later resume does not upload again. A type other than
		// "video" or "photo" is just cleared.
		if (UserSession.getInstance().publishPending) {
			UserSession.getInstance().publishPending = false;
			UserSession.getInstance().publishStarted = false;
			photoBitmap = null;
			if ("video".equals(UserSession.getInstance().publishType)) {
				UserSession.getInstance().publishType = "";
				// For video, VideoUploadManager is started with the session's video path and a
				// refresh listener, and no publish request is sent here.
				VideoUploadManager.getInstance().startUpload(this,
						UserSession.getInstance().videoPath, new MainRefreshListener(this));
			} else if ("photo".equals(UserSession.getInstance().publishType)) {
				UserSession.getInstance().publishType = "";

				if (UserSession.getInstance().photoUri != null) {
					Map<String, String> filePaths = null;
					if (UserSession.getInstance().photoUri != null) {
						filePaths = new HashMap<String, String>();
						filePaths.put(
								"file_pic",
								ImageUtils.getFilePathFromUri(UserSession
										.getInstance().photoUri));
					}
					// For photo, the session's image dimensions and extension take the places that
					// publishVideo fills with category, topic, "jpg", "video" and the file name;
					// those last two are null here.
					upLoadPic(
							ServiceMap.LINGYANGPUBLISH,
							ParamFactory.createLingYangPublish(
									UserSession.getInstance().getUserId(),
									UserSession.getInstance().photoHeight,
									UserSession.getInstance().photoWidth, "",
									UserSession.getInstance().publishContent,
									UserSession.getInstance().photoExtension,
									UserSession.getInstance().getToken(),
									UserSession.getInstance().getTid(),
									null,
									null,
									UserSession.getInstance().lingyangGender,
									UserSession.getInstance().lingyangRaceId,
									UserSession.getInstance().lingyangFamilyId,
									UserSession.getInstance().lingyangSessionCode,
									UserSession.getInstance().lingyangReminder,
									UserSession.getInstance().lingyangVaccine,
									UserSession.getInstance().lingyangDecision,
									UserSession.getInstance().lingyangReply,
									UserSession.getInstance().lingyangRequest,
									UserSession.getInstance().lingyangLatitude,
									UserSession.getInstance().lingyangLongitude,
									UserSession.getInstance().lingyangName,
									UserSession.getInstance().lingyangBirthday,
									UserSession.getInstance().lingyangLocation,
									UserSession.getInstance().lingyangContact),
							filePaths,
							AppConfig.FORMAT_JSON);
					// The preview is loaded after the upload has started, capped at 1024 by 1024.
					// An out-of-memory error or a bad URI is only logged: the upload goes on, and
					// photoBitmap is left null for the share dialog.
					seekBarLayout.setVisibility(View.VISIBLE);
					try {
						photoBitmap = ImageUtils.loadBitmap(this,
								UserSession.getInstance().photoUri.toString(), 1024, 1024);
						contentImage.setImageBitmap(photoBitmap);
					} catch (OutOfMemoryError e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					} catch (URISyntaxException e) {
						e.printStackTrace();
					}

				}
			} else {
				UserSession.getInstance().publishType = "";
			}

		}
	}

}
