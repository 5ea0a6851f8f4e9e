/*
 * Receives the Weibo SDK's share result, reports a successful share to the server, shows the
 * outcome and closes itself. The SDK handler is built in onCreate and fed both the launching
 * intent and any later one, then calls back into a(...) with the response, which reads and clears
 * the share state on the ShareHelper singleton.
 */
package com.jalnotia.activity.sinashare;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.sina.weibo.sdk.api.share.e;
import com.sina.weibo.sdk.api.share.f;
import com.sina.weibo.sdk.api.share.o;
import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.config.AppConfig;
import com.jalnotia.request.ParamFactory;
import com.jalnotia.response.Data;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.business.ShareHelper;
import com.jalnotia.utils.session.UserSession;

public class SinaShareCallBackActivity extends BaseActivity implements e.a {
	private f shareApi = null;

	@Override
	public void onClick(View v) {
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_null);
		shareApi = o.a(this, "YOUR_WEIBO_APP_KEY");
		shareApi.d();
		// Both this call and the one in onNewIntent pass this activity as the callback, so the
		// result arrives in a(...).
		shareApi.a(getIntent(), this);
	}
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);	
		
		shareApi.a(intent, this);
	}
	@Override
	public final void a(com.sina.weibo.sdk.api.share.c response) {
		// Status 0 counts as success, 1 as cancel and 2 as failure; any other value shows nothing
		// but still resets the state and finishes.
		switch (response.b) {
		case 0:
			ServiceMap service = ServiceMap.SHARETIMES;
			UserSession.getInstance();
			// picId and topicId must be read here, before the reset below sets them to 0.
			startStringRequest(service, ParamFactory.createShareTimes(UserSession.getUserId(), ShareHelper.getInstance().picId, 0, ShareHelper.getInstance().topicId, 0, 0), AppConfig.indicatorOffsets);
			Toast.makeText(this, getString(R.string.share_success), Toast.LENGTH_LONG).show();
			break;
		case 1:
			Toast.makeText(this, getString(R.string.share_cancel), Toast.LENGTH_LONG).show();
			break;
		case 2:
			Toast.makeText(this, getString(R.string.share_fail), Toast.LENGTH_LONG).show();
			break;
		}
		ShareHelper.getInstance().shareKey = "";
		ShareHelper.getInstance().shareFlagA = 0;
		ShareHelper.getInstance().shareFlagB = 0;
		ShareHelper.getInstance().picId = 0;
		ShareHelper.getInstance().topicId = 0;
		finish();

	}
	
	@Override
	protected void onErrorResponse(ServiceMap mapP) {
		super.onErrorResponse(mapP);
		finish();
	}
	
	@Override
	protected void onMsgResponse(ServiceMap msg, Data data) {
		if (ServiceMap.SHARETIMES == msg) {
			finish();
		}
	}

}
