/*
 * Lists theme tags twelve at a time, with an optional event banner above them. onCreate sets
 * pageData to a PicTagData, builds the views and schedules the first load. initData sends PICTAG
 * with loadedCount and pageSize, and onMsgResponse adds the banner header once, on the first
 * successful reply that carries an event, before handing each page to onPageLoaded.
 * ThemeThreeAdapter is built on pageData's list, and its item clicks go through
 * PicTagClickListener.
 */
package com.jalnotia.activity.shareoptimize;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.activity.BasePageActivity;
import com.jalnotia.adapter.share.ThemeThreeAdapter;
import com.jalnotia.params.shareoptimize.ParamShareOffset;
import com.jalnotia.config.AppConfig;
import com.jalnotia.response.Data;
import com.jalnotia.response.shareoptimize.PicTag;
import com.jalnotia.response.shareoptimize.PicTagData;
import com.jalnotia.response.shareoptimize.PicTagItem;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.common.BitmapCache;
import com.jalnotia.view.share.HeadView_ZhuTi;

public class ShareZhuTiHistoryActivity extends BasePageActivity<PicTagItem> {

	private HeadView_ZhuTi headView;

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listview_noline);
		setTitleBar(getString(R.string.share_zhuti));
		// pageData is set before initViews runs, and PicTagClickListener later casts it back to
		// PicTagData.
		pageData = new PicTagData();
		initViews();
		scheduleLoad();
	}

	@Override
	protected void onMsgResponse(ServiceMap service, Data data) {
		if (ServiceMap.PICTAG == service) {
			PicTag tag = (PicTag) data;
			if (tag != null && tag.getBstatus().getCode() == 0) {
				// Checking headView keeps the banner from being added again on later pages, and a
				// reply without an event adds no header.
				if (headView == null && tag.data.event != null) {
					headView = new HeadView_ZhuTi(this, null);
					headView.banner
							.setOnClickListener(new EventBannerClickListener(this, tag));
					headView.banner.setVisibility(View.VISIBLE);
					headView.logo.setVisibility(View.VISIBLE);
					ImageLoader.getInstance().displayImage(tag.data.event.banner,
							headView.banner);
					// The in-progress image is chosen when startinterval is below 1 and endtime
					// plus startinterval exceeds starttime. With startinterval 0, starttime 100
					// and endtime 200, 200 > 100 gives the in-progress image, while startinterval
					// 1 always gives the ended image.
					if (tag.data.event.startinterval < 1
							&& tag.data.event.endtime
									+ tag.data.event.startinterval > tag.data.event.starttime) { // 进行中
						headView.logo.setImageBitmap(BitmapCache.getInstance()
								.getRawBitmap(R.drawable.huodong_jingxing_bg, this)); // 进行中
					} else {
						headView.logo.setImageBitmap(BitmapCache.getInstance()
								.getRawBitmap(R.drawable.huodong_end_bg, this)); // 已结束
					}
					this.listView.i().addHeaderView(headView);
				}
				// Every successful page is passed on, whether or not a header was built.
				onPageLoaded(tag.getData());
			}
		}
	}

	@Override
	protected final void loadPage(int pageIndex) {
	}

	@Override
	protected final void initViews() {
		super.initViews();
		// Set after super.initViews(), so this value is the one in force and initData asks for 12
		// items per page, with start 12 once the first page is loaded.
		this.pageSize = 12;
	}

	@Override
	protected final void initData() {
		ServiceMap service = ServiceMap.PICTAG;
		int start = this.loadedCount;
		int num = this.pageSize;
		ParamShareOffset param = new ParamShareOffset();
		param.start = start;
		param.num = num;
		startStringRequest(service, param, AppConfig.indicatorOffsets);
	}

	@Override
	protected final String getEmptyNotice() {
		return null;
	}

	@Override
	protected final void createAdapter() {
		listAdapter = new ThemeThreeAdapter(this, pageData.getList(),
				getScreenWidthPixels());
		((ThemeThreeAdapter) listAdapter)
				.setListener(new PicTagClickListener(this));
	}
}
