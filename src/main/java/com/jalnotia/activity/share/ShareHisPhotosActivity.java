/*
 * Shows another user's photos as a paged waterfall and opens a photo's detail screen, asking users
 * who are not logged in to log in first. onCreate wires the waterfall to its scroll view and
 * callbacks and requests the first page for the woId from extras. onResponse converts each
 * returned photo to a PicInfo, appends the page, and keeps a loading footer only while more photos
 * remain. loadedCount is the paging offset shared between requests and responses.
 */
package com.jalnotia.activity.share;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.controls.ProgressbarItemView;
import com.jalnotia.controls.WaterFallLayout;
import com.jalnotia.net.NetworkParam;
import com.jalnotia.net.NetworkRequest;
import com.jalnotia.net.api.ApiRequests;
import com.jalnotia.net.response.MyPhoto;
import com.jalnotia.net.response.PicInfo;
import com.jalnotia.net.response.ResponseObject;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.utils.net.ServiceMap;

import java.util.ArrayList;

public class ShareHisPhotosActivity extends BaseActivity {

	WaterFallLayout photoWaterFall;
	private ScrollView scrollView;
	int woId;
	MyPhoto myPhotos;
	private LinearLayout photoListLayout;
	/**
	 * Page size assumed for each response; loadedCount grows by this amount whatever number of
	 * photos actually came back.
	 */
	private final int pageSize = 18;
	int loadedCount = 0;
	private ProgressbarItemView loadingItemView = null;
	private View emptyView;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_my_photos);
		initTitle(getResources().
				getString(R.string.share_his_photos_title1));
		scrollView = (ScrollView) findViewById(R.id.aw_scroll);
		photoWaterFall = (WaterFallLayout) findViewById(R.id.aw_waterfall);
		emptyView = findViewById(R.id.rl_bottom);
		photoWaterFall.setScrollView(scrollView);
		loadingItemView = new ProgressbarItemView(this);
		photoListLayout = (LinearLayout) findViewById(R.id.ll_layout1);
		photoWaterFall.setSetupFallViewCallback(new PhotoFallViewCallback(this));
		photoWaterFall.setScrollToBottomListener(new ScrollToBottomListener(this));
		// Without extras no request is sent and the screen stays as laid out.
		if (extras != null) {
			woId = extras.getInt("woId");
			UserSession.getInstance();
			String sessionKey = UserSession.getSessionKey();
			UserSession.getInstance();
			// type==ServiceMap.MYPHOTOS
			NetworkRequest request = ApiRequests.getUserPhotos(woId, loadedCount,
					sessionKey,
					UserSession.getClientId());
			
			request.setLoadingMessage(this.getString(R.string.loading), new boolean[0]);
			request.send(requestHandler);

		}

	}

	// 已登录时打开图片详情，未登录时提示登录
	static void openPhotoDetail(ShareHisPhotosActivity activity, int picId) {
		UserSession.getInstance();
		// The picId is also handed to the quick-login listener.
		if (UserSession.isLoggedIn()) {
			Bundle bundle = new Bundle();
			bundle.putInt("picId", picId);
			activity.openActivity(SharePetDetailActivity.class, bundle);
		} else {
			activity.showConfirmDialog(activity.getString(R.string.login_notice),
					activity.getString(R.string.cancleBtn),
					activity.getString(R.string.login_quick),
					new LoginCancelListener(activity), new QuickLoginListener(activity, picId));
		}
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public final void onResponse(NetworkParam param) {
		ResponseObject responseObject = param.result;
		if (responseObject.type == ServiceMap.MYPHOTOS) {
			myPhotos = (MyPhoto) responseObject.data;
			if (myPhotos.bstatus != null && myPhotos.bstatus.code == 0) {
				if (myPhotos.photos != null && myPhotos.photos.size() > 0) {
					emptyView.setVisibility(View.GONE);
					scrollView.setVisibility(View.VISIBLE);
					ArrayList<PicInfo> pics = new ArrayList<PicInfo>();
					for (int i = 0; i < myPhotos.photos.size(); i++) {
						PicInfo pic = new PicInfo();
						pic.path = myPhotos.photos.get(i).smallPath;
						pic.suffix = myPhotos.photos.get(i).suffix;
						pic.status = myPhotos.photos.get(i).status;
						// A bad height sets height to 100 and leaves width unset. A good height
						// with a bad width is also overwritten with 100.
						try {
							pic.height = Integer
									.parseInt(myPhotos.photos.get(i).height);
							pic.width = Integer.parseInt(myPhotos.photos
									.get(i).width);
						} catch (Exception e) {
							pic.height = 100;
						}
						pic.id = myPhotos.photos.get(i).picId;
						pic.title = myPhotos.photos.get(i).picTitle;
						pic.info = myPhotos.photos.get(i).picInfo;
						pic.itemtype = myPhotos.photos.get(i).itemtype;
						pics.add(pic);
					}

					// With totalNum 40, the footer is added after the first page (18 < 40), kept
					// after the second (36), and removed after the third (54).
					loadedCount += pageSize;
					// The footer is found by its tag, 30000, so it is added only once however many
					// pages arrive.
					View loadingView = photoListLayout.findViewWithTag(30000);
					if (myPhotos.totalNum > loadedCount) {
						if (loadingView == null) {
							photoListLayout.addView(loadingItemView);
							loadingItemView.setTag(30000);
						}
					} else {
						if (loadingView != null) {
							photoListLayout.removeView(loadingView);
						}
					}
					photoWaterFall.addPics(pics);
				}
			} else {
				emptyView.setVisibility(View.VISIBLE);
				scrollView.setVisibility(View.GONE);
			}
		}
		super.onResponse(param);
	}

	@Override
	public final void onImageUpdated(String path) {
		
		if (path != null) {
			photoWaterFall.invalidate();
		}

	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the references to the last response and the footer view when the screen is
		// destroyed.
		myPhotos = null;
		loadingItemView = null;
	}
}
