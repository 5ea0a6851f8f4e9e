/*
 * Lists user search results as a paged list. initData sends the keyword, the category "user" and
 * the session's woid, token and client id in a SEARCHUSER request, and a reply with status code 0
 * goes to onPageLoaded. A tapped row opens that user's page in PetHisListActivity. The adapter's
 * actions go through SearchUserActionListener, and toggleFriend changes the friend relation for a
 * row, reporting back through SearchUserFollowListener for that position.
 */
package com.jalnotia.activity.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jalnotia.R;
import com.jalnotia.activity.BasePageFragment;
import com.jalnotia.activity.share.PetHisListActivity;
import com.jalnotia.adapter.share.AroundUserAdapter;
import com.jalnotia.config.AppConfig;
import com.jalnotia.request.ParamBuilder;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.SearchAround;
import com.jalnotia.response.main.SearchAroundData;
import com.jalnotia.response.main.SearchAroundUser;
import com.jalnotia.utils.business.FriendManager;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;

/**
 * 个人搜索结果页面
 * 
 */
public class SearchUserFragment extends BasePageFragment<SearchAroundUser> {

	// 搜索关键字
	private String keyword;

	// 切换与列表中该用户的好友关系
	static void toggleFriend(SearchUserFragment fragment, int position) {
		// Reads the row's id and current relation (isfriend greater than 0 counts as friend) from
		// pageData, so position must index the loaded list. The result comes back through
		// SearchUserFollowListener, which is given the same fragment and position.
		FriendManager.getInstance().toggleFriend(fragment.getActivity(), fragment.handler,
				((SearchAroundData) fragment.pageData).list.get(position).id,
				((SearchAroundData) fragment.pageData).list.get(position).isfriend > 0,
				SearchMainActivity.class, new SearchUserFollowListener(fragment, position));
	}

	@Override
	protected final void onMsgResponse(ServiceMap serviceMap, Data rawData) {
		// Only SEARCHUSER replies with status code 0 are passed on as a new page.
		if (ServiceMap.SEARCHUSER == serviceMap) {
			SearchAround searchShop = (SearchAround) rawData;
			if (searchShop != null && searchShop.getBstatus().getCode() == 0) {
				onPageLoaded(searchShop.getData());
			}
		}
	}

	public final void setKeyword(String key) {
		keyword = key;
	}

	@Override
	protected final void loadPage(int pos) {
		// The item is read from the list view's own adapter at pos rather than from pageData, and
		// a null item opens nothing.
		ListView lv = listView.getRefreshableView();
		SearchAroundUser aru = (SearchAroundUser) lv.getAdapter().getItem(pos);
		if (aru != null) {
			Bundle bd = new Bundle();
			// The other user's id is passed to PetHisListActivity under "itWoid".
			bd.putInt("itWoid", aru.id);
			qStartActivity(PetHisListActivity.class, bd);
		}
	}

	@Override
	protected final void initViews() {
		super.initViews();
		showResults();
	}

	@Override
	protected final void initData() {
		// The keyword and the fixed category "user" go out with the base class paging fields
		// loadedCount and pageSize.
		startStringRequest(ServiceMap.SEARCHUSER, ParamBuilder.createSearchData(loadedCount,
				pageSize, keyword, "user", UserSession.getInstance().getWoid(),
				UserSession.getInstance().getToken(), UserSession.getInstance().getClientId()),
				AppConfig.DEFAULT_REQUEST_FLAG);
	}

	@Override
	protected final String getEmptyNotice() {
		return getString(R.string.search_no_result1);
	}

	@Override
	protected final void createAdapter() {
		// The adapter is built over pageData's list and switched into enableWenIdMode before its
		// action listener is set.
		listAdapter = new AroundUserAdapter(getActivity(), pageData.getList());
		((AroundUserAdapter) listAdapter).enableWenIdMode();
		((AroundUserAdapter) listAdapter)
				.setListener(new SearchUserActionListener(this));
	}

	public final void showResults() {

		// 关键字不为空时才开始搜索
		if (!TextUtils.isEmpty(keyword)) {
			// An empty keyword changes nothing, so the empty notice is not hidden before a search.
			noResultView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			showProgressBar();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Built with createContentView instead of inflateView, unlike the picture and shop
		// fragments. pageData kept from an earlier view is redrawn; otherwise an empty
		// SearchAroundData is created.
		fragmentView = createContentView(R.layout.listview_noline);
		initViews();
		if (pageData != null) {
			needsReload = true;
			updateListView();
		} else {
			needsReload = false;
			pageData = new SearchAroundData();
		}
		return fragmentView;
	}

	@Override
	public void onClick(View v) {

	}
}
