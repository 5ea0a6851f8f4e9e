/*
 * Adds tagId and its own rtntype to ParamShareOffset; it declares rtntype directly rather than
 * extending ParamRtnType, which holds the same field.
 */
package com.jalnotia.params.shareoptimize;

public class ParamTagPic extends ParamShareOffset {
    public int tagId;
    public int rtntype;

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public int getRtntype() {
        return rtntype;
    }

    public void setRtntype(int rtntype) {
        this.rtntype = rtntype;
    }

}
