/*
 * Opens the event page for a theme banner: a click joins a fixed address prefix with the event's
 * wapurl and hands the result to the activity's qOpenWebView.
 */
package com.jalnotia.activity.shareoptimize;

import android.view.View;

import com.jalnotia.response.shareoptimize.PicTag;

final class EventBannerClickListener implements View.OnClickListener {
    final ShareZhuTiHistoryActivity activity;
    private final PicTag tag;

    EventBannerClickListener(ShareZhuTiHistoryActivity activity, PicTag tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public final void onClick(View v) {
        // tag is the response captured when the header was built, so later pages do not change
        // where this banner leads.
        activity.qOpenWebView("http://pets.example/" + tag.data.event.wapurl);
    }
}
