/*
 * Shows the video tab as a two-column staggered grid. It restores a cached page in onCreate and
 * loads only after the view exists and the tab is visible. The list comes from the same
 * SHAREMAINLIST request as the feed, with an empty keyword as the list type. On the first page it
 * clears the unread video count and tells the parent page. It also shows a featured video cover as
 * a single header when the response includes one with pictures.
 */
package com.jalnotia.activity.share;

import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.jalnotia.R;
import com.jalnotia.activity.BasePageFragment2;
import com.jalnotia.adapter.video.VideoGridAdapter;
import com.jalnotia.callback.RefreshCallback;
import com.jalnotia.constant.AppConstants;
import com.jalnotia.request.RequestFactory;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.TieziAddData1;
import com.jalnotia.response.main.TieziList1;
import com.jalnotia.response.main.TieziListData1;
import com.jalnotia.utils.business.AgeTextUtils;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.common.ImageUtils;
import com.jalnotia.utils.common.LocalCache;
import com.jalnotia.utils.session.UserSession;

public class ShareVideoListFragment extends
		BasePageFragment2<TieziAddData1> implements RefreshCallback {

	private int cityId;

	private String keyword = "";

	private View headerView;
	
	private ImageView coverImage;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Parse failures leave listData null; onCreateView then replaces it with an empty
		// container.
		if (null == listData || listData.getList().size() == 0) {
			String response = LocalCache.getInstance().getString(
					"shareVideoListFragment", "");

			if (!TextUtils.isEmpty(response)) {
				try {
					listData = JSON.parseObject(response,
							TieziListData1.class);
				} catch (Exception e) {
					listData = null;
				}
			}
		}
	}

	@Override
	protected final void initRecyclerView() {
	    super.initRecyclerView();

		// The city is taken from the session once, when the grid is set up.
		cityId = UserSession.getInstance().getCityId();

		headerView = LayoutInflater.from(
				getActivity()).inflate(
				R.layout.head_videolist, null);
		
		coverImage = (ImageView) headerView.findViewById(R.id.iv_wws);
		// The cover fills the screen width at 16:9; a 1080-pixel-wide screen gives a height of 607
		// pixels after truncation.
		coverImage.setLayoutParams(new FrameLayout.LayoutParams(AgeTextUtils.getScreenWidth(getActivity()), (int) (AgeTextUtils.getScreenWidth(getActivity()) * 9 / 16.0f)));
	}

	private boolean viewCreated = false;
	private boolean dataLoaded = false;
	private boolean visibleToUser = false;

	private void loadIfReady() {
		// Loads only once the view exists and the tab is visible. After the first successful
		// result sets dataLoaded, further calls do nothing.
		if (!viewCreated || !visibleToUser || dataLoaded) return;
		reload();
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(
				R.layout.recyclerview_line, container,
				false);

		// Ensures listData is non-null before the grid is set up.
		if (null == listData) {
			listData = new TieziListData1();
		}

		initRecyclerView();
		// Must be set before loadIfReady, or the gate would return at once.
		viewCreated = true;
		loadIfReady();

		return rootView;
	}

	@Override
	public void onClick(View v) {

	}

	public final String serializeList() {
		if (null != listData && listData.getList().size() > 0) {
			return JSON.toJSONString((TieziListData1) listData);
		} else {
			return "";
		}
	}

	@Override
	protected final void requestData() {
		// The keyword field, empty by default, is sent where the feed tabs send their notice
		// value.
		startRequest(ServiceMap.SHAREMAINLIST, RequestFactory
				.buildShareMainListParams(this.currentOffset, this.pageSize, keyword,
						cityId, UserSession.getInstance().getLatitude(),
						UserSession.getInstance().getLongitude()),
				AppConstants.PAGE_REQUEST_FLAG);
	}

	@Override
	protected final void createAdapter() {
		// Two vertical columns of uneven height, set each time the adapter is built.
		recyclerView.getRefreshableView().setLayoutManager(new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL));
		adapter = new VideoGridAdapter(getActivity(), 
				listData.getList(), picLoadTag);

		((VideoGridAdapter)adapter).setOnRecyclerViewListener(new ShareVideoItemClickListener(this));
	}

	@Override
	protected final void onServiceResult(ServiceMap sm, Data data) {
		if (ServiceMap.SHAREMAINLIST == sm) {
			TieziList1 ret = (TieziList1) data;
			if (null == ret
					|| ret.getBstatus().getCode() != 0) {
				return;
			}

			if (currentOffset == 0) {

				// Opening the video tab counts as reading its videos, so the unread count is
				// zeroed and the parent refreshes its badges.
				UserSession.getInstance().setUnreadVideoCount(0);

				ShareFirstPageFragment parent = ((ShareFirstPageFragment) this
						.getParentFragment());
				if (null != parent
						&& parent.isAdded()) {
					parent.updateUnreadCounts();
				}

				TieziAddData1 wwsVideo = ret.data.wwsvideo;
				if (null != wwsVideo) {
					if (null != wwsVideo.pics
							&& wwsVideo.pics.size() > 0) {
						// Clicking the cover opens that featured video. The first picture's path
						// is used as the cover image.
						coverImage.setOnClickListener(new ShareVideoCoverClickListener(this, wwsVideo));
						
						ImageUtils.loadImage(getActivity(),
								coverImage, wwsVideo.pics.get(0).path, picLoadTag);
						
						// The header is added only when the grid has none, so later first-page
						// loads just reload the image.
						if (recyclerView.getRefreshableView().getHeadersCount()== 0) {
						    recyclerView.getRefreshableView().addHeaderView(
								headerView);
						}
					}
				}

			}

			setPageData(ret.data);
			
			// Set after any successful page, not only the first, and it stops later visibility
			// changes from reloading.
			dataLoaded = true;
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (getUserVisibleHint()) {
			visibleToUser = true;
			loadIfReady();
		} else {
			visibleToUser = false;
		}
	}

	@Override
	public final void refreshData() {
		reload();
	}
}
