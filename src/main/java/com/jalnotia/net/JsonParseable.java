/*
 * Contract for parameter objects that turn their fields into a JSONObject and back, while staying
 * Java-serializable.
 */
package com.jalnotia.net;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 序列化
 */
public interface JsonParseable extends Serializable {


    JSONObject toJson() throws JSONException;

    void fromJson(JSONObject json) throws IllegalAccessException, InstantiationException,
            JSONException;
}
