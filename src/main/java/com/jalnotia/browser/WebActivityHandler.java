/*
 * Shows the activity's join view when a message arrives with a positive what and the activity's
 * navFlag equals "joinevent", and hides the view for any other message.
 */
package com.jalnotia.browser;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class WebActivityHandler extends Handler {

    final WebActivity activity;
    
    WebActivityHandler(WebActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public final void handleMessage(Message msg) {
        if(msg.what > 0 && "joinevent".equals(activity.navFlag)) {
            activity.joinView.setVisibility(View.VISIBLE);
        } else {
            activity.joinView.setVisibility(View.GONE);
        }
        super.handleMessage(msg);
    }
}
