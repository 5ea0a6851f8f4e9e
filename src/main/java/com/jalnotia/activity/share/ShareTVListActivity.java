/*
 * Shows the paged TV list: initData requests the next page for the logged-in user's id, and a
 * successful TVLIST response is handed to the base class's onPageLoaded.
 */
package com.jalnotia.activity.share;

import android.os.Bundle;
import android.view.View;

import com.jalnotia.R;
import com.jalnotia.activity.BaseSinglePicActivity;
import com.jalnotia.config.AppConfig;
import com.jalnotia.params.ParamGetTVListDetail;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.ShareTVList;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;

public class ShareTVListActivity extends BaseSinglePicActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleBar(getResources().getString(R.string.share_tv_title));
	}

	@Override
	protected void loadPage(int page) {
		
	}

	@Override
	protected void initData() {
		UserSession.getInstance();
		int woId = UserSession.getWoId();
		ParamGetTVListDetail param = new ParamGetTVListDetail();
		// Offset and size come from the base class's loadedCount and pageSize, so each call asks
		// for the rows after those already loaded.
		param.start = loadedCount;
		param.num = pageSize;
		param.woId = woId;
		startStringRequest(ServiceMap.TVLIST, param,
				AppConfig.CACHE_TYPE_NOCACHE);
	}

	@Override
	protected void onMsgResponse(ServiceMap serviceMap, Data data) {
		if (ServiceMap.TVLIST == serviceMap) {
			ShareTVList rep = (ShareTVList) data;
			// Null responses and those with a non-zero status code are dropped without touching
			// the list.
			if (rep != null && rep.getBstatus().getCode() == 0) {
				onPageLoaded(rep.getData());
			}
		}
	}

	@Override
	protected String getEmptyNotice() {
		return null;
	}

	@Override
	public void onClick(View v) {
		
	}
}
