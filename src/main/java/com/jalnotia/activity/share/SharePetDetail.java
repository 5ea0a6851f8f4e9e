/*
 * Shows one shared pet post. onCreate requests the post by its id. onNetResponse then fills the
 * header view (author, praise counts, media), the footer view (two grids of random posts from the
 * same author and the same family) and the comment list. The media path depends on itemtype: gif
 * files are loaded from, or downloaded to, external storage; video is resolved through the video
 * SDK and played by a MediaPlayer on the header's surface; anything else is a cached image.
 * Praise, follow, favorite and comment actions send requests through netRequest and update
 * picDetail and the views at once. Counters on the UserSession singleton decide when coin toasts
 * or the coin screen appear.
 */
package com.jalnotia.activity.share;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.iqiyi.sdk.android.vcop.api.DataRate;
import com.iqiyi.sdk.android.vcop.authorize.Authorize2AccessToken;
import com.jalnotia.R;
import com.jalnotia.JalnoTiaApp;
import com.jalnotia.activity.BaseShareThirdActivity;
import com.jalnotia.activity.coin.CoinShowActivity;
import com.jalnotia.config.AppConfig;
import com.jalnotia.controls.ActionDialog;
import com.jalnotia.utils.common.BitmapLoader;
import com.jalnotia.net.NetRequest;
import com.jalnotia.net.NetworkParam;
import com.jalnotia.net.api.RequestFactory;
import com.jalnotia.net.download.FileDownloader;
import com.jalnotia.net.download.NetworkCallback;
import com.jalnotia.net.response.CommentInfo1;
import com.jalnotia.net.response.DelComment;
import com.jalnotia.net.response.PetList;
import com.jalnotia.net.response.PicDetail;
import com.jalnotia.net.response.PraiseInfo;
import com.jalnotia.net.response.ResponseObject;
import com.jalnotia.net.response.shareoptimize.RandomPic;
import com.jalnotia.utils.ActivityLauncher;
import com.jalnotia.utils.DateFormatter;
import com.jalnotia.utils.DensityUtil;
import com.jalnotia.utils.TextFormatter;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.utils.cache.CacheLocation;
import com.jalnotia.utils.net.ServiceMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * picDetail is the loaded post and the state almost every method reads. Most methods dereference
 * picDetail.obj without a null check, so they assume the post response has already arrived.
 * Several static helpers take the activity as their first parameter instead of using this.
 */
public class SharePetDetail extends BaseShareThirdActivity implements NetworkCallback, MediaPlayer.OnPreparedListener {
	long timestamp;
	/**
	 * Id of the shown post, read from the intent extras with -1 as the default. It is passed to
	 * the favorite, comment and image screens.
	 */
	int picId;
	SharePetDetailTop topView;
	private SharePetDetailBottom bottomView;
	private ListView listView;
	View bottomBar;
	private View commentButton;
	
	
	PicDetail picDetail;
	private RandomPic userPics;
	private RandomPic familyPics;
	FileDownloader fileDownloader;
	
	CommentAdapter commentAdapter;
	
	private final int praiseLimit = 6;
	/**
	 * The praise avatar row is capped at praiseDisplayLimit - 2, which is 4 avatars. The same
	 * value is the total above which the praise count link appears.
	 */
	private final int praiseDisplayLimit = 6;
	/**
	 * Number of comments listed before the show-all link is offered.
	 */
	private final int commentPreviewCount = 3;
	/**
	 * Message that hides the caidan layout. It is sent delayMillis after the layout appears.
	 */
	private static final int MSG_CAIDAN_HIDE = 4103;
	/**
	 * Screen width in pixels. It is the base for the media height, the grid row height (a third of
	 * it) and several image cache sizes.
	 */
	int imageWidth;
	
	String videoUrl;
    MediaPlayer mediaPlayer;
    SurfaceHolder surfaceHolder;
    /**
     * Three seconds: the delay before MSG_CAIDAN_HIDE is delivered.
     */
    private final int delayMillis = 3 * 1000;
    long startTime = 0;
   
    private SurfaceHolder.Callback surfaceCallback = new SurfaceCallback(this);
  
    /**
     * Target of the MSG_UI_TICK2, MSG_UI_TICK3 and MSG_CAIDAN_HIDE messages sent in this class.
     */
    private Handler uiHandler = new UiHandler(this);
  
    /**
     * Target of MSG_SEEKBAR_PROGRESS2. The first such message is sent one second after playback
     * starts.
     */
    Handler progressHandler = new ProgressHandler(this);
    /**
     * Set in onDestroy. The download callbacks and onPrepared check it and do nothing once it is
     * set.
     */
    boolean destroyed;
    Drawable placeholderDrawable;
    
    /**
     * Overlay shown when the post carries a positive eggsId. Tapping it hides it through onClick.
     */
    View caidanLayout;
  	private ImageView contentImage;
  	private TextView coinAddedText;
  	private Bitmap caidanBitmap;

	/**
	 * Posted to handler4 only on the gif path, and removed from handler4 in onDestroy.
	 */
	private Runnable progressUpdater;
	/**
	 * Running sum of the elapsed values reported through onDownloadProgress.
	 */
	long accumulatedTime;
	/**
	 * Created at the end of onCreate, so it is bound to the main thread's looper.
	 */
	Handler handler4;
	private static final int MSG_UI_TICK2 = 4100;
	private static final int MSG_UI_TICK3 = 4101;
	private static final int MSG_SEEKBAR_PROGRESS2 = 4102;

	/**
	 * 赞踩梦喜欢
	 * @param picId
	 * @param woId
	 * @param type
	 */
	private void sendPraise(int picId, int woId, int type){
		// The request carries the post owner's woid and the current user's woid, together with the
		// session key and token.
		int myWoId=UserSession.getInstance().getWoId();
		String sessionKey=UserSession.getInstance().getSessionKey();
		NetRequest request=RequestFactory.praise(woId, picId, type, myWoId, sessionKey, UserSession.getInstance().getToken());
		// The request is sent first, and the local state below changes without waiting for its
		// response. Types 0, 1 and 2 each set one flag in picLog, add one to its counter, put the
		// user's avatar at the front of plist and redraw the praise row. Any other type only sends
		// the request.
		request.send(netRequest);
		switch (type) {
		case 0:
			picDetail.picLog.dashing=true;
			picDetail.obj.dashingcount ++;
			addPraiseInfo(0);
			refreshPraiseSection();
			break;
		case 1:
			picDetail.obj.mengtimes ++;
			picDetail.picLog.meng=true;
			addPraiseInfo(1);
			refreshPraiseSection();
			break;
		case 2:
			picDetail.picLog.love=true;
			addPraiseInfo(2);
			picDetail.obj.lovetimes ++;
			refreshPraiseSection();
			break;
		default:
			break;
		}
	}
	
	/**
	 * 取消关注、关注
	 * 
	 * @param woId
	 * @param cancel
	 */
	private void sendFollow(int woId, boolean cancel){
		// Following needs a login and calls awardShareCoin before the request. Unfollowing sends
		// its request without checking the login.
		if(!cancel){
			if(UserSession.getInstance().isLoggedIn()){
				awardShareCoin();
				int myWoId=UserSession.getInstance().getWoId();
				NetRequest request=RequestFactory.follow(myWoId, woId);
				request.send(netRequest);
			}else{
				showLoginDialog();
			}
		}else{
			int myWoId=UserSession.getInstance().getWoId();
			NetRequest request=RequestFactory.unfollow(myWoId, woId);
			request.send(netRequest);
		}
	}
	
