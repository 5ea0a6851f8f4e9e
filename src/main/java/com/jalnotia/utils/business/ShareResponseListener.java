package com.jalnotia.utils.business;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.jalnotia.response.Data;

final class ShareResponseListener implements com.android.volley.m.b {
    final ShareHelper helper;
    private final ServiceMap map;
    private final Context context;

    ShareResponseListener(ShareHelper helper, ServiceMap map, Context context) {
        this.helper = helper;
        this.map = map;
        this.context = context;
    }

    /**
     * Any exception, whether from parsing or from handleResponse, is swallowed. A bad reply or a
     * non-Activity context therefore gives no feedback.
     */
    @Override
    public final void a(Object response) {
        String serverResponse = (String) response;
        try {
            Data data = (Data) JSON.parseObject(serverResponse, map.getRespClass());
            ShareHelper.handleResponse(context, map, data);
        } catch (Exception e) {
            // unparsable responses are ignored
        }
    }
}
