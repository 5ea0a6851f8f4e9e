/*
 * Keeps everything a share needs from construction, and hands it to the ShareHelper singleton when
 * the dialog reports a choice. The WeChat choices get the cache id, photo, link and text; Weibo
 * gets a formatted text; QQ gets a bundle of title, summary, link, app name and image. The
 * helper's topicId is set to cacheUserId before the switch, so this happens even for values
 * outside 1 to 4, which do nothing else.
 */
package com.jalnotia.activity.share;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.jalnotia.R;
import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.utils.business.ShareHelper;

/**
 * The share dialog of a post's detail: 1 WeChat moments, 2 a WeChat friend, 3 Weibo, 4 QQ. The
 * cache id ("T" and the post's id) is the key that stops the same post being shared twice.
 */
final class ShareCallback implements ItemClickListener {
	final ShareDetailActivity activity;
	private final String cacheId, photoUrl, url, content, nickName;
	private final Context context;
	private final int cacheUserId;

	ShareCallback(ShareDetailActivity activity, String cacheId, String photoUrl, String url, String content,
			Context context, int cacheUserId, String nickName, String tag) {
		this.activity = activity;
		this.cacheId = cacheId;
		this.photoUrl = photoUrl;
		this.url = url;
		this.content = content;
		this.context = context;
		this.cacheUserId = cacheUserId;
		this.nickName = nickName;
	}

	@Override
	public final void onItemClick(int which) {
		ShareHelper helper = ShareHelper.getInstance();
		helper.topicId = cacheUserId;
		switch (which) {
		case 1:
			helper.shareWeixinUrlTimeline(cacheId, photoUrl, url, content, context);
			break;
		case 2:
			helper.shareWeixinUrl(cacheId, photoUrl, url, content, context);
			break;
		case 3:
			// The content and the link are joined into one string, placed into the
			// from_sinashare_title1 template, and then passed through toWeiboText.
			helper.shareToWeibo(activity, ShareHelper.toWeiboText(String.format(
					context.getString(R.string.from_sinashare_title1), content + url)), null);
			break;
		case 4:
			Bundle params = new Bundle();
			params.putString("title", nickName);
			params.putString("summary", content);
			params.putString("targetUrl", url);
			params.putString("appName", context.getString(R.string.app_name));
			params.putString("imageUrl", photoUrl);
			// The cast requires the context given at construction to be an Activity.
			helper.shareToQq(params, (Activity) context, null);
			break;
		default:
			break;
		}
	}
}
