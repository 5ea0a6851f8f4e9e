/*
 * Adds pull handling to a ListView through a BounceListViewImpl helper built in the constructor.
 * The helper gets every touch before normal list handling and is installed as the list's own
 * scroll listener. It also takes any outside scroll listener and refresh listener in place of the
 * list.
 */
package com.jalnotia.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class BounceListView extends ListView {
    private final BounceListViewImpl bounceHelper;

    public BounceListView(Context context) {
        this(context, null);
    }

    public BounceListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    	bounceHelper = new BounceListViewImpl(this);
        bounceHelper.initHeader(context);
        super.setOnScrollListener(bounceHelper);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        this.bounceHelper.handleTouch(event);
        return super.onTouchEvent(event);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener scrollListener) {
    	// The helper stays the registered scroll listener; an outside listener is only stored on
    	// it.
    	bounceHelper.scrollListener = scrollListener;
    }

    public void setonRefreshListener(RefreshListener refreshListener) {
    	bounceHelper.setRefreshListener(refreshListener);
    }
    

}
