package com.jalnotia.response.main;

import java.io.Serializable;

/**
 * PushDataData of a response: the fields its readers read, under the same JSON names.
 */
public class PushDataData implements Serializable {

    private static final long serialVersionUID = 1L;

    public int id;
    public String type = "";
    public String url = "";
}
