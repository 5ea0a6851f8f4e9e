/*
 * Gathers store search criteria: a position as geolong and geolat strings with a distance, a
 * cityId, paging by start and num, and tag, keyword, price and order filters.
 */
package com.jalnotia.params;

/**
 *搜索店铺
 *
 */
public class ParamStoreSearch  extends AbsParam{

	/**
	 * The coordinates and the distance are Strings, so they go out in whatever text form the
	 * caller chose, with no parsing here.
	 */
	public String geolong;
	public String geolat;
	public String distance;
	public int    cityId;
	public int    start;
	public int    num;
	public String tag;
	/**
	 * Only keyword defaults to the empty string, so with fastjson's default settings it is still
	 * written into the JSON when unset, while the other String fields, left null, are omitted.
	 */
	public String keyword = "";
	public String price;
	public String order ;
	
	public String getGeolong() {
		return geolong;
	}
	public void setGeolong(String geolong) {
		this.geolong = geolong;
	}
	public String getGeolat() {
		return geolat;
	}
	public void setGeolat(String geolat) {
		this.geolat = geolat;
	}
	public String getDistance() {
		return distance;
	}
	public void setDistance(String distance) {
		this.distance = distance;
	}
	public int getCityId() {
		return cityId;
	}
	public void setCityId(int cityId) {
		this.cityId = cityId;
	}
	public int getStart() {
		return start;
	}
	public void setStart(int start) {
		this.start = start;
	}
	public int getNum() {
		return num;
	}
	public void setNum(int num) {
		this.num = num;
	}
	public String getTag() {
		return tag;
	}
	public void setTag(String tag) {
		this.tag = tag;
	}
	public String getKeyword() {
		return keyword;
	}
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String myPrice) {
		this.price = myPrice;
	}
	public String getOrder() {
		return order;
	}
	public void setOrder(String myOrder) {
		this.order = myOrder;
	}

}
