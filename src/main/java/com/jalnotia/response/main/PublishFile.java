/*
 * Response payload holding one PicInfo, which is null until setPic is called.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.Data;

public class PublishFile extends Data {
	public PicInfo pic; //picinfo

	
	public PicInfo getPic() {
		return pic;
	}

	
	public void setPic(PicInfo pic) {
		this.pic = pic;
	}
	
	
}
