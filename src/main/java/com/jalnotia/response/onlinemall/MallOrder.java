/*
 * Models one shop order with totals, line items, payment options, shipments, status and delivery
 * address. Most fields are public and assigned directly. Only amount has a setter, and that setter
 * also keeps the display string amountStr in step.
 */
package com.jalnotia.response.onlinemall;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class MallOrder implements Serializable {

    private static final long serialVersionUID = 1L;

    public float amount;// 订单总额【如果是订单列表，则没有这个字段，如果是订单确认页，则有】
    /**
     * Filled only by setAmount; writing amount directly leaves this string stale.
     */
    public String amountStr;

    public long completeDate;// 支付日期【没有支付状态，为0，支付成功，就有具体时间】
    public long createDate;// 创建日期
    public float freight;// 运费
    public float fee;// 支付手续费
    public long rewardPoint;// 赠送积分
    /**
     * This list and the three lists below start empty, so they can be iterated before any items
     * are added.
     */
    public ArrayList<MallOrderProduct> orderItems = new ArrayList<MallOrderProduct>();
    public boolean isDelivery;// 是否需要物流

    public ArrayList<PaymentMethod> paymentMethods = new ArrayList<PaymentMethod>();

    public ArrayList<PaymentPlugin> paymentPlugins = new ArrayList<PaymentPlugin>();

    public ArrayList<MallShip> shipping = new ArrayList<MallShip>();

    public float amountPaid;
    public float amountPayable;// 应付金额
    public float price;// 订单金额【没有支付状态，为0，支付成功，就有具体值】
    public int quantity;// 商品总量
    public float promotionDiscount;// 优惠金额
    public int pointPaid;// 使用积分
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
    
    public int isReviewed;//是否评论(0表示未评论，1表示已评论)

    public MallOrder() {

    }

    public float getAmount() {
        return amount;
    }

    /**
     * Formats the value with a default DecimalFormat, which follows the default locale's pattern.
     * Under a pattern such as #,##0.###, 1234.5 becomes ￥1,234.5 and 12.0 becomes ￥12. The float
     * itself is then stored unchanged.
     */
    public void setAmount(float amount) {
        DecimalFormat df = new DecimalFormat();
        amountStr = "￥" + df.format(amount);

        this.amount = amount;
    }

}
