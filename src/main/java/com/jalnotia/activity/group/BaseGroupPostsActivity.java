/*
 * Base screen for paged lists of group posts. onCreate uses either the subclass's own layout (via
 * setupContentView, when customLayout is true) or the default list layout, then builds views,
 * starts with an empty TieziListData and schedules the first load. Tapping a row opens a question
 * detail when isquestion is 1 and a post detail otherwise. sharePost hands a post's link and
 * picture to ShareHelper, and openCreatorProfile shows the friend dialog for the post's author.
 */
package com.jalnotia.activity.group;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.jalnotia.R;
import com.jalnotia.activity.BasePageActivity;
import com.jalnotia.activity.onlineqa.QueryDetailActivity;
import com.jalnotia.adapter.group.TopicAdapter;
import com.jalnotia.config.AppConfig;
import com.jalnotia.response.main.TieziAddData;
import com.jalnotia.response.main.TieziListData;
import com.jalnotia.utils.business.ShareHelper;
import com.jalnotia.utils.session.UserSession;

public abstract class BaseGroupPostsActivity  extends BasePageActivity<TieziAddData> {
	 /**
	  * Read only in onCreate, so a subclass must set it before super.onCreate reaches the check,
	  * for example in a field initializer.
	  */
	 protected boolean customLayout;

	public View toTopView;

	// Shares the post at the given position; asks for login when signed out.
	static void sharePost(BaseGroupPostsActivity activity, int position) {
		UserSession.getInstance();
		if (UserSession.isLogin()) {
			// The link is baseUrl followed by "wap/topic.html?id=" and the post id, so post 57
			// ends in topic.html?id=57.
			String title = ((TieziListData) activity.pageData).list.get(position).title;
			String url = new StringBuilder(String.valueOf(AppConfig.baseUrl)).append("wap/topic.html?id=")
					.append(((TieziListData) activity.pageData).list.get(position).id).toString();
			// Uses the post's first picture when it has one; a null or empty list falls back to a
			// fixed icon URL.
			String picUrl = ((TieziListData) activity.pageData).list.get(position).pics != null
					&& ((TieziListData) activity.pageData).list.get(position).pics.size() > 0
					? ((TieziListData) activity.pageData).list.get(position).pics.get(0).picPath
					: "http://icons.app.example/website/app_icon_small.png";
			// The ShareHelper singleton's fields are set to type 0 and this post's topic and eggs
			// ids before share is called.
			ShareHelper.getInstance().shareType = 0;
			ShareHelper.getInstance().shareTopicId = ((TieziListData) activity.pageData).list.get(position).id;
			ShareHelper.getInstance().shareEggsId = ((TieziListData) activity.pageData).list.get(position).eggsId;
			ShareHelper helper = ShareHelper.getInstance();
			int id = ((TieziListData) activity.pageData).list.get(position).id;
			// The share id is the post id with a "T" prefix, e.g. "T57".
			String shareId = "T" + ((TieziListData) activity.pageData).list.get(position).id;
			String name = ((TieziListData) activity.pageData).list.get(position).creater.name;
			helper.share(shareId, picUrl, title, url, activity, activity.tag);
		} else {
			activity.toMyLogin(null, activity.getClass(), true);
		}
	}

	/** Reloads the list from its first page. */
	public void refresh() {
		scheduleLoad();
	}

	public void setupContentView() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (customLayout) {
			setupContentView();
		} else {
			setContentView(R.layout.listview_noline_verifyloginstatus_clicktotop);
		}

		initViews();
		pageData = new TieziListData();
		scheduleLoad();
	}

	 @Override
	protected final void loadPage(int position) {
		TieziAddData data = (TieziAddData) listView.i().getAdapter().getItem(position);
		if (data != null)
			if (data.isquestion == 1) {
				Bundle bundle = new Bundle();
				bundle.putInt("questid", data.id);
				bundle.putString("from", "groupjingxuan");
				qStartActivity(QueryDetailActivity.class, bundle);
			} else {
				Bundle bundle = new Bundle();
				bundle.putInt("topicId", data.id);
				qStartActivity(TieziDetailActivity.class, bundle);
			}

	}

	protected final void openCreatorProfile(TieziAddData item) {
		// An isMyFriend value above 0 is passed as true; the listener is given this activity and
		// the item.
		ShareHelper.getInstance().showFriendDialog(this, tag, item.creater.id, item.creater.isMyFriend > 0, getClass(), new PostFriendToggleListener(this, item));
	}

	@Override
	protected void initViews() {
		super.initViews();
		toTopView = findViewById(R.id.v_totop);
		// Clicks on the to-top view go to this activity's onClick.
		toTopView.setOnClickListener(this);
	}

	@Override
	protected void createAdapter() {
		// Rows are sized to the screen width in pixels, and row menu actions go to a
		// PostItemMenuListener for this activity.
		listAdapter = new TopicAdapter(this, pageData.getList());
		((TopicAdapter) listAdapter).setItemWidth(getScreenWidthPixels());
		((TopicAdapter) listAdapter).setListener(new PostItemMenuListener(this));
	}

}
