/*
 * Extends ParamShopDetailId, so it carries giftId and the ParamBaseUTid values, and adds an int
 * num plus the three strings expaddress, expname and expphone. All are public fields set through
 * plain setters with no checks.
 */
package com.jalnotia.params.shop;

public class ParamShopDuiHuan extends ParamShopDetailId {
    public int num;
    public String expaddress;
    public String expname;
    public String expphone;

    public String getExpaddress() {
        return expaddress;
    }

    public String getExpname() {
        return expname;
    }

    public String getExpphone() {
        return expphone;
    }

    public int getNum() {
        return num;
    }

    public void setExpaddress(String expaddress) {
        this.expaddress = expaddress;
    }

    public void setExpname(String expname) {
        this.expname = expname;
    }

    public void setExpphone(String expphone) {
        this.expphone = expphone;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
