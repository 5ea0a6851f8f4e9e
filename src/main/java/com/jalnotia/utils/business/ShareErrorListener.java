/*
 * Volley error callback for ShareHelper.sendRequest. It does nothing with the error, so a failed
 * friend or share request shows the user no message.
 */
package com.jalnotia.utils.business;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class ShareErrorListener implements Response.ErrorListener {
    final ShareHelper helper;

    ShareErrorListener(ShareHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
