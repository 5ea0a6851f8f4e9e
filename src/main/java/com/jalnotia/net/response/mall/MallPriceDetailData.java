/*
 * Holds a price comparison result: totalNum, a list of MallPriceDetailItem entries, and the
 * compared product as goods. goods is a MallGoodDetailData parsed with its own rules, including
 * the derived persent. Fields keep their defaults when their keys are absent; toJson returns null.
 */
package com.jalnotia.net.response.mall;

import com.jalnotia.net.JsonParseable;
import com.jalnotia.utils.net.JsonBeanHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MallPriceDetailData implements JsonParseable {
    private static final long serialVersionUID = 1L;
    public int totalNum;
    public ArrayList<MallPriceDetailItem> list = new ArrayList<MallPriceDetailItem>();
    public MallGoodDetailData goods = new MallGoodDetailData();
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
        if(datas.has("list")) this.list = JsonBeanHelper.parseList(datas, "list", MallPriceDetailItem.class);
        // goods starts as an empty MallGoodDetailData, so it is non-null when the key is missing.
        if(datas.has("goods")) this.goods = (MallGoodDetailData) JsonBeanHelper.parseBean(datas, "goods", MallGoodDetailData.class);
    }
}
