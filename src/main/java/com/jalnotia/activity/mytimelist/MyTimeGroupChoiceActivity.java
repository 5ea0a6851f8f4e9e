/*
 * Lists the user's groups to choose from. onCreate reads two flags from the launch bundle, creates
 * the adapter and requests MYTIMEGROUPS for the session user. onMsgResponse attaches the adapter
 * and its GroupChoiceCallback only when the reply's status code is 0.
 */
package com.jalnotia.activity.mytimelist;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.adapter.group.GroupChoiceAdapter;
import com.jalnotia.request.ParamFactory;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.MyTimeGroups;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.config.AppConfig;

public class MyTimeGroupChoiceActivity extends BaseActivity {

	/**
	 * Read from the launch bundle; false when the bundle or key is absent.
	 */
	boolean isMyTime;
	boolean shareMain;
	private ListView listView;
	private MyTimeGroups groups;
	private GroupChoiceAdapter adapter;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.my_group_choice_new);
		setTitleBar(getString(R.string.my_time_tiezi_pub_title));
		if (null != myBundle) {
			isMyTime = myBundle.getBoolean("ismytime");
			shareMain = myBundle.getBoolean("sharemain");
		}
		listView = (ListView) findViewById(R.id.listview);
		adapter = new GroupChoiceAdapter(this);
		startStringRequest(ServiceMap.MYTIMEGROUPS, ParamFactory.createOffsetLarge(UserSession.getInstance().getUserId()), AppConfig.DEFAULT_REQUEST_TYPE);
	}

	@Override
	protected void onMsgResponse(ServiceMap serviceCode, Data data) {
		if (ServiceMap.MYTIMEGROUPS == serviceCode) {
			groups = (MyTimeGroups) data;
			// On a null reply or nonzero code the list stays empty, since the adapter is attached
			// only here.
			if (null != groups && groups.getBstatus().getCode() == 0) {
				adapter.setGroups(groups.data);
				listView.setAdapter(adapter);
				adapter.setListener(new GroupChoiceCallback(this));
			}
		}
	}

	@Override
	public void onClick(View v) {

	}

}
