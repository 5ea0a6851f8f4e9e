package com.jalnotia.response.grow;

import java.io.Serializable;

/**
 * GrowUserInfo of a response: the fields its readers read, under the same JSON names.
 */
public class GrowUserInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public int id;
    public String name = "";
    public String icon = "";
    public int wtype;
    public int level;
    public String leveltitle = "";
    public int growthvalue;
    public int score;
}
