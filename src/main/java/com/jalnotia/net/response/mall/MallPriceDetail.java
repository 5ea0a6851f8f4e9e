/*
 * Price comparison response: after the Data base class parses its part, a present data key is
 * parsed into a MallPriceDetailData. Without that key, data keeps the empty instance.
 */
package com.jalnotia.net.response.mall;

import com.jalnotia.utils.net.JsonBeanHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品比价详情信息
 */
public class MallPriceDetail extends com.jalnotia.net.response.Data {
    private static final long serialVersionUID = 1L;
    
    public MallPriceDetailData data = new MallPriceDetailData();
    /**
     * 应答包解析
     * {@inheritDoc}
     */
    @Override
    public final void fromJson(JSONObject datas)throws IllegalAccessException, InstantiationException, JSONException {
        super.fromJson(datas);
        if(datas.has("data")) this.data = (MallPriceDetailData) JsonBeanHelper.parseBean(datas, "data", MallPriceDetailData.class);
    }
    
}
