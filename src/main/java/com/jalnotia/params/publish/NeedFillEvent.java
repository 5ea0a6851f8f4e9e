package com.jalnotia.params.publish;

import java.io.Serializable;
import java.util.Date;

/**
 * Function 活动
 *
 */
public class NeedFillEvent implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * All fields start unset, so strings and dates are null after the no-argument constructor.
	 */
	public String content;//p_text (备注说明内容)
	public String title;//title (活动名称)
	public int cityid;//cityid (所在城市)
	public int areaid;//areaid (所在区域)
	public String address;//address (所在地址)
	public String contname;//contname (联系人)
	public String contphone;//contphone (联系人电话)
	public Date stime;//stime (参加活动开始时间)
	public Date etime;//etime (参加活动结束时间)
	public Date endtime;//endtime (活动结束时间)
	/**
	 * price and maxnum are held as text, not numbers, so any numeric check happens elsewhere.
	 */
	public String price;//price (活动费用)
	public String maxnum;//maxnum (参加活动最大人数)

    public NeedFillEvent() {
		super();
	}
	/**
	 * Stores every argument as given with no checks, so nulls pass through. The three Date fields
	 * keep the caller's Date objects.
	 */
	public NeedFillEvent(String content, String title, int cityid, int areaid,
			String address, String contname, String contphone, Date stime,
			Date etime, Date endtime, String price, String maxnum) {
		super();
		this.content = content;
		this.title = title;
		this.cityid = cityid;
		this.areaid = areaid;
		this.address = address;
		this.contname = contname;
		this.contphone = contphone;
		this.stime = stime;
		this.etime = etime;
		this.endtime = endtime;
		this.price = price;
		this.maxnum = maxnum;
	}
}
