package com.jalnotia.activity.share;

import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.response.main.TieziVideoData;
import com.jalnotia.view.dialog.JubaoDialog;

/** A row's report button asks for the reason, then reports that video post. */
final class VideoListReportListener implements ItemClickListener {
	final VideoListActivity activity;

	VideoListReportListener(VideoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(int position) {
		JubaoDialog dialog = new JubaoDialog(activity);
		dialog.setListener(new VideoListReportChoiceListener(activity,
				((TieziVideoData) activity.pageData).list.get(position).id));
		dialog.show();
	}
}
