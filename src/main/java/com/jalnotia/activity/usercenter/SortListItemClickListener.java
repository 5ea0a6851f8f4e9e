/*
 * On a list row click, stores that row's sort index as the activity's familyId, marks the row
 * selected in the adapter, refreshes the list and toasts the chosen name.
 */
package com.jalnotia.activity.usercenter;

import android.view.View;
import android.widget.AdapterView;

import com.jalnotia.view.sortlist.SortModel;

/**
 * 族群列表单个选择切换监听
 * @see SortListActivity
 * @see AdapterView.OnItemClickListener
 * @category 用户应用—我的中心
 */
final class SortListItemClickListener implements AdapterView.OnItemClickListener {

	final SortListActivity activity;

	/**
	 * Constructor
	 * @param activity
	 */
	SortListItemClickListener(final SortListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		//这里要利用adapter.getItem(position)来获取当前position所对应的对象
		this.activity.familyId = ((SortModel) this.activity.adapter.getItem(position)).getSortIndex();
		// This click saves nothing by itself, because the confirm listener reads familyId later;
		// the refresh redraws the rows so the new selection shows.
		this.activity.adapter.setSelectedPosition(position);
		this.activity.adapter.notifyDataSetChanged();
		this.activity.showToast("您选择了-" + ((SortModel) this.activity.adapter.getItem(position)).getName());
	}
}
