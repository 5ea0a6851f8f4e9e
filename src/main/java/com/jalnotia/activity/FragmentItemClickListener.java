/*
 * Item click callback for a paged fragment's list that passes the clicked row position straight to
 * the fragment's loadPage method.
 */
package com.jalnotia.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 点击某个列表项回调
 * 
 */
final class FragmentItemClickListener implements AdapterView.OnItemClickListener {
	final BasePageFragment fragment;

	FragmentItemClickListener(BasePageFragment fragment) {
		this.fragment = fragment;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		fragment.loadPage(position);
	}
}
