/*
 * Flat record for one picture tag: two text fields and four ints, each with a plain getter and
 * setter. Ints default to 0 and Strings to null until set.
 */
package com.jalnotia.response.shareoptimize;

/**
 * Pic标签Item
 */
public class PicTagItem {
    public String icon;
    /**
     * id and itemid are two separate ints, and no code here ties one to the other, so setting one
     * leaves the other unchanged.
     */
    public int id;
    public int itemid;
    /**
     * msort and picnum are plain ints with no range checks, so negative or zero values pass
     * through setters unchanged.
     */
    public int msort;
    public int picnum;
    public String title;

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public int getItemid() {
        return itemid;
    }

    public int getMsort() {
        return msort;
    }

    public int getPicnum() {
        return picnum;
    }

    public String getTitle() {
        return title;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setItemid(int itemid) {
        this.itemid = itemid;
    }

    public void setMsort(int msort) {
        this.msort = msort;
    }

    public void setPicnum(int picnum) {
        this.picnum = picnum;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
