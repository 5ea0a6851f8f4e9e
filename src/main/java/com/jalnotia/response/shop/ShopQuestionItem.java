package com.jalnotia.response.shop;

/**
 * One question entry. Fields are public and the setters add no checks, so direct writes skip
 * nothing.
 */
public class ShopQuestionItem {

	public int id;//编号
	public String title;//标题
	public String url;//地址
	/**
	 * dtype is a plain int with no range check.
	 */
	public int dtype;//跳转方式
	/**
	 * isnew is an int flag, not a boolean, and defaults to 0.
	 */
	public int isnew;//是否新消息
	/**
	 * ctime is a long, so values past the int range still fit.
	 */
	public long ctime;//时间戳
	
	/**
	 * 编号
	 * 
	 * @param id
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * 编号
	 * 
	 * @return
	 */
	public int getId() {
		return id;
	}

	/**
	 * 标题
	 * 
	 * @param title
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * 标题
	 * 
	 * @return
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * 地址
	 * 
	 * @param url
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * 地址
	 * 
	 * @return
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * 跳转方式
	 * 
	 * @param dtype
	 */
	public void setDtype(int dtype) {
		this.dtype = dtype;
	}

	/**
	 * 跳转方式
	 * 
	 * @return
	 */
	public int getDtype() {
		return dtype;
	}

	/**
	 * 是否新消息
	 * 
	 * @param isnew
	 */
	public void setIsnew(int isnew) {
		this.isnew = isnew;
	}

	/**
	 * 是否新消息
	 * 
	 * @return
	 */
	public int getIsnew() {
		return isnew;
	}

	/**
	 * 时间戳
	 * 
	 * @param ctime
	 */
	public void setCtime(long ctime) {
		this.ctime = ctime;
	}

	/**
	 * 时间戳
	 * 
	 * @return
	 */
	public long getCtime() {
		return ctime;
	}
}
