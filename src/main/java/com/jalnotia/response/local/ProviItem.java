/*
 * Pairs one province Item with the Item list of its cities; both start as new objects, so the
 * getters return non-null values until replaced.
 */
package com.jalnotia.response.local;

import com.jalnotia.citys.Item;

import java.util.ArrayList;

public class ProviItem {
	public ArrayList<Item> citys = new ArrayList<Item>();
	public Item prov = new Item();

	public ArrayList<Item> getCitys() {
		return citys;
	}

	public Item getProv() {
		return prov;
	}

	public void setCitys(ArrayList<Item> citys) {
		this.citys = citys;
	}

	public void setProv(Item prov) {
		this.prov = prov;
	}

}
