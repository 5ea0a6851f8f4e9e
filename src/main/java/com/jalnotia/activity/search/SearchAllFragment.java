/*
 * Shows the results of an "all" search: a header block (allTop) with up to five goods, pictures,
 * videos and users and up to three stores, above the paged result list, plus a keyword suggestion
 * list that can replace both. initData sends a SEARCHALL request built from keyword, the type
 * "all", the paging counters and the session's user id, token and location. onMsgResponse copies
 * the reply into tieziList, rebuilds the header on the first page, switches between the no-result
 * view and the list, and passes the data on to onPageLoaded. tieziList is the shared state read by
 * onMsgResponse, updateTopView, refreshSuggestions and onCreateView, and it is created in
 * onCreateView only while pageData is still null, so a view must be created before a reply
 * arrives. The header's "more" views report a category number through onClick to
 * itemClickListener.
 */
package com.jalnotia.activity.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.activity.group.BaseGroupPostsFragment;
import com.jalnotia.adapter.search.SearchKeyAdapter;
import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.config.AppConfig;
import com.jalnotia.request.ParamFactory;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.TieziList;
import com.jalnotia.response.main.TieziListData;
import com.jalnotia.response.search.SearchKeyWord;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.view.search.SearchAllTop;

/**
 *         搜全部结果页面
 */
public class SearchAllFragment extends BaseGroupPostsFragment {
    /**
     * Callback that receives a keyword string; the fragment only stores it, in the package-visible
     * field onKeywordListener.
     */
    public interface OnKeywordListener {
        void onKeyword(String keyword);
    }
    /**
     * Header view added above the results in initViews; updateTopView fills its sections from
     * tieziList.
     */
    private SearchAllTop allTop;
    /**
     * Receives the category number chosen in onClick; it may be left null, and onClick checks for
     * that before each call.
     */
    private ItemClickListener itemClickListener;
    /**
     * The lv_suggest list from the fragment layout; it is made visible in place of the result list
     * whenever keywords are shown.
     */
    private ListView suggestListView;
    private SearchKeyAdapter keywordAdapter;
    /**
     * Taken from the keyword echoed in each successful reply, not from the keyword field, and
     * compared with keyword in refreshSuggestions.
     */
    private String lastKeyword;//上次查询的关键字
    OnKeywordListener onKeywordListener;
    /**
     * Search text sent by initData; empty or null means no search is pending, which
     * refreshSuggestions uses to choose what to show.
     */
    String keyword;
    /**
     * Last keyword list passed to showKeywords, kept so showSuggestions and refreshSuggestions can
     * show it again without new data.
     */
    SearchKeyWord searchResult;
    /**
     * Results of the current search; its five category lists are replaced only when the first page
     * arrives.
     */
    TieziList tieziList;

    /**
     * 设置关键字输入选择监听器
     */
    public final void setOnKeywordListener(OnKeywordListener listener){
        this.onKeywordListener = listener;
    }

    public final void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * 设置关键字
     */
    public final void setKeyword(String keyword){
        // Only stores the value; the next initData and refreshSuggestions read it, so it must be
        // set before those calls to take effect.
        this.keyword = keyword;
    }
	
	@Override
	protected final void initViews() {
		super.initViews();
		// Built once here and reused by every showKeywords call, which only swaps its keyword
		// list.
		this.keywordAdapter = new SearchKeyAdapter(this.getActivity());
		allTop = new SearchAllTop(getActivity(), null);
        ListView listView = this.listView.i();
		// The header goes into the inner ListView returned by listView.i(), so it scrolls together
		// with the result rows.
		listView.addHeaderView(allTop);
		// Looked up in fragmentView, so initViews has to run after the layout is inflated, as
		// onCreateView does.
		suggestListView = (ListView) this.fragmentView.findViewById(R.id.lv_suggest);
	}

