package com.jalnotia.response.lingyang;

import java.io.Serializable;

/**
 * GongYiListItem of a response: the fields its readers read, under the same JSON names.
 */
public class GongYiListItem implements Serializable {

    private static final long serialVersionUID = 1L;

    public int id;
    public String name = "";
    public String icon = "";
    public int wtype;
    public int adoptnum;
}
