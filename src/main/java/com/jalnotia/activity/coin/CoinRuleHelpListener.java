/*
 * Click handler for the coin rules screen's help button: each click builds a bundle with dtype set
 * to 1 and passes it, with GongLueActivity, to the activity's qStartActivity.
 */
package com.jalnotia.activity.coin;

import android.os.Bundle;
import android.view.View;

import com.jalnotia.activity.shop.GongLueActivity;
import com.jalnotia.listener.ViewClickListener;

final class CoinRuleHelpListener implements ViewClickListener {
    final CoinRuleActivity activity;
    
    CoinRuleHelpListener(CoinRuleActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        Bundle myBundle = new Bundle();
        myBundle.putInt("dtype", 1);
        activity.qStartActivity(GongLueActivity.class, myBundle);
    }
}
