/*
 * Passes the PopView click on to the map activity, so tapping the pop view makes the held
 * ServiceDetailMapActivity show its panel.
 */
package com.jalnotia.activity.service;

import com.jalnotia.view.service.PopView;

final class ServiceDetailMapListener implements PopView.PopViewListener {
    final ServiceDetailMapActivity activity;

    ServiceDetailMapListener(ServiceDetailMapActivity serviceDetailMapActivity) {
        activity = serviceDetailMapActivity;
    }

    @Override
    public final void onPopClick() {
        activity.showPanel();
    }
}
