package com.jalnotia.params;

/**
 * A delivery address of the user (id 0 for a new one).
 */
public class ParamAddress extends BaseParam {

    public int areaid;
    public String consignee;
    public String address;
    public String phone;
    public boolean isdefault;
}
