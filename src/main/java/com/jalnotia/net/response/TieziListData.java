/*
 * Holds a page of posts plus the total count. fromJson accepts the posts under either "list" or
 * "items" and parses each one as a TieziAddData. toJson always writes totalNum and writes the
 * posts back under "list".
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;
import com.jalnotia.utils.net.JsonBeanHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TieziListData implements JsonParseable {

    private static final long serialVersionUID = 1L;

    /**
     * Total across all pages, not the size of list; it stays 0 when the key is missing.
     */
    public int totalNum;// 总共多少条

    /**
     * Begins empty, so it is a non-null empty list when neither "list" nor "items" is present.
     */
    public ArrayList<TieziAddData> list = new ArrayList();

    public TieziListData() {

    }

    @Override
    public final void fromJson(JSONObject jsonObject) throws IllegalAccessException,
            InstantiationException, JSONException {

        if (jsonObject.has("totalNum")) {
            totalNum = jsonObject.getInt("totalNum");
        }
        if (jsonObject.has("list")) {
            list = JsonBeanHelper.parseList(jsonObject, "list", TieziAddData.class);
        }
        if (jsonObject.has("items")) {
            // Read after "list", so "items" replaces it when both keys are present; e.g.
            // {"list":[a],"items":[]} ends with an empty list.
            list = JsonBeanHelper.parseList(jsonObject, "items", TieziAddData.class);
        }

    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("totalNum", totalNum);

        if (null != list) {
            // Output always uses "list", even when the input came from "items".
            jsonObject.put("list", JsonBeanHelper.toJsonArray(list));
        }
        return jsonObject;
    }

}
