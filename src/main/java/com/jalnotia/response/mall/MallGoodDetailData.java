/*
 * Describes one goods entry in full: ids for its brand and three category levels, nested brand and
 * category objects, prices, counters, a picture list and a stat block. The same type is the
 * payload of MallGoodDetail, the list element of MallGoodListData and the goods header of
 * MallPriceDetailData. Every nested object and list is created at construction. A fresh instance
 * therefore reads as zeros, null strings and empty collections rather than null references.
 */
package com.jalnotia.response.mall;

import com.jalnotia.response.main.BannerInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class MallGoodDetailData implements Serializable {
	/**
	 * A fixed serialVersionUID keeps streams written by one build readable by another while the
	 * field set stays compatible.
	 */
	private static final long serialVersionUID = 1L;
	public int beused;
	public int bewant;
	/**
	 * brand and brandId are stored separately, and nothing here keeps brandId equal to
	 * brand.getId().
	 */
	public MallBrand brand = new MallBrand();
	public int brandId;
	/**
	 * cate2 and cate3 are objects while cateid1 to cateid3 are plain ids. There is no cate1
	 * object, and the ids are not tied to the objects' contents.
	 */
	public MallCateItem cate2 = new MallCateItem();
	public MallCateItem cate3 = new MallCateItem();
	public int cateid1;
	public int cateid2;
	public int cateid3;
	public int commnum;
	public double comparemin;
	public int comparenum;
	public int hadcompare;
	public String icon;
	public int id;
	public String name;
	public int ordrnum;
	public double origprice;
	public ArrayList<BannerInfo> pics = new ArrayList<BannerInfo>();
	public double price;
	/**
	 * rate is a float while the price fields are double, so arithmetic mixing them widens rate to
	 * double.
	 */
	public float rate;
	public String specname;
	public MallGoodDetailStat stat = new MallGoodDetailStat();
	public int usednum;
	public int viewnum;
	public int wantnum;

	public int getBeused() {
		return beused;
	}

	public int getBewant() {
		return bewant;
	}

	public MallBrand getBrand() {
		return brand;
	}

	public int getBrandId() {
		return brandId;
	}

	public MallCateItem getCate2() {
		return cate2;
	}

	public MallCateItem getCate3() {
		return cate3;
	}

	public int getCateid1() {
		return cateid1;
	}

	public int getCateid2() {
		return cateid2;
	}

	public int getCateid3() {
		return cateid3;
	}

	public int getCommnum() {
		return commnum;
	}

	public double getComparemin() {
		return comparemin;
	}

	public int getComparenum() {
		return comparenum;
	}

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

	public int getOrdrnum() {
		return ordrnum;
	}

	public double getOrigprice() {
		return origprice;
	}

	public ArrayList<BannerInfo> getPics() {
		return pics;
	}

	public double getPrice() {
		return price;
	}

	public float getRate() {
		return rate;
	}

	public String getSpecname() {
		return specname;
	}

	public MallGoodDetailStat getStat() {
		return stat;
	}

	public int getUsednum() {
		return usednum;
	}

	public int getViewnum() {
		return viewnum;
	}

	public int getWantnum() {
		return wantnum;
	}

	public void setBeused(int beused) {
		this.beused = beused;
	}

	public void setBewant(int bewant) {
		this.bewant = bewant;
	}

	public void setBrand(MallBrand brand) {
		this.brand = brand;
	}

	public void setBrandId(int brandId) {
		this.brandId = brandId;
	}

	public void setCate2(MallCateItem cate2) {
		this.cate2 = cate2;
	}

	public void setCate3(MallCateItem cate3) {
		this.cate3 = cate3;
	}

	public void setCateid1(int cateid1) {
		this.cateid1 = cateid1;
	}

	public void setCateid2(int cateid2) {
		this.cateid2 = cateid2;
	}

	public void setCateid3(int cateid3) {
		this.cateid3 = cateid3;
	}

	public void setCommnum(int commnum) {
		this.commnum = commnum;
	}

	public void setComparemin(double comparemin) {
		this.comparemin = comparemin;
	}

	public void setComparenum(int comparenum) {
		this.comparenum = comparenum;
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

	public void setOrdrnum(int ordrnum) {
		this.ordrnum = ordrnum;
	}

	public void setOrigprice(double origprice) {
		this.origprice = origprice;
	}

	/**
	 * This setter and the others store the passed reference as is. A caller that later changes its
	 * list changes this object too, and passing null replaces the eager default.
	 */
	public void setPics(ArrayList<BannerInfo> pics) {
		this.pics = pics;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public void setRate(float rate) {
		this.rate = rate;
	}

	public void setSpecname(String specname) {
		this.specname = specname;
	}

	public void setStat(MallGoodDetailStat stat) {
		this.stat = stat;
	}

	public void setUsednum(int usednum) {
		this.usednum = usednum;
	}

	public void setViewnum(int viewnum) {
		this.viewnum = viewnum;
	}

	public void setWantnum(int wantnum) {
		this.wantnum = wantnum;
	}
}
