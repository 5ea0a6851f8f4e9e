/*
 * Holds a single int msort, which stays 0 until set, with its getter and setter.
 */
package com.jalnotia.params.tag;

import com.jalnotia.params.AbsParam;

public class ParamStickerType extends AbsParam {

    public int msort;


    public int getMsort() {
        return msort;
    }

    public void setMsort(int msort) {
        this.msort = msort;
    }

}
