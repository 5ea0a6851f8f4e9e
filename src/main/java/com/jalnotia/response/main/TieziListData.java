/*
 * Holds one page of posts together with search matches for users, goods, stores, pictures and
 * videos, laid out like the sample JSON below. It extends BasePageData with TieziAddData as the
 * item type and overrides the list and next-page accessors, so code holding it as a BasePageData
 * reaches these fields. Every list starts empty, so a getter returns null only after its setter
 * was given null.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.BasePageData;
import com.jalnotia.response.mall.MallCateItem;
import com.jalnotia.response.search.SearchShopItem;
import com.jalnotia.response.search.SearchUserItem;

import java.util.ArrayList;

public class TieziListData extends BasePageData<TieziAddData>{
	//{"status":1,"msg":"操作成功","data":{"list":[],"nextpage":0,"users":[],"stores":[],"pics":[],"videos":[],"goods":[]}}

	public ArrayList<TieziAddData> list = new ArrayList<TieziAddData>();
	/**
	 * Next page number; it is 0 in the sample response.
	 */
	public int nextpage;
	public ArrayList<SearchUserItem> users = new ArrayList<SearchUserItem>();//用户搜索结果
	public ArrayList<MallCateItem> goods = new ArrayList<MallCateItem>();// 商品
	/**
	 * Starts null, unlike the list fields, and has no entry in the sample response.
	 */
	public String keyword;//关键词
	/**
	 * Absent from the sample response; stays 0 unless set.
	 */
	public int totalNum;
	public ArrayList<PicInfo> pics = new ArrayList<PicInfo>();//图片
	public ArrayList<PicInfo> videos = new ArrayList<PicInfo>();//视频
	public ArrayList<SearchShopItem> stores = new ArrayList<SearchShopItem>();//门店搜索结果


	public ArrayList<MallCateItem> getGoods() {
		return goods;
	}

	public String getKeyword() {
		return keyword;
	}

	/**
	 * Returns the field itself, not a copy, so changes to the returned list change this page.
	 */
	@Override
	public ArrayList<TieziAddData> getList() {
		return list;
	}
	@Override
	public int getNextpage() {
		return nextpage;
	}

	public ArrayList<PicInfo> getPics() {
		return pics;
	}

	public ArrayList<SearchShopItem> getStores() {
		return stores;
	}

	public int getTotalNum() {
		return totalNum;
	}




	public ArrayList<SearchUserItem> getUsers() {
		return users;
	}


	public ArrayList<PicInfo> getVideos() {
		return videos;
	}

	public void setGoods(ArrayList<MallCateItem> goods) {
		this.goods = goods;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	/**
	 * Replaces the reference without copying items; passing null makes getList return null.
	 */
	@Override
	public void setList(ArrayList<TieziAddData> list) {
		this.list = list;
	}

	@Override
	public void setNextpage(int nextpage) {
		this.nextpage = nextpage;
	}
	public void setPics(ArrayList<PicInfo> pics) {
		this.pics = pics;
	}
	public void setStores(ArrayList<SearchShopItem> stores) {
		this.stores = stores;
	}

	public void setTotalNum(int totalNum) {
		this.totalNum = totalNum;
	}
	public void setUsers(ArrayList<SearchUserItem> users) {
		this.users = users;
	}

	public void setVideos(ArrayList<PicInfo> videos) {
		this.videos = videos;
	}


}
