/*
 * Binds MallPricesItem entries as fixed-height rows that show a title and a mark on the chosen
 * entry, with both views cached in a holder on the row's tag.
 */
package com.jalnotia.adapter.mall;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.adapter.ViewHolderAdapter;
import com.jalnotia.response.mall.MallPricesItem;
import com.jalnotia.utils.common.MiscUtils;

import java.util.List;

public final class MallPricesAdapter extends ViewHolderAdapter {

	public MallPricesAdapter(final Context context, final List data) {
		super(context, data);
	}

	@Override
	protected final View createView(final ViewGroup parent) {
		final View v = this.inflateView(R.layout.mall_prices_item, parent);

		final MallPricesHolder holder = new MallPricesHolder();

		holder.title = (TextView) v.findViewById(R.id.tv_title);
		holder.choiceMark = v.findViewById(R.id.v_choice);

		// Sets every row to full width and 50dp high, whatever size the inflated root declares.
		v.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT,
				(int) MiscUtils.dpToPx(50.0F)));

		v.setTag(holder);
		return v;
	}

	@Override
	protected final void bindView(final View v, final Context context,
			final Object item, final int position) {
		final MallPricesItem data = (MallPricesItem) item;

		final MallPricesHolder holder = (MallPricesHolder) v.getTag();

		if (data.isChoice) {
			holder.choiceMark.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the mark's space, so titles stay aligned whether
			// chosen or not; both states are set because rows are recycled.
			holder.choiceMark.setVisibility(View.INVISIBLE);
		}

		holder.title.setText(data.title);
	}

	static final class MallPricesHolder {
		TextView title;
		View choiceMark;
	}

}
