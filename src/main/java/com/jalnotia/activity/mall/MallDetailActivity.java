/*
 * Shows the detail page for one mall goods item. The page is a pull-to-refresh list: its header
 * holds a picture carousel, name, price, want/use counters, top-five names and two sets of
 * percentage bars, the rows are comments, and the footer holds a "more" control. Two requests, one
 * for the detail and one for a page of comments, come back through onMsgResponse and are
 * dispatched by ServiceMap. Only replies with status code 0 change the screen, and they are kept
 * in goodDetail and comment for the click handlers and openCommentMedia to read. onResume uploads
 * a comment left pending in UserSession. A successful publish sets needRefresh and restarts list
 * refreshing, so the next comment reply ends the refresh.
 */
package com.jalnotia.activity.mall;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.activity.group.GroupVideoPlayActivity;
import com.jalnotia.activity.share.ShowPhotoActivity;
import com.jalnotia.adapter.group.EmptyAdapter;
import com.jalnotia.adapter.home.BannerAdapter;
import com.jalnotia.adapter.mall.MallCommentDetailAdapter;
import com.jalnotia.config.AppConfig;
import com.jalnotia.request.ParamFactory;
import com.jalnotia.params.mall.ParamMallId;
import com.jalnotia.params.mall.ParamMallIdToken;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.TieziComment;
import com.jalnotia.response.main.TieziCommentItem;
import com.jalnotia.response.mall.MallGoodDetail;
import com.jalnotia.utils.business.CoinRewards;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.business.VideoUploadManager;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.utils.common.ImageUtils;
import com.jalnotia.utils.common.MiscUtils;
import com.jalnotia.view.mall.MallDetailFootView;
import com.jalnotia.view.mall.MallDetailTopView;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * All clicks go through the single onClick below, and each view is registered with
 * setOnClickListener(this) once the data it needs has arrived.
 */
public class MallDetailActivity extends BaseActivity{
	/**
	 * Read from the launch bundle key "mallDetailId". onCreate stops early when it is missing or
	 * not positive. Login redirects put it back under the same key so the page reopens on the same
	 * item.
	 */
	int mallId;
	private PullToRefreshListView listView;
	private MallDetailTopView topView;
	private MallDetailFootView footView;
	private BannerAdapter bannerAdapter;
	private MallCommentDetailAdapter commentAdapter;
	protected EmptyAdapter emptyAdapter;
	
	/**
	 * noticeLayout is the confirmation panel opened before marking the item as used. sureButton
	 * sends that mark together with the rating bar value.
	 */
	private View noticeLayout,sureButton;
	private TextView morePriceText;
	private View progressLayout;
	private ImageView contentImage;
	private View commentButton;
	private RatingBar ratingBar;
	/**
	 * Holds the 50dp-square preview of a photo being uploaded. It is set in onResume.
	 */
	private Bitmap thumbBitmap;
	/**
	 * Starts invisible, and only gets its click listener after the first successful comment reply.
	 */
	View toTopView;
	/**
	 * Set only after a publish succeeds. The next successful comment reply clears it and ends the
	 * pull-to-refresh state.
	 */
	private boolean needRefresh;

	/**
	 * Page number and page size (8) sent with each comment request from refreshData.
	 */
	int pageIndex = 0;
	private final int pageSize = 8;
	/**
	 * Passed to the carousel as its auto-flow time span.
	 */
	private final int bannerInterval = 3000;
	/**
	 * Filled in onCreate and used for the header picture area and the banner adapter. For example,
	 * a width of 1080 gives a header height of 1080/1.6 = 675.
	 */
	private int screenWidth;
	
	/**
	 * Last successful detail reply, or null until one arrives. The header click listeners are
	 * registered only after it is assigned, so onClick can read it.
	 */
	MallGoodDetail goodDetail;
	/**
	 * Last successful comment page. openCommentMedia indexes into its list, so it must be non-null
	 * and hold the index.
	 */
	TieziComment comment;
	
