/*
 * Same shape as ParamRandomFamilyPic but keyed by woId instead of familyId, with num beside it as
 * a public int.
 */
package com.jalnotia.params.shareoptimize;

import com.jalnotia.params.AbsParam;

public class ParamRandomUserPic extends AbsParam {
    public int woId;
    public int num;

    public int getNum() {
        return num;
    }

    public int getWoId() {
        return woId;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setWoId(int woId) {
        this.woId = woId;
    }

}
