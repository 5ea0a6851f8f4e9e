/*
 * Custom LinearLayout for one mall list cell: the constructor inflates mall_qite_item and binds
 * its views to public fields, and setData then fills them from a MallCateFunsItem. An item with
 * hadcompare above zero shows the current price, the original price, a divider and a discount
 * figure. Any other item shows the mall_no_price string instead and hides those three views.
 */
package com.jalnotia.view.mall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.response.mall.MallCateFunsItem;

public class MallQiTeItem extends LinearLayout{
	public View container;
	public View divider;
	public View imageLayout;
	public ImageView iconView;
	public TextView count;
	public TextView name;
	public TextView priceNew;
	public TextView priceOld;
	public TextView percent;
	/**
	 * Held so setData can read the mall_no_price string.
	 */
	public Context context;

	public MallQiTeItem(final Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		View view = LayoutInflater.from(context).inflate(R.layout.mall_qite_item, null);
		this.container = view.findViewById(R.id.ll_qite);
		this.divider = view.findViewById(R.id.v_view11);
		this.imageLayout = view.findViewById(R.id.rl_qite_image);
		this.iconView = (ImageView) view.findViewById(R.id.iv_image1);
		this.count = (TextView) view.findViewById(R.id.tv_count);
		this.name = (TextView) view.findViewById(R.id.tv_name);
		this.priceNew = (TextView) view.findViewById(R.id.tv_price_new);
		this.priceOld = (TextView) view.findViewById(R.id.tv_price_old);
		this.percent = (TextView) view.findViewById(R.id.tv_percent);
		addView(view, params);
	}

	/**
	 * Sizes the image area to a width x width square. Views hidden in the else branch are made
	 * visible again when the item has a comparison price.
	 */
	public final void setData(int width, MallCateFunsItem item) {
		// These are LinearLayout params, so this sizing assumes rl_qite_image sits in a
		// LinearLayout.
		LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(width, width);
		this.imageLayout.setLayoutParams(itemParams);
		this.count.setText(item.viewnum + "");
		this.name.setText(item.name);
		if (item.hadcompare > 0) {
			this.priceNew.setText("￥" + item.price);			
			this.priceOld.setText("￥" + item.origprice);
			this.priceOld.setVisibility(View.VISIBLE);
			this.percent.setVisibility(View.VISIBLE);
			this.divider.setVisibility(View.VISIBLE);
			// The ratio of price to original price times ten, truncated to one decimal: price 45
			// and origprice 60 give 75.0, cast to 75, then 7.5, shown with the suffix.
			this.percent.setText((int) (item.price * 100.0 / item.origprice) / 10.0F + "折");
		} else {
			this.priceNew.setText(context.getString(R.string.mall_no_price));
			this.priceOld.setVisibility(View.GONE);
			this.percent.setVisibility(View.GONE);
			this.divider.setVisibility(View.GONE);
		}
	}
}
