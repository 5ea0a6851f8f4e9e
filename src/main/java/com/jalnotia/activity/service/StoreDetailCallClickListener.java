/*
 * Once the user confirms in PhoneCallDialog, dials callTel from the activity's loaded storeDetail,
 * so that detail data must be set before the dialog is confirmed.
 */
package com.jalnotia.activity.service;

import com.jalnotia.view.service.PhoneCallDialog;

final class StoreDetailCallClickListener implements PhoneCallDialog.OnConfirmListener {
    final StoreDetailActivity activity;

    StoreDetailCallClickListener(StoreDetailActivity storeDetailActivity) {
        activity = storeDetailActivity;
    }

    @Override
    public final void onConfirm() {
        activity.callPhone(activity.storeDetail.data.callTel);
    }
}
