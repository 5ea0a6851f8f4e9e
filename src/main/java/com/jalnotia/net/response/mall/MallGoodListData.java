/*
 * Holds a page of products: totalNum and a list of MallGoodDetailData. Each entry is parsed with
 * the same rules as a single product detail, including its derived persent.
 */
package com.jalnotia.net.response.mall;

import com.jalnotia.net.JsonParseable;
import com.jalnotia.utils.net.JsonBeanHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MallGoodListData implements JsonParseable {
    private static final long serialVersionUID = 1L;
    public int totalNum;
    public ArrayList<MallGoodDetailData> list = new ArrayList<MallGoodDetailData>();
    /**
     * 应答包打包
     * return null;
     */
    @Override
    public final JSONObject toJson() {
        return null;
    }
    /**
     * 应答包解析
     * {@inheritDoc}
     */
    @Override
    public final void fromJson(JSONObject datas)throws IllegalAccessException, InstantiationException, JSONException {
        if(datas.has("totalNum")) this.totalNum = datas.getInt("totalNum");
        if(datas.has("list")) this.list = JsonBeanHelper.parseList(datas, "list", MallGoodDetailData.class);
        // The list may arrive under either list or items. If both keys are present, items is
        // parsed last and its result replaces the one from list.
        if(datas.has("items")) this.list = JsonBeanHelper.parseList(datas, "items", MallGoodDetailData.class);
    }
}
