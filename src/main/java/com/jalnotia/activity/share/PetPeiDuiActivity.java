/*
 * Shows a paged grid of pictures from the GETPEIDUI service. onCreate sets pageData to a
 * GetPicByPeiDuiData and schedules a load. initData builds each page request from loadedCount, and
 * onMsgResponse passes successful pages to onPageLoaded. onResume loads again while the shared
 * session's needRefresh flag is set.
 */
package com.jalnotia.activity.share;

import android.os.Bundle;
import android.view.View;

import com.jalnotia.R;
import com.jalnotia.activity.BasePageActivity;
import com.jalnotia.adapter.share.PicGridAdapter;
import com.jalnotia.config.AppConfig;
import com.jalnotia.params.ParamGetPicByMeng;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.GetPicByPeiDui;
import com.jalnotia.response.main.GetPicByPeiDuiData;
import com.jalnotia.response.main.PicInfo;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;

/**
 * 分享页面 宠物配对界面
 * 
 */
public class PetPeiDuiActivity extends BasePageActivity<PicInfo> {
    @Override
    protected final void loadPage(int pageId) {

    }

    @Override
    protected final void initData() {
        // start and index both take loadedCount: with 40 pictures loaded, both are 40 and num is
        // pageSize.
        ParamGetPicByMeng params = new ParamGetPicByMeng();
        params.start = this.loadedCount;
        params.index = loadedCount;
        params.num = pageSize;
        startStringRequest(ServiceMap.GETPEIDUI, params, AppConfig.DEFAULT_REQUEST_FLAGS);
       
    }

    

    @Override
    protected final void createAdapter() {
        // PicGridAdapter takes the screen width, and picture taps go to PetPeiDuiPicClickListener.
        listAdapter = new PicGridAdapter(this, this.pageData.getList(), getScreenWidthPixels());
        ((PicGridAdapter) listAdapter).setListener(new PetPeiDuiPicClickListener(this));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.listview_line);
        setTitleBar(getString(R.string.share_peidui_title));

        // pageData is assigned before the views are built and before a load is scheduled, because
        // createAdapter reads its list.
        pageData = new GetPicByPeiDuiData();
        initViews();
        scheduleLoad();
   
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is only read here; PetHisListActivity.onResume is one place that clears it.
        if (UserSession.getInstance().needRefresh)
        {
            this.scheduleLoad();
        }
    }

    

    @Override
    protected void onMsgResponse(ServiceMap serviceMap, Data data) {

        if (ServiceMap.GETPEIDUI == serviceMap) {
            GetPicByPeiDui jxresponse = (GetPicByPeiDui) data;
            // A null response or a non-zero code is dropped without a message, and the list stays
            // as it was.
            if (null != jxresponse && jxresponse.getBstatus().getCode() == 0) {

                onPageLoaded(jxresponse.data);
                
            }
        }

    }

    @Override
    protected final String getEmptyNotice() {
        return "";
    }

    @Override
    public void onClick(View v) {

    }
}
