/*
 * Opens MallDetailActivity when an item in the recommended goods list is clicked, putting the
 * clicked position into the bundle under mallDetailId.
 */
package com.jalnotia.activity.mall;

import android.os.Bundle;

import com.jalnotia.callback.ItemClickListener;

final class QiTeItemClickListener implements ItemClickListener {

	final MallQiTeListActivity activity;
	
	QiTeItemClickListener(MallQiTeListActivity act) {
		activity = act;
	}
	
	@Override
	public final void onItemClick(int position) {
        Bundle b = new Bundle();
        b.putInt("mallDetailId", position);
        activity.qStartActivity(MallDetailActivity.class, b);
	}

}
