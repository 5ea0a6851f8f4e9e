/*
 * Runs an event detail page: a header with a banner and description rows, a paged list of
 * participants' photos, and the entry points for uploading a photo or video to that event.
 * onCreate reads eventId from myBundle, wires the views and calls refreshData, which requests the
 * event detail and the first page of pictures. Every response arrives in onNetworkResult, which
 * switches on the ServiceMap type to build the header, replace or append list pages, or finish a
 * publish. onResume picks up publish work left in the UserSession singleton and starts a VCOP
 * video upload or a picture upload, clearing each flag as it reads it so the work runs once.
 * publishVideo later sends the video record using the thumbnail that onResume saved.
 */
package com.jalnotia.activity.gate;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.iqiyi.sdk.android.vcop.authorize.Authorize2AccessToken;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.jalnotia.R;
import com.jalnotia.JalnoTiaApp;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.activity.coin.CoinShowActivity;
import com.jalnotia.activity.share.ShareAdapter;
import com.jalnotia.activity.share.ShareMainActivity;
import com.jalnotia.activity.share.SharePetDetailActivity;
import com.jalnotia.config.AppConfig;
import com.jalnotia.utils.common.BitmapLoader;
import com.jalnotia.controls.BounceLayout;
import com.jalnotia.controls.PhotoPickerDialog;
import com.jalnotia.controls.ProgressbarItemView;
import com.jalnotia.controls.RefreshListener;
import com.jalnotia.graphic.maskfilter.PhotoHandleColorOriginActivity;
import com.jalnotia.net.NetRequest;
import com.jalnotia.net.NetworkParam;
import com.jalnotia.net.api.RequestFactory;
import com.jalnotia.net.response.PublishFile;
import com.jalnotia.net.response.ResponseObject;
import com.jalnotia.net.response.gate.GateEventDetail;
import com.jalnotia.net.response.gate.GateEventPic;
import com.jalnotia.utils.DensityUtil;
import com.jalnotia.utils.ImageUtils;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.utils.cache.CacheLocation;
import com.jalnotia.utils.net.ServiceMap;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.StreamCorruptedException;
import java.util.HashMap;
import java.util.Map;

/**
 * 活动详情页：展示活动说明及参与照片列表
 */
public class GateHuDongActivity extends BaseActivity implements RefreshListener{
	/**
	 * Drives the banner height (width / 2.56) and is passed to ShareAdapter for sizing list cells.
	 */
	private int screenWidth;
	int currentIndex;
	private GateHuDongTop headerView;
	private ListView listView;
	ShareAdapter adapter;
	private GateEventDetail eventDetail;
	int eventId;
	private BounceLayout bounceLayout;
	private TextView titleRight;
	GateEventPic eventPics;
	/**
	 * Items per page; loadedCount grows by this amount per non-empty page, not by the number of
	 * items actually returned.
	 */
	private final int pageSize = 30;
	/**
	 * Count compared against totalNum to decide whether the load-more footer stays; it is reset to
	 * 0 whenever a refresh response replaces the list.
	 */
	int loadedCount = 0;
	//1:加载更多 2:刷新
	int refreshMode = 1;
	int flag = 0;
	boolean loading = false;//防止滑动时候重复刷新
	/**
	 * Tagged 30000 in onCreate so findViewWithTag(30000) can tell whether it is already attached
	 * to the list.
	 */
	private ProgressbarItemView footerView = null;
	/**
	 * False means only the first two description rows are visible; onClick on iv_extend flips it.
	 */
	private boolean expanded;//用来标记扩展信息是否处于隐藏或显示状态
	private final int typeOne = 10;
	private final int typeTwo = 11;
	private final int typeThree = 12;

