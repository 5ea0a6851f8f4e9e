/*
 * Upload result callback for an activity that parses the response into the task's response class,
 * routes it and then closes the progress dialog.
 */
package com.jalnotia.activity;

import com.alibaba.fastjson.JSON;
import com.jalnotia.net.upload.FileUploadTask;
import com.jalnotia.response.Data;
import com.jalnotia.utils.business.ServiceMap;

/**
 * 文件上传服务器响应回调
 * 
 */
final class JsonResponseListener implements FileUploadTask.UploadResultListener {
	final BaseActivity activity;
	private final ServiceMap serviceMap;

	/**
	 * @param service 交互的任务
	 */
	JsonResponseListener(BaseActivity activity, ServiceMap service) {
		this.activity = activity;
		this.serviceMap = service;
	}

	@Override
	public final void onResult(String response) {
		Data resultObj = null;
		try {
			// A parse failure leaves resultObj null, which onMsgResponseFirst then receives.
			resultObj = (Data) JSON.parseObject(response, serviceMap.getRespClass());
		} catch (Exception e) {
			resultObj = null;
		}
		try {
			// A null bstatus is checked before reading the code; handler exceptions are swallowed
			// so closeProgress still runs.
			if ((resultObj != null) && (resultObj.getBstatus() != null) && (resultObj.getBstatus().getCode() == 113))
				activity.loginTimeOut();
			else
				activity.onMsgResponseFirst(serviceMap, resultObj);
		} catch (Exception e) {
		}
		activity.closeProgress();
	}
}
