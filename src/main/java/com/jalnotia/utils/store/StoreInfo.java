package com.jalnotia.utils.store;

/**
 * A store on the map, as the map's pop-up shows it.
 */
public class StoreInfo {

	public com.jalnotia.response.main.StoreInfo store;
}
