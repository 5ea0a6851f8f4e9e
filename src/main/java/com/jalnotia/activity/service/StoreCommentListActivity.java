/*
 * Paged list of comments for one store, with a header showing the rating, the price and the
 * comment count. onCreate reads these values from the bundle and, only when storeId is positive,
 * creates an empty StoreCommentData, builds the header in initViews and schedules a load. initData
 * requests one page at offset loadedCount, onMsgResponse passes a successful reply to
 * onPageLoaded, and createAdapter builds the list adapter and sets the real total count. A result
 * with request code 300 and non-null data resets the paging and reloads from the start.
 */
package com.jalnotia.activity.service;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.jalnotia.R;
import com.jalnotia.activity.BasePageActivity;
import com.jalnotia.adapter.store.StoreCommentAdapter;
import com.jalnotia.config.AppConfig;
import com.jalnotia.params.ParamStoreCommentList;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.StoreCommentData;
import com.jalnotia.response.main.StoreCommentInfo;
import com.jalnotia.response.main.StoreCommentList;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.view.service.StoreCommentListTop;

public class StoreCommentListActivity extends BasePageActivity<StoreCommentInfo> {
	int storeId;
	private StoreCommentListTop	listTop;

	/**
	 * Forwards to toMyLogin with its flag set to true, so the listener classes can start a login.
	 */
	static void toLogin(StoreCommentListActivity activity, Bundle bundle, Class target) {
		activity.toMyLogin(bundle, target, true);
	}

	@Override
	protected final void loadPage(int mode) {

	}

	@Override
	protected final void initViews() {
		super.initViews();
		listTop = new StoreCommentListTop(this, null);
		listView.getRefreshableView().addHeaderView(listTop);
		// rate is an int, so this division truncates: 45 / 10 = 4 stars.
		listTop.ratingBar.setRating(rate / 10);
		if (price > 0) {
			listTop.priceView.setText("￥" + price);
		} else {
			listTop.priceView.setVisibility(View.GONE);
		}
		// The count from the bundle is shown first, and createAdapter later replaces it with the
		// server's totalNum.
		listTop.countView.setText(commentNum + "条评论");
	}

	@Override
	protected final void initData() {
		ParamStoreCommentList param = new ParamStoreCommentList();
		// Paging is by offset: start is the number of comments already loaded and num is the page
		// size.
		param.start = loadedCount;
		param.num = pageSize;
		param.storeId = storeId;
		startStringRequest(ServiceMap.STORECOMMENTS, param, AppConfig.indicatorOffsets);
	}

	@Override
	protected final String getEmptyNotice() {
		return null;
	}

	@Override
	protected final void createAdapter() {
		// This reads listTop, so initViews must run before the first page arrives; onCreate calls
		// it before scheduleLoad.
		listAdapter = new StoreCommentAdapter(this, pageData.getList());
		listTop.countView.setText(((StoreCommentData) pageData).totalNum + "条评论");
		((StoreCommentAdapter) listAdapter).setOnItemClickListener(new StoreCommentUserClickListener(this));
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listview_line);
		setTitleBar(getString(R.string.service_commentlist_title), R.drawable.camera_top_bg,
				new StoreCommentAddClickListener(this));
		if (myBundle != null) {
			storeId = myBundle.getInt("storeId");
			rate = myBundle.getInt("rate");
			price = myBundle.getInt("price");
			commentNum = myBundle.getInt("commentNum");
			if (storeId > 0) {
				pageData = new StoreCommentData();
				initViews();
				scheduleLoad();
			}
		}
	}

	@Override
	protected void onMsgResponse(final ServiceMap method, final Data obj) {
		if (ServiceMap.STORECOMMENTS == method) {
			StoreCommentList responseObject = (StoreCommentList) obj;
			if (responseObject != null) {
				int code = responseObject.getBstatus().getCode();
				// A null reply or a nonzero code adds no page.
				if (code == 0) {
					StoreCommentData pageData = responseObject.getData();
					onPageLoaded(pageData);
				}
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result without an Intent is ignored, so nothing reloads.
		if (null == data) {
			return;
		} else {
			switch (requestCode) {
				case 300:
					// Setting the offset back to zero and emptying the list makes the next load
					// fetch the first page again.
					loadedCount = 0;
					((StoreCommentData) pageData).list.clear();
					scheduleLoad();
					break;
			}
		}
	}

	/**
	 * These hold the bundle values that initViews places in the header.
	 */
	private int	rate, price, commentNum;

}
