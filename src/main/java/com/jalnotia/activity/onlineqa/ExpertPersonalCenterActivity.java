/*
 * Shows one expert's profile header above a paged list of topics from GETEXPERTDETAIL. onCreate
 * reads expertId from myBundle, or finishes if there is none. It then creates empty page data,
 * adds the header view to the list and calls scheduleLoad. initData requests the header with the
 * first page only, and requests a page of topics on every call. onMsgResponse sends topic pages to
 * onPageLoaded and fills the header from GETEXPERTDETAILHEAD. That header data is kept in
 * expertInfo, which the store link in onClick later reads.
 */
package com.jalnotia.activity.onlineqa;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.activity.BasePageActivity;
import com.jalnotia.activity.service.StoreDetailActivity;
import com.jalnotia.adapter.home.ExpertCommentAdapter;
import com.jalnotia.config.AppConfig;
import com.jalnotia.params.ParamForExpertListByType;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.ExpertComment;
import com.jalnotia.response.main.ExpertInfo;
import com.jalnotia.response.main.GetExpertCommentData;
import com.jalnotia.response.main.GetExpertCommentList;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.view.onlineqa.HeadView_ExpertPersonalCenter;

public class ExpertPersonalCenterActivity extends
		BasePageActivity<ExpertComment> {

	HeadView_ExpertPersonalCenter headView;
	private View toTopView;
	private int expertId;
	/**
	 * False means the intro is collapsed to 3 lines; the lay_open click flips it.
	 */
	boolean introExpanded = false;

	private ExpertInfo expertInfo;

	@SuppressLint("HandlerLeak")
	Handler handler3 = new ExpertInfoHandler(this);

	@Override
	protected void onMsgResponse(ServiceMap sm, Data t) {
		if (sm == ServiceMap.GETEXPERTDETAIL) {
			GetExpertCommentList expertQuestions = (GetExpertCommentList) t;
			if (expertQuestions != null && expertQuestions.bstatus.code == 0) {
				onPageLoaded(expertQuestions.getData());
			}
		} else if (sm == ServiceMap.GETEXPERTDETAILHEAD) {// 头添加
			// This local variable shadows the field. The field is assigned only when the status
			// code is 0, so a failed header response keeps the earlier value.
			ExpertInfo expertInfo = (ExpertInfo) t;
			if (expertInfo != null && expertInfo.bstatus.code == 0) {
				this.expertInfo = expertInfo;
				if (this.expertInfo != null) {
					// The expand toggle and the store link get their listeners only here, so
					// neither can be clicked before header data exists.
					headView.openLayout.setOnClickListener(this);

					ImageLoader.getInstance().displayImage(
							this.expertInfo.data.icon, headView.headImage);

					if (!TextUtils.isEmpty(this.expertInfo.data.sign)) {
						headView.descText.setVisibility(View.VISIBLE);
						headView.descText.setText(this.expertInfo.data.sign);
					} else {
						headView.descText.setVisibility(View.GONE);
					}

					headView.goodAtText.setText(this.expertInfo.data.skills);
					// Name and level are joined with " - ", so a name "A" with level "B" shows "A
					// - B".
					headView.nameText.setText(this.expertInfo.data.name
							+ " - " + this.expertInfo.data.leveldesc);

					headView.goodCountText
							.setText(String
									.valueOf(this.expertInfo.data.stat.topicnum));
					// praiserate is shown with "%" appended, so 95 becomes "95%".
					headView.goodRateText.setText(this.expertInfo.data.stat.praiserate
							+ "%");
					headView.hospitalText
							.setText(this.expertInfo.data.storename);
					headView.seeText.setOnClickListener(this);

					// The adapter may not exist yet if the header answer arrives before the first
					// page, so it is refreshed only when present.
					if (listAdapter != null) {
						listAdapter.notifyDataSetChanged();
					}

					handler3.postDelayed(new ExpertCenterRefreshRunnable(this),
							200);
				}
			}
		}
	}

	@Override
	protected final void loadPage(int position) {
		// The list's own adapter also counts the header row. Tapping the header yields the
		// header's data, which is null because the header was added without data, so the check
		// below ignores that tap.
		ExpertComment entity = (ExpertComment) this.listView.i()
				.getAdapter().getItem(position);
		if (entity == null) {
			return;
		}
		Bundle bundle = new Bundle();
		// The detail screen gets the topic id under "questid" and the "expertcenter" value under
		// "from".
		bundle.putInt("questid", entity.topicid);
		bundle.putString("from", "expertcenter");
		this.qStartActivity(QueryDetailActivity.class, bundle);
	}

	@Override
	protected final void initViews() {
		super.initViews();

		// The header is built in code and added to the list, so it scrolls with the rows and takes
		// list position 0.
		headView = new HeadView_ExpertPersonalCenter(
				ExpertPersonalCenterActivity.this, null);

		toTopView = findViewById(R.id.v_totop);
		this.listView.i().addHeaderView(headView);
		toTopView.setOnClickListener(this);
	}

	@Override
	protected final void initData() {
	    ServiceMap sm = ServiceMap.GETEXPERTDETAIL;
        int type = expertId;
        int start = loadedCount;
        int num = pageSize;
        // The profile is fetched only with the first page, when loadedCount is 0, so loading more
        // pages does not fetch it again. The two requests go out in the same call, and their
        // answers are handled independently in onMsgResponse.
        if (this.loadedCount == 0) {
            ServiceMap sm2 = ServiceMap.GETEXPERTDETAILHEAD;
            ParamForExpertListByType headParam = new ParamForExpertListByType();
            headParam.proid = type;
            startStringRequest(sm2, headParam, AppConfig.indicatorOffsets);
        }
        
        ParamForExpertListByType param = new ParamForExpertListByType();
        param.proid = type;
        param.start = start;
        param.num = num;
        startStringRequest(sm, param, AppConfig.indicatorOffsets);
	}

	@Override
	protected final String getEmptyNotice() {
		return null;
	}

	@Override
	protected final void createAdapter() {
		this.listAdapter = new ExpertCommentAdapter(this,
				this.pageData.getList());
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.v_totop:
			this.scheduleLoad();
			break;

		case R.id.tv_see: {
			Bundle bundle = new Bundle();
			// expertInfo.data must already be set. That holds because this view's listener is
			// attached only after a successful header response.
			bundle.putInt("storeId", expertInfo.data.storeid);
			bundle.putInt("distance", 0);
			qStartActivity(StoreDetailActivity.class, bundle);
		}

			break;

		case R.id.lay_open:

			// Collapsed shows 3 lines and expanded allows 100. The label and arrow swap together
			// with the state.
			if (introExpanded) {
				headView.openText.setText(getResources().getString(
						R.string.expert_open));
				headView.openImage
						.setImageResource(R.drawable.lingyang_arror_down);
				introExpanded = false;
				headView.setMaxLine(3);
			} else {
				headView.openText.setText(getResources().getString(
						R.string.expert_close));
				headView.openImage
						.setImageResource(R.drawable.lingyang_arror_up);
				introExpanded = true;
				headView.setMaxLine(100);
			}

			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listview_noline_verifyloginstatus_clicktotop);
		setTitleBar(getString(R.string.online_qa_title));
		// Without the bundle there is no expert id to load, so the screen closes.
		if (myBundle != null) {
			expertId = myBundle.getInt("expertId");
			// pageData must exist before initViews and scheduleLoad, because createAdapter reads
			// pageData.getList().
			this.pageData = new GetExpertCommentData();
			initViews();

			this.scheduleLoad();

		} else {
			this.finish();
		}
	}
}
