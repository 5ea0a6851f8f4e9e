/*
 * Lists the current user's photos of one type from the MYPHOTOS service, in pages of 30, through
 * BasePageFragment's paging flow. setType must run before onCreateView, because a type of zero or
 * below leaves the view inflated but with no initViews call and no page data. initData builds the
 * request from type, loadedCount, pageSize and the session's token and user id. Successful replies
 * go to onPageLoaded.
 */
package com.jalnotia.activity.lingyang;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnotia.R;
import com.jalnotia.activity.BasePageFragment;
import com.jalnotia.adapter.share.StarPetPhotoAdapter;
import com.jalnotia.config.AppConfig;
import com.jalnotia.request.ParamFactory;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.MyPhoto;
import com.jalnotia.response.main.MyPhotoData;
import com.jalnotia.response.main.Photo;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;

public class ShareLingYangFragment extends BasePageFragment<Photo> {

    private int type;

    public final void setType(final int prmType) {
        type = prmType;
    }
    
    @Override
    protected void createAdapter() {
        // Item actions go to ShareItemClickListener, which opens the detail or shows a toast for
        // pending items.
        listAdapter = new StarPetPhotoAdapter(getActivity(), pageData.getList(), getScreenWidthPixels());
        ((StarPetPhotoAdapter) listAdapter).setListener(new ShareItemClickListener(this));
    }

    @Override
    protected void onMsgResponse(ServiceMap serviceMap, Data data) {
        if (ServiceMap.MYPHOTOS == serviceMap) {
            MyPhoto response = (MyPhoto) data;
            if (response == null || response.getBstatus().getCode() != 0) {
                return;
            }
            onPageLoaded(response.getData());
        }
    }

    @Override
    protected String getEmptyNotice() {
        return getString(R.string.my_time_nophoto);
    }

    @Override
    protected void loadPage(int start) {
    }

    @Override
    protected void initData() {
        UserSession.getInstance();
        String token = UserSession.getToken();
        UserSession.getInstance();
        startStringRequest(ServiceMap.MYPHOTOS, ParamFactory.createMyPhotosParam(type, loadedCount, pageSize, token,
                UserSession.getUserId(), 1), AppConfig.REQUEST_FEATURES);
    }

    @Override
    public void onResume() {
        super.onResume();
        // needsRefresh is cleared before showProgressBar, so a later resume does nothing until
        // something sets the flag again.
        if (UserSession.getInstance().needsRefresh) {
            UserSession.getInstance().needsRefresh = false;
            showProgressBar();
        }
    }
    
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        fragmentView = inflateView(R.layout.listview_line);
        if (type > 0)
        {
        initViews();
        pageSize = 30;
        // A recreated view with photos still in pageData reuses them and sets needsReload instead
        // of starting empty. Otherwise a fresh MyPhotoData is created and the progress bar is
        // shown.
        if (pageData != null && pageData.getList().size() > 0) {
            needsReload = true;
            updateListView();
        }
        else
        {
            pageData = new MyPhotoData();
            showProgressBar();
        }
        }
        return fragmentView;
    }

    @Override
    public void onClick(View v) {
    }
}
