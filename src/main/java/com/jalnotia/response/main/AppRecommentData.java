/*
 * Wraps a list of AppAdviseList entries that starts as an empty list.
 */
package com.jalnotia.response.main;

import java.util.ArrayList;

public class AppRecommentData {
	public ArrayList<AppAdviseList> list = new ArrayList<AppAdviseList>();
}
