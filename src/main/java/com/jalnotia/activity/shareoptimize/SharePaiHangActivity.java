/*
 * Shows today's picture ranking, with the top three entries in a header and the rest in a paged
 * list. initViews creates rankList and the TodayRankTop header, and initData requests TODAYRANK
 * from loadedCount. onMsgResponse splits the first page: entries 0 to 2 fill the header slots and
 * index 3 onward goes to addPageData, while later pages are appended whole. onClick maps header
 * taps back to rankList by slot, opening the picture detail for images and the owner's timeline
 * for avatars.
 */
package com.jalnotia.activity.shareoptimize;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.activity.BaseSinglePicActivity;
import com.jalnotia.activity.share.SharePetDetailActivity;
import com.jalnotia.adapter.pic.SinglePicAdapter;
import com.jalnotia.config.AppConfig;
import com.jalnotia.params.shareoptimize.ParamRtnType;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.GetPicList;
import com.jalnotia.response.main.GetPicList1;
import com.jalnotia.utils.business.NavigationHelper;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.view.shareoptimize.TodayRankTop;

public class SharePaiHangActivity extends BaseSinglePicActivity {
	/**
	 * Holds the entries of the latest first-page reply, and onClick reads positions 0 to 2 from
	 * it.
	 */
	private GetPicList rankList;
	private TodayRankTop rankTopView;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_history:
			qStartActivity(RankHistoryActivity.class, null);
			break;
		case R.id.iv_first:
			// Index 0 is the first header slot, and its listener is attached only once rankList
			// has that entry.
			openPetDetail(this.rankList.list.get(0).obj.id,
					this.rankList.list.get(0).obj.status);
			break;
		case R.id.iv_second:
			openPetDetail(this.rankList.list.get(1).obj.id,
					this.rankList.list.get(1).obj.status);
			break;
		case R.id.iv_third:
			openPetDetail(this.rankList.list.get(2).obj.id,
					this.rankList.list.get(2).obj.status);
			break;

		case R.id.iv_head_first:
			// Avatar taps pass the entry's woid to NavigationHelper instead of opening the
			// picture.
			NavigationHelper.openUserTimeline(this.rankList.list.get(0).obj.woid, this);
			break;

		case R.id.iv_head_second:
			NavigationHelper.openUserTimeline(this.rankList.list.get(1).obj.woid, this);
			break;

		case R.id.iv_head_third:
			NavigationHelper.openUserTimeline(this.rankList.list.get(2).obj.woid, this);
			break;

