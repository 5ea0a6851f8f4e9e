/*
 * Shows a two-column waterfall of featured pet pictures, with pull-to-refresh and a load-more
 * footer. Each initial load, pull refresh or title-bar tap sends two requests. handleResponse lays
 * out the reply to the first-page request; the reply to the second-page request is only stored in
 * picList and pre-cached in memory. firstLoad and pendingRefresh tell handleResponse whether a
 * reply is the initial load, a pull refresh or a button refresh, and so how to reset the grid and
 * header. Touch, gesture, fall-view and scroll-to-bottom handling sit in helper classes that hold
 * this activity.
 */
package com.jalnotia.activity.share;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.JalnoTiaApp;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.controls.BounceLayout;
import com.jalnotia.controls.ProgressbarItemView;
import com.jalnotia.controls.RefreshListener;
import com.jalnotia.controls.WaterFallLayout;
import com.jalnotia.controls.gallery.GalleryCallback;
import com.jalnotia.controls.gallery.GalleryItemListener;
import com.jalnotia.net.NetworkParam;
import com.jalnotia.net.NetworkRequest;
import com.jalnotia.net.api.ApiRequests;
import com.jalnotia.net.response.GetPicByMeng;
import com.jalnotia.net.response.PicInfo;
import com.jalnotia.net.response.ResponseObject;
import com.jalnotia.utils.DensityUtil;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.utils.cache.CacheLocation;
import com.jalnotia.utils.net.ServiceMap;

import java.util.ArrayList;

/**
 * 宠物明星
 * 
 */

public class PetStarActivity extends BaseActivity implements RefreshListener, GalleryItemListener, GalleryCallback {

	GetPicByMeng	picData;
	WaterFallLayout	waterFall;
	private ScrollView				scrollView;
	private BounceLayout			bounceLayout;
	private LinearLayout			contentLayout;
	View	topView,rootView;
	boolean							refreshing;
	private GestureDetector			gestureDetector;
	private View					rightView;
	private TextView titleText;
	/**
	 * More pictures remain while totalNum > page * pageSize; handleResponse uses this to decide on
	 * the footer.
	 */
	private final int pageSize = 10;
	int	page = 1;
	boolean							firstLoad = true;
	
	/**
	 * Set only by the title-bar button, so that handleResponse scrolls to the top instead of
	 * hiding the pull-refresh header.
	 */
	private boolean pendingRefresh = false;

	/**
	 * Holds the second-page pictures; it is cleared before each new fetch and refilled from the
	 * GETPICBYJINGXUANMORE reply.
	 */
	public ArrayList<PicInfo>	picList		= new ArrayList<PicInfo>();
	
	private ProgressbarItemView progressItem = null;

	/**
	 * These static helpers let the listener classes act on the activity; the detail page receives
	 * the picture id under the key picId.
	 */
	static void openPicDetail(PetStarActivity activity, int picId) {
		Bundle bundle = new Bundle();
		bundle.putInt("picId", picId);
		activity.openActivity(SharePetDetailActivity.class, bundle);
	}

	static void resetFirstLoad(PetStarActivity activity) {
		activity.firstLoad = true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.petstar_waterfall);
		
		progressItem = new ProgressbarItemView(this);
		

		NetworkRequest request = ApiRequests.getJingxuanPics(0);
		// Only the first-page request shows a loading message; the second-page request runs
		// silently.
		request.setLoadingMessage(getString(R.string.loading), new boolean[0]);
		request.execute(networkHandler);
		ApiRequests.getJingxuanPicsMore(1).execute(networkHandler);

		topView = findViewById(R.id.ll_top);
		rightView = findViewById(R.id.ll_right2);
		rightView.setOnClickListener(this);
		rootView = findViewById(R.id.ll_root);
		titleText = (TextView) findViewById(R.id.tv_title1);
		contentLayout = (LinearLayout) findViewById(R.id.ll_layout1);
		scrollView = (ScrollView) findViewById(R.id.aw_scroll);
		waterFall = (WaterFallLayout) findViewById(R.id.aw_waterfall);
		waterFall.setColunms(2, false);
		bounceLayout = (BounceLayout) findViewById(R.id.aw_bounce);
		bounceLayout.initLayout();
		bounceLayout.setonRefreshListener(this);
		waterFall.setWillNotDraw(false);
		waterFall.setScrollView(scrollView);
		scrollView.setSmoothScrollingEnabled(true);
		scrollView.setOnTouchListener(new PetStarTouchListener(this));
		gestureDetector = new GestureDetector(new PetStarGestureListener(this));
		titleText.setText(getResources().getString(R.string.share_pet_title));

