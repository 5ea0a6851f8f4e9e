/*
 * Lists the user's @-mention messages in the share section as a paged list. The base page fragment
 * drives paging: loadData asks for the ATMESSAGELIST page starting at loadedCount, and
 * onMsgResponse hands successful pages to onPageLoaded. initAdapter builds the ShareAtAdapter over
 * the same list held in pageData, so the adapter and the page data share one list. An optional
 * ListCallback is told once the adapter exists.
 */
package com.jalnotia.activity.msg;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnotia.R;
import com.jalnotia.activity.BasePageFragment;
import com.jalnotia.activity.share.ShareMainActivity;
import com.jalnotia.adapter.share.ShareAtAdapter;
import com.jalnotia.callback.ListCallback;
import com.jalnotia.config.AppConstants;
import com.jalnotia.request.RequestFactory;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.TieziAddData1;
import com.jalnotia.response.main.TieziList1;
import com.jalnotia.response.main.TieziListData1;
import com.jalnotia.utils.business.FavoriteManager;
import com.jalnotia.utils.business.ServiceMap;

/**
 * 分享中的@我的消息
 */
public class ShareAtFragment extends BasePageFragment<TieziAddData1> {
    
    
    private ListCallback callback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    
        fragmentView = inflateView(R.layout.listview_line);
        initViews();
        // Reuses data that survived a view rebuild: a non-empty list is only redrawn with
        // needsReload set, while a null or empty one is replaced by a fresh TieziListData1 and
        // fetched from scratch.
        if ((pageData != null) && (pageData.getList().size() > 0)) {
            needsReload = true;
            updateListView();
        } else {
            pageData = new TieziListData1();
            refresh();
        }
      
        return fragmentView;
    }

    @Override
    protected final void onPageSelected(int position) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected final void loadData() {
        startStringRequest(ServiceMap.ATMESSAGELIST, RequestFactory.buildPageRequest(loadedCount, pageSize), AppConstants.REQUEST_MODE);
    }

    @Override
    protected final void initAdapter() {
        listAdapter = new ShareAtAdapter(getActivity(), getActivity(), pageData.getList(), tag);
        // The callback is set through setCallback and may be null; it fires before the item and
        // user listeners are attached.
        if (callback != null) {
            callback.onAdapterReady();
        }
        ((ShareAtAdapter) listAdapter).setItemListener(new ShareAtItemListener(this));
        ((ShareAtAdapter) listAdapter).setUserListener(new ShareAtUserListener(this));
    }

    // Shows the friend menu for the creator of the item at the given position
    static void showCreatorFriendMenu(ShareAtFragment fragment, int position) {
        // position indexes pageData's list, so it must match the adapter's rows; any isfriend
        // value above zero counts as already a friend.
        FavoriteManager.getInstance().showFriendMenu(fragment.getActivity(), fragment.tag,
                ((TieziListData1) fragment.pageData).list.get(position).creater.id,
                ((TieziListData1) fragment.pageData).list.get(position).creater.isfriend > 0, ShareMainActivity.class,
                new ShareAtFriendCallback(fragment, position));
    }

    @Override
    protected final void onMsgResponse(ServiceMap service, Data response) {
        if (ServiceMap.ATMESSAGELIST == service) {
            TieziList1 timeLineData = (TieziList1) response;
            if (timeLineData != null) {
                // Non-zero status codes, a null response and other services are dropped without
                // touching the list.
                if (timeLineData.getBstatus().getCode() == 0) {
                    onPageLoaded(timeLineData.data);
                }
            }
        }
    }

    @Override
    protected final String getPageTitle() {
        return null;
    }

    @Override
    public void onClick(View v) {

    }

    public final void setCallback(ListCallback callback) {
        this.callback = callback;
    }

}
