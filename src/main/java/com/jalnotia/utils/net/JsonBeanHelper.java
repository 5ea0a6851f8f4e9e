/*
 * Converts between org.json trees and beans. The key readers check the key first, then hand its
 * value to toBean, which picks its way by the target class, and toList repeats that for each array
 * element. String targets take the value's text, JsonParseable targets are built with their
 * no-argument constructor and filled by fromJson, and any other class goes through fastjson. The
 * writers run the other way, using toJson for JsonParseable items. The parseBean, fromJsonBean,
 * parseBeanList and similar names only forward to the readers.
 */
package com.jalnotia.utils.net;

import com.alibaba.fastjson.JSON;
import com.jalnotia.net.JsonParseable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the beans of the net layer (JsonParseable) out of org.json objects and writes them back.
 * A key that is missing or null gives null (a list: an empty list); a class that is not
 * JsonParseable is read by fastjson from the element's text.
 */
public final class JsonBeanHelper {

    private JsonBeanHelper() {
    }

    /** The bean under key, or null. */
    @SuppressWarnings("unchecked")
    public static <T> T parseObject(JSONObject json, String key, Class<?> cls)
            throws IllegalAccessException, InstantiationException, JSONException {
        // A key that is present but holds JSON null counts as missing, so {"pet": null} gives null
        // and not an empty bean.
        if (json == null || !json.has(key) || json.isNull(key)) {
            return null;
        }
        // The cast is unchecked, so a wrong T shows up as a ClassCastException only where the
        // caller assigns the result.
        return (T) toBean(json.get(key), cls);
    }

    public static <T> T parseBean(JSONObject json, String key, Class<?> cls)
            throws IllegalAccessException, InstantiationException, JSONException {
        return parseObject(json, key, cls);
    }

    public static <T> T fromJsonBean(JSONObject json, String key, Class<?> cls)
            throws IllegalAccessException, InstantiationException, JSONException {
        return parseObject(json, key, cls);
    }

    /** The beans of the array under key; empty when the key is missing. */
    public static ArrayList parseList(JSONObject json, String key, Class<?> cls)
            throws IllegalAccessException, InstantiationException, JSONException {
        // A missing key, a JSON null or a null json all give a fresh empty list, so callers can
        // iterate without a null check; a key holding anything other than an array throws
        // JSONException from getJSONArray.
        if (json == null || !json.has(key) || json.isNull(key)) {
            return new ArrayList();
        }
        return toList(json.getJSONArray(key), cls);
    }

    public static ArrayList parseBeanList(JSONObject json, String key, Class<?> cls)
            throws IllegalAccessException, InstantiationException, JSONException {
        return parseList(json, key, cls);
    }

    public static ArrayList fromJsonArray(JSONObject json, String key, Class<?> cls)
            throws IllegalAccessException, InstantiationException, JSONException {
        return parseList(json, key, cls);
    }

    /** The beans of an array given as JSON text. */
    public static ArrayList parseArray(String text, Class<?> cls)
            throws IllegalAccessException, InstantiationException, JSONException {
        // Blank or whitespace-only text gives an empty list; text that is not an array throws
        // JSONException.
        if (text == null || text.trim().length() == 0) {
            return new ArrayList();
        }
        return toList(new JSONArray(text), cls);
    }

    public static ArrayList parseList(String text, Class<?> cls)
            throws IllegalAccessException, InstantiationException, JSONException {
        return parseArray(text, cls);
    }

    /** The array under key as strings. */
    public static ArrayList<String> parseStringList(JSONObject json, String key) throws JSONException {
        ArrayList<String> list = new ArrayList<String>();
        if (json != null && json.has(key) && !json.isNull(key)) {
            JSONArray array = json.getJSONArray(key);
            for (int i = 0; i < array.length(); i++) {
                // Null elements stay null in the list, and getString gives non-string values as
                // their text, so [1, "a", null] reads as ["1", "a", null].
                list.add(array.isNull(i) ? null : array.getString(i));
            }
        }
        return list;
    }

    /** The array under key as its plain values (strings). */
    public static ArrayList parseRawList(JSONObject json, String key) throws JSONException {
        return parseStringList(json, key);
    }

    public static ArrayList parseList(JSONObject json, String key) throws JSONException {
        return parseStringList(json, key);
    }

    /** The beans' toJson (or the plain values) as an array. */
    public static JSONArray toJsonArray(List<?> list) throws JSONException {
        JSONArray array = new JSONArray();
        if (list != null) {
            for (Object item : list) {
                // Each item picks its own form: a JsonParseable gives its toJson, null becomes
                // JSONObject.NULL, and strings, numbers and booleans go in as they are.
                if (item instanceof JsonParseable) {
                    array.put(((JsonParseable) item).toJson());
                } else if (item == null || item instanceof String || item instanceof Number
                        || item instanceof Boolean) {
                    array.put(item == null ? JSONObject.NULL : item);
                } else {
                    // Anything else goes through fastjson's text into a JSONObject, which throws
                    // JSONException if the item serializes to something other than an object, such
                    // as a list.
                    array.put(new JSONObject(JSON.toJSONString(item)));
                }
            }
        }
        return array;
    }

    /**
     * Copies the strings in list order; a null list gives an empty array.
     */
    public static JSONArray toJsonStringArray(List<String> list) {
        JSONArray array = new JSONArray();
        if (list != null) {
            for (String item : list) {
                array.put(item);
            }
        }
        return array;
    }

    private static <T> ArrayList<T> toList(JSONArray array, Class<?> cls)
            throws IllegalAccessException, InstantiationException, JSONException {
        ArrayList<T> list = new ArrayList<T>();
        // Elements map one to one, and a JSON null stays a null entry, so the list keeps the
        // array's length and indices.
        for (int i = 0; i < array.length(); i++) {
            @SuppressWarnings("unchecked")
            T item = (T) (array.isNull(i) ? null : toBean(array.get(i), cls));
            list.add(item);
        }
        return list;
    }

    private static Object toBean(Object value, Class<?> cls)
            throws IllegalAccessException, InstantiationException, JSONException {
        // A String target takes any value's text: 5 becomes "5", and an object becomes its JSON
        // text.
        if (cls == String.class) {
            return String.valueOf(value);
        }
        if (JsonParseable.class.isAssignableFrom(cls)) {
            // newInstance needs a public no-argument constructor; without one it throws the
            // InstantiationException or IllegalAccessException that this method declares.
            JsonParseable bean = (JsonParseable) cls.newInstance();
            if (value instanceof JSONObject) {
                bean.fromJson((JSONObject) value);
            } else {
                // A value that is not already an object, such as a string holding JSON, is parsed
                // from its text; text that is not an object throws JSONException.
                bean.fromJson(new JSONObject(String.valueOf(value)));
            }
            return bean;
        }
        // Other classes go through fastjson from the text: value 5 with Integer.class gives 5, and
        // an object with a plain class fills the properties whose names match.
        return JSON.parseObject(String.valueOf(value), cls);
    }
}
