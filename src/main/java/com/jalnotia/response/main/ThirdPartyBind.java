/*
 * Carries a single bindUrl string on top of Data, with no validation.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.Data;

public class ThirdPartyBind extends Data {
	public String getBindUrl() {
		return bindUrl;
	}

	public void setBindUrl(String bindUrl) {
		this.bindUrl = bindUrl;
	}

	public String bindUrl;
}
