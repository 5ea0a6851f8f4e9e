/*
 * Shows the paged comments for one item, with the bundle's type choosing the endpoint and picId
 * giving the item. Type 1 sends picId to DETAILSHARECOMMENT, type 2 sends it to DETAILCANGCOMMENT,
 * and type 3 sends it as topicId to TIEZISHARECOMMENT. onCreate sets up the screen and starts
 * loading only when both type and picId are positive. Every page comes back as a CommentList and
 * goes to onPageLoaded on status 0.
 */
package com.jalnotia.activity.share;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalnotia.R;
import com.jalnotia.activity.BasePageActivity;
import com.jalnotia.adapter.share.CommentAdapter;
import com.jalnotia.params.ParamPicId;
import com.jalnotia.params.ParamTopicId;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.CommentInfo1;
import com.jalnotia.response.main.CommentList;
import com.jalnotia.response.main.CommentListData;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.config.AppConfig;

public class ShareDetailCommentActivity extends BasePageActivity<CommentInfo1> {
    private int      type;

    /**
     * Holds the topic id when type is 3.
     */
    private int      picId;

    @Override
    protected final void loadPage(int pageIndex) {

    }

    @Override
    protected final void initData() {
        // Each branch sends loadedCount as start and pageSize as num; a type outside 1 to 3 sends
        // no request at all.
        if (type == 1) {
            ParamPicId id = new ParamPicId();
            id.start = loadedCount;
            id.num = pageSize;
            id.picId = picId;
            startStringRequest(ServiceMap.DETAILSHARECOMMENT,
                    id, AppConfig.indicatorOffsets);
        } else if(type == 3) {
            ParamTopicId id = new ParamTopicId();
            id.start = loadedCount;
            id.num = pageSize;
            id.topicId = picId;
            startStringRequest(ServiceMap.TIEZISHARECOMMENT,
                    id, AppConfig.indicatorOffsets);
        } else if (type == 2) {
            ParamPicId id = new ParamPicId();
            id.start = loadedCount;
            id.num = pageSize;
            id.picId = picId;
            startStringRequest(ServiceMap.DETAILCANGCOMMENT,
                    id, AppConfig.indicatorOffsets);
        }
    }

    @Override
    protected final String getEmptyNotice() {
        // null is returned as the empty-list notice, where the around screen returns "".
        return null;
    }

    @Override
    protected final void createAdapter() {
        listAdapter = new CommentAdapter(this, pageData.getList());
        ((CommentAdapter) listAdapter).setListener(new ShareDetailCommentListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        if (myBundle != null) {
            type = myBundle.getInt("type");
            picId = myBundle.getInt("picId");
            // If either value is not positive, no layout is set and nothing loads. A type of 4 or
            // more passes this check and gets the second title, but initData sends no request for
            // it.
            if (type > 0 && picId > 0) {
                setContentView(R.layout.listview_line);
                if (type == 1) {
                    setTitleBar(getString(R.string.share_detail_sharecomment_title));
                } else if(type == 3) {
                    setTitleBar(getString(R.string.share_detail_sharecomment_title));
                } else {
                    setTitleBar(getString(R.string.share_detail_cangcomment_title));
                }
                // pageData must exist before initViews and scheduleLoad, since createAdapter reads
                // its list.
                pageData = new CommentListData();
                initViews();
                scheduleLoad();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

	public void onClick(View view) {
	}

    @Override
    protected void onMsgResponse(ServiceMap actionType, Data responseObj) {
        // All three endpoints return a CommentList, so one cast and one status check serve them
        // all; a null reply or a non-zero code loads nothing.
        if (ServiceMap.DETAILSHARECOMMENT == actionType
                || ServiceMap.DETAILCANGCOMMENT == actionType
                || ServiceMap.TIEZISHARECOMMENT == actionType) {
            CommentList result = (CommentList) responseObj;
            if (result != null && result.getBstatus().getCode() == 0) {
                onPageLoaded(result.getData());
            }
        }
    }

}