		default:
			break;
		}

	}

	private void openPetDetail(int picId, int verify) {
		// Any status other than 4 opens SharePetDetailActivity with the picture id, while status 4
		// only shows the verifying toast.
		if (verify != 4) {
			Bundle bundle = new Bundle();
			bundle.putInt("picId", picId);
			qStartActivity(SharePetDetailActivity.class, bundle);
		} else {
			showToast(getResources().getString(R.string.share_video_verifying));
		}
	}

	@Override
	protected void onMsgResponse(ServiceMap service, Data data) {
		if (ServiceMap.TODAYRANK == service) {
			GetPicList1 result = (GetPicList1) data;
			if (result != null && result.getBstatus().getCode() == 0) {
				// loadedCount 0 marks a first load or a refresh, so the header is rebuilt and the
				// pull-to-refresh state is ended.
				if (loadedCount == 0) {
					listView.onRefreshComplete();
					// Clearing first keeps rankList equal to the newest reply instead of letting
					// it grow across refreshes.
					rankList.list.clear();
					rankList.list.addAll(result.data.list);

					// Each header slot is filled only when the list is long enough, so with two
					// results the third slot is not filled and its listeners are removed.
					if (rankList.list.size() > 0) {
						rankTopView.firstImage.setVisibility(View.VISIBLE);
						// The slot's image takes the place of its placeholder view, which is made
						// INVISIBLE, so it still keeps its layout space.
						rankTopView.firstView.setVisibility(View.INVISIBLE);
						rankTopView.firstImage.setOnClickListener(this);
						// The count is the sum of mengtimes, dashingcount and lovetimes, so 5 + 2
						// + 3 gives 10 in the share_zan_count format.
						rankTopView.firstText.setText(String.format(
								this.getString(R.string.share_zan_count),
								rankList.list.get(0).obj.mengtimes
										+ rankList.list.get(0).obj.dashingcount
										+ rankList.list.get(0).obj.lovetimes));
						ImageLoader.getInstance().displayImage(
								rankList.list.get(0).obj.smallpath,
								rankTopView.firstImage);
						ImageLoader.getInstance().displayImage(
								rankList.list.get(0).obj.woIconUrl,
								rankTopView.firstHead);
						rankTopView.firstHead.setOnClickListener(this);
					}

					if (rankList.list.size() >= 2) {
						rankTopView.secondImage.setVisibility(View.VISIBLE);
						rankTopView.secondView.setVisibility(View.INVISIBLE);
						rankTopView.secondImage.setOnClickListener(this);
						ImageLoader.getInstance().displayImage(
								rankList.list.get(1).obj.smallpath,
								rankTopView.secondImage);
						ImageLoader.getInstance().displayImage(
								rankList.list.get(1).obj.woIconUrl,
								rankTopView.secondHead);
						rankTopView.secondText.setText(String.format(
								this.getString(R.string.share_zan_count),
								rankList.list.get(1).obj.mengtimes
										+ rankList.list.get(1).obj.dashingcount
										+ rankList.list.get(1).obj.lovetimes));
						rankTopView.secondHead.setOnClickListener(this);
					}

					if (rankList.list.size() >= 3) {
						rankTopView.thirdImage.setVisibility(View.VISIBLE);
						rankTopView.thirdView.setVisibility(View.INVISIBLE);
						rankTopView.thirdImage.setOnClickListener(this);
						ImageLoader.getInstance().displayImage(
								rankList.list.get(2).obj.smallpath,
								rankTopView.thirdImage);
						ImageLoader.getInstance().displayImage(
								rankList.list.get(2).obj.woIconUrl,
								rankTopView.thirdHead);
						rankTopView.thirdText.setText(String.format(
								this.getString(R.string.share_zan_count),
								rankList.list.get(2).obj.mengtimes
										+ rankList.list.get(2).obj.dashingcount
										+ rankList.list.get(2).obj.lovetimes));
						rankTopView.thirdHead.setOnClickListener(this);
					} else {
						// With fewer than three entries the third slot's listeners are cleared, so
						// a tap cannot read an index that is not there.
						rankTopView.thirdImage.setOnClickListener(null);
						rankTopView.thirdHead.setOnClickListener(null);
					}
					
					// The first three entries are shown in the header, the rest go to the list
					if (result.data.list.size() > 3) {
						// A first page of 10 entries puts 3 in the header and copies the 7 at
						// indices 3 to 9 into a new list. With 3 or fewer entries nothing is added
						// to the list.
						GetPicList imageList = new GetPicList();
						for (int i = 3; i < result.data.list.size(); i++) {
							imageList.list.add(result.data.list.get(i));
						}
						this.addPageData(imageList);
					}
				} else {
					// Pages after the first go straight to the list, since the header already
					// holds the top three.
					this.addPageData(result.getData());
				}

			}
		}
	}

	@Override
	protected final void loadPage(int pageIndex) {

	}

	@Override
	protected final void initViews() {
		super.initViews();
		setTitleBar(getString(R.string.share_paihang_title1));

		rankList = new GetPicList();
		rankTopView = new TodayRankTop(this, null);
		// The header is added after super.initViews(), and historyTitle taps go through this
		// activity's onClick.
		this.listView.i().addHeaderView(rankTopView);
		rankTopView.historyTitle.setOnClickListener(this);
	}

	@Override
	protected final void initData() {
		ServiceMap service = ServiceMap.TODAYRANK;
		int start = this.loadedCount;
		int num = this.pageSize;
		ParamRtnType params = new ParamRtnType();
		params.start = start;
		params.num = num;
		params.rtntype = 2;
		startStringRequest(service, params, AppConfig.indicatorOffsets);

	}

	@Override
	protected final String getEmptyNotice() {
		return null;
	}

	@Override
	protected final void createAdapter() {
		super.createAdapter();
		SinglePicAdapter adapter = (SinglePicAdapter) listAdapter;
		// enableRankNumber acts on the adapter that super.createAdapter() just built, which must
		// be a SinglePicAdapter.
		adapter.enableRankNumber();
	}

}
