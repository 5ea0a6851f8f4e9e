package com.jalnotia.response.shareoptimize;

import java.io.Serializable;

/**
 * StarUserInfo of a response: the fields its readers read, under the same JSON names.
 */
public class StarUserInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public int id;
    public String name = "";
    public String icon = "";
    public String starname = "";
}
