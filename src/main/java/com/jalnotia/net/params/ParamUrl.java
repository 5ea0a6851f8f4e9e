package com.jalnotia.net.params;

import com.jalnotia.net.JsonParseable;

import org.json.JSONException;

/**
 * Where a request goes and what it sends: the full URL and the parameters' JSON text (the
 * "source" that NetworkParam.equals compares for requests of types 3 and 4).
 */
public class ParamUrl {

    private final String url;
    private final JsonParseable param;

    public ParamUrl(String url, JsonParseable param) {
        this.url = url;
        this.param = param;
    }

    public String getUrl() {
        return url;
    }

    public String getUrlSource() throws JSONException {
        return param == null ? "" : param.toJson().toString();
    }
}