	@Override
	public void onClick(View view) {
		Bundle bundle;
		switch (view.getId()) {
		// If the server flag bewant is already set, only a toast is shown. Otherwise a logged-in
		// user gets an optimistic update: the label shows wantnum + 1 (12 becomes 13), while
		// wantnum itself is left unchanged. bewant is set to 1 so a second tap only shows the
		// toast, and then the request is sent.
		case R.id.rl_want:
			//想买
			if(goodDetail.data.bewant>0)
			{
				showToast(getString(R.string.mall_aready_click));
			}
			else
			{
				if(UserSession.getInstance().isLoggedIn())
				{
					topView.wantBar.setBackgroundResource(R.drawable.mall_detail_want);
					topView.wantView.setText(new StringBuilder(String.valueOf(goodDetail.data.wantnum + 1)).toString());
					goodDetail.data.bewant = 1;
					ParamMallIdToken paramMall = new ParamMallIdToken();
					paramMall.token = UserSession.getInstance().getToken();
					paramMall.tId = UserSession.getInstance().getUserId();
					paramMall.id = mallId;
					startStringRequest(ServiceMap.MALLGOODWANT, paramMall, AppConfig.defaultRequestFlag);
				}
				else
				{
					// The bundle carries mallDetailId under the key onCreate reads, so the login
					// flow can come back to this same item.
					bundle = new Bundle();
					bundle.putInt("mallDetailId", this.mallId);
					toMyLogin(bundle, MallDetailActivity.class, false);
				}
			}
			break;
		// Marking as used does not send anything here. A logged-in user only gets the confirmation
		// panel, and the request goes out from the tv_sure case.
		case R.id.rl_use:
			//拥有
			if(goodDetail.data.beused>0)
			{
				showToast(getString(R.string.mall_aready_click));
			}
			else
			{
				if(UserSession.getInstance().isLoggedIn())
				{
					noticeLayout.setVisibility(View.VISIBLE);
				}
				else
				{
					bundle = new Bundle();
					bundle.putInt("mallDetailId", this.mallId);
					toMyLogin(bundle, MallDetailActivity.class, false);
				}
			}
			break;
		case R.id.v_totop:
			// Position 0 is the header view, so this returns to the top of the page.
			listView.getRefreshableView().setSelection(0);
			break;
		// Opens a web view for the item's picture-and-text description, with mallId appended as
		// the id query parameter.
		case R.id.rl_pic_detail:
			//图文详情
			qOpenWebView("http://shop.example/mall/goods/desc.html?id="+mallId, getString(R.string.mall_pic_detail_title));
			break;
		case R.id.tv_comment:
			// The publish screen opens with no bundle. Its result comes back through UserSession
			// fields that onResume checks.
			if(UserSession.getInstance().isLoggedIn())
			{
				qStartActivity(MallPublishActivity.class,null);
			}
			else
			{
				bundle = new Bundle();
				bundle.putInt("mallDetailId", this.mallId);
				toMyLogin(bundle, MallDetailActivity.class, false);
			}
			break;
		case R.id.tv_more_price:
			bundle = new Bundle();
			bundle.putInt("mallDetailId", this.mallId);
			qStartActivity(MallPriceDetailActivity.class, bundle);
			break;
		case R.id.ll_notice:
			noticeLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.tv_sure:
			// Same optimistic pattern as the want case: the label shows usednum + 1 and beused
			// becomes 1. The rating is cast to int, so 3.5 stars are sent as 3. The panel is
			// hidden after the request starts.
			topView.useBar.setBackgroundResource(R.drawable.mall_detail_use);
			topView.useView.setText(new StringBuilder(String.valueOf(goodDetail.data.usednum + 1)).toString());
			goodDetail.data.beused = 1;
			startStringRequest(ServiceMap.MALLGOODUSE, ParamFactory.createPublishTieziFile(mallId,(int)ratingBar.getRating(),1,1,null,null,UserSession.getInstance().getToken(),UserSession.getInstance().getUserId(),null,null), AppConfig.defaultRequestFlag);
			noticeLayout.setVisibility(View.GONE);
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout and title are set before the bundle checks, so an early return still leaves a
		// titled but empty page, with no views bound and no listeners set.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mall_detail);
		setTitleBar(getString(R.string.mall_detail_title));
		if(myBundle ==null)
		{
			return;
		}
		mallId = myBundle.getInt("mallDetailId");
		if(mallId <=0)
		{
			return;
		}
		// Views are looked up only after the item id is known to be valid, so later code may
		// assume they exist only when onCreate got this far.
		screenWidth = getScreenWidthPixels();
		ratingBar = (RatingBar) findViewById(R.id.ratingbar1);
		noticeLayout =  findViewById(R.id.ll_notice);
		toTopView =  findViewById(R.id.v_totop);
		toTopView.setVisibility(View.INVISIBLE);
		sureButton = findViewById(R.id.tv_sure);
		contentImage = (ImageView) findViewById(R.id.iv_content1);
		progressLayout = findViewById(R.id.ll_seekbar);
		commentButton = findViewById(R.id.tv_comment);
		morePriceText = (TextView) findViewById(R.id.tv_more_price);
		listView = (PullToRefreshListView) findViewById(R.id.listview);
		
		// Header and footer are built in code and attached before any setAdapter call. Older
		// ListView versions reject addHeaderView once an adapter is set.
		topView = new MallDetailTopView(this,null);
		footView = new MallDetailFootView(this,null);
		
		listView.getRefreshableView().addHeaderView(topView);
		listView.getRefreshableView().addFooterView(footView);
		footView.dividerView.setVisibility(View.VISIBLE);
		// Sizes the top picture area to the full screen width with a 1.6:1 ratio.
		topView.top1Layout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, (int) (screenWidth / 1.6f)));
		listView.setOnScrollListener(new DetailScrollListener(this));
		listView.setOnRefreshListener(new DetailRefreshListener(this));
		listView.setAdapter(commentAdapter);
		// Puts the list into its refreshing state without scrolling to the header. The
		// DetailRefreshListener registered above is the next step of the first load.
		listView.setRefreshing(false);
		listView.setRefreshing(false);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both checks are needed because onCreate can return before topView is created. Stopping
		// the timer ends the carousel's automatic flow with the page.
		if (topView != null && topView.carouselFlow != null) {
			topView.carouselFlow.stopAutoFlowTimer();
		}
	}
	
	// Opens the first picture or video attached to the comment at the given position
	void openCommentMedia(int index)
	{
		// Only the first attachment of the item is used, so the list and its pics must both be
		// non-empty. Status 4 shows a verifying toast and opens nothing, a "pic" goes to the photo
		// viewer by URL, and an item type other than "pic" or "video" does nothing.
		if (comment.data.list.get(index).pics.get(0).status == 4) {
			showToast(getResources().getString(R.string.share_video_verifying));
		} else if ("pic".equals(comment.data.list.get(index).pics.get(0).itemtype)) {
			Bundle bundle = new Bundle();
			bundle.putString("url", comment.data.list.get(index).pics.get(0).picPath);
			qStartActivity(ShowPhotoActivity.class, bundle);
		} else if ("video".equals(comment.data.list.get(index).pics.get(0).itemtype)) {
			int screenWidthPixels = getScreenWidthPixels();
			// The player height keeps the video's aspect ratio at full screen width, using integer
			// math. For example, a 640x360 video on a 1080 screen gives 1080*360/640 = 607. A zero
			// width or height falls back to a square.
			int videoHeight = comment.data.list.get(index).pics.get(0).width != 0
					&& comment.data.list.get(index).pics.get(0).height != 0
					? screenWidthPixels * comment.data.list.get(index).pics.get(0).height
					/ comment.data.list.get(index).pics.get(0).width : screenWidthPixels;
			Bundle bundle = new Bundle();
			bundle.putString("itemurl", comment.data.list.get(index).pics.get(0).itemurl);
			bundle.putInt("height", videoHeight);
			qStartActivity(GroupVideoPlayActivity.class, bundle);
		}
	}
	
	// Requests the goods detail and the current page of comments
	void refreshData()
	{
		// Sends two independent requests back to back. Their replies can arrive in either order
		// and are handled separately in onMsgResponse, and each one ends the refresh state on
		// success.
		ParamMallId paramMallId = new ParamMallId();
		paramMallId.id = mallId;
		paramMallId.token = UserSession.getInstance().getToken();
		paramMallId.tId = UserSession.getInstance().getUserId();
		startStringRequest(ServiceMap.MALLGOODDETAIL, paramMallId, AppConfig.defaultRequestFlag);
		startStringRequest(ServiceMap.MALLSEARCHCOMMENT,
				ParamFactory.createMallComment(mallId, "", 0, 0, UserSession.getInstance().getToken(),
						UserSession.getInstance().getUserId(), pageIndex, pageSize), AppConfig.defaultRequestFlag);
	}
	
	// Uploads a comment with the processed video
	void publishVideoComment()
	{
		// The thumbnail goes under the "file_pic" key only when VideoUploadManager has a thumb
		// path. Otherwise the map stays null and only the parameters are sent, including the
		// "video" type and the video path. Rate, content and title come from UserSession, and the
		// dimensions from VideoUploadManager, so these must be set before the call.
		Map<String, String> picMap = null;
		if (VideoUploadManager.getInstance().thumbPath != null) {
			picMap = new HashMap<String, String>();
			picMap.put("file_pic", VideoUploadManager.getInstance().thumbPath);
		}
		upLoadPic(ServiceMap.MALLPUBLISHCOMMENT, ParamFactory.createPublishTieziFileSimple(this.mallId,
				UserSession.getInstance().publishRate, VideoUploadManager.getInstance().videoWidth,
				VideoUploadManager.getInstance().videoHeight, UserSession.getInstance().publishContent,
				UserSession.getInstance().publishTitle, UserSession.getInstance().getToken(),
				UserSession.getInstance().getUserId(), "video", VideoUploadManager.getInstance().videoPath),
				picMap, AppConfig.defaultRequestFlag);
	}
	
	@Override
	protected void onErrorResponse(ServiceMap serviceMap) {
		// Either publish service hides the upload progress. A failure of the detail or comment
		// request ends the pull-to-refresh state so the list does not stay stuck refreshing.
		super.onErrorResponse(serviceMap);
		if (serviceMap == ServiceMap.MALLPUBLISHCOMMENT || serviceMap == ServiceMap.MALLPUBLISHCOMMENT1) {
			progressLayout.setVisibility(View.GONE);
		}
		if (serviceMap == ServiceMap.MALLGOODDETAIL || serviceMap == ServiceMap.MALLSEARCHCOMMENT) {
			listView.onRefreshComplete();
		}
	}
	
	@Override
	protected void onMsgResponse(ServiceMap serviceMap, Data t) 
	{
		if (serviceMap == ServiceMap.MALLSEARCHCOMMENT) {
			// comment is replaced only when the response succeeded, so later reads see the latest
			// successful response.
			TieziComment response = (TieziComment) t;
			// A null reply, a reply without bstatus, or a non-zero code all return here, leaving
			// the list and footer as they were.
			if (!(response != null && response.bstatus != null && response.bstatus.code == 0)) {
				return;
			}
			comment = response;
			if(comment.data.nextpage>0)
			{
				footView.moreView.setVisibility(View.VISIBLE);
				footView.moreView.setOnClickListener(new DetailCommentOpenListener(this));
			}
			else
			{
				footView.moreView.setVisibility(View.GONE);
			}
			// Each reply builds a new adapter over the returned list, so the rows are replaced,
			// not appended. An empty list switches to the empty adapter.
			if (comment.data.list.size() > 0) {
				ArrayList<TieziCommentItem> commentList = comment.data.list;
				commentAdapter = new MallCommentDetailAdapter(this, commentList);
				listView.setAdapter(commentAdapter);
				commentAdapter.setListener(new DetailCommentActionListener(this));
			} else {
				emptyAdapter = new EmptyAdapter(this);
				listView.setAdapter(emptyAdapter);
			}
			// Registering here means scroll-to-top only responds once a comment page has loaded.
			toTopView.setOnClickListener(this);
			// The refresh state is ended here only after a publish. On an ordinary load it is
			// ended by the detail reply instead.
			if(needRefresh)
			{
				needRefresh = false;
				listView.onRefreshComplete();
			}
		} else if (serviceMap == ServiceMap.MALLGOODDETAIL) {
			MallGoodDetail detail = (MallGoodDetail) t;
			if (detail != null && detail.bstatus != null && detail.bstatus.code == 0) 
			{
				// The reply is stored before the header is filled, and the refresh state ends as
				// soon as a valid detail arrives.
				goodDetail = detail;
				listView.onRefreshComplete();
				//显示头部
				if(goodDetail.data.pics.size()>0)
				{
					bannerAdapter = new BannerAdapter(this, goodDetail.data.pics,screenWidth);
					// The timer is stopped before the adapter is swapped so a repeat reply does
					// not leave the previous flow running.
					topView.carouselFlow.stopAutoFlowTimer();
					topView.carouselFlow.setAdapter(bannerAdapter);
					topView.carouselFlow.setmSideBuffer(goodDetail.data.pics.size());
					topView.carouselFlow.setFlowIndicator(topView.flowIndicator);
					topView.carouselFlow.setTimeSpan(bannerInterval);
					// Starts at a position that is a large multiple of the picture count. For
					// example, 4 pictures start at position 4000, far from either end of the
					// adapter's range.
					topView.carouselFlow.setSelection(goodDetail.data.pics.size() * 1000);
					topView.carouselFlow.startAutoFlowTimer();
					bannerAdapter.setListener(new DetailGalleryListener(this));
				}
				
				topView.desView.setText(goodDetail.data.name);
				// Gives "brand  spec" (two spaces between them) when the brand name is present, or
				// the spec name alone when it is null. brand itself must be non-null.
				String brandAndSpecname = null;
				if(goodDetail.data.brand.cname!=null)
				{
					brandAndSpecname = new StringBuilder(String.valueOf(goodDetail.data.brand.cname)).toString()+"  "+goodDetail.data.specname;
				}
				else
				{
					brandAndSpecname = goodDetail.data.specname;
				}
				topView.nameView.setText(brandAndSpecname);
				// With hadcompare > 0, the price is shown with a ￥ prefix.
				if(goodDetail.data.hadcompare>0)
				{
					//有比价
					topView.text1.setVisibility(View.VISIBLE);
					topView.priceView.setText("￥"+goodDetail.data.price);
				}
				else
				{
					//没有比价
					topView.text1.setVisibility(View.INVISIBLE);
					// INVISIBLE rather than GONE keeps the label's space, so the price line does
					// not shift.
					topView.priceView.setText(getString(R.string.mall_no_price));
				}
				// Both bar backgrounds and both counts come straight from the reply, so a new
				// reply replaces the optimistic +1 shown after a click with the server's values.
				if(goodDetail.data.bewant>0)
				{
					topView.wantBar.setBackgroundResource(R.drawable.mall_detail_want);
				}
				else
				{
					topView.wantBar.setBackgroundResource(R.drawable.mall_detail_unwant);
				}
				//used
				if(goodDetail.data.beused>0)
				{
					topView.useBar.setBackgroundResource(R.drawable.mall_detail_use);
				}
				else
				{
					topView.useBar.setBackgroundResource(R.drawable.mall_detail_unuse);
				}
				topView.wantView.setText(new StringBuilder(String.valueOf(goodDetail.data.wantnum)).toString());
				topView.useView.setText(new StringBuilder(String.valueOf(goodDetail.data.usednum)).toString());
				//显示top5数据，得分
				//显示top5
				if(goodDetail.data.cateid1 !=3)
				{
					// Every category except cateid1 3 gets the top-five names and the percentage
					// bars. Category 3 hides that whole block.
					topView.top5Layout.setVisibility(View.VISIBLE);
					// Up to five names are filled in by position. With fewer than five entries,
					// the remaining text views keep their previous text, and an empty list hides
					// the title.
					if(goodDetail.data.stat.top5.size()>0)
					{
						if(goodDetail.data.stat.top5.size()>0)
						{
							topView.top1View.setText(goodDetail.data.stat.top5.get(0).name);
						}
						if(goodDetail.data.stat.top5.size()>=2)
						{
							topView.top2View.setText(goodDetail.data.stat.top5.get(1).name);
						}
						if(goodDetail.data.stat.top5.size()>=3)
						{
							topView.top3View.setText(goodDetail.data.stat.top5.get(2).name);
						}
						if(goodDetail.data.stat.top5.size()>=4)
						{
							topView.top4View.setText(goodDetail.data.stat.top5.get(3).name);
						}
						if(goodDetail.data.stat.top5.size()>=5)
						{
							topView.top5View.setText(goodDetail.data.stat.top5.get(4).name);
						}
					}
					else
					{
						topView.topTitle.setVisibility(View.GONE);
					}
					//确定年龄段进度
					if(goodDetail.data.stat.user.size()>0)
					{
						//看看最大限制
						int maxValue = 1;
						// Finds the largest entry. maxValue starts at 1, so every entry being 0
						// leaves a scale of 100.
						for(int i =0;i< goodDetail.data.stat.user.size();i++)
						{
							if(goodDetail.data.stat.user.get(i)>maxValue)
							{
								maxValue = goodDetail.data.stat.user.get(i).intValue();
							}
						}
						// The division is done in float. For example, a largest value of 40
						// gives 100/40 = 2.5, so a 40% entry draws 40*2.5 = 100dp plus the fixed
						// 5dp. maxValue starts at 1, so the divisor is never zero even when every
						// entry is 0.
						float yScale = 100f/maxValue;
						// For each of up to five entries, a positive value gets a green bar of
						// value*yScale dp plus 5dp wide and 10dp high, to the right of its age
						// label. For example, 20 with a largest value of 40 gives 50 + 5 = 55dp. A
						// zero gets the zero background and keeps its old layout params, and the
						// label always shows the value with a % sign.
						if(goodDetail.data.stat.user.size()>0)
						{
							if(goodDetail.data.stat.user.get(0)>0)
							{
								topView.agePercent1.setBackgroundResource(R.drawable.seekbar_green_bg);
								RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (MiscUtils.dpToPx(goodDetail.data.stat.user.get(0)*yScale)+MiscUtils.dpToPx(5)), (int) MiscUtils.dpToPx(10));
								params.addRule(RelativeLayout.RIGHT_OF, R.id.tv_age1);
								params.setMargins((int) MiscUtils.dpToPx(5), (int) MiscUtils.dpToPx(5), 0, 0);
								topView.agePercent1.setLayoutParams(params);
							}
							else
							{
								topView.agePercent1.setBackgroundResource(R.drawable.green_zero_bg);
							}
							topView.agePercentText1.setText(String.valueOf(goodDetail.data.stat.user.get(0))+"%");
						}
						if(goodDetail.data.stat.user.size()>=2)
						{
							if(goodDetail.data.stat.user.get(1)>0)
							{
								topView.agePercent2.setBackgroundResource(R.drawable.seekbar_green_bg);
								RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (MiscUtils.dpToPx(goodDetail.data.stat.user.get(1)*yScale)+MiscUtils.dpToPx(5)), (int) MiscUtils.dpToPx(10));
								params.addRule(RelativeLayout.RIGHT_OF, R.id.tv_age2);
								params.setMargins((int) MiscUtils.dpToPx(5), (int) MiscUtils.dpToPx(5), 0, 0);
								topView.agePercent2.setLayoutParams(params);
							}
							else
							{
								topView.agePercent2.setBackgroundResource(R.drawable.green_zero_bg);
							}
							topView.agePercentText2.setText(String.valueOf(goodDetail.data.stat.user.get(1))+"%");
						}
						if(goodDetail.data.stat.user.size()>=3)
						{
							if(goodDetail.data.stat.user.get(2)>0)
							{
								topView.agePercent3.setBackgroundResource(R.drawable.seekbar_green_bg);
								RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (MiscUtils.dpToPx(goodDetail.data.stat.user.get(2)*yScale)+MiscUtils.dpToPx(5)), (int) MiscUtils.dpToPx(10));
								params.addRule(RelativeLayout.RIGHT_OF, R.id.tv_age3);
								params.setMargins((int) MiscUtils.dpToPx(5), (int) MiscUtils.dpToPx(5), 0, 0);
								topView.agePercent3.setLayoutParams(params);
							}
							else
							{
								topView.agePercent3.setBackgroundResource(R.drawable.green_zero_bg);
							}
							topView.agePercentText3.setText(String.valueOf(goodDetail.data.stat.user.get(2))+"%");
						}
						if(goodDetail.data.stat.user.size()>=4)
						{
							if(goodDetail.data.stat.user.get(3)>0)
							{
								topView.agePercent4.setBackgroundResource(R.drawable.seekbar_green_bg);
								RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (MiscUtils.dpToPx(goodDetail.data.stat.user.get(3)*yScale)+MiscUtils.dpToPx(5)), (int) MiscUtils.dpToPx(10));
								params.addRule(RelativeLayout.RIGHT_OF, R.id.tv_age4);
								params.setMargins((int) MiscUtils.dpToPx(5), (int) MiscUtils.dpToPx(5), 0, 0);
								topView.agePercent4.setLayoutParams(params);
							}
							else
							{
								topView.agePercent4.setBackgroundResource(R.drawable.green_zero_bg);
							}
							topView.agePercentText4.setText(String.valueOf(goodDetail.data.stat.user.get(3))+"%");
						}
						if(goodDetail.data.stat.user.size()>=5)
						{
							if(goodDetail.data.stat.user.get(4)>0)
							{
								topView.agePercent5.setBackgroundResource(R.drawable.seekbar_green_bg);
								RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (MiscUtils.dpToPx(goodDetail.data.stat.user.get(4)*yScale)+MiscUtils.dpToPx(5)), (int) MiscUtils.dpToPx(10));
								params.addRule(RelativeLayout.RIGHT_OF, R.id.tv_age5);
								params.setMargins((int) MiscUtils.dpToPx(5), (int) MiscUtils.dpToPx(5), 0, 0);
								topView.agePercent5.setLayoutParams(params);
							}
							else
							{
								topView.agePercent5.setBackgroundResource(R.drawable.green_zero_bg);
							}
							topView.agePercentText5.setText(String.valueOf(goodDetail.data.stat.user.get(4))+"%");
						}
					}
				}
				else
				{
					topView.top5Layout.setVisibility(View.GONE);
				}
				
				// rate is stored in tenths. For example, 43 shows as 4.3 here.
				topView.scoreView.setText(new StringBuilder(String.valueOf(goodDetail.data.rate/10.0f)).toString());
				// Fills the format string with commnum.
				topView.commentCountView.setText(String.format(getString(R.string.mall_detail_score_count), goodDetail.data.commnum));
				// The same tenths conversion drives the star bar, so 43 gives 4.3 stars.
				topView.ratingBar.setRating(goodDetail.data.rate/10.0f);
				// The star bars are drawn only when at least five counts exist, and exactly the
				// first five are used. With fewer, this block is skipped and the bars keep their
				// previous state.
				if(goodDetail.data.stat.star.size()>=5)
				{
					// As with the age bars, the count starts at 1 to avoid dividing by zero, and
					// 100f/maxScaleCount is float division. For example, a top value of 30 gives
					// a scale of about 3.33.
					int maxScaleCount = 1;
					// Finds the largest of the five counts, starting from 1 as the floor.
					for(int j=0;j<5;j++)
					{
						maxScaleCount = goodDetail.data.stat.star.get(j)>maxScaleCount ?goodDetail.data.stat.star.get(j).intValue():maxScaleCount;
					}
					float yScale = 100f/maxScaleCount;
					//第一个
					if(goodDetail.data.stat.star.get(0)>0)
					{
						// Same width rule as the age bars, value*yScale dp plus 5dp. These use
						// LinearLayout params, so there is no RIGHT_OF rule, only 5dp left and top
						// margins.
						topView.scorePercent1.setBackgroundResource(R.drawable.seekbar_blue_bg);
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (MiscUtils.dpToPx(goodDetail.data.stat.star.get(0)*yScale)+MiscUtils.dpToPx(5)), (int) MiscUtils.dpToPx(10));
						params.setMargins((int) MiscUtils.dpToPx(5), (int) MiscUtils.dpToPx(5), 0, 0);
						topView.scorePercent1.setLayoutParams(params);
					}
					else
					{
						topView.scorePercent1.setBackgroundResource(R.drawable.blue_zero_bg);
					}
					topView.scorePercentText1.setText(String.valueOf(goodDetail.data.stat.star.get(0))+"%");
					//第二个
					if(goodDetail.data.stat.star.get(1)>0)
					{
						topView.scorePercent2.setBackgroundResource(R.drawable.seekbar_blue_bg);
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (MiscUtils.dpToPx(goodDetail.data.stat.star.get(1)*yScale)+MiscUtils.dpToPx(5)), (int) MiscUtils.dpToPx(10));
						params.setMargins((int) MiscUtils.dpToPx(5), (int) MiscUtils.dpToPx(5), 0, 0);
						topView.scorePercent2.setLayoutParams(params);
					}
					else
					{
						topView.scorePercent2.setBackgroundResource(R.drawable.blue_zero_bg);
					}
					topView.scorePercentText2.setText(String.valueOf(goodDetail.data.stat.star.get(1))+"%");
					//第三个
					if(goodDetail.data.stat.star.get(2)>0)
					{
						topView.scorePercent3.setBackgroundResource(R.drawable.seekbar_blue_bg);
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (MiscUtils.dpToPx(goodDetail.data.stat.star.get(2)*yScale)+MiscUtils.dpToPx(5)), (int) MiscUtils.dpToPx(10));
						params.setMargins((int) MiscUtils.dpToPx(5), (int) MiscUtils.dpToPx(5), 0, 0);
						topView.scorePercent3.setLayoutParams(params);
					}
					else
					{
						topView.scorePercent3.setBackgroundResource(R.drawable.blue_zero_bg);
					}
					topView.scorePercentText3.setText(String.valueOf(goodDetail.data.stat.star.get(2))+"%");
					//第四个
					if(goodDetail.data.stat.star.get(3)>0)
					{
						topView.scorePercent4.setBackgroundResource(R.drawable.seekbar_blue_bg);
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (MiscUtils.dpToPx(goodDetail.data.stat.star.get(3)*yScale)+MiscUtils.dpToPx(5)), (int) MiscUtils.dpToPx(10));
						params.setMargins((int) MiscUtils.dpToPx(5), (int) MiscUtils.dpToPx(5), 0, 0);
						topView.scorePercent4.setLayoutParams(params);
					}
					else
					{
						topView.scorePercent4.setBackgroundResource(R.drawable.blue_zero_bg);
					}
					topView.scorePercentText4.setText(String.valueOf(goodDetail.data.stat.star.get(3))+"%");
					//第五个
					if(goodDetail.data.stat.star.get(4)>0)
					{
						topView.scorePercent5.setBackgroundResource(R.drawable.seekbar_blue_bg);
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (MiscUtils.dpToPx(goodDetail.data.stat.star.get(4)*yScale)+MiscUtils.dpToPx(5)), (int) MiscUtils.dpToPx(10));
						params.setMargins((int) MiscUtils.dpToPx(5), (int) MiscUtils.dpToPx(5), 0, 0);
						topView.scorePercent5.setLayoutParams(params);
					}
					else
					{
						topView.scorePercent5.setBackgroundResource(R.drawable.blue_zero_bg);
					}
					topView.scorePercentText5.setText(String.valueOf(goodDetail.data.stat.star.get(4))+"%");
				}
				
				
				
				//设置价格
				morePriceText.setText(String.format(getString(R.string.mall_detail_all_price), goodDetail.data.comparenum));
				
				//set listener
				topView.wantLayout.setOnClickListener(this);
				// These listeners are attached only after a valid detail reply, which is what lets
				// onClick read goodDetail without a null check. Later replies just register the
				// same listener again.
				topView.useLayout.setOnClickListener(this);
				topView.picDetailLayout.setOnClickListener(this);
				commentButton.setOnClickListener(this);
				morePriceText.setOnClickListener(this);
				noticeLayout.setOnClickListener(this);
				sureButton.setOnClickListener(this);
			}
		}
		else if (serviceMap == ServiceMap.MALLPUBLISHCOMMENT || serviceMap == ServiceMap.MALLPUBLISHCOMMENT1) {
			// On success, the progress row is hidden and needRefresh is set before setRefreshing,
			// so the comment reply that follows ends the refresh state. A coin reward is then
			// requested for this activity.
			if (t != null && t.bstatus != null && t.bstatus.code == 0) {
				progressLayout.setVisibility(View.GONE);
				needRefresh = true;
				listView.setRefreshing(false);
				CoinRewards.getInstance().rewardGood(this);
			}
		}  
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// a comment waiting to be published
		if (UserSession.getInstance().publishPending) {
			// The pending flag is cleared first, so each publish is handled on one resume only.
			// The type is reset in every branch, so a stale value cannot trigger it again.
			UserSession.getInstance().publishPending = false;
			if ("video".equals(UserSession.getInstance().publishType)) {
				UserSession.getInstance().publishType = "";
				// Video uploads are handed to VideoUploadManager with the publish content and a
				// DetailRetryListener bound to this activity.
				VideoUploadManager.getInstance().startUpload(this, UserSession.getInstance().publishContent, new DetailRetryListener(this));
			} else if ("photo".equals(UserSession.getInstance().publishType)) {
				UserSession.getInstance().publishType = "";
				// A photo publish with no picture URI sends nothing at all.
				if (UserSession.getInstance().publishPicUri != null) {
					Map<String, String> picMap = null;
					if (UserSession.getInstance().publishPicUri != null) {
						picMap = new HashMap<String, String>();
						// The picture is sent as a file path taken from the URI, under the
						// "file_pic" key, together with the rate, picture size, content and file
						// extension.
						picMap.put("file_pic", ImageUtils.getFilePathFromUri(UserSession.getInstance().publishPicUri));
					}
					upLoadPic(ServiceMap.MALLPUBLISHCOMMENT, ParamFactory.createPublishTieziFileSimple(this.mallId,
							UserSession.getInstance().publishRate, UserSession.getInstance().picWidth, UserSession.getInstance().picHeight,
							UserSession.getInstance().publishContent, UserSession.getInstance().fileExtension, UserSession.getInstance()
									.getToken(), UserSession.getInstance().getUserId(), null, null), picMap,
							AppConfig.defaultRequestFlag);
					// The progress row and preview are shown after the upload is started. The
					// progress row is hidden again by the success or error handlers for
					// MALLPUBLISHCOMMENT.
					progressLayout.setVisibility(View.VISIBLE);
					contentImage.setVisibility(View.VISIBLE);
					// A failed preview load, including running out of memory on a large image, is
					// only printed. The upload already in flight is unaffected.
					try {
						thumbBitmap = ImageUtils.loadBitmap(this, UserSession.getInstance().publishPicUri.toString(),
								(int) MiscUtils.dpToPx(50), (int) MiscUtils.dpToPx(50));
						contentImage.setImageBitmap(thumbBitmap);
					} catch (OutOfMemoryError e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					} catch (URISyntaxException e) {
						e.printStackTrace();
					}
				}
			}
			else {
				// Any other type is published as a text-only comment through MALLPUBLISHCOMMENT1,
				// with no file map. It still passes the video width and height held by
				// VideoUploadManager.
				UserSession.getInstance().publishType = "";
				startStringRequest(
						ServiceMap.MALLPUBLISHCOMMENT1,
						ParamFactory.createPublishTieziFileSimple(this.mallId, UserSession.getInstance().publishRate,
								VideoUploadManager.getInstance().videoWidth, VideoUploadManager.getInstance().videoHeight,
								UserSession.getInstance().publishContent, UserSession.getInstance().publishTitle, UserSession.getInstance()
										.getToken(), UserSession.getInstance().getUserId(), null, null),
						AppConfig.defaultRequestFlag);
				progressLayout.setVisibility(View.VISIBLE);
				// The preview image is hidden because no picture goes with this request, but the
				// progress row stays until the publish reply or an error.
				contentImage.setVisibility(View.GONE);
			}
		}
	}
	
}
