/*
 * A paged list of gates. start, num and totalNum describe the slice, and items holds GateListItem
 * entries parsed from the "items" array. The three counters and the list are read independently,
 * so nothing here checks that num equals items.size().
 */
package com.jalnotia.net.response.gate;

import com.jalnotia.net.JsonParseable;
import com.jalnotia.utils.net.JsonBeanHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class GateListData implements JsonParseable {
    private static final long serialVersionUID = 1L;
    /**
     * 起始序号
     */
    public int start;
    /**
     * 返回的条数
     */
    public int num;
    /**
     * 总条数
     */
    public int totalNum;
    /**
     * 关卡列表
     */
    public ArrayList<GateListItem> items = new ArrayList();

    @Override
    public final JSONObject toJson() {
        JSONObject json = null;
        return json;
    }

    @Override
    public final void fromJson(JSONObject json) throws IllegalAccessException,
            InstantiationException, JSONException {
        // Each counter keeps 0 when its key is absent, so an empty object {} gives start 0, num 0,
        // totalNum 0 and an empty items list.
        if (json.has("start")) {
            this.start = json.getInt("start");
        }
        if (json.has("num")) {
            this.num = json.getInt("num");
        }
        if (json.has("totalNum")) {
            this.totalNum = json.getInt("totalNum");
        }
        // A present "items" key replaces the list reference, so a second parse does not append to
        // the earlier entries.
        if (json.has("items")) {
            this.items = JsonBeanHelper.parseList(json, "items",
                    GateListItem.class);
        }
    }
}
