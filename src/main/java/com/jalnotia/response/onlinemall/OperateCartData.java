package com.jalnotia.response.onlinemall;

import java.io.Serializable;

/**
 * Cart operation result. stock and quantity are separate counts, and both are 0 by default.
 */
public class OperateCartData implements Serializable {
    private static final long serialVersionUID = 1L;

    public int stock; // 库存
    public int quantity; // 商品数量 (整型)
    public long productid; // 商品id
    public long id;        // 记录ID / 规格id
    public boolean isMarketable; // 是否删除
    public boolean isOutOfStock;//库存是否不足

}
