/*
 * Shows a paged two-column list of posts gathered under a tag, a sticker or an event, chosen by
 * the bundle "type" (1, 2 or 3). initViews picks the header layout, request service and default
 * sort. loadData requests a page by item id, offset and sort. The first page of each reply fills
 * the header and stores the tag, event or sticker entity, and the publish button branches on
 * whichever is set. The hot/new tab pair exists both in the header and in a pinned top bar. Both
 * pairs are recoloured together, and the bar appears once the header scrolls under it.
 */
package com.jalnotia.activity.together;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BasePageActivity2;
import com.jalnotia.activity.group.PublishPageActivity;
import com.jalnotia.activity.photohandler.PhotoHandleColorOriginActivity;
import com.jalnotia.adapter.together.TogetherAdapter;
import com.jalnotia.browser.WebActivity;
import com.jalnotia.config.AppConstants;
import com.jalnotia.request.RequestFactory;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.OnLineActivity;
import com.jalnotia.response.main.TieziAddData;
import com.jalnotia.response.publishtogether.TogetherItemData;
import com.jalnotia.response.publishtogether.TogetherItemReturn;
import com.jalnotia.response.tag.StickerItem;
import com.jalnotia.response.usercenter.UserInfo;
import com.jalnotia.utils.business.FavoriteManager;
import com.jalnotia.utils.business.PhotoPicker;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.common.ImageUtils;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.view.onlineqa.JoinPersonView;

import java.util.ArrayList;

public class HuaTiTogetherActivity extends BasePageActivity2<TieziAddData>  {

	int itemId;
	private int tabType;
	private ImageView bgImage;
	private TextView infoText;
	private ImageView hotImage;
	private ImageView picImage;
	private ImageView doingImage;
	private ImageView endBgImage;
	private TextView endText;
	private TextView descText;
	private TextView detailText;
	private TextView countText;
	private LinearLayout contentLayout;
	private int sourceType;
	/**
	 * Current sort sent with each page request; it equals defaultSort for the first tab and is the
	 * literal "ctime" for the second.
	 */
	private String sortOrder;
	private String defaultSort;
	private TextView hotTab;
	private TextView newTab;
	private View hotLine;
	private View newLine;
	private TextView hotTabTop;
	private TextView newTabTop;
	private View hotLineTop;
	private View newLineTop;
	private View topBar;
	private View centerLayout;
	private int[] headerLocation = new int[2];
	private int[] anchorLocation = new int[2];
	private View headerView;
	private ImageView iconImage;
	private TextView titleText;
	private TextView sumText;
	private View publishLayout;
    /**
     * Only one of these three entities is set at a time, by the first-page reply of the matching
     * service; onNewIntent clears all three so the publish branch follows the current page.
     */
    public StickerItem tagItem;
    public OnLineActivity eventItem;
	public StickerItem stickerItem;
	/**
	 * Service chosen by tabType in initViews; loadData sends it and onMsgResponse dispatches on
	 * the matching reply.
	 */
	private ServiceMap requestType;

	// Opens the login page for the listeners of this screen.
	static void openLogin(HuaTiTogetherActivity activity) {
		activity.toMyLogin(null, null, true);
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.huati_together_activity);
        if (myBundle != null) {
        	this.itemId = myBundle.getInt("id");
        	this.tabType = myBundle.getInt("type");
            this.pageData=new TogetherItemData();
            initViews();
     	    scheduleLoad();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        myBundle = intent.getExtras();
        if (myBundle != null) {
        	this.itemId = myBundle.getInt("id");
        	this.tabType = myBundle.getInt("type");
        	// Offset and entities are reset before reloading, so the reply is treated as a first
        	// page and the header is rebuilt for the new id.
        	offset=0;
        	tagItem=null;
        	eventItem=null;
        	stickerItem=null;
            this.pageData=new TogetherItemData();
            initViews();
     	    scheduleLoad();
        }
     }

