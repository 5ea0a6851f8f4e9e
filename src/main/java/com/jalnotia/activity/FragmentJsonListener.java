/*
 * Upload result callback that parses the response into the task's response class, hands it to the
 * fragment and then closes its progress dialog.
 */
package com.jalnotia.activity;

import com.alibaba.fastjson.JSON;
import com.jalnotia.net.upload.FileUploadTask;
import com.jalnotia.response.Data;
import com.jalnotia.utils.business.ServiceMap;

final class FragmentJsonListener implements FileUploadTask.UploadResultListener {
	final BaseFragment fragment;
	private final ServiceMap serviceMap;

	/**
	 * @param service 交互的任务
	 */
	FragmentJsonListener(BaseFragment fragment, ServiceMap service) {
		this.fragment = fragment;
		this.serviceMap = service;
	}

	@Override
	public final void onResult(String response) {
		try {
			Data resultObj = (Data) JSON.parseObject(response, serviceMap.getRespClass());
			// Code 113 routes to loginTimeOut; otherwise the result, possibly null, goes to
			// onMsgResponse.
			if ((resultObj != null) && (resultObj.getBstatus().getCode() == 113))
				fragment.loginTimeOut();
			else
				fragment.onMsgResponse(serviceMap, resultObj);
		} catch (Exception e) {
			e.printStackTrace();
		}
		fragment.closeProgress();
	}
}
