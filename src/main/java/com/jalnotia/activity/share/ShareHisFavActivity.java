/*
 * Shows the favourite pictures of the user whose woId arrives in extras, laid out in a waterfall
 * inside a scroll view. onCreate connects the layout to the scroll view, installs the fall-view
 * and scroll-to-bottom callbacks, and requests the first page at offset pageIndex. Each MYFAVORITE
 * result is turned from photos into PicInfo entries, which are appended to the waterfall;
 * pageIndex then moves forward by pageSize and decides whether the loading footer stays. A failed
 * status shows the empty view and hides the scroll view.
 */
package com.jalnotia.activity.share;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.controls.ProgressbarItemView;
import com.jalnotia.controls.WaterFallLayout;
import com.jalnotia.net.NetRequest;
import com.jalnotia.net.NetworkParam;
import com.jalnotia.net.api.RequestFactory;
import com.jalnotia.net.response.MyFavorite;
import com.jalnotia.net.response.Photo;
import com.jalnotia.net.response.PicInfo;
import com.jalnotia.net.response.ResponseObject;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.utils.net.ServiceMap;

import java.util.ArrayList;

/**
 * Description: 他人收藏
 */
public class ShareHisFavActivity extends BaseActivity {

	private TextView noticeText;
	private ScrollView scrollView;
	WaterFallLayout waterFallLayout;
	private View emptyView;
	MyFavorite favoriteData;
	/**
	 * Id of the user whose favourites are shown, read from extras; getInt gives 0 when the key is
	 * absent.
	 */
	int woId;
	private final int pageSize = 18;
	/**
	 * Offset sent with the request; it grows by 18 after each non-empty page.
	 */
	int pageIndex = 0;
	private ProgressbarItemView footerView = null;
	private LinearLayout contentLayout;

	/**
	 * Description: 打开图片详情, 未登录时提示登录
	 */
	void openPicDetail(int picId) {
		// Logged-in users go straight to SharePetDetailActivity with picId. Anyone else gets a
		// confirm dialog whose confirm listener carries picId.
		if (UserSession.getInstance().isLoggedIn()) {
			Bundle bundle = new Bundle();
			bundle.putInt("picId", picId);
			this.launchActivity(SharePetDetailActivity.class, bundle);
		} else {
			this.showConfirmDialog(this.getString(R.string.login_notice), this.getString(R.string.cancleBtn),
					this.getString(R.string.login_quick), new FavLoginCancelListener(this),
					new FavLoginConfirmListener(this, picId));
		}
	}

	// ==========================================================================
	// 通知响应
	// ==========================================================================

	@Override
	public final void onDataChanged(String dataId) {
		// Any non-null id triggers a redraw, with no check that the id belongs to a shown picture.
		if (dataId != null) {
			this.waterFallLayout.invalidate();
		}
	}

	@Override
	public final void onNetworkResult(NetworkParam np) {

		// ==========================================================================
		// Description: 我的喜欢数据
		// ==========================================================================
		ResponseObject result = np.result;
		if (result.type == ServiceMap.MYFAVORITE) {
			favoriteData = (MyFavorite) result.data;

			// A missing or non-zero status code shows the empty view. A success with no photos
			// leaves both views as they were.
			if (favoriteData.bstatus == null || favoriteData.bstatus.code != 0) {
				emptyView.setVisibility(View.VISIBLE);
				scrollView.setVisibility(View.GONE);
			} else {
				if (favoriteData.photos != null && favoriteData.photos.size() > 0) {

					emptyView.setVisibility(View.GONE);
					scrollView.setVisibility(View.VISIBLE);

					ArrayList<PicInfo> pics = new ArrayList<PicInfo>();
					for (int i = 0; i < favoriteData.photos.size(); i++) {
						PicInfo picInfo = new PicInfo();
						picInfo.path = favoriteData.photos.get(i).smallPath;
						picInfo.suffix = favoriteData.photos.get(i).suffix;
						// height and width arrive as strings. If either fails to parse, height
						// becomes 100 and width is left unset; for example, height "abc" gives
						// height 100 and no width.
						try {
							picInfo.height = Integer.parseInt(favoriteData.photos.get(i).height);
							picInfo.width = Integer.parseInt(favoriteData.photos.get(i).width);
						} catch (Exception e) {
							picInfo.height = 100;
						}
						picInfo.id = favoriteData.photos.get(i).picId;
						picInfo.title = favoriteData.photos.get(i).picTitle;
						picInfo.info = favoriteData.photos.get(i).picInfo;
						pics.add(picInfo);
					}
					// A full page is counted even when fewer photos came back. With totalNum 30,
					// pageIndex goes to 18 and the footer is shown, then to 36 and the footer is
					// removed.
					this.pageIndex += pageSize;

					// footerView gets tag 30000 only when it is first added, so this lookup finds
					// it only after that; the null check keeps it from being added twice.
					View footer = contentLayout.findViewWithTag(30000);
					if (favoriteData.totalNum > pageIndex) {
						if (footer == null) {
							contentLayout.addView(footerView);
							footerView.setTag(30000);
						}
					} else {
						if (footer != null) {
							contentLayout.removeView(footer);
						}
					}
					// Pictures are appended, so each page extends what is already laid out.
					this.waterFallLayout.addPics(pics);
				}
			}
		}
		super.onNetworkResult(np);
	}

	// ==========================================================================
	// 事件响应
	// ==========================================================================

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.share_my_fav);
		setTitleText(this.getResources().getString(R.string.share_his_fav_title));

		noticeText = (TextView) this.findViewById(R.id.tv_notice);
		noticeText.setText(this.getResources().getString(R.string.his_time_nofensi));

		this.scrollView = (ScrollView) this.findViewById(R.id.aw_scroll);
		this.waterFallLayout = (WaterFallLayout) this.findViewById(R.id.aw_waterfall);

		emptyView = this.findViewById(R.id.rl_bottom);

		this.waterFallLayout.setScrollView(this.scrollView);

		footerView = new ProgressbarItemView(this);
		contentLayout = (LinearLayout) this.findViewById(R.id.ll_layout1);

		//==========
		// Description: 向服务器发起获取收藏
		//==========
		this.waterFallLayout.setSetupFallViewCallback(new FavFallViewCallback(ShareHisFavActivity.this));
		this.waterFallLayout.setScrollToBottomListener(new FavScrollToBottomListener(ShareHisFavActivity.this));
		// Without extras no request is sent and the layout stays empty.
		if (this.extras != null) {
			this.woId = this.extras.getInt("woId");
			NetRequest request = RequestFactory.getHisFavorites(this.woId, pageIndex, UserSession.getInstance().getToken(), UserSession.getInstance().getUserId());
			request.setLoadingMessage(this.getString(R.string.loading));
			request.send(this.netClient);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.favoriteData = null;
		this.footerView = null;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Clears the session's needRefresh flag each time this screen resumes.
		UserSession.getInstance().needRefresh = false;
	}
}
