/*
 * Lists goods of one category with sort tabs and a filter. onCreate reads the category id, title
 * and ismytime flag from myBundle and schedules a load, initData sends MALLSEARCHGOODLIST with the
 * current cateId, brandId, keyword, price and order, and onMsgResponse passes successful pages to
 * onPageLoaded. The sort tabs change order and the filter screen's result changes price and brand,
 * each followed by scheduleLoad. Tapping a good opens MallPublishActivity when ismytime was set
 * and MallDetailActivity otherwise.
 */
package com.jalnotia.activity.mall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BasePageActivity;
import com.jalnotia.activity.BaseSlideMenuActivity;
import com.jalnotia.adapter.mall.MallGoodDetailAdapter;
import com.jalnotia.config.AppConfig;
import com.jalnotia.params.mall.ParamMallSearchGood;
import com.jalnotia.response.Data;
import com.jalnotia.response.mall.MallGoodDetailData;
import com.jalnotia.response.mall.MallGoodList;
import com.jalnotia.response.mall.MallGoodListData;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.common.MiscUtils;

/**
 * 商品列表
 *
 */
public class MallShopListActivity extends BasePageActivity<MallGoodDetailData> {

	/** 标题名字，是否我找时光使用 */
	private String title;
	private boolean isMyTime;
	/** 分类ID */
	private int cateId;
	/**
	 * order takes the values recdesc, priasc, pridesc and ratdesc set by the tabs and starts as
	 * recdesc.
	 */
	private String keyword, order = "recdesc";
	private String brandId;
	private String brandShow;
	/**
	 * Range string taken from AppConfig.scoreRanges at priceIndex, the index returned by the
	 * filter screen.
	 */
	private String  price;
	private TextView recommendTab, priceText, popularityText;
	private View recommendIndicator, priceIndicator, popularityIndicator;
	private View priceTab;
	private View priceArrow;
	private int priceIndex;
	private View filterButton;

	@Override
	protected final void loadPage(int position) {
		// The item comes from the list's adapter at the tapped position; a null item opens
		// nothing.
		MallGoodDetailData data = (MallGoodDetailData) listView.i().getAdapter().getItem(position);
		if (data != null) {
			// In ismytime mode the good's id, icon and name go to MallPublishActivity; otherwise
			// only the id goes to MallDetailActivity under mallDetailId.
			if (isMyTime) {
				Bundle b = new Bundle();
				b.putBoolean("ismytime", true);
				b.putInt("id", data.id);
				b.putString("icon", data.icon);
				b.putString("name", data.name);
				qStartActivity(MallPublishActivity.class, b);
			} else {
				Bundle b = new Bundle();
				b.putInt("mallDetailId", data.id);
				qStartActivity(MallDetailActivity.class, b);
			}
		}
	}

	@Override
	protected final void initViews() {
		super.initViews();
		recommendIndicator = findViewById(R.id.v_view1);
		priceIndicator = findViewById(R.id.v_view2);
		popularityIndicator = findViewById(R.id.v_view3);
		priceTab = findViewById(R.id.ll_price);
		priceArrow = findViewById(R.id.v_price);
		recommendTab = (TextView) findViewById(R.id.tv_tuijian);
		priceText = (TextView) findViewById(R.id.tv_price);
		popularityText = (TextView) findViewById(R.id.tv_renqi);
		filterButton = findViewById(R.id.iv_filter);
	}

	@Override
	protected final void initData() {
		//请求数据
		ParamMallSearchGood good = new ParamMallSearchGood();
		good.start = loadedCount;
		good.num = pageSize;
		good.cateId = cateId;
		good.brandId = brandId;
		good.keyword = keyword;
		good.price = price;
		good.order = order;
		startStringRequest(ServiceMap.MALLSEARCHGOODLIST, good, AppConfig.indicatorOffsets);

	}

