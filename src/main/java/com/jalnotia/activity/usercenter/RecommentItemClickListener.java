/*
 * Toggles a recommended friend in or out of the activity's selection when its row is tapped,
 * keeping selectedIds and the item's isFrnd flag in step, then refreshing the list.
 */
package com.jalnotia.activity.usercenter;

import com.jalnotia.callback.ItemClickListener;

/**
 * 选择推荐好友列表中关注好友事件
 * @see RecommentActivity
 * @see ItemClickListener
 * @category 用户应用—我的中心
 */
final class RecommentItemClickListener implements ItemClickListener {

	final RecommentActivity activity;

	/**
	 * Constructor
	 * @param activity
	 */
	RecommentItemClickListener(final RecommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(final int position) {
		int id = this.activity.wenwenList.wenwenList.get(position).id;
		if (this.activity.selectedIds.contains(id)) {
			// The Object cast picks removal by value, so the id itself is dropped rather than an
			// element at index id.
			this.activity.selectedIds.remove((Object) id);
			this.activity.wenwenList.wenwenList.get(position).isFrnd = false;
		} else {
			this.activity.selectedIds.add(id);
			this.activity.wenwenList.wenwenList.get(position).isFrnd = true;
		}
		this.activity.adapter.notifyDataSetChanged();
	}
}
