package com.jalnotia.activity.group;

import com.jalnotia.callback.ItemClickListener;

/**
 * 帖子详情刷新回调
 * 
 */
final class TieziDetailRefreshListener implements ItemClickListener {
	final TieziDetailActivity activity;
	
	TieziDetailRefreshListener(TieziDetailActivity activity){
		this.activity = activity;
	}

    @Override
    public final void onItemAction(int tag) {
        // The action tag is ignored; every callback triggers activity.refresh().
        activity.refresh();
    }
}
