/*
 * Reads the per-platform results of a share request after parsing the base Data fields. Each
 * result starts at -1 and is replaced only when its key is present.
 */
package com.jalnotia.net.response.shareoptimize;

import com.jalnotia.net.response.Data;

import org.json.JSONException;
import org.json.JSONObject;

public class ThirdShare extends Data {
	private static final long serialVersionUID = 1L;
	/**
	 * -1 means the response carried no result for this platform, because no key sets it otherwise.
	 */
	public int sinaWeiboShareResult = -1;// 新浪微博分享结果
	public int doubanShareResult = -1;// 豆瓣分享结果
	public int qzoneShareResult=-1;// QQ空间分享结果
	public int tencentWeiboShareResult=-1;//腾讯微博分享结果

	@Override
	public final void fromJson(JSONObject json) throws IllegalAccessException, InstantiationException, JSONException {
		super.fromJson(json);
		// Each key is checked on its own, so a response that covers some platforms leaves the
		// others at -1.
		if(json.has("sinaWeiboShareResult")  ){
			sinaWeiboShareResult = json.getInt("sinaWeiboShareResult");
		}
		if(json.has("doubanShareResult")  ){
			doubanShareResult = json.getInt("doubanShareResult");
		}
		if(json.has("qzoneShareResult") ){
			qzoneShareResult=json.getInt("qzoneShareResult");
		}
		if(json.has("tencentWeiboShareResult")){
			tencentWeiboShareResult=json.getInt("tencentWeiboShareResult");
		}
	}
}
