/*
 * Item-click callback that closes the AddJiuCuoActivity it was built with, ignoring the clicked
 * position.
 */
package com.jalnotia.activity.service;

import com.jalnotia.callback.ItemClickListener;

final class JiuCuoFinishListener implements ItemClickListener {
	final AddJiuCuoActivity activity; 
	JiuCuoFinishListener(final AddJiuCuoActivity access) {
		activity=access;
	}	

	@Override
	public final void onItemClick(final int position) {
		activity.finish();
	}
}
