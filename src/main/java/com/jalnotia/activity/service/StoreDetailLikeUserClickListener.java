/*
 * One instance serves each avatar in the store's like list, bound to its index in
 * storeDetail.data.likeUsers. A click compares that user's woId with the session's. The current
 * user returns to MyTimeListActivity, and anyone else opens PetHisListActivity with the key
 * itWoid.
 */
package com.jalnotia.activity.service;

import android.os.Bundle;
import android.view.View;

import com.jalnotia.activity.mytimelist.MyTimeListActivity;
import com.jalnotia.activity.share.PetHisListActivity;
import com.jalnotia.utils.session.UserSession;

final class StoreDetailLikeUserClickListener implements View.OnClickListener {
    final StoreDetailActivity activity;
    /**
     * The index is fixed at construction and stays valid only while likeUsers keeps at least
     * position + 1 entries.
     */
    private final int position;

    StoreDetailLikeUserClickListener(StoreDetailActivity storeDetailActivity, int index) {
        activity = storeDetailActivity;
        position = index;
    }

    @Override
    public final void onClick(View view) {
        UserSession.getInstance();
        if (UserSession.getWoId() == activity.storeDetail.data.likeUsers.get(position).woId) {
            activity.qBackToActivity(MyTimeListActivity.class, null);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("itWoid", activity.storeDetail.data.likeUsers.get(position).woId);
            activity.qStartActivity(PetHisListActivity.class, bundle);
        }
    }
}
