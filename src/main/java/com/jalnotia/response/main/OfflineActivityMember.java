package com.jalnotia.response.main;

import java.io.Serializable;

/**
 * OfflineActivityMember of a response: the fields its readers read, under the same JSON names.
 */
public class OfflineActivityMember implements Serializable {

    private static final long serialVersionUID = 1L;

    public int id;
    public String name = "";
    public String icon = "";
}
