/*
 * Shows a paged list of posts with a two-image banner header whose images link to a post or a
 * group. initViews sizes the banner and adds it as a list header. initData requests banners with
 * the first page and posts for every page, and onMsgResponse sends each reply to updateBanner or
 * onPageLoaded. Banner clicks reach onClick only after updateBanner has attached the listeners.
 */
package com.jalnotia.activity.group;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.config.AppConfig;
import com.jalnotia.request.ParamFactory;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.GetGroupBanner;
import com.jalnotia.response.main.TieziList;
import com.jalnotia.response.main.TieziListData;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.common.BitmapCache;
import com.jalnotia.view.group.GroupJingXuanTop;

public class GroupJingXuanFragment extends BaseGroupPostsFragment {

	private GroupJingXuanTop topBanner;

	private GetGroupBanner bannerData;

	/**
	 * Banner aspect ratio as width to height, used to derive the image height from half the screen
	 * width.
	 */
	private int bannerRatioWidth = 320;
	private int bannerRatioHeight = 250; 

	/**
	 * type selects the target: 5 opens a post by topicId, 4 opens a group by groupId, and any
	 * other value does nothing.
	 */
	private void handleBannerLink(int id, int type) {

		Bundle dataBundle;
		switch (type) {
		case 5:
			dataBundle = new Bundle();
			dataBundle.putInt("topicId", id);
			qStartActivity(TieziDetailActivity.class, dataBundle);
			break;
		case 4:
			dataBundle = new Bundle();
			dataBundle.putInt("groupId", id);
			qStartActivity(GroupDetailActivity.class, dataBundle);
			break;
		}
	}

	/**
	 * Only the first entry on each side is shown; a side with a null or empty list keeps its
	 * default image and gets no click listener.
	 */
	private void updateBanner() {
		if (bannerData.data.left != null && bannerData.data.left.size() > 0) {
			ImageLoader.getInstance().displayImage(bannerData.data.left.get(0).path,
					topBanner.image1);
			topBanner.image1.setOnClickListener(this);
		}
		if (bannerData.data.right != null && bannerData.data.right.size() > 0) {
			ImageLoader.getInstance().displayImage(bannerData.data.right.get(0).path,
					topBanner.image2);
			topBanner.image2.setOnClickListener(this);
		}
		if (emptyAdapter != null){
			emptyAdapter.notifyDataSetChanged();
		} else if (listAdapter != null){
            listAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected final void onMsgResponse(ServiceMap serviceMap, Data data) {
		if (ServiceMap.TIEZILIST == serviceMap) {
			TieziList msgData = (TieziList) data;
			if (msgData != null && msgData.getBstatus().getCode() == 0) {
				onPageLoaded(msgData.data);
			}
		} else if (ServiceMap.GETGROUPBANNERS == serviceMap) {
			// Kept even when the status code is non-zero; only a zero code refreshes the banner.
			bannerData = (GetGroupBanner) data;
			if (bannerData != null && bannerData.bstatus.code == 0) {
				updateBanner();
			}
		}
	}

	@Override
	protected final void initViews() {
		super.initViews();

		pageSize = 12;

		topBanner = new GroupJingXuanTop(getActivity(), null);
		int bannerHeight = getScreenWidthPixels() / 2;
		// Example: a 1080 px wide screen gives 540 px per image and a height of 540 * 250 / 320 =
		// 421 px after truncation.
		bannerHeight = (int) (bannerHeight * 1.0f * bannerRatioHeight / bannerRatioWidth);
		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
				getScreenWidthPixels() / 2, bannerHeight);
		topBanner.image1.setLayoutParams(lp1);
		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
				getScreenWidthPixels() / 2, bannerHeight);
		topBanner.image2.setLayoutParams(lp2);
		
		topBanner.image1.setImageBitmap(BitmapCache.getInstance().getRawBitmap(R.drawable.group_banner_default, getActivity()));
		topBanner.image2.setImageBitmap(BitmapCache.getInstance().getRawBitmap(R.drawable.group_banner_default, getActivity()));
		 
		listView.getRefreshableView().addHeaderView(topBanner);
		
	}

	@Override
	protected final void initData() {
		// Banners are only requested with the first page, when loadedCount is 0.
		if (loadedCount == 0){
			startStringRequest(ServiceMap.GETGROUPBANNERS, null, AppConfig.TIME_INSTANCE);
		}
		startStringRequest(ServiceMap.TIEZILIST, ParamFactory.createTieList(loadedCount, pageSize,0,0,"best","mtime"), AppConfig.TIME_INSTANCE);
	}

	@Override
	protected final String getEmptyNotice() {
		return "";
	}

	@Override
	public final void refreshData() {
		boolean updated = false;
		if (pageData != null && pageData.getList().size() > 0 || bannerData != null) {
			needsReload = true;
			if (pageData != null && pageData.getList().size() > 0){
				updateListView();
				updated = true;
			}
			if (bannerData != null){
				updateBanner();
				// A cached banner counts as updated, so having only banner data skips the reset
				// and the progress bar.
				updated = true;
			}
		}
		if (!updated){
			pageData = new TieziListData();
			showProgressBar();
		}
	}
	 
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
 
		case R.id.iv_image1: 
			// bannerData is non-null here because the listener is only attached in updateBanner.
			// clickurl is parsed as the id and def1 as the link type; a non-numeric value throws
			// NumberFormatException, which is swallowed, so the click does nothing.
			if (bannerData.data.left.size() >0 && bannerData.data.left.get(0).clickurl != null && bannerData.data.left.get(0).def1 != null){
				try {
					handleBannerLink(Integer.parseInt(bannerData.data.left
							.get(0).clickurl), Integer
							.parseInt(bannerData.data.left.get(0).def1));
				} catch (NumberFormatException e) {

				}
			}
			break;
		case R.id.iv_image2: 
			if (bannerData.data.right.size() >0 && bannerData.data.right.get(0).clickurl != null && bannerData.data.right.get(0).def1 != null) {
				try {
					handleBannerLink(Integer.parseInt(bannerData.data.right
							.get(0).clickurl), Integer
							.parseInt(bannerData.data.right.get(0).def1));
				} catch (NumberFormatException e) {

				}
			}
			break; 
		} 
	}
}
