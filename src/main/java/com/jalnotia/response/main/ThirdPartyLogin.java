/*
 * Carries a single loginUrl string on top of Data, with no validation.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.Data;

public class ThirdPartyLogin extends Data {
	public String getLoginUrl() {
		return loginUrl;
	}

	public void setLoginUrl(String loginUrl) {
		this.loginUrl = loginUrl;
	}

	public String loginUrl;
}
