package com.jalnotia.activity.lingyang;

import android.os.Bundle;

import com.jalnotia.callback.ItemClickListener;

/**
 * The tapped zone's id, which the adapter's cell listeners hand in, is passed on as "dayId". The
 * detail page loads only when that value is above zero.
 */
final class ZhuanQuItemClickListener implements ItemClickListener {

    final LingYangZhuanQuActivity activity;

    ZhuanQuItemClickListener(final LingYangZhuanQuActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(final int position) {
        Bundle data = new Bundle();
        data.putInt("dayId", position);
        activity.qStartActivity(LingYangZhuanQuDetailActivity.class, data);
    }
}
