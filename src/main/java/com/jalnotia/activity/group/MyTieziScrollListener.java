/*
 * Shows the back-to-top view once the first visible row index reaches 15 and hides it below that.
 * The check runs again on every scroll callback.
 */
package com.jalnotia.activity.group;

import android.widget.AbsListView;

/**
 * 我的帖子列表滚动监听，滚过15条后显示回到顶部
 * 
 */
final class MyTieziScrollListener implements AbsListView.OnScrollListener {
	final MyTieziActivity activity;
	
	MyTieziScrollListener(MyTieziActivity activity){
		this.activity = activity;
	}

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
    	
        // For example, firstVisibleItem 14 hides the view and 15 shows it.
        if (firstVisibleItem >= 15) {
            activity.toTopView.setVisibility(android.view.View.VISIBLE);
        } else {
            activity.toTopView.setVisibility(android.view.View.GONE);
        }
    	
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {

    }
}
