package com.jalnotia.response.search;

import java.io.Serializable;

/**
 * SearchUserItem of a response: the fields its readers read, under the same JSON names.
 */
public class SearchUserItem implements Serializable {

    private static final long serialVersionUID = 1L;

    public int id;
    public String name = "";
    public String icon = "";
}
