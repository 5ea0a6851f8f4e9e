/*
 * Base for screens that host fragments: string-request responses are ignored here, so each
 * fragment handles its own.
 */
package com.jalnotia.activity;

import com.jalnotia.response.Data;
import com.jalnotia.utils.business.ServiceMap;

/**
 * 承载 Fragment 的页面基类：请求由各 Fragment 自己处理，本页不处理字符串请求的结果。
 */
public abstract class BaseFragmentActivity extends BaseActivity {

	@Override
	protected void onMsgResponse(ServiceMap relevantMsg, Data data) {
	}
}
