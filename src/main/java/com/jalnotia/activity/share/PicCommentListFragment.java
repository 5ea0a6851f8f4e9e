/*
 * A paged list of one picture's comments, created twice by PicCommentListActivity with tab index 0
 * or 1. newInstance stores the index and picId as arguments. onCreateView reads them, maps the
 * index to order "rec" or "time", builds the view and a fresh CommentListData, and shows the
 * progress bar. initData requests COMMENTLIST from loadedCount for pageSize items, and
 * onMsgResponse passes successful pages to onPageLoaded. Taps on comments go to onCommentClick,
 * which opens the action dialog, starts a reply in the activity, or sends the user to login.
 */
package com.jalnotia.activity.share;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnotia.R;
import com.jalnotia.activity.BasePageFragment;
import com.jalnotia.adapter.share.CommentAdapter;
import com.jalnotia.config.AppConfig;
import com.jalnotia.params.ParamCommentList;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.CommentInfo1;
import com.jalnotia.response.main.CommentList;
import com.jalnotia.response.main.CommentListData;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.view.CommentActionDialog;

public class PicCommentListFragment extends BasePageFragment<CommentInfo1> {

	/**
	 * Package-visible so onCommentClick can put it in the login bundle.
	 */
	int picId;

	/**
	 * Stays null for any index other than 0 or 1, and is then sent as null.
	 */
	private String order = null;

	private int tabIndex;

	public static Fragment newInstance(int index, int picId) {
		Fragment fragment = new PicCommentListFragment();

		Bundle bundle = new Bundle();
		// The key "title" holds the tab index, not a title.
		bundle.putInt("title", index);
		bundle.putInt("picId", picId);
		fragment.setArguments(bundle);

		return fragment;
	}

	// Own comment: show the action dialog; other comment: start a reply; not logged in: open the activity with picId
	static void onCommentClick(PicCommentListFragment fragment, int position) {
		if (UserSession.getInstance().isLogin()) {
			int cwoid = ((CommentListData) fragment.pageData).list.get(position).cwoid;
			if (cwoid == UserSession.getInstance().getWoId()) {
				CommentActionDialog dialog = new CommentActionDialog(fragment.getActivity());
				dialog.show();
				dialog.setListener(new PicCommentDeleteListener(fragment, position));
			} else if (fragment.getActivity() != null) {
				((PicCommentListActivity) fragment.getActivity()).startReply(
						"\u56de\u590d " + ((CommentListData) fragment.pageData).list.get(position).nickName,
						((CommentListData) fragment.pageData).list.get(position).id);
			}
		} else {
			Bundle bundle = new Bundle();
			// Only picId is passed on, so the activity opened after login gets no woId from this
			// bundle.
			bundle.putInt("picId", fragment.picId);
			fragment.toMyLogin(bundle, PicCommentListActivity.class, false);
		}
	}

	@Override
	protected final void loadPage(int position) {
	}

	@Override
	protected final void initViews() {
		super.initViews();
		listView.setBackgroundColor(getResources().getColor(R.color.share_my_head_bottom_bg));
		listView.setOnScrollListener(new PicCommentScrollListener(this));
	}

	@Override
	protected final void onMsgResponse(ServiceMap sm, Data result) {
		// A null result or a non-zero code leaves the loaded page unchanged.
		if (ServiceMap.COMMENTLIST == sm) {
			CommentList petHisBaseInfo = (CommentList) result;
			if (petHisBaseInfo != null && petHisBaseInfo.getBstatus().getCode() == 0) {
				onPageLoaded(petHisBaseInfo.getData());
			}
		}
	}

	@Override
	protected final void initData() {
		ServiceMap sm = ServiceMap.COMMENTLIST;
		ParamCommentList params = new ParamCommentList();
		params.woId = UserSession.getInstance().getWoId();
		// index and start both equal loadedCount. Example: with 20 comments loaded, the next
		// request asks for pageSize items starting at 20.
		params.index = loadedCount;
		params.start = loadedCount;
		params.num = pageSize;
		params.picId = picId;
		params.order = order;
		startStringRequest(sm, params, AppConfig.indicatorOffsets);
	}

	@Override
	protected final String getEmptyNotice() {
		return null;
	}

	@Override
	protected final void createAdapter() {
		listAdapter = new CommentAdapter(getActivity(), pageData.getList());
		((CommentAdapter) listAdapter).setListener(new PicCommentActionListener(this));
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The arguments are read here rather than in onCreate, so each view creation sets
		// tabIndex, picId and order again.
		tabIndex = getArguments().getInt("title");
		picId = getArguments().getInt("picId");
		switch (tabIndex) {
		case 0:
			order = "rec";
			break;
		case 1:
			order = "time";
			break;
		}

		fragmentView = inflateView(R.layout.listview_noline_verifyloginstatus_clicktotop);
		// Each new view gets an empty CommentListData, so items loaded for an earlier view are
		// dropped.
		pageData = new CommentListData();
		initViews();
		showProgressBar();
		return fragmentView;
	}
}
