package com.jalnotia.params;

/**
 * A comment on a bought product: the order, the product, the words, the stars and up to nine pictures (JSON in data_pic1..data_pic9).
 */
public class ParamGoodComment extends BaseParam {

    public String orderId;
    public String goodsId;
    public String content;
    public float starNum;
    public String data_pic1;
    public String data_pic2;
    public String data_pic3;
    public String data_pic4;
    public String data_pic5;
    public String data_pic6;
    public String data_pic7;
    public String data_pic8;
    public String data_pic9;
}
