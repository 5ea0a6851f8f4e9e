/*
 * Help button handler for the growth rules title bar: each click passes GongLueActivity and a
 * bundle with dtype 1 to the activity's qStartActivity, the same call the coin rules help button
 * makes.
 */
package com.jalnotia.activity.coin;

import android.os.Bundle;
import android.view.View;

import com.jalnotia.activity.shop.GongLueActivity;
import com.jalnotia.listener.ViewClickListener;

final class GrowRuleHelpListener implements ViewClickListener {
    final GrowRuleActivity activity;
    
    GrowRuleHelpListener(GrowRuleActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        Bundle myBundle = new Bundle();
        myBundle.putInt("dtype", 1);
        activity.qStartActivity(GongLueActivity.class, myBundle);
    }
}
