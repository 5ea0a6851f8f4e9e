/*
 * Holds one page of comments parsed from a JSON response: a total count, a list of comment items
 * and an optional separate item. fromJson sets each field only when its key is present, and toJson
 * writes the count and list back out.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;
import com.jalnotia.utils.net.JsonBeanHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TieziCommentData implements JsonParseable {

    private static final long serialVersionUID = 1L;

    public int totalNum;

    /**
     * Starts as an empty list, so callers can iterate it when the response has no "list" key; a
     * present key replaces it with the list returned by parseList.
     */
    public ArrayList<TieziCommentItem> list = new ArrayList();
    /**
     * Separate from list; null unless the response carries "topcomment".
     */
    public TieziCommentItem topcomment;

    public TieziCommentData() {

    }

    @Override
    public final void fromJson(JSONObject jsonObject) throws IllegalAccessException,
            InstantiationException, JSONException {

        // Absent "totalNum" leaves the count at 0.
        if (jsonObject.has("totalNum")) {
            totalNum = jsonObject.getInt("totalNum");
        }
        if (jsonObject.has("list")) {
            list = JsonBeanHelper.parseList(jsonObject, "list", TieziCommentItem.class);
        }
        if (jsonObject.has("topcomment")) {
            topcomment = (TieziCommentItem)JsonBeanHelper.parseBean(jsonObject, "topcomment", TieziCommentItem.class);
        }

    }

    @Override
    public final JSONObject toJson() throws JSONException {
        // Output carries only totalNum and list; topcomment is not written, so it does not survive
        // a toJson/fromJson round trip.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("totalNum", totalNum);

        if (null != list) {
            jsonObject.put("list", JsonBeanHelper.toJsonArray(list));
        }
        return jsonObject;
    }

}
