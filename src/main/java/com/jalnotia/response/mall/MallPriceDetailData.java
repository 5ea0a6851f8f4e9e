/*
 * Holds one page of MallPriceDetailItem entries with nextpage, plus a goods header as
 * MallGoodDetailData. The list accessors override BasePageData's. goods has accessors of its own
 * and is not reached through the base type.
 */
package com.jalnotia.response.mall;

import com.jalnotia.response.BasePageData;

import java.util.ArrayList;

public class MallPriceDetailData extends BasePageData<MallPriceDetailItem> {
	public ArrayList<MallPriceDetailItem> list = new ArrayList<MallPriceDetailItem>();
	public int nextpage;
	public MallGoodDetailData goods = new MallGoodDetailData();
	
	public MallGoodDetailData getGoods() {
		return goods;
	}
	@Override
	public ArrayList<MallPriceDetailItem> getList() {
		return list;
	}
	@Override
	public int getNextpage() {
		return nextpage;
	}
	public void setGoods(MallGoodDetailData goods) {
		this.goods = goods;
	}
	@Override
	public void setList(ArrayList<MallPriceDetailItem> list) {
		this.list = list;
	}
	@Override
	public void setNextpage(int nextpage) {
		this.nextpage = nextpage;
	}
}
