/*
 * Opens the publish screen with ecode 3 and the category id and title at the tapped row's index in
 * the fragment's cates.data.
 */
package com.jalnotia.activity.mytimelist;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

/**
 * 列表item点击
 */
final class YiMiaoCatItemClickListener implements AdapterView.OnItemClickListener {

	final MyTimeYiMiaoCatFragment fragment;

	YiMiaoCatItemClickListener(MyTimeYiMiaoCatFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Bundle bundle = new Bundle();
		bundle.putInt("ecode", 3);
		// The position maps straight to cates.data, so the rows and the data must share order with
		// no header row.
		bundle.putInt("cateId", fragment.cates.data.get(position).id);
		bundle.putString("title", fragment.cates.data.get(position).title);
		fragment.qStartActivity(MyTimePublishActivity.class, bundle);
	}

}
