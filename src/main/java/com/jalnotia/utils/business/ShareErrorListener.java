package com.jalnotia.utils.business;

import com.android.volley.VolleyError;

final class ShareErrorListener implements com.android.volley.m.a {
    final ShareHelper helper;

    ShareErrorListener(ShareHelper helper) {
        this.helper = helper;
    }

    /**
     * Network errors are dropped, and the user sees nothing.
     */
    @Override
    public final void a(VolleyError error) {
    }
}
