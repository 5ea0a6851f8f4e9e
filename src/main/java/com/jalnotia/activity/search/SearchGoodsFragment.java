/*
 * Shows goods search results as a paged list of MallGoodDetailData, with MallGoodDetailAdapter
 * drawing the rows. initData sends a SEARCHGOOD request with the keyword, the type "goods", the
 * paging counters and session data, and a reply with status code 0 is passed to onPageLoaded.
 * Tapping a row opens MallDetailActivity with the item's id under "mallDetailId". The keyword must
 * be set before initViews runs, because initViews calls searchByKeyword.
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
import com.jalnotia.activity.mall.MallDetailActivity;
import com.jalnotia.adapter.mall.MallGoodDetailAdapter;
import com.jalnotia.config.AppConfig;
import com.jalnotia.request.ParamFactory;
import com.jalnotia.response.Data;
import com.jalnotia.response.mall.MallGoodDetailData;
import com.jalnotia.response.mall.MallGoodList;
import com.jalnotia.response.mall.MallGoodListData;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;

/**
 *         搜商品结果页面
 */
public class SearchGoodsFragment extends BasePageFragment<MallGoodDetailData> {
    private String keyword;
    /**
     * Only stores the value; it takes effect at the next initViews, searchByKeyword or initData
     * call.
     */
    public final void setKeyword(String keyword){
        this.keyword = keyword;
    }
	@Override
	protected final void initViews() {
		super.initViews();
        this.searchByKeyword();
	}

	@Override
	protected final void loadPage(int position) {
        // The item is read through the inner list's adapter at the given position; a null item
        // opens nothing.
        MallGoodDetailData data = (MallGoodDetailData) this.listView.i().getAdapter().getItem(position);
        if(data!=null){
            Bundle bundle = new Bundle();
            bundle.putInt("mallDetailId", data.id);
            qStartActivity(MallDetailActivity.class, bundle);
        }
	}

	@Override
	protected final void initData() {
        this.startStringRequest(ServiceMap.SEARCHGOOD, ParamFactory.createSearchData(this.loadedCount, this.pageSize,
                keyword, "goods", UserSession.getInstance().getUserId(), UserSession.getInstance().getToken(),
                UserSession.getInstance().getLocation()), AppConfig.indicatorOffsets);
    }

	@Override
	protected final void onMsgResponse(ServiceMap service, Data resp) {
		if(ServiceMap.SEARCHGOOD == service){
			MallGoodList list = (MallGoodList) resp;
			// Replies with another status code are ignored, so the list keeps what it already
			// shows.
			if(list!=null&&list.getBstatus().getCode()==0){
                this.onPageLoaded(list.getData());
			}
		}
	}

	@Override
	protected final String getEmptyNotice() {
		return this.getString(R.string.search_no_result1);
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		fragmentView = inflateView(R.layout.listview_noline);
		initViews();
		// Existing pageData is reused when the view is rebuilt; otherwise an empty
		// MallGoodListData is created and no reload is requested.
		if (pageData != null) {
			needsReload = true;
			updateListView();
		} else {
			needsReload = false;
			pageData = new MallGoodListData();
		}
		return fragmentView;
	}

    /**
     * Prepares the views for a search only when keyword is non-empty; with an empty keyword the
     * views stay as they are.
     */
    public final void searchByKeyword(){
        if(!TextUtils.isEmpty(keyword)){
            this.noResultView.setVisibility(View.GONE);
            this.listView.setVisibility(View.VISIBLE);
            this.showProgressBar();
        }

    }

	@Override
	protected final void createAdapter() {
        // The adapter is built over pageData's list, so rows come from the data that onPageLoaded
        // fills.
        listAdapter = new MallGoodDetailAdapter(getActivity(), pageData.getList());
	}

	@Override
	public void onClick(View v) {

	}
    
}
