package com.jalnotia.view.share;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.jalnotia.activity.share.PraiseListActivity;
import com.jalnotia.response.main.TieziAddData;
import com.jalnotia.utils.business.ActivityLauncher;

/** The praise count of a post's header opens the list of all who praised it. */
final class PraiseCountClick implements View.OnClickListener {
	final ShareDetailTop top;
	private final TieziAddData data;

	PraiseCountClick(ShareDetailTop top, TieziAddData data) {
		this.top = top;
		this.data = data;
	}

	@Override
	public final void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putInt("picId", data.id);
		ActivityLauncher.startActivity((Activity) top.context, PraiseListActivity.class, bundle);
	}
}
