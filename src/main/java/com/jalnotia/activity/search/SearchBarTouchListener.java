/*
 * On each touch, hides the activity's scrollTopView once the tab strip is scrolled more than 10 dp
 * horizontally, and shows it otherwise.
 */
package com.jalnotia.activity.search;

import android.view.MotionEvent;
import android.view.View;

import com.jalnotia.utils.common.MiscUtils;

final class SearchBarTouchListener implements View.OnTouchListener {
    final SearchMainActivity activity;

    SearchBarTouchListener(SearchMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Exactly 10 dp still counts as unscrolled, so the view stays visible.
        if (activity.tabScroll.getScrollX() > MiscUtils.dpToPx(10F)) {
            activity.scrollTopView.setVisibility(View.GONE);
        } else {
            activity.scrollTopView.setVisibility(View.VISIBLE);
        }
        // Returning false leaves the touch unconsumed, so the touched view still handles it as
        // usual.
        return false;
    }
}
