/*
 * Opens the expert's personal center, passing expertInfo.data.proid as the "expertId" extra.
 * expertInfo and its data must be loaded before the click, or it throws a NullPointerException.
 */
package com.jalnotia.activity.onlineqa;

import android.os.Bundle;
import android.view.View;

final class ExpertProfileClickListener implements View.OnClickListener {
    final QueryDetailActivity activity;

    ExpertProfileClickListener(QueryDetailActivity queryDetailActivity) {
        this.activity = queryDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("expertId", this.activity.expertInfo.data.proid);
        this.activity.qStartActivity(ExpertPersonalCenterActivity.class, bundle);
    }
}
