package com.jalnotia.response.mall;

import java.io.Serializable;

/**
 * MallPaiHang of a response: the fields its readers read, under the same JSON names.
 */
public class MallPaiHang implements Serializable {

    private static final long serialVersionUID = 1L;

    public int id;
    public String name = "";
}
