package com.jalnotia.response.search;

import java.io.Serializable;

/**
 * SearchKeyItem of a response: the fields its readers read, under the same JSON names.
 */
public class SearchKeyItem implements Serializable {

    private static final long serialVersionUID = 1L;

    public String keyword = "";
}
