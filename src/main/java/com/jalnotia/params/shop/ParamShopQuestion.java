/*
 * Adds an int dtype to ParamPageOffset; if it is never set it stays 0, the int default.
 */
package com.jalnotia.params.shop;

import com.jalnotia.params.lingyang.ParamPageOffset;

public class ParamShopQuestion extends ParamPageOffset {
    public int dtype;

    public int getDtype() {
        return dtype;
    }

    public void setDtype(int dtype) {
        this.dtype = dtype;
    }
}
