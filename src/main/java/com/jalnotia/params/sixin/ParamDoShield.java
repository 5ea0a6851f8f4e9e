/*
 * Holds tId, token and an int rwoId; like ParamDelFavorite it declares the tId and token pair
 * itself instead of extending ParamToken, and its int fields default to 0.
 */
package com.jalnotia.params.sixin;

import com.jalnotia.params.AbsParam;

public class ParamDoShield extends AbsParam {
    public int tId;
    public String token;
    public int rwoId;

    public int getRwoId() {
        return rwoId;
    }

    public String getToken() {
        return token;
    }

    public int gettId() {
        return tId;
    }

    public void setRwoId(int rwoId) {
        this.rwoId = rwoId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void settId(int tId) {
        this.tId = tId;
    }
}
