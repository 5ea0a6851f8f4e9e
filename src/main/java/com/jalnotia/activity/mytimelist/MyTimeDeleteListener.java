/*
 * Handles a long press on a list row by showing a confirm dialog whose wording depends on the
 * row's type. The row index is handed to MyTimeDeleteConfirmListener, which performs the deletion.
 */
package com.jalnotia.activity.mytimelist;

import com.jalnotia.R;
import com.jalnotia.adapter.mytimelist.MyTimeListAdapter;
import com.jalnotia.response.main.MyTimeData;

/**
 * 列表项删除确认
 */
final class MyTimeDeleteListener implements MyTimeListAdapter.OnItemLongClickListener {

	final MyTimeListActivity activity;

	MyTimeDeleteListener(MyTimeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemLongClick(int index) {

		// The prompt is chosen by type: "member" gets the group-specific text, "friend" the
		// friend-specific text, and any other type the generic delete message.
		String tip = "member".equals(((MyTimeData) activity.pageData).list.get(index).type) ? activity.getResources().getString(R.string.my_time_del_group) :
				"friend".equals(((MyTimeData) activity.pageData).list.get(index).type) ? activity.getResources().getString(R.string.my_time_del_friend) : activity.getResources().getString(R.string.msg_del);

		// The cancel and confirm labels are passed in that order, and the captured index makes the
		// later deletion target the long-pressed row.
		activity.showAlertDialog(tip, activity.getString(R.string.cancleBtn), activity.getString(R.string.sureBtn), new MyTimeDeleteConfirmListener(this, index));
	}
}
