package com.jalnotia.response.mall;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * MallCateListItem of a response: the fields its readers read, under the same JSON names.
 */
public class MallCateListItem implements Serializable {

    private static final long serialVersionUID = 1L;

    public int id;
    public String name = "";
    public String icon = "";
    public String icon1 = "";
    public boolean isChoice;
    public ArrayList<MallCateItem> subcates = new ArrayList<MallCateItem>();
}
