/*
 * Opens the mall detail page for a tapped comment row, passing the comment's itemid as
 * "mallDetailId".
 */
package com.jalnotia.activity.mall;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jalnotia.response.main.TieziCommentItem;

final class MallMainCommentItemClickListener implements AdapterView.OnItemClickListener {
	final MallMainActivity activity;
	MallMainCommentItemClickListener(MallMainActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row is looked up through the inner ListView's adapter at the clicked position. If
		// that lookup yields null, nothing opens.
		TieziCommentItem temp = (TieziCommentItem)activity.pullRefreshList.getRefreshableView().getAdapter().getItem(position);
		if (temp != null) {
			Bundle bundle = new Bundle();
			bundle.putInt("mallDetailId", temp.itemid);
			activity.qStartActivity(MallDetailActivity.class, bundle);
		}

	}
}
