/*
 * Passes a tapped item's position and the activity to NavigationHelper.openUserTimeline, doing no
 * lookup of its own on the position.
 */
package com.jalnotia.activity.lingyang;

import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.utils.business.NavigationHelper;

final class GongYiItemListener implements ItemClickListener {

    final LingYangGongYiActivity activity;

    GongYiItemListener(final LingYangGongYiActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(final int position) {
        NavigationHelper.openUserTimeline(position, this.activity);
    }

}
