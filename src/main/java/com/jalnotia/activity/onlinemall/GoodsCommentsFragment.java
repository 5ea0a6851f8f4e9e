/*
 * Paged list fragment showing a product's comments of one commentType, with a summary header view.
 * requestComments asks for the next page using loadedCount and pageSize. onPageResponse, on status
 * 0, fills the header from the first page, attaches or detaches it depending on whether any
 * comments came back, and appends the page through onPageLoaded. setCommentType has to run before
 * the first request, because every request sends the type.
 */
package com.jalnotia.activity.onlinemall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnotia.R;
import com.jalnotia.activity.BasePageFragment;
import com.jalnotia.adapter.onlinemall.GoodCommentAdapter;
import com.jalnotia.config.AppConstants;
import com.jalnotia.request.RequestFactory;
import com.jalnotia.response.Data;
import com.jalnotia.response.onlinemall.GoodCommentData;
import com.jalnotia.response.onlinemall.GoodCommentItem;
import com.jalnotia.response.onlinemall.GoodComments;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.view.onlinemall.GoodCommentTopView;

public class GoodsCommentsFragment extends BasePageFragment<GoodCommentItem>{

	/**
	 * Defaults to 0 until setCommentType is called.
	 */
	private int commentType;
	private GoodCommentTopView topView;
	
	public final void setCommentType(int type) {
		commentType = type;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		fragmentView = inflateView(R.layout.listview_noline);
		initViews();
		// Data still held when the view is recreated is shown again instead of reloaded.
		if (pageData != null) {
			needsReload = true;
			updateListView();
		} else {
			pageData = new GoodCommentData();
			showProgressBar();
		}
		return fragmentView;
	}
	
	@Override
	protected final void createAdapter() {
		listAdapter = new GoodCommentAdapter(getActivity(), getActivity(), pageData.getList(), tag);
	}
	
	@Override
	protected final String getEmptyText() {
		return null;
	}

	@Override
	protected final void onPageSelected(int position) {
		
	}
	
	@Override
	protected final void initHeaderView() {
		super.initHeaderView();
		// The header is only created here; onPageResponse attaches it.
		topView = new GoodCommentTopView(getActivity(), null);
	}

	@Override
	protected final void onPageResponse(ServiceMap serviceMap, Data data) {
		if (ServiceMap.GOODSCOMMENTS == serviceMap) {
			GoodComments g = (GoodComments) data;
			if (g != null && g.getBstatus().getCode() == 0) {
				// Header handling only runs for the first page (loadedCount 0); later pages are
				// just appended.
				if (loadedCount == 0) {
					topView.setData(g.data.goods);
					// A header count of 2 is treated as topView being attached: it is added when
					// comments exist and it is absent, and removed when the first page is empty.
					if (g.data.list.size() > 0 && listView.getRefreshableView().getHeaderViewsCount() < 2) {
						listView.getRefreshableView().addHeaderView(topView);
					} else if (g.data.list.size() == 0 && listView.getRefreshableView().getHeaderViewsCount() == 2) {
						listView.getRefreshableView().removeHeaderView(topView);
					}
				}
				onPageLoaded(g.data);
			}
		} 
	}

	@Override
	protected final void requestComments() {
		// Sends the type, the number of items already loaded and the page size, with an empty
		// final argument.
		startStringRequest(ServiceMap.GOODSCOMMENTS, RequestFactory.getGoodsComments(commentType,loadedCount,pageSize,""),
				AppConstants.GOODS_COMMENTS_URL);
	}

	@Override
	public void onClick(View v) {
		
	}
	
}
