package com.jalnotia.view.share;

import android.app.Activity;
import android.os.Bundle;

import com.jalnotia.activity.photohandler.PicViewPageActivity;
import com.jalnotia.callback.CartActionListener;
import com.jalnotia.response.main.TieziAddData;
import com.jalnotia.utils.business.ActivityLauncher;

/** A tapped picture of a forwarded post opens the forwarded post's pictures at that one. */
final class ForwardPicsClick implements CartActionListener {
	final ShareDetailTop top;
	private final TieziAddData topic;

	ForwardPicsClick(ShareDetailTop top, TieziAddData topic) {
		this.top = top;
		this.topic = topic;
	}

	@Override
	public final void onAction(int index, int position) {
		Bundle bundle = new Bundle();
		bundle.putInt("position", index);
		bundle.putSerializable("pics", topic.forward.pics);
		ActivityLauncher.startActivity((Activity) top.context, PicViewPageActivity.class, bundle);
	}
}
