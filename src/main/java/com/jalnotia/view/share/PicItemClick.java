package com.jalnotia.view.share;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.jalnotia.activity.photohandler.PicViewPageActivity;
import com.jalnotia.response.main.TieziAddData;
import com.jalnotia.utils.business.ActivityLauncher;

/** A tapped picture of a post opens the post's pictures at that one (its index is the image's tag). */
final class PicItemClick implements View.OnClickListener {
	final ShareDetailTop top;
	private final TieziAddData topic;

	PicItemClick(ShareDetailTop top, TieziAddData topic) {
		this.top = top;
		this.topic = topic;
	}

	@Override
	public final void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putInt("position", (Integer) v.getTag());
		bundle.putSerializable("pics", topic.pics);
		ActivityLauncher.startActivity((Activity) top.context, PicViewPageActivity.class, bundle);
	}
}
