/*
 * Reports a tap on a nickname in the detail list as action 1 with the row position, matching the
 * avatar tap; does nothing without a listener.
 */
package com.jalnotia.adapter.mall;

import android.view.View;

final class DetailNameClickListener implements View.OnClickListener {
	final MallCommentDetailAdapter adapter;
	private final int position;
	DetailNameClickListener(MallCommentDetailAdapter adapter,int position) {
		this.adapter = adapter;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		if(adapter.listener !=null){
			adapter.listener.onAction(1, position);
		}
	}
}
