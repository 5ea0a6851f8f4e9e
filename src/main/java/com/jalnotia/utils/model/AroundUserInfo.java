package com.jalnotia.utils.model;

import com.jalnotia.response.main.SearchAroundUser;

/**
 * A user near by, as the map's pop-up shows it.
 */
public class AroundUserInfo {

	public SearchAroundUser user;
}
