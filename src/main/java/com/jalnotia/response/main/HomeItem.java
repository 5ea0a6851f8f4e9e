/*
 * Holds one item's title, itemtype, linktype and link as strings, plus two lists of picture path
 * strings. Every field starts as an empty string or an empty list, so the getters return non-null
 * values until a setter stores null.
 */
package com.jalnotia.response.main;

import java.util.ArrayList;

public class HomeItem {
	public String title = "";
	public String itemtype = "";
	public String linktype = "";
	public String link = "";
	/**
	 * picpath and smallpicpath are separate lists with no rule linking their sizes or order; the
	 * getters return the live lists, so callers can change them in place.
	 */
	public ArrayList<String> picpath = new ArrayList<String>();
	public ArrayList<String>  smallpicpath = new ArrayList<String>();
	public String getItemtype() {
		return itemtype;
	}
	public String getLink() {
		return link;
	}
	public String getLinktype() {
		return linktype;
	}
	public ArrayList<String> getPicpath() {
		return picpath;
	}
	public ArrayList<String> getSmallpicpath() {
		return smallpicpath;
	}
	public String getTitle() {
		return title;
	}
	public void setItemtype(String itemtype) {
		this.itemtype = itemtype;
	}
	public void setLink(String link) {
		this.link = link;
	}
	public void setLinktype(String linktype) {
		this.linktype = linktype;
	}
	public void setPicpath(ArrayList<String> picpath) {
		this.picpath = picpath;
	}
	public void setSmallpicpath(ArrayList<String> smallpicpath) {
		this.smallpicpath = smallpicpath;
	}
	public void setTitle(String title) {
		this.title = title;
	}

	
	
}
