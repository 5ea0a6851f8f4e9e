/*
 * Binds price offers from MallPriceDetailItem rows, with a holder cached as each inflated view's
 * tag and filled per item in bindView. The sales text uses one of two format strings, depending on
 * whether a rate is present. An optional label is chosen from the salemax and pricemin fields.
 */
package com.jalnotia.adapter.mall;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.adapter.ViewHolderAdapter;
import com.jalnotia.response.mall.MallPriceDetailItem;

import java.util.List;

public final class MallPriceDetailAdapter extends ViewHolderAdapter {

	static final class MallPriceDetailHolder {
		ImageView logo;
		TextView name;
		TextView saleCount;
		TextView price;
		TextView priceDesc;
		View buyButton;
	}

	/**
	 * Scratch text shared by every bind; it is reset to empty before each use, so a label from an
	 * earlier row never carries over.
	 */
	private String labelText;

	public MallPriceDetailAdapter(final Context context, final List data) {
		super(context, data);
	}

	@Override
	protected final View createView(final ViewGroup parent) {
		final View v = this.inflateView(R.layout.mall_price_detail_item, parent);

		final MallPriceDetailHolder holder = new MallPriceDetailHolder();

		holder.name = (TextView) v.findViewById(R.id.tv_name);
		holder.logo = (ImageView) v.findViewById(R.id.iv_logo);
		holder.saleCount = (TextView) v.findViewById(R.id.tv_sale_count);

		holder.price = (TextView) v.findViewById(R.id.tv_price);
		holder.priceDesc = (TextView) v.findViewById(R.id.tv_price_des);

		holder.buyButton = v.findViewById(R.id.iv_buy);

		v.setTag(holder);
		return v;
	}

	@Override
	protected final void bindView(final View v, final Context context,
			final Object item, final int position) {
		final MallPriceDetailItem data = (MallPriceDetailItem) item;

		final MallPriceDetailHolder holder = (MallPriceDetailHolder) v.getTag();

		final ImageLoader downloader = ImageLoader.getInstance();
		downloader.displayImage(data.icon, holder.logo);
		holder.name.setText(data.sitename);

		// With a positive rate, the rate is doubled and given a percent sign, so 30 becomes
		// "60.0%"; otherwise the second format string takes only salenum.
		if (data.rate > 0) {
			holder.saleCount.setText(String.format(this.context
					.getString(R.string.mall_sale_count), data.salenum,
					data.rate * 2.0 + "%"));
		} else {
			holder.saleCount.setText(String.format(this.context
					.getString(R.string.mall_sale_count1), data.salenum));
		}

		holder.price.setText("￥ " + data.price);

		// The label view is hidden only when both fields are zero or below.
		if (data.pricemin <= 0 && data.salemax <= 0) {
			holder.priceDesc.setVisibility(View.GONE);
		} else {
			holder.priceDesc.setVisibility(View.VISIBLE);

			this.labelText = "";
			// salemax wins when both are positive, so at most one label string is added.
			if (data.salemax > 0) {
				this.labelText += this.context
						.getString(R.string.mall_price_xiaoliang);
			} else if (data.pricemin > 0) {
				this.labelText += this.context
						.getString(R.string.mall_price_zuidi);
			}

			holder.priceDesc.setText(this.labelText);
		}
	}
}