    @Override
    protected final void initViews() {
    	super.initViews();
    	// Types 1 and 2 share the tag-style header and sort by "hot"; type 3 uses the event
    	// header, a share action in the title bar and sorts by "rank".
    	switch (this.tabType) {
    	case 1:
    		setTitleBar(getString(R.string.publish_notice11));
			headerView = LayoutInflater.from(this).inflate(R.layout.head_huati_together_activity, null);
			infoText=(TextView) headerView.findViewById(R.id.tv_info);
			bgImage=(ImageView) headerView.findViewById(R.id.iv_bg);
			defaultSort="hot";
			requestType=ServiceMap.TAG_TOGETHER;
			sourceType=1;
			sortOrder=defaultSort;
			break;
    	case 2:
    		setTitleBar(getString(R.string.together_notice5));
			headerView = LayoutInflater.from(this).inflate(R.layout.head_huati_together_activity, null);
			infoText=(TextView) headerView.findViewById(R.id.tv_info);
			bgImage=(ImageView) headerView.findViewById(R.id.iv_bg);
			defaultSort="hot";
			requestType=ServiceMap.STICKER_TOGETHER;
			sourceType=2;
			sortOrder=defaultSort;
			break;
    	case 3:
    		setTitleBar(getString(R.string.together_notice4),getString(R.string.expert_share) , new TogetherShareClickListener(this));
    		headerView = LayoutInflater.from(this).inflate(R.layout.head_huodong_together_activity, null);
    		hotImage=(ImageView) headerView.findViewById(R.id.iv_hot);
		    picImage=(ImageView) headerView.findViewById(R.id.iv_pic);
    		doingImage=(ImageView) headerView.findViewById(R.id.iv_doing);
    		endBgImage=(ImageView) headerView.findViewById(R.id.iv_end_bg);
		    endText=(TextView) headerView.findViewById(R.id.tv_end);
		    descText=(TextView) headerView.findViewById(R.id.tv_desc);
		    detailText=(TextView) headerView.findViewById(R.id.tv_detail);
			defaultSort="rank";
			requestType=ServiceMap.EVENT_TOGETHER;
			sourceType=3;
			sortOrder=defaultSort;
			break;
    	}
		// The header stays hidden until the first successful reply shows it.
		refreshView.getRefreshableView().addHeaderView(headerView);
		refreshView.getRefreshableView().setHeaderVisibility(false);
		publishLayout=findViewById(R.id.ll_publish);
		topBar=findViewById(R.id.rl_top);
		topBar.setVisibility(View.GONE);
		hotLine=findViewById(R.id.v_line1);
		newLine=findViewById(R.id.v_line3);
		hotTabTop=(TextView) findViewById(R.id.tv_hot);
		newTabTop=(TextView) findViewById(R.id.tv_new);
		centerLayout=headerView.findViewById(R.id.rl_center);
		iconImage=(ImageView) headerView.findViewById(R.id.iv_icon);
		titleText=(TextView) headerView.findViewById(R.id.tv_title1);
		sumText=(TextView) headerView.findViewById(R.id.tv_sum);
		countText=(TextView) headerView.findViewById(R.id.tv_count);
		contentLayout=(LinearLayout) headerView.findViewById(R.id.lay_content_huati);
		hotLineTop=headerView.findViewById(R.id.v_line1);
		newLineTop=headerView.findViewById(R.id.v_line3);
		hotTab=(TextView) headerView.findViewById(R.id.tv_hot);
		newTab=(TextView) headerView.findViewById(R.id.tv_new);
		hotTab.setOnClickListener(this);
		newTab.setOnClickListener(this);
		hotTabTop.setOnClickListener(this);
		newTabTop.setOnClickListener(this);
		// For events the first tab sorts by rank, so both copies of that tab get the ranking
		// label.
		if(tabType==3){
			hotTab.setText(getString(R.string.share_paihang));
			hotTabTop.setText(getString(R.string.share_paihang));
		}
		// Colours both tab copies from the initial sortOrder.
		updateTabColors();
    }
    @Override
    protected final void setupAdapter() {
    	// Two vertical staggered columns; the adapter is built on pageData's list, and its setup
    	// flag is true only for event pages.
    	refreshView.getRefreshableView().setLayoutManager(
				new StaggeredGridLayoutManager(2,
						StaggeredGridLayoutManager.VERTICAL));
    	adapter = new TogetherAdapter(this, pageData.getList(),tag);
    	((TogetherAdapter)adapter).setup(tabType==3, HuaTiTogetherActivity.class, tag);
    	((TogetherAdapter)adapter).setOnRecyclerViewListener(new TogetherItemClickListener(this));
    }
    @Override
    protected final void loadData() {
    	// The offset and page size are held by the base page class; a tab switch resets offset to
    	// 0 before this runs.
    	startStringRequest(requestType,RequestFactory.buildTogetherParams(itemId, offset, pageSize, sortOrder),
	                AppConstants.requestTypeList);
    }
    private void updateTabColors(){
    	 // When the default sort is active the first tab and its underline are highlighted in both
    	 // copies, otherwise the "new" tab is.
    	 if(sortOrder.equals(defaultSort)){
    	 	hotLine.setVisibility(View.VISIBLE);
    	    newLine.setVisibility(View.GONE);
    	    hotTab.setTextColor(getResources().getColor(R.color.color_ee5c6b));
    	    newTab.setTextColor(getResources().getColor(R.color.filter_color1));
    	    hotLineTop.setVisibility(View.VISIBLE);
    	    newLineTop.setVisibility(View.GONE);
    	    hotTabTop.setTextColor(getResources().getColor(R.color.color_ee5c6b));
    	    newTabTop.setTextColor(getResources().getColor(R.color.filter_color1));
    	}else{
    		hotLine.setVisibility(View.GONE);
    		newLine.setVisibility(View.VISIBLE);
    		hotTab.setTextColor(getResources().getColor(R.color.filter_color1));
    		newTab.setTextColor(getResources().getColor(R.color.color_ee5c6b));
    		hotLineTop.setVisibility(View.GONE);
    		newLineTop.setVisibility(View.VISIBLE);
    		hotTabTop.setTextColor(getResources().getColor(R.color.filter_color1));
    		newTabTop.setTextColor(getResources().getColor(R.color.color_ee5c6b));
    	}
    }
	@Override
	public void onClick(View v) {
		 switch (v.getId()) {
		 case R.id.tv_count:
			 Bundle bu=new Bundle();
	         bu.putInt("fromWhat", sourceType);
	         bu.putInt("id", itemId);
	         // The user list page gets sourceType (1 tag, 2 sticker, 3 event) and the item id.
	         qStartActivity(TogetherUserListActivity.class,bu);
			 break;
		 case R.id.tv_detail:
			 Bundle b = new Bundle();
			 // This listener is attached only in the event reply, so eventItem is set by the time
			 // it fires.
			 b.putString("title", eventItem.title);
			 b.putString(
						"url",
						(AppConstants.BASE_URL + AppConstants.DETAIL_PATH) + itemId
								);
			 qStartActivity(WebActivity.class, b);
			 break;
		case R.id.tv_hot:
			// Ignored when the tab is already active or a page is still loading; otherwise the
			// pinned bar is hidden, paging restarts from offset 0 and the tabs are recoloured
			// before the reload.
			if(!sortOrder.equals(defaultSort)){
				if(!loading){
					topBar.setVisibility(View.GONE);
					offset=0;
					sortOrder=defaultSort;
					updateTabColors();
					scheduleLoad();
				}
			}
			break;
		case R.id.tv_new:
			if(!sortOrder.equals("ctime")){
				if(!loading){
					topBar.setVisibility(View.GONE);
					offset=0;
					sortOrder="ctime";
					updateTabColors();
	    			scheduleLoad();
				}
    		}
			break;
		case R.id.ll_publish:
			UserSession.init();
			if (UserSession.isLoggedIn()) {
				// A tag page opens the publisher preset with the tag title, an event page adds its
				// tag as icon, edit mode and the event id, and a sticker page picks a photo first,
				// continued in onActivityResult.
				if (tagItem != null) {
					Bundle bk=new Bundle();
					ArrayList<String> tagList = new ArrayList<String>();
					tagList.add(tagItem.title);
					bk.putStringArrayList("value", tagList);
					bk.putInt("fromWhat", 1);
					qStartActivity(PublishPageActivity.class, bk);
				}else if (eventItem != null) {
					Bundle bk=new Bundle();
					ArrayList<String> tagList = new ArrayList<String>();
					tagList.add(eventItem.tag);
					bk.putStringArrayList("value", tagList);
					bk.putString("icon", eventItem.tag);
					bk.putBoolean("mode", true);
					bk.putInt("id", itemId);
					bk.putInt("fromWhat", 1);
					qStartActivity(PublishPageActivity.class, bk);
				}else if (stickerItem != null) {
					PhotoPicker.getInstance().pickPhoto(this, 2);
				}
			} else {
				UserSession.init();
				// The redirect is set before the dialog so a login started from it can return
				// here.
				UserSession.setLoginRedirect();
				showAlertDialog(getString(R.string.login_notice), getString(R.string.cancleBtn),
						getString(R.string.login_quick), new LoginDialogListener(this));
			}
			break;
		 }
	}
	@Override
	protected void onMsgResponse(ServiceMap serviceMap, Data data) {
		if (ServiceMap.TAG_TOGETHER==serviceMap) {
			TogetherItemReturn ret=(TogetherItemReturn)data;
			if (ret != null
					&& ret.getBstatus().getCode() == 0) {
				 // Header data is only taken from the first page; later pages just append items.
				 if(offset==0){
					 tagItem=ret.data.tag;
					 refreshView.getRefreshableView().setHeaderVisibility(true);
					 countText.setOnClickListener(this);
					 publishLayout.setVisibility(View.VISIBLE);
					 publishLayout.setOnClickListener(this);
					 if(tagItem!=null&&!TextUtils.isEmpty(tagItem.title)){
						 // Publishing is hidden for either of the two listed titles; the same
						 // check is repeated after binding so it can also show the button again.
						 if (tagItem.title.equals("高质量")||tagItem.title.equals("精选")) {
							 publishLayout.setVisibility(View.GONE);
						}
					 }
					 titleText.setText(tagItem.title);
					 sumText.setText("内容 "+tagItem.topicnum);
					 infoText.setText(getString(R.string.together_join_notice1));
					 countText.setText(tagItem.usernum+"");
					 // Without a tag icon the first joined user's avatar fills both icon and
					 // background, falling back to the empty placeholder when no users joined.
					 if(TextUtils.isEmpty(tagItem.icon)){
						 if(tagItem.users.size()>0){
							 ImageUtils.setBitmapWithHttp(this, iconImage,  tagItem.users.get(0).icon,tag);
							 ImageUtils.setBitmapWithHttp(this, bgImage,  tagItem.users.get(0).icon,tag);
						 }else{
							 ImageUtils.setBitmapWithResId(this, iconImage,  R.drawable.together_empty_icon,tag);
							 ImageUtils.setBitmapWithResId(this, bgImage,  R.drawable.together_empty_icon,tag);
						 }
					 }else{
						 ImageUtils.setBitmapWithHttp(this, iconImage,  tagItem.icon,tag);
						 ImageUtils.setBitmapWithHttp(this, bgImage,  tagItem.icon,tag);
					 }
					 showJoinUsers(tagItem.users,true);
					 if(tagItem!=null&&!TextUtils.isEmpty(tagItem.title)){
						 if (tagItem.title.equals("高质量")||tagItem.title.equals("精选")) {
							 publishLayout.setVisibility(View.GONE);
						}else {
							 publishLayout.setVisibility(View.VISIBLE);
						}
					 }
				 }
				onPageLoaded(ret.getData());
		    }
		}else if(ServiceMap.EVENT_TOGETHER==serviceMap){
			TogetherItemReturn ret=(TogetherItemReturn)data;
			if (ret != null
					&& ret.getBstatus().getCode() == 0) {
				 if(offset==0){
					 eventItem=ret.data.event;
					 refreshView.getRefreshableView().setHeaderVisibility(true);
					 setTitleBar(eventItem.title, getString(R.string.expert_share),new TogetherTitleClickListener(this));
					 detailText.setOnClickListener(this);
					 countText.setOnClickListener(this);
					 publishLayout.setOnClickListener(this);
					 titleText.setText(eventItem.tag);
					 sumText.setText("内容 "+eventItem.allpicnum);
					 countText.setText(eventItem.joinusernum+"");
					 descText.setText(eventItem.introduction);
					 if(TextUtils.isEmpty(eventItem.icon)){
						 ImageUtils.setBitmapWithResId(this, iconImage,  R.drawable.together_empty_icon,tag);
					 }else{
						 ImageUtils.setBitmapWithHttp(this, iconImage, eventItem.icon,tag);
					 }
					 hotImage.setVisibility(View.VISIBLE);
					     // A positive hasgift shows the gift banner; isend 0 keeps publishing open
					     // with the in-progress mark, any other value hides publishing and shows
					     // the ended overlay.
					     if(eventItem.hasgift>0){
					    	 picImage.setVisibility(View.VISIBLE);
					    	 ImageUtils.setBitmapWithHttp(this, picImage,  eventItem.giftbanner,tag);
					     }else{
					    	 picImage.setVisibility(View.GONE);
					     }
					     if(eventItem.isend==0){
					    	 publishLayout.setVisibility(View.VISIBLE);
					    	 endBgImage.setVisibility(View.GONE);
					    	 endText.setVisibility(View.GONE);
					    	 doingImage.setVisibility(View.VISIBLE);
					     }else{
					    	 publishLayout.setVisibility(View.GONE);
					    	 endText.setVisibility(View.VISIBLE);
					    	 endBgImage.setVisibility(View.VISIBLE);
					    	 doingImage.setVisibility(View.GONE);
					     }
					     showJoinUsers(eventItem.users,false);
				 }
				onPageLoaded(ret.getData());
		    }
		}else if(ServiceMap.STICKER_TOGETHER==serviceMap){
			TogetherItemReturn ret=(TogetherItemReturn)data;
			if (ret != null
					&& ret.getBstatus().getCode() == 0) {
				 if(offset==0){
					 stickerItem=ret.data.sticker;
					 refreshView.getRefreshableView().setHeaderVisibility(true);
					 countText.setOnClickListener(this);
					 publishLayout.setVisibility(View.VISIBLE);
					 publishLayout.setOnClickListener(this);
					 titleText.setText(stickerItem.name);
					 sumText.setText("内容 "+stickerItem.topicnum);
					 infoText.setText(getString(R.string.together_join_notice2));
					 countText.setText(stickerItem.usernum+"");
					 if(TextUtils.isEmpty(stickerItem.icon)){
						 ImageUtils.setBitmapWithResId(this, iconImage,  R.drawable.together_empty_icon,tag);
						 ImageUtils.setBitmapWithResId(this, bgImage,  R.drawable.together_empty_icon,tag);
					 }else{
						 ImageUtils.setBitmapWithHttp(this, iconImage,  stickerItem.icon,tag);
						 ImageUtils.setBitmapWithHttp(this, bgImage,  stickerItem.icon,tag);
					 }
					 showJoinUsers(stickerItem.users,false);
				 }
				onPageLoaded(ret.getData());
		    }
		}
	}
	private void showJoinUsers(ArrayList<UserInfo> users,boolean isTagTogether) {
	      // Cleared first so a reload of the first page does not stack user views.
	      contentLayout.removeAllViews();
          if(users.size()>0){
        	 if(isTagTogether){
        		 JoinPersonView j=new JoinPersonView(this);
        		 j.setPicLoadTag(tag);
        		 // Only the first user on a tag page gets a true flag, and only when the tag has
        		 // no title or its title is neither of the two listed ones.
        		 j.bindUser(users.get(0),(tagItem==null||TextUtils.isEmpty(tagItem.title))||!(tagItem.title.equals("高质量")||tagItem.title.equals("精选")) ,this);
        		 contentLayout.addView(j);
        	 }else{ 
        		 JoinPersonView j=new JoinPersonView(this);
        		 j.setPicLoadTag(tag);
        		 j.bindUser(users.get(0),false,this);
        		 contentLayout.addView(j);
        	 }
        	 // At most six users are shown: with 9 users len is 6 and indices 0 to 5 appear, with
        	 // 4 users all four do.
        	 int len=users.size()<6?users.size():6;
        	 for(int i=1;i<len;i++){
        		   JoinPersonView jj=new JoinPersonView(this);
        		   jj.setPicLoadTag(tag);
        		   jj.bindUser(users.get(i),false,this);
        		   contentLayout.addView(jj);
        	 }
          }
	}
	@Override
	protected final void onListScrolled(RecyclerView recyclerView,int x,int y) {
		super.onListScrolled(recyclerView, x, y);
		topBar.getLocationOnScreen(headerLocation);
    	centerLayout.getLocationOnScreen(anchorLocation);
    	// Screen y of the header's centre block is compared with the bar's: e.g. bar at 200 and
    	// centre at 180 means the header has scrolled under it, so the bar is shown; INVISIBLE
    	// otherwise keeps its space.
    	if(anchorLocation[1]<=headerLocation[1]){
    		topBar.setVisibility(View.VISIBLE);
    	}else{
    		topBar.setVisibility(View.INVISIBLE);
    	}
	}

