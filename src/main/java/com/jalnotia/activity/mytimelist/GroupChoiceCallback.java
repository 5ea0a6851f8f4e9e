/*
 * Opens the post-publishing screen when a group topic is picked. It passes the group id, the
 * chosen tags and the activity's isMyTime and shareMain flags in a bundle.
 */
package com.jalnotia.activity.mytimelist;

import android.os.Bundle;

import com.jalnotia.activity.group.TieziPublishActivity;
import com.jalnotia.adapter.group.GroupChoiceAdapter;
import com.jalnotia.response.main.TopicTag;

import java.util.ArrayList;

final class GroupChoiceCallback implements GroupChoiceAdapter.OnTopicSelectListener {

	final MyTimeGroupChoiceActivity activity;

	GroupChoiceCallback(MyTimeGroupChoiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTopicSelected(int gid, ArrayList<TopicTag> tags) {
		Bundle bundle = new Bundle();
		bundle.putInt("groupId", gid);
		// Because the tag list is stored as Serializable, its elements must be serializable for
		// the bundle to be written.
		bundle.putSerializable("tags", tags);
		bundle.putBoolean("ismytime", activity.isMyTime);
        bundle.putBoolean("sharemain", activity.shareMain);
		activity.qStartActivity(TieziPublishActivity.class, bundle);
	}
}
