/*
 * Holds basic product fields as plain values; price is an int while realprice is a float.
 */
package com.jalnotia.response.onlinemall;

import java.io.Serializable;

public class MallProduct implements Serializable {
    private static final long serialVersionUID = 1L;

    public String name;// 商品名称
    public int price;// 商品价格
    public float realprice;
    public int id;// 商品id
    public String thumbnail;// 商品缩略图
    /**
     * Has no initial value and stays null unless assigned.
     */
    public String[] specifications;

}
