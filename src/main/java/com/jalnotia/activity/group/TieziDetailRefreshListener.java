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
    public final void onItemClick(int tag) {
        // The action tag is ignored; every callback reloads the comments.
        activity.reloadComments();
    }
}
