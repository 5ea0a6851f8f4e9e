/*
 * Starts with an empty list, and setItems swaps in the caller's list and notifies so the rows
 * redraw. Each row hides the layout's logo view and shows only the city title. A tap on the name,
 * not on the whole row, reports the bound position. The listener is read at tap time, so a
 * listener set after binding still applies, and with none set the tap is ignored.
 */
package com.jalnotia.activity.service;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.adapter.ViewHolderAdapter;
import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.net.response.CityListInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The cities of the service city list, one name a row; a tapped row reports its position.
 */
final class CityAdapter extends ViewHolderAdapter<CityListInfo> {

	private ItemClickListener itemClickListener;

	CityAdapter(Context context) {
		super(context, new ArrayList<CityListInfo>());
	}

	final void setItems(List<CityListInfo> cities) {
		items = cities;
		notifyDataSetChanged();
	}

	final void setItemClickListener(ItemClickListener listener) {
		itemClickListener = listener;
	}

	@Override
	protected final View createView(ViewGroup parent) {
		View row = inflateView(R.layout.city_loc_item, parent);
		row.findViewById(R.id.tv_logo).setVisibility(View.GONE);
		return row;
	}

	@Override
	protected final void bindView(View view, Context context, CityListInfo city, final int position) {
		TextView name = (TextView) view.findViewById(R.id.tv_city);
		name.setText(city.title);
		name.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener is looked up here rather than captured at bind time, so
				// setItemClickListener may be called in any order.
				if (itemClickListener != null) {
					itemClickListener.onItemClick(position);
				}
			}
		});
	}
}
