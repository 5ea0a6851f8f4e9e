/*
 * When a tag under a forwarded post is tapped, picks that tag from the forwarded post's tags by
 * the reported index and starts the tag picture list with the tag's id and name.
 */
package com.jalnotia.view.share;

import android.app.Activity;
import android.os.Bundle;

import com.jalnotia.activity.photohandler.TagPicListActivity;
import com.jalnotia.callback.CartActionListener;
import com.jalnotia.response.main.TieziAddData;
import com.jalnotia.response.main.TieziCates;
import com.jalnotia.utils.business.ActivityLauncher;

/** A tapped tag of a forwarded post opens that tag's pictures. */
final class ForwardTagsClick implements CartActionListener {
	final ShareDetailTop top;
	private final TieziAddData topic;

	ForwardTagsClick(ShareDetailTop top, TieziAddData topic) {
		this.top = top;
		this.topic = topic;
	}

	@Override
	public final void onAction(int index, int position) {
		// The index comes from the tapped tag's slot and is read against topic.forward.cates, not
		// the post's own tags, so it must lie within the forwarded list.
		TieziCates cate = topic.forward.cates.get(index);
		Bundle bundle = new Bundle();
		bundle.putInt("tagId", cate.id);
		bundle.putString("tag", cate.name);
		// The header's context is cast to Activity here, so this listener only works when the
		// header lives in an Activity.
		ActivityLauncher.startActivity((Activity) top.context, TagPicListActivity.class, bundle);
	}
}
