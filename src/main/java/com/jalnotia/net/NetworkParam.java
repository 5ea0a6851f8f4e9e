/*
 * Carries what one HTTP request needs (service key, type, URL and its source string,
 * loading-indicator settings) as a Serializable object. The URL is set either from a ParamUrl,
 * whose source string gets the digital signature appended, or directly by setUrl, which clears the
 * source. equals treats two params as the same request when their types match and, depending on
 * the type, their URLs or their source strings match.
 */
package com.jalnotia.net;

import com.jalnotia.net.params.ParamUrl;
import com.jalnotia.net.response.ResponseObject;
import com.jalnotia.utils.net.ServiceMap;

import java.io.Serializable;

import org.json.JSONException;

/**
 * Http请求参数
 */
public class NetworkParam implements Serializable {

	private static final long serialVersionUID = -4878317759229534825L;

	/* 类操作标志 */
	public ServiceMap		key;

	/* 错误操作代码 */
	public ResponseObject	result;

	public int				mLoadingType;									// 是否显示加载中
	public String			mOwnerName;										// 加载者类名称
	public int				mLoadingViewPos;								// 加载中自定义view位置
	/* 服务类型 */
	public int				type				= -1;						// 包类型

	String					url					= null;

	public String			hostPath			= "";

	public boolean			blocked				= false;

	public boolean			mCancelable			= true;						// 是否可以中断

	public String			mProgressMessage	= "";
	public String			mId;

	public Serializable		ext;											// 扩展字段
	public int				addType				= 0;

	public String			digitalSignature	= null;
	String					urlSource			= "";						// 参数

	public Serializable		mLoadingViewTag;
	String mFilePath;
	/**
	 * 设置请求路径
	 * 
	 * @param urlParam
	 */
	public final void applyUrlParam(ParamUrl urlParam) {
		// Exceptions are printed and swallowed, so on failure url and urlSource may keep old
		// values, or url may be updated while urlSource is not.
		try {
			url = urlParam.getUrl();
			urlSource = urlParam.getUrlSource();
			// When a signature is set it is appended to the source string; a null signature leaves
			// the source as returned.
			if (digitalSignature != null)
				urlSource += digitalSignature;
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/* 设置请求路径和参数 */
	public final void setUrl(String url) {
		this.url = new String(url);

		// With an empty source, equals can match such a param only on its url.
		this.urlSource = new String("");
	}

	public final void setFilePath(String filePath) {
		mFilePath = filePath;
	}
	
	/**
	 * 比较两个NetworkParam中的请求内容是否相同
	 */
	@Override
	public boolean equals(Object o) {
		// Identity check first; the field comparison below runs only for distinct objects.
		boolean ret = super.equals(o);
		if (!ret) {
			if (!(o instanceof NetworkParam)) {
				return false;
			}
			NetworkParam nParam = (NetworkParam) o;
			if (this.type == nParam.type) {
				// Types 1 and 5 compare URLs alone, ignoring case; types 3 and 4 also need the
				// same key, then accept a match on either URL or source. Any other type, including
				// the default -1, is equal only to itself.
				switch (type) {
				case 1:
				case 5:
					if (this.url != null && nParam.url != null
							&& this.url.length() > 0 && this.url
							.equalsIgnoreCase(nParam.url)) {
						ret = true;
					}
					break;
				case 3:
				case 4:
					if (this.key == nParam.key) {
						if ((this.url != null && nParam.url != null
								&& this.url.length() > 0 && this.url
								.equalsIgnoreCase(nParam.url))
								|| (this.urlSource != null
										&& nParam.urlSource != null
										&& this.urlSource.length() > 0 && this.urlSource
										.equalsIgnoreCase(nParam.urlSource))) {
							ret = true;
						}
					}
					break;
				}
			}
		}
		return ret;
	};
}