	// Shares the detail page of the current event.
	static void shareEvent(HuaTiTogetherActivity activity) {
		// Reads eventItem, so it relies on the event's first page having loaded.
		String title = activity.eventItem.title;
		String url = AppConstants.BASE_URL + "wap/event/detail.html?id=" + activity.itemId;
		String icon = activity.eventItem.icon;
		// Share type and id are stored on the shared manager before sharing, and the share key
		// prefixes the id with "T", e.g. id 42 gives "T42".
		FavoriteManager.getInstance().shareType = 0;
		FavoriteManager.getInstance().shareId = activity.itemId;
		FavoriteManager.getInstance().share(activity.itemId, "T" + activity.itemId, icon, title, url, null, activity, activity.tag);
	}

	@Override
	protected void onActivityResult(int reqCode, int resultCode, Intent data) {  
	  if(reqCode== 2001){
		    if(resultCode== RESULT_OK){
		    	Bundle bun = new Bundle();
				// If the picker lost its URI, it is restored from the "capturepath" entry of
				// myBundle, the key onSaveInstanceState writes.
				if (PhotoPicker.getInstance().photoUri == null) {
					PhotoPicker.getInstance().photoUri = (Uri) myBundle
							.getParcelable("capturepath");
				}
				bun.putParcelable("uri", PhotoPicker.getInstance().photoUri);
				bun.putInt("type", 16);
				bun.putInt("stickerId",itemId );
				// Both request codes forward type 16 with the sticker id, icon and name, so
				// stickerItem must already be loaded, which the sticker publish path ensures.
				bun.putString("icon",stickerItem.icon);
				bun.putString("name",stickerItem.name);
				qStartActivity(PhotoHandleColorOriginActivity.class, bun);
				
		    }
	  }else if(reqCode== 2000){
		   if(resultCode== RESULT_OK && data != null){
              Uri uri=data.getData();
              if(uri!=null){
 					// The URI goes through the picker singleton first, and only a non-null result
 					// opens the editor.
 					PhotoPicker.getInstance().setPhotoUri(uri);
 					if (PhotoPicker.getInstance().photoUri != null) {
						Bundle bun = new Bundle();
						bun.putParcelable("uri", PhotoPicker.getInstance().photoUri);
						bun.putInt("type", 16);
						bun.putInt("stickerId",itemId );
						bun.putString("icon",stickerItem.icon);
						bun.putString("name",stickerItem.name);
						qStartActivity(PhotoHandleColorOriginActivity.class, bun);
					}
              }
		   }
	  }
		// Called for every request code after the local handling.
		super.onActivityResult(reqCode, resultCode, data);
	}	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Keeps the picker's URI across recreation so the 2001 result can still find the photo.
		outState.putParcelable("capturepath", PhotoPicker.getInstance().photoUri);
		super.onSaveInstanceState(outState);
	}
}
