/*
 * Holds a single Navdata value with a get/set pair; it starts null.
 */
package com.jalnotia.response.main;

public class WapTitleData {
	
	public Navdata navdata;

	public Navdata getNavdata() {
		return navdata;
	}

	public void setNavdata(Navdata navdata) {
		this.navdata = navdata;
	}
	
}
