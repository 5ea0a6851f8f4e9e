/*
 * Forwards each call to JsonBeanHelper without further checks, so its empty, null and failure
 * cases are JsonBeanHelper's own. parseList and parseObjectList with a class are the same reader,
 * and toJson and toJsonArray are the same writer.
 */
package com.jalnotia.utils.net;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The same readers and writers as JsonBeanHelper, under the names some beans call.
 */
public final class NetJsonUtils {

    private NetJsonUtils() {
    }

    /**
     * Gives null for a missing or JSON-null key, as JsonBeanHelper does.
     */
    public static <T> T parseObject(JSONObject json, String key, Class<?> cls)
            throws IllegalAccessException, InstantiationException, JSONException {
        return JsonBeanHelper.parseObject(json, key, cls);
    }

    public static ArrayList parseList(JSONObject json, String key, Class<?> cls)
            throws IllegalAccessException, InstantiationException, JSONException {
        return JsonBeanHelper.parseList(json, key, cls);
    }

    public static ArrayList parseObjectList(JSONObject json, String key, Class<?> cls)
            throws IllegalAccessException, InstantiationException, JSONException {
        return JsonBeanHelper.parseList(json, key, cls);
    }

    /** The array under key as its plain values (strings). */
    public static ArrayList parseList(JSONObject json, String key) throws JSONException {
        // Without a class, each element comes back as its text with nulls kept, not as a bean.
        return JsonBeanHelper.parseRawList(json, key);
    }

    public static JSONArray toJsonArray(List<?> list) throws JSONException {
        return JsonBeanHelper.toJsonArray(list);
    }

    public static JSONArray toJson(List<?> list) throws JSONException {
        return JsonBeanHelper.toJsonArray(list);
    }
}
