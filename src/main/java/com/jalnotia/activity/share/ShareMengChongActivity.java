/*
 * Shows a paged list of PicInfo items loaded from the MENGCHONG service into a GetPicByMeng
 * container. onCreate sets the layout and title, creates the container, initialises the views and
 * schedules a load. initData asks for pageSize items starting at loadedCount. onMsgResponse passes
 * successful payloads to onPageLoaded, and each row's actions go to a ShareMengChongItemListener.
 */
package com.jalnotia.activity.share;

import android.os.Bundle;
import android.view.View;

import com.jalnotia.R;
import com.jalnotia.activity.BasePageActivity;
import com.jalnotia.adapter.share.MengchongAdapter;
import com.jalnotia.config.AppConfig;
import com.jalnotia.params.ParamMengChong;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.GetPicByMeng;
import com.jalnotia.response.main.PicInfo;
import com.jalnotia.response.main.ShareMengChong;
import com.jalnotia.utils.business.ServiceMap;

public class ShareMengChongActivity extends BasePageActivity<PicInfo> {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listview_line);
        setTitleBar(getString(R.string.online_qa_jingxuan));
        // createAdapter reads pageData.getList(), so the container is assigned before the views
        // and the first load are set up.
        pageData = new GetPicByMeng();
        initViews();
        scheduleLoad();

    }

	@Override
	protected void onMsgResponse(ServiceMap sm, Data data) {
        if (ServiceMap.MENGCHONG == sm) {
            ShareMengChong response = (ShareMengChong) data;
            // A null response or a nonzero status code is dropped with no message, and the list
            // stays as it was.
            if (response != null)
                if (response.getBstatus().getCode() == 0) {
                    onPageLoaded(response.getData());
                }
        }
    }

	@Override
	protected final void initData() {
		ServiceMap serviceMap = ServiceMap.MENGCHONG;
        ParamMengChong param = new ParamMengChong();
        // The offset is the number of items already loaded: with loadedCount 20 and pageSize 10,
        // the request asks for items 20 to 29.
        param.start = loadedCount;
        param.num = pageSize;
        startStringRequest(serviceMap, param, AppConfig.mainServer);
	}

	@Override
	protected final String getEmptyNotice() {
		// Returns null, so no empty-list notice text is supplied.
		return null;
	}

	@Override
	protected final void createAdapter() {
		listAdapter = new MengchongAdapter(this, pageData.getList(), getScreenWidthPixels());
		((MengchongAdapter)listAdapter).setListener(new ShareMengChongItemListener(this));
	}

	@Override
	protected final void loadPage(int pageNumber) {
	}

	@Override
	public void onClick(View v) {
		
	}

}
