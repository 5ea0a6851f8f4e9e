/*
 * Abstract paged list fragment of single pictures. onCreate fixes the page size and item width,
 * and createAdapter binds a SinglePicAdapter over pageData's list, with item actions routed to
 * FragmentPicItemActionListener. onCreateView either redraws data that already exists or starts
 * with an empty GetPicList and a progress bar. sharePic is the share action reached from that
 * listener and reads the picture at the given position from pageData cast to GetPicList, so
 * pageData must hold a GetPicList.
 */
package com.jalnotia.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnotia.R;
import com.jalnotia.activity.share.ShareMainActivity;
import com.jalnotia.adapter.pic.SinglePicAdapter;
import com.jalnotia.config.AppConfig;
import com.jalnotia.response.main.GetPicList;
import com.jalnotia.response.main.PicDetail;
import com.jalnotia.utils.business.ShareHelper;
import com.jalnotia.utils.session.UserSession;

/**
 * 单张图片列表的抽象基类Fragment
 * 
 */
public abstract class BaseSinglePicFragment extends BasePageFragment<PicDetail> {

	/**
	 * Screen width in pixels, set in onCreate and handed to the adapter as the item layout size.
	 */
	protected int adapterLayout;

	protected final void sharePic(int position) {
		// Logged-out users go to toMyLogin instead of the share dialog.
		if (UserSession.getInstance().isLoggedIn()) {
			// ShareHelper is a shared singleton, so these ids are what it holds for this share:
			// the picture and eggs ids are set, and the topic id is reset to 0.
			ShareHelper.getInstance().picId =
					((GetPicList) pageData).list.get(position).obj.id;
			ShareHelper.getInstance().topicId = 0;
			ShareHelper.getInstance().eggsId =
					((GetPicList) pageData).list.get(position).obj.eggsId;
			ShareHelper shareHelper = ShareHelper.getInstance();
			int id = ((GetPicList) pageData).list.get(position).obj.id;
			// 分享标识：P + 图片id
			String shareKey = "P" + ((GetPicList) pageData).list.get(position).obj.id;
			String smallpath = ((GetPicList) pageData).list.get(position).obj.smallpath;
			String info = ((GetPicList) pageData).list.get(position).obj.info;
			// Example: a picture with id 57 gives the share key P57 and a page address ending in
			// wap/pic.html?id=57.
			String url = AppConfig.baseUrl + "wap/pic.html?id="
					+ ((GetPicList) pageData).list.get(position).obj.id;
			String nickName = ((GetPicList) pageData).list.get(position).obj.nickName;
			shareHelper.showShareDialog(shareKey, smallpath, info, url, getActivity(), tag);
		} else {
			toMyLogin(null, ShareMainActivity.class, true);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Nine pictures per page request.
		pageSize = 9;
		adapterLayout = getScreenWidthPixels();
	}

	@Override
	protected void createAdapter() {
		listAdapter = new SinglePicAdapter(getActivity(), pageData.getList(), adapterLayout);
		((SinglePicAdapter)listAdapter).setListener(new FragmentPicItemActionListener(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		fragmentView = createContentView(R.layout.listview_noline);
		initViews();

		// When pageData survived while the view was rebuilt, the kept rows are redrawn. Otherwise
		// an empty GetPicList is created so the adapter has a list, and the progress bar shows
		// until data arrives.
		if (pageData != null) {
			needsReload = true;
			updateListView();
		} else {
			needsReload = false;
			pageData = new GetPicList();
			showProgressBar();
		}

		return fragmentView;
	}
}
