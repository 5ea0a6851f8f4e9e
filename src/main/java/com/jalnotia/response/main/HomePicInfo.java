/*
 * Holds a single smallpath string, which stays null until a setter or field write fills it.
 */
package com.jalnotia.response.main;

public class HomePicInfo {
	public String smallpath;

	public String getSmallpath() {
		return smallpath;
	}

	public void setSmallpath(String smallpath) {
		this.smallpath = smallpath;
	}
	
}
