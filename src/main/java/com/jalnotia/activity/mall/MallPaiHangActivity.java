/*
 * Shows a ranking list of goods under one of three top tabs, each with a row of subcategory tabs.
 * onCreate reads the chosen subcategory, tab and my-time flag, then requests the categories with
 * MALLSEARCHCATE. When they arrive, onMsgResponse maps them to the left, middle and right tabs,
 * builds the subcategory row and schedules the ranking load, which initData requests with
 * MALLSEARCHRANKSLIST for selectedSubcateId. Top-tab clicks switch category through resetSubcates.
 * Row taps either open the publish screen (my-time mode) or the goods detail.
 */
package com.jalnotia.activity.mall;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BasePageActivity;
import com.jalnotia.adapter.mall.MallGoodDetailAdapter;
import com.jalnotia.config.AppConfig;
import com.jalnotia.params.mall.ParamMallIdPage;
import com.jalnotia.request.ParamFactory;
import com.jalnotia.response.Data;
import com.jalnotia.response.mall.MallCateListItem;
import com.jalnotia.response.mall.MallGoodDetailData;
import com.jalnotia.response.mall.MallGoodList;
import com.jalnotia.response.mall.MallGoodListData;
import com.jalnotia.response.mall.MallSearchCate;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.common.MiscUtils;

import java.util.ArrayList;

/**
 * 排行
 * 
 */
public class MallPaiHangActivity extends BasePageActivity<MallGoodDetailData> {

	/**
	 * Second-level category id sent as cateId2 in initData; 0 or less means none was passed, and
	 * it is replaced by the current category's first subcategory once categories load.
	 */
	int selectedSubcateId;
	/**
	 * 1, 2 or 3 for the left, middle or right tab, matched against the category ids 1, 2 and 3 in
	 * onMsgResponse.
	 */
	private int tabIndex;
	private MallSearchCate searchCate;
	private MallCateListItem leftCate, midCate, rightCate, currentCate;

	private LinearLayout subcateContainer;
	private View tabLeft, tabMid, tabRight;
	HorizontalScrollView topScroll;

	/**
	 * When true, a row tap opens MallPublishActivity with the goods id, icon and name instead of
	 * MallDetailActivity.
	 */
	private boolean fromMyTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentViewNoTitle(R.layout.mall_paihang_list);

		if (myBundle != null) {
			// 二级分类
			selectedSubcateId = myBundle.getInt("id");
			// 一级分类
			tabIndex = myBundle.getInt("pid");
			// 时光传记
			fromMyTime = myBundle.getBoolean("ismytime", false);
		}

		// Each ranking request asks for 40 items, starting at loadedCount.
		pageSize = 40;
		pageData = new MallGoodListData();
		// initViews runs before the category request is sent, so the tab and container views exist
		// when onMsgResponse uses them.
		initViews();

