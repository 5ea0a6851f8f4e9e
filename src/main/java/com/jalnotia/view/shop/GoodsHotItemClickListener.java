package com.jalnotia.view.shop;

import android.content.Intent;
import android.view.View;

import com.jalnotia.activity.onlinemall.GoodsDetailMainActivity;
import com.jalnotia.response.shop.GoodDetailItem;

/**
 * A hot goods was tapped: opens its detail with "id" and the item itself, as the goods lists do.
 */
final class GoodsHotItemClickListener implements View.OnClickListener {

    final GoodsHotItemView view;
    private final GoodDetailItem item;

    GoodsHotItemClickListener(GoodsHotItemView view, GoodDetailItem item) {
        this.view = view;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(view.context, GoodsDetailMainActivity.class);
        intent.putExtra("id", item.id);
        intent.putExtra("goodDetailItem", item);
        view.context.startActivity(intent);
    }
}
