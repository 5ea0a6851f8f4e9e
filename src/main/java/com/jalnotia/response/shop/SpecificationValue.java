package com.jalnotia.response.shop;

import java.io.Serializable;

/**
 * SpecificationValue of a response: the fields its readers read, under the same JSON names.
 */
public class SpecificationValue implements Serializable {

    private static final long serialVersionUID = 1L;

    public int id;
    public String value = "";
}