	@Override
	protected void onMsgResponse(ServiceMap serviceMap, Data response) {
		if (ServiceMap.MALLSEARCHGOODLIST == serviceMap) {
			MallGoodList data = (MallGoodList) response;
			if (data != null && data.getBstatus().getCode() == 0) {
				onPageLoaded(data.getData());
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A null result intent is ignored, and only request code 29833 is handled.
		if (data != null) {
			switch (requestCode) {
			case 29833:
				Bundle b = data.getExtras();
				if (b != null) {
					// Bundle.getInt gives 0 when priceIndex is absent, and the index must lie
					// within AppConfig.scoreRanges or the lookup below throws.
					priceIndex = b.getInt("priceIndex");
					brandId = b.getString("brandId");
					brandShow = b.getString("brandShow");
					//配置 价钱区间
					price = AppConfig.scoreRanges[priceIndex];
					scheduleLoad();
				}
				break;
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
		switch (v.getId()) {
		case R.id.tv_tuijian://推荐排序
			// Reloads only when switching from another order; a second tap on the active recommend
			// tab does nothing.
			if (!"recdesc".equals(order)) {
				this.order = "recdesc";
				recommendIndicator.setVisibility(View.VISIBLE);
				priceIndicator.setVisibility(View.GONE);
				popularityIndicator.setVisibility(View.GONE);
				priceArrow.setBackgroundResource(R.drawable.up_unselect);
				recommendTab.setTextColor(getResources().getColor(R.color.pick_bg));
				priceText.setTextColor(getResources().getColor(R.color.share_around_filter));
				popularityText.setTextColor(getResources().getColor(R.color.share_around_filter));
				scheduleLoad();
			}

			break;
		case R.id.ll_price://价格排序
			recommendTab.setTextColor(getResources().getColor(R.color.share_around_filter));
			priceText.setTextColor(getResources().getColor(R.color.pick_bg));
			popularityText.setTextColor(getResources().getColor(R.color.share_around_filter));
			recommendIndicator.setVisibility(View.GONE);
			priceIndicator.setVisibility(View.VISIBLE);
			popularityIndicator.setVisibility(View.GONE);
			// Unlike the other tabs, price always reloads and flips direction: recdesc or ratdesc
			// goes to priasc with the up arrow, priasc goes to pridesc with the down arrow, and
			// pridesc goes back to priasc.
			if (!"pridesc".equals(order) && !"priasc".equals(order)) {
				this.order = "priasc";
				priceArrow.setBackgroundResource(R.drawable.up_bg);
			} else if ("pridesc".equals(order)) {
				this.order = "priasc";
				priceArrow.setBackgroundResource(R.drawable.up_bg);
			} else if ("priasc".equals(order)) {
				this.order = "pridesc";
				priceArrow.setBackgroundResource(R.drawable.down_bg);
			}
			scheduleLoad();
			break;
		case R.id.tv_renqi://人气排序
			// Like the recommend tab, popularity reloads only when it is not already the active
			// order.
			if (!"ratdesc".equals(order)) {
				recommendIndicator.setVisibility(View.GONE);
				priceIndicator.setVisibility(View.GONE);
				popularityIndicator.setVisibility(View.VISIBLE);
				priceArrow.setBackgroundResource(R.drawable.up_unselect);
				recommendTab.setTextColor(getResources().getColor(R.color.share_around_filter));
				priceText.setTextColor(getResources().getColor(R.color.share_around_filter));
				popularityText.setTextColor(getResources().getColor(R.color.pick_bg));
				this.order = "ratdesc";
				scheduleLoad();
			}
			break;
		case R.id.iv_filter:
			// The current priceIndex, brandShow and brandId are passed to MallListFilterActivity,
			// which opens as a slide activity with an 80 dp offset converted to pixels.
			Bundle b = new Bundle();
			b.putInt("priceIndex", priceIndex);
			b.putString("brandShow", brandShow);
			b.putString("brandId", brandId);
			BaseSlideMenuActivity.startSlideActivity(MallShopListActivity.this, MallListFilterActivity.class, b,
					(int) MiscUtils.dpToPx(80));
			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mall_shop_list);
		// Without a bundle cateId stays 0, isMyTime stays false and no title is set.
		if (this.myBundle != null) {
			this.cateId = myBundle.getInt("id");
			this.title = myBundle.getString("title");
			this.isMyTime = myBundle.getBoolean("ismytime");
			setTitleBar(title);
		}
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
		listAdapter = new MallGoodDetailAdapter(this, pageData.getList());
		// Tab and filter click listeners are attached when the adapter is created, not in
		// initViews.
		recommendTab.setOnClickListener(this);
		priceTab.setOnClickListener(this);
		popularityText.setOnClickListener(this);
		filterButton.setOnClickListener(this);
	}
}
