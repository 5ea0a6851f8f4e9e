package com.jalnotia.response.shop;

import java.io.Serializable;

/**
 * GoodPicItem of a response: the fields its readers read, under the same JSON names.
 */
public class GoodPicItem implements Serializable {

    private static final long serialVersionUID = 1L;

    public String large = "";
    public String small = "";
}
