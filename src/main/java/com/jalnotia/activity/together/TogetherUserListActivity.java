/*
 * Shows a paged list of users for one target, whose id comes from the bundle's "id" key, or the
 * users near the current location when "fromWhat" is 5. onCreate picks the service and title from
 * "fromWhat", then starts the list through the base page class. requestPage builds each page
 * request from loadedCount and pageSize. onMsgResponse keeps only successful replies for the
 * chosen service and hands their data to onPageLoaded. setupAdapter wraps pageData's list in a
 * ShareUserAdapter.
 */
package com.jalnotia.activity.together;

import android.os.Bundle;
import android.view.View;

import com.jalnotia.R;
import com.jalnotia.activity.BasePageActivity;
import com.jalnotia.adapter.share.ShareUserAdapter;
import com.jalnotia.config.AppConstants;
import com.jalnotia.params.ParamSearchAround;
import com.jalnotia.request.RequestFactory;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.TieziCreater;
import com.alibaba.fastjson.JSON;
import com.jalnotia.response.main.SearchAround;
import com.jalnotia.response.main.UserList;
import com.jalnotia.response.main.UserListData;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;

/**
 * 帖子用户列表：
 * 
 * @说明 点赞等用户列表
 */
public class TogetherUserListActivity extends BasePageActivity<TieziCreater> {

	/** 用户列表所属对象的id */
	private int targetId;
	private ServiceMap serviceMap;
	private int sourceType;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listview_line);
		// With no bundle nothing is set up, so the layout stays empty and no request is made.
		if (myBundle != null) {
			targetId = myBundle.getInt("id");
			sourceType = myBundle.getInt("fromWhat");
			// Bundle.getInt returns 0 for a missing key, so a screen opened without "fromWhat", or
			// with a negative value, closes at once.
			if (sourceType > 0) {
				switch (sourceType) {
				case 1:
					serviceMap = ServiceMap.TAG_USER_LIST;
					setTitleBar(getString(R.string.together_notice7));
					break;
				case 2:
					serviceMap = ServiceMap.STICKER_USER_LIST;
					setTitleBar(getString(R.string.together_notice6));
					break;
				case 3:
					serviceMap = ServiceMap.EVENT_USER_LIST;
					setTitleBar(getString(R.string.together_notice8));
					break;
				case 4:
					serviceMap = ServiceMap.PRAISELIST;
					setTitleBar("点赞的闻闻");
					break;
				case 5:
					serviceMap = ServiceMap.SEARCHAROUND;
					setTitleBar("附近闻闻");
					break;
				}
				// setupAdapter reads pageData.getList(), so pageData is assigned before the list
				// is initialised and the first page is requested.
				pageData = new UserListData();
				initViews();
				scheduleLoad();
			}else {
				finish();
			}
		}
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void onMsgResponse(ServiceMap serviceMap, Data netResult) {
		// Replies for any other service are dropped, and the service is compared by identity.
		if (this.serviceMap == serviceMap) {
			// the nearby users come in the search's own answer: their fields are read as users
			if (netResult instanceof SearchAround) {
				// Only status code 0 adds a page; any other code leaves the list as it was.
				if (netResult.getBstatus().getCode() == 0) {
					// The search data is written out as JSON text and parsed back as UserListData,
					// so fastjson fills only the fields whose names match.
					onPageLoaded(JSON.parseObject(JSON.toJSONString(((SearchAround) netResult).data), UserListData.class));
				}
				return;
			}
			// Every reply for this service that is not a search result is cast to UserList, and
			// the null check only applies after the cast.
			UserList _userListData = (UserList) netResult;
			if (_userListData != null && _userListData.getBstatus().getCode() == 0) {
				onPageLoaded(_userListData.data);
			}
		}
	}

	protected final void onPageLoaded(int lastItemIndex) {
	}

	@Override
	protected final void requestPage() {
		// Paging is by offset: for example, with 20 users loaded and a pageSize of 20, the next
		// request asks for items starting at index 20.
		if (sourceType == 5) {
			// 附近用户：按当前位置搜索，不限距离、性别、品种和科
			UserSession.ensureLoaded();
			String geolat = UserSession.getGeoLat();
			UserSession.ensureLoaded();
			String geolong = UserSession.getGeoLong();
			ParamSearchAround param = new ParamSearchAround();
			param.start = loadedCount;
			param.num = pageSize;
			param.geolat = geolat;
			param.geolong = geolong;
			param.distance = "-1,-1";
			param.sex = -1;
			param.raceId = -1;
			param.familyId = -1;
			startStringRequest(serviceMap, param,
					AppConstants.DEFAULT_REQUEST_TYPE);
		} else {
			startStringRequest(serviceMap, RequestFactory.createUserListRequest(targetId, loadedCount, pageSize),
					AppConstants.DEFAULT_REQUEST_TYPE);
		}
	}

	@Override
	protected final String getEmptyText() {
		return null;
	}

	@Override
	protected final void setupAdapter() {
		int type = 1;
		// The adapter's display type is 2 for nearby users and 1 for every other list.
		if (sourceType == 5) {
			type = 2;
		}
		listAdapter = new ShareUserAdapter(this, pageData.getList(), type, tag);
		((ShareUserAdapter) listAdapter).setItemClickListener(new ItemClickListener(this));
	}
}
