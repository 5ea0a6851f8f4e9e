/*
 * Holds one page of store search results: the paging counters start, num and totalNum, plus the
 * list of StoreInfo entries. fromJson accepts the list under either "stores" or "items". toJson
 * always writes it back under "stores".
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;
import com.jalnotia.utils.net.JsonBeanHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreSearchData implements JsonParseable {
    private static final long serialVersionUID = 1L;
    public int start;//起始坐标
    public int num;
    public int totalNum;
    /**
     * Begins empty, so it stays a non-null empty list when neither list key is present.
     */
    public ArrayList<StoreInfo> stores = new ArrayList();

    @Override
    public final void fromJson(JSONObject jsonObject) throws IllegalAccessException,
            InstantiationException, JSONException {

        if (jsonObject.has("start")) {
            start = jsonObject.getInt("start");
        }
        if (jsonObject.has("num")) {
            num = jsonObject.getInt("num");
        }
        if (jsonObject.has("totalNum")) {
            totalNum = jsonObject.getInt("totalNum");
        }
        if (jsonObject.has("stores")) {
            stores = JsonBeanHelper.parseList(jsonObject, "stores", StoreInfo.class);
        }
        // Checked after "stores", so when both keys are present "items" wins; e.g.
        // {"stores":[a],"items":[b,c]} leaves stores with the two entries from items.
        if (jsonObject.has("items")) {
            stores = JsonBeanHelper.parseList(jsonObject, "items", StoreInfo.class);
        }
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("start", start);
        jsonObject.put("num", num);
        jsonObject.put("totalNum", totalNum);
        // Output always uses the key "stores", so data that arrived under "items" is written back
        // under a different key.
        if (null != stores) {
            jsonObject.put("stores", JsonBeanHelper.toJsonArray(stores));
        }
        return jsonObject;
    }

}
