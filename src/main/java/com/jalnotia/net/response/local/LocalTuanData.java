/*
 * Holds one group-buy activity parsed from JSON: its counts, old and new prices, sale start and
 * end times, the next activity's time and summary, text and image fields, and its list of
 * GateEventDetailItem entries. fromJson copies a key only when it is present, so a missing key
 * keeps the field's current value: zero or null for scalars, or the empty items list. toJson is
 * not implemented and returns null.
 */
package com.jalnotia.net.response.local;

import com.jalnotia.net.JsonParseable;
import com.jalnotia.net.response.gate.GateEventDetailItem;
import com.jalnotia.utils.net.JsonBeanHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class LocalTuanData implements JsonParseable {
    private static final long serialVersionUID = 1L;
    /**
     * id 团购活动Id
     */
    public int id;
    /**
     * 团购总能买的数量
     */
    public int goodsnum;
    /**
     * 原价
     */
    public double oldprice;
    /**
     * 现价
     */
    public double newprice;
    /**
     * 开始售卖时间戳
     */
    public long stime;
    /**
     * 结束售卖时间戳
     */
    public long etime;
    /**
     * 下场活动开始时间戳
     */
    public long nexttime;
    /**
     * 距离下场活动的间隔
     */
    public long startinterval;
    public String url;
    /**
     * 标题
     */
    public String title;
    /**
     * 标签
     */
    public String tag;
    /**
     * 顶部广告图
     */
    public String banner;
    public String icon;
    /**
     * 介绍
     */
    public String introduction;
    /**
     * 下场活动概述
     */
    public String nextsummary;
    /**
     * 本场 详细物品
     */
    public ArrayList<GateEventDetailItem> items = new ArrayList<GateEventDetailItem>();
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
        // Keys are read one after another in this order. A present key whose value cannot be
        // converted, such as a non-numeric goodsnum, throws JSONException and leaves the later
        // fields unset.
        if(datas.has("id")) this.id = datas.getInt("id");
        if(datas.has("goodsnum"))  this.goodsnum = datas.getInt("goodsnum");
        if(datas.has("oldprice"))  this.oldprice = datas.getDouble("oldprice");
        if(datas.has("newprice")) this.newprice = datas.getDouble("newprice");
        if(datas.has("stime"))  this.stime = datas.getLong("stime");
        if(datas.has("etime"))  this.etime = datas.getLong("etime");
        if(datas.has("nexttime")) this.nexttime = datas.getLong("nexttime");
        // startinterval is taken as given and is not computed from nexttime here.
        if(datas.has("startinterval"))  this.startinterval = datas.getLong("startinterval");
        if(datas.has("url"))  this.url = datas.getString("url");
        if(datas.has("title")) this.title = datas.getString("title");
        if(datas.has("tag")) this.tag = datas.getString("tag");
        if(datas.has("banner"))  this.banner = datas.getString("banner");
        if(datas.has("icon"))  this.icon = datas.getString("icon");
        if(datas.has("introduction")) this.introduction = datas.getString("introduction");
        if(datas.has("nextsummary")) this.nextsummary = datas.getString("nextsummary");
        // items is replaced by the new list from JsonBeanHelper rather than added to the initial
        // empty one.
        if(datas.has("items")) this.items = JsonBeanHelper.parseList(datas, "items", GateEventDetailItem.class);
    }
}
