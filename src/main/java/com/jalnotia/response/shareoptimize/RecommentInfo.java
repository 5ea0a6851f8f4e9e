package com.jalnotia.response.shareoptimize;

import java.io.Serializable;

/**
 * RecommentInfo of a response: the fields its readers read, under the same JSON names.
 */
public class RecommentInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public int id;
    public String name = "";
    public String title = "";
    public String icon = "";
    public String desc = "";
}
