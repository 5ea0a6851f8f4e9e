/*
 * Binds GoodDetailItem rows for a goods grid. createView inflates the goods layout, sizes the
 * picture from the item width given at construction and stores a Holder as the tag. bindView fills
 * the name, the price and an optional market price. It also wires the add button through
 * GoodsAddClickListener back to onAdd, which reports ACTION_ADD and the position to the
 * CartActionListener.
 */
package com.jalnotia.adapter.goodslist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.adapter.ViewHolderAdapter;
import com.jalnotia.callback.CartActionListener;
import com.jalnotia.response.shop.GoodDetailItem;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 商品列表：每行一件商品（图片、名称、价格、原价和加入购物车按钮）。点行打开商品由列表的
 * 点击处理；加入购物车按钮交给 actionListener（动作 ACTION_ADD，行号）。
 */
public final class GridAdapter extends ViewHolderAdapter<GoodDetailItem> {

	/**
	 * The action code passed to CartActionListener.onAction for an add-to-cart tap.
	 */
	public static final int ACTION_ADD = 1;

	private final int itemWidth;
	private final boolean showMarketPrice;
	private final String picLoadTag;
	private CartActionListener actionListener;

	public GridAdapter(int itemWidth, Context context, List<GoodDetailItem> list, boolean showMarketPrice,
			String picLoadTag) {
		super(context, list);
		this.itemWidth = itemWidth;
		this.showMarketPrice = showMarketPrice;
		this.picLoadTag = picLoadTag;
	}

	public void setActionListener(CartActionListener listener) {
		actionListener = listener;
	}

	private static final class Holder {
		ImageView pic;
		TextView name;
		TextView price;
		TextView marketPrice;
		View add;
	}

	@Override
	protected View createView(ViewGroup parent) {
		View v = inflateView(R.layout.ui_goods_item, parent);
		Holder holder = new Holder();
		holder.pic = (ImageView) v.findViewById(R.id.iv_goods_pic);
		holder.name = (TextView) v.findViewById(R.id.tv_goods_name);
		holder.price = (TextView) v.findViewById(R.id.tv_goods_price);
		holder.marketPrice = (TextView) v.findViewById(R.id.tv_goods_market_price);
		holder.add = v.findViewById(R.id.iv_goods_add);
		// The picture is a square a third of itemWidth on each side: an itemWidth of 360 gives 120
		// by 120. Integer division drops the remainder, so 100 gives 33.
		int side = itemWidth / 3;
		holder.pic.setLayoutParams(new LinearLayout.LayoutParams(side, side));
		v.setTag(holder);
		return v;
	}

	@Override
	protected void bindView(View view, Context context, GoodDetailItem item, final int position) {
		Holder holder = (Holder) view.getTag();
		holder.name.setText(item.name);
		// A preformatted priceStr wins; otherwise the numeric price is printed as it is after the
		// yuan sign.
		holder.price.setText("￥" + (item.priceStr != null ? item.priceStr : String.valueOf(item.price)));
		// The market price shows only when the grid was built to show it and the item has one.
		// Otherwise it is hidden, so a recycled row does not keep an old value.
		if (showMarketPrice && item.marketPriceStr != null) {
			holder.marketPrice.setVisibility(View.VISIBLE);
			holder.marketPrice.setText("￥" + item.marketPriceStr);
		} else {
			holder.marketPrice.setVisibility(View.GONE);
		}
		ImageLoader.getInstance().displayImage(item.thumbnail, holder.pic);
		holder.add.setOnClickListener(new GoodsAddClickListener(this, position));
	}

	final void onAdd(int position) {
		// A tap before setActionListener is ignored.
		if (actionListener != null) {
			actionListener.onAction(ACTION_ADD, position);
		}
	}
}
