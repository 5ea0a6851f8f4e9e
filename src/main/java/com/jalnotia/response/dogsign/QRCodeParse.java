/*
 * Response wrapper holding a QRCodeParseData payload next to the status and key inherited from
 * Data.
 */
package com.jalnotia.response.dogsign;

import com.jalnotia.response.Data;

public class QRCodeParse extends Data {

	public QRCodeParseData data=new QRCodeParseData();

	public QRCodeParseData getData() {
		return data;
	}

	public void setData(QRCodeParseData data) {
		this.data = data;
	}
	
	
}
