/*
 * Holds one list row: a display name, the sortLetters key that PinyinComparator orders by, and an
 * integer index. Each field has a plain getter and setter with no checks.
 */
package com.jalnotia.view.sortlist;

//  排序列表中的一项
public final class SortModel{
	
	private String name;//名字
	private String sortLetters;//排序用的字母
	private int sortIndex;//索引值
	
	public final int getSortIndex() {
		return sortIndex;
	}
	public final void setSortIndex(int sortIndex) {
		this.sortIndex = sortIndex;
	}
	public final void setName(String name) {
		this.name = name;
	}
	public final String getName() {
		return name;
	}
	public final void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}
	public final String getSortLetters() {
		return sortLetters;
	}
	
	

}
