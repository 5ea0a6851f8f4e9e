package com.jalnotia.response.shop;

import java.io.Serializable;

/**
 * IntroImageItem of a response: the fields its readers read, under the same JSON names.
 */
public class IntroImageItem implements Serializable {

    private static final long serialVersionUID = 1L;

    public String path = "";
    public int width;
    public int height;
}
