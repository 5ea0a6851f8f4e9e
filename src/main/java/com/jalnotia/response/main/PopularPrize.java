/*
 * Holds one prize record using boxed Integer and Long fields rather than primitives.
 */
package com.jalnotia.response.main;

//萌翻，赞，领，的结果

public class PopularPrize{

	/**
	 * The boxed fields start as null. Unboxing an unset id, prizedate or woid into an int or long
	 * throws NullPointerException.
	 */
	public Integer id;
	public String imgpath;
	public String info;
	public Long prizedate;
	public Integer woid;

	public Integer getId() {
		return id;
	}


	public String getImgpath() {
		return imgpath;
	}


	public String getInfo() {
		return info;
	}


	public Long getPrizedate() {
		return prizedate;
	}


	public Integer getWoid() {
		return woid;
	}
	public void setId(Integer id) {
		this.id = id;
	}


	public void setImgpath(String imgpath) {
		this.imgpath = imgpath;
	}


	public void setInfo(String info) {
		this.info = info;
	}


	public void setPrizedate(Long prizedate) {
		this.prizedate = prizedate;
	}


	public void setWoid(Integer woid) {
		this.woid = woid;
	}


	
	
	
}
