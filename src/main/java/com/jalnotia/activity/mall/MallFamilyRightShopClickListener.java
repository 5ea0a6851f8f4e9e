/*
 * Opens the shop list for the fragment's current category, sending cateId, cateName and isMyTime
 * under the same "id", "title" and "ismytime" keys the sub-category listener uses.
 */
package com.jalnotia.activity.mall;

import android.os.Bundle;
import android.view.View;

final class MallFamilyRightShopClickListener implements View.OnClickListener {
	final MallFamilyRightFragment fragment;

	 MallFamilyRightShopClickListener(MallFamilyRightFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		Bundle bundle = new Bundle();
		bundle.putInt("id", fragment.cateId);
		bundle.putString("title", fragment.cateName);
		bundle.putBoolean("ismytime", fragment.isMyTime);
		fragment.qStartActivity(MallShopListActivity.class, bundle);

	}
}
