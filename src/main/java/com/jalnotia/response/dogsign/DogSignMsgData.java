package com.jalnotia.response.dogsign;

import java.io.Serializable;

/**
 * DogSignMsgData of a response: the fields its readers read, under the same JSON names.
 */
public class DogSignMsgData implements Serializable {

    private static final long serialVersionUID = 1L;

    public String code = "";
    public String name = "";
    public String phone = "";
    public String address = "";
    public String remarks = "";
    public String icon = "";
    public long ctime;
}
