/*
 * Lays out MallGoodDetailData items two per list row. getCount reports rows rather than items, and
 * bindView uses the row position to read the raw items at even and odd indices through
 * super.getCount and getItem. The constructor derives one column width from the screen width and
 * builds layout params that createView applies to both cells of every row. A click on a cell goes
 * through FirstColumnClickListener or SecondColumnClickListener, which read this adapter's
 * listener field and pass on the clicked item's id.
 */
package com.jalnotia.adapter.mall;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.adapter.ViewHolderAdapter;
import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.response.mall.MallGoodDetailData;
import com.jalnotia.utils.common.MiscUtils;

import java.util.List;

/**
 * Shows goods two per row; each list row holds the items at position * 2 and position * 2 + 1.
 */
public final class MallQiteAdapter extends ViewHolderAdapter {

	/**
	 * Fields ending in 1 belong to the left cell and fields ending in 2 to the right cell of the
	 * same row.
	 */
	static final class MallQiteHolder {
		View itemLayout1;
		View divider1;
		View imageContainer1;
		ImageView image1;
		TextView count1;
		TextView name1;
		TextView priceNew1;
		TextView priceOld1;
		TextView percent1;

		View itemLayout2;
		View divider2;
		View imageContainer2;
		ImageView image2;
		TextView count2;
		TextView name2;
		TextView priceNew2;
		TextView priceOld2;
		TextView percent2;
	}

	/**
	 * Half the screen minus 1dp, so the two columns plus the second column's 1dp left margin fit
	 * within screenWidth.
	 */
	private int itemWidth;
	private LinearLayout.LayoutParams squareParams;
	private LinearLayout.LayoutParams titleParams;
	private LinearLayout.LayoutParams marginParams;
	/**
	 * Package-private so the column click listeners can read it at click time; while it is null,
	 * clicks do nothing.
	 */
	ItemClickListener listener;

