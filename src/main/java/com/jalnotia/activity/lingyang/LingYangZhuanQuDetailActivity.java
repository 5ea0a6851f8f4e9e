/*
 * Shows one zone's detail: a header with title, icon, count and description above a paged list
 * from the ZHUANQUDETAIL service. onCreate reads dayId from myBundle, and only when it is above
 * zero does it set up paging and schedule the load. Each successful reply fills the header and
 * title before its data goes to onPageLoaded. Tapping the description toggles it between two lines
 * and the full text.
 */
package com.jalnotia.activity.lingyang;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.activity.BasePageActivity;
import com.jalnotia.adapter.lingyang.ZhuanQuDetailAdapter;
import com.jalnotia.config.AppConfig;
import com.jalnotia.params.lingyang.ParamZhuanQuDetail;
import com.jalnotia.response.Data;
import com.jalnotia.response.lingyang.ZhuanQuDetail;
import com.jalnotia.response.lingyang.ZhuanQuDetailData;
import com.jalnotia.response.lingyang.ZhuanQuDetailItem;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.view.lingyang.LingYangZhuanQuDetailTop;

public class LingYangZhuanQuDetailActivity extends BasePageActivity<ZhuanQuDetailItem> {

    private int dayId;
    private LingYangZhuanQuDetailTop header;
    private boolean expanded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listview_line);

        setTitleBar("");
        // With no bundle, or with a dayId of zero or below, the page stops here: no views are set
        // up and nothing is requested.
        if (myBundle == null) {
            return;
        }
        dayId = myBundle.getInt("dayId");
        if (dayId <= 0) {
            return;
        }
        pageSize = 100;
        pageData = new ZhuanQuDetailData();
        initViews();
        scheduleLoad();
    }

    @Override
    protected void loadPage(int start) {
        // The item at start is looked up through the list's adapter and opened as a web page by
        // its wapurl.
        ZhuanQuDetailItem data = (ZhuanQuDetailItem) listView.i().getAdapter().getItem(start);
        if (data != null) {
            qOpenWebView("http://wap.example/" + data.wapurl);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The header is added after super.initViews and before scheduleLoad, so it exists before
        // any reply writes into its views.
        header = new LingYangZhuanQuDetailTop(this, null);
        listView.i().addHeaderView(header);
    }

    /**
     * 初始化页面数据
     */
    @Override
    protected void initData() {
        ParamZhuanQuDetail detail = new ParamZhuanQuDetail();
        detail.dayId = dayId;
        detail.start = loadedCount;
        detail.num = pageSize;
        startStringRequest(ServiceMap.ZHUANQUDETAIL, detail, AppConfig.REQUEST_FEATURES);
    }

    @Override
    protected void onMsgResponse(ServiceMap serviceMap, Data data) {
        if (ServiceMap.ZHUANQUDETAIL == serviceMap) {
            ZhuanQuDetail response = (ZhuanQuDetail) data;
            if (response == null || response.getBstatus().getCode() != 0) {
                return;
            }

            header.nameView.setText(response.data.title);
            ImageLoader.getInstance().displayImage(response.data.icon, header.headImage);
            header.countView.setText(String.format(getString(R.string.lingyang_meijie_count), response.data.totalnum));
            header.desView.setText(response.data.info);// 介绍信息
            // Clicks on the description reach this activity's onClick, which matches them by the
            // R.id.tv_des id.
            header.desView.setOnClickListener(this);

            setTitleBar(response.data.title);// 专区名称
            onPageLoaded(response.getData());
        }
    }

    @Override
    protected String getEmptyNotice() {
        return "";
    }

    @Override
    protected void createAdapter() {
        // For example, a screen 1080 pixels wide gives a text image width of 421, since 1080 /
        // 2.56 = 421.875 is truncated.
        int textImageWidth = (int) (getScreenWidthPixels() / 2.56f);
        listAdapter = new ZhuanQuDetailAdapter(this, pageData.getList(), textImageWidth);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_des:
                if (expanded) {
                    expanded = false;
                    header.desView.setMaxLines(2);
                } else {
                    expanded = true;
                    header.desView.setMaxLines(100);
                }
                break;

        }
    }
}
