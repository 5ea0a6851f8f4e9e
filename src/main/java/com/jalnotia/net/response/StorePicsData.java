/*
 * Holds one page of store pictures: start, num and totalNum describe the page, and images holds
 * the PicInfo entries. fromJson overwrites only fields whose keys are present, so on a fresh
 * object a missing counter stays 0. toJson always writes all three counters and writes images
 * unless the list is null.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;
import com.jalnotia.utils.net.JsonBeanHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class StorePicsData implements JsonParseable {
    private static final long serialVersionUID = 1L;
    public int start;//起始坐标
    public int num;
    public int totalNum;
    /**
     * Begins empty so that a page without an "images" key yields an empty list, not null.
     */
    public ArrayList<PicInfo> images = new ArrayList();

    @Override
    public final void fromJson(JSONObject jsonObject) throws IllegalAccessException,
            InstantiationException, JSONException {

        if (jsonObject.has("start")) {
            // getInt throws JSONException when the value is present but not numeric, which stops
            // the rest of the parse.
            start = jsonObject.getInt("start");
        }
        if (jsonObject.has("num")) {
            num = jsonObject.getInt("num");
        }
        if (jsonObject.has("totalNum")) {
            totalNum = jsonObject.getInt("totalNum");
        }
        if (jsonObject.has("images")) {
            images = JsonBeanHelper.parseList(jsonObject, "images", PicInfo.class);
        }

    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("start", start);
        jsonObject.put("num", num);
        jsonObject.put("totalNum", totalNum);
        if (null != images) {
            jsonObject.put("images", JsonBeanHelper.toJsonArray(images));
        }
        return jsonObject;
    }

}
