/*
 * Response wrapper whose data field starts as an empty TieziListData1.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.Data;

public class TieziList1 extends Data {
	private static final long serialVersionUID = 1L;
	public TieziListData1 data = new TieziListData1();
}
