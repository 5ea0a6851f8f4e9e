/*
 * Posts empty message 2000 to the detail activity's handler, so the work for that code runs inside
 * the handler.
 */
package com.jalnotia.activity.onlineqa;

final class DetailRefreshTask implements Runnable {

	private final QueryDetailActivity activity;

	DetailRefreshTask(QueryDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.detailHandler
				.sendEmptyMessage(2000);
	}
}
