/*
 * Renders a list of orders as rows, each holding the order number and state, a row per ordered
 * product, the amount, and at most one order-level button. createView inflates the row and keeps
 * its child views in an OrderHolder on the view's tag, and bindView reads that holder back to fill
 * the row for the order at its position. The three row actions (paying, confirming receipt,
 * reviewing a product) all go through act, which hands them to the OnActionListener set by
 * setOnActionListener. Status codes are turned into display text by statusText.
 */
package com.jalnotia.adapter.onlinemall;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.adapter.ViewHolderAdapter;
import com.jalnotia.response.onlinemall.MallOrder;
import com.jalnotia.response.onlinemall.MallOrderProduct;
import com.jalnotia.view.onlinemall.GoodItem;

import java.util.List;

/**
 * Rows of "my orders": the order number and state, its goods, the amount, and the step the
 * state allows (pay an unpaid order, confirm the receipt of a shipped one, review a goods of a
 * finished one), handed to the action listener.
 */
public final class OrderListAdapter extends ViewHolderAdapter {

	/** What was tapped on an order row. */
	public interface OnActionListener {
		/**
		 * These codes are the first argument of onAction: PAY and CONFIRM arrive with a null
		 * product, REVIEW with the product whose review text was tapped.
		 */
		int PAY = 0;
		int CONFIRM = 1;
		int REVIEW = 2;

		void onAction(int action, MallOrder order, MallOrderProduct product);
	}

	/**
	 * Passed to every GoodItem built in bindView through setPicLoadTag.
	 */
	private final String picLoadTag;
	/**
	 * Package-private and may stay null; act checks it before each call, so taps before a listener
	 * is set do nothing.
	 */
	OnActionListener actionListener;

	public OrderListAdapter(final Context context, final List data, String picLoadTag) {
		super(context, data);
		this.picLoadTag = picLoadTag;
	}

	public final void setOnActionListener(OnActionListener listener) {
		this.actionListener = listener;
	}

	@Override
	protected final View createView(final ViewGroup parent) {
		final View v = this.inflateView(R.layout.mall_order_item, parent);
		final OrderHolder holder = new OrderHolder();
		holder.snText = (TextView) v.findViewById(R.id.tv_sn);
		holder.statusText = (TextView) v.findViewById(R.id.tv_status);
		holder.goodsLayout = (LinearLayout) v.findViewById(R.id.ll_goods);
		holder.amountText = (TextView) v.findViewById(R.id.tv_amount);
		holder.actionText = (TextView) v.findViewById(R.id.tv_action);
		// bindView casts the tag back to OrderHolder, so every row it binds must come from this
		// method.
		v.setTag(holder);
		return v;
	}

	@Override
	protected final void bindView(final View v, final Context context, final Object data, final int position) {
		final MallOrder order = (MallOrder) data;
		final OrderHolder holder = (OrderHolder) v.getTag();
		holder.snText.setText(order.sn);
		holder.statusText.setText(statusText(order.status));
		// amountStr wins when present; otherwise the amount is prefixed with the yuan sign, so an
		// amount of 12.5 reads "¥12.5".
		holder.amountText.setText(order.amountStr != null ? order.amountStr : "¥" + order.amount);
		// Rows are reused, so the previous order's product views are cleared first; without this,
		// goods from earlier orders would pile up in the row.
		holder.goodsLayout.removeAllViews();
		// A null status becomes "", so the comparisons below and setData9 always get a non-null
		// string.
		String status = order.status == null ? "" : order.status;
		// A fresh GoodItem is built for each product on every bind; nothing is reused inside the
		// goods layout.
		for (final MallOrderProduct product : order.orderItems) {
			GoodItem item = new GoodItem(context, null);
			item.setPicLoadTag(picLoadTag);
			item.setData9(product, status);
			// The review tap carries the product it belongs to, unlike the order-level button
			// below.
			item.commentText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					act(OnActionListener.REVIEW, order, product);
				}
			});
			holder.goodsLayout.addView(item);
		}
		// Only two states get a button: "pendingPayment" gives PAY, "shipped" gives CONFIRM; any
		// other state, e.g. "completed", gives -1 and hides the button.
		final int action = "pendingPayment".equals(status) ? OnActionListener.PAY
				: "shipped".equals(status) ? OnActionListener.CONFIRM : -1;
		if (action < 0) {
			holder.actionText.setVisibility(View.GONE);
		} else {
			// Set to VISIBLE explicitly because a reused row may have hidden it for an order in
			// another state.
			holder.actionText.setVisibility(View.VISIBLE);
			holder.actionText.setText(action == OnActionListener.PAY ? R.string.mall_order_pay
					: R.string.mall_order_confirm);
			// A new listener per bind captures this row's order and action, so a reused row never
			// reports the order it showed before.
			holder.actionText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					act(action, order, null);
				}
			});
		}
	}

	/**
	 * Single way out to the listener for all three actions; a missing listener makes it a silent
	 * no-op.
	 */
	final void act(int action, MallOrder order, MallOrderProduct product) {
		if (actionListener != null) {
			actionListener.onAction(action, order, product);
		}
	}

	/**
	 * "completed" and "pendingEvaluate" share one text; an unknown code is shown as it is, and a
	 * null code as an empty string.
	 */
	private String statusText(String status) {
		if ("pendingPayment".equals(status)) {
			return context.getString(R.string.mall_order_pending_payment);
		} else if ("pendingShipment".equals(status)) {
			return context.getString(R.string.mall_order_pending_shipment);
		} else if ("shipped".equals(status)) {
			return context.getString(R.string.mall_order_shipped);
		} else if ("completed".equals(status) || "pendingEvaluate".equals(status)) {
			return context.getString(R.string.mall_order_completed);
		} else if ("canceled".equals(status)) {
			return context.getString(R.string.mall_order_canceled);
		}
		return status == null ? "" : status;
	}

	/**
	 * Child views of one order row, filled once in createView and read on every bind.
	 */
	static final class OrderHolder {
		TextView snText;
		TextView statusText;
		LinearLayout goodsLayout;
		TextView amountText;
		TextView actionText;
	}
}
