/*
 * Lists the signed-in user's favorite photos as a waterfall grid, fetching them in pages of
 * pageSize. onCreate wires the views and the layout's setup and scroll-to-bottom callbacks, then
 * requests the first page from offset 0. onResume requests it again from 0 whenever the session's
 * favoriteChanged flag is set. Each favorites reply goes through handleResponse, which turns the
 * photos into PicInfo items, appends them to the grid and advances loadedCount. A footer item
 * tagged 30000 sits under the grid while the server reports more favorites than loadedCount, and
 * the empty view replaces the scroll view when there is nothing to show.
 */
package com.jalnotia.activity.share;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.controls.ProgressbarItemView;
import com.jalnotia.controls.WaterFallLayout;
import com.jalnotia.net.NetRequest;
import com.jalnotia.net.NetworkParam;
import com.jalnotia.net.api.RequestFactory;
import com.jalnotia.net.response.MyFavorite;
import com.jalnotia.net.response.PicInfo;
import com.jalnotia.net.response.ResponseObject;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.utils.net.ServiceMap;

import java.util.ArrayList;

public class ShareMyFavActivity extends BaseActivity{
	WaterFallLayout waterFallLayout;
	private LinearLayout photoContainer;
	private ScrollView scrollView;
	private View noContentView;
	MyFavorite myFavorite;
	/**
	 * Step added to loadedCount per reply, whatever number of photos that reply actually held.
	 */
	private final int pageSize = 18;
	/**
	 * Offset of the next page; while it is 0, the next non-empty reply replaces the grid's
	 * contents instead of extending them.
	 */
	int loadedCount = 0;
	private TextView noticeText;
	@Override
	public void onClick(View v) {
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_my_fav);
		setTitleBarText(getResources().getString(R.string.share_my_fav_title)); 
		scrollView = (ScrollView)findViewById(R.id.aw_scroll);
		waterFallLayout = (WaterFallLayout)findViewById(R.id.aw_waterfall);
		noContentView = findViewById(R.id.rl_bottom);
		waterFallLayout.setScrollView(scrollView);
		
		noticeText=(TextView) findViewById(R.id.tv_notice);
		noticeText.setText(getResources().getString(R.string.my_time_noshoucang));
		
		loadingItem = new ProgressbarItemView(this);
		photoContainer = (LinearLayout)findViewById(R.id.ll_layout1);
		waterFallLayout.setSetupFallViewCallback(new FavSetupFallViewCallback(this));
		
