/*
 * Lists the comment items of one post, given by the "id" extra, from either its share list or its
 * forward list, as chosen by the "from" flag. It plugs into BasePageActivity: onCreate creates
 * pageData, calls initViews and then scheduleLoad. The base class calls requestPage, and each
 * matching response is handed to onPageLoaded. The chosen ServiceMap is stored so that the request
 * and the response routing agree.
 */
package com.jalnotia.activity.share;

import android.os.Bundle;
import android.view.View;

import com.jalnotia.R;
import com.jalnotia.activity.BasePageActivity;
import com.jalnotia.adapter.share.ShareDetailAdapter;
import com.jalnotia.config.AppConstants;
import com.jalnotia.request.RequestFactory;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.TieziComment;
import com.jalnotia.response.main.TieziCommentData;
import com.jalnotia.response.main.TieziCommentItem;
import com.jalnotia.utils.business.ServiceMap;

public class ShareListActivity extends BasePageActivity<TieziCommentItem> {

    private boolean fromShare;
    private int tieziId;
    /**
     * Set once in onCreate. requestPage sends to it, and onMsgResponse compares against it to
     * accept either list type.
     */
    private ServiceMap listServiceMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listview_line);
        if (myBundle != null) {
            tieziId = myBundle.getInt("id");
            fromShare = myBundle.getBoolean("from");
            // With no extras or an id of 0 or less, no views are set up and nothing is requested,
            // so only the bare layout shows.
            if (tieziId > 0) {
                if (fromShare) {
                    setTitleBar("分享的闻闻");
                    listServiceMap = ServiceMap.TIEZISHARELIST;
                } else {
                    setTitleBar("转发的闻闻");
                    listServiceMap = ServiceMap.TIEZIFORWARDLIST;
                }
                // pageData must exist before initViews, because createAdapter reads
                // pageData.getList().
                pageData = new TieziCommentData();
                initViews();
                scheduleLoad();
            }
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected final void onPageChanged(int page) {
    }

    @Override
    protected final void requestPage() {
        // Sends the post id together with the base class's loadedCount and pageSize, so each page
        // continues from the items already loaded.
        startStringRequest(listServiceMap, RequestFactory.buildTieziListParams(tieziId, loadedCount, pageSize), AppConstants.LIST_REQUEST_FLAG);
    }

    @Override
    protected final String getEmptyTip() {
        // No empty-list text is given; null is handed to the base class.
        return null;
    }

    @Override
    protected final void createAdapter() {
        listAdapter = new ShareDetailAdapter(this, pageData.getList(), tag);
    }

    @Override
    protected void onMsgResponse(ServiceMap serviceMap, Data data) {
        // Responses for any other service are ignored here.
        if (serviceMap == listServiceMap) {
            TieziComment tieziCommnet = (TieziComment) data;
            // Only a non-null response with code 0 is passed to onPageLoaded; in any other case
            // this method does nothing.
            if (tieziCommnet != null && tieziCommnet.bstatus.code == 0) {
                onPageLoaded(tieziCommnet.getData());
            }
        }
    }
}
