/*
 * Holds statistics for a product detail. The user and star lists are read with
 * JsonBeanHelper.parseList without an element class, and top5 is a list of MallPaiHang. Each list
 * starts empty and is replaced only when its key is present; toJson returns null.
 */
package com.jalnotia.net.response.mall;

import com.jalnotia.net.JsonParseable;
import com.jalnotia.utils.net.JsonBeanHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MallGoodDetailStat implements JsonParseable {
    private static final long serialVersionUID = 1L;
    /**
     * Raw list: its elements are whatever the untyped parseList form returns.
     */
    public ArrayList user = new ArrayList<>();
    public ArrayList star = new ArrayList<String>();
    public ArrayList<MallPaiHang> top5 = new ArrayList<MallPaiHang>();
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
        if(datas.has("user")) this.user = JsonBeanHelper.parseList(datas, "user");
        if(datas.has("star")) this.star = JsonBeanHelper.parseList(datas, "star");
        if(datas.has("top5")) this.top5 = JsonBeanHelper.parseList(datas, "top5", MallPaiHang.class);
    }
}
