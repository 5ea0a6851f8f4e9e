/*
 * Group-buy response wrapper: it runs the Data base class parsing, then reads the data key into a
 * LocalTuanData. Without that key, data stays the empty instance created at construction.
 */
package com.jalnotia.net.response.local;

import com.jalnotia.utils.net.JsonBeanHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class LocalTuan extends com.jalnotia.net.response.Data {
    private static final long serialVersionUID = 1L;
    
    public LocalTuanData data = new LocalTuanData();
    /**
     * 应答包解析
     * {@inheritDoc}
     */
    @Override
    public final void fromJson(JSONObject datas)throws IllegalAccessException, InstantiationException, JSONException {
        super.fromJson(datas);
        if(datas.has("data")) this.data = (LocalTuanData) JsonBeanHelper.parseBean(datas, "data", LocalTuanData.class);
    }
    
}
