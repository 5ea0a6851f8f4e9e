/*
 * Runs the search screen: a scrolling row of seven tabs, a search box, a pet-type sort popup, and
 * one result fragment at a time in fl_root1. tabIndex is the shared state. onClick,
 * TabChangeListener and the result flow write it, and performSearch reads it. After each write,
 * showSelectedTab must run to move the indicator and swap in that tab's fragment with the box text
 * as keyword. onCreate asks the server for the keyword list and onMsgResponse saves the returned
 * JSON in UserSession, while searchKeyWords is filled from the copy saved earlier. The three
 * pet-type choices open PetFilterActivity for result 3023, and the returned name is typed into the
 * box and searched in the current tab.
 */
package com.jalnotia.activity.search;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.activity.share.PetFilterActivity;
import com.jalnotia.config.AppConfig;
import com.jalnotia.params.search.ParamSearchSort;
import com.jalnotia.response.Data;
import com.jalnotia.response.search.SearchKeyItem;
import com.jalnotia.response.search.SearchKeyWord;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索主页
 */
public class SearchMainActivity extends BaseActivity {

	private InputMethodManager inputManager;// 软键盘管理类
	/**
	 * Each tab view is paired with one indicator view, and showSelectedTab leaves only the
	 * indicator that matches tabIndex visible.
	 */
	private View allTab, picTab, goodTab, videoTab, tieziTab, userTab, shopTab;
	private View allTabIndicator, picIndicator, goodIndicator, videoIndicator,
			tieziIndicator, userIndicator, shopIndicator;
	HorizontalScrollView tabScroll;

	/**
	 * One fifth of the screen width, so five of the seven tabs fit at once; it is also the offset
	 * that the scrollTopView click scrolls to.
	 */
	private int tabWidth;

	/**
	 * Package-visible because SearchTextWatcher checks this fragment directly to restore
	 * suggestions when the box is emptied.
	 */
	SearchAllFragment allFragment;
	private SearchGoodsFragment goodsFragment;
	private SearchPicFragment picFragment, videoFragment;
	private SearchTieziFragment tieziFragment;
	private SearchUserFragment userFragment;
	private SearchShopFragment shopFragment;

	/**
	 * Package-visible: TabChangeListener writes it and SearchTextWatcher reads it, so any writer
	 * must follow up with showSelectedTab.
	 */
	int tabIndex;// 0 全部 | 1 商品 | 2 帖子 | 3 用户 | 4 图片 | 5 视频 | 6 店铺

	/**
	 * SearchTextWatcher toggles these two so that at most one shows, the clear button while text
	 * is present and the icon while the box is empty.
	 */
	View searchIcon, clearButton;
	EditText searchEdit;
	private View searchButton;
	/**
	 * Shown and hidden by the search icon, and hidden again by any choice in it or by a tap on the
	 * popup itself.
	 */
	private View sortPopup;
	private TextView dogSortView, catSortView, xiaochongSortView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewNoTitle(R.layout.search_main);
		inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		tabScroll = (HorizontalScrollView) findViewById(R.id.hs_top);
		allTab = findViewById(R.id.ll_search_all);
		goodTab = findViewById(R.id.ll_search_good);

		scrollTopView = findViewById(R.id.v_view);
		shopIndicator = findViewById(R.id.v_view7);

		allTabIndicator = findViewById(R.id.v_view1);
		picTab = findViewById(R.id.ll_search_pic);
		goodIndicator = findViewById(R.id.v_view2);
		videoTab = findViewById(R.id.ll_search_video);
		videoIndicator = findViewById(R.id.v_view6);
		tieziTab = findViewById(R.id.ll_search_tiezi);
		tieziIndicator = findViewById(R.id.v_view3);
		userTab = findViewById(R.id.ll_search_user);
		userIndicator = findViewById(R.id.v_view4);
		shopTab = findViewById(R.id.ll_search_shop);
		picIndicator = findViewById(R.id.v_view5);

		searchIcon = findViewById(R.id.iv_image1);
		clearButton = findViewById(R.id.iv_del);
		searchEdit = (EditText) findViewById(R.id.et_search);
		searchButton = findViewById(R.id.ll_search);

		sortPopup = findViewById(R.id.ll_sort_pop);
		dogSortView = (TextView) findViewById(R.id.tv_sort_dog);
		catSortView = (TextView) findViewById(R.id.tv_sort_cat);
		xiaochongSortView = (TextView) findViewById(R.id.tv_sort_xiaochong);