	@Override
	protected final void initData() {
        // loadedCount and pageSize select the page, so the first call with loadedCount 0 asks for
        // the first page of results for the current keyword.
        this.startStringRequest(ServiceMap.SEARCHALL, ParamFactory.createSearchData(this.loadedCount, this.pageSize,
                keyword, "all", UserSession.getInstance().getUserId(), UserSession.getInstance().getToken(),
                UserSession.getInstance().getLocation()), AppConfig.indicatorOffsets);
    }

	@Override
	protected final void onMsgResponse(ServiceMap service, Data resp) {
		// Replies for other services and replies with a nonzero status code are ignored and leave
		// every view unchanged.
		if(service == ServiceMap.SEARCHALL){
			TieziList list = (TieziList) resp;
	        if(list != null&&list.bstatus.code == 0){
                // Keyword and total count are refreshed on every page, so lastKeyword always holds
                // the keyword of the latest successful reply.
                this.tieziList.data.keyword = list.data.keyword;
                this.tieziList.data.totalNum = list.data.totalNum;
                lastKeyword = list.data.keyword;
                // Only the first page replaces the category lists; clearing before addAll keeps a
                // new search from adding to the old one. A second page leaves the header, built
                // from the first page, untouched.
                if(this.loadedCount == 0){
	                this.tieziList.data.videos.clear();
					this.tieziList.data.pics.clear();
					this.tieziList.data.users.clear();
					this.tieziList.data.stores.clear();
					this.tieziList.data.goods.clear();
	                this.tieziList.data.goods.addAll(list.data.goods);
	                this.tieziList.data.videos.addAll(list.data.videos);
	                this.tieziList.data.pics.addAll(list.data.pics);
	                this.tieziList.data.users.addAll(list.data.users);
	                this.tieziList.data.stores.addAll(list.data.stores);
					this.updateTopView();
	            }
	            // The no-result view appears only when all six lists of tieziList.data are empty;
	            // for example a single matching user is enough to show the list.
	            if(this.tieziList.data.pics.size() == 0 && 
	            		this.tieziList.data.videos.size() == 0 && 
	            		this.tieziList.data.users.size() == 0 && 
	            		this.tieziList.data.stores.size() == 0 &&
	            		this.tieziList.data.list.size() == 0 &&
	            		this.tieziList.data.goods.size() == 0){
					this.noResultView.setVisibility(View.VISIBLE);
					this.listView.setVisibility(View.GONE);
				}else{
	            	this.noResultView.setVisibility(View.GONE);
	            	this.listView.setVisibility(View.VISIBLE);
	            }
	            // The reply's data goes to the base paging logic on every page, whether or not the
	            // header was rebuilt.
	            this.onPageLoaded(list.getData());
	        }
		}
	}

	@Override
	protected final String getEmptyNotice() {
		return this.getString(R.string.search_no_result1);
	}

	/**
	 * 搜索关键词
	 */
	public final void showKeywords(SearchKeyWord result) {
		this.suggestListView.setVisibility(View.VISIBLE);
		this.listView.setVisibility(View.GONE);
		this.noResultView.setVisibility(View.GONE);
        searchResult = result;
		this.keywordAdapter.setKeywords(searchResult.data.list);
		this.suggestListView.setAdapter(this.keywordAdapter);
		this.suggestListView.setOnItemClickListener(new SearchKeywordItemClick(this));
	}

    /**
     * Forces the suggestion list back into view, hiding the results, whatever search state exists.
     */
    public final void showSuggestions() {
        this.suggestListView.setVisibility(View.VISIBLE);
        this.listView.setVisibility(View.GONE);
        this.noResultView.setVisibility(View.GONE);
        // Clearing lastKeyword makes the next refreshSuggestions treat the current keyword as new,
        // even if it matches the last search. Until the hot words have arrived (searchResult
        // still null) there is nothing to show again.
        lastKeyword = "";
        if (searchResult == null || searchResult.data == null)
            return;
        this.showKeywords(searchResult);
    }

