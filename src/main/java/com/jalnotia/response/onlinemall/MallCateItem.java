package com.jalnotia.response.onlinemall;

import java.io.Serializable;

/**
 * MallCateItem of a response: the fields its readers read, under the same JSON names.
 */
public class MallCateItem implements Serializable {

    private static final long serialVersionUID = 1L;

    public int id;
    public String name = "";
    public String icon = "";
}
