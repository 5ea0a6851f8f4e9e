/*
 * Parses a Volley string reply with fastjson into the response class of its ServiceMap entry, then
 * passes the result with that entry to ShareHelper.handleResponse.
 */
package com.jalnotia.utils.business;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.jalnotia.response.Data;

final class ShareResponseListener implements Response.Listener<String> {
    final ShareHelper helper;
    private final ServiceMap map;
    private final Context context;

    ShareResponseListener(ShareHelper helper, ServiceMap map, Context context) {
        this.helper = helper;
        this.map = map;
        this.context = context;
    }

    @Override
    public final void onResponse(String response) {
        // Any exception, whether from parsing or from handleResponse, is caught and dropped, so a
        // bad reply or a failing toast leaves no trace.
        try {
            Data data = (Data) JSON.parseObject(response, map.getRespClass());
            ShareHelper.handleResponse(context, map, data);
        } catch (Exception e) {
            // unparsable responses are ignored
        }
    }
}
