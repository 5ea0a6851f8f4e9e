/*
 * Searches goods by keyword. The screen opens on a suggestion panel with three category tiles, and
 * a search click schedules a load whose initData sends the SEARCHGOOD request with the session's
 * user id, token and device id. Successful pages go to onPageLoaded, and tapping a result opens
 * MallPublishActivity. SearchTextWatcher switches back to the suggestion panel when the input is
 * emptied.
 */
package com.jalnotia.activity.mall;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;

import com.jalnotia.R;
import com.jalnotia.adapter.mall.MallGoodDetailAdapter;
import com.jalnotia.activity.BasePageActivity;
import com.jalnotia.config.AppConfig;
import com.jalnotia.request.ParamFactory;
import com.jalnotia.response.Data;
import com.jalnotia.response.mall.MallGoodDetailData;
import com.jalnotia.response.mall.MallGoodList;
import com.jalnotia.response.mall.MallGoodListData;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;

public class MallSearchActivity extends BasePageActivity<MallGoodDetailData> {

	private EditText searchInput;
	private View searchButton;
	private View dogLayout;
	private View catLayout;
	private View ideaLayout;
	/**
	 * Package-visible so SearchTextWatcher can toggle the suggestion and result panels.
	 */
	View suggestLayout;
	View resultLayout;
	/**
	 * Set in onCreate and used to hide the keyboard after a search starts.
	 */
	private InputMethodManager inputMethodManager;

	/**
	 * 上次搜素的关键字
	 */
	private String lastKeyword;

	@Override
	protected final void loadPage(int position) {
		// loadPage receives the tapped position and reads that item from the list's adapter; a
		// null item opens nothing.
		MallGoodDetailData data = (MallGoodDetailData) listView.i().getAdapter().getItem(position);
		if (data != null) {
			Bundle b = new Bundle();
			b.putBoolean("ismytime", true);
			b.putInt("id", data.id);
			b.putString("icon", data.icon);
			b.putString("name", data.name);
			qStartActivity(MallPublishActivity.class, b);
		}
	}

	@Override
	protected final void initViews() {
		super.initViews();
		searchInput = (EditText) findViewById(R.id.et_search);
		searchButton = findViewById(R.id.v_search);
		dogLayout = findViewById(R.id.ll_dog);
		catLayout = findViewById(R.id.ll_cat);
		ideaLayout = findViewById(R.id.ll_idea);
		suggestLayout = findViewById(R.id.ll_suggest);
		resultLayout = findViewById(R.id.rl_list);
		searchButton.setOnClickListener(this);
		dogLayout.setOnClickListener(this);
		catLayout.setOnClickListener(this);
		ideaLayout.setOnClickListener(this);
		// 为关键字输入框加上事件监听
		searchInput.addTextChangedListener(new SearchTextWatcher(this));
	}

	@Override
	protected final void initData() {
		// Only the first page resets the panels and captures the keyword; later pages reuse
		// lastKeyword, so paging stays on the same query even if the input has changed since.
		if (loadedCount == 0) {
			//初始化页面
			noResultView.setVisibility(View.GONE);
			suggestLayout.setVisibility(View.GONE);
			resultLayout.setVisibility(View.VISIBLE);
			lastKeyword = searchInput.getText().toString();
		}
		String keyword = lastKeyword;
		startStringRequest(
				ServiceMap.SEARCHGOOD,
				ParamFactory.createSearchData(loadedCount, pageSize, keyword, "goods", UserSession.getInstance().getUserId(),
						UserSession.getInstance().getToken(), UserSession.getInstance().getDeviceId()),
				AppConfig.indicatorOffsets);
	}

	@Override
	protected void onMsgResponse(ServiceMap serviceMap, Data response) {
		if (ServiceMap.SEARCHGOOD == serviceMap) {
			MallGoodList data = (MallGoodList) response;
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
		switch (v.getId()) {
		case R.id.v_search:
			// A search runs only when the trimmed input is not empty and the raw text differs from
			// lastKeyword; for example, searching bowl twice in a row does nothing the second
			// time.
			if (!TextUtils.isEmpty(searchInput.getText().toString().trim())
					&& !searchInput.getText().toString().equals(lastKeyword)) {
				scheduleLoad();
				//隐藏键盘
				inputMethodManager.hideSoftInputFromWindow(searchButton.getWindowToken(), 0); 
			}
			break;
		case R.id.ll_dog:
			// The three category tiles open MallFamilyActivity with the same keys, differing only
			// in pid and title.
			Bundle dogBundle = new Bundle();
			dogBundle.putInt("pid", 1);
			dogBundle.putBoolean("ismytime", true);
			dogBundle.putString("title", getString(R.string.mall_dog));
			qStartActivity(MallFamilyActivity.class, dogBundle);
			break;
		case R.id.ll_cat:
			Bundle catBundle = new Bundle();
			catBundle.putInt("pid", 2);
			catBundle.putBoolean("ismytime", true);
			catBundle.putString("title", getString(R.string.mall_cat));
			qStartActivity(MallFamilyActivity.class, catBundle);
			break;
		case R.id.ll_idea:
			Bundle ideaBundle = new Bundle();
			ideaBundle.putBoolean("ismytime", true);
			ideaBundle.putInt("pid", 3);
			ideaBundle.putString("title", getString(R.string.mall_idea));
			qStartActivity(MallFamilyActivity.class, ideaBundle);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mall_search);
		//初始化键盘
		inputMethodManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
		setTitleBar(getString(R.string.mall_choice_title));
		pageData = new MallGoodListData();
		// No load is scheduled here, so the list stays empty until the first search click.
		initViews();
	}

	@Override
	protected final String getEmptyNotice() {
		return null;
	}

	@Override
	protected final void createAdapter() {
		listAdapter = new MallGoodDetailAdapter(this, pageData.getList());
	}
}
