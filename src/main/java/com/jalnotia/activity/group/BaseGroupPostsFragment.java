/*
 * Base fragment for paged lists of group posts. onCreateView inflates the list layout, wires the
 * views and calls refreshData. refreshData reuses loaded pageData when the view is recreated;
 * otherwise it starts with an empty TieziListData behind a progress bar. Row taps open a question
 * or post detail depending on isquestion. sharePost hands a post's link and picture to
 * ShareHelper, and openCreatorProfile shows the friend dialog for the author; both use the host
 * activity as context.
 */
package com.jalnotia.activity.group;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jalnotia.R;
import com.jalnotia.activity.BasePageFragment;
import com.jalnotia.activity.onlineqa.QueryDetailActivity;
import com.jalnotia.adapter.group.TopicAdapter;
import com.jalnotia.config.AppConfig;
import com.jalnotia.response.main.TieziAddData;
import com.jalnotia.response.main.TieziListData;
import com.jalnotia.utils.business.ShareHelper;
import com.jalnotia.utils.session.UserSession;

public abstract class BaseGroupPostsFragment extends BasePageFragment<TieziAddData> {
	public View toTopView;

	// Shares the post at the given position; asks for login when signed out.
	static void sharePost(BaseGroupPostsFragment fragment, int position) {
		UserSession.getInstance();
		if (UserSession.isLogin()) {
			String title = ((TieziListData) fragment.pageData).list.get(position).title;
			// The link is baseUrl followed by "wap/topic.html?id=" and the post id.
			String url = new StringBuilder(String.valueOf(AppConfig.baseUrl)).append("wap/topic.html?id=")
					.append(((TieziListData) fragment.pageData).list.get(position).id).toString();
			// Takes the first picture when there is one; a null or empty list uses a fixed icon
			// URL.
			String picUrl = ((TieziListData) fragment.pageData).list.get(position).pics != null
					&& ((TieziListData) fragment.pageData).list.get(position).pics.size() > 0
					? ((TieziListData) fragment.pageData).list.get(position).pics.get(0).picPath
					: "http://icons.app.example/website/app_icon_small.png";
			// The singleton ShareHelper is set to type 0 with this post's topic and eggs ids
			// before share runs.
			ShareHelper.getInstance().shareType = 0;
			ShareHelper.getInstance().shareTopicId = ((TieziListData) fragment.pageData).list.get(position).id;
			ShareHelper.getInstance().shareEggsId = ((TieziListData) fragment.pageData).list.get(position).eggsId;
			ShareHelper helper = ShareHelper.getInstance();
			int id = ((TieziListData) fragment.pageData).list.get(position).id;
			// Post id with a "T" prefix, e.g. "T57" for id 57.
			String shareId = "T" + ((TieziListData) fragment.pageData).list.get(position).id;
			String name = ((TieziListData) fragment.pageData).list.get(position).creater.name;
			helper.share(shareId, picUrl, title, url, fragment.getActivity(), fragment.tag);
		} else {
			// Requires the fragment to be attached, since getActivity() supplies the class passed
			// to toMyLogin.
			fragment.toMyLogin(null, fragment.getActivity().getClass(), true);
		}
	}

	protected final void openCreatorProfile(TieziAddData item) {
		// Needs an attached activity for both the context and the class; isMyFriend above 0 counts
		// as already friends.
		ShareHelper.getInstance().showFriendDialog(getActivity(), tag, item.creater.id, item.creater.isMyFriend > 0, getActivity().getClass(), new GroupPostFriendToggleListener(this, item));
	}

	@Override
	protected final void loadPage(int position) {
		TieziAddData data = (TieziAddData) listView.i().getAdapter().getItem(position);
		// isquestion 1 opens QueryDetailActivity with questid and from "groupjingxuan"; other
		// values open TieziDetailActivity with topicId.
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

	@Override
	protected void initViews() {
		super.initViews();
		toTopView = fragmentView.findViewById(R.id.v_totop);
		// The null check lets layouts without a v_totop view work.
		if (toTopView != null)
			toTopView.setOnClickListener(this);
	}

	@Override
	protected void createAdapter() {
		// Row width is the screen width in pixels; row menu actions go to a
		// GroupPostItemMenuListener bound to this fragment.
		listAdapter = new TopicAdapter(getActivity(), pageData.getList());
		((TopicAdapter) listAdapter).setItemWidth(getScreenWidthPixels());
		((TopicAdapter) listAdapter).setListener(new GroupPostItemMenuListener(this));
	}

	public void refreshData() {
		// When items are already loaded, it sets needsReload and redraws from them instead of
		// clearing the list.
		if (pageData != null && pageData.getList().size() > 0) {
			needsReload = true;
			updateListView();
		} else {
			// With no items, it starts from an empty TieziListData and shows the progress bar
			// until data arrives.
			pageData = new TieziListData();
			showProgressBar();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		fragmentView = inflateView(R.layout.listview_noline_verifyloginstatus_clicktotop);
		initViews();
		// Runs after initViews, so listView and toTopView exist before the list is redrawn or the
		// progress bar is shown.
		refreshData();
		return fragmentView;
	}
}
