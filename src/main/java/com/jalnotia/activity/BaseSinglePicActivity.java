/*
 * Picture list that loads 9 pictures a page on top of BasePageActivity. onCreate sets the layout
 * and a GetPicList, then builds the views and schedules the first load. createAdapter gives
 * SinglePicAdapter the screen width and an item listener, whose actions come back to the praise,
 * friend, share, comment and recommend methods here. Praise, share and comments send a logged-out
 * user to login, returning to ShareMainActivity. A praise changes the local item straight after
 * sending the request, without waiting for the response.
 */
package com.jalnotia.activity;

import android.content.Intent;
import android.os.Bundle;

import com.jalnotia.R;
import com.jalnotia.activity.photohandler.TagPicListActivity;
import com.jalnotia.activity.share.PetHisListActivity;
import com.jalnotia.activity.share.PicCommentListActivity;
import com.jalnotia.activity.share.ShareMainActivity;
import com.jalnotia.adapter.pic.SinglePicAdapter;
import com.jalnotia.config.AppConfig;
import com.jalnotia.request.ParamFactory;
import com.jalnotia.response.BasePageData;
import com.jalnotia.response.main.GetPicList;
import com.jalnotia.response.main.PicDetail;
import com.jalnotia.response.main.PraiseInfo;
import com.jalnotia.utils.business.CoinRewards;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.business.ShareHelper;
import com.jalnotia.utils.session.UserSession;

/**
 * 单张图片列表的抽象基类：赞、加好友、分享、评论和推荐，每页 9 张。
 */
public abstract class BaseSinglePicActivity extends BasePageActivity<PicDetail> {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listview_noline);
		// Set before scheduleLoad so that the first request already asks for 9.
		pageSize = 9;
		// Must be a GetPicList, because pics() casts pageData to it.
		pageData = new GetPicList();
		initViews();
		scheduleLoad();
	}

	/** 一页图片到达 */
	protected final void addPageData(BasePageData<PicDetail> data) {
		onPageLoaded(data);
	}

	@Override
	protected void createAdapter() {
		listAdapter = new SinglePicAdapter(this, pageData.getList(), getScreenWidthPixels());
		((SinglePicAdapter) listAdapter).setListener(new SinglePicItemActionListener(this));
	}

	private GetPicList pics() {
		return (GetPicList) pageData;
	}

	/** 赞（button 0 帅帅哒，1 萌萌哒，2 好喜欢），未登录时去登录 */
	final void praisePic(int position, int button) {
		if (!UserSession.getInstance().isLoggedIn()) {
			toMyLogin(null, ShareMainActivity.class, true);
			return;
		}
		// The item is changed locally right after the request goes out; the response is not
		// awaited.
		PicDetail item = pics().list.get(position);
		startStringRequest(ServiceMap.PRAISE, ParamFactory.createPraise(item.obj.woid, item.obj.id, button,
				UserSession.getInstance().getUserId(), UserSession.getInstance().getToken(),
				UserSession.getTId()), AppConfig.requestFlag);
		PraiseInfo praise = new PraiseInfo();
		praise.praiseType = button;
		praise.woIconUrl = UserSession.getInstance().getWoIconUrl();
		// Each case puts the praise first in plist, marks the matching flag in picLog, raises the
		// matching counter and gives a coin reward under the matching label. Any other button
		// value sends the request and refreshes the list but changes nothing locally.
		switch (button) {
		case 0:
			item.obj.plist.add(0, praise);
			item.picLog.dashing = true;
			item.obj.dashingcount++;
			CoinRewards.getInstance().rewardPraise(getString(R.string.share_shuaishuaida), this);
			break;
		case 1:
			item.obj.plist.add(0, praise);
			item.picLog.meng = true;
			item.obj.mengtimes++;
			CoinRewards.getInstance().rewardPraise(getString(R.string.share_mengmengda), this);
			break;
		case 2:
			item.obj.plist.add(0, praise);
			item.picLog.love = true;
			item.obj.lovetimes++;
			CoinRewards.getInstance().rewardPraise(getString(R.string.share_haoxihuan), this);
			break;
		}
		listAdapter.notifyDataSetChanged();
	}

	/** 加或删好友，结果更新该用户的所有图片 */
	final void toggleFriend(int position) {
		PicDetail item = pics().list.get(position);
		// isMyFriend above 0 counts as already friends, so the helper removes the friend;
		// otherwise it adds one.
		ShareHelper.getInstance().toggleFriend(this, tag, item.obj.woid, item.isMyFriend > 0,
				getClass(), new FriendStatusListener(this, position));
	}

	final void shareItem(int position) {
		if (UserSession.getInstance().isLoggedIn()) {
			PicDetail item = pics().list.get(position);
			// The shared helper's fields are set before the dialog opens; topicId is reset to 0
			// for a picture share.
			ShareHelper.getInstance().picId = item.obj.id;
			ShareHelper.getInstance().topicId = 0;
			ShareHelper.getInstance().eggsId = item.obj.eggsId;
			String url = AppConfig.baseUrl + "wap/pic.html?id=" + item.obj.id;
			// The share key is "P" plus the picture id, so picture 52 gives "P52".
			ShareHelper.getInstance().showShareDialog("P" + item.obj.id, item.obj.smallpath,
					item.obj.info, url, this, tag);
		} else {
			toMyLogin(null, ShareMainActivity.class, true);
		}
	}

	final void openPicComments(int position) {
		if (UserSession.getInstance().isLoggedIn()) {
			Bundle b = new Bundle();
			b.putInt("woId", pics().list.get(position).obj.woid);
			b.putInt("picId", pics().list.get(position).obj.id);
			// The list position is passed as index along with the owner and picture ids.
			b.putInt("index", position);
			qStartActivity(PicCommentListActivity.class, b);
		} else {
			toMyLogin(null, ShareMainActivity.class, true);
		}
	}

	/** 推荐：414 推荐用户，415 推荐标签，只取第一个 */
	final void openRecommend(int position, int type) {
		PicDetail item = pics().list.get(position);
		Bundle bd = new Bundle();
		// Only 414 opens the user's list; every other type is handled as a tag and uses the first
		// recommended tag's id and title.
		if (type == 414) {
			bd.putInt("itWoid", item.recmdusers.get(0).id);
			qStartActivity(PetHisListActivity.class, bd);
		} else {
			bd.putInt("tagId", item.recmdtags.get(0).id);
			bd.putString("tag", item.recmdtags.get(0).title);
			Intent intent = new Intent(this, TagPicListActivity.class);
			intent.putExtras(bd);
			// With CLEAR_TOP, an existing tag list in the task is brought forward and the screens
			// above it are closed.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
	}
}