		// 加载3个大类下面的二级分类
		startStringRequest(ServiceMap.MALLSEARCHCATE, ParamFactory.createMallIdPage(0, 2), AppConfig.requestTag);
	}

	@Override
	protected final void initViews() {
		super.initViews();

		tabLeft = findViewById(R.id.tv_left);
		tabMid = findViewById(R.id.tv_mid);
		tabRight = findViewById(R.id.tv_right);
		subcateContainer = (LinearLayout) findViewById(R.id.ll_root1);
		topScroll = (HorizontalScrollView) findViewById(R.id.hs_top);

		// A missing or non-positive pid falls back to the left tab.
		if (tabIndex <= 0) {
			tabIndex = 1;
		}
		updateTabBackgrounds();
	}

	/**
	 * Needs currentCate with at least one subcategory. Each subcategory becomes a 90dp-wide
	 * TextView whose view id is the subcategory id; the one equal to selectedSubcateId is
	 * highlighted and its position kept in selectedIndex, which stays 0 if none match.
	 */
	private void buildSubcateTabs() {
		subcateContainer.removeAllViews();
		subcateViews.clear();
		selectedIndex = 0;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) MiscUtils.dpToPx(90),
				LinearLayout.LayoutParams.MATCH_PARENT);
		params.gravity = Gravity.CENTER;
		for (int i = 0; i < currentCate.subcates.size(); i++) {
			TextView tv = new TextView(this, null);
			tv.setTextSize(14);
			tv.setGravity(Gravity.CENTER);
			tv.setId(currentCate.subcates.get(i).id);
			tv.setText(currentCate.subcates.get(i).name);
			if (selectedSubcateId == currentCate.subcates.get(i).id) {
				selectedIndex = i;
				tv.setTextColor(getResources().getColor(R.color.pick_bg));
			} else {
				tv.setTextColor(getResources().getColor(R.color.share_around_filter));
			}

			tv.setOnClickListener(new PaiHangTabClickListener(this));

			subcateContainer.addView(tv, params);
			subcateViews.add(tv);
		}

		// The message's what value is a pixel offset of 90dp times selectedIndex, e.g. 90dp*6 for
		// the seventh tab; the first five tabs send 0. Both are sent after 200 ms.
		if (selectedIndex > 4) {
			scrollHandler.sendEmptyMessageDelayed((int) MiscUtils.dpToPx(90) * selectedIndex, 200);
		} else {
			scrollHandler.sendEmptyMessageDelayed(0, 200);
		}

		// The ranking load is scheduled only after the row is built, so selectedSubcateId already
		// holds the subcategory to query.
		scheduleLoad();
	}

	/**
	 * Position in subcateViews of the highlighted subcategory.
	 */
	private int selectedIndex = 0;
	/**
	 * One TextView per subcategory in display order; cleared and refilled on each rebuild.
	 */
	ArrayList<TextView> subcateViews = new ArrayList<TextView>();

	private Handler scrollHandler = new PaiHangScrollHandler(this);

	@Override
	protected final void loadPage(int startIndex) {
		int currentIndex = startIndex;
		final ListView listView2 = listView.getRefreshableView();
		// The list item at the tapped position; a null item is ignored.
		MallGoodDetailData data = (MallGoodDetailData) listView2.getAdapter().getItem(currentIndex);

		if (data != null) {
			if (fromMyTime) {
				Bundle extras = new Bundle();
				extras.putBoolean("ismytime", true);
				extras.putInt("id", data.id);
				extras.putString("icon", data.icon);
				extras.putString("name", data.name);
				qStartActivity(MallPublishActivity.class, extras);
			} else {
				// 进入商品详情
				Bundle extras = new Bundle();
				extras.putInt("mallDetailId", data.id);
				qStartActivity(MallDetailActivity.class, extras);
			}

		}
	}

	@Override
	protected final void initData() {
		ParamMallIdPage param = new ParamMallIdPage();
		param.start = loadedCount;
		param.num = pageSize;
		param.cateId2 = selectedSubcateId;
		startStringRequest(ServiceMap.MALLSEARCHRANKSLIST, param, AppConfig.requestTag);
	}

	/**
	 * Only the chosen tab gets the clicked background; a value outside 1 to 3 leaves all
	 * backgrounds unchanged.
	 */
	private void updateTabBackgrounds() {
		switch (tabIndex) {
		case 1:
			tabLeft.setBackgroundResource(R.drawable.top_left_clickbg);
			tabMid.setBackgroundResource(R.drawable.top_center_unclickbg);
			tabRight.setBackgroundResource(R.drawable.top_right_unclickbg);
			break;
		case 2:
			tabLeft.setBackgroundResource(R.drawable.top_left_unclickbg);
			tabMid.setBackgroundResource(R.drawable.top_center_clickbg);
			tabRight.setBackgroundResource(R.drawable.top_right_unclickbg);
			break;
		case 3:
			tabLeft.setBackgroundResource(R.drawable.top_left_unclickbg);
			tabMid.setBackgroundResource(R.drawable.top_center_unclickbg);
			tabRight.setBackgroundResource(R.drawable.top_right_clickbg);
			break;
		default:
			break;
		}
	}

	private void resetSubcates() {
		updateTabBackgrounds();
		// Switching tabs always selects the new category's first subcategory; the list is
		// non-empty because onMsgResponse checked every category before attaching the tab
		// listeners.
		selectedSubcateId = currentCate.subcates.get(0).id;
		buildSubcateTabs();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_left:
			// Tapping the tab that is already active does nothing.
			if (tabIndex != 1) {
				tabIndex = 1;
				currentCate = leftCate;
				resetSubcates();
			}
			break;
		case R.id.tv_mid:
			if (tabIndex != 2) {
				tabIndex = 2;
				currentCate = midCate;
				resetSubcates();
			}
			break;
		case R.id.tv_right:
			if (tabIndex != 3) {
				tabIndex = 3;
				currentCate = rightCate;
				resetSubcates();
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected final void createAdapter() {
		listAdapter = new MallGoodDetailAdapter(this, pageData.getList());
		((MallGoodDetailAdapter) listAdapter).enableIndex();
	}

	@Override
	protected final String getEmptyNotice() {
		return null;
	}

	@Override
	protected void onMsgResponse(ServiceMap serviceMap, Data resultData) {
		if (ServiceMap.MALLSEARCHRANKSLIST == serviceMap) {
			MallGoodList mallGoodList = (MallGoodList) resultData;
			// Only a response with status code 0 reaches onPageLoaded; anything else is dropped
			// without notice.
			if (mallGoodList != null && mallGoodList.getBstatus().getCode() == 0) {
				onPageLoaded(mallGoodList.getData());
			}
		} else if (ServiceMap.MALLSEARCHCATE == serviceMap) {
			searchCate = (MallSearchCate) resultData;

			// Exactly three top-level categories are required; otherwise no subcategory row is
			// built and the top tabs never get click listeners.
			if (searchCate == null || searchCate.getBstatus().getCode() != 0 || searchCate.data.list.size() != 3) {
				return;
			}

			// Categories are matched by id 1, 2 or 3, not by list position; other ids are ignored.
			for (int i = 0; i < searchCate.data.list.size(); i++) {
				if (1 == searchCate.data.list.get(i).id) {
					leftCate = searchCate.data.list.get(i);
				} else if (2 == searchCate.data.list.get(i).id) {
					midCate = searchCate.data.list.get(i);
				} else if (3 == searchCate.data.list.get(i).id) {
					rightCate = searchCate.data.list.get(i);
				}
			}

			// All three categories must exist and each must have at least one subcategory, since
			// both resetSubcates and the default below read subcates.get(0).
			if (leftCate == null || leftCate.subcates.size() <= 0 || midCate == null || midCate.subcates.size() <= 0
					|| rightCate == null || rightCate.subcates.size() <= 0) {
				return;
			}

			switch (tabIndex) {
			case 1:
				currentCate = leftCate;
				break;
			case 2:
				currentCate = midCate;
				break;
			case 3:
				currentCate = rightCate;
				break;
			default:
				break;
			}

			// A subcategory id passed in the bundle is kept even if it is not in this category;
			// then no tab is highlighted and selectedIndex stays 0.
			if (selectedSubcateId <= 0) {
				selectedSubcateId = currentCate.subcates.get(0).id;
			}

			buildSubcateTabs();

			// Listeners are attached only after the categories are valid, so resetSubcates cannot
			// run with null categories.
			tabLeft.setOnClickListener(this);
			tabMid.setOnClickListener(this);
			tabRight.setOnClickListener(this);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		subcateViews.clear();
		destroyed = true;
	}

	boolean destroyed;
}
