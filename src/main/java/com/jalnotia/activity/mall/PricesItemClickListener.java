/*
 * Makes a single price choice: the clicked row is marked chosen and all others cleared, then the
 * row's position returns as priceIndex through qBackForResult with code 3543.
 */
package com.jalnotia.activity.mall;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

final class PricesItemClickListener implements AdapterView.OnItemClickListener {

	final MallPricesListAcivity activity;
	
	PricesItemClickListener(MallPricesListAcivity act) {
		activity = act;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// For example, tapping row 2 of four leaves only item 2 with isChoice true.
		for (int i = 0; i < activity.priceItems.size(); i++) {
			if (position == i) {
				activity.priceItems.get(position).isChoice = true;
			} else {
				activity.priceItems.get(i).isChoice = false;
			}
		}
		activity.priceAdapter.notifyDataSetChanged();
		Bundle b = new Bundle();
		b.putInt("priceIndex", position);
		activity.qBackForResult(3543, b);
	}

}
