package com.jalnotia.activity.apprecomment;

import com.jalnotia.callback.ItemClickListener;

/**
 * Opens the tapped app's link by indexing the activity's stored appAdviseList with the row
 * position. That list is the same one given to the adapter, and it is set before this listener is
 * attached.
 */
final class AppRecommentItemClickListener implements ItemClickListener {
	final AppRecommentActivity activity;
	AppRecommentItemClickListener(AppRecommentActivity activitycx){
			activity=activitycx;
	}
	@Override
	public final void onItemClick(int position) {
		activity.qOpenWebView(activity.appRecomment.appAdviseList.get(position).appLink);
	}
}
