// Stand-in for the WeChat SDK's pay request (modelpay.PayReq): the order's pay data as the server
// gave it. No WeChat is here: f.c answers it "not paid" unless a test sets f.c.testPayCode.
package com.tencent.mm.sdk.modelpay;

public class PayReq extends com.tencent.mm.sdk.d.a {

	public String appId;
	public String partnerId;
	public String prepayId;
	public String nonceStr;
	public String timeStamp;
	public String packageValue;
	public String sign;

	@Override
	public int type() {
		return 5;
	}

	@Override
	public String transaction() {
		return prepayId;
	}
}
