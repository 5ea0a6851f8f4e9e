/*
 * Describes one price entry: an id, name, icon and url, a site id and site name, a double price
 * and rate, three int fields (pricemin, salemax and salenum) and a long mtime. The fields are
 * plain public values with matching accessors and no checks.
 */
package com.jalnotia.response.mall;

public class MallPriceDetailItem {
	public String icon;
	public int id;
	public long mtime;
	public String name;
	public double price;
	/**
	 * pricemin is an int while price is a double. Comparing the two widens pricemin to double, and
	 * pricemin cannot hold any fraction.
	 */
	public int pricemin;
	public double rate;
	public int salemax;
	public int salenum;
	public int siteid;
	public String sitename;
	public String url;

	public String getIcon() {
		return icon;
	}

	public int getId() {
		return id;
	}

	public long getMtime() {
		return mtime;
	}

	public String getName() {
		return name;
	}

	public double getPrice() {
		return price;
	}

	public int getPricemin() {
		return pricemin;
	}

	public double getRate() {
		return rate;
	}

	public int getSalemax() {
		return salemax;
	}

	public int getSalenum() {
		return salenum;
	}

	public int getSiteid() {
		return siteid;
	}

	public String getSitename() {
		return sitename;
	}

	public String getUrl() {
		return url;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setMtime(long mtime) {
		this.mtime = mtime;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public void setPricemin(int pricemin) {
		this.pricemin = pricemin;
	}

	public void setRate(double rate) {
		this.rate = rate;
	}

	public void setSalemax(int salemax) {
		this.salemax = salemax;
	}

	public void setSalenum(int salenum) {
		this.salenum = salenum;
	}

	public void setSiteid(int siteid) {
		this.siteid = siteid;
	}

	public void setSitename(String sitename) {
		this.sitename = sitename;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
