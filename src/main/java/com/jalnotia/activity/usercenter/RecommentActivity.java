/*
 * Offers recommended users to add as friends after registration. onCreate asks the list service
 * for up to 50 entries of type 4 for the session's user. When they arrive, every returned id goes
 * into selectedIds, the grid is filled, and RecommentItemClickListener receives this activity. The
 * go button returns straight to UserCenterLoginActivity with a "register" flag when nothing is
 * selected, or else sends the selected ids as one comma-separated string. After a successful add
 * it sets three reward values in UserSession and returns the same way.
 */
package com.jalnotia.activity.usercenter;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.adapter.list.RecommendAdapter;
import com.jalnotia.config.AppConfig;
import com.jalnotia.params.ParamAddFriends;
import com.jalnotia.params.ParamWenWenList;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.RecommentWenWenList;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;

import java.util.ArrayList;

/**
 * 推荐用户页，选中的用户会被批量添加为好友
 */
public class RecommentActivity extends BaseActivity {

	private TextView					goButton;
	private GridView					gridView;
	RecommentWenWenList					wenwenList;
	RecommendAdapter					adapter;
	/**
	 * Filled with every recommended id when the list loads, so all users start selected; the go
	 * button sends its contents.
	 */
	ArrayList<Integer>					selectedIds;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewNoTitle(R.layout.register_recomment_new);
		selectedIds = new ArrayList<Integer>();
		gridView = (GridView) findViewById(R.id.gridView1);
		goButton = (TextView) findViewById(R.id.tv_go);
		goButton.setOnClickListener(this);

		ParamWenWenList params = new ParamWenWenList();
		params.start = 0;
		params.num = 50;
		params.wtype = 4;
		params.woId = UserSession.getInstance().getWoId();
		startStringRequest(ServiceMap.WENWENLIST, params, AppConfig.indicatorPositions);

	}

	@Override
	protected void onErrorResponse(ServiceMap serviceMap) {
		super.onErrorResponse(serviceMap);
		goButton.setEnabled(true);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns false for back without calling the base class, skipping its back handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onMsgResponse(ServiceMap serviceMap, Data msg) {
		// Re-enabled on every response, whatever the service.
		goButton.setEnabled(true);
		if (serviceMap == ServiceMap.WENWENLIST) {
			wenwenList = (RecommentWenWenList) msg;
			if (wenwenList != null && wenwenList.wenwenList != null) {
				// Cleared first so a reload does not duplicate ids.
				selectedIds.clear();
				for (int i = 0; i < wenwenList.wenwenList.size(); i++) {
					selectedIds.add(wenwenList.wenwenList.get(i).id);
				}
				adapter = new RecommendAdapter(this, wenwenList.wenwenList);
				gridView.setAdapter(adapter);
				adapter.setClickListener(new RecommentItemClickListener(this));
				adapter.notifyDataSetChanged();
			}
		} else if (serviceMap == ServiceMap.ADDFRNDS) {
			if (msg != null && msg.getBstatus().getCode() == 0) {
				// The reward is rewardPerFriend times (selected + 1), capped at rewardLimit: with
				// 10 per friend, 3 selected and a limit of 100 it is 40, and with 30 selected it
				// is 100.
				int x = (UserSession.getInstance().rewardPerFriend) * (selectedIds.size() + 1) < UserSession.getInstance().rewardLimit ? (UserSession.getInstance().rewardPerFriend) * (selectedIds
						.size() + 1) : UserSession.getInstance().rewardLimit;
				UserSession.getInstance().memberReward = x;
				UserSession.getInstance().inviteReward = x;
				UserSession.getInstance().registerReward = x;
				Bundle bundle = new Bundle();
				bundle.putBoolean("register", true);
				qBackToActivity(UserCenterLoginActivity.class, bundle);
			} else if (msg != null) {
				showToast(msg.bstatus.desc);
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_go:
				// With nothing selected no request is sent.
				if (selectedIds.size() == 0) {
					Bundle bundle = new Bundle();
					bundle.putBoolean("register", true);
					qBackToActivity(UserCenterLoginActivity.class, bundle);
				} else {
					goButton.setEnabled(false);

					// Joins the ids with commas and no trailing comma, since the last id is
					// appended outside the loop: [5, 8, 13] gives "5,8,13".
					String ids = "";
					for (int i = 0; i < selectedIds.size() - 1; i++) {
						ids += selectedIds.get(i) + ",";
					}
					ids += selectedIds.get(selectedIds.size() - 1);

					ParamAddFriends addFriends = new ParamAddFriends();
					addFriends.woId = UserSession.getInstance().getWoId();
					addFriends.friendWoIds = ids;
					startStringRequest(ServiceMap.ADDFRNDS, addFriends, AppConfig.indicatorPositions);
				}
				break;
		}
	}
}
