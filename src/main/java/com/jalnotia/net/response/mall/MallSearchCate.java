/*
 * Search start-up response: the Data base class parses first, then a present data key is parsed
 * into a MallSearchCateData. Otherwise the empty default is kept.
 */
package com.jalnotia.net.response.mall;

import com.jalnotia.utils.net.JsonBeanHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索初始基础信息
 */
public class MallSearchCate extends com.jalnotia.net.response.Data {
    private static final long serialVersionUID = 1L;
    
    public MallSearchCateData data = new MallSearchCateData();
    /**
     * 应答包解析
     * {@inheritDoc}
     */
    @Override
    public final void fromJson(JSONObject datas)throws IllegalAccessException, InstantiationException, JSONException {
        super.fromJson(datas);
        if(datas.has("data")) this.data = (MallSearchCateData) JsonBeanHelper.parseBean(datas, "data", MallSearchCateData.class);
    }
    
}
