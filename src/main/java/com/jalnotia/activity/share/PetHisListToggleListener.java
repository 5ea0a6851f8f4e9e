package com.jalnotia.activity.share;

import android.view.View;

import com.jalnotia.listener.ViewClickListener;

final class PetHisListToggleListener   implements  ViewClickListener{
    final PetHisListActivity activity;

    PetHisListToggleListener(PetHisListActivity activity) {
        this.activity = activity;
    }

    /**
     * Clicks are ignored while the header is hidden, so the report dialog opens only on a visible
     * header.
     */
    @Override
    public final void onViewClick(View view) {
        if (activity.header.getVisibility() == View.VISIBLE)
            PetHisListActivity.showReportDialog(activity);
    }


}
