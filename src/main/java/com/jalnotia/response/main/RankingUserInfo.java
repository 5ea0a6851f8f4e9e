package com.jalnotia.response.main;

import java.io.Serializable;

/**
 * RankingUserInfo of a response: the fields its readers read, under the same JSON names.
 */
public class RankingUserInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public int id;
    public String name = "";
    public String icon = "";
    public int wtype;
    public int sex;
    public String familyname = "";
    public int agemonth;
    public String cityname = "";
}
