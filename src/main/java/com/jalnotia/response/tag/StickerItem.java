/*
 * Describes one sticker entry or sticker group: display text and icons, counters, int hot and new
 * flags, a sort key, a selection flag, the related users, and nested child entries of the same
 * type, so entries form a tree. Both lists start empty, so walking them finds null only after a
 * setter is given null. topicnum, usernum and users have no accessors and are reached only through
 * their public fields.
 */
package com.jalnotia.response.tag;

import com.jalnotia.response.usercenter.UserInfo;
import java.io.Serializable;
import java.util.ArrayList;

public class StickerItem implements Serializable {
	public int topicnum;
	public int usernum;
	/**
	 * Starts empty, and no getter or setter exists for it, so callers read and write this list
	 * directly.
	 */
	public ArrayList<UserInfo> users = new ArrayList<UserInfo>();

	private static final long serialVersionUID = 1L;

	public int id ; // 编号
	public String name; // 名称
	/**
	 * The accessors are named isSelect and setSelect, following the JavaBean pattern for a boolean
	 * property.
	 */
	public boolean isSelect; // 选中状态
	public String icon;
	public String smallicon ; // 图标
	public int downNum;
	/**
	 * Kept as an int flag rather than a boolean; nothing here limits it to 0 or 1, and isnew works
	 * the same way.
	 */
	public int ishot ;
	public int isnew ;
	public String title ; // 标题
	public int msort; //排序
	/**
	 * Child entries of the same type, so a group can hold further groups to any depth.
	 */
	public ArrayList<StickerItem>  stickers = new ArrayList<StickerItem>() ;
	
	
	public int getDownNum() {
		return downNum;
	}
	public void setDownNum(int downNum) {
		this.downNum = downNum;
	}
	public String getIcon() {
		return icon;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	
	public String getSmallicon() {
		return smallicon;
	}
	public void setSmallicon(String smallicon) {
		this.smallicon = smallicon;
	}
	/**
	 * 编号
	 * 
	 * @param id
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * 编号
	 * 
	 * @return
	 */
	public int getId() {
		return id;
	}

	/**
	 * 是否热门
	 * 
	 * @param ishot
	 */
	public void setIshot(int ishot) {
		this.ishot = ishot;
	}

	/**
	 * 是否热门
	 * 
	 * @return
	 */
	public int getIshot() {
		return ishot;
	}
	
	/**
	 * 是否新
	 * 
	 * @param isnew
	 */
	public void setIsnew(int isnew) {
		this.isnew = isnew;
	}

	/**
	 * 是否新
	 * 
	 * @return
	 */
	public int getIsnew() {
		return isnew;
	}

	/**
	 * 子标签组
	 * 
	 * @param stickers
	 */
	public void setStickers(ArrayList<StickerItem> stickers) {
		// Keeps the passed list itself rather than a copy; passing null replaces the empty default
		// with null.
		this.stickers = stickers;
	}

	/**
	 * 子标签组
	 * 
	 * @return
	 */
	public ArrayList<StickerItem> getStickers() {
		return stickers;
	}
	
	/**
	 * 名称
	 * 
	 * @param name
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * 名称
	 * 
	 * @return
	 */
	public String getName() {
		return name;
	}

	/**
	 * 选中状态
	 * 
	 * @param isSelect
	 */
	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	/**
	 * 选中状态
	 * 
	 * @return
	 */
	public boolean isSelect() {
		return isSelect;
	}
	
	/**
	 * 标题
	 * 
	 * @param title
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * 标题
	 * 
	 * @return
	 */
	public String getTitle() {
		return title;
	}
	
	/**
	 * 排序
	 * 
	 * @param msort
	 */
	public void setMsort(int msort) {
		this.msort = msort;
	}

	/**
	 * 排序
	 * 
	 * @return
	 */
	public int getMsort() {
		return msort;
	}
	
}
