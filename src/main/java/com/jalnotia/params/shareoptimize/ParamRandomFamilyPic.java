/*
 * Holds familyId and num as public ints with plain accessors; neither is checked, so zero or
 * negative values pass through unchanged.
 */
package com.jalnotia.params.shareoptimize;

import com.jalnotia.params.AbsParam;

public class ParamRandomFamilyPic extends AbsParam {
    public int familyId;
    public int num;

    public int getFamilyId() {
        return familyId;
    }

    public int getNum() {
        return num;
    }

    public void setFamilyId(int familyId) {
        this.familyId = familyId;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
