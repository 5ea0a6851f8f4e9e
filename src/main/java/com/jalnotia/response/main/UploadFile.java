/*
 * Carries the two image path strings that an upload response returns under data, as in the sample
 * JSON below. Both start null and have plain get/set pairs.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.Data;

public class UploadFile extends Data{
	//{"status":1,"msg":"操作成功","data":{"iconUrl":"/file/zcode/2014-03-11/SPL2PCOX6GVO2_ORG.jpg","bigIconUrl":"/file/zcode/2014-03-11/SPL2PCOX6GVO2_BIG.png"}}
	public String iconUrl;
	public String bigIconUrl;


	public String getBigIconUrl() {
		return bigIconUrl;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setBigIconUrl(String bigIconUrl) {
		this.bigIconUrl = bigIconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}


}
