/*
 * Gathers five independent lists: banner as BannerInfo; three lists of MallCateItem named
 * cate_cat, cate_dog and cate_orig; and funns as MallCateFunsItem. All start empty, and nothing
 * links one list to another. The underscore names carry into the accessors, giving getCate_cat and
 * setCate_cat rather than camel case.
 */
package com.jalnotia.response.mall;

import com.jalnotia.response.main.BannerInfo;

import java.util.ArrayList;

public class MallMainTopData {
	public ArrayList<BannerInfo> banner = new ArrayList<BannerInfo>();
	public ArrayList<MallCateItem> cate_cat = new ArrayList<MallCateItem>();
	public ArrayList<MallCateItem> cate_dog = new ArrayList<MallCateItem>();
	public ArrayList<MallCateItem> cate_orig = new ArrayList<MallCateItem>();
	public ArrayList<MallCateFunsItem> funns = new ArrayList<MallCateFunsItem>();
	public ArrayList<BannerInfo> getBanner() {
		return banner;
	}
	public ArrayList<MallCateItem> getCate_cat() {
		return cate_cat;
	}
	public ArrayList<MallCateItem> getCate_dog() {
		return cate_dog;
	}
	public ArrayList<MallCateItem> getCate_orig() {
		return cate_orig;
	}
	public ArrayList<MallCateFunsItem> getFunns() {
		return funns;
	}
	public void setBanner(ArrayList<BannerInfo> banner) {
		this.banner = banner;
	}
	public void setCate_cat(ArrayList<MallCateItem> cate_cat) {
		this.cate_cat = cate_cat;
	}
	public void setCate_dog(ArrayList<MallCateItem> cate_dog) {
		this.cate_dog = cate_dog;
	}
	public void setCate_orig(ArrayList<MallCateItem> cate_orig) {
		this.cate_orig = cate_orig;
	}
	/**
	 * Setters keep the passed reference, so null replaces the empty default.
	 */
	public void setFunns(ArrayList<MallCateFunsItem> funns) {
		this.funns = funns;
	}
}
