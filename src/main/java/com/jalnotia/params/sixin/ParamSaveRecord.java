/*
 * Holds tId, token, rwoId, isOldUser and content as public fields with plain accessors. isOldUser
 * is an int, not a boolean, so any number can be stored; the int fields read 0 and the strings
 * null until their setters run.
 */
package com.jalnotia.params.sixin;

import com.jalnotia.params.AbsParam;

public class ParamSaveRecord extends AbsParam {
    public int tId;
    public String token;
    public int rwoId;
    public int isOldUser;
    public String content;

    public String getContent() {
        return content;
    }

    public int getIsOldUser() {
        return isOldUser;
    }

    public int getRwoId() {
        return rwoId;
    }

    public String getToken() {
        return token;
    }

    public int gettId() {
        return tId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIsOldUser(int isOldUser) {
        this.isOldUser = isOldUser;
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
