package com.jalnotia.activity.onlineqa;

import com.jalnotia.callback.ItemClickListener;

/**
 * Answer of the leave-confirmation dialog of the need-fill screen: position 1 (the confirm button)
 * closes the screen, any other choice keeps it open.
 */
final class LeaveConfirmListener implements ItemClickListener {

    final ExpertQueryNeedFillActivity activity;

    LeaveConfirmListener(final ExpertQueryNeedFillActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int position) {
        if (position == 1) {
            activity.finish();
        }
    }
}
