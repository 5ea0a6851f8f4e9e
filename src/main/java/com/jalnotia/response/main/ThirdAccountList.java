/*
 * Carries a list of ThirdAccount entries on top of Data. The list starts empty, so
 * getThirdAccounts is non-null until it is replaced with null.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.Data;

import java.util.ArrayList;

public class ThirdAccountList extends Data {

	public ArrayList<ThirdAccount> getThirdAccounts() {
		return thirdAccounts;
	}

	public void setThirdAccounts(ArrayList<ThirdAccount> thirdAccounts) {
		this.thirdAccounts = thirdAccounts;
	}

	public ArrayList<ThirdAccount> thirdAccounts = new ArrayList<ThirdAccount>();

}
