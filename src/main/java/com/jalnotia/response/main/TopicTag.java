package com.jalnotia.response.main;

import java.io.Serializable;

/**
 * TopicTag of a response: the fields its readers read, under the same JSON names.
 */
public class TopicTag implements Serializable {

    private static final long serialVersionUID = 1L;

    public int id;
    public String name = "";
}
