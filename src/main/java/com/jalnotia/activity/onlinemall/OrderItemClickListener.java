package com.jalnotia.activity.onlinemall;

import android.os.Bundle;

import com.jalnotia.adapter.onlinemall.OrderListAdapter;
import com.jalnotia.constants.RequestCode;
import com.jalnotia.request.RequestFactory;
import com.jalnotia.response.onlinemall.MallOrder;
import com.jalnotia.response.onlinemall.MallOrderProduct;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;

/**
 * The step tapped on an order of MyOrderListFragment: pay opens the checkout for that order
 * (where it can also be cancelled), confirm sends the receipt, review opens the comment form
 * for the goods; the comment comes back to the order list.
 */
final class OrderItemClickListener implements OrderListAdapter.OnActionListener {

	final MyOrderListFragment fragment;

	OrderItemClickListener(MyOrderListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onAction(int action, MallOrder order, MallOrderProduct product) {
		Bundle b = new Bundle();
		if (action == PAY) {
			b.putSerializable("value", order);
			b.putBoolean("from", true);
			fragment.openActivity(GoComputeActivity.class, b);
		} else if (action == CONFIRM) {
			fragment.startStringRequest(ServiceMap.CONFIRM_RECEIPT,
					RequestFactory.confirmReceipt(UserSession.getInstance().getTid(),
							UserSession.getInstance().getToken(), order.sn), RequestCode.POST_REQUEST_CODE);
		} else if (action == REVIEW) {
			b.putBoolean("from", true);
			b.putString("id", String.valueOf(product.id));
			b.putString("goodId", String.valueOf(product.goodsid));
			b.putString("nickname", product.product.name);
			b.putString("icon", product.product.thumbnail);
			fragment.openActivity(GoodCommentPublishActivity.class, b);
		}
	}
}
