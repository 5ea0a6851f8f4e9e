package com.jalnotia.response.main;

import java.io.Serializable;

/**
 * MyTimeSubcate of a response: the fields its readers read, under the same JSON names.
 */
public class MyTimeSubcate implements Serializable {

    private static final long serialVersionUID = 1L;

    public int id;
    public String title = "";
    public String imgpath = "";
}
