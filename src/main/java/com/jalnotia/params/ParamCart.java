package com.jalnotia.params;

/**
 * A product in the shopping cart: which (productId) and how many (num).
 */
public class ParamCart extends BaseParam {

    public int productId;
}
