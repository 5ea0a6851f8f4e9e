package com.jalnotia.utils.business;

import android.app.Activity;
import android.graphics.Bitmap;

import com.jalnotia.R;
import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.config.AppConfig;
import com.jalnotia.params.ParamPraisePic;
import com.jalnotia.params.ParamTopicId;
import com.jalnotia.response.shop.WeiXinPayItem;
import com.jalnotia.utils.session.UserSession;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.tencent.mm.sdk.modelpay.PayReq;

/**
 * Sharing of posts, goods and questions through ShareHelper, and the WeChat payment of orders.
 */
public final class FavoriteManager {

	private static FavoriteManager instance;

	/** What is shared: the thing's id, its kind, and an egg id for the reward. */
	public int shareId;
	public int shareType;
	public int eggsId;
	/** Which screen paid (1 coin shop, 2 mall), read when the payment answers. */
	public int paySource;

	public static synchronized FavoriteManager getInstance() {
		if (instance == null) {
			instance = new FavoriteManager();
		}
		return instance;
	}

	/** The share choice for a thing of the given id; the description is its creator or text. */
	public void share(final int id, final String key, final String icon, final String title, final String url,
			final String description, final Activity activity, final String tag) {
		shareId = id;
		ShareHelper.getInstance().topicId = id;
		ShareHelper.getInstance().showQqShareDialog(icon, title, description == null ? title : description, url,
				activity, tag);
	}

	public void showShareDialog(final int id, final String key, final String icon, final String title,
			final String url, final String description, final Activity activity, final String tag) {
		share(id, key, icon, title, url, description, activity, tag);
	}

	public void shareToQQ(final String text, final String icon, final String url, final Activity activity,
			final String tag) {
		ShareHelper.getInstance().showQqShareDialog(icon, text, text, url, activity, tag);
	}

	/**
	 * Praises a post of the given author. A guest is asked to sign in first (and comes back to
	 * loginTarget); else the praise goes out and the callback (1) lets the screen count it at once.
	 */
	public void praise(final Activity activity, final String tag, final int woId, final int topicId,
			final Class<? extends Activity> loginTarget, final ItemClickListener callback) {
		if (!UserSession.isLoggedIn()) {
			NavigationHelper.showLoginDialog(null, loginTarget, true, activity);
			return;
		}
		final ParamPraisePic param = new ParamPraisePic();
		param.picId = topicId;
		param.pWoId = woId;
		param.woId = UserSession.getWoId();
		param.token = UserSession.getToken();
		ShareHelper.getInstance().sendRequest(activity, tag, ServiceMap.PRAISE, param);
		callback.onItemClick(1);
	}

	/** Adds the post to the user's favourites, or takes it out when it is in them. */
	public void changeFavorite(final int isFavorite, final int topicId, final String tag, final Activity activity) {
		final ParamTopicId param = new ParamTopicId();
		param.topicId = topicId;
		param.woId = UserSession.getWoId();
		ShareHelper.getInstance().sendRequest(activity, tag, isFavorite > 0 ? ServiceMap.DELFAVORITE : ServiceMap.FAVORITE,
				param);
	}

	public void showFriendMenu(final Activity activity, final String tag, final int woId, final boolean isFriend,
			final Class<? extends Activity> loginTarget, final ItemClickListener listener) {
		ShareHelper.getInstance().toggleFriend(activity, tag, woId, isFriend, loginTarget, listener);
	}

	public void sendToWeibo(final Activity activity, final TextObject text, final ImageObject image) {
		ShareHelper.getInstance().shareToWeibo(activity, text, image);
	}

	private static String topicUrl(final int id) {
		return AppConfig.baseUrl + "wap/topic.html?id=" + id;
	}

	/** A published post to a WeChat chat, with its picture and text. */
	public void shareToWeixinSession(final Activity activity, final Bitmap bitmap, final int id, final String text) {
		ShareHelper.getInstance().shareWeixinWebpage("T" + id, bitmap, topicUrl(id), text, activity);
	}

	public void shareToWeixinTimeline(final Activity activity, final Bitmap bitmap, final int id, final String text) {
		ShareHelper.getInstance().shareWeixinWebpageTimeline("T" + id, bitmap, topicUrl(id), text, activity);
	}

	public void shareToWeibo(final Activity activity, final Bitmap bitmap, final int id, final String text) {
		ShareHelper.getInstance().shareToWeibo(activity, ShareHelper.toWeiboText(text + " " + topicUrl(id)),
				bitmap == null ? null : ShareHelper.toWeiboImage(bitmap));
	}

	public TextObject buildTextObject(final String text) {
		return ShareHelper.toWeiboText(text);
	}

	public ImageObject buildImageObject(final Bitmap bitmap) {
		return bitmap == null ? null : ShareHelper.toWeiboImage(bitmap);
	}

	/**
	 * Pays an order with WeChat; the answer comes back to wxapi.WXPayEntryActivity, which reads
	 * paySource.
	 */
	public void pay(final WeiXinPayItem item, final int source, final Activity activity) {
		paySource = source;
		final PayReq req = new PayReq();
		req.appId = item.appid;
		req.partnerId = item.partnerid;
		req.prepayId = item.prepayid;
		req.nonceStr = item.noncestr;
		req.timeStamp = item.timestamp;
		req.packageValue = item.packageValue;
		req.sign = item.sign;
		com.tencent.mm.sdk.f.c.a(activity, item.appid).a(req);
	}
}
