/*
 * Opens a different screen for a tapped list row according to its type string. Every read goes
 * through activity.pageData cast to MyTimeData and indexed by the tapped position. A type matching
 * no branch, including "pic", does nothing here. Each branch reads only the sub-object its type
 * implies: entity, topic, user, group or comment.
 */
package com.jalnotia.activity.mytimelist;

import android.os.Bundle;

import com.jalnotia.activity.group.GroupDetailActivity;
import com.jalnotia.activity.group.TieziDetailActivity;
import com.jalnotia.activity.mall.MallDetailActivity;
import com.jalnotia.activity.onlineqa.QueryDetailActivity;
import com.jalnotia.activity.share.PetHisListActivity;
import com.jalnotia.adapter.mytimelist.MyTimeListAdapter;
import com.jalnotia.response.main.MyTimeData;

/**
 * 列表项点击回调
 */
final class MyTimeItemClickListener implements MyTimeListAdapter.OnItemClickListener {

	final MyTimeListActivity activity;

	MyTimeItemClickListener(MyTimeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(int index) {

		// Entity rows open the detail screen for a result, passing the entity id and its ecode as
		// the type.
		if ("entity".equals(((MyTimeData) activity.pageData).list.get(index).type)) {
			Bundle bundle = new Bundle();
			bundle.putInt("entityId", ((MyTimeData) activity.pageData).list.get(index).entity.id);
			bundle.putInt("type", ((MyTimeData) activity.pageData).list.get(index).entity.ecode);
			// A position of -1 is sent instead of the tapped index.
			bundle.putInt("position", -1);
			// Request code 0x764 identifies this launch when the result returns to the list
			// activity.
			activity.qStartActivityForResult(MyTimeDetailActivity.class, bundle, 0x764);
		} else if ("topic".equals(((MyTimeData) activity.pageData).list.get(index).type) && ((MyTimeData) activity.pageData).list.get(index).topic.isquestion != 1) {
			Bundle bundle = new Bundle();
			bundle.putInt("topicId", ((MyTimeData) activity.pageData).list.get(index).topic.id);
			activity.qStartActivity(TieziDetailActivity.class, bundle);
		} else if ("topic".equals(((MyTimeData) activity.pageData).list.get(index).type) && ((MyTimeData) activity.pageData).list.get(index).topic.isquestion == 1) {
			Bundle bundle = new Bundle();
			bundle.putInt("questid", ((MyTimeData) activity.pageData).list.get(index).topic.id);
			bundle.putString("from", "mytimelist");
			activity.qStartActivity(QueryDetailActivity.class, bundle);
		} else if ("friend".equals(((MyTimeData) activity.pageData).list.get(index).type)) {
			Bundle bundle = new Bundle();
			bundle.putInt("itWoid", ((MyTimeData) activity.pageData).list.get(index).user.id);
			activity.qStartActivity(PetHisListActivity.class, bundle);
		} else if ("member".equals(((MyTimeData) activity.pageData).list.get(index).type)) {
			Bundle bundle = new Bundle();
			bundle.putInt("groupId", ((MyTimeData) activity.pageData).list.get(index).group.id);
			activity.qStartActivity(GroupDetailActivity.class, bundle);
		} else if ("goods".equals(((MyTimeData) activity.pageData).list.get(index).type)) {
			Bundle bundle = new Bundle();
			bundle.putInt("mallDetailId", ((MyTimeData) activity.pageData).list.get(index).comment.goodsid);
			activity.qStartActivity(MallDetailActivity.class, bundle);
		}
	}
}
