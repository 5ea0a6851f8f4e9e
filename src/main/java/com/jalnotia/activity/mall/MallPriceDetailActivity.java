/*
 * Shows the price offers for one goods item, whose id comes from the bundle key "mallDetailId";
 * with no positive id nothing is set up or loaded. A header view shows the goods icon, price,
 * counts and the number of offers, and is filled when the adapter is created for the first page.
 * The list is loaded with one MALLPRICEDETAIL request. Tapping an offer sends a MALLGOODBUY
 * request and opens the offer's page in WebSimpleActivity.
 */
package com.jalnotia.activity.mall;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.activity.BasePageActivity;
import com.jalnotia.adapter.mall.MallPriceDetailAdapter;
import com.jalnotia.browser.WebSimpleActivity;
import com.jalnotia.config.AppConfig;
import com.jalnotia.params.mall.ParamMallId;
import com.jalnotia.params.mall.ParamMallIdToken;
import com.jalnotia.response.Data;
import com.jalnotia.response.mall.MallPriceDetail;
import com.jalnotia.response.mall.MallPriceDetailData;
import com.jalnotia.response.mall.MallPriceDetailItem;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.view.mall.MallPriceDetailTop;

/**
 * 价格详情页
 * 
 */
public class MallPriceDetailActivity extends BasePageActivity<MallPriceDetailItem> {
	private int detailId;
	private MallPriceDetailTop header;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listview_line);
		setTitleBar(getString(R.string.mall_price_detail_title));

		if (myBundle != null) {
			detailId = myBundle.getInt("mallDetailId");
			if (detailId > 0) {
				pageData = new MallPriceDetailData();
				// 1000 items per page, so a single request is expected to bring every offer.
				pageSize = 1000;
				initViews();
				scheduleLoad();
			}
		}
	}

	@Override
	protected final void initViews() {
		super.initViews();
		header = new MallPriceDetailTop(this, null);
		// With a header added, ListView.getAdapter() returns a wrapping adapter whose positions
		// count the header, and addHeaderView(View) gives the header a null item, so loadPage's
		// null check skips header taps.
		listView.getRefreshableView().addHeaderView(header);
	}

	@Override
	protected final void initData() {
		ParamMallId param = new ParamMallId();
		param.id = detailId;
		startStringRequest(ServiceMap.MALLPRICEDETAIL, param, AppConfig.requestTag);
	}

	@Override
	protected final String getEmptyNotice() {
		return null;
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void onMsgResponse(ServiceMap serviceMap, Data resultData) {
		if (ServiceMap.MALLPRICEDETAIL == serviceMap) {
			MallPriceDetail data = (MallPriceDetail) resultData;
			// Only a response with status code 0 is shown.
			if (data != null && data.getBstatus().getCode() == 0) {
				onPageLoaded(data.getData());
			}
		}
	}

	@Override
	protected final void createAdapter() {
		listAdapter = new MallPriceDetailAdapter(this, pageData.getList());

		// The header is filled only while loadedCount is 0, that is, for the first page.
		if (loadedCount == 0) {
			ImageLoader.getInstance().displayImage(((MallPriceDetailData) pageData).goods.icon, header.logo);
			// When hadcompare is above 0, the header text is shown and the price is prefixed with
			// ￥; otherwise the header text is hidden and a no-price string is shown.
			if (((MallPriceDetailData) pageData).goods.hadcompare > 0) {
				header.headerText.setVisibility(View.VISIBLE);
				header.price.setText("￥" + ((MallPriceDetailData) pageData).goods.price);
			} else {
				header.headerText.setVisibility(View.GONE);
				header.price.setText(getString(R.string.mall_no_price));
			}
			header.useCount.setText(String.format(getString(R.string.mall_want_use_count1),
					((MallPriceDetailData) pageData).goods.commnum, ((MallPriceDetailData) pageData).goods.wantnum,
					((MallPriceDetailData) pageData).goods.usednum));
			// The offer count is the size of the loaded list.
			header.priceCount.setText(String.format(getString(R.string.mall_other_price),
					((MallPriceDetailData) pageData).list.size()));
		}
	}

	@Override
	protected final void loadPage(int startIndex) {
		int currentIndex = startIndex;
		final ListView listView2 = listView.getRefreshableView();
		MallPriceDetailItem playData = (MallPriceDetailItem) listView2.getAdapter().getItem(currentIndex);

		if (playData != null) {
			String phone = "";
			// A phone string is chosen by site id; any other id leaves it empty.
			switch (playData.siteid) {
			case 1000:
				phone = "400-8206098";
				break;
			case 1001:
				phone = "400-8206098";
				break;
			case 1002:
				phone = "021-54300200";
				break;
			case 1003:
				phone = "400-0707366";
				break;
			case 1004:
				phone = "400-6006200";
				break;
			case 1005:
				phone = "400-6065500";
				break;
			case 1006:
				phone = "400-0071111";
				break;

			default:
				break;
			}
			String token = UserSession.getInstance().getToken();
			int tid = UserSession.getInstance().getTid();
			ParamMallIdToken param = new ParamMallIdToken();
			param.token = token;
			param.tId = tid;
			param.id = detailId;
			// The buy request carries the goods id, not the offer's site, and the web page is
			// opened without waiting for its reply.
			startStringRequest(ServiceMap.MALLGOODBUY, param, AppConfig.requestTag);

			Bundle extras = new Bundle();
			extras.putString("url", playData.url);
			extras.putString("title", playData.sitename);
			extras.putString("phone", phone);
			qStartActivity(WebSimpleActivity.class, extras);
		}
	}

}
