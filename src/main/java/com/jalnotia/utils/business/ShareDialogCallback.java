/*
 * Turns a choice in the bind-page share dialog into a share. ShareHelper.showBindDialog creates it
 * with the image URL, target URL, title, context and an extra string, and onItemClick sends the
 * content to the target the chosen number selects.
 */
package com.jalnotia.utils.business;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.jalnotia.R;
import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.utils.common.MiscUtils;

final class ShareDialogCallback implements ItemClickListener {
    final ShareHelper helper;
    private final String imageUrl;
    private final String targetUrl;
    private final String title;
    private final Context context;
    private final String extra;

    ShareDialogCallback(ShareHelper helper, String imageUrl, String targetUrl, String title,
            Context context, String extra) {
        this.helper = helper;
        this.imageUrl = imageUrl;
        this.targetUrl = targetUrl;
        this.title = title;
        this.context = context;
        this.extra = extra;
    }

    @Override
    public final void onItemClick(int shareType) {
        // Choice 1 calls the WeChat method that sends with req.d 1 and choice 2 the one that sends
        // with req.d 0; both load imageUrl as the thumbnail. Choice 4 shares to QQ, and every
        // other number, 3 included, does nothing.
        switch (shareType) {
            case 1:
                MiscUtils.dpToPx(50.0F);
                helper.shareWeixinUrlTimelineWithImage(imageUrl, targetUrl, title, context);
                break;
            case 2:
                MiscUtils.dpToPx(50.0F);
                helper.shareWeixinImageUrl(imageUrl, targetUrl, title, context);
                break;
            case 4: {
                // The QQ share reads its content from this bundle under the keys title, targetUrl,
                // appName and imageUrl.
                final Bundle bundle = new Bundle();
                bundle.putString("title", title);
                bundle.putString("targetUrl", targetUrl);
                bundle.putString("appName", context.getString(R.string.app_name));
                bundle.putString("imageUrl", imageUrl);

                // The cast needs context to be an Activity; any other Context throws
                // ClassCastException here. The extra string is used only by the result tracker.
                helper.shareToQq(bundle, (Activity) context, new SinaShareTimesTracker(this, context, extra));
                break;
            }
            default:
                break;
        }
    }
}
