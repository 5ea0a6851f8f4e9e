/*
 * Holds the mall home top section: a banner list of BannerInfo, three MallCateItem lists under
 * cate_cat, cate_dog and cate_orig, and a funns list of MallCateFunsItem. Each list is created
 * empty and is replaced by a new list from JsonBeanHelper.parseList only when its key is present,
 * so a missing key leaves an empty list rather than null. toJson returns null.
 */
package com.jalnotia.net.response.mall;

import com.jalnotia.net.JsonParseable;
import com.jalnotia.net.response.BannerInfo;
import com.jalnotia.utils.net.JsonBeanHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MallMainTopData implements JsonParseable {
    private static final long serialVersionUID = 1L;
    public ArrayList<BannerInfo> banner = new ArrayList<BannerInfo>();
    public ArrayList<MallCateItem> cate_cat = new ArrayList<MallCateItem>();
    public ArrayList<MallCateItem> cate_dog = new ArrayList<MallCateItem>();
    public ArrayList<MallCateItem> cate_orig = new ArrayList<MallCateItem>();
    public ArrayList<MallCateFunsItem> funns = new ArrayList<MallCateFunsItem>();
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
        if(datas.has("banner")) this.banner = JsonBeanHelper.parseList(datas, "banner", BannerInfo.class);
        if(datas.has("cate_cat")) this.cate_cat = JsonBeanHelper.parseList(datas, "cate_cat", MallCateItem.class);
        if(datas.has("cate_dog")) this.cate_dog = JsonBeanHelper.parseList(datas, "cate_dog", MallCateItem.class);
        if(datas.has("cate_orig")) this.cate_orig = JsonBeanHelper.parseList(datas, "cate_orig", MallCateItem.class);
        // funns is parsed with its own element class, MallCateFunsItem, unlike the three category
        // lists above.
        if(datas.has("funns")) this.funns = JsonBeanHelper.parseList(datas, "funns", MallCateFunsItem.class);
    }
}
