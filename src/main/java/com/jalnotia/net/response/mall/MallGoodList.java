/*
 * Product list response: the Data base class parses first, then a present data key is parsed by
 * JsonBeanHelper.parseBean into a MallGoodListData, replacing the empty default.
 */
package com.jalnotia.net.response.mall;

import com.jalnotia.utils.net.JsonBeanHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class MallGoodList extends com.jalnotia.net.response.Data {
    private static final long serialVersionUID = 1L;
    
    public MallGoodListData data = new MallGoodListData();
    /**
     * 应答包解析
     * {@inheritDoc}
     */
    @Override
    public final void fromJson(JSONObject datas)throws IllegalAccessException, InstantiationException, JSONException {
        super.fromJson(datas);
        if(datas.has("data")) this.data = (MallGoodListData) JsonBeanHelper.parseBean(datas, "data", MallGoodListData.class);
    }
    
}
