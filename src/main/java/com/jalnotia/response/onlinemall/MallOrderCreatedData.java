package com.jalnotia.response.onlinemall;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Same order fields as MallOrder, but without amountStr, pointPaid, isReviewed or the payment and
 * shipping lists. amount here has no formatting setter.
 */
public class MallOrderCreatedData implements Serializable {

    private static final long serialVersionUID = 1L;

    public float amount;// 订单总额
    public long completeDate;// 支付日期【没有支付状态，为0，支付成功，就有具体时间】

    public long createDate;// 创建日期
    public float freight;// 运费
    public float fee;// 支付手续费
    public long rewardPoint;// 赠送积分
    /**
     * Declared as List, unlike the ArrayList in MallOrder. It starts empty.
     */
    public List<MallOrderProduct> orderItems = new ArrayList<MallOrderProduct>();
    public boolean isDelivery;// 是否需要物流

    public float price;// 订单金额【没有支付状态，为0，支付成功，就有具体值】
    public float amountPayable;// 应付金额
    public float amountPaid;
    public int quantity;// 商品总量
    public float promotionDiscount;// 优惠金额
    public int shippedQuantity;// 已发货数量
    public int returnedQuantity;// 已退货数量
    public long paySurplusTime;// 支付剩余时间
    public boolean hasExpired;// 是否过期

    public String status;// 订单状态
    public String sn;
    public String type;// 订单类型
    public String consignee;// 收货人姓名
    public String areaName;// 所属地区
    public String address;// 详细地址
    public String phone;// 联系方式
    public String shippingMethodName;// 配送方式
    public String paymentMethodName;// 支付方式
    public float refundAmount;// 退款金额
    public float offsetAmount;// 预存款金额
    public String zipCode;// 邮编

    public MallOrderCreatedData() {

    }

}
