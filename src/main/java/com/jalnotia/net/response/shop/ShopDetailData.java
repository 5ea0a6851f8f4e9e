/*
 * Bean for one shop item's detail, filled by fromJson one key at a time from a JSONObject. Each
 * field is assigned only when its key is present, so a missing key leaves the field at its prior
 * value: 0 for numbers, null for strings, and the empty list for otherinfo. Nested entries are
 * built as GateEventDetailItem objects through JsonBeanHelper.parseList.
 */
package com.jalnotia.net.response.shop;

import com.jalnotia.net.JsonParseable;
import com.jalnotia.net.response.gate.GateEventDetailItem;
import com.jalnotia.utils.net.JsonBeanHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopDetailData implements JsonParseable {
    private static final long serialVersionUID = 1L;

    public String title;// 奖品名称
    public String icon;// 缩略图
    public String banner;// 横幅图
    public int price;// 奖品原价
    public int id;// 主键
    public int gtype;// 礼品类型 1-实物， 2-虚拟充值码
    public int exchangenum;// 兑换次数
    public int sharenum;// 分享次数
    public int viewnum;// 浏览次数
    public int sorder;// 显示排序
    public int status;// 状态 0:无效，1:有效 2:待兑换排队3:等待兑换 4:兑换成功
    public int isdeleted;// 是否被删除 0-否，1-是
    public long ctime;// 创建时间
    public long mtime;// 修改时间
    /**
     * Filled from the "items" key, not from a key named "otherinfo".
     */
    public ArrayList<GateEventDetailItem> otherinfo = new ArrayList();

    @Override
    public final JSONObject toJson() {
        return null;
    }

    @Override
    public final void fromJson(JSONObject json) throws IllegalAccessException,
            InstantiationException, JSONException {
        // getString, getInt and getLong throw JSONException when a present value cannot be read as
        // the requested type; that stops the method, so fields assigned earlier keep their new
        // values and later fields stay unset.
        if (json.has("title"))
            title = json.getString("title");
        if (json.has("icon"))
            icon = json.getString("icon");
        if (json.has("banner")) {
            banner = json.getString("banner");
        }
        if (json.has("price")) {
            price = json.getInt("price");
        }
        if (json.has("id")) {
            id = json.getInt("id");
        }
        if (json.has("gtype")) {
            gtype = json.getInt("gtype");
        }
        if (json.has("exchangenum")) {
            exchangenum = json.getInt("exchangenum");
        }
        if (json.has("sharenum")) {
            sharenum = json.getInt("sharenum");
        }
        if (json.has("viewnum")) {
            viewnum = json.getInt("viewnum");
        }
        if (json.has("sorder")) {
            sorder = json.getInt("sorder");
        }
        if (json.has("status")) {
            status = json.getInt("status");
        }
        if (json.has("isdeleted")) {
            isdeleted = json.getInt("isdeleted");
        }
        // ctime and mtime use getLong, so a value above 2147483647 is kept whole instead of
        // failing as an int read would.
        if (json.has("ctime")) {
            ctime = json.getLong("ctime");
        }
        if (json.has("mtime")) {
            mtime = json.getLong("mtime");
        }
        if (json.has("items")) {
            otherinfo = JsonBeanHelper.parseList(json, "items",
                    GateEventDetailItem.class);
        }

    }

}
