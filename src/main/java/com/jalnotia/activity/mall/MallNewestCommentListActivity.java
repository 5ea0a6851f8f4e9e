/*
 * Shows the newest mall comments as a paged list built on BasePageActivity. onCreate sets the page
 * data, builds the views and schedules a load; initData asks for pageSize comments starting after
 * loadedCount, and each successful reply goes to onPageLoaded. Tapping a row opens the item's
 * detail screen, and the sort view toggles sortOrder between 0 and 1 before reloading.
 */
package com.jalnotia.activity.mall;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BasePageActivity;
import com.jalnotia.activity.group.GroupVideoPlayActivity;
import com.jalnotia.activity.share.ShowPhotoActivity;
import com.jalnotia.adapter.mall.MallCommentAdapter;
import com.jalnotia.config.AppConfig;
import com.jalnotia.request.ParamFactory;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.TieziComment;
import com.jalnotia.response.main.TieziCommentData;
import com.jalnotia.response.main.TieziCommentItem;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;

public class MallNewestCommentListActivity extends BasePageActivity<TieziCommentItem> {
    /**
     * sortOrder is only ever 0 or 1 and is sent in the same request slot that the mall home screen
     * uses for its friend filter.
     */
    private int sortOrder;
    private TextView sortView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewNoTitle(R.layout.mall_newest_comment_list);
        // pageData is set before initViews() and scheduleLoad() run, because createAdapter builds the
        // adapter on its list.
        pageData = new TieziCommentData();
        initViews();
        scheduleLoad();
    }

    @Override
    protected final void initViews() {
        super.initViews();
        sortView = (TextView) findViewById(R.id.tv_sort);
        sortView.setOnClickListener(this);
    }

    @Override
    protected final void initData() {
        // loadedCount is passed as the start, so each request continues after the rows already
        // loaded.
        startStringRequest(ServiceMap.MALLSEARCHCOMMENT, ParamFactory.buildSearchCommentParams(0, "", 0, sortOrder,
                UserSession.getInstance().getUserToken(), UserSession.getInstance().getUserId(), loadedCount,
                pageSize), AppConfig.DEFAULT_REQUEST_MODE);
    }

    @Override
    protected final String getEmptyNotice() {
        return null;
    }

    @Override
    protected final void createAdapter() {
        // The adapter is built on pageData's own list, which is why pageData must exist before
        // this runs.
        listAdapter = new MallCommentAdapter(this, pageData.getList());
        ((MallCommentAdapter) listAdapter).setListener(new NewestCommentActionListener(this));
    }

    @Override
    protected void onMsgResponse(ServiceMap serviceCode, Data responseData) {
        if (ServiceMap.MALLSEARCHCOMMENT == serviceCode) {
            TieziComment response = (TieziComment) responseData;
            // Replies with a nonzero code are dropped without changing the loaded pages.
            if (response != null && response.getBstatus().getCode() == 0) {
                onPageLoaded(response.getData());
            }
        }
    }

    @Override
    protected final void loadPage(int position) {
        // The item is read through the list view's adapter rather than listAdapter, so the
        // position uses the list view's numbering, header rows included; a null item is skipped.
        TieziCommentItem mallCommentItem = (TieziCommentItem) listView.getRefreshableView().getAdapter()
                .getItem(position);
        if (mallCommentItem != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("mallDetailId", mallCommentItem.itemid);
            qStartActivity(MallDetailActivity.class, bundle);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.tv_sort:
            // Changing the order needs a login. scheduleLoad() still runs afterwards, reloading with
            // the unchanged order when not logged in.
            if (UserSession.getInstance().isLoggedIn()) {
                if (sortOrder > 0) {
                    sortOrder = 0;
                    sortView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_friend_unselect1, 0, 0, 0);
                } else {
                    sortOrder = 1;
                    sortView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_friend_select1, 0, 0, 0);
                }
            } else {
                toMyLogin(null, MallNewestCommentListActivity.class, false);
            }
            // The reload runs after the toggle, so the new order is the one sent with the request.
            scheduleLoad();
            break;

        default:
            break;
        }
    }

    // Opens the first attachment of a comment in the photo viewer or the video player
    static void openCommentMedia(MallNewestCommentListActivity activity, int position) {
        // Unlike the mall home screen, this reads the paged list, which holds every row loaded so
        // far.
        TieziCommentItem item = activity.pageData.getList().get(position);
        if (item.pics.get(0).status == 4) {
            activity.showToast(activity.getResources().getString(R.string.share_video_verifying));
        } else if ("pic".equals(item.pics.get(0).itemtype)) {
            Bundle bundle = new Bundle();
            bundle.putString("url", item.pics.get(0).picPath);
            activity.qStartActivity(ShowPhotoActivity.class, bundle);
        } else if ("video".equals(item.pics.get(0).itemtype)) {
            int screenWidthPixels = activity.getScreenWidthPixels();
            int height = item.pics.get(0).width != 0 && item.pics.get(0).height != 0
                    ? screenWidthPixels * item.pics.get(0).height / item.pics.get(0).width
                    : screenWidthPixels;
            Bundle bundle = new Bundle();
            bundle.putString("itemurl", item.pics.get(0).itemurl);
            bundle.putInt("height", height);
            activity.qStartActivity(GroupVideoPlayActivity.class, bundle);
        }
    }
}
