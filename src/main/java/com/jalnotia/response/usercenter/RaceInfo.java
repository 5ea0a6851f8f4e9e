package com.jalnotia.response.usercenter;

import java.io.Serializable;

/**
 * RaceInfo of a response: the fields its readers read, under the same JSON names.
 */
public class RaceInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public int id;
    public String name = "";
}