		waterFallLayout.setScrollToBottomListener(new FavScrollToBottomListener(this));
		// First page starts at offset 0 and carries the session's user id, token and auth code;
		// handleResponse picks out its reply by the MYFAVORITE type.
		NetRequest request = RequestFactory.getMyFavorites(UserSession.getInstance().getUserId(), 0, UserSession.getInstance().getToken(),UserSession.getInstance().getAuthCode());
		request.showLoading(getString(R.string.loading));
		request.send(netRequest);
	}

	// Opens the photo detail, asking the user to log in first when needed
	void showPicDetail(int picId)
	{
		if(UserSession.getInstance().isLoggedIn()){
			Bundle bundle = new Bundle();
			bundle.putInt("picId", picId);
			startActivityWithLoginCheck(SharePetDetailActivity.class, bundle);
		}else{
			// FavLoginListener is handed picId, so the chosen photo is still known after the
			// dialog closes.
			showConfirmDialog(getString(R.string.login_notice),
					getString(R.string.cancleBtn), getString(R.string.login_quick),
					new FavLoginCancelListener(this), new FavLoginListener(this, picId));
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void handleResponse(NetworkParam response)
	{
		ResponseObject result = response.result;
		if (result.type == ServiceMap.MYFAVORITE)
        {
			myFavorite = (MyFavorite)result.data;
			// Status code 0 means success; any other code, or a missing status, shows the empty
			// view below, and code 113 also brings up the login-failure dialog.
			if(myFavorite.bstatus!=null&&myFavorite.bstatus.code == 0)
        	{
          	  if(myFavorite.photos!=null&&myFavorite.photos.size()>0)
          	  {
          		  noContentView.setVisibility(View.GONE);
          		scrollView.setVisibility(View.VISIBLE);
          		  // A reply for offset 0 (the first load or a refresh from onResume) drops the
          		  // grid's old items before the new ones are added.
          		  if(loadedCount==0){
          			  waterFallLayout.clear();
          		  }
          		  ArrayList<PicInfo> plist = new ArrayList<PicInfo>();
          		  for(int i=0; i<myFavorite.photos.size(); i++){
          			PicInfo p = new PicInfo();
          			p.path = myFavorite.photos.get(i).smallPath;
          			p.suffix = myFavorite.photos.get(i).suffix;
      				// A non-numeric height or width falls back to a height of 100. If height
      				// parses but width fails, the parsed height is overwritten with 100, and width
      				// is not assigned on either failure.
      				try{
      					p.height = Integer.parseInt(myFavorite.photos.get(i).height);
      					p.width = Integer.parseInt(myFavorite.photos.get(i).width);
      				}catch(Exception e){
      					p.height = 100;
      				}
      				p.id =  myFavorite.photos.get(i).picId;
      				p.title = myFavorite.photos.get(i).picTitle;
      				p.info = myFavorite.photos.get(i).picInfo;
      				plist.add(p);
          		  }
          		// Example: with totalNum 40, loadedCount goes 18, 36, 54. The footer stays after
          		// the first two replies and is removed after the third, because 54 is not above
          		// 40.
          		loadedCount = loadedCount + pageSize;
				// The tag is an autoboxed Integer, so the lookup matches the footer by equals, and
				// the null check keeps it from being added twice.
				View view = photoContainer.findViewWithTag(30000);
				if(myFavorite.totalNum>loadedCount){
					if(view==null){
						photoContainer.addView(loadingItem);
						loadingItem.setTag(30000);
					}
				}else{
					if(view!=null){
						photoContainer.removeView(view);
					}
				}
				waterFallLayout.addPics(plist);
          	  }else if(loadedCount==0){
          		  waterFallLayout.clear();
          		  View view = photoContainer.findViewWithTag(30000);
          		  if(view!=null){
          			  photoContainer.removeView(view);
          		  }
          		  noContentView.setVisibility(View.VISIBLE);
          		  scrollView.setVisibility(View.GONE);
          	  }
        	}
			else{
			noContentView.setVisibility(View.VISIBLE);
			           	 
         		 scrollView.setVisibility(View.GONE);
     			if(myFavorite.bstatus!=null && myFavorite.bstatus.code == 113)
     			{
     				showConfirmDialog(getString(R.string.login_fail_content),
     						getString(R.string.cancleBtn), getString(R.string.login_fail_sure),
     						new FavLoginFailCancelListener(this), new FavLoginFailConfirmListener(this));
     				
     			}
			}
        }
		// Runs for every reply, including types other than MYFAVORITE.
		super.handleResponse(response);
	}

	@Override
	public final void onImageLoaded(String url) {
		 // Redraws the grid so a newly loaded image appears in its cell.
		 if (url!=null)
	        {
			 waterFallLayout.invalidate();
	        }
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		myFavorite = null;
		loadingItem = null;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The flag is cleared before refetching, so one change causes only one reload.
		if(UserSession.getInstance().favoriteChanged){
			UserSession.getInstance().favoriteChanged=false;
			 loadedCount = 0;
			NetRequest request = RequestFactory.getMyFavorites(UserSession.getInstance().getUserId(), loadedCount, UserSession.getInstance().getToken(),UserSession.getInstance().getAuthCode());
			request.showLoading(getString(R.string.loading));
			request.send(netRequest);
		}

	}
	/**
	 * Footer view shown under the grid while more favorites remain; it is created in onCreate and
	 * released in onDestroy.
	 */
	private ProgressbarItemView loadingItem = null;
}
