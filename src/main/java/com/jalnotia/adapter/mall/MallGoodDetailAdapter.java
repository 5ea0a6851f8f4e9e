/*
 * Binds one product per list row from MallGoodDetailData. The base adapter calls createView to
 * inflate a row and cache its child views in a holder set as the view's tag, then bindView fills
 * that holder for each item. Price, discount and rating are formatted from the item's numbers, and
 * an optional 1-based index can be put before the name.
 */
package com.jalnotia.adapter.mall;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.adapter.ViewHolderAdapter;
import com.jalnotia.response.mall.MallGoodDetailData;

import java.util.List;

public final class MallGoodDetailAdapter extends ViewHolderAdapter {

	/**
	 * Set only by enableIndex and never cleared; when true each name is prefixed with position +
	 * 1, so the first row reads "1 " followed by the name.
	 */
	private boolean showIndex;

	static final class MallGoodHolder {
		TextView description;
		ImageView image;
		TextView commentCount;
		TextView priceNew;
		TextView priceOld;
		TextView percent;
		RatingBar ratingBar;
		View divider;
	}

	public MallGoodDetailAdapter(final Context context, final List data) {
		super(context, data);
	}

	public final void enableIndex() {
		this.showIndex = true;
	}

	@Override
	protected final View createView(final ViewGroup parent) {
		final View v = this.inflateView(R.layout.mall_list_item, parent);

		final MallGoodHolder holder = new MallGoodHolder();

		holder.description = (TextView) v.findViewById(R.id.tv_des);
		holder.image = (ImageView) v.findViewById(R.id.iv_head);
		holder.commentCount = (TextView) v.findViewById(R.id.tv_comment_count);

		holder.priceNew = (TextView) v.findViewById(R.id.tv_price_new);
		holder.priceOld = (TextView) v.findViewById(R.id.tv_price_old);

		holder.percent = (TextView) v.findViewById(R.id.tv_percent);

		holder.ratingBar = (RatingBar) v.findViewById(R.id.ratingbar);

		holder.divider = v.findViewById(R.id.v_view11);

		v.setTag(holder);
		return v;
	}

	@Override
	protected final void bindView(final View v, final Context context,
			final Object item, final int position) {
		final MallGoodDetailData data = (MallGoodDetailData) item;

		final MallGoodHolder holder = (MallGoodHolder) v.getTag();

		final ImageLoader downloader = ImageLoader.getInstance();
		downloader.displayImage(data.icon, holder.image);

		if (this.showIndex) {
			holder.description.setText((position + 1) + " " + data.name);
		} else {
			holder.description.setText(data.name);
		}
		holder.commentCount.setText(String.format(
				this.context.getString(R.string.mall_comment_count),
				data.commnum));

		// Each branch sets the visibility of every price view, because a recycled row may still
		// show the other branch's state.
		if (data.hadcompare > 0) {
			holder.priceOld.setVisibility(View.VISIBLE);
			holder.percent.setVisibility(View.VISIBLE);
			holder.divider.setVisibility(View.VISIBLE);

			holder.priceNew.setText("￥" + data.price);
			holder.priceOld.setText("￥" + data.origprice);
			if (data.origprice != 0) {
				// The ratio is truncated to a whole percent and then divided by ten, so price 45
				// and origprice 60 give 75 and then 7.5; the zero check above avoids dividing by
				// zero.
				holder.percent.setText((((int) (data.price * 100.0 / data.origprice)) / 10f)
						+ "折");
			} else {
				holder.percent.setVisibility(View.GONE);
			}
		} else {
			holder.priceNew
					.setText(this.context.getString(R.string.mall_no_price));
			holder.priceOld.setVisibility(View.GONE);
			holder.percent.setVisibility(View.GONE);
			holder.divider.setVisibility(View.GONE);
		}

		// rate is scaled down by ten, so a rate of 45 sets a rating of 4.5.
		holder.ratingBar.setRating(data.rate / 10f);
	}

}
