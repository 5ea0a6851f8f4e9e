/*
 * Response wrapper whose data field starts as an empty FindMainData.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.Data;

public class FindMainDataReturn extends Data {
	public FindMainData data = new FindMainData();
}
