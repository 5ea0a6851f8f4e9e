/*
 * Opens the ranking screen for the fragment's current category, sending cateId as "id", the parent
 * category's id as "pid" and isMyTime as "ismytime".
 */
package com.jalnotia.activity.mall;

import android.os.Bundle;
import android.view.View;

final class MallFamilyRightRankClickListener implements View.OnClickListener {
	final MallFamilyRightFragment fragment;
	MallFamilyRightRankClickListener(MallFamilyRightFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		Bundle bundle = new Bundle();
		bundle.putInt("id", fragment.cateId);
		bundle.putInt("pid", fragment.parentCate.id);
		bundle.putBoolean("ismytime",  fragment.isMyTime);
		fragment.qStartActivity(MallPaiHangActivity.class, bundle);
	}
}
