/*
 * Shows a paged list of Photo items for the id given through setPageId, loaded from the MYPHOTOS
 * service. onCreateView builds the list only when that id is above 0. It reuses existing items if
 * pageData already has some, and otherwise starts a fresh MyPhotoData and shows the progress bar.
 * initData sends the id, loadedCount and pageSize through ParamFactory.createFriendDongTai.
 * onResume shows the progress bar again once when the session's needsReload flag is set.
 */
package com.jalnotia.activity.share;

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

public class SharePhotosFragment extends BasePageFragment<Photo> {
	/**
	 * Must be set before the view is created; a value of 0 or below leaves the fragment as a bare
	 * inflated layout with no list.
	 */
	private int pageId;

	@Override
	protected final void onMsgResponse(ServiceMap sm, Data data) {
		if (ServiceMap.MYPHOTOS == sm) {
			MyPhoto response = (MyPhoto) data;
			if (response != null)
              if (response.getBstatus().getCode() == 0) {
                onPageLoaded(response.getData());
			}
		}
	}
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        fragmentView = inflateView(R.layout.listview_line);
        if (pageId > 0) {
	        initViews();
	        // Each request asks for 30 items, so the second page starts at offset 30.
	        pageSize = 30;
			if(pageData!=null&&pageData.getList().size()>0){
				// This sets the fragment's own needsReload, not the UserSession flag read in
				// onResume, and redraws the kept items instead of starting an empty list.
				needsReload=true;
		        updateListView();
			}else{
				pageData = new MyPhotoData();
				showProgressBar();
			}
        }
        return fragmentView;
    }
	
	public final void setPageId(int pageId) {
		this.pageId = pageId;
	}
	
	@Override
	protected final void loadPage(int pageNumber) {
	
	}

	@Override
	protected final void initData() {
		ServiceMap serviceMap = ServiceMap.MYPHOTOS;
        int id = pageId;
        int start = loadedCount;
        // With pageId 7 after one full page, the request carries id 7, start 30 and num 30, plus
        // the session token, the login user id and a fixed 0.
        int num = pageSize;
        startStringRequest(serviceMap,
                            ParamFactory.createFriendDongTai(
                                        id, start, num, 
                                        UserSession.getInstance().getToken(),
                                        UserSession.getInstance().getLoginUserId(),0),
                            AppConfig.mainServer);
	}

	@Override
	protected final String getEmptyNotice() {
		return getString(R.string.my_time_nophoto);
	}

	@Override
	protected final void createAdapter() {
		listAdapter = new StarPetPhotoAdapter(getActivity(), pageData.getList(),
                getScreenWidthPixels());
		((StarPetPhotoAdapter)listAdapter).setListener(new VerifyingVideoListener(this));
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if(UserSession.getInstance().needsReload){
			// The session flag is cleared at once, so one reload request leads to one progress-bar
			// display.
			UserSession.getInstance().needsReload=false;
			showProgressBar();
		}
	}

	@Override
	public void onClick(View v) {
	}
	
}
