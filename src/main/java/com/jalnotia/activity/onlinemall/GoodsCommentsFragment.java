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

	private int commentType;
	private GoodCommentTopView topView;
	
	public final void setCommentType(int type) {
		commentType = type;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflateView(R.layout.listview_noline);
		initHeaderView();
		if (pageData != null) {
			hasCache = true;
			showCachedData();
		} else {
			hasCache = false;
			pageData = new GoodCommentData();
			loadFirstPage();
		}
		return rootView;
	}
	
	@Override
	protected final void createAdapter() {
		adapter = new GoodCommentAdapter(getOwnerActivity(),getActivity(), pageData.getList(), fragmentTag);
	}
	
	@Override
	protected final String getEmptyText() {
		return null;
	}

	@Override
	protected final void onPageSelected(int arg0) {
		
	}
	
	@Override
	protected final void initHeaderView() {
		super.initHeaderView();
		topView = new GoodCommentTopView(getActivity(), null);
	}

	@Override
	protected final void onPageResponse(ServiceMap serviceMap, Data data) {
		if (ServiceMap.GOODSCOMMENTS == serviceMap) {
			GoodComments g = (GoodComments) data;
			if (g != null && g.getBstatus().getCode() == 0) {
				if (pageIndex == 0) {
					topView.setData(g.data.goods);
					if (g.data.list.size() > 0 && listView.getRefreshableView().getHeaderViewsCount() < 2) {
						listView.getRefreshableView().addHeaderView(topView);
					} else if (g.data.list.size() == 0 && listView.getRefreshableView().getHeaderViewsCount() == 2) {
						listView.getRefreshableView().removeHeaderView(topView);
					}
				}
				addPageData(g.data);
			}
		} 
	}

	@Override
	protected final void requestComments() {
		startRequest(ServiceMap.GOODSCOMMENTS, RequestFactory.getGoodsComments(commentType,pageIndex,pageSize,""),
				AppConstants.GOODS_COMMENTS_URL);
	}

	@Override
	public void onClick(View v) {
		
	}
	
}
