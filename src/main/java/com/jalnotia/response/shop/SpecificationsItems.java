package com.jalnotia.response.shop;

import java.io.Serializable;

/**
 * SpecificationsItems of a response: the fields its readers read, under the same JSON names.
 */
public class SpecificationsItems implements Serializable {

    private static final long serialVersionUID = 1L;

    public int id;
    public String value = "";
}
