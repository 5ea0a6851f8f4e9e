/*
 * Minimal weekly daren entry holding a picture path and an int woid, with plain accessors; picpath
 * starts null and woid starts at 0.
 */
package com.jalnotia.response.shareoptimize;

/**
 * 本周达人Item
 */
public class WeekDarenItem {
    public String picpath;
    public int woid;

    public String getPicpath() {
        return picpath;
    }

    public int getWoid() {
        return woid;
    }

    public void setPicpath(String picpath) {
        this.picpath = picpath;
    }

    public void setWoid(int woid) {
        this.woid = woid;
    }
}
