/*
 * Adds an int rtntype, with getter and setter, to what ParamShareOffset holds.
 */
package com.jalnotia.params.shareoptimize;

public class ParamRtnType extends ParamShareOffset {
    public int rtntype;

    public int getRtntype() {
        return rtntype;
    }

    public void setRtntype(int rtntype) {
        this.rtntype = rtntype;
    }

}
