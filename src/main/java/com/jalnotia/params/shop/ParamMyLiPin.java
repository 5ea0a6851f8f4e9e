/*
 * Adds a token string and an int tId to ParamPageOffset; the accessors for tId are named gettId
 * and settId.
 */
package com.jalnotia.params.shop;

import com.jalnotia.params.lingyang.ParamPageOffset;

public class ParamMyLiPin extends ParamPageOffset {
    public String token;
    public int tId;

    public String getToken() {
        return token;
    }

    public int gettId() {
        return tId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void settId(int tId) {
        this.tId = tId;
    }
}
