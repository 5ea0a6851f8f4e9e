package com.jalnotia.response.shop;

import java.io.Serializable;

/**
 * ShopListItem of a response: the fields its readers read, under the same JSON names.
 */
public class ShopListItem implements Serializable {

    private static final long serialVersionUID = 1L;

    public int id;
    public String title = "";
    public String icon = "";
    public int price;
    public int level;
}
