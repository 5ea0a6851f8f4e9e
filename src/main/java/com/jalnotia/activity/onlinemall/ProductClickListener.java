package com.jalnotia.activity.onlinemall;

import android.os.Bundle;
import android.view.View;

import com.jalnotia.response.onlinemall.MallOrderProduct;

/**
 * "Review" on a goods of the order detail: opens the comment form for that order item, with
 * the goods' name and picture on top. The comment comes back to the order detail.
 */
final class ProductClickListener implements View.OnClickListener {

	final MyOrderDetailActivity activity;
	private final MallOrderProduct product;

	ProductClickListener(MyOrderDetailActivity activity, MallOrderProduct product) {
		this.activity = activity;
		this.product = product;
	}

	@Override
	public final void onClick(View v) {
		Bundle b = new Bundle();
		b.putBoolean("from", false);
		b.putString("id", String.valueOf(product.id));
		b.putString("goodId", String.valueOf(product.goodsid));
		b.putString("nickname", product.product.name);
		b.putString("icon", product.product.thumbnail);
		activity.qStartActivity(GoodCommentPublishActivity.class, b);
	}
}
