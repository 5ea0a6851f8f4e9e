/*
 * Holds an int itemId, an int woId and two strings, fbtype and content, as public fields with
 * getters and setters. fbtype is a string rather than an int code, and no value is checked, so
 * null strings pass through unchanged.
 */
package com.jalnotia.params.sixin;

import com.jalnotia.params.AbsParam;

public class ParamJuBao extends AbsParam {
    public int itemId;
    public String fbtype;
    public String content;
    public int woId;

    public String getContent() {
        return content;
    }

    public String getFbtype() {
        return fbtype;
    }

    public int getItemId() {
        return itemId;
    }

    public int getWoId() {
        return woId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFbtype(String fbtype) {
        this.fbtype = fbtype;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setWoId(int woId) {
        this.woId = woId;
    }
}
