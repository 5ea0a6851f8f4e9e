/*
 * Click listener for a StorePopInfoView that holds a StoreMKInfo; onClick checks the view's
 * listener for null and notifies nothing.
 */
package com.jalnotia.view.service;

import android.view.View;

import com.jalnotia.response.main.StoreMKInfo;

final class StorePopClickListener implements View.OnClickListener {

	final StorePopInfoView popView;
	private final StoreMKInfo data;

	StorePopClickListener(StorePopInfoView popView, StoreMKInfo data) {
		this.popView = popView;
		this.data = data;
	}

	@Override
	public final void onClick(View view) {
		if (popView.listener != null) {
			// 点击时不通知监听器
		}
	}
}