	/**
	 * Visible while a picture upload is in flight and hidden again by any PUBLISHFILE response,
	 * successful or not.
	 */
	private View seekbarLayout;
	private ImageView contentImage;
	/**
	 * Preview of the picture being uploaded; it is also the thumbnail source for sharing, which is
	 * skipped while it is null or recycled.
	 */
	private Bitmap photoBitmap;
	private com.tencent.mm.sdk.f.a wxApi;
	/**
	 * 1 means ongoing, 2 not started, 3 ended; it stays 0 until a detail response arrives, and in
	 * that state the title button does nothing.
	 */
	private int eventState;
	Notification notification = null;
	NotificationManager notificationManager;
	private Bitmap iconBitmap;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View content = getLayoutInflater().inflate(R.layout.gate_hudong, null);
		setContentView(content);
		// Without a bundle or a positive eventId the method returns before any view is wired or
		// any request is sent, so the page stays empty.
		if(myBundle == null){
			return;
		}
		eventId = myBundle.getInt("eventId");
		if(eventId<=0){
			return;
		}
		screenWidth = this.getScreenWidth();
		listView = (ListView)findViewById(R.id.listview);
		bounceLayout = (BounceLayout)findViewById(R.id.aw_bounce);
		contentImage = (ImageView)findViewById(R.id.iv_content1);//图片
		seekbarLayout = findViewById(R.id.ll_seekbar);
		// the page's own button: the (hidden) title bar above holds a tv_title_right too
		titleRight = (TextView)content.findViewById(R.id.tv_title_right);
		bounceLayout.initLayout();
		bounceLayout.setonRefreshListener(this);
		headerView = new GateHuDongTop(this, null);
		listView.addHeaderView(headerView);
		footerView = new ProgressbarItemView(GateHuDongActivity.this);
		// The same tag value 30000 is used in onNetworkResult to find and remove this footer.
		footerView.setTag(30000);
		adapter = new ShareAdapter(this,screenWidth);
		// The banner keeps a 2.56:1 ratio; on a 1080 px wide screen its height is (int)(1080 /
		// 2.56) = 421 px.
		headerView.bannerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int)(screenWidth/2.56F)));
		
		// Starts empty; onNetworkResult clears it on refresh and appends each page to it, and the
		// adapter is handed its item list.
		eventPics = new GateEventPic();
		wxApi = com.tencent.mm.sdk.f.c.a(this, "YOUR_WECHAT_APP_ID");
		this.refreshData();
	}
	@Override
	public void onResume() {
		// The flag is cleared before reloading so that a later resume does not reload again.
		if(UserSession.getInstance().refreshPending){
			UserSession.getInstance().refreshPending = false;
			this.refreshData();
		}
		//发布成功，返回时刷新数据
		if(UserSession.getInstance().publishPending){
			// Cleared first so the same publish is not started a second time when the activity
			// resumes again.
			UserSession.getInstance().publishPending = false;
			//上传视频
			if("video".equals(UserSession.getInstance().publishType)){
				UserSession.getInstance().publishType="";
				//状态栏显示提示进度
				notificationManager= (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
				// Progress notification for the video upload, starting at 0 out of 100; it is
				// posted under id 18.
				notification = new Notification(R.drawable.wenwen_icon, "", System.currentTimeMillis());
				notification.contentView = new RemoteViews(getApplication().getPackageName(), R.layout.upload_video_seek);//上传中显示样式，显示上传进度
				notification.contentView.setProgressBar(R.id.sb_seekbar_out, 100, 0, false);
				 videoPath = UserSession.getInstance().videoPath;
				//获取视频缩略图
			    thumbBitmap = ImageUtils.loadVideoThumbnail(this, getContentResolver(), videoPath);
			    // If no thumbnail can be read from the video, a default drawable is used, so the
			    // later width, height and crop calls get a bitmap.
			    if(thumbBitmap==null){
			    	thumbBitmap = BitmapLoader.getInstance().load(R.drawable.default_icon, this);
			    }
			    File path = new File(Environment.getExternalStorageDirectory(), AppConfig.IMAGE_DIR);
				if (!path.exists()) {
					path.mkdirs();
				}
				// The thumbnail is written to a file named with the current millis plus
				// "temp.jpg"; its path and pixel size are kept for publishVideo.
				File img = new File(path, System.currentTimeMillis() + "temp.jpg");
				ImageUtils.saveAsPng(img, thumbBitmap);
				tempImagePath = img.getAbsolutePath();
				imageWidth = thumbBitmap.getWidth();
				imageHeight = thumbBitmap.getHeight();
			    // A 40 dp square center crop is shown as the notification icon.
			    iconBitmap = ImageUtils.cropCenter(thumbBitmap, (int)DensityUtil.dpToPx(40), (int)DensityUtil.dpToPx(40));
				notification.contentView.setImageViewBitmap(R.id.iv_content1, iconBitmap);

				Intent notificationIntent = new Intent();
				// The notification gets a PendingIntent built from an empty Intent with request
				// code 1; FLAG_UPDATE_CURRENT replaces the extras of an earlier one.
				PendingIntent contentIntent = PendingIntent.getActivity(this, 1,notificationIntent,
						PendingIntent.FLAG_UPDATE_CURRENT);
				notification.contentIntent = contentIntent;
				notificationManager.notify(18, notification);
				//Map参数设置
				Map mapParams=new HashMap();
			    // Non-blank text becomes both file name and description, cut to 30 characters: a
			    // 45-character text keeps its first 30. Blank or null text falls back to the
			    // aiqiyi_title string.
			    if(UserSession.getInstance().publishContent!=null && !"".equals(UserSession.getInstance().publishContent.trim())){
			    	String title=null;
			        if(UserSession.getInstance().publishContent.length()>30){
			        	title=UserSession.getInstance().publishContent.substring(0, 30);
			        }else{
			        	title=UserSession.getInstance().publishContent;
			        }
			        mapParams.put("file_name", title);
			        mapParams.put("description", title);
				}else{
					mapParams.put("file_name", getString(R.string.aiqiyi_title));
			        mapParams.put("description", getString(R.string.aiqiyi_title));
				}
				// 初始化VCOP
				
				if (ShareMainActivity.vcopClient == null) {
					// 读取本地保存的授权信息
					Authorize2AccessToken accessToken = loadAccessToken();

					// 创建VCOP客户端并登录
					ShareMainActivity.vcopClient = new com.iqiyi.sdk.android.vcop.api.f("YOUR_VCOP_APP_KEY",
							"YOUR_VCOP_APP_SECRET", accessToken);
					com.iqiyi.sdk.android.vcop.api.b loginResponse = ShareMainActivity.vcopClient.a();
					// Only a non-null response whose c() check passes leads to the client's token
					// being written to disk for later launches.
					if (loginResponse != null && loginResponse.c()) {
						saveAccessToken(ShareMainActivity.vcopClient.b());
						saveAccessToken(ShareMainActivity.vcopClient.b());
					}
				}
			    // The session's uploading flag is set before the upload starts; ShareCallback,
			    // holding this activity, is passed as the upload callback.
			    UserSession.getInstance().uploading=true;
			    ShareMainActivity.vcopClient.a(videoPath, mapParams, new ShareCallback(this));
				
			}else if(UserSession.getInstance().imageUri != null){
				//图片上传
				
				NetRequest net = RequestFactory.createPicUpload(UserSession.getInstance().getUserId(),UserSession.getInstance().eventId,UserSession.getInstance().subCategory,"",
						UserSession.getInstance().publishContent,UserSession.getInstance().fileExtension,UserSession.getInstance().type,UserSession.getInstance().getDeviceId(),UserSession.getInstance().getClientInfo());
				net.setUrl(UserSession.getInstance().imageUri.getPath());
				net.setCallback(netRequest);
				seekbarLayout.setVisibility(View.VISIBLE);
				//更新图片背景
				try {
					photoBitmap = ImageUtils.loadBitmap(this, UserSession.getInstance().imageUri.toString());
					contentImage.setImageBitmap(photoBitmap);
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		// The superclass call comes after the publish handling, so everything above runs before
		// BaseActivity's own resume logic.
		super.onResume();
	}
	String tempImagePath;
	int imageWidth;
	int imageHeight;
	private String videoPath;
	private Bitmap thumbBitmap;
	Handler handler = new GateHuDongHandler(this);

	/**
	 * 提交视频发布请求
	 */
	static void publishVideo(GateHuDongActivity activity, String videoId) {
		// imageWidth, imageHeight and tempImagePath are set in onResume from the video thumbnail,
		// so this is only meaningful after a video upload was started there; the thumbnail file
		// itself is sent with extension "jpg".
		UserSession.getInstance().thumbHeight = activity.imageHeight;
		UserSession.getInstance().thumbWidth = activity.imageWidth;
		UserSession.getInstance().videoId = videoId;
		NetRequest net = RequestFactory.createVideoUpload(UserSession.getInstance().getUserId(),
				UserSession.getInstance().eventId, UserSession.getInstance().thumbHeight, UserSession.getInstance().thumbWidth, "",
				UserSession.getInstance().publishContent, "jpg", UserSession.getInstance().type, "video",
				UserSession.getInstance().videoId, UserSession.getInstance().getDeviceId(),
				UserSession.getInstance().getClientInfo());
		net.setUrl(activity.tempImagePath);
		net.setCallback(activity.netRequest);
	}

	static void showPicDetail(GateHuDongActivity activity, int picId) {
		Bundle bundle = new Bundle();
		bundle.putInt("picId", picId);
		// Opens the picture detail screen with picId, going through BaseActivity's login check.
		activity.startActivityWithLoginCheck(SharePetDetailActivity.class, bundle);
	}

	static void startLoading(GateHuDongActivity activity) {
		activity.loading = true;
	}

	static void setLoadMoreMode(GateHuDongActivity activity) {
		activity.refreshMode = 1;
	}

	/**
	 * 调用相机拍照，结果在请求码2092中处理
	 */
	static void takePhoto(GateHuDongActivity activity) {
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				AppConfig.IMAGE_DIR);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// The camera writes to this file and returns no image in the result, so outputUri is kept
		// on the activity for the 2092 branch of onActivityResult.
		activity.outputUri = Uri.fromFile(new File(dir, System.currentTimeMillis() + "_origin.jpg"));
		intent.putExtra("output", activity.outputUri);
		// 2097152 bytes is 2 MiB, passed as the capture size limit extra.
		intent.putExtra("android.intent.extra.sizeLimit", 2097152L);
		activity.startActivityForResult(intent, 2092);
	}

	/**
	 * 刷新数据
	 */
	private void refreshData() {
		// Mode 2 makes the next GATEEVENTPIC response replace the list instead of appending to it.
		refreshMode = 2;
		bounceLayout.setDonwRefresh();
		//先获取活动明细，再获取活动的用户上传图片
		RequestFactory.getEventDetail(eventId).setCallback(netRequest);
		// Offset 0 asks for the first page; both requests share netRequest, so their results reach
		// onNetworkResult.
		RequestFactory.getEventPics(eventId,0).setCallback(netRequest);
	}
	
	/**
	 * 绑定活动详情
	 */
	private void bindEventDetail(){
		// Used for events that are not running: every description row is shown with no collapsing,
		// and the extend and upload areas are hidden. The title button stays clickable so onClick
		// can show the not-started or ended toast.
		listView.setAdapter(adapter);
		headerView.bannerView.setImageBitmap(JalnoTiaApp.getBitmapLoader().loadImage(eventDetail.data.banner, CacheLocation.CACHE_MEMORY, 1000.0F, R.drawable.banner_default));
		headerView.rootLayout.removeAllViews();
		for(int i=0;i<eventDetail.data.items.size();i++){
			GateHuDongItemView itemView = new GateHuDongItemView(this, null);
			itemView.setData(eventDetail.data.items.get(i));
			headerView.rootLayout.addView(itemView);
		}
		titleRight.setOnClickListener(this);
		headerView.extendView.setVisibility(View.GONE);
		headerView.layout1View.setVisibility(View.GONE);
	}
	@Override
	public final void onRefresh() {
		this.refreshData();
	}
	@Override
	public final void onNetworkResult(NetworkParam object) {
		ResponseObject responseObj = object.result;
		ServiceMap type = responseObj.type;
		// Picture page response. The header is hidden and loading is cleared first, so a failed or
		// empty page still ends the pull-to-refresh and allows the next scroll load.
		if(type == ServiceMap.GATEEVENTPIC){
			bounceLayout.hideHeader();
			loading = false;
			GateEventPic eventList = (GateEventPic)responseObj.data;
			if(eventList == null || eventList.bstatus == null || eventList.bstatus.code != 0){
				if (refreshMode == 2) {
					bounceLayout.hideHeader();
				}
			}else if(eventList.data.items.size()>0){
				// On refresh the old items are dropped and the count restarts; an empty or failed
				// page instead leaves the current items in place, even on refresh.
				if (refreshMode == 2) {
					bounceLayout.hideHeader();
					eventPics.data.items.clear();
					loadedCount = 0;
				}
				eventPics.data.totalNum = eventList.data.totalNum;
				eventPics.data.items.addAll(eventList.data.items);
				// With totalNum 75, pages give 30, 60 and 90; only after the third page is 90 > 75
				// false, so the footer is removed.
				loadedCount+=pageSize;
				if(eventPics.data.totalNum>loadedCount){
					if(listView.findViewWithTag(30000)==null){
						listView.addFooterView(footerView);
					}
				}else{
					if(listView.findViewWithTag(30000)!=null){
						listView.removeFooterView(listView.findViewWithTag(30000));
					}
				}
				// A new ScrollListener is set on every page response, replacing the previous one.
				listView.setOnScrollListener(new ScrollListener(this));
				// True only for the first page after a reset, so the adapter is reattached and the
				// participant count text is set only then.
				if(loadedCount<=pageSize){
					listView.setAdapter(adapter);
					headerView.countView.setText(String.format(getString(R.string.gate_join_count), eventPics.data.totalNum));
				}
				adapter.setCallback(new AdapterCallback(this));
				adapter.setItems(eventPics.data.items);
				adapter.notifyDataSetChanged();
			}else{
				if (refreshMode == 2) {
					bounceLayout.hideHeader();
				}
			}
		}else if(type == ServiceMap.GATEEVENTDETAIL){
			// Detail response. The header is hidden whether or not the detail loaded.
			bounceLayout.hideHeader();
			eventDetail = (GateEventDetail)responseObj.data;
			if(eventDetail != null && eventDetail.bstatus != null && eventDetail.bstatus.code == 0){
				//活动未开始/进行中/结束,三种状态的header
				//Start interval 活动开始间隔时间，大于0表示活动还没有开始，根据这个时间判断是否显示活动上传照片按钮 
				if(eventDetail.data.startinterval<1 && eventDetail.data.endtime+eventDetail.data.startinterval>eventDetail.data.starttime){
					eventState = 1;
					listView.setAdapter(adapter);
					headerView.bannerView.setImageBitmap(JalnoTiaApp.getBitmapLoader().loadImage(eventDetail.data.banner, CacheLocation.CACHE_MEMORY, 1000.0F, R.drawable.banner_default));
					headerView.rootLayout.removeAllViews();
					for(int i=0;i<eventDetail.data.items.size();i++){
						GateHuDongItemView itemView = new GateHuDongItemView(this, null);
						itemView.setData(eventDetail.data.items.get(i));
						headerView.rootLayout.addView(itemView);
					}
					// With more than two rows, rows from index 2 on are hidden and the extend
					// control toggles them; this matches expanded starting false.
					if(eventDetail.data.items.size()>2){
						headerView.extendView.setClickable(true);
						headerView.extendView.setOnClickListener(this);
						for(int i=2;i<eventDetail.data.items.size();i++){
							headerView.rootLayout.getChildAt(i).setVisibility(View.GONE);
						}
					}else{
						headerView.extendView.setClickable(false);
					}
					titleRight.setOnClickListener(this);
					headerView.extendView.setVisibility(View.VISIBLE);
					headerView.layout1View.setVisibility(View.VISIBLE);
				}else{
					// A positive startinterval means not started (2); otherwise the end check
					// failed, so the event is treated as ended (3).
					if(eventDetail.data.startinterval>=1){//未开始
						eventState = 2;
					}else{//已结束
						eventState = 3;
					}
					this.bindEventDetail();
				}
			}
		}else if(type == ServiceMap.PUBLISHFILE){
			// Publish result. Every outcome hides the progress area; only a non-zero code shows
			// the server's desc text.
			PublishFile publishFile = (PublishFile)responseObj.data;
			if(publishFile == null || publishFile.bstatus == null){
				seekbarLayout.setVisibility(View.GONE);
			}else if(publishFile.bstatus.code != 0){
				seekbarLayout.setVisibility(View.GONE);
				showToast(publishFile.bstatus.desc);
			}else{
			seekbarLayout.setVisibility(View.GONE);
			// If any of the four tags is set, a tag request is sent for the new picture id, and
			// the tags are then cleared so the next publish does not resend them.
			if(!TextUtils.isEmpty(UserSession.getInstance().tagA) ||  !TextUtils.isEmpty(UserSession.getInstance().tagB) || 
					 !TextUtils.isEmpty(UserSession.getInstance().tagC) || !TextUtils.isEmpty(UserSession.getInstance().tagD)){
					//添加标签
					NetRequest tagNet = RequestFactory.createPublishTags(UserSession.getInstance().getUserId(), publishFile.pic.id, UserSession.getInstance().content,
								   UserSession.getInstance().tagA, UserSession.getInstance().tagB, UserSession.getInstance().tagC, UserSession.getInstance().tagD);
					tagNet.setCallback(netRequest);
					UserSession.getInstance().tagA = "";
					UserSession.getInstance().tagB = "";
					UserSession.getInstance().tagC = "";
					UserSession.getInstance().tagD = "";
				}
				
				// The two share targets build the same page link from the picture id. They differ
				// in where the caption goes, in req.d (1 or 0) and in the shareKind stored in the
				// session (6 or 4).
				if(UserSession.getInstance().shareTarget == 1){
					int picId = 0;
					picId = publishFile.pic.id;
					if(photoBitmap != null && !photoBitmap.isRecycled()){
						//分享到朋友圈
						if(wxApi.a()){
							WXWebpageObject webpage = new WXWebpageObject();
							webpage.webpageUrl =  AppConfig.BASE_URL + "wap/pic.html?id=" + picId;
							WXMediaMessage msg = new WXMediaMessage(webpage);
							msg.title = "我的"+UserSession.getInstance().getNickname()+"在闻闻窝发布了靓照，让你的宠物也入住闻闻窝吧";
							msg.description ="";
							// The thumbnail is a 70 x 70 center crop of photoBitmap, encoded as
							// PNG bytes.
							msg.thumbData = ImageUtils.toPngBytes(ImageUtils.cropCenterRecycling(photoBitmap, 70, 70, true), true);

							com.tencent.mm.sdk.modelmsg.h req = new com.tencent.mm.sdk.modelmsg.h();
							// The transaction name is "webpage" followed by the current millis, so
							// each request gets a distinct name.
							req.a_3 = makeTimestampName("webpage");
							req.c = msg;
							req.d = 1;
							wxApi.a(req);
							UserSession.getInstance().shareTargetId = picId;
							UserSession.getInstance().shareFlag = 0;
							UserSession.getInstance().shareKind = 6;
						}
						else{
							showToast(getString(R.string.share_no_weixin));
						}
					}
				}
				else if(UserSession.getInstance().shareTarget == 2){
					int picId = 0;
					picId = publishFile.pic.id;
					if(photoBitmap != null && !photoBitmap.isRecycled()){
						//分享给微信好友
						if(wxApi.a()){
							WXWebpageObject webpage = new WXWebpageObject();
							webpage.webpageUrl = AppConfig.BASE_URL + "wap/pic.html?id=" + picId;
							WXMediaMessage msg = new WXMediaMessage(webpage);
							msg.title=getString(R.string.app_name);
							msg.description ="我的"+UserSession.getInstance().getNickname()+"在闻闻窝发布了靓照，让你的宠物也入住闻闻窝吧";
							msg.thumbData = ImageUtils.toPngBytes(ImageUtils.cropCenterRecycling(photoBitmap, 70, 70, true), true);
							com.tencent.mm.sdk.modelmsg.h req = new com.tencent.mm.sdk.modelmsg.h();
							req.a_3 = makeTimestampName("webpage");
							req.c = msg;
							req.d = 0;
							wxApi.a(req);
							UserSession.getInstance().shareTargetId = picId;
							UserSession.getInstance().shareFlag = 0;
							UserSession.getInstance().shareKind = 4;
						}
						else{
							showToast(getString(R.string.share_no_weixin));
						}
					}
				}
				// After a successful publish the first page is reloaded in replace mode, so the
				// new picture appears.
				refreshMode = 2;
				bounceLayout.setDonwRefresh();
				RequestFactory.getEventPics(eventId,0).setCallback(netRequest);
			//发布提示
				if(UserSession.getInstance().publishCoinCurrent < UserSession.getInstance().publishCoinAll -  UserSession.getInstance().publishCoin){
					//显示获得的金币
					showCoinToast(UserSession.getInstance().publishCoin);
					UserSession.getInstance().publishCoinCurrent += UserSession.getInstance().publishCoin;
					UserSession.getInstance().coinSum += UserSession.getInstance().publishCoin;
					UserSession.getInstance().coin += UserSession.getInstance().publishCoin;
				}else if(UserSession.getInstance().publishCoinCurrent == UserSession.getInstance().publishCoinAll -  UserSession.getInstance().publishCoin){
					//金币已达上限，弹出提示界面
					Bundle data = new Bundle();
					data.putInt("type", 4);
					data.putInt("coin", UserSession.getInstance().publishCoinAll);
					data.putString("title", getResources().getString(R.string.coin_publish_get_all_title));
					data.putString("content", getResources().getString(R.string.coin_publish_get_all));
					startActivityWithLoginCheck(CoinShowActivity.class, data);
					UserSession.getInstance().publishCoinCurrent += UserSession.getInstance().publishCoin;
					UserSession.getInstance().coinSum += UserSession.getInstance().publishCoin;
					UserSession.getInstance().coin += UserSession.getInstance().publishCoin;
				}
			}
		}
		super.onNetworkResult(object);
	}
	@Override
	public final void showError(int resId) {
		// Also hides the pull-to-refresh header, so a failed request does not leave its spinner
		// showing.
		super.showError(resId);
		bounceLayout.hideHeader();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_title_right:
			// Only an ongoing event opens the picker with camera, gallery, video and local
			// actions; states 2 and 3 show a toast, and state 0 does nothing.
			if(eventState == 1){
				getResources().getString(R.string.uc_add_pic);
				PhotoPickerDialog dialog = new PhotoPickerDialog(GateHuDongActivity.this);
				dialog.show();
				dialog.addAction(new PickCameraAction(this));
				dialog.addAction(new PickGalleryAction(this));
				dialog.addAction(new PickVideoAction(this));
				dialog.addAction(new PickLocalAction(this));
			}else if(eventState == 2){
				showToast(getString(R.string.gate_event_not_start));
			}else if(eventState == 3){
				showToast(getString(R.string.gate_event_end));
			}
			
			break;
		case R.id.iv_extend:
			// Rows at index 2 and above are toggled; the first two always stay visible.
			int next = 2;//默认显示前2行
			int size = headerView.rootLayout.getChildCount();
			if(expanded){
				expanded = false;
				for(int i=next;i<size;i++){
					headerView.rootLayout.getChildAt(i).setVisibility(View.GONE);
				}
			}else{
				expanded = true;
				for(int i=next;i<size;i++){
					headerView.rootLayout.getChildAt(i).setVisibility(View.VISIBLE);
				}
			}
			headerView.rootLayout.requestLayout();
			break;
		default:
			break;
		}
	}
	/**图片更新 回调函数*/
	@Override
	public final void onImageUpdated(String picPath) {
		// A banner or description-row image is redrawn in place, then the method returns without
		// notifying the adapter.
		if(picPath != null && eventDetail != null && headerView != null){
			if(picPath.equals(eventDetail.data.banner)){
				headerView.bannerView.setImageBitmap(JalnoTiaApp.getBitmapLoader().loadImage(eventDetail.data.banner, CacheLocation.CACHE_MEMORY, 1000.0F, R.drawable.banner_default));
				return;
			}
			for(int i=0;i<eventDetail.data.items.size();i++){
				// A row is updated only when the header has exactly one child per item, so child i
				// is sure to be the view for item i.
				if(picPath.equals(eventDetail.data.items.get(i).picpath)
						&& headerView.rootLayout.getChildCount() == eventDetail.data.items.size()){
					((GateHuDongItemView) headerView.rootLayout.getChildAt(i)).setData(eventDetail.data.items.get(i));
					return;
				}
			}
		}
		
		// Any other image path refreshes the photo list, unless the session is in silentMode.
		if(picPath != null && adapter != null && !UserSession.getInstance().silentMode){
			adapter.notifyDataSetChanged();
		}
	}
	Uri outputUri;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		//拍照返回
		case 2092:
			// The camera result carries no image, so the editor gets outputUri from takePhoto,
			// along with the event flags.
			if(resultCode == RESULT_OK){
				Bundle args = new Bundle();
				args.putParcelable("uri",outputUri);
				args.putBoolean("isEvent", true);
				args.putInt("eventId", eventId);
				startActivityWithLoginCheck(PhotoHandleColorOriginActivity.class, args);
			}
			break;
		//选择视频返回
		case 5445:
		case 5446:
			// Both video request codes lead to the same handling. A logged-out user gets a confirm
			// dialog whose LoginAction keeps the picked URI.
			if(resultCode == RESULT_OK && data != null){
				Uri galleryUri = data.getData();
				
				if(UserSession.getInstance().isLoggedIn()){
					Bundle b = new Bundle();
					b.putParcelable("uri", galleryUri);
					b.putString("type", "video");
					b.putInt("eventId", eventId);
					startActivityWithLoginCheck(EventPublishFileActivity.class, b);
				}else{
					showConfirmDialog(getString(R.string.login_notice), getString(R.string.cancleBtn),
							getString(R.string.login_quick),
							new CancelAction(this),
							new LoginAction(this, galleryUri));
				}
			}
			break;
		//从相册选择图片返回，复制到应用目录后处理
		case 6444:
			if(resultCode == RESULT_OK && data != null){
				Uri galleryUri = data.getData();
				if(galleryUri != null){
					// The _data column holds the picked file's path; a missing row or null path
					// ends the case without opening the editor.
					Cursor cursor = managedQuery(galleryUri, new String[]{"_data"}, null, null, null);
					if(cursor != null && cursor.moveToFirst()){
						String filePath = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
						if(filePath == null){
							break;
						}
						File source = new File(filePath);
						File dir = new File(Environment.getExternalStorageDirectory(), AppConfig.IMAGE_DIR);
						if(!dir.exists()){
							dir.mkdirs();
						}
						// The copy is named with the current millis prefixed to the source name,
						// so picking the same file twice does not overwrite the first copy.
						File target = new File(dir, System.currentTimeMillis() + source.getName());
						// A failed copy (-1) ends the case silently and outputUri keeps its
						// previous value.
						if(copyFile(filePath, target.getPath()) != 0){
							break;
						}
						outputUri = Uri.fromFile(target);
						Bundle args = new Bundle();
						args.putParcelable("uri",outputUri);
						args.putBoolean("isEvent", true);
						args.putInt("eventId", eventId);
						startActivityWithLoginCheck(PhotoHandleColorOriginActivity.class, args);
					}
				}
			}
			break;
		default:
			break;
		}
	}
	/**
	 * Returns 0 after copying the whole file in 1 KiB chunks, or -1 on any exception; a partly
	 * written target is left in place.
	 */
	private static int copyFile(String oldPath, String newPath) {
		InputStream inStream = null;
		OutputStream fs = null;
		try {
			int byteread = 0;
			inStream = new FileInputStream(oldPath); // 读入原文件
			fs = new FileOutputStream(newPath);
			byte[] buffer = new byte[1024];
			while ((byteread = inStream.read(buffer)) > 0) {
				fs.write(buffer, 0, byteread);
			}
			inStream.close();
			fs.close();
		} catch (Exception e) {
			return -1;
		} finally {
			// The streams are also closed here so a failure mid-copy still releases them; closing
			// an already closed file stream has no effect.
			closeQuietly(inStream);
			closeQuietly(fs);
		}
		return 0;
	}
	private static void closeQuietly(Closeable c) {
		// Accepts null, and swallows the IOException from close.
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
			}
		}
	}
	/**
	 * Writes the token with Java serialization to DATA_DIR + "accessToken.o", so DATA_DIR must end
	 * with a path separator. Errors are only printed.
	 */
	private static void saveAccessToken(Authorize2AccessToken accessToken) {
		try {
			File file = new File(AppConfig.DATA_DIR);
			if (!file.exists())
				file.mkdirs();
			File f = new File(AppConfig.DATA_DIR + "accessToken.o");
			// An existing file is deleted and recreated, so the new object replaces the old one
			// rather than being appended.
			if (f.exists())
				f.delete();
			f.createNewFile();
			FileOutputStream out = new FileOutputStream(f);
			ObjectOutputStream objOut = new ObjectOutputStream(out);
			objOut.writeObject(accessToken);
			objOut.flush();
			objOut.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns null when the file is missing, corrupt or holds a class that can no longer be read;
	 * callers then get a client with no saved token.
	 */
	private static Authorize2AccessToken loadAccessToken() {
		Authorize2AccessToken accessToken = null;
		try {
			FileInputStream in = new FileInputStream(AppConfig.DATA_DIR + "accessToken.o");
			ObjectInputStream objIn = new ObjectInputStream(in);
			accessToken = (Authorize2AccessToken) objIn.readObject();
			objIn.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (StreamCorruptedException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return accessToken;
	}
	private static String makeTimestampName(String baseName) {
		// A null base yields only the millis, for example "1234"; otherwise the millis are
		// appended, as in "webpage1234".
		return (baseName == null) ? String.valueOf(System.currentTimeMillis()) : baseName + System.currentTimeMillis();
	}
}
