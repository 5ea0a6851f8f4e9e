/*
 * Adds an int giftId to what ParamBaseUTid holds; ParamShopDuiHuan builds on this class.
 */
package com.jalnotia.params.shop;

import com.jalnotia.params.ParamBaseUTid;

public class ParamShopDetailId extends ParamBaseUTid {
    public int giftId;

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

}
