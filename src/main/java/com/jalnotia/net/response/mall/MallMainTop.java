/*
 * Mall home-page top response: the Data base class parses its part first, then a present data key
 * is parsed into a MallMainTopData. Otherwise the empty default remains.
 */
package com.jalnotia.net.response.mall;

import com.jalnotia.net.response.Data;
import com.jalnotia.utils.net.JsonBeanHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商城首页顶部信息
 */
public class MallMainTop extends Data {
	private static final long serialVersionUID = 1L;
    
    public MallMainTopData data = new MallMainTopData();
	/**
     * 应答包解析
     * {@inheritDoc}
     */
    @Override
    public final void fromJson(JSONObject datas)throws IllegalAccessException, InstantiationException, JSONException {
        super.fromJson(datas);
        if(datas.has("data")) this.data = (MallMainTopData) JsonBeanHelper.parseBean(datas, "data", MallMainTopData.class);
    }
    
}
