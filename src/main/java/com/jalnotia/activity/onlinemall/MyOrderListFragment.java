/*
 * Lists the user's mall orders for one status, page by page, in a shared paged-list base.
 * newInstance stores the status, which is null for all orders, and onCreate reads it back.
 * onCreateView either restores existing pageData or starts a fresh load. requestPage asks for the
 * next slice from loadedCount, and onPageResponse updates the host activity's badge counts and an
 * optional header before handing the data to onPageLoaded. Items open MyOrderDetailActivity by
 * serial number, and a successful receipt confirmation reloads the list.
 */
package com.jalnotia.activity.onlinemall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BasePageFragment;
import com.jalnotia.activity.share.ShareMainActivity;
import com.jalnotia.adapter.onlinemall.OrderListAdapter;
import com.jalnotia.constants.RequestCode;
import com.jalnotia.params.ParamMall;
import com.jalnotia.response.Data;
import com.jalnotia.response.onlinemall.MallOrder;
import com.jalnotia.response.onlinemall.MallOrderData;
import com.jalnotia.response.onlinemall.MallOrderListDataReturn;
import com.jalnotia.response.onlinemall.StatusNum;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.view.onlinemall.HeadView_MyOrderListFragment;

/**
 * 系统名称：用户管理
 * 模块名称：我的订单
 * 功能说明：状态类型select 全部传null,待付款传：pendingPayment，待发货传:pendingShipment，待收货传：shipped，交易成功：completed，交易取消： canceled，退款： refund
 * 待评价：pendingEvaluate
 */
public class MyOrderListFragment extends BasePageFragment<MallOrder> {

	private String status;
  	private HeadView_MyOrderListFragment headView;
	private View shopHintView;
	private TextView noticeText;

public static MyOrderListFragment newInstance(String status) {
		
		MyOrderListFragment f = new MyOrderListFragment();
			 
		Bundle args = new Bundle();
		// The status travels under the key "title"; onCreate must read the same key.
		args.putString("title", status);
		f.setArguments(args);
		return f;
	}
		

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        status = getArguments().getString("title");
    }
	
  
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		fragmentView = inflateView(R.layout.myorderlist_fragment);
		initViews();
		// 已有数据时恢复列表，否则重新加载
		if (pageData != null) {
			needsReload = true;
			updateListView();
		}
		else {
			pageData = new MallOrderData();
			refresh();
		}
		return fragmentView;
	}

	@Override
	protected final void initViews() {
		super.initViews();
		noticeText = (TextView) fragmentView.findViewById(R.id.tv_notice);
		shopHintView = fragmentView.findViewById(R.id.tv_quguangguang);
		shopHintView.setOnClickListener(this);
		
		// The "all orders" tab shows its own notice plus a link to go shopping; filtered tabs hide
		// the link.
		if (status == null) {
			noticeText.setText(getString(R.string.order_title16));
			shopHintView.setVisibility(View.VISIBLE);
		} else {
			noticeText.setText(getString(R.string.onlinemall_notice2));
			shopHintView.setVisibility(View.GONE);
		}
	}


	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_quguangguang:
			Bundle bundle = new Bundle();
			// Opens the share screen on tab index 2.
			bundle.putInt("currentTab",2);  
			launchActivity(ShareMainActivity.class, bundle);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected final void requestPage() {
		ParamMall paramMall = new ParamMall();
		// Offset paging: with 20 orders already loaded and a page size of 10, the next request
		// asks for 10 starting at 20.
		paramMall.start = loadedCount;
		paramMall.num = pageSize;
		paramMall.status = status;
		paramMall.tid = UserSession.getInstance().getTid();
		paramMall.token = UserSession.getInstance().getToken();
		startStringRequest(
				ServiceMap.MALL_ORDER_LIST, paramMall,RequestCode.POST_REQUEST_CODE);
	}

	@Override
	protected final String getCacheKey() {
		return null;
	}

	@Override
	protected final void createAdapter() {
		listAdapter = new OrderListAdapter(getActivity(), pageData.getList(), tag);
		((OrderListAdapter)listAdapter).setOnActionListener(new OrderItemClickListener(this));
	}
	 
	@Override
	protected final void onItemClick(int which) {
		// The item comes from the list view's own adapter, so positions count any header views
		// added below.
		MallOrder mallOrder = (MallOrder) listView.getRefreshableView().getAdapter().getItem(which);
		if (mallOrder != null) {
			Bundle bundle = new Bundle();
			bundle.putString("sn", mallOrder.sn);
			openActivity(MyOrderDetailActivity.class, bundle);
		}
	}
	
	
	@Override
	protected final void onPageResponse(ServiceMap serviceMap, Data resMsg) {
if (ServiceMap.MALL_ORDER_LIST == serviceMap) {
	
	MallOrderListDataReturn mallOrderListReturn = (MallOrderListDataReturn) resMsg;
	if(mallOrderListReturn != null && mallOrderListReturn.getBstatus().getCode()==0){
		StatusNum statusNum=mallOrderListReturn.data.statusNum;
		// Badge counts are refreshed only from the all, shipped and pendingEvaluate tabs.
		// tv_point1 gets the shipped count and tv_point2 the pendingEvaluate count, and a zero
		// count hides its badge while keeping its space.
		if((status == null)||(status!=null&&status.equals("pendingEvaluate"))|| (status!=null&&status.equals("shipped"))){
			// The badges belong to the host activity's layout, so they are looked up there; if
			// either is missing, both are skipped.
			TextView pointTextView1 = (TextView) this.getActivity().findViewById(
					R.id.tv_point1);
			TextView pointTextView2 = (TextView) this.getActivity().findViewById(
					R.id.tv_point2);
			if (pointTextView1!= null &&pointTextView2!= null) {

					if (statusNum.shipped > 0) {
						pointTextView1.setVisibility(View.VISIBLE);
						pointTextView1.setText(statusNum.shipped + "");
					} else {
						pointTextView1.setVisibility(View.INVISIBLE);
					}

					if (statusNum.pendingEvaluate > 0) {
						pointTextView2.setVisibility(View.VISIBLE);
						pointTextView2.setText(statusNum.pendingEvaluate + "");
					} else {
						pointTextView2.setVisibility(View.INVISIBLE);
					}
				}
			
		}
	    
		// The review header is added only on the pendingEvaluate tab, only when the page has
		// orders, and only while the list has fewer than two headers, so later pages do not add it
		// again.
		if(mallOrderListReturn.data.list.size()>0&&(listView.getRefreshableView().getHeaderViewsCount()<2)){
			if(status != null && status.equals("pendingEvaluate")){
			    headView = new HeadView_MyOrderListFragment(getActivity(), null);
				listView.getRefreshableView().addHeaderView(headView);
			    }
		}
		 onPageLoaded(mallOrderListReturn.data);
		
	}	
				
	}  
			else if(ServiceMap.CONFIRM_RECEIPT==serviceMap){
		// A confirmed receipt moves an order to another status, so the whole list is reloaded from
		// the start.
		if(resMsg != null && resMsg.getBstatus().getCode()==0){
			refresh();
		}
	}        
	}

 	@Override
	public final void onRequestError(ServiceMap serviceMap) {
		super.onRequestError(serviceMap);
		
	}

}
