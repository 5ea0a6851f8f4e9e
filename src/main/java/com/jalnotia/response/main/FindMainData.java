/*
 * Payload for the find main page: banners plus profnums, eventname and profdesc.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.Data;

import java.util.ArrayList;

public class FindMainData extends Data {

	public ArrayList<BannerInfo> banners;
	public int profnums;
	public String eventname;
	public String profdesc;
}
