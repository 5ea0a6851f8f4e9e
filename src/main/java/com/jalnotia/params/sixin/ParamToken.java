/*
 * Holds just an int tId and a token string with getters and setters, the same pair that several
 * other classes here declare again for themselves.
 */
package com.jalnotia.params.sixin;

import com.jalnotia.params.AbsParam;

public class ParamToken extends AbsParam {
    public int tId;
    public String token;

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
