/*
 * Shows a paged list of zones fetched from the ZHUANQULIST service through BasePageActivity's
 * paging flow. onCreate sets the page size and an empty ZhuanQuData before initViews and
 * scheduleLoad. initData then requests the next slice starting at loadedCount, and onMsgResponse
 * passes successful replies to onPageLoaded.
 */
package com.jalnotia.activity.lingyang;

import android.os.Bundle;
import android.view.View;

import com.jalnotia.R;
import com.jalnotia.activity.BasePageActivity;
import com.jalnotia.adapter.lingyang.ZhuanQuAdapter;
import com.jalnotia.config.AppConfig;
import com.jalnotia.params.lingyang.ParamPageOffset;
import com.jalnotia.response.Data;
import com.jalnotia.response.lingyang.ZhuanQu;
import com.jalnotia.response.lingyang.ZhuanQuData;
import com.jalnotia.response.lingyang.ZhuanQuItem;
import com.jalnotia.utils.business.ServiceMap;

public class LingYangZhuanQuActivity extends BasePageActivity<ZhuanQuItem> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listview_line);

        setTitleBar(getString(R.string.lingyang_zhuanqu_title));
        // initData sends pageSize as num, so each request asks for up to 100 items.
        pageSize = 100;
        pageData = new ZhuanQuData();
        initViews();
        scheduleLoad();
    }

    @Override
    protected void loadPage(int start) {
    }

    /**
     * 初始化页面数据
     */
    @Override
    protected void initData() {
        ParamPageOffset offset = new ParamPageOffset();
        offset.start = loadedCount;
        offset.num = pageSize;
        startStringRequest(ServiceMap.ZHUANQULIST, offset, AppConfig.REQUEST_FEATURES);
    }

    @Override
    protected void onMsgResponse(ServiceMap serviceMap, Data data) {
        if (ServiceMap.ZHUANQULIST == serviceMap) {
            ZhuanQu response = (ZhuanQu) data;
            // A null reply or a nonzero status code is dropped without calling onPageLoaded or
            // showing anything.
            if (response == null || response.getBstatus().getCode() != 0) {
                return;
            }
            onPageLoaded(response.getData());
        }
    }

    @Override
    protected String getEmptyNotice() {
        return "";
    }

    @Override
    protected void createAdapter() {
        // Item taps go to ZhuanQuItemClickListener, which opens the detail page.
        listAdapter = new ZhuanQuAdapter(this, pageData.getList(), getScreenWidthPixels());
        ((ZhuanQuAdapter) listAdapter).setListener(new ZhuanQuItemClickListener(this));
    }

    @Override
    public void onClick(View v) {
    }
}
