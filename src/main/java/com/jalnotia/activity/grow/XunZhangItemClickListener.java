/*
 * Receives a selected medal from an item view and passes it, cast to XunZhangItem, to
 * MyXunZhangFragment.openMedalDetail.
 */
package com.jalnotia.activity.grow;

import com.jalnotia.listener.OnMedalSelectListener;
import com.jalnotia.response.grow.XunZhangItem;

final class XunZhangItemClickListener implements OnMedalSelectListener {
	/**
	 * 构造
	 * 
	 * @param myXunZhangFragment
	 */
	XunZhangItemClickListener(MyXunZhangFragment myXunZhangFragment) {
		fragment = myXunZhangFragment;
	}

	final MyXunZhangFragment fragment;

	@Override
	public final void onSelect(Object object) {
		fragment.openMedalDetail((XunZhangItem) object);
	}
}
