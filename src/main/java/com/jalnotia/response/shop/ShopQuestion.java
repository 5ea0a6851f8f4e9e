/*
 * Wraps a ShopQuestionData payload, which starts as an empty page rather than null.
 */
package com.jalnotia.response.shop;

import com.jalnotia.response.Data;

public class ShopQuestion extends Data {

	
	 public ShopQuestionData data=new ShopQuestionData();

	public ShopQuestionData getData() {
		return data;
	}

	public void setData(ShopQuestionData data) {
		this.data = data;
	}
}