		waterFall.setSetupFallViewCallback(new PetStarFallViewCallback(this));

		waterFall.setScrollToBottomListener(new PetStarScrollBottomListener(this));

		// The top bar's height is the status bar height plus 50dp converted to pixels.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getStatusBarHeight()+(int)DensityUtil.dipToPx(50.0f));
		rootView.setLayoutParams(params);
	}

	@Override
	public final void handleResponse(NetworkParam param) {

		ResponseObject result = param.result;
		ServiceMap type = result.type;
		if (type == ServiceMap.GETPICBYJINGXUAN) {
			picData = (GetPicByMeng) result.data;

			// Replies that fail, have no status or carry an empty list are ignored, and the grid
			// stays as it was.
			if (picData.bstatus != null && picData.bstatus.code == 0 && picData.list != null && picData.list.size() > 0) {

				// Any reply after the first replaces the grid: it is cleared and page is reset to
				// 1 before the new list is added.
				if (!firstLoad) {
					waterFall.clear();
					page = 1;
					// After a pull refresh the bounce header is hidden; after a button refresh
					// (pendingRefresh true) the scroll view is returned to the top instead.
					if (bounceLayout != null && !pendingRefresh) {
						bounceLayout.hideHeader();
					} else {
						scrollView.scrollTo(0, 0);
					}
					pendingRefresh=false;
				} else {
					firstLoad = false;
					// On the first load, a footer already present is removed when every picture
					// fits on page 1.
					if (picData.totalNum <= page * pageSize) {
						// 30000 tags the load-more footer
						View view = contentLayout.findViewWithTag(30000);
						if (view != null) {
							contentLayout.removeView(view);
						}
					}
				}

				// For example, totalNum 25 with page 1 gives 25 > 10, so the footer is attached;
				// its tag lets later replies find it rather than add a second one. A totalNum of 8
				// adds no footer.
				if (picData.totalNum > page * pageSize) {
					View view = contentLayout.findViewWithTag(30000);
					if (view == null) {
						contentLayout.addView(progressItem);
						progressItem.setTag(30000);
					}
				}
				waterFall.addPics(picData.list);
			}

		} else if (type == ServiceMap.GETPICBYJINGXUANMORE) {
			GetPicByMeng bean = (GetPicByMeng) result.data;
			if (bean.bstatus != null && bean.bstatus.code == 0 && bean.list != null && bean.list.size() > 0) {
				picList.clear();
				picList.addAll(bean.list);
				// Pre-loads every second-page picture into the memory cache.
				for (int i = 0; i < picList.size(); i++) {
					JalnoTiaApp.getInstance().cacheImage(picList.get(i).path, CacheLocation.CACHE_MEMORY, 1000.0f,0);
				}
			}
		}
		// Every response, including types not matched above such as the user info reply, is passed
		// on to the base class.
		super.handleResponse(param);
	}

	@Override
	public final void onPicLoaded(String url) {
		// Redraws the grid whenever a picture finishes loading; a null url is ignored.
		if (url != null) waterFall.invalidate();
	}

	@Override
	public final void onRefresh() {
		ApiRequests.getJingxuanPics(0).execute(networkHandler);
		// With firstLoad false, the coming reply replaces the grid, and with pendingRefresh false
		// the bounce header is hidden once it arrives.
		firstLoad = false;
		pendingRefresh = false;
		ApiRequests.getJingxuanPicsMore(1).execute(networkHandler);
		picList.clear();
	}

	/**
	 * cancels the touch event when the gesture detector consumes it
	 * */

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// The event is still passed to super, so the views receive a cancel in place of the
		// original action.
		if (gestureDetector.onTouchEvent(event)) {
			event.setAction(MotionEvent.ACTION_CANCEL);
		}
		return super.dispatchTouchEvent(event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_right2:
				NetworkRequest request = ApiRequests.getJingxuanPics(0);
				request.setLoadingMessage(getString(R.string.loading), new boolean[0]);
				request.execute(networkHandler);
				ApiRequests.getJingxuanPicsMore(1).execute(networkHandler);
				picList.clear();
				firstLoad=false;
				pendingRefresh = true;

				break;

			default:
				break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(UserSession.getInstance().isLoggedIn()){
			// Reloads user info each time the screen returns to the foreground, but only for a
			// logged-in user.
			ApiRequests.getUserInfo(UserSession.getInstance().getUserId()).execute(networkHandler);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops references to the data, footer and grid, and clears the bounce layout's callbacks.
		picData = null;
		progressItem = null;
		picList.clear();
		waterFall = null;
		bounceLayout.clearCallbacks();
	}
}
