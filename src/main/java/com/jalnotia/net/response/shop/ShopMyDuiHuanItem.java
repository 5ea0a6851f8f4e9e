/*
 * Bean for one exchange record, combining delivery details in the exp* strings, the gift's own
 * fields and an otherinfo list. fromJson copies each key that is present into the field of the
 * same name, so absent keys leave numbers at 0, strings at null and otherinfo as an empty list.
 * The same type is parsed as a single object in ShopDuiHuanSuc and as list elements in
 * ShopMyDuiHuanData.
 */
package com.jalnotia.net.response.shop;

import com.jalnotia.net.JsonParseable;
import com.jalnotia.net.response.gate.GateEventDetailItem;
import com.jalnotia.utils.net.JsonBeanHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopMyDuiHuanItem implements JsonParseable {
    private static final long serialVersionUID = 1L;
    public String expname;// 快递名称
    public String expphone;// 快递电话
    public String expaddress;// 快递地址
    public String expordernum;// 运单号

    public String title;// 奖品名称
    public String icon;// 缩略图
    public int price;// 奖品原价
    public int id;// 主键
    public int gtype;// 礼品类型 1-实物， 2-虚拟充值码
    public int giftid;
    public int num;//兑换数量
    public int woid;
    public int status;// 状态 0:无效，1:有效 2:待兑换排队3:等待兑换 4:兑换成功
    public int isdeleted;// 是否被删除 0-否，1-是
    public long ctime;// 创建时间
    public long mtime;// 修改时间
    public ArrayList<GateEventDetailItem> otherinfo = new ArrayList();

    @Override
    public final JSONObject toJson() {
        return null;
    }

    @Override
    public final void fromJson(JSONObject json) throws IllegalAccessException,
            InstantiationException, JSONException {
        // The four delivery strings are read independently; a record without them simply leaves
        // them null.
        if (json.has("expname"))
            expname = json.getString("expname");
        if (json.has("expphone"))
            expphone = json.getString("expphone");
        if (json.has("expaddress"))
            expaddress = json.getString("expaddress");
        if (json.has("expordernum"))
            expordernum = json.getString("expordernum");
        if (json.has("title"))
            title = json.getString("title");
        if (json.has("icon"))
            icon = json.getString("icon");
        // A present value that cannot be read as a number makes getInt throw JSONException, which
        // stops parsing and leaves every later field unset.
        if (json.has("price")) {
            price = json.getInt("price");
        }
        if (json.has("id")) {
            id = json.getInt("id");
        }
        if (json.has("gtype")) {
            gtype = json.getInt("gtype");
        }
        if (json.has("giftid")) {
            giftid = json.getInt("giftid");
        }
        if (json.has("woid")) {
            woid = json.getInt("woid");
        }
        if (json.has("num")) {
            num = json.getInt("num");
        }
        if (json.has("status")) {
            status = json.getInt("status");
        }
        if (json.has("isdeleted")) {
            isdeleted = json.getInt("isdeleted");
        }
        // Timestamps are read with getLong so values beyond the int range are kept whole.
        if (json.has("ctime")) {
            ctime = json.getLong("ctime");
        }
        if (json.has("mtime")) {
            mtime = json.getLong("mtime");
        }
        // Unlike ShopDetailData, this list is read from the "otherinfo" key itself.
        if (json.has("otherinfo")) {
            otherinfo = JsonBeanHelper.parseList(json, "otherinfo",
                    GateEventDetailItem.class);
        }
    }

}
