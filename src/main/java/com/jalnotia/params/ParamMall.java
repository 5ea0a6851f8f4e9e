package com.jalnotia.params;

/**
 * 商城参数类
 * 
 */
public class ParamMall extends BaseParam {

	/**
	 * Kept at 1L so serialized instances of this order and address parameter set stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	// 商品sn
	public String sn;
	// 商品状态
	public String status;
	// 商品类型
	public String type;
	// 商品库存
	public int quantity;
	// 购物车token
	public String cartToken;
	// 支付插件id
	public String paymentPluginId;
	// 支付方式ID
	public long paymentMethodId;
	// cartItemIds
	public String cartItemIds;
	// 积分数量
	public int pointPaid;
	// 订单号
	public String shippingSn;
	// 自提点
	public long productid;
	// 收货地址电话
	public String phone;
	// 备注
	public String memo;
	// 是否为默认地址
	public boolean isDefault;
	// 省份
	public int provid;
	// 城市
	public int cityid;
	// 区县
	public int areaid;
	// 详细地址
	public String address;
	// 邮政编码
	public String zipCode;
	// 收货人
	public String consignee;
	// 收货地址ID
	public long receiverId;
}