		// On a 1080 px wide screen each tab gets 216 px, so the seven tabs span 1512 px and the
		// row can scroll 432 px.
		tabWidth = getScreenWidthPixels() / 5;
		LinearLayout.LayoutParams itemLp = new LinearLayout.LayoutParams(
				tabWidth, LinearLayout.LayoutParams.MATCH_PARENT);
		allTab.setLayoutParams(itemLp);
		goodTab.setLayoutParams(itemLp);
		picTab.setLayoutParams(itemLp);
		videoTab.setLayoutParams(itemLp);
		tieziTab.setLayoutParams(itemLp);
		userTab.setLayoutParams(itemLp);
		shopTab.setLayoutParams(itemLp);

		tabScroll.setOnTouchListener(new SearchBarTouchListener(this));

		// 获取搜索关键字
		ParamSearchSort params = new ParamSearchSort();
		params.start = 0;
		params.num = 100;
		params.ssort = "all";
		startStringRequest(ServiceMap.SEARCHKEYWORD, params,
				AppConfig.indicatorOffsets);
		// Message 100 goes to SearchMainHandler after 200 ms, once the layout above is in place.
		handler.sendEmptyMessageDelayed(100, 200);

		// Built from the copy saved in UserSession by an earlier keyword response; onMsgResponse
		// writes that copy but never touches this field.
		searchKeyWords = new SearchKeyWord();
		// A malformed cached string throws inside the parse, is logged, and leaves the list as
		// SearchKeyWord constructs it.
		try {
			// Nothing cached yet (first visit) parses to null: the list then stays empty.
			List<SearchKeyItem> cached = JSON
					.parseArray(UserSession.getInstance().getSearchKeywords(), SearchKeyItem.class);
			if (cached != null) {
				// Wrapping the parsed list in a new ArrayList keeps the data in a plain ArrayList
				// whatever list type the parser returned.
				searchKeyWords.data.list = new ArrayList<SearchKeyItem>(cached);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		searchEdit.addTextChangedListener(new SearchTextWatcher(this));

		allFragment = new SearchAllFragment();
		goodsFragment = new SearchGoodsFragment();
		// One fragment class serves both the picture and the video tabs; only the type string
		// passed to its search request differs.
		picFragment = new SearchPicFragment();
		videoFragment = new SearchPicFragment();
		picFragment.setType("pic"); // 图片
		videoFragment.setType("video"); // 视频
		tieziFragment = new SearchTieziFragment();
		userFragment = new SearchUserFragment();
		shopFragment = new SearchShopFragment();
		// Lets the all-results fragment switch tabs through the same tabIndex path, and fill the
		// search box through SearchTextFillListener.
		allFragment.setItemClickListener(new TabChangeListener(this));
		allFragment.setOnKeywordListener(new SearchTextFillListener(this));

		tabIndex = 0; // 默认选中 “全部”
		// Runs after every fragment exists, because it replaces the container with allFragment and
		// hands it the current box text.
		showSelectedTab();

		// The activity itself handles every one of these clicks, and onClick tells them apart by
		// view id.
		allTab.setOnClickListener(this);
		picTab.setOnClickListener(this);
		goodTab.setOnClickListener(this);
		videoTab.setOnClickListener(this);
		userTab.setOnClickListener(this);
		tieziTab.setOnClickListener(this);
		shopTab.setOnClickListener(this);
		dogSortView.setOnClickListener(this);
		catSortView.setOnClickListener(this);
		xiaochongSortView.setOnClickListener(this);
		sortPopup.setOnClickListener(this);
		searchButton.setOnClickListener(this);

		searchIcon.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		scrollTopView.setOnClickListener(this);
	}

	View scrollTopView;

	private Handler handler = new SearchMainHandler(this);

	SearchKeyWord searchKeyWords;

	@Override
	protected void onMsgResponse(ServiceMap serviceMap, Data rawData) {
		// The saved copy is overwritten only when the reply has status code 0 and non-empty JSON,
		// so a failed or empty reply keeps the previous cache.
		if (ServiceMap.SEARCHKEYWORD == serviceMap) {
			SearchKeyWord keyWord = (SearchKeyWord) rawData;
			if (keyWord != null && keyWord.bstatus != null
					&& keyWord.bstatus.code == 0) {
				if (!TextUtils.isEmpty(keyWord.data.jsondata)) {
					UserSession.getInstance().saveSearchKeywords(keyWord.data.jsondata);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Shifts the tab row right by one tab width (216 px on a 1080 px screen) and hides this
		// button.
		case R.id.v_view:
			tabScroll.scrollTo(tabWidth, 0);
			scrollTopView.setVisibility(View.GONE);
			break;
		case R.id.iv_del:
			// Emptying the box fires SearchTextWatcher, which swaps the clear button for the
			// search icon and, on the all tab, shows suggestions again.
			searchEdit.setText("");
			break;
		case R.id.ll_search:
			// performSearch ignores an empty box, but the keyboard is hidden either way.
			String text = searchEdit.getText().toString();
			performSearch(text);
			inputManager.hideSoftInputFromWindow(searchButton.getWindowToken(),
					0);
			break;
		case R.id.iv_image1:
			if (sortPopup.getVisibility() == View.VISIBLE) {
				sortPopup.setVisibility(View.GONE);
			} else {
				sortPopup.setVisibility(View.VISIBLE);
			}
			break;
		// The three pet views differ only in the "type" they pass (dog 1, cat 2, xiaochong 10);
		// all share request code 3023, so one case in onActivityResult handles them.
		case R.id.tv_sort_dog:
			sortPopup.setVisibility(View.GONE);
			Bundle dogData = new Bundle();
			dogData.putInt("type", 1);
			qStartActivityForResult(PetFilterActivity.class, dogData, 3023);
			break;
		case R.id.tv_sort_cat:
			sortPopup.setVisibility(View.GONE);
			Bundle catData = new Bundle();
			catData.putInt("type", 2);
			qStartActivityForResult(PetFilterActivity.class, catData, 3023);
			break;
		case R.id.tv_sort_xiaochong:
			sortPopup.setVisibility(View.GONE);
			Bundle smallData = new Bundle();
			smallData.putInt("type", 10);
			qStartActivityForResult(PetFilterActivity.class, smallData, 3023);
			break;
		case R.id.ll_sort_pop:
			sortPopup.setVisibility(View.GONE);
			break;
		// Tapping the tab that is already selected does nothing, so its fragment is not replaced
		// and its list is kept.
		case R.id.ll_search_all:
			if (tabIndex != 0) {
				tabIndex = 0;
				showSelectedTab();
			} 
			break;
		case R.id.ll_search_good:
			if (tabIndex != 1) {
				tabIndex = 1;
				showSelectedTab();
			} 
			break;
		case R.id.ll_search_tiezi:
			if (tabIndex != 2) {
				tabIndex = 2;
				showSelectedTab();
			} 
			break;
		case R.id.ll_search_user:
			if (tabIndex != 3) {
				tabIndex = 3;
				showSelectedTab();
			} 
			break;
		case R.id.ll_search_pic:
			if (tabIndex != 4) {
				tabIndex = 4;
				showSelectedTab();
			} 
			break;
		case R.id.ll_search_video:
			if (tabIndex != 5) {
				tabIndex = 5;
				showSelectedTab();
			} 
			break;
		case R.id.ll_search_shop:
			if (tabIndex != 6) {
				tabIndex = 6;
				showSelectedTab();
			} 
			break;
		default:
			break;
		}
	}

	/**
	 * Works in two passes over tabIndex: the first leaves only the matching indicator visible, the
	 * second replaces fl_root1 with that tab's fragment. An index outside 0 to 6, which
	 * TabChangeListener does not rule out, leaves the indicators as they were and commits an empty
	 * transaction.
	 */
	public final void showSelectedTab() {
		switch (tabIndex) {
		case 0:
			allTabIndicator.setVisibility(View.VISIBLE);
			goodIndicator.setVisibility(View.GONE);
			tieziIndicator.setVisibility(View.GONE);
			userIndicator.setVisibility(View.GONE);
			picIndicator.setVisibility(View.GONE);
			videoIndicator.setVisibility(View.GONE);
			shopIndicator.setVisibility(View.GONE);
			break;
		case 1:
			allTabIndicator.setVisibility(View.GONE);
			goodIndicator.setVisibility(View.VISIBLE);
			tieziIndicator.setVisibility(View.GONE);
			userIndicator.setVisibility(View.GONE);
			picIndicator.setVisibility(View.GONE);
			videoIndicator.setVisibility(View.GONE);
			shopIndicator.setVisibility(View.GONE);
			break;
		case 2:
			allTabIndicator.setVisibility(View.GONE);
			goodIndicator.setVisibility(View.GONE);
			tieziIndicator.setVisibility(View.VISIBLE);
			userIndicator.setVisibility(View.GONE);
			picIndicator.setVisibility(View.GONE);
			videoIndicator.setVisibility(View.GONE);
			shopIndicator.setVisibility(View.GONE);
			break;
		case 3:
			allTabIndicator.setVisibility(View.GONE);
			goodIndicator.setVisibility(View.GONE);
			tieziIndicator.setVisibility(View.GONE);
			userIndicator.setVisibility(View.VISIBLE);
			picIndicator.setVisibility(View.GONE);
			videoIndicator.setVisibility(View.GONE);
			shopIndicator.setVisibility(View.GONE);
			break;
		case 4:
			allTabIndicator.setVisibility(View.GONE);
			goodIndicator.setVisibility(View.GONE);
			tieziIndicator.setVisibility(View.GONE);
			userIndicator.setVisibility(View.GONE);
			picIndicator.setVisibility(View.VISIBLE);
			videoIndicator.setVisibility(View.GONE);
			shopIndicator.setVisibility(View.GONE);
			break;
		case 5:
			allTabIndicator.setVisibility(View.GONE);
			goodIndicator.setVisibility(View.GONE);
			tieziIndicator.setVisibility(View.GONE);
			userIndicator.setVisibility(View.GONE);
			picIndicator.setVisibility(View.GONE);
			videoIndicator.setVisibility(View.VISIBLE);
			shopIndicator.setVisibility(View.GONE);
			break;
		case 6:
			allTabIndicator.setVisibility(View.GONE);
			goodIndicator.setVisibility(View.GONE);
			tieziIndicator.setVisibility(View.GONE);
			userIndicator.setVisibility(View.GONE);
			picIndicator.setVisibility(View.GONE);
			videoIndicator.setVisibility(View.GONE);
			shopIndicator.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}

		// The transaction runs later, so the keyword set in each case below is already in place
		// when the new fragment builds its view and calls showResults.
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		switch (tabIndex) {
		case 0:
			ft.replace(R.id.fl_root1, allFragment);
			if (allFragment != null) {
				allFragment.setKeyword(searchEdit.getText().toString());
			}
			break;
		case 1:
			ft.replace(R.id.fl_root1, goodsFragment);
			if (goodsFragment != null) {
				goodsFragment.setKeyword(searchEdit.getText().toString());
			}
			break;
		case 2:
			ft.replace(R.id.fl_root1, tieziFragment);
			if (tieziFragment != null) {
				tieziFragment.setKeyword(searchEdit.getText().toString());
			}
			break;
		case 3:
			ft.replace(R.id.fl_root1, userFragment);
			if (userFragment != null) {
				userFragment.setKeyword(searchEdit.getText().toString());
			}
			break;
		case 4:
			ft.replace(R.id.fl_root1, picFragment);
			if (picFragment != null) {
				picFragment.setKeyword(searchEdit.getText().toString());
			}
			break;
		case 5:
			ft.replace(R.id.fl_root1, videoFragment);
			if (videoFragment != null) {
				videoFragment.setKeyword(searchEdit.getText().toString());
			}
			break;
		case 6:
			ft.replace(R.id.fl_root1, shopFragment);
			if (shopFragment != null) {
				shopFragment.setKeyword(searchEdit.getText().toString());
			}
			break;
		default:
			break;
		}
		// Unlike commit, this does not throw when the activity's state has already been saved, for
		// example when the switch comes from a result callback; the state loss is accepted.
		ft.commitAllowingStateLoss();
	}

	/**
	 * Null or empty keys do nothing. Otherwise the keyword is set first, because each tab's run
	 * method reads it. The all tab refreshes its suggestions, goods calls searchByKeyword, and the
	 * other tabs call showResults.
	 */
	private void performSearch(String key) {
		if (!TextUtils.isEmpty(key)) {
			switch (tabIndex) {
			case 0:
				if (allFragment != null) {
					allFragment.setKeyword(key);
					allFragment.refreshSuggestions();
				}
				break;
			case 1:
				if (goodsFragment != null) {
					goodsFragment.setKeyword(key);
					goodsFragment.searchByKeyword();
				}
				break;
			case 2:
				if (tieziFragment != null) {
					tieziFragment.setKeyword(key);
					tieziFragment.showResults();
				}
				break;
			case 3:
				if (userFragment != null) {
					userFragment.setKeyword(key);
					userFragment.showResults();
				}
				break;
			case 4:
				if (picFragment != null) {
					picFragment.setKeyword(key);
					picFragment.showResults();
				}
				break;
			case 5:
				if (videoFragment != null) {
					videoFragment.setKeyword(key);
					videoFragment.showResults();
				}
				break;
			case 6:
				if (shopFragment != null) {
					shopFragment.setKeyword(key);
					shopFragment.showResults();
				}
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Bundle bundle;
		switch (requestCode) {
		// Only the pet filter request is handled; a result with no extras, or with an empty
		// "name", changes nothing.
		case 3023:
			if (data != null && (bundle = data.getExtras()) != null) {
				String outsite = bundle.getString("name");
				if (!TextUtils.isEmpty(outsite)) {
					searchEdit.setText(outsite);
					// Puts the cursor after the new text, for example at 3 for a three-letter
					// name, before searching in the current tab.
					searchEdit.setSelection(outsite.length());
					performSearch(outsite);
				}
			}
			break;
		}
	}
}
