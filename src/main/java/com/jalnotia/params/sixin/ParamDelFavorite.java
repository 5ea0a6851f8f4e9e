/*
 * Holds a token string, an int tId and an int picId as public fields with plain accessors; it
 * extends AbsParam directly instead of ParamToken, so it declares tId and token itself.
 */
package com.jalnotia.params.sixin;

import com.jalnotia.params.AbsParam;

public class ParamDelFavorite extends AbsParam {
    public int tId;
    public String token;
    public int picId;

    public int getPicId() {
        return picId;
    }

    public String getToken() {
        return token;
    }

    public int gettId() {
        return tId;
    }

    public void setPicId(int picId) {
        this.picId = picId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void settId(int tId) {
        this.tId = tId;
    }
}
