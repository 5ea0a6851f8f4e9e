/*
 * Carries one item of the funns list in MallMainTopData: an id, name, icon, two double prices, a
 * float persent and two int counters. It has public fields with matching accessors and, unlike
 * MallBrand, does not implement Serializable.
 */
package com.jalnotia.response.mall;

public class MallCateFunsItem {
	public int hadcompare;
	public String icon;
	public int id;
	public String name;
	public double origprice;
	/**
	 * persent is a float while both prices are double, so arithmetic mixing them widens persent to
	 * double.
	 */
	public float persent;
	public double price;
	public int viewnum;
	public int getHadcompare() {
		return hadcompare;
	}
	public String getIcon() {
		return icon;
	}
	public int getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public double getOrigprice() {
		return origprice;
	}
	public float getPersent() {
		return persent;
	}
	public double getPrice() {
		return price;
	}
	public int getViewnum() {
		return viewnum;
	}
	public void setHadcompare(int hadcompare) {
		this.hadcompare = hadcompare;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setOrigprice(double origprice) {
		this.origprice = origprice;
	}
	public void setPersent(float persent) {
		this.persent = persent;
	}
	public void setPrice(double price) {
		this.price = price;
	}
	public void setViewnum(int viewnum) {
		this.viewnum = viewnum;
	}
}
