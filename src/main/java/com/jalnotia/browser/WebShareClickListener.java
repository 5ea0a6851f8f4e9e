/*
 * Opens the share dialog for WebActivity's current page. It passes ShareHelper the page URL with
 * the APPDEV tag removed, together with the activity's tag, share text and content.
 */
package com.jalnotia.browser;

import android.text.TextUtils;
import android.view.View;

import com.jalnotia.R;
import com.jalnotia.listener.ViewClickListener;
import com.jalnotia.utils.business.ShareHelper;

final class WebShareClickListener implements ViewClickListener {

    final WebActivity activity;
    
    WebShareClickListener(WebActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        String actualURL = activity.url;
        
        if(!TextUtils.isEmpty(activity.url)) {
            actualURL = activity.url.replace("&APPDEV=android", "");
        }
        
        if(TextUtils.isEmpty(activity.shareUrl)) {
            // An empty share text falls back to the app name, and the fallback is stored on the
            // activity for later clicks.
            activity.shareUrl = activity.getString(R.string.app_name);
        }
        
        ShareHelper.getInstance().showBindDialog(activity, activity.tag, actualURL, activity.shareUrl, activity.shareContent);
    }
}