	/**
	 * 保存爱奇艺授权信息
	 */
	private static void saveAccessToken(Authorize2AccessToken token) {
		// Replaces any earlier file with a fresh Java serialization of the token. The file name is
		// appended to DATA_DIR with no separator added. I/O errors are only printed, so a failed
		// save goes unnoticed by callers.
		try {
			File dir = new File(AppConfig.DATA_DIR);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			File file = new File(AppConfig.DATA_DIR + "accessToken.o");
			if (file.exists()) {
				file.delete();
			}
			file.createNewFile();
			FileOutputStream fileStream = new FileOutputStream(file);
			ObjectOutputStream objectStream = new ObjectOutputStream(fileStream);
			objectStream.writeObject(token);
			objectStream.flush();
			objectStream.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 表态，并在未达上限时发放喔币
	 */
	static void handlePraise(SharePetDetail detail, int picId, int woId, int type, boolean loggedIn) {
		// Coins are given only for praising someone else's post. Example: praiseCoin 2 and
		// praiseCoinAll 10 give a threshold of 8. Counters 0, 2, 4 and 6 get a toast each. Counter
		// 8 opens the coin screen with the full amount and moves to 10, after which nothing is
		// added. A counter that steps past 8 without equalling it never shows the screen. The
		// praise is sent whatever the coin outcome.
		if (loggedIn) {
			if (woId != UserSession.getInstance().getWoId()) {
				// Toast branch: the counter is still below praiseCoinAll minus one award.
				if (UserSession.getInstance().praiseCoinCurrent < (UserSession.getInstance().praiseCoinAll - UserSession.getInstance().praiseCoin)) {
					detail.showCoinToast(UserSession.getInstance().praiseCoin);
					UserSession.getInstance().praiseCoinCurrent += UserSession.getInstance().praiseCoin;
					UserSession.getInstance().totalCoin += UserSession.getInstance().praiseCoin;
					UserSession.getInstance().coin += UserSession.getInstance().praiseCoin;
				} else if (UserSession.getInstance().praiseCoinCurrent == (UserSession.getInstance().praiseCoinAll - UserSession.getInstance().praiseCoin)) {
					Bundle bundle = new Bundle();
					bundle.putInt("type", 4);
					bundle.putInt("coin", UserSession.getInstance().praiseCoinAll);
					bundle.putString("title", detail.getResources().getString(R.string.coin_praise_get_all_title));
					bundle.putString("content", detail.getResources().getString(R.string.coin_praise_get_all));
					detail.startActivityWithLoginCheck(CoinShowActivity.class, bundle);
					UserSession.getInstance().praiseCoinCurrent += UserSession.getInstance().praiseCoin;
					UserSession.getInstance().totalCoin += UserSession.getInstance().praiseCoin;
					UserSession.getInstance().coin += UserSession.getInstance().praiseCoin;
				}
			}
			detail.sendPraise(picId, woId, type);
		} else {
			detail.showLoginDialog();
		}
	}
	
	/**
	 * 创建播放器并异步准备视频
	 */
	static void preparePlayer(SharePetDetail detail, String url) {
		// The player draws on surfaceHolder and plays audio on the music stream. prepareAsync
		// returns at once, and this activity's onPrepared starts playback when preparation
		// finishes.
		detail.mediaPlayer = new MediaPlayer();
		detail.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		detail.mediaPlayer.setDisplay(detail.surfaceHolder);
		detail.mediaPlayer.setOnPreparedListener(detail);
		try {
			detail.mediaPlayer.setDataSource(url);
			detail.mediaPlayer.prepareAsync();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 关注、取消关注，并限制频繁关注同一用户
	 */
	static void handleFollow(SharePetDetail detail, boolean loggedIn, int woId) {
		// A current friend is unfollowed and isMyFriend drops to 0. Otherwise the author's woid is
		// checked in followedWoIds: a woid already there only gets a notice. So each author can be
		// followed once while that set lasts, and unfollowing does not remove the woid. A new woid
		// is added before the follow request, isMyFriend becomes 1, and the header button is
		// redrawn.
		if (loggedIn) {
			if (detail.picDetail.isMyFriend > 0) {
				detail.sendFollow(woId, detail.picDetail.isMyFriend > 0);
				if (detail.picDetail.isMyFriend > 0) {
					detail.picDetail.isMyFriend = 0;
				} else {
					detail.picDetail.isMyFriend = 1;
				}
				detail.refreshHeader();
			} else if (UserSession.getInstance().followedWoIds.contains(detail.picDetail.obj.woid)) {
				detail.showToast(detail.getString(R.string.smell_pinfan_notice));
			} else {
				// The woid is stored before the request is sent, so a second tap is blocked even
				// if this follow fails.
				UserSession.getInstance().followedWoIds.add(Integer.valueOf(detail.picDetail.obj.woid));
				detail.sendFollow(woId, detail.picDetail.isMyFriend > 0);
				if (detail.picDetail.isMyFriend > 0) {
					detail.picDetail.isMyFriend = 0;
				} else {
					detail.picDetail.isMyFriend = 1;
				}
				detail.refreshHeader();
			}
		} else {
			detail.showLoginDialog();
		}
	}
	
	/**
	 * 发表评论增加喔币
	 * @param woId
	 */
	private void awardCommentCoins(int woId){
		// Same counter rule as praise coins, applied to the comment counters. Example: commentCoin
		// 5 and commentCoinAll 20. Counters 0, 5 and 10 get toasts, 15 opens the coin screen and
		// moves to 20, and later comments earn nothing. Comments by the post's viewer on their own
		// post never count.
		if(woId!=UserSession.getInstance().getWoId()){
			if(UserSession.getInstance().commentCoinCurrent<(UserSession.getInstance().commentCoinAll-UserSession.getInstance().commentCoin)){
				showCoinToast(UserSession.getInstance().commentCoin);
				UserSession.getInstance().commentCoinCurrent+=UserSession.getInstance().commentCoin;
				UserSession.getInstance().totalCoin+=UserSession.getInstance().commentCoin;
				UserSession.getInstance().coin+=UserSession.getInstance().commentCoin;
			}else if(UserSession.getInstance().commentCoinCurrent==(UserSession.getInstance().commentCoinAll-UserSession.getInstance().commentCoin)){
				Bundle bundle = new Bundle();
				bundle.putInt("type", 4);
				bundle.putInt("coin", UserSession.getInstance().commentCoinAll);
				bundle.putString("title",getResources().getString(R.string.coin_comment_get_all_title));
				bundle.putString("content",getResources().getString(R.string.coin_comment_get_all));
				startActivityWithLoginCheck(CoinShowActivity.class, bundle);
				UserSession.getInstance().commentCoinCurrent+=UserSession.getInstance().commentCoin;
				UserSession.getInstance().totalCoin+=UserSession.getInstance().commentCoin;
				UserSession.getInstance().coin+=UserSession.getInstance().commentCoin;
			}
		}
	}
	
	private PraiseInfo addPraiseInfo(int type) {
		// Builds the current user's praise entry from the session icon and woid.
		PraiseInfo info = new PraiseInfo();
		info.woIconUrl = UserSession.getInstance().getIconUrl();
		info.praiseType = type;
		info.pwoid = UserSession.getInstance().getWoId();
		// Index 0 places the newest praise first, so it is the first avatar drawn by
		// refreshPraiseSection.
		picDetail.obj.plist.add(0, info);
		return info;
	} 
	
	/**
	 * 暂停播放并更新进度条
	 */
	final void updateProgress() {
		// Drops any pending progress tick first, so the bar is not moved again after the pause.
		progressHandler.removeMessages(MSG_SEEKBAR_PROGRESS2);
		if (mediaPlayer != null) {
			mediaPlayer.pause();
			int position = mediaPlayer.getCurrentPosition();
			int duration =  mediaPlayer.getDuration();
			// Skips the bar while the duration is unknown, which also avoids dividing by zero.
			// Example: position 30000 ms of 120000 ms with a bar max of 100 gives progress 25.
			if (duration > 0) {
				long progress = position * topView.seekBar.getMax() / duration;
				topView.seekBar.setProgress((int) progress);
			}
			// The time labels are set even when the duration is not yet known.
			topView.text3Text.setText(DateFormatter.formatDuration(mediaPlayer.getCurrentPosition()));
			topView.text2Text.setText(DateFormatter.formatDuration(mediaPlayer.getDuration()));
		}
	}
	
	/**
	 * 重新打开详情
	 */
	private void reopenDetail(int picId) {
		// Finishes this screen before starting a new instance for the chosen post, so a related
		// post replaces this detail instead of stacking on top of it.
		finish();
		Bundle bundle = new Bundle();
		bundle.putInt("picId", picId);
		startActivityWithLoginCheck(SharePetDetail.class, bundle);
	}
	
	final void refreshHeader() {
		// The follow button is hidden on the user's own post. Otherwise its background, color and
		// text follow isMyFriend.
		if (UserSession.getInstance().getWoId() == picDetail.obj.woid) {
			topView.friendText.setVisibility(View.GONE);
		} else {
			topView.friendText.setVisibility(View.VISIBLE);
			if (picDetail.isMyFriend > 0) {
				topView.friendText.setBackgroundResource(R.drawable.share_around_filter_bg1);
				topView.friendText.setTextColor(JalnoTiaApp.getInstance().getResources().getColor(R.color.share_around_filter));
				topView.friendText.setText(getResources().getString(R.string.share_sixin_cancelwen));
			} else {
				topView.friendText.setBackgroundResource(R.drawable.share_around_filter_bg);
				topView.friendText.setTextColor(JalnoTiaApp.getInstance().getResources().getColor(R.color.white));
				topView.friendText.setText(getResources().getString(R.string.share_sixin_wen));
			}
			topView.friendText.setOnClickListener(new FollowClickListener(this));
		}
		// 设置活动logo
		if (picDetail.obj.event != null && !"".equals(picDetail.obj.event.icon)) {
			topView.activityLogoImage.setVisibility(View.VISIBLE);
			if (picDetail.obj.ptype == 3) {
				if (picDetail.obj.adoptstatus == 1) {
					topView.activityLogoImage.setImageBitmap(
							BitmapLoader.getInstance().getBitmap(R.drawable.lingyang_done, SharePetDetail.this));
				} else {
					topView.activityLogoImage.setImageBitmap(BitmapLoader.getInstance().getBitmap(
							R.drawable.lingyang_waiting, SharePetDetail.this));
				}
			} else {
				topView.activityLogoImage.setImageBitmap(JalnoTiaApp.getImageCache().getBitmapWithDefaultRes(picDetail.obj.event.icon,
						CacheLocation.CACHE_MEMORY, imageWidth, 0));
				topView.activityLogoImage.setOnClickListener(new EventClickListener(this));
			}
		} else {
			topView.activityLogoImage.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Shared login prompt used by the praise, follow and header actions when no user is logged in.
	 */
	final void showLoginDialog() {
		showConfirmDialog(getString(R.string.login_notice), getString(R.string.cancleBtn),
				getString(R.string.login_quick), new LoginCancelListener(this), new LoginQuickListener(this));
	}
	
	/**
	 * 刷新评论区
	 */
	private void refreshCommentList(){
		// Runs after the post loads and after each new comment, so the counts and listeners are
		// set again every time.
		topView.commentNumText.setText(String.format(getString(R.string.share_detail_commentcount), picDetail.obj.commenttimes));
		topView.shareCountText.setText(String.format(getString(R.string.share_detail_sharecount),picDetail.obj.sharetimes));
		topView.collectCountText.setText(String.format(getString(R.string.share_detail_cangcount), picDetail.obj.favoritetimes));
		topView.shareCountText.setOnClickListener(this);
		topView.collectCountText.setOnClickListener(this);
		listView.setOnScrollListener(new ScrollListener(this));
		// Example: with 5 comments, the first 3 are listed and the show-all link is enabled. With
		// 3 or fewer, the whole clist is handed to the adapter.
		if(picDetail.obj.clist.size()>commentPreviewCount){
			List<CommentInfo1> cList=new ArrayList<CommentInfo1>();
			for(int i=0;i<commentPreviewCount;i++){
				cList.add(picDetail.obj.clist.get(i));
			}
			commentAdapter.setItems(cList);
			bottomView.showAllView.setVisibility(View.VISIBLE);
			bottomView.showAllView.setOnClickListener(this);
		}else{
			commentAdapter.setItems(picDetail.obj.clist);
		}
		commentAdapter.notifyDataSetChanged();
		commentAdapter.setOnItemClickListener(new CommentItemListener(this));
		// The reply-box avatar shows the logged-in user's cached icon, falling back to the default
		// icon. Guests always see the default.
		if(UserSession.getInstance().isLoggedIn()){
			topView.myHeadImage.setImageBitmap(JalnoTiaApp.getImageCache().getBitmap(UserSession.getInstance().getIconUrl(),
					CacheLocation.CACHE_MEMORY, imageWidth,
					BitmapLoader.getInstance().getBitmap(R.drawable.default_icon, this)));
		}else{
			topView.myHeadImage.setImageBitmap(BitmapLoader.getInstance().getBitmap(R.drawable.default_icon, SharePetDetail.this));
		}
	}
	
	/**
	 * 刷新表态区域
	 */
	private void refreshPraiseSection(){
		// Each praise text shows its count. Its icon and listener depend on whether the current
		// user already gave that praise, so after each praise the view switches to its other
		// listener.
		topView.shareText.setOnClickListener(new MengOffListener(this));
		topView.mengText.setText(picDetail.obj.mengtimes+"");
		topView.shuaiText.setText(picDetail.obj.dashingcount+"");
		topView.xihuanText.setText(picDetail.obj.lovetimes+"");
		if (picDetail.picLog.dashing) {
			topView.shuaiText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.shuai_new_click, 0, 0, 0);
			topView.shuaiText.setOnClickListener(new DashingOnListener(this));
		}else{
			topView.shuaiText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.shuai_new_unclick, 0, 0, 0);
			topView.shuaiText.setOnClickListener(new DashingOffListener(this));
		}
		if(picDetail.picLog.meng){
			topView.mengText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.meng_new_click, 0, 0, 0);
			topView.mengText.setOnClickListener(new MengOnListener(this));
			
		}else{
			topView.mengText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.meng_new_unclick, 0, 0, 0);
			topView.mengText.setOnClickListener(new LoveOffListener(this));
		}
		if(picDetail.picLog.love){
			topView.xihuanText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.xihuan_new_click, 0, 0, 0);
			topView.xihuanText.setOnClickListener(new LoveOnListener(this));
		}else{
			topView.xihuanText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.xihuan_new_unclick, 0, 0, 0);
			topView.xihuanText.setOnClickListener(new PraiseDownCancelListener(this));
		}
		// With a non-empty plist, the avatar row is rebuilt from scratch. The total link appears
		// once the three counts sum above 4; for example, 2 + 1 + 2 = 5 shows "5  >".
		if(picDetail.obj.plist!=null&&picDetail.obj.plist.size()>0){
			topView.rootLayout.removeAllViews();
			if((picDetail.obj.dashingcount+picDetail.obj.lovetimes+picDetail.obj.mengtimes)>(praiseDisplayLimit-2)){
				topView.shareNumText.setVisibility(View.VISIBLE);
				topView.shareNumText.setText((picDetail.obj.mengtimes+picDetail.obj.dashingcount+picDetail.obj.lovetimes)+ "  >");
				topView.shareNumText.setOnClickListener(new PraiseMoreListener(this));
			}else{
				topView.shareNumText.setVisibility(View.GONE);
			}
			topView.rootLayout.setVisibility(View.VISIBLE);
			
			// At most 4 avatars are inflated. With 7 entries, only indices 0 to 3 are drawn.
			int size=picDetail.obj.plist.size()>praiseDisplayLimit-2?praiseDisplayLimit-2:picDetail.obj.plist.size();
			for(int i=0;i<size;i++){
				View earView = LayoutInflater.from(this).inflate(
						R.layout.detail_praise_list, null);
				View vBottom = earView.findViewById(R.id.v_bottom);
				ImageView iv_head = (ImageView) earView.findViewById(R.id.iv_head);
				// Praise type 0 and 1 pick their own badges; every other value gets the third
				// badge.
				if(picDetail.obj.plist.get(i).praiseType == 0){
					vBottom.setBackgroundResource(R.drawable.share_all_shuai_click);
				}else if(picDetail.obj.plist.get(i).praiseType == 1){
					vBottom.setBackgroundResource(R.drawable.share_all_meng_click);
				}else{
					vBottom.setBackgroundResource(R.drawable.share_all_fav_click);
				}
				// The tag holds the plist index as text, for example "2" for the third avatar.
				iv_head.setTag(i + "");
				iv_head.setImageBitmap(JalnoTiaApp.getImageCache().getBitmap(picDetail.obj.plist.get(i).woIconUrl, CacheLocation.CACHE_MEMORY,
						100.0F,
						BitmapLoader.getInstance().getBitmap(R.drawable.default_icon, this)));
				
				// Each avatar cell is fixed at 60 dp square.
				earView.findViewById(R.id.rl_root).setLayoutParams(new LinearLayout.LayoutParams((int)DensityUtil.dpToPx(60.0F), (int)DensityUtil.dpToPx(60.0F)));
				topView.rootLayout.addView(earView);
				iv_head.setOnClickListener(new PraiseIconClickListener(this));
			}
		}
		else{
			topView.rootLayout.setVisibility(View.GONE);
			topView.shareNumText.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 读取保存的爱奇艺授权信息
	 */
	private static Authorize2AccessToken loadAccessToken() {
		// Returns null when the file is missing, unreadable or holds an unknown class. The file
		// stream is closed in finally even when reading fails.
		Authorize2AccessToken token = null;
		FileInputStream fileStream = null;
		try {
			File file = new File(AppConfig.DATA_DIR + "accessToken.o");
			fileStream = new FileInputStream(file);
			ObjectInputStream objectStream = new ObjectInputStream(fileStream);
			token = (Authorize2AccessToken) objectStream.readObject();
			objectStream.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (StreamCorruptedException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} finally {
			if (fileStream != null) {
				try {
					fileStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return token;
	}
	
	/**
	 * 更多操作，未登录时提示登录
	 */
	static void showMoreDialog(SharePetDetail detail) {
		// Logged-in users get the action dialog with MoreActionListener. Guests get the login
		// prompt with listeners specific to this menu.
		if (UserSession.getInstance().isLoggedIn()) {
			ActionDialog dialog = new ActionDialog(detail);
			dialog.show();
			dialog.setOnActionListener(new MoreActionListener(detail));
		} else {
			detail.showConfirmDialog(detail.getString(R.string.login_notice),
					detail.getString(R.string.cancleBtn),
					detail.getString(R.string.login_quick), new MoreLoginCancelListener(detail), new MoreLoginQuickListener(detail));
		}
	}
	
	@Override
	public final void onContentLength(long timestamp) {
		this.timestamp=timestamp;
	}
	
	@Override
	public final void onNetResponse(final NetworkParam param) {
		// Dispatches on the response's service type. Every branch ends by passing the response on
		// to the superclass.
		ResponseObject responseObject = param.result;
		ServiceMap serviceMap = responseObject.type;
		if (serviceMap == ServiceMap.GETPICBYID) {
			picDetail = (PicDetail) responseObject.data;
			// A post is used only when it has a body and obj and a status code of 0. Anything else
			// just hides the progress dialog.
			if (picDetail != null && picDetail.obj != null && picDetail.bstatus.code == 0) {
				// A positive eggsId shows the overlay with the session's caidan coin amount, and
				// schedules its hiding after delayMillis.
				if (picDetail.obj.eggsId > 0) {
					caidanLayout.setVisibility(View.VISIBLE);
					caidanLayout.setOnClickListener(this);
					caidanBitmap = BitmapLoader.getInstance().decodeBitmap(R.drawable.caidan_notice_bg, this);
					contentImage.setImageBitmap(caidanBitmap);
					coinAddedText.setText(String.format(getString(R.string.caidan_coin_notice_content2),UserSession.getInstance().caidanCoin));
					uiHandler.sendEmptyMessageDelayed(MSG_CAIDAN_HIDE, delayMillis);
				}
				// Both related-post requests need the author and family ids from this response, so
				// they can only be sent after it arrives.
				NetRequest request = RequestFactory.randomUserPics(picDetail.obj.woid);
				request.send(netRequest);
				
				request = RequestFactory.randomFamilyPics(picDetail.obj.familyId);
				request.send(netRequest);
				
				// Only the author gets the extra title bar button with ShareClickListener.
				if (UserSession.getInstance().getWoId() == picDetail.obj.woid) {
					setTitleBarText(getResources().getString(R.string.share_detail_title),
							R.drawable.share_shenglue_bg, new ShareClickListener(this));
				} else {
					setTitleBarText(getResources().getString(R.string.share_detail_title));
				}
				refreshPraiseSection();
				refreshHeader();
				
				// The family name is looked up in PetList by id. Without a match it stays empty,
				// so the line then starts with " | ".
				String racename="";
				if(PetList.getInstance().familyInfo!=null){
					for (int i=0;i < PetList.getInstance().familyInfo.size(); i++) {
						if (picDetail.obj.familyId == PetList.getInstance().familyInfo.get(i).id) {
							racename= PetList.getInstance().familyInfo.get(i).name;
						}
					}
				}
				String ageString ;
				// Ages under 12 months show months, others whole years. For example, 8 gives "8"
				// with the month suffix, and 30 gives 30 / 12 = 2 with the year suffix.
				if(picDetail.obj.agemonth<12){
					ageString = picDetail.obj.agemonth + "月";
				}else{
					ageString = picDetail.obj.agemonth / 12 + "岁" ;
				}
				topView.contentEdit.setFocusable(false);
				topView.contentEdit.setOnClickListener(new ProfileClickListener(this));
				topView.timeText.setText(picDetail.obj.showtime);
				// Post type 3 replaces the body text with an adoption status line. It spreads info
				// over up to four views split on "##": for example, "a##b" fills the first two.
				// Views past the field count keep their earlier visibility, and a null info
				// changes none of them.
				if (picDetail.obj.ptype == 3) {
					if (picDetail.obj.adoptstatus == 1) {
						topView.contentText.setText(getString(R.string.lingyang_detail_yes));
					} else {
						topView.contentText.setText(getString(R.string.lingyang_detail_no));
					}
					if (picDetail.obj.info != null) {
						String[] s = picDetail.obj.info.split("##");
						if (s != null) {
							if (s.length > 0) {
								topView.lingyangNormalText.setVisibility(View.VISIBLE);
								topView.lingyangNormalText.setText(s[0]);
							}
							if (s.length >= 2) {
								topView.lingyangTelphoneText.setVisibility(View.VISIBLE);
								topView.lingyangTelphoneText.setText(s[1]);
							}
							if (s.length >= 3) {
								topView.lingyangLaiLiText.setVisibility(View.VISIBLE);
								topView.lingyangLaiLiText.setText(s[2]);
							}
							if (s.length >= 4) {
								topView.lingyangSuoshuText.setVisibility(View.VISIBLE);
								topView.lingyangSuoshuText.setText(s[3]);
							}
						}
					}
				} else {
					topView.lingyangNormalText.setVisibility(View.GONE);
					topView.lingyangTelphoneText.setVisibility(View.GONE);
					topView.lingyangLaiLiText.setVisibility(View.GONE);
					topView.lingyangSuoshuText.setVisibility(View.GONE);
					topView.contentText.setText(TextFormatter.formatContent(picDetail.obj.info,getResources()));
				}
				// The height keeps the media's aspect ratio at full screen width. Example: a 1080
				// px screen and an 800 x 600 item give 1080 * 600 / 800 = 810. A zero side falls
				// back to a square.
				if (picDetail.obj.width != 0 && picDetail.obj.height != 0) {
					topView.photoDetailLayout.setLayoutParams(new LinearLayout.LayoutParams(imageWidth, imageWidth
							* picDetail.obj.height / picDetail.obj.width));
				} else {
					topView.photoDetailLayout.setLayoutParams(new LinearLayout.LayoutParams(imageWidth, imageWidth));
				}
				if(picDetail.obj.wtype>1){
					topView.jiaVImage.setVisibility(View.VISIBLE);
				}else{
					topView.jiaVImage.setVisibility(View.GONE);
				}
				topView.nameText.setText(picDetail.obj.nickName);
				topView.headImage.setImageBitmap(JalnoTiaApp.getImageCache().getBitmap(picDetail.obj.woIconUrl,
						CacheLocation.CACHE_MEMORY, 100.0F, BitmapLoader.getInstance().getBitmap(R.drawable.default_icon, this)));
				topView.headImage.setOnClickListener(new AvatarClickListener(this));
				
				// itemtype picks one of three media paths. The gif and image paths hide the
				// progress dialog here. The video path leaves it to onPrepared, or to its own
				// failure branch.
				String suffix = picDetail.obj.itemtype;
				if("gif".equals(suffix)){
					topView.videoSurface.setVisibility(View.GONE);//视频
					topView.seekbarLayout.setVisibility(View.GONE);
					topView.showImage.setVisibility(View.VISIBLE);
					topView.contentImage.setVisibility(View.GONE);
					topView.percentText.setVisibility(View.VISIBLE);
					suffix = picDetail.obj.itemtype;
					if("gif".equals(suffix)){
						// The cache file is named after the last path segment, so ".../a/b.gif"
						// becomes GIF_DIR/b.gif on external storage. A cached file is loaded
						// directly. Otherwise a loading animation plays while FileDownloader saves
						// to that same path on a DownloadThread, reporting back through
						// onDownloadProgress and onDownloadComplete.
						String[] s = picDetail.obj.path.split("/");
						if (s.length > 0) {
							final File file = new File(Environment.getExternalStorageDirectory() + File.separator + AppConfig.GIF_DIR + File.separator
									+ s[s.length-1]);
								if (file.exists()) {
									new GifLoadTask(this).execute(file.getPath());
								} else {
									new GifDownloadTask(this).execute("alert_loading.gif");
									String path = picDetail.obj.path;
									String fileName=s[s.length-1];
									File sdCardDir = new File(Environment.getExternalStorageDirectory(), AppConfig.GIF_DIR);
									if (!sdCardDir.exists()) {
										sdCardDir.mkdirs();
									}
									File file_Download = new File(sdCardDir, fileName);
									String filePath=file_Download.getAbsolutePath();
									fileDownloader = new FileDownloader(filePath, SharePetDetail.this);
									fileDownloader.setUrl(path);
									
									new DownloadThread(this).start();
								}
						}else{
							new GifDownloadTask(this).execute("alert_loading.gif");
						}
						// progressUpdater is posted once here and removed from handler4 in
						// onDestroy.
						progressUpdater=new ProgressRunnable(this);
						handler4.post(progressUpdater);
						
							
					}
					hideProgressDialog();
				}else if("video".equals(suffix)&&picDetail.obj.itemurl.contains("iqiyi:")){
					topView.showImage.setVisibility(View.GONE);
					topView.contentImage.setVisibility(View.GONE);
					topView.percentText.setVisibility(View.GONE);
					topView.videoSurface.setVisibility(View.VISIBLE);//视频
					topView.seekbarLayout.setVisibility(View.VISIBLE);
					// The SDK client is kept in a static field on ShareMainActivity, so it is
					// created once and then reused by later detail screens. It is built with the
					// token read from disk, which may be null.
					if(ShareMainActivity.vcopApi==null){
						Authorize2AccessToken accessToken = loadAccessToken();
						String appKey = "YOUR_IQIYI_APP_KEY";
						String appSecret = "YOUR_IQIYI_APP_SECRET";
						ShareMainActivity.vcopApi = new com.iqiyi.sdk.android.vcop.api.f(appKey, appSecret, accessToken);
						final com.iqiyi.sdk.android.vcop.api.b response = ShareMainActivity.vcopApi.a();
						if(response != null && response.c()){
							saveAccessToken(ShareMainActivity.vcopApi.b());
							saveAccessToken(ShareMainActivity.vcopApi.b());
						}
					}
					String itemurl = picDetail.obj.itemurl;
					// Drops the first six characters, the length of the prefix tested above, and
					// requests the smooth mobile MP4 rate.
					Map<String,Object> result = ShareMainActivity.vcopApi.a(itemurl.contains("iqiyi:")?(String)itemurl.subSequence(6, itemurl.length()):itemurl, DataRate.MOBILE_MP4_SMOOTH);
					com.iqiyi.sdk.android.vcop.api.b returCode = (com.iqiyi.sdk.android.vcop.api.b) result.get("return_code");
					// On success, the stream URL is read from url, then mp4, then key "1", kept in
					// videoUrl, and surfaceCallback is added to the holder. Otherwise the dialog
					// is hidden and nothing plays.
					if(returCode != null && returCode.c()){
						String streamYurl = null;
						Map<String,Object> streamUrl = (Map<String, Object>) result.get("url");
						Map<String,String> object = (Map<String, String>) streamUrl.get("mp4");
						streamYurl = object.get("1");
						streamYurl = com.iqiyi.sdk.android.vcop.api.f.a(streamYurl);
						videoUrl=streamYurl;
						surfaceHolder.addCallback(surfaceCallback);
					}else{
						hideProgressDialog();
					}
				}else{
					//非视频
					topView.seekbarLayout.setVisibility(View.GONE);//视频
					// Any other type shows the full image at a large cache size. The small path's
					// image is the placeholder until the large one is loaded.
					topView.videoSurface.setVisibility(View.GONE);
					topView.contentImage.setVisibility(View.VISIBLE);
					topView.contentImage.setOnClickListener(this);
					topView.contentImage.setImageBitmap(JalnoTiaApp.getImageCache().getBitmap(picDetail.obj.path, CacheLocation.CACHE_MEMORY, 10000.0F,
							JalnoTiaApp.getImageCache().getBitmapWithDefaultRes(picDetail.obj.smallpath, CacheLocation.CACHE_MEMORY, imageWidth, 0)));
					hideProgressDialog();
				}
				// The city part is appended only when cityName is not empty.
				if(!"".equals(picDetail.obj.cityName)){
					topView.raceText.setText(new StringBuilder(racename).append(" | ").append(ageString).append(" | " )
							.append(picDetail.obj.cityName).toString());
				}else{
					topView.raceText.setText(new StringBuilder(racename).append(" | ").append(ageString).toString());
				}
				// sex 0 picks the female logo; any other value picks the male one.
				if (picDetail.obj.sex == 0) {
					topView.sexImage.setImageBitmap(BitmapLoader.getInstance().getBitmap(R.drawable.famale_logo, SharePetDetail.this));
				} else {
					topView.sexImage.setImageBitmap(BitmapLoader.getInstance().getBitmap(R.drawable.male_logo, SharePetDetail.this));
				}
				
				// The comment list is filled last, after every other field of picDetail has been
				// applied.
				refreshCommentList();
			}else{
				hideProgressDialog();
			}
			
		} else if (serviceMap == ServiceMap.DELPIC) {
			// A deleted post closes this screen and sets needRefresh on the session.
			DelComment delComment = (DelComment) responseObject.data;
			if (delComment != null && delComment.bstatus.code == 0) {
				finish();
				UserSession.getInstance().needRefresh = true;
				showToast(getString(R.string.local_del_suc));
			} else {
				showToast(getString(R.string.local_del_fail));
			}
		} else if (serviceMap == ServiceMap.RANDOMUSERPIC) {
			// The user grid has two rows of three cells, each row a third of the screen width
			// tall. A single result shows nothing, because the first row needs at least two. Four
			// results fill the first row and one cell of the second.
			userPics = (RandomPic) responseObject.data;
			if (userPics != null && userPics.data != null && userPics.data.size() > 0 && userPics.bstatus.code == 0) {
				RandomPic pic = userPics;
				if (pic.data.size() >= 2) {
					bottomView.layout1
							.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, imageWidth / 3));
					bottomView.layout1.setVisibility(View.VISIBLE);
					bottomView.moreUserPicText.setVisibility(View.VISIBLE);
					bottomView.rootView11.setVisibility(View.VISIBLE);
					bottomView.moreUserPicText.setText(String.format(getString(R.string.share_detail_more_user_pic),
							picDetail.obj.nickName));
					bottomView.image11.setImageBitmap(JalnoTiaApp.getImageCache().getBitmap(pic.data.get(0).path,
							CacheLocation.CACHE_MEMORY, imageWidth,
							BitmapLoader.getInstance().getBitmap(R.drawable.default_icon, this)));
					bottomView.rootView11.setOnClickListener(this);
					// A video cell gets the play badge scaled to 35 dp.
					if("video".equals(pic.data.get(0).itemtype)){
						bottomView.videoImage11.setVisibility(View.VISIBLE);
						bottomView.videoImage11.setImageBitmap(BitmapLoader.getInstance().getScaledBitmap(R.drawable.video_cat_play,(int) DensityUtil.dpToPx(35.0F), this));
					}
					
					bottomView.rootView12.setOnClickListener(this);
					bottomView.rootView12.setVisibility(View.VISIBLE);
					bottomView.image12.setImageBitmap(JalnoTiaApp.getImageCache().getBitmap(pic.data.get(1).path,
							CacheLocation.CACHE_MEMORY, imageWidth,
							BitmapLoader.getInstance().getBitmap(R.drawable.default_icon, this)));
					if("video".equals(pic.data.get(1).itemtype)){
						bottomView.videoImage12.setVisibility(View.VISIBLE);
						bottomView.videoImage12.setImageBitmap(BitmapLoader.getInstance().getScaledBitmap(R.drawable.video_cat_play,(int) DensityUtil.dpToPx(35.0F), this));
					}
				}
				if (pic.data.size() >= 3) {
					bottomView.rootView13.setOnClickListener(this);
					bottomView.rootView13.setVisibility(View.VISIBLE);
					bottomView.image13.setImageBitmap(JalnoTiaApp.getImageCache().getBitmap(pic.data.get(2).path,
							CacheLocation.CACHE_MEMORY, imageWidth,
							BitmapLoader.getInstance().getBitmap(R.drawable.default_icon, this)));
					if("video".equals(pic.data.get(2).itemtype)){
						bottomView.videoImage13.setVisibility(View.VISIBLE);
						bottomView.videoImage13.setImageBitmap(BitmapLoader.getInstance().getScaledBitmap(R.drawable.video_cat_play,(int) DensityUtil.dpToPx(35.0F), this));
					}
				}
				if (pic.data.size() >= 4) {
					bottomView.rootView21.setOnClickListener(this);
					bottomView.layout2
							.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, imageWidth / 3));
					bottomView.layout2.setVisibility(View.VISIBLE);
					bottomView.rootView21.setVisibility(View.VISIBLE);
					bottomView.image21.setImageBitmap(JalnoTiaApp.getImageCache().getBitmap(pic.data.get(3).path,
							CacheLocation.CACHE_MEMORY, imageWidth,
							BitmapLoader.getInstance().getBitmap(R.drawable.default_icon, this)));
					if("video".equals(pic.data.get(3).itemtype)){
						bottomView.videoImage21.setVisibility(View.VISIBLE);
						bottomView.videoImage21.setImageBitmap(BitmapLoader.getInstance().getScaledBitmap(R.drawable.video_cat_play,(int) DensityUtil.dpToPx(35.0F), this));
					}
				}
				if (pic.data.size() >= 5) {
					bottomView.rootView22.setOnClickListener(this);
					bottomView.rootView22.setVisibility(View.VISIBLE);
					bottomView.image22.setImageBitmap(JalnoTiaApp.getImageCache().getBitmap(pic.data.get(4).path,
							CacheLocation.CACHE_MEMORY, imageWidth,
							BitmapLoader.getInstance().getBitmap(R.drawable.default_icon, this)));
					if("video".equals(pic.data.get(4).itemtype)){
						bottomView.videoImage22.setVisibility(View.VISIBLE);
						bottomView.videoImage22.setImageBitmap(BitmapLoader.getInstance().getScaledBitmap(R.drawable.video_cat_play,(int) DensityUtil.dpToPx(35.0F), this));
					}
				}
				if (pic.data.size() >= 6) {
					bottomView.rootView23.setOnClickListener(this);
					bottomView.rootView23.setVisibility(View.VISIBLE);
					bottomView.image23.setImageBitmap(JalnoTiaApp.getImageCache().getBitmap(pic.data.get(5).path,
							CacheLocation.CACHE_MEMORY, imageWidth,
							BitmapLoader.getInstance().getBitmap(R.drawable.default_icon, this)));
					if("video".equals(pic.data.get(5).itemtype)){
						bottomView.videoImage23.setVisibility(View.VISIBLE);
						bottomView.videoImage23.setImageBitmap(BitmapLoader.getInstance().getScaledBitmap(R.drawable.video_cat_play,(int) DensityUtil.dpToPx(35.0F), this));
					}
				}
			}
		} else if (serviceMap == ServiceMap.RANDOMFAMILYPIC) {
			// The family grid follows the same count rules as the user grid, in rows three and
			// four, with text11View as its label.
			familyPics = (RandomPic) responseObject.data;
			if (familyPics != null && familyPics.data != null && familyPics.data.size() > 0
					&& familyPics.bstatus.code == 0) {
				RandomPic pic = familyPics;
				if (pic.data.size() >= 2) {
					bottomView.rootView31.setOnClickListener(this);
					bottomView.layout3
							.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, imageWidth / 3));
					bottomView.layout3.setVisibility(View.VISIBLE);
					bottomView.text11View.setVisibility(View.VISIBLE);
					bottomView.rootView31.setVisibility(View.VISIBLE);
					bottomView.image31.setImageBitmap(JalnoTiaApp.getImageCache().getBitmap(pic.data.get(0).path,
							CacheLocation.CACHE_MEMORY, imageWidth,
							BitmapLoader.getInstance().getBitmap(R.drawable.default_icon, this)));
					if("video".equals(pic.data.get(0).itemtype)){
						bottomView.videoImage31.setVisibility(View.VISIBLE);
						bottomView.videoImage31.setImageBitmap(BitmapLoader.getInstance().getScaledBitmap(R.drawable.video_cat_play,(int) DensityUtil.dpToPx(35.0F), this));
					}
					
					bottomView.rootView32.setOnClickListener(this);
					bottomView.rootView32.setVisibility(View.VISIBLE);
					bottomView.image32.setImageBitmap(JalnoTiaApp.getImageCache().getBitmap(pic.data.get(1).path,
							CacheLocation.CACHE_MEMORY, imageWidth,
							BitmapLoader.getInstance().getBitmap(R.drawable.default_icon, this)));
					if("video".equals(pic.data.get(1).itemtype)){
						bottomView.videoImage32.setVisibility(View.VISIBLE);
						bottomView.videoImage32.setImageBitmap(BitmapLoader.getInstance().getScaledBitmap(R.drawable.video_cat_play,(int) DensityUtil.dpToPx(35.0F), this));
					}
				}
				if (pic.data.size() >= 3) {
					bottomView.rootView33.setOnClickListener(this);
					bottomView.rootView33.setVisibility(View.VISIBLE);
					bottomView.image33.setImageBitmap(JalnoTiaApp.getImageCache().getBitmap(pic.data.get(2).path,
							CacheLocation.CACHE_MEMORY, imageWidth,
							BitmapLoader.getInstance().getBitmap(R.drawable.default_icon, this)));
					if("video".equals(pic.data.get(2).itemtype)){
						bottomView.videoImage33.setVisibility(View.VISIBLE);
						bottomView.videoImage33.setImageBitmap(BitmapLoader.getInstance().getScaledBitmap(R.drawable.video_cat_play,(int) DensityUtil.dpToPx(35.0F), this));
					}
				}
				if (pic.data.size() >= 4) {
					bottomView.rootView41.setOnClickListener(this);
					bottomView.layout4
							.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, imageWidth / 3));
					bottomView.layout4.setVisibility(View.VISIBLE);
					bottomView.rootView41.setVisibility(View.VISIBLE);
					bottomView.image41.setImageBitmap(JalnoTiaApp.getImageCache().getBitmap(pic.data.get(3).path,
							CacheLocation.CACHE_MEMORY, imageWidth,
							BitmapLoader.getInstance().getBitmap(R.drawable.default_icon, this)));
					if("video".equals(pic.data.get(3).itemtype)){
						bottomView.videoImage41.setVisibility(View.VISIBLE);
						bottomView.videoImage41.setImageBitmap(BitmapLoader.getInstance().getScaledBitmap(R.drawable.video_cat_play,(int) DensityUtil.dpToPx(35.0F), this));
					}
				}
				if (pic.data.size() >= 5) {
					bottomView.rootView42.setOnClickListener(this);
					bottomView.rootView42.setVisibility(View.VISIBLE);
					bottomView.image42.setImageBitmap(JalnoTiaApp.getImageCache().getBitmap(pic.data.get(4).path,
							CacheLocation.CACHE_MEMORY, imageWidth,
							BitmapLoader.getInstance().getBitmap(R.drawable.default_icon, this)));
					if("video".equals(pic.data.get(4).itemtype)){
						bottomView.videoImage42.setVisibility(View.VISIBLE);
						bottomView.videoImage42.setImageBitmap(BitmapLoader.getInstance().getScaledBitmap(R.drawable.video_cat_play,(int) DensityUtil.dpToPx(35.0F), this));
					}
				}
				if (pic.data.size() >= 6) {
					bottomView.rootView43.setOnClickListener(this);
					bottomView.rootView43.setVisibility(View.VISIBLE);
					bottomView.image43.setImageBitmap(JalnoTiaApp.getImageCache().getBitmap(pic.data.get(5).path,
							CacheLocation.CACHE_MEMORY, imageWidth,
							BitmapLoader.getInstance().getBitmap(R.drawable.default_icon, this)));
					if("video".equals(pic.data.get(5).itemtype)){
						bottomView.videoImage43.setVisibility(View.VISIBLE);
						bottomView.videoImage43.setImageBitmap(BitmapLoader.getInstance().getScaledBitmap(R.drawable.video_cat_play,(int) DensityUtil.dpToPx(35.0F), this));
					}
				}
			}
		}
		super.onNetResponse(param);
	}
	
	/**
	 * 图片加载完成后刷新对应的视图
	 */
	@Override
	public final void onImageLoaded(String url) {
		// Redraws whichever views use the loaded URL. The superclass handles the URL first.
		super.onImageLoaded(url);
		if (url != null && !"".equals(url)) {
			// The user's own icon refreshes the reply-box avatar, every drawn praise avatar and
			// the comment list.
			if (url.equals(UserSession.getInstance().getIconUrl())) {
				topView.myHeadImage.setImageBitmap(JalnoTiaApp.getImageCache().getBitmap(UserSession.getInstance().getIconUrl(),
						CacheLocation.CACHE_MEMORY, imageWidth,
						BitmapLoader.getInstance().getBitmap(R.drawable.default_icon, this)));
				if (picDetail != null && picDetail.obj != null && picDetail.obj.plist != null) {
					for (int i = 0; i < topView.rootLayout.getChildCount() && i < picDetail.obj.plist.size(); i++) {
						((ImageView) topView.rootLayout.getChildAt(i).findViewById(R.id.iv_head))
								.setImageBitmap(JalnoTiaApp.getImageCache().getBitmap(picDetail.obj.plist.get(i).woIconUrl,
										CacheLocation.CACHE_MEMORY, 100.0F,
										BitmapLoader.getInstance().getBitmap(R.drawable.default_icon, JalnoTiaApp.getInstance())));
					}
				}
				if (commentAdapter != null) {
					commentAdapter.notifyDataSetChanged();
				}
			} else {
				if (picDetail != null && picDetail.obj != null) {
					// The author icon, the main image and the event icon each end the method after
					// their redraw. The main image is skipped for gif posts.
					if (url.equals(picDetail.obj.woIconUrl)) {
						topView.headImage.setImageBitmap(JalnoTiaApp.getImageCache().getBitmap(picDetail.obj.woIconUrl,
								CacheLocation.CACHE_MEMORY, DensityUtil.dpToPx(24.0F),
								BitmapLoader.getInstance().getBitmap(R.drawable.default_icon, this)));
						return;
					}
					if (url.equals(picDetail.obj.path) && !"gif".equals(picDetail.obj.suffix)) {
						topView.contentImage.setImageBitmap(JalnoTiaApp.getImageCache().getBitmap(picDetail.obj.path,
								CacheLocation.CACHE_MEMORY, 10000.0F,
								BitmapLoader.getInstance().getBitmap(R.drawable.default_icon, JalnoTiaApp.getInstance())));
						return;
					}
					if (picDetail.obj.event != null && url.equals(picDetail.obj.event.icon)) {
						topView.activityLogoImage.setImageBitmap(JalnoTiaApp.getImageCache().getBitmapWithDefaultRes(
								picDetail.obj.event.icon, CacheLocation.CACHE_MEMORY, imageWidth, 0));
						return;
					}
					// Praise avatars are redrawn only when the row holds exactly one view per
					// plist entry. After refreshPraiseSection, that happens only when plist has at
					// most 4 entries.
					if (picDetail.obj.plist.size() > 0 && topView.rootLayout.getChildCount() == picDetail.obj.plist.size()) {
						for (int i = 0; i < picDetail.obj.plist.size(); i++) {
							((ImageView) topView.rootLayout.getChildAt(i).findViewById(R.id.iv_head))
									.setImageBitmap(JalnoTiaApp.getImageCache().getBitmap(picDetail.obj.plist.get(i).woIconUrl,
											CacheLocation.CACHE_MEMORY, 100.0F,
											BitmapLoader.getInstance().getBitmap(R.drawable.default_icon, JalnoTiaApp.getInstance())));
						}
					}
				}
				// Any remaining URL redraws every grid image and the comment list, because the URL
				// is not matched against them.
				if (userPics != null && userPics.data != null) {
					if (userPics.data.size() > 0) {
						bottomView.image11.setImageBitmap(JalnoTiaApp.getImageCache().getBitmap(userPics.data.get(0).path,
								CacheLocation.CACHE_MEMORY, imageWidth,
								BitmapLoader.getInstance().getBitmap(R.drawable.default_icon, this)));
					}
					if (userPics.data.size() >= 2) {
						bottomView.image12.setImageBitmap(JalnoTiaApp.getImageCache().getBitmap(userPics.data.get(1).path,
								CacheLocation.CACHE_MEMORY, imageWidth,
								BitmapLoader.getInstance().getBitmap(R.drawable.default_icon, this)));
					}
					if (userPics.data.size() >= 3) {
						bottomView.image13.setImageBitmap(JalnoTiaApp.getImageCache().getBitmap(userPics.data.get(2).path,
								CacheLocation.CACHE_MEMORY, imageWidth,
								BitmapLoader.getInstance().getBitmap(R.drawable.default_icon, this)));
					}
					if (userPics.data.size() >= 4) {
						bottomView.image21.setImageBitmap(JalnoTiaApp.getImageCache().getBitmap(userPics.data.get(3).path,
								CacheLocation.CACHE_MEMORY, imageWidth,
								BitmapLoader.getInstance().getBitmap(R.drawable.default_icon, this)));
					}
					if (userPics.data.size() >= 5) {
						bottomView.image22.setImageBitmap(JalnoTiaApp.getImageCache().getBitmap(userPics.data.get(4).path,
								CacheLocation.CACHE_MEMORY, imageWidth,
								BitmapLoader.getInstance().getBitmap(R.drawable.default_icon, this)));
					}
					if (userPics.data.size() >= 6) {
						bottomView.image23.setImageBitmap(JalnoTiaApp.getImageCache().getBitmap(userPics.data.get(5).path,
								CacheLocation.CACHE_MEMORY, imageWidth,
								BitmapLoader.getInstance().getBitmap(R.drawable.default_icon, this)));
					}
				}
				if (familyPics != null && familyPics.data != null) {
					if (familyPics.data.size() > 0) {
						bottomView.image31.setImageBitmap(JalnoTiaApp.getImageCache().getBitmap(familyPics.data.get(0).path,
								CacheLocation.CACHE_MEMORY, imageWidth,
								BitmapLoader.getInstance().getBitmap(R.drawable.default_icon, this)));
					}
					if (familyPics.data.size() >= 2) {
						bottomView.image32.setImageBitmap(JalnoTiaApp.getImageCache().getBitmap(familyPics.data.get(1).path,
								CacheLocation.CACHE_MEMORY, imageWidth,
								BitmapLoader.getInstance().getBitmap(R.drawable.default_icon, this)));
					}
					if (familyPics.data.size() >= 3) {
						bottomView.image33.setImageBitmap(JalnoTiaApp.getImageCache().getBitmap(familyPics.data.get(2).path,
								CacheLocation.CACHE_MEMORY, imageWidth,
								BitmapLoader.getInstance().getBitmap(R.drawable.default_icon, this)));
					}
					if (familyPics.data.size() >= 4) {
						bottomView.image41.setImageBitmap(JalnoTiaApp.getImageCache().getBitmap(familyPics.data.get(3).path,
								CacheLocation.CACHE_MEMORY, imageWidth,
								BitmapLoader.getInstance().getBitmap(R.drawable.default_icon, this)));
					}
					if (familyPics.data.size() >= 5) {
						bottomView.image42.setImageBitmap(JalnoTiaApp.getImageCache().getBitmap(familyPics.data.get(4).path,
								CacheLocation.CACHE_MEMORY, imageWidth,
								BitmapLoader.getInstance().getBitmap(R.drawable.default_icon, this)));
					}
					if (familyPics.data.size() >= 6) {
						bottomView.image43.setImageBitmap(JalnoTiaApp.getImageCache().getBitmap(familyPics.data.get(5).path,
								CacheLocation.CACHE_MEMORY, imageWidth,
								BitmapLoader.getInstance().getBitmap(R.drawable.default_icon, this)));
					}
				}
				if (commentAdapter != null) {
					commentAdapter.notifyDataSetChanged();
				}
			}
		}
	}

	@Override
	public final void showToastRes(int resId) {
		super.showToastRes(resId);
	}
	
	@Override
	public final void onDownloadProgress(int elapsed){
		// Adds up the elapsed amount and posts a tick, so the view update happens on uiHandler.
		// Nothing is posted once the screen is destroyed.
		if (uiHandler != null && !destroyed) {
			accumulatedTime += (long) elapsed;
			uiHandler.sendEmptyMessage(MSG_UI_TICK2);
		}
	}
	
	public final void onPlayEnd(){}
	
	@Override
	public final void onDownloadComplete(){
		// Posts MSG_UI_TICK3 unless the screen is destroyed.
		if (uiHandler!= null && !destroyed) {
			uiHandler.sendEmptyMessage(MSG_UI_TICK3);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			switch (requestCode) {
			// A returned comment goes to the top of clist, raises the count, redraws the list, and
			// may award comment coins keyed on the comment's woid.
			case 0: {
				Bundle bundle = data.getExtras();
				if (bundle != null) {
					CommentInfo1 comment = (CommentInfo1) bundle.getSerializable("comment");
					if (comment!=null&&picDetail != null && picDetail.obj != null) {
						picDetail.obj.clist.add(0, comment);
						picDetail.obj.commenttimes++;
						refreshCommentList();
						awardCommentCoins(comment.woid);
					}
				}
				break;
			}
			case 1: {
				Bundle bundle = data.getExtras();
				if (bundle != null) {
					CommentInfo1 comment = (CommentInfo1) bundle.getSerializable("comment");
					if (comment!=null && picDetail != null && picDetail.obj != null) {
						picDetail.obj.clist.add(0, comment);
						picDetail.obj.commenttimes++;
						refreshCommentList();
						awardCommentCoins(comment.woid);
					}
				}
				break;
			}
			case 2: {
				Bundle bundle = data.getExtras();
				if (bundle != null) {
					// favorite is the state before the tap. True removes the favorite and false
					// adds it, each with an immediate toast. picLog.favorite is then inverted, so
					// the next opening of SavePhotoActivity receives the new state.
					boolean favorite = bundle.getBoolean("favorite");
					if(favorite){
						NetRequest request=RequestFactory.removeFavorite(picId, UserSession.getInstance().getSessionKey(), UserSession.getInstance().getToken());
						request.send(netRequest);
						showToast("取消成功");
					}else{
						int woId=picDetail.obj.woid;
						int myWoId=UserSession.getInstance().getWoId();
						String sessionKey=UserSession.getInstance().getSessionKey();
						NetRequest request=RequestFactory.addFavorite(woId, picId, myWoId, sessionKey, UserSession.getInstance().getToken());
						request.send(netRequest);
						showToast("收藏成功");
					}
					if (picDetail != null && picDetail.picLog != null) {
						picDetail.picLog.favorite = favorite?false:true;
					}
				}
				break;
			}
			default:
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Handles the views whose click listener is the activity itself.
		switch (v.getId()) {
		case R.id.iv_content:
			// The image screen gets the full and small paths, the size and the current favorite
			// state, and returns through request code 2.
			Bundle bundle=new Bundle();
			bundle.putInt("woId", picDetail.obj.woid);
			bundle.putInt("picId", picId);
			bundle.putString("url", picDetail.obj.path);
			bundle.putInt("width", picDetail.obj.width);
			bundle.putInt("height", picDetail.obj.height);
			bundle.putString("smallPath", picDetail.obj.smallpath);
			bundle.putBoolean("favorite", picDetail.picLog.favorite);
			ActivityLauncher.startForResult(this, SavePhotoActivity.class, bundle, 2);
			break;
		// The share and favorite count links open the list only when their count is above zero.
		// Both use request code 1, with type 1 or 2.
		case R.id.tv_share_detail_sharenum:
			if(picDetail.obj.sharetimes>0){
				bundle=new Bundle();
				bundle.putInt("picId", picId);
				bundle.putInt("type", 1);
				ActivityLauncher.startForResult(this, ShareDetailCommentActivity.class, bundle, 1);
			}
			break;
		// Opening the comment editor needs a loaded post and a login. Guests get a login prompt
		// with listeners specific to comments.
		case R.id.ib_add_comment:
			if (picDetail != null && picDetail.obj != null) {
				if (UserSession.getInstance().isLoggedIn()) {
					bundle = new Bundle();
					bundle.putInt("woId", picDetail.obj.woid);
					bundle.putInt("picId", picId);
					ActivityLauncher.startForResult(this, AddCommentActivity.class, bundle, 0);
				} else {
					showConfirmDialog(getString(R.string.login_notice), getString(R.string.cancleBtn),
							getString(R.string.login_quick), new CommentLoginCancelListener(this),
							new CommentLoginQuickListener(this));
				}
			}
			break;
		case R.id.ll_caidan:
			caidanLayout.setVisibility(View.GONE);
			break;
		// Hides the link and hands the adapter the whole clist instead of the preview.
		case R.id.tv_showall:
			bottomView.showAllView.setVisibility(View.GONE);
			commentAdapter.setItems(picDetail.obj.clist);
			commentAdapter.notifyDataSetChanged();
			break;
		// Grid cells map to indices 0 to 5 of userPics or familyPics in row order. Status 4 shows
		// the verifying notice instead of opening the post.
		case R.id.rl_root11:
			if(userPics.data.get(0).status!=4){
				reopenDetail(userPics.data.get(0).id);
			}else{
				showToast(getResources().getString(R.string.share_video_verifying));
			}
			break;
		case R.id.rl_root12:
			if(userPics.data.get(1).status!=4){
				reopenDetail(userPics.data.get(1).id);
			}else{
				showToast(getResources().getString(R.string.share_video_verifying));
			}
			break;
		case R.id.rl_root13:
			if(userPics.data.get(2).status!=4){
				reopenDetail(userPics.data.get(2).id);
			}else{
				showToast(getResources().getString(R.string.share_video_verifying));
			}
			break;
		case R.id.rl_root21:
			if(userPics.data.get(3).status!=4){
				reopenDetail(userPics.data.get(3).id);
			}else{
				showToast(getResources().getString(R.string.share_video_verifying));
			}
			break;
		case R.id.rl_root22:
			if(userPics.data.get(4).status!=4){
				reopenDetail(userPics.data.get(4).id);
			}else{
				showToast(getResources().getString(R.string.share_video_verifying));
			}
			break;
		case R.id.rl_root23:
			if(userPics.data.get(5).status!=4){
				reopenDetail(userPics.data.get(5).id);
			}else{
				showToast(getResources().getString(R.string.share_video_verifying));
			}
			break;
		case R.id.rl_root31:
			if(familyPics.data.get(0).status!=4){
				reopenDetail(familyPics.data.get(0).id);
			}else{
				showToast(getResources().getString(R.string.share_video_verifying));
			}
			break;
		case R.id.rl_root32:
			if(familyPics.data.get(1).status!=4){
				reopenDetail(familyPics.data.get(1).id);
			}else{
				showToast(getResources().getString(R.string.share_video_verifying));
			}
			break;
		case R.id.rl_root33:
			if(familyPics.data.get(2).status!=4){
				reopenDetail(familyPics.data.get(2).id);
			}else{
				showToast(getResources().getString(R.string.share_video_verifying));
			}
			break;
		case R.id.rl_root41:
			if(familyPics.data.get(3).status!=4){
				reopenDetail(familyPics.data.get(3).id);
			}else{
				showToast(getResources().getString(R.string.share_video_verifying));
			}
			break;
		case R.id.rl_root42:
			if(familyPics.data.get(4).status!=4){
				reopenDetail(familyPics.data.get(4).id);
			}else{
				showToast(getResources().getString(R.string.share_video_verifying));
			}
			break;
		case R.id.rl_root43:
			if(familyPics.data.get(5).status!=4){
				reopenDetail(familyPics.data.get(5).id);
			}else{
				showToast(getResources().getString(R.string.share_video_verifying));
			}
			break;
		case R.id.tv_share_detail_cangnum:
			if(picDetail.obj.favoritetimes>0){
				bundle=new Bundle();
				bundle.putInt("picId", picId);
				bundle.putInt("type", 2);
				ActivityLauncher.startForResult(this, ShareDetailCommentActivity.class, bundle, 1);
			}
			break;
		default:
			break;
		}
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
            // The header and footer are added to the ListView, so the whole detail page scrolls as
            // one list with the comments between them.
            super.onCreate(savedInstanceState);
            setContentView(R.layout.share_detail);
            caidanLayout = findViewById(R.id.ll_caidan);
			contentImage = (ImageView) findViewById(R.id.iv_content);
			coinAddedText = (TextView) findViewById(R.id.tv_coin_added);
            listView=(ListView)findViewById(android.R.id.list);
    		bottomBar=findViewById(R.id.ll_bottom);
    		commentButton=findViewById(R.id.ib_add_comment);
            topView=new SharePetDetailTop(this, null);
            bottomView=new SharePetDetailBottom(this, null);
            
            listView.addHeaderView(topView);
            listView.addFooterView(bottomView);
            listView.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
            
    		// The push-buffer surface type lets MediaPlayer draw on this surface on older platform
    		// versions.
    		surfaceHolder=topView.videoSurface.getHolder();
    		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    		
    		// The adapter's praise and reply callbacks are wired before any data arrives;
    		// refreshCommentList fills its items later.
    		commentAdapter = new CommentAdapter(this);
    		listView.setAdapter(commentAdapter);
    		commentAdapter.setOnPraiseListener(new CommentAdapterListener(this));
			commentAdapter.setOnReplyListener(new CommentAdapterCallback(this));
            
    		imageWidth = getScreenWidth();
    		// A missing or non-positive picId shows an error toast and sends no request.
    		if (intentExtras != null) {
    			picId = intentExtras.getInt("picId", -1);
    			if (picId > 0) {
    				NetRequest request=RequestFactory.getPicById(picId, UserSession.getInstance().getWoId());
    				request.setLoadingText(getString(R.string.loading), new boolean[0]);
    				request.sendWithLoading(netRequest);
    			} else {
    				showToast("图片信息有误");
    			}
    		}
    		commentButton.setOnClickListener(this);
    		handler4= new Handler();
    }
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		destroyed = true;
		uiHandler.removeMessages(MSG_UI_TICK2);
		uiHandler.removeMessages(MSG_UI_TICK3);
		uiHandler.removeMessages(MSG_CAIDAN_HIDE);
		progressHandler.removeMessages(MSG_SEEKBAR_PROGRESS2);
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		handler4.removeCallbacks(progressUpdater);
		if (caidanBitmap != null && !caidanBitmap.isRecycled()) {
			caidanBitmap.recycle();
			caidanBitmap = null;
		}
	}
	
	@Override
	protected void onPause() {
		// For video posts, leaving the screen pauses playback and syncs the bar and time labels.
		super.onPause();
		if(picDetail!=null&&picDetail.obj!=null&&"video".equals(picDetail.obj.itemtype)){
			updateProgress();
		}
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		if (!destroyed) {
			mp.start();
			progressHandler.sendEmptyMessageDelayed(MSG_SEEKBAR_PROGRESS2, 1000);
			// 设置视频控制栏的监听
			topView.playView.setOnClickListener(new PlayerControlListener(this));
			// 控制视频的播放的进度条
			topView.videoSurface.setOnClickListener(new PlayerSeekListener(this));
			hideProgressDialog();
		}
	}
}
