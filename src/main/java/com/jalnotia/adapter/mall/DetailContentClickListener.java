/*
 * Reports a tap on a detail row's picture area to the detail adapter's listener as action 2 with
 * the row position, if a listener is set.
 */
package com.jalnotia.adapter.mall;

import android.view.View;

final class DetailContentClickListener implements View.OnClickListener {
	final MallCommentDetailAdapter adapter;
	private final int position;
	DetailContentClickListener(MallCommentDetailAdapter adapter,int position) {
		this.adapter = adapter;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		if(adapter.listener !=null){
			adapter.listener.onAction(2, position);
		}
	}
}
