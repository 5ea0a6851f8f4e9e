// Stand-in for the PullToRefresh recycler extras' PullToRefreshWrapRecyclerView: a WrapRecyclerView
// under PullToRefreshBase.
package com.handmark.pulltorefresh.library.extras.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class PullToRefreshWrapRecyclerView extends PullToRefreshBase<WrapRecyclerView> {

	public PullToRefreshWrapRecyclerView(Context context) {
		super(context);
	}

	public PullToRefreshWrapRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected WrapRecyclerView createRefreshableView(Context context, AttributeSet attrs) {
		WrapRecyclerView view = new WrapRecyclerView(context, attrs);
		view.setId(android.R.id.list);
		return view;
	}

	@Override
	protected boolean isReadyForPullStart() {
		return !refreshableView.canScrollVertically(-1);
	}

	@Override
	protected boolean isReadyForPullEnd() {
		return !refreshableView.canScrollVertically(1);
	}
}
