/*
 * Shows a paged list of recommended goods: onCreate sets up the page and schedules a load,
 * initData requests one page from MALLSEARCHFUNSLIST, and onMsgResponse hands each successful page
 * to onPageLoaded. Item taps are handled by the QiTeItemClickListener set on the adapter, and
 * loadPage does nothing here.
 */
package com.jalnotia.activity.mall;

import android.os.Bundle;
import android.view.View;

import com.jalnotia.R;
import com.jalnotia.activity.BasePageActivity;
import com.jalnotia.adapter.mall.MallQiteAdapter;
import com.jalnotia.config.AppConfig;
import com.jalnotia.params.mall.ParamMallSearchGood;
import com.jalnotia.response.Data;
import com.jalnotia.response.mall.MallGoodDetailData;
import com.jalnotia.response.mall.MallGoodList;
import com.jalnotia.response.mall.MallGoodListData;
import com.jalnotia.utils.business.ServiceMap;

public class MallQiTeListActivity extends BasePageActivity<MallGoodDetailData> {
	@Override
	protected final void loadPage(final int idx) {
	}

	@Override
	protected final void initData() {
		// Paging comes from loadedCount and pageSize; every filter is fixed, with category 0 and
		// no brand, keyword, price or order.
		ParamMallSearchGood good = new ParamMallSearchGood();
		good.start = this.loadedCount;
		good.num = this.pageSize;
		good.cateId = 0;
		good.brandId = null;
		good.keyword = null;
		good.price = null;
		good.order = null;
		startStringRequest(ServiceMap.MALLSEARCHFUNSLIST, good, AppConfig.indicatorOffsets);

	}

	@Override
	protected void onMsgResponse(ServiceMap serviceMap, Data response) {
		if (ServiceMap.MALLSEARCHFUNSLIST == serviceMap) {
			MallGoodList data = (MallGoodList) response;
			// A null response or a non-zero status code is dropped without calling onPageLoaded.
			if (data != null && data.getBstatus().getCode() == 0) {
				onPageLoaded(data.getData());
			}
		}

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listview_line);
		setTitleBar(getString(R.string.mall_qite_tuijian));
		pageData = new MallGoodListData();
		initViews();
		scheduleLoad();
	}

	@Override
	protected final String getEmptyNotice() {
		return null;
	}

	@Override
	protected final void createAdapter() {
		// The adapter gets the screen width in pixels along with the shared page list.
		listAdapter = new MallQiteAdapter(this, pageData.getList(), getScreenWidthPixels());
		((MallQiteAdapter) listAdapter).setListener(new QiTeItemClickListener(this));
	}
}
