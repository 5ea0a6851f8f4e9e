/*
 * Lists the comments on one mall item page by page, filtered by a sort index from 0 to 5 that the
 * user picks in a drop-down panel. onCreate reads mallDetailId and, only when it is positive,
 * creates the page data, builds the views and schedules the first load. initData sends the id, the
 * sort index, the session token and user id, and the loadedCount/pageSize window to
 * MALLSEARCHCOMMENT, and onMsgResponse hands data with code 0 to onPageLoaded. showCommentMedia is
 * a static helper that takes the activity explicitly and opens a comment's first attachment.
 */
package com.jalnotia.activity.mall;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BasePageActivity;
import com.jalnotia.activity.group.GroupVideoPlayActivity;
import com.jalnotia.activity.share.ShowPhotoActivity;
import com.jalnotia.adapter.mall.MallCommentDetailAdapter;
import com.jalnotia.config.AppConfig;
import com.jalnotia.request.ParamFactory;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.TieziComment;
import com.jalnotia.response.main.TieziCommentData;
import com.jalnotia.response.main.TieziCommentItem;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;

/**
 * 商城 评论Activity
 * 
 */
public class MallCommentListActivity extends BasePageActivity<TieziCommentItem> {
	private View sortToggle;
	private View sortLayout;
	/**
	 * 0 means all comments; 1 to 5 match the tv_sort1 to tv_sort5 options and are sent as-is in
	 * the request.
	 */
	private int sortIndex;
	private int mallDetailId;
	private TextView sortAllText;
	private TextView sortOneText;
	private TextView sortTwoText;
	private TextView sortThreeText;
	private TextView sortFourText;
	private TextView sortFiveText;
	/**
	 * These are constant variables because they are final ints with literal initializers, which
	 * lets onClick use them as switch case labels.
	 */
	private final int indexAll = 0;
	private final int indexSort1 = 1;
	private final int indexSort2 = 2;
	private final int indexSort3 = 3;
	private final int indexSort4 = 4;
	private final int indexSort5 = 5;

	// 点击评论中的附件：审核中则提示，图片则查看大图，视频则播放
	static void showCommentMedia(MallCommentListActivity activity, int position) {
		TieziCommentItem item = ((TieziCommentData) activity.pageData).getList().get(position);
		// Status 4 shows the verifying notice instead of opening anything.
		if (item.pics.get(0).status == 4) {
			activity.showToast(activity.getResources().getString(R.string.share_video_verifying));
		} else if ("pic".equals(item.pics.get(0).itemtype)) {
			Bundle bundle = new Bundle();
			bundle.putString("url", item.pics.get(0).picPath);
			activity.qStartActivity(ShowPhotoActivity.class, bundle);
		} else if ("video".equals(item.pics.get(0).itemtype)) {
			int screenWidth = activity.getScreenWidthPixels();
			// Keeps the video's aspect ratio at full screen width, using integer division: width
			// 1080 with a 640×360 video gives 1080*360/640 = 607. If either dimension is 0, the
			// height falls back to the screen width.
			int videoHeight = item.pics.get(0).width != 0 && item.pics.get(0).height != 0
					? screenWidth * item.pics.get(0).height / item.pics.get(0).width
					: screenWidth;
			Bundle bundle = new Bundle();
			bundle.putString("itemurl", item.pics.get(0).itemurl);
			bundle.putInt("height", videoHeight);
			activity.qStartActivity(GroupVideoPlayActivity.class, bundle);
		}
	}

	@Override
	protected final void loadPage(int pageIndex) {

	}

	@Override
	protected final void initViews() {
		// The base views are set up first, and then the sort toggle, its panel and all six options
		// are routed to this activity's onClick.
		super.initViews();

		sortLayout = findViewById(R.id.ll_sort);
		sortAllText = (TextView) findViewById(R.id.tv_sort_all);
		sortFiveText = (TextView) findViewById(R.id.tv_sort5);
		sortFourText = (TextView) findViewById(R.id.tv_sort4);
		sortThreeText = (TextView) findViewById(R.id.tv_sort3);
		sortTwoText = (TextView) findViewById(R.id.tv_sort2);
		sortOneText = (TextView) findViewById(R.id.tv_sort1);
		sortToggle = findViewById(R.id.tv_sort);

		sortToggle.setOnClickListener(this);
		// Tapping the open panel outside an option falls through to the ll_sort case, which hides
		// it.
		sortLayout.setOnClickListener(this);
		sortAllText.setOnClickListener(this);
		sortFiveText.setOnClickListener(this);
		sortFourText.setOnClickListener(this);
		sortThreeText.setOnClickListener(this);
		sortTwoText.setOnClickListener(this);
		sortOneText.setOnClickListener(this);
	}

	@Override
	protected final void initData() {
		// loadedCount and pageSize come from the paging base class, so each call asks for the next
		// window under the current sortIndex.
		startStringRequest(
				ServiceMap.MALLSEARCHCOMMENT,
				ParamFactory.createMallSearchComment(mallDetailId, "", sortIndex, 0, UserSession.getInstance().getToken(), UserSession
						.getInstance().getUserId(), loadedCount, pageSize), AppConfig.indicatorOffsets);
	}

	@Override
	protected final String getEmptyNotice() {
		return null;
	}

