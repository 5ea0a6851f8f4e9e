/*
 * When the last list item becomes visible, this requests the next page of question comments from
 * the current offset. It also shows the load-more footer and marks a load as running.
 */
package com.jalnotia.activity.onlineqa;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jalnotia.config.AppConfig;
import com.jalnotia.request.ParamFactory;
import com.jalnotia.utils.business.ServiceMap;

final class PullUpLoadListener implements PullToRefreshBase.OnLastItemVisibleListener {

	private final QueryDetailActivity activity;
	PullUpLoadListener(QueryDetailActivity activity){
		this.activity=activity;
	}
    @Override
    public final void onLastItemVisible() {
        // A load needs all of these: no load running, a first page already counted (offset above
        // zero), more comments on the server than loaded, and more than 15 in total. For example,
        // a total of 30 with an offset of 15 loads.
        if (!activity.loadingMore && activity.commentOffset > 0
                && activity.commentData.data.totalNum > activity.commentOffset
                && activity.commentData.data.totalNum > 15) {
        	activity.startStringRequest(
                    ServiceMap.GETQUESTIONDETAILCOMMENT,
                    ParamFactory.createExpertListByType(activity.questId,
                            activity.storeId, activity.commentOffset),
                    AppConfig.indicatorOffsets);
        	activity.showLoadMoreFooter();
        	// Set after the request is sent, so later last-item events are skipped until the
        	// loading flag clears.
        	activity.markLoadingMore();
        }
    }

}
