/*
 * Pages of CityListInfo: it keeps its own nextpage and list fields and overrides the BasePageData
 * accessors to read and write them, while start and num are extra ints with plain accessors.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.BasePageData;

import java.util.ArrayList;

public class CityListData extends BasePageData<CityListInfo>{
	 public int start;
	 public int num;
	 public int nextpage;
	 public ArrayList<CityListInfo> list = new ArrayList<CityListInfo>();
	 
     /**
      * Explicit no-argument constructor; it does nothing beyond the field initializers.
      */
     public CityListData() {
		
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
	@Override
	public int getNextpage() {
		return nextpage;
	}
	@Override
	public void setNextpage(int nextpage) {
		this.nextpage = nextpage;
	}
	@Override
	public ArrayList<CityListInfo> getList() {
		return list;
	}
	@Override
	public void setList(ArrayList<CityListInfo> list) {
		this.list = list;
	}
	 

}
