/*
 * Holds only the cart item count as one int, which is 0 until set.
 */
package com.jalnotia.response.onlinemall;

public class GetCartNumData {
    
    public int cartNum;// 购物车数量
}
