/*
 * Shows the paged favourite photos for the user in the bundle's woId, under the title the bundle
 * supplies. Each page is a MYFAVORITE request that carries the session token and tid. A successful
 * reply goes to onPageLoaded; any other reply ends the list's refresh state so the list does not
 * stay waiting.
 */
package com.jalnotia.activity.share;

import android.os.Bundle;
import android.view.View;

import com.jalnotia.R;
import com.jalnotia.activity.BasePageActivity;
import com.jalnotia.adapter.share.StarPetPhotoAdapter;
import com.jalnotia.config.AppConfig;
import com.jalnotia.params.ParamGetFriendDongTai;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.MyFavorite;
import com.jalnotia.response.main.MyFavoriteData;
import com.jalnotia.response.main.Photo;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;

public class ShareFavActivity extends BasePageActivity<Photo> {
    private int      woId;

    private String   title;

    @Override
    protected final void loadPage(int pageIndex) {

    }

    @Override
    protected final void initData() {
        ParamGetFriendDongTai tai = new ParamGetFriendDongTai();
        // This request names its offset index, not start; it is still loadedCount, the number of
        // rows already loaded.
        tai.index = loadedCount;
        tai.woId = woId;
        tai.num = pageSize;
        tai.token = UserSession.getInstance().getToken();
        tai.tId = UserSession.getInstance().getTid();
        startStringRequest(ServiceMap.MYFAVORITE, tai, AppConfig.indicatorOffsets);
    }

    @Override
    protected final String getEmptyNotice() {
        // Shown when the favourites list comes back empty.
        return getString(R.string.my_time_noshoucang);
    }

    @Override
    protected final void createAdapter() {
        // The adapter is given the screen width to size its photo cells.
        listAdapter = new StarPetPhotoAdapter(this, pageData.getList(), getScreenWidthPixels());
        ((StarPetPhotoAdapter) listAdapter).setListener(new ShareFavItemListener(this));
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before the bundle is checked, so a missing bundle or a woId of 0 or
        // less leaves an empty list that never loads.
        setContentView(R.layout.listview_line);
        if (myBundle != null) {
            woId = myBundle.getInt("woId");
            title = myBundle.getString("title");
            if (woId > 0) {
                setTitleBar(title);
                pageData = new MyFavoriteData();
                initViews();
                scheduleLoad();
            }
        }
    }

	public void onClick(View view) {
	}

    @Override
    protected void onMsgResponse(ServiceMap actionType, Data responseObj) {
        if(ServiceMap.MYFAVORITE == actionType){
            MyFavorite result = (MyFavorite)responseObj;
            // A null reply or a non-zero status still ends the pull-to-refresh state, so the
            // indicator does not hang.
            if(result != null && result.getBstatus().getCode()==0){
                onPageLoaded(result.getData());
            }else{
                listView.onRefreshComplete();
            }
        }
    }
    
    
}