    /**
     * Chooses between two states and otherwise changes nothing. A non-empty keyword that differs
     * from lastKeyword means a search is due, so the progress bar shows and the suggestion and
     * no-result views hide. An empty keyword with stored keywords and a tieziList whose six lists
     * are all empty shows the keywords. Example: keyword and lastKeyword both "shoe" match neither
     * branch and the current views stay as they are.
     */
    public final void refreshSuggestions() {
        if ((!TextUtils.isEmpty(keyword)) && (!keyword.equals(lastKeyword))) {
            this.showProgressBar();
            this.suggestListView.setVisibility(View.GONE);
            this.noResultView.setVisibility(View.GONE);
        } else if ((TextUtils.isEmpty(keyword))
                && (this.searchResult != null)
                && (this.tieziList != null
                && this.tieziList.data.pics.size() == 0
                && this.tieziList.data.videos.size() == 0
                && this.tieziList.data.stores.size() == 0
                && this.tieziList.data.list.size() == 0
                && this.tieziList.data.users.size() == 0
                && this.tieziList.data.goods.size() ==0
        )) {
            this.showKeywords(searchResult);
        }
    }

	/**
	 * Rebuilds the header from tieziList. A section appears only when its list has items, slot n
	 * appears when the list has at least n items (up to five, or three for stores), and the "more"
	 * view appears when there are more items than slots. Example: 7 pictures show picImage1 to
	 * picImage5 and picMoreView; 4 stores show three shop rows and shopMoreView.
	 */
	private void updateTopView(){
        // 先隐藏所有结果区域，再按各类结果数量逐项显示
        allTop.videoSearchLayout.setVisibility(View.GONE);
		allTop.picSearchLayout.setVisibility(View.GONE);
        allTop.goodSearchLayout.setVisibility(View.GONE);
        allTop.userSearchLayout.setVisibility(View.GONE);
        allTop.shopSearchLayout.setVisibility(View.GONE);

        // Every slot is reset here because the method runs again for each new first page;
        // otherwise a previous search with more items would leave its extra images visible.
        allTop.goodImage1.setVisibility(View.GONE);
        allTop.goodImage2.setVisibility(View.GONE);
        allTop.goodImage3.setVisibility(View.GONE);
        allTop.goodImage4.setVisibility(View.GONE);
        allTop.goodImage5.setVisibility(View.GONE);
        allTop.goodMoreView.setVisibility(View.GONE);
        allTop.picImage1.setVisibility(View.GONE);
        allTop.picImage2.setVisibility(View.GONE);
        allTop.picImage3.setVisibility(View.GONE);
        allTop.picImage4.setVisibility(View.GONE);
        allTop.picImage5.setVisibility(View.GONE);
        allTop.picMoreView.setVisibility(View.GONE);
        allTop.videoLayout1.setVisibility(View.GONE);
        allTop.videoLayout2.setVisibility(View.GONE);
        allTop.videoLayout3.setVisibility(View.GONE);
        allTop.videoLayout4.setVisibility(View.GONE);
        allTop.videoLayout5.setVisibility(View.GONE);
        allTop.videoMoreView.setVisibility(View.GONE);
        allTop.userLayout1.setVisibility(View.GONE);
        allTop.userLayout2.setVisibility(View.GONE);
        allTop.userLayout3.setVisibility(View.GONE);
        allTop.userLayout4.setVisibility(View.GONE);
        allTop.userLayout5.setVisibility(View.GONE);
        allTop.userMoreView.setVisibility(View.GONE);
        allTop.shopLayout1.setVisibility(View.GONE);
        allTop.shopLayout2.setVisibility(View.GONE);
        allTop.shopLayout3.setVisibility(View.GONE);
        allTop.shopMoreView.setVisibility(View.GONE);

		if(this.tieziList.data.goods.size() > 0){
            // The fragment itself handles the "more" click; onClick maps the view id to a category
            // number.
            allTop.goodMoreView.setOnClickListener(this);
            allTop.goodSearchLayout.setVisibility(View.VISIBLE);
            if (this.tieziList.data.goods.size() > 0) {
                allTop.goodImage1.setVisibility(View.VISIBLE);
                // The section title shows the keyword from the reply, set together with the first
                // slot.
                allTop.goodKeyText.setText(tieziList.data.keyword);
                ImageLoader.getInstance().displayImage(this.tieziList.data.goods.get(0).icon, allTop.goodImage1);
                // The first goods image uses MallEntryClickListener, while images two to five use
                // SearchAllGoodsItem1Click to SearchAllGoodsItem4Click.
                allTop.goodImage1.setOnClickListener(new MallEntryClickListener(this));
            }
            if (this.tieziList.data.goods.size() >= 2) {
                allTop.goodImage2.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(this.tieziList.data.goods.get(1).icon, allTop.goodImage2);
                allTop.goodImage2.setOnClickListener(new SearchAllGoodsItem1Click(this));
            }
            if (this.tieziList.data.goods.size() >= 3) {
                allTop.goodImage3.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(this.tieziList.data.goods.get(2).icon, allTop.goodImage3);
                allTop.goodImage3.setOnClickListener(new SearchAllGoodsItem2Click(this));
            }
            if (this.tieziList.data.goods.size() >= 4) {
                allTop.goodImage4.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(this.tieziList.data.goods.get(3).icon, allTop.goodImage4);
                allTop.goodImage4.setOnClickListener(new SearchAllGoodsItem3Click(this));
            }
            if (this.tieziList.data.goods.size() >= 5) {
                allTop.goodImage5.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(this.tieziList.data.goods.get(4).icon, allTop.goodImage5);
                allTop.goodImage5.setOnClickListener(new SearchAllGoodsItem4Click(this));
            }
            // Six or more goods means at least one more than the five slots, so the "more" view is
            // shown.
            if (this.tieziList.data.goods.size() >= 6) {
                allTop.goodMoreView.setVisibility(View.VISIBLE);
            }

		}
		if(this.tieziList.data.pics.size() > 0){
            allTop.picMoreView.setOnClickListener(this);
			allTop.picSearchLayout.setVisibility(View.VISIBLE);
            if (this.tieziList.data.pics.size() > 0) {
                allTop.picImage1.setVisibility(View.VISIBLE);
                allTop.picKeyText.setText(tieziList.data.keyword);
                ImageLoader.getInstance().displayImage(this.tieziList.data.pics.get(0).smallpath, allTop.picImage1);
                // Picture slots one to five use listeners numbered 0 to 4, each built with this
                // fragment.
                allTop.picImage1.setOnClickListener(new SearchAllPicItem0Click(this));
            }
            if (this.tieziList.data.pics.size() >= 2) {
                allTop.picImage2.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(this.tieziList.data.pics.get(1).smallpath, allTop.picImage2);
                allTop.picImage2.setOnClickListener(new SearchAllPicItem1Click(this));
            }
            if (this.tieziList.data.pics.size() >= 3) {
                allTop.picImage3.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(this.tieziList.data.pics.get(2).smallpath, allTop.picImage3);
                allTop.picImage3.setOnClickListener(new SearchAllPicItem2Click(this));
            }
            if (this.tieziList.data.pics.size() >= 4) {
                allTop.picImage4.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(this.tieziList.data.pics.get(3).smallpath, allTop.picImage4);
                allTop.picImage4.setOnClickListener(new SearchAllPicItem3Click(this));
            }
            if (this.tieziList.data.pics.size() >= 5) {
                allTop.picImage5.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(this.tieziList.data.pics.get(4).smallpath, allTop.picImage5);
                allTop.picImage5.setOnClickListener(new SearchAllPicItem4Click(this));
            }
            if (this.tieziList.data.pics.size() >= 6) {
                allTop.picMoreView.setVisibility(View.VISIBLE);
            }
		}
		if(this.tieziList.data.videos.size() > 0){
            allTop.videoMoreView.setOnClickListener(this);
            allTop.videoSearchLayout.setVisibility(View.VISIBLE);
            if (this.tieziList.data.videos.size() > 0) {
                allTop.videoLayout1.setVisibility(View.VISIBLE);
                allTop.videoKeyText.setText(tieziList.data.keyword);
                // Video thumbnails go into videoImage views while visibility is set on the
                // surrounding videoLayout rows; the click listener sits on the image.
                ImageLoader.getInstance().displayImage(this.tieziList.data.videos.get(0).smallpath, allTop.videoImage1);
                allTop.videoImage1.setOnClickListener(new SearchAllVideoItem0Click(this));
            }
            if (this.tieziList.data.videos.size() >= 2) {
                allTop.videoLayout2.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(this.tieziList.data.videos.get(1).smallpath, allTop.videoImage2);
                allTop.videoImage2.setOnClickListener(new SearchAllVideoItem1Click(this));
            }
            if (this.tieziList.data.videos.size() >= 3) {
                allTop.videoLayout3.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(this.tieziList.data.videos.get(2).smallpath, allTop.videoImage3);
                allTop.videoImage3.setOnClickListener(new SearchAllVideoItem2Click(this));
            }
            if (this.tieziList.data.videos.size() >= 4) {
                allTop.videoLayout4.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(this.tieziList.data.videos.get(3).smallpath, allTop.videoImage4);
                allTop.videoImage4.setOnClickListener(new SearchAllVideoItem3Click(this));
            }
            if (this.tieziList.data.videos.size() >= 5) {
                allTop.videoLayout5.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(this.tieziList.data.videos.get(4).smallpath, allTop.videoImage5);
                allTop.videoImage5.setOnClickListener(new SearchAllVideoItem4Click(this));
            }
            if (this.tieziList.data.videos.size() >= 6) {
                allTop.videoMoreView.setVisibility(View.VISIBLE);
            }
		}
		if(this.tieziList.data.users.size() > 0){
            allTop.userMoreView.setOnClickListener(this);
            allTop.userSearchLayout.setVisibility(View.VISIBLE);
            // For users the keyword title is set at the section level, before any slot is filled.
            allTop.userKeyText.setText(tieziList.data.keyword);
            if (this.tieziList.data.users.size() > 0) {
                allTop.userLayout1.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(this.tieziList.data.users.get(0).icon, allTop.userImage1);
                allTop.userName1.setText(tieziList.data.users.get(0).name);
                // The click listener is set on the whole row, so tapping the name or the avatar
                // both trigger it.
                allTop.userLayout1.setOnClickListener(new SearchAllUserItem0Click(this));
            }
            if (this.tieziList.data.users.size() >= 2) {
                allTop.userLayout2.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(this.tieziList.data.users.get(1).icon, allTop.userImage2);
                allTop.userName2.setText(tieziList.data.users.get(1).name);
                allTop.userLayout2.setOnClickListener(new SearchAllUserItem1Click(this));
            }
            if (this.tieziList.data.users.size() >= 3) {
                allTop.userLayout3.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(this.tieziList.data.users.get(2).icon, allTop.userImage3);
                allTop.userName3.setText(tieziList.data.users.get(2).name);
                allTop.userLayout3.setOnClickListener(new SearchAllUserItem2Click(this));
            }
            if (this.tieziList.data.users.size() >= 4) {
                allTop.userLayout4.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(this.tieziList.data.users.get(3).icon, allTop.userImage4);
                allTop.userName4.setText(tieziList.data.users.get(3).name);
                allTop.userLayout4.setOnClickListener(new SearchAllUserItem3Click(this));
            }
            if (this.tieziList.data.users.size() >= 5) {
                allTop.userLayout5.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(this.tieziList.data.users.get(4).icon, allTop.userImage5);
                allTop.userName5.setText(tieziList.data.users.get(4).name);
                allTop.userLayout5.setOnClickListener(new SearchAllUserItem4Click(this));
            }
            if (this.tieziList.data.users.size() >= 6) {
                allTop.userMoreView.setVisibility(View.VISIBLE);
            }
		}
		// Stores have three slots only, so a fourth store is what makes shopMoreView appear.
		if(this.tieziList.data.stores.size() > 0){
            allTop.shopMoreView.setOnClickListener(this);
            allTop.shopSearchLayout.setVisibility(View.VISIBLE);
            allTop.shopKeyText.setText(tieziList.data.keyword);
            if (this.tieziList.data.stores.size() > 0) {
                allTop.shopLayout1.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(this.tieziList.data.stores.get(0).logo, allTop.shopImage1);
                allTop.shopName1.setText(tieziList.data.stores.get(0).name);
                allTop.shopAddress1.setText(tieziList.data.stores.get(0).address);
                allTop.shopLayout1.setOnClickListener(new SearchAllStoreItem0Click(this));
            }
            if (this.tieziList.data.stores.size() >= 2) {
                allTop.shopLayout2.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(this.tieziList.data.stores.get(1).logo, allTop.shopImage2);
                allTop.shopName2.setText(tieziList.data.stores.get(1).name);
                allTop.shopAddress2.setText(tieziList.data.stores.get(1).address);
                allTop.shopLayout2.setOnClickListener(new SearchAllStoreItem1Click(this));
            }
            if (this.tieziList.data.stores.size() >= 3) {
                allTop.shopLayout3.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(this.tieziList.data.stores.get(2).logo, allTop.shopImage3);
                allTop.shopName3.setText(tieziList.data.stores.get(2).name);
                allTop.shopAddress3.setText(tieziList.data.stores.get(2).address);
                allTop.shopLayout3.setOnClickListener(new SearchAllStoreItem2Click(this));
            }
            if (this.tieziList.data.stores.size() >= 4) {
                allTop.shopMoreView.setVisibility(View.VISIBLE);
            }
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The layout is inflated before initViews, which reads lv_suggest from fragmentView.
		fragmentView = inflateView(R.layout.search_all);
        this.initViews();
		// pageData still set means earlier results survive while the view is rebuilt, so the new,
		// empty header has to be refilled from tieziList.
		if (pageData != null) {
            if(this.tieziList.data.pics.size() == 0 &&
                    this.tieziList.data.videos.size() == 0 &&
                    this.tieziList.data.users.size() == 0 &&
                    this.tieziList.data.stores.size() == 0 &&
                    this.tieziList.data.list.size() == 0 &&
                    this.tieziList.data.goods.size() == 0) {
                this.noResultView.setVisibility(View.VISIBLE);
                this.listView.setVisibility(View.GONE);
            }else{
                this.noResultView.setVisibility(View.GONE);
                this.listView.setVisibility(View.VISIBLE);
                // Marks the stored data for reuse, then redraws the list and the header from the
                // data already held.
                this.needsReload = true;
                updateListView();
                this.updateTopView();
            }
        } else {
			// First creation: fresh containers are made here, and the tieziList created here is
			// the one onMsgResponse later writes into.
			needsReload = false;
            tieziList = new TieziList();
			pageData = new TieziListData();
		}
        // Runs last because it reads the views created by initViews and the tieziList set up
        // above.
        this.refreshSuggestions();
		return fragmentView;
	}

	@Override
	public void onClick(View v) {
		// Each "more" view reports its own number: video 5, picture 4, goods 1, user 3, shop 6.
		// Clicks on any other view do nothing.
		switch (v.getId()) {
			case R.id.tv_more_video:
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(5);
                }
				break;
			case R.id.tv_more_pic:
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(4);
                }
				break;
            case R.id.tv_more_good:
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(1);
                }
                break;
			case R.id.tv_more_user:
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(3);
                }
				break;
			case R.id.tv_more_shop:
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(6);
                }
				break;
		}
	}
    
}
