/*
 * Holds one product's details as parsed from JSON: view, compare, want and order counts, category
 * and brand ids, name, icon, spec, price, original price and rating. It also holds a nested stat,
 * a picture list, a brand and two category items. fromJson reads scalar values directly and nested
 * objects through JsonBeanHelper, assigning only keys that are present, and derives persent from
 * price and origprice. The same type serves as a list entry in MallGoodListData and as goods in
 * MallPriceDetailData.
 */
package com.jalnotia.net.response.mall;

import com.jalnotia.net.JsonParseable;
import com.jalnotia.net.response.BannerInfo;
import com.jalnotia.utils.net.JsonBeanHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MallGoodDetailData implements JsonParseable {
    private static final long serialVersionUID = 1L;
    public int viewnum;
    public int hadcompare;
    public int comparenum;
    public double comparemin;
    public int bewant;
    public int beused;
    public int id;
    public int cateid1;
    public int cateid2;
    public int cateid3;
    public int brandId;
    public String name;
    public String icon;
    public int wantnum;
    public int commnum;
    public int usednum;
    public String specname;
    public double price;
    public int ordrnum;
    /**
     * Not read from JSON; it is set only in the origprice branch of fromJson.
     */
    public float persent;
    public double origprice;
    public float rate;
    /**
     * Nested objects start as empty instances, so they are non-null when their keys are missing.
     */
    public MallGoodDetailStat stat = new MallGoodDetailStat();
    public ArrayList<BannerInfo> pics = new ArrayList<BannerInfo>();
    public MallBrand brand = new MallBrand();
    public MallCateItem cate2 = new MallCateItem();
    public MallCateItem cate3 = new MallCateItem();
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
        if(datas.has("viewnum")) this.viewnum = datas.getInt("viewnum");
        if(datas.has("hadcompare")) this.hadcompare = datas.getInt("hadcompare");
        if(datas.has("comparenum")) this.comparenum = datas.getInt("comparenum");
        if(datas.has("comparemin")) this.comparemin = datas.getDouble("comparemin");
        if(datas.has("bewant")) this.bewant = datas.getInt("bewant");
        if(datas.has("beused")) this.beused = datas.getInt("beused");
        if(datas.has("id")) this.id = datas.getInt("id");
        if(datas.has("cateid1")) this.cateid1 = datas.getInt("cateid1");
        if(datas.has("cateid2")) this.cateid2 = datas.getInt("cateid2");
        if(datas.has("cateid3")) this.cateid3 = datas.getInt("cateid3");
        if(datas.has("brandId")) this.brandId = datas.getInt("brandId");
        if(datas.has("wantnum")) this.wantnum = datas.getInt("wantnum");
        if(datas.has("commnum")) this.commnum = datas.getInt("commnum");
        if(datas.has("usednum")) this.usednum = datas.getInt("usednum");
        if(datas.has("ordrnum")) this.ordrnum = datas.getInt("ordrnum");
        if(datas.has("name")) this.name = datas.getString("name");
        if(datas.has("icon")) this.icon = datas.getString("icon");
        if(datas.has("specname")) this.specname = datas.getString("specname");
        // price is read before origprice because the percentage below uses it. If price is
        // missing, its current value is used, which is 0 on a new object.
        if(datas.has("price")) this.price = datas.getDouble("price");
        if(datas.has("origprice")) {
        	this.origprice = datas.getDouble("origprice");
        	if(origprice>0) {
        		// Price as tenths of the original price, truncated. For price 45 and origprice 60:
        		// 4500/60 = 75, giving 7.5. For price 59.9 and origprice 99: 60.50 truncates to
        		// 60, giving 6.0. When origprice is zero or negative, the division is skipped and
        		// persent keeps its value.
        		persent = (int)(price*100/origprice)/10f;
        	}
        }
        if(datas.has("rate")) this.rate = (float) datas.getDouble("rate");
        if(datas.has("stat")) this.stat = (MallGoodDetailStat)JsonBeanHelper.parseBean(datas, "stat", MallGoodDetailStat.class);
        if(datas.has("pics")) this.pics = JsonBeanHelper.parseList(datas, "pics", BannerInfo.class);
        if(datas.has("brand")) this.brand = (MallBrand)JsonBeanHelper.parseBean(datas, "brand", MallBrand.class);
        if(datas.has("cate2")) this.cate2 =(MallCateItem)JsonBeanHelper.parseBean(datas, "cate2", MallCateItem.class);
        if(datas.has("cate3")) this.cate3 =(MallCateItem)JsonBeanHelper.parseBean(datas, "cate3", MallCateItem.class);
    }
}
