package com.jalnotia.activity.mall;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class MallMainRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final MallMainActivity activity;
	MallMainRefreshListener(MallMainActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
		// Every pull gesture reloads through requestData; the pulled view itself is not used.
		MallMainActivity.requestData(activity);
	}
}
