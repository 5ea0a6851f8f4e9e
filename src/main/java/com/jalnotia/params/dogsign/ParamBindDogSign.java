package com.jalnotia.params.dogsign;

import com.jalnotia.params.sixin.ParamToken;

/**
 * ParamBindDogSign (fastjson form of com.jalnotia.net.params.dogsign.ParamBindDogSign; the JSON names are the ones its readers use).
 */
public class ParamBindDogSign extends ParamToken {

    private static final long serialVersionUID = 1L;

    public String code;
    public String name;
    public String phone;
    public String address;
    public String remarks;
    public long ctime;
}
