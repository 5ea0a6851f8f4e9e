package com.jalnotia.response.search;

import java.io.Serializable;

/**
 * SearchShopItem of a response: the fields its readers read, under the same JSON names.
 */
public class SearchShopItem implements Serializable {

    private static final long serialVersionUID = 1L;

    public int id;
    public String name = "";
    public String logo = "";
    public String address = "";
}
