package com.jalnotia.activity.share;

import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.config.AppConstants;
import com.jalnotia.request.ParamFactory;
import com.jalnotia.response.main.TieziVideoData;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;

/** Deleting one's own video post of the list: the request goes out and the row leaves the list. */
final class VideoListDeleteListener implements ItemClickListener {
	final VideoListActivity activity;

	VideoListDeleteListener(VideoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(int position) {
		activity.startStringRequest(ServiceMap.DELTIEZI, ParamFactory.createDelTopic(UserSession.getUserId(),
				((TieziVideoData) activity.pageData).list.get(position).id), AppConstants.REQUEST_FLAG_NORMAL);
		((TieziVideoData) activity.pageData).list.remove(position);
		activity.adapter.notifyDataSetChanged();
	}
}
