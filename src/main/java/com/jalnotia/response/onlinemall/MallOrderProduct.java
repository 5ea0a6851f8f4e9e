/*
 * Describes one order line: unit price, quantity, subtotal, the ProductItem and review flags. A
 * setter keeps the price display string current.
 */
package com.jalnotia.response.onlinemall;

import com.jalnotia.response.shop.ProductItem;

import java.io.Serializable;
import java.text.DecimalFormat;

public class MallOrderProduct implements Serializable {
    private static final long serialVersionUID = 1L;

    public float price;// 价格
    /**
     * Set only by setPrice; assigning price directly leaves this string unchanged.
     */
    public String priceStr;
    public int quantity;// 数量
    public float subtotal;// 结算金额
    public String type;// 商品类型
    public int id;// 订单项id
    public String sn;
    public ProductItem product = new ProductItem();
    
    public int isReviewed;//是否评论(0表示未评论，1表示已评论)
    
    public int isAddscore;

    public int goodsid;//商品的id
    
    public float getPrice() {
        return price;
    }

    /**
     * Uses a default-locale DecimalFormat, so under a #,##0.### pattern 9.9 becomes ￥9.9 and 1000
     * becomes ￥1,000.
     */
    public void setPrice(float price) {
        DecimalFormat df = new DecimalFormat();
        priceStr = "￥" + df.format(price);

        this.price = price;
    }

}
