/*
 * Opens the shop list for a tapped sub-category, passing its id, name and the fragment's isMyTime
 * flag under the keys "id", "title" and "ismytime".
 */
package com.jalnotia.activity.mall;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.jalnotia.response.mall.MallCateItem;

final class MallFamilyRightCateItemClickListener implements AdapterView.OnItemClickListener {
	final MallFamilyRightFragment fragment;
	MallFamilyRightCateItemClickListener(MallFamilyRightFragment fragment){this.fragment = fragment;}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		MallCateItem mallCateItem = (MallCateItem) fragment.listView.getAdapter().getItem(position);
		// When the adapter yields null for the clicked position, no activity is started.
		if (mallCateItem != null) {
			Bundle bundle = new Bundle();
			bundle.putInt("id", mallCateItem.id);
			bundle.putString("title", mallCateItem.name);
			bundle.putBoolean("ismytime", fragment.isMyTime);
			fragment.qStartActivity(MallShopListActivity.class, bundle);
		}
	}
}
