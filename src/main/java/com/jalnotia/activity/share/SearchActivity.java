/*
 * Searches pictures by keyword and shows the matches in a waterfall grid. The search button sends
 * the trimmed text as a request. handleResponse then shows either the result grid with a total
 * count or the empty-result layouts, switching the visibility of the suggestion list, result
 * layout and empty layouts. Opening a picture's detail page needs a logged-in user; otherwise a
 * login confirmation dialog is shown. Text changes, list taps, grid setup and scroll-to-bottom are
 * handled by helper listener classes that hold this activity.
 */
package com.jalnotia.activity.share;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.JalnoTiaApp;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.controls.BounceLayout;
import com.jalnotia.controls.RefreshListener;
import com.jalnotia.controls.WaterFallLayout;
import com.jalnotia.net.NetworkParam;
import com.jalnotia.net.NetworkRequest;
import com.jalnotia.net.api.ApiRequests;
import com.jalnotia.net.response.ResponseObject;
import com.jalnotia.net.response.SearchPicByKey;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.utils.net.ServiceMap;

import java.util.ArrayList;

/**
 * 搜索结果
 * 
 */

public class SearchActivity extends BaseActivity implements AdapterView.OnItemClickListener, RefreshListener {

	EditText				searchEdit;
	View					clearButton, emptyLayout;
	private View			searchButton;
	ListView				suggestionList;
	SearchResultAdapter		resultAdapter;
	private View resultLayout,emptyHintLayout;
	private TextView countText;

	ArrayList	searchPicList;
	WaterFallLayout			waterFall;
	private ScrollView				scrollView;
	private BounceLayout			bounceLayout;

	static void openPicDetail(SearchActivity activity, int picId) {
		// Logged-in users go straight to the detail page, with the id under picId. Others get a
		// confirm dialog whose login listener also keeps picId.
		if (UserSession.getInstance().isLoggedIn()) {
			Bundle bundle = new Bundle();
			bundle.putInt("picId", picId);
			activity.openActivity(SharePetDetailActivity.class, bundle);
		} else {
			// ask the user to log in before opening the detail page
			activity.showConfirmDialog(activity.getString(R.string.login_notice), activity.getString(R.string.cancleBtn),
					activity.getString(R.string.login_quick), new SearchLoginCancelListener(activity), new SearchLoginListener(activity, picId));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_activity);
		setTitleBarContainTitleIcon(JalnoTiaApp.getAppContext().getResources().getString(R.string.search),R.drawable.titlbar_top_forsearch,new SearchTitleBarListener(this));
		
		emptyLayout = findViewById(R.id.ll_layout1);
		resultLayout = findViewById(R.id.ll_layout2);
		emptyHintLayout = findViewById(R.id.rl_bottom);
		clearButton = findViewById(R.id.ib_del);
		searchButton = findViewById(R.id.v_search);
		clearButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		searchEdit = (EditText) findViewById(R.id.et_search);
		suggestionList = (ListView) findViewById(android.R.id.list);
		countText=(TextView)findViewById(R.id.tv_count);
        scrollView=(ScrollView)findViewById(R.id.aw_scroll);
        waterFall=(WaterFallLayout)findViewById(R.id.aw_waterfall);
        bounceLayout=(BounceLayout)findViewById(R.id.aw_bounce);
        bounceLayout.initLayout();
        bounceLayout.setonRefreshListener(this);
        waterFall.setScrollView(scrollView);
		resultAdapter = new SearchResultAdapter();
		suggestionList.setAdapter(resultAdapter);
		suggestionList.setOnItemClickListener(this);
		suggestionList.setCacheColorHint(0);
		// A ListView keeps only the last item click listener set, so SearchItemClickListener
		// replaces the activity as the handler for list taps.
		suggestionList.setOnItemClickListener(new SearchItemClickListener(this));
	    searchEdit.addTextChangedListener(new SearchTextWatcher(this));
	    waterFall.setSetupFallViewCallback(new SearchFallViewCallback(this));
	    waterFall.setScrollToBottomListener(new SearchScrollBottomListener(this));

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ib_del:
				searchEdit.setText("");
				// The clear button hides once the text is emptied.
				v.setVisibility(View.GONE);
				break;
			case R.id.v_search:
				// Blank or whitespace-only input sends nothing; otherwise the trimmed text is sent
				// as the key and a loading message is shown.
				if(!"".equals(searchEdit.getText().toString().trim())){
					NetworkRequest request = ApiRequests.searchPicByKey(searchEdit.getText().toString().trim());
					request.setLoadingMessage(getString(R.string.loading), new boolean[0]);
					request.execute(networkHandler);
				}
				break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	@Override
	public final void onRefresh() {

	}

	@Override
	public final void onPicLoaded(String url) {
		// Redraws the result grid when a picture finishes loading; a null url is ignored.
		if (url != null) waterFall.invalidate();
	}

	@Override
	public final void handleResponse(final NetworkParam param) {
		final ResponseObject result = param.result;
		final ServiceMap type = result.type;
		
		if(type == ServiceMap.SEARCHPICBYKEY){
			final SearchPicByKey searchPic = (SearchPicByKey) result.data;
			// Only a reply with a status code of 0 updates the layouts; any other reply shows a
			// failure toast.
			if (searchPic.bstatus != null && searchPic.bstatus.code == 0) {
				
				if(searchPic.list!=null&&searchPic.list.size()>0){
					// A non-empty list replaces the grid contents and shows the result layout,
					// with the count built from totalNum, while the suggestions and both empty
					// layouts are hidden.
					waterFall.clear();
					waterFall.addPics(searchPic.list);
					resultLayout.setVisibility(View.VISIBLE);
					emptyLayout.setVisibility(View.GONE);
					emptyHintLayout.setVisibility(View.GONE);
					suggestionList.setVisibility(View.GONE);
					countText.setText("共"+searchPic.totalNum+"条结果");
				}else{
					// A successful reply with a null or empty list hides the suggestions and
					// results and shows both empty layouts.
					suggestionList.setVisibility(View.GONE);
					resultLayout.setVisibility(View.GONE);
					emptyLayout.setVisibility(View.VISIBLE);
					emptyHintLayout.setVisibility(View.VISIBLE);
				}
				
			} else {
				showToast("搜索失败");
			}
		}
		
	}

}
