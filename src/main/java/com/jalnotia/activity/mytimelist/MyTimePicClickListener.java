/*
 * Opens the shared-picture detail when a row's image is tapped, keyed by the picture id. Rows
 * whose type is not "pic" are ignored.
 */
package com.jalnotia.activity.mytimelist;

import android.os.Bundle;

import com.jalnotia.R;
import com.jalnotia.activity.share.SharePetDetailActivity;
import com.jalnotia.adapter.mytimelist.MyTimeListAdapter;
import com.jalnotia.response.main.MyTimeData;

/**
 * 子项img点击
 */
final class MyTimePicClickListener implements MyTimeListAdapter.OnSubItemClickListener {

	final MyTimeListActivity activity;

	MyTimePicClickListener(MyTimeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSubItemClick(int index) {

		if ("pic".equals(((MyTimeData) activity.pageData).list.get(index).type)) {
            // A picture with status 4 is not opened; the user sees the video-verifying toast
            // instead of the detail screen.
            if (((MyTimeData) activity.pageData).list.get(index).pic.status != 4) {
                Bundle bundle = new Bundle();
                bundle.putInt("picId", ((MyTimeData) activity.pageData).list.get(index).pic.id);
                activity.qStartActivity(SharePetDetailActivity.class, bundle);
            } else {
                activity.showToast(activity.getResources().getString(R.string.share_video_verifying));
            }
		}

	}
}
