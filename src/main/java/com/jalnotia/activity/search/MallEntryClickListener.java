/*
 * Opens the mall detail screen for the first goods item in the all-results fragment's loaded data
 * when the attached view is tapped.
 */
package com.jalnotia.activity.search;

import android.os.Bundle;
import android.view.View;

import com.jalnotia.activity.mall.MallDetailActivity;

final  class MallEntryClickListener implements View.OnClickListener {
	final SearchAllFragment fragment;

	MallEntryClickListener(SearchAllFragment searchAllFragment) {
		fragment = searchAllFragment;
	}

	@Override
	public final void onClick(View v) {
		Bundle bd = new Bundle();
		// Only element 0 is read, so the goods list must hold at least one entry by the time of
		// the click, or get(0) throws.
		bd.putInt("mallDetailId", fragment.tieziList.data.goods.get(0).id);
		fragment.qStartActivity(MallDetailActivity.class, bd);
	}

}
