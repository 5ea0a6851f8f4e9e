package com.jalnotia.view.share;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.jalnotia.activity.photohandler.TagPicListActivity;
import com.jalnotia.response.main.TieziAddData;
import com.jalnotia.response.main.TieziCates;
import com.jalnotia.utils.business.ActivityLauncher;

/** A tapped "[tag]" of a post opens that tag's pictures (its index in the post's tags is the view's tag). */
final class StickerClick implements View.OnClickListener {
	final ShareDetailTop top;
	private final TieziAddData topic;

	StickerClick(ShareDetailTop top, TieziAddData topic) {
		this.top = top;
		this.topic = topic;
	}

	@Override
	public final void onClick(View v) {
		TieziCates cate = topic.cates.get((Integer) v.getTag());
		Bundle bundle = new Bundle();
		bundle.putInt("tagId", cate.id);
		bundle.putString("tag", cate.name);
		ActivityLauncher.startActivity((Activity) top.context, TagPicListActivity.class, bundle);
	}
}
