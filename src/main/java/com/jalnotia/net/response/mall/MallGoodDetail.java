/*
 * Product detail response: after the Data base class parses its part, a present data key replaces
 * the empty MallGoodDetailData with one built by JsonBeanHelper.parseBean.
 */
package com.jalnotia.net.response.mall;

import com.jalnotia.utils.net.JsonBeanHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品详情信息
 */
public class MallGoodDetail extends com.jalnotia.net.response.Data {
    private static final long serialVersionUID = 1L;
    
    public MallGoodDetailData data = new MallGoodDetailData();
    /**
     * 应答包解析
     * {@inheritDoc}
     */
    @Override
    public final void fromJson(JSONObject datas)throws IllegalAccessException, InstantiationException, JSONException {
        super.fromJson(datas);
        if(datas.has("data")) this.data = (MallGoodDetailData) JsonBeanHelper.parseBean(datas, "data", MallGoodDetailData.class);
    }
    
}