	public MallQiteAdapter(final Context context, final List<MallGoodDetailData> data,
			final int screenWidth) {
		super(context, data);

		// For example, screenWidth 1080 with dpToPx(1) returning 3 gives 540 - 3 = 537 pixels per
		// column.
		this.itemWidth = screenWidth / 2 - (int) MiscUtils.dpToPx(1.0F);
		// The same LayoutParams instances are applied to the views of every row created later, so
		// they are sized here once.
		this.squareParams = new LinearLayout.LayoutParams(this.itemWidth, this.itemWidth);
		this.titleParams = new LinearLayout.LayoutParams(this.itemWidth,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		this.marginParams = new LinearLayout.LayoutParams(this.itemWidth,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Only the right cell gets this margin, which leaves a 1dp gap between the two columns.
		this.marginParams.leftMargin = (int) MiscUtils.dpToPx(1.0F);
	}

	@Override
	protected final View createView(final ViewGroup parent) {
		final View v = this.inflateView(R.layout.mall_qite_list_item, parent);

		final MallQiteHolder holder = new MallQiteHolder();

		holder.itemLayout1 = v.findViewById(R.id.ll_qite1);
		holder.divider1 = v.findViewById(R.id.v_view11);
		holder.imageContainer1 = v.findViewById(R.id.rl_qite_image1);
		holder.image1 = (ImageView) v.findViewById(R.id.iv_image1);
		holder.count1 = (TextView) v.findViewById(R.id.tv_count1);
		holder.name1 = (TextView) v.findViewById(R.id.tv_name1);
		holder.priceNew1 = (TextView) v.findViewById(R.id.tv_price_new1);
		holder.priceOld1 = (TextView) v.findViewById(R.id.tv_price_old1);
		holder.percent1 = (TextView) v.findViewById(R.id.tv_percent1);

		holder.imageContainer1.setLayoutParams(this.squareParams);
		// The left cell takes titleParams and the right cell takes marginParams; the two differ
		// only by the left margin.
		holder.itemLayout1.setLayoutParams(this.titleParams);

		holder.itemLayout2 = v.findViewById(R.id.ll_qite2);
		holder.divider2 = v.findViewById(R.id.v_view12);
		holder.imageContainer2 = v.findViewById(R.id.rl_qite_image2);
		holder.image2 = (ImageView) v.findViewById(R.id.iv_image2);
		holder.count2 = (TextView) v.findViewById(R.id.tv_count2);
		holder.name2 = (TextView) v.findViewById(R.id.tv_name2);
		holder.priceNew2 = (TextView) v.findViewById(R.id.tv_price_new2);
		holder.priceOld2 = (TextView) v.findViewById(R.id.tv_price_old2);
		holder.percent2 = (TextView) v.findViewById(R.id.tv_percent2);

		holder.imageContainer2.setLayoutParams(this.squareParams);
		holder.itemLayout2.setLayoutParams(this.marginParams);

		v.setTag(holder);
		return v;
	}

	@Override
	protected final void bindView(final View v, final Context context,
			final Object item, final int position) {
		final MallQiteHolder holder = (MallQiteHolder) v.getTag();

		// super.getCount is the raw item count, because this class's getCount returns rows; the
		// left item exists when its index, position * 2, is below that count.
		if (super.getCount() > position * 2) {
			holder.itemLayout1.setVisibility(View.VISIBLE);
			holder.itemLayout1
					.setOnClickListener(new FirstColumnClickListener(this, position));

			final ImageLoader downloader = ImageLoader.getInstance();
			downloader.displayImage(
					((MallGoodDetailData) this.getItem(position * 2)).icon,
					holder.image1);

			holder.count1.setText(((MallGoodDetailData) this
					.getItem(position * 2)).viewnum
					+ "");
			holder.name1.setText(((MallGoodDetailData) this
					.getItem(position * 2)).name);

			if (((MallGoodDetailData) this.getItem(position * 2)).hadcompare > 0) {
				holder.priceOld1.setVisibility(View.VISIBLE);
				holder.percent1.setVisibility(View.VISIBLE);
				holder.divider1.setVisibility(View.VISIBLE);

				holder.priceNew1.setText("￥"
						+ ((MallGoodDetailData) this.getItem(position * 2)).price);
				holder.priceOld1.setText("￥"
						+ ((MallGoodDetailData) this.getItem(position * 2)).origprice);
				// The same truncated ratio as in the right cell: price 45 over origprice 60 gives
				// 75 and then 7.5; a zero origprice hides the percent instead of dividing by zero.
				if (((MallGoodDetailData) this.getItem(position * 2)).origprice != 0) {
					holder.percent1
							.setText((((int) (((MallGoodDetailData) this
									.getItem(position * 2)).price * 100.0 / ((MallGoodDetailData) this
									.getItem(position * 2)).origprice)) / 10f)
									+ "折");
				} else {
					holder.percent1.setVisibility(View.GONE);
				}
			} else {
				holder.priceNew1.setText(this.context
						.getString(R.string.mall_no_price));
				holder.priceOld1.setVisibility(View.GONE);
				holder.percent1.setVisibility(View.GONE);
				holder.divider1.setVisibility(View.GONE);
			}

		} else {
			// INVISIBLE keeps the cell's width, so the row layout does not shift.
			holder.itemLayout1.setVisibility(View.INVISIBLE);
		}

		// With an odd item count the last row has no right item; for example, 5 items leave row 2
		// with index 4 only.
		if (super.getCount() > position * 2 + 1) {
			holder.itemLayout2.setVisibility(View.VISIBLE);

			holder.itemLayout2
					.setOnClickListener(new SecondColumnClickListener(this, position));

			final ImageLoader downloader = ImageLoader.getInstance();
			downloader.displayImage(
					((MallGoodDetailData) this.getItem(position * 2 + 1)).icon,
					holder.image2);
			holder.count2.setText(((MallGoodDetailData) this
					.getItem(position * 2 + 1)).viewnum
					+ "");
			holder.name2.setText(((MallGoodDetailData) this
					.getItem(position * 2 + 1)).name);

			if (((MallGoodDetailData) this.getItem(position * 2 + 1)).hadcompare > 0) {
				holder.priceOld2.setVisibility(View.VISIBLE);
				holder.percent2.setVisibility(View.VISIBLE);
				holder.divider2.setVisibility(View.VISIBLE);

				holder.priceNew2.setText("￥"
						+ ((MallGoodDetailData) this.getItem(position * 2 + 1)).price);
				holder.priceOld2.setText("￥"
						+ ((MallGoodDetailData) this.getItem(position * 2 + 1)).origprice);
				if (((MallGoodDetailData) this.getItem(position * 2 + 1)).origprice != 0) {
					holder.percent2
							.setText((((int) (((MallGoodDetailData) this
									.getItem(position * 2 + 1)).price * 100.0 / ((MallGoodDetailData) this
									.getItem(position * 2 + 1)).origprice)) / 10f)
									+ "折");
				} else {
					holder.percent2.setVisibility(View.GONE);
				}
			} else {
				holder.priceNew2.setText(this.context
						.getString(R.string.mall_no_price));
				holder.priceOld2.setVisibility(View.GONE);
				holder.percent2.setVisibility(View.GONE);
				holder.divider2.setVisibility(View.GONE);
			}
		} else {
			// The right cell of an odd last row is hidden but keeps its space, so the left item
			// stays in its column.
			holder.itemLayout2.setVisibility(View.INVISIBLE);
		}
	}

	public final void setListener(ItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final int getCount() {
		// Rounds the item count up to whole rows: 4 items give 2 rows, 5 give 3, and an empty list
		// gives 0.
		return super.getCount() % 2 == 0 ? super.getCount() / 2 : super
				.getCount() / 2 + 1;
	}

}
