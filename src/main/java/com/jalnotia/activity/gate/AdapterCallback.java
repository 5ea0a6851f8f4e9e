package com.jalnotia.activity.gate;

import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.net.response.PicInfo;

/**
 * A photo of the event list of GateHuDongActivity was tapped: its detail opens.
 */
final class AdapterCallback implements ItemClickListener {

	final GateHuDongActivity activity;

	AdapterCallback(GateHuDongActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(int position) {
		PicInfo pic = activity.eventPics.data.items.get(position);
		GateHuDongActivity.showPicDetail(activity, pic.id);
	}
}
