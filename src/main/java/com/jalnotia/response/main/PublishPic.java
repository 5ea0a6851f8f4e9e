/*
 * Response returned after publishing a work, holding two URLs, the new picture id and a result
 * code.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.Data;

//发布作品的返回

public class PublishPic extends Data {
	public String minUrl;
	/**
	 * picId and publishResult are boxed and start as null. Unboxing either one into a long or int
	 * before it is set throws NullPointerException.
	 */
	public Long picId;
	public Integer publishResult;
	public String url;
	
	public String getMinUrl() {
		return minUrl;
	}

	
	public Long getPicId() {
		return picId;
	}

	
	public Integer getPublishResult() {
		return publishResult;
	}

	
	public String getUrl() {
		return url;
	}

	
	public void setMinUrl(String minUrl) {
		this.minUrl = minUrl;
	}

	
	public void setPicId(Long picId) {
		this.picId = picId;
	}

	
	public void setPublishResult(Integer publishResult) {
		this.publishResult = publishResult;
	}

	
	public void setUrl(String url) {
		this.url = url;
	}


}
