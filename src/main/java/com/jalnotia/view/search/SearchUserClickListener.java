package com.jalnotia.view.search;

import android.content.Intent;
import android.view.View;

import com.jalnotia.activity.share.PetHisListActivity;
import com.jalnotia.response.main.TieziCreater;

/**
 * A tap on a user cell of the search results opens that user's page, with the id as "itWoid"
 * as the user results list does.
 */
final class SearchUserClickListener implements View.OnClickListener {

	final SearchUserView view;
	private final TieziCreater creater;

	SearchUserClickListener(SearchUserView view, TieziCreater creater) {
		this.view = view;
		this.creater = creater;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(view.context, PetHisListActivity.class);
		intent.putExtra("itWoid", creater.id);
		view.context.startActivity(intent);
	}
}
