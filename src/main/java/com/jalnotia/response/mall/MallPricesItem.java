/*
 * Pairs a title with a selection flag that starts false. Under bean naming, the flag's property is
 * choice.
 */
package com.jalnotia.response.mall;

public class MallPricesItem {
	public String title;
	public boolean isChoice;
	
	public String getTitle() {
		return title;
	}
	public boolean isChoice() {
		return isChoice;
	}
	public void setChoice(boolean isChoice) {
		this.isChoice = isChoice;
	}
	public void setTitle(String title) {
		this.title = title;
	}
}
