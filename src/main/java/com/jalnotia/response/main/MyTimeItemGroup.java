package com.jalnotia.response.main;

import java.io.Serializable;

/**
 * MyTimeItemGroup of a response: the fields its readers read, under the same JSON names.
 */
public class MyTimeItemGroup implements Serializable {

    private static final long serialVersionUID = 1L;

    public int id;
    public long ctime;
    public String logo = "";
    public String title = "";
}