	@Override
	protected final void createAdapter() {
		// The adapter shares pageData's list, so pages added by onPageLoaded appear in it.
		listAdapter = new MallCommentDetailAdapter(this, pageData.getList());
		((MallCommentDetailAdapter) listAdapter).setListener(new CommentListActionListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentViewNoTitle(R.layout.mall_comment_list);

		if (myBundle != null) {
			mallDetailId = myBundle.getInt("mallDetailId");
			// A missing or non-positive id leaves pageData unset and starts no request.
			if (mallDetailId > 0) {

				pageData = new TieziCommentData();
				initViews();

				scheduleLoad();
			}
		}
	}

	@Override
	protected void onMsgResponse(ServiceMap service, Data result) {
		if (ServiceMap.MALLSEARCHCOMMENT == service) {
			final TieziComment rs = (TieziComment) result;
			// A null result or a non-zero status code is ignored, and nothing is added to the
			// page.
			if (rs != null && rs.getBstatus().getCode() == 0) {
				onPageLoaded(rs.getData());
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_sort:
			// Opening the panel first recolours the options: the current sortIndex gets pick_bg
			// and the other five get share_around_filter.
			if (sortLayout.getVisibility() == View.VISIBLE) {
				sortLayout.setVisibility(View.GONE);
			} else {
				sortLayout.setVisibility(View.VISIBLE);
				switch (sortIndex) {
				case indexAll:
					sortAllText.setTextColor(getResources().getColor(R.color.pick_bg));
					sortOneText.setTextColor(getResources().getColor(R.color.share_around_filter));
					sortTwoText.setTextColor(getResources().getColor(R.color.share_around_filter));
					sortThreeText.setTextColor(getResources().getColor(R.color.share_around_filter));
					sortFourText.setTextColor(getResources().getColor(R.color.share_around_filter));
					sortFiveText.setTextColor(getResources().getColor(R.color.share_around_filter));
					break;
				case indexSort1:
					sortAllText.setTextColor(getResources().getColor(R.color.share_around_filter));
					sortOneText.setTextColor(getResources().getColor(R.color.pick_bg));
					sortTwoText.setTextColor(getResources().getColor(R.color.share_around_filter));
					sortThreeText.setTextColor(getResources().getColor(R.color.share_around_filter));
					sortFourText.setTextColor(getResources().getColor(R.color.share_around_filter));
					sortFiveText.setTextColor(getResources().getColor(R.color.share_around_filter));
					break;
				case indexSort2:
					sortAllText.setTextColor(getResources().getColor(R.color.share_around_filter));
					sortOneText.setTextColor(getResources().getColor(R.color.share_around_filter));
					sortTwoText.setTextColor(getResources().getColor(R.color.pick_bg));
					sortThreeText.setTextColor(getResources().getColor(R.color.share_around_filter));
					sortFourText.setTextColor(getResources().getColor(R.color.share_around_filter));
					sortFiveText.setTextColor(getResources().getColor(R.color.share_around_filter));
					break;
				case indexSort3:
					sortAllText.setTextColor(getResources().getColor(R.color.share_around_filter));
					sortOneText.setTextColor(getResources().getColor(R.color.share_around_filter));
					sortTwoText.setTextColor(getResources().getColor(R.color.share_around_filter));
					sortThreeText.setTextColor(getResources().getColor(R.color.pick_bg));
					sortFourText.setTextColor(getResources().getColor(R.color.share_around_filter));
					sortFiveText.setTextColor(getResources().getColor(R.color.share_around_filter));
					break;
				case indexSort4:
					sortAllText.setTextColor(getResources().getColor(R.color.share_around_filter));
					sortOneText.setTextColor(getResources().getColor(R.color.share_around_filter));
					sortTwoText.setTextColor(getResources().getColor(R.color.share_around_filter));
					sortThreeText.setTextColor(getResources().getColor(R.color.share_around_filter));
					sortFourText.setTextColor(getResources().getColor(R.color.pick_bg));
					sortFiveText.setTextColor(getResources().getColor(R.color.share_around_filter));
					break;
				case indexSort5:
					sortAllText.setTextColor(getResources().getColor(R.color.share_around_filter));
					sortOneText.setTextColor(getResources().getColor(R.color.share_around_filter));
					sortTwoText.setTextColor(getResources().getColor(R.color.share_around_filter));
					sortThreeText.setTextColor(getResources().getColor(R.color.share_around_filter));
					sortFourText.setTextColor(getResources().getColor(R.color.share_around_filter));
					sortFiveText.setTextColor(getResources().getColor(R.color.pick_bg));
					break;
				default:
					break;
				}
			}
			break;
		case R.id.ll_sort:
			sortLayout.setVisibility(View.GONE);
			break;
		case R.id.tv_sort_all:
			// Each option stores its index and schedules a new load, which sends that index
			// through initData.
			sortIndex = indexAll;
			scheduleLoad();
			break;
		case R.id.tv_sort5:
			sortIndex = indexSort5;
			scheduleLoad();
			break;
		case R.id.tv_sort4:
			sortIndex = indexSort4;
			scheduleLoad();
			break;
		case R.id.tv_sort3:
			sortIndex = indexSort3;
			scheduleLoad();
			break;
		case R.id.tv_sort2:
			sortIndex = indexSort2;
			scheduleLoad();
			break;
		case R.id.tv_sort1:
			sortIndex = indexSort1;
			scheduleLoad();
			break;
		default:
			break;
		}
	}
}
