/*
 * Lists recommended users fetched for the wType in the extras and the last saved user id, and sets
 * a friend score when an add-friend request succeeds. onCreate attaches RecommendAdapter and its
 * add listener, then requests the list. WENWENLIST replies fill the adapter and recommendIds.
 * ADDFRNDS replies write the score into UserSession and launch UserCenterLogin with register true.
 */
package com.jalnotia.activity.usercenter;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.net.NetRequest;
import com.jalnotia.net.NetworkParam;
import com.jalnotia.net.api.RequestFactory;
import com.jalnotia.net.response.AddFrnd;
import com.jalnotia.net.response.ReCommentWenWen;
import com.jalnotia.net.response.RecommentWenWenList;
import com.jalnotia.net.response.ResponseObject;
import com.jalnotia.utils.ActivityLauncher;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.utils.net.ServiceMap;

import java.util.ArrayList;

public class WenWenReComment1Activity extends BaseActivity {

	private ListView listView;
	RecommendAdapter adapter;
	int wType;
	boolean loading;

	/**
	 * Holds the ids of the current list, rebuilt on each list reply; its size drives the friend
	 * score.
	 */
	ArrayList recommendIds;
	RecommentWenWenList recommendList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_recomment);
		setTitleBar(getResources().getString(R.string.share_wenwen_recomment_title), R.drawable.photo_handle_top1, new TitleBackListener(WenWenReComment1Activity.this));
		
		recommendIds = new ArrayList();
		listView = (ListView) findViewById(android.R.id.list);
		adapter = new RecommendAdapter(WenWenReComment1Activity.this);
		listView.setAdapter(adapter);
		adapter.setOnAddListener(new RecommendAddListener(WenWenReComment1Activity.this));

		// Without extras no list is requested and no item click listener is set.
		if(null != extras){
			wType = extras.getInt("wType");
			NetRequest req = RequestFactory.getRecommendList(wType,UserSession.getInstance().getLastWoID());
			req.setLoading(getString(R.string.loading), new boolean[] {});
			req.execute(networkHandler);
			// Items are clickable for every wType except 4.
			if(wType != 4)
				listView.setOnItemClickListener(new RecommendItemClickListener(WenWenReComment1Activity.this));
		}
	
	}

	@Override
	public final void onNetworkResponse(NetworkParam param) {
		ResponseObject result = param.result;
		ServiceMap serviceMap = result.type;
		if (serviceMap == ServiceMap.WENWENLIST) {
			recommendList = (RecommentWenWenList) result.data;
			if (recommendList != null && recommendList.wenwenList != null) {
				// The ids are cleared before refilling, so they match only the newest list.
				recommendIds.clear();
				adapter.setData(recommendList.wenwenList);
				adapter.notifyDataSetChanged();
				for (int i = 0; i < recommendList.wenwenList.size(); i++) {
					recommendIds.add(recommendList.wenwenList.get(i).id);
				}
				//scroll
				listView.setOnScrollListener(new RecommendScrollListener(WenWenReComment1Activity.this));
			}

		} else if (serviceMap == ServiceMap.ADDFRNDS) {
			AddFrnd frnd = (AddFrnd) result.data;
			if (frnd.bstatus.code == 0) {
				int count = 0;
				// The score is unit times (ids + 1), capped at the limit. For example, unit 10
				// with 5 ids gives 60; with a limit of 50 the result is 50.
				if (UserSession.getInstance().friendScoreUnit * (recommendIds.size() + 1) < UserSession.getInstance().friendScoreLimit)
					count = UserSession.getInstance().friendScoreUnit * (recommendIds.size() + 1);
				else
					count = UserSession.getInstance().friendScoreLimit;
				// The scores are assigned rather than added, so they replace any earlier totals.
				UserSession.getInstance().totalScore = count;
				UserSession.getInstance().currentScore = count;
				UserSession.getInstance().friendScore = count;
				Bundle b = new Bundle();
				b.putBoolean("register", true);
				ActivityLauncher.launch(this, UserCenterLogin.class, b);
			}
		}
	}

	@Override
	public final void onNetworkError(String errorMessage) {
		super.onNetworkError(errorMessage);
		// The list is redrawn only when a message is present and loading is false.
		if (null != errorMessage && !loading) {
			if(adapter != null)
				adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v) {
	}

}
