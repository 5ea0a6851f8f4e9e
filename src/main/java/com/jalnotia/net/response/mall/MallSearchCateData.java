/*
 * Holds search base data: totalNum, a list of MallCateListItem and a single MallCateItem under
 * cate. Each field is read only when its key exists; otherwise it keeps its initial zero, empty
 * list or empty MallCateItem. toJson returns null.
 */
package com.jalnotia.net.response.mall;

import com.jalnotia.net.JsonParseable;
import com.jalnotia.utils.net.JsonBeanHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MallSearchCateData implements JsonParseable {
    private static final long serialVersionUID = 1L;
    public int totalNum;
    public ArrayList<MallCateListItem> list = new ArrayList<MallCateListItem>();
    public MallCateItem cate = new MallCateItem();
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
        // totalNum is taken from the response and is not checked against the size of list.
        if(datas.has("totalNum")) this.totalNum = datas.getInt("totalNum");
        if(datas.has("list")) this.list = JsonBeanHelper.parseList(datas, "list", MallCateListItem.class);
        if(datas.has("cate")) this.cate = (MallCateItem) JsonBeanHelper.parseBean(datas, "cate", MallCateItem.class);
    }
}
