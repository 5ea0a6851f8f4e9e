/*
 * Shows one shared pet picture, GIF or video with its owner, praise buttons, tags, stickers,
 * comments and two grids of related pictures. loadPicDetail reads picId from myBundle and requests
 * GETPICBYID. onMsgResponse fills the header from the returned PicDetail, and on a normal load it
 * also requests random pictures by the same owner and family, whose responses fill the footer
 * grids. Praise, favourite, follow, comment and adoption actions send a request, change picDetail
 * in place and redraw from it, so picDetail is the state nearly every method reads and must be
 * loaded before they run. A broadcast reloads the detail with loadingDetail set, which refreshes
 * only counts and comments; GIFs come from a file cache or a download, and iqiyi videos play
 * through a MediaPlayer on the header's surface.
 */
package com.jalnotia.activity.share;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iqiyi.sdk.android.vcop.api.DataRate;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.JalnoTiaApp;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.adapter.share.CommentAdapter;
import com.jalnotia.config.AppConfig;
import com.jalnotia.controls.animview.GifDrawable;
import com.jalnotia.net.download.Downloader;
import com.jalnotia.params.ParamShouCangPic;
import com.jalnotia.params.lingyang.ParamLingYangSetting;
import com.jalnotia.params.shareoptimize.ParamRandomFamilyPic;
import com.jalnotia.params.shareoptimize.ParamRandomUserPic;
import com.jalnotia.params.sixin.ParamDelFavorite;
import com.jalnotia.request.ParamFactory;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.AddCommentPics;
import com.jalnotia.response.main.CommentInfo1;
import com.jalnotia.response.main.PetList;
import com.jalnotia.response.main.PicDetail;
import com.jalnotia.response.main.PraiseInfo;
import com.jalnotia.response.main.StickerItem;
import com.jalnotia.response.shareoptimize.RandomPic;
import com.jalnotia.utils.business.CoinRewards;
import com.jalnotia.utils.business.CommonUtils;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.business.ShareHelper;
import com.jalnotia.utils.business.VideoUploadManager;
import com.jalnotia.utils.common.BitmapCache;
import com.jalnotia.utils.common.DateUtils;
import com.jalnotia.utils.common.EmojiUtils;
import com.jalnotia.utils.common.MiscUtils;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.view.OptionDialog;
import com.jalnotia.view.lingyang.TwoOptionDialog;
import com.jalnotia.view.photohandler.TagViewLeft;
import com.jalnotia.view.photohandler.TagViewRight;
import com.jalnotia.view.share.MyFaceEdittext;
import com.jalnotia.view.share.SharePetDetailBottom;
import com.jalnotia.view.share.SharePetDetailTop;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 爱宠详情界面
 */
public class SharePetDetailActivity extends BaseActivity implements MediaPlayer.OnPreparedListener,
  Downloader.DownloadListener {
  /**
   * Gets message 4100 for each download progress report, 4101 when the GIF download finishes and
   * 4103, sent 3000 ms after the menu notice is shown; onDestroy removes all three so none is
   * handled after the activity is gone.
   */
  private Handler uiHandler = new ShareDetailHandler(this);
  /**
   * Created in onCreate; gifRunnable is posted to it when a GIF item loads, and onDestroy removes
   * that runnable again.
   */
  Handler mainHandler;
  /**
   * Gets message 4102, first sent 1000 ms after playback starts; pausePlayback and onDestroy
   * remove it so the progress ticks stop.
   */
  Handler playHandler = new VideoProgressHandler(this);

  private ListView listView;

  /**
   * Registered for the refresh action in onCreate and unregistered in onDestroy, so it lives
   * exactly as long as the activity.
   */
  private RefreshReceiver refreshReceiver;

  /**
   * Latest GETPICBYID response; praise, favourite, comment and adoption handlers change its fields
   * in place and then redraw from it.
   */
  PicDetail picDetail;
  /**
   * Screen width in pixels, read in onCreate; it sets the photo size, the tag scale and the height
   * of each footer grid row (a third of it).
   */
  private int screenWidth;
  /**
   * Chooses which request the send button makes: COMMENT when true, COMMENTREPLY to replyCommentId
   * when false.
   */
  private boolean isTopComment = true;
  /**
   * Re-read from myBundle on every loadPicDetail call; it is sent with favourite, comment and
   * delete-related requests.
   */
  int picId;
  /**
   * Only the first detail request uses AppConfig.indicatorSpacing; every later one uses
   * indicatorOffsets.
   */
  private boolean firstLoad = true;

  /**
   * True only while a broadcast-triggered reload is in flight; the GETPICBYID handler then skips
   * the related-picture requests and the header rebuild. It is cleared when the response is
   * handled or any request fails.
   */
  private boolean loadingDetail = false;
  /**
   * Set in onDestroy; the download callbacks and onPrepared check it so they do nothing once the
   * activity is gone.
   */
  boolean destroyed;

  /**
   * Reply target set by showReplyBox and cleared by resetCommentBox(true); the id is sent as
   * pcmId, and the nick name and woId are copied into the locally added reply.
   */
  private int replyCommentId;
  private int replyWoId;
  private String replyNickName;

  /**
   * Last successful random-picture responses; onClick reads data entries 0 to 5 of each for the
   * six grid cells.
   */
  private RandomPic userPics;
  private RandomPic familyPics;
  /**
   * Six pictures are asked for per grid, one for each cell in its two rows of three.
   */
  private final int userPicCount = 6;
  private final int familyPicCount = 6;

  private final int pageSize = 3;

  /**
   * Rebuilt after every detail response: onMsgResponse sets it to null so refreshCounts creates a
   * new adapter on the new comment list and collapses it.
   */
  CommentAdapter commentAdapter;
  /**
   * Overlay shown when the picture has an eggsId above zero; a tap on it hides it again.
   */
  View menuLayout;
  private ImageView menuImage;
  /**
   * Kept so onDestroy can recycle the overlay bitmap.
   */
  private Bitmap menuBitmap;
  private TextView coinText;

  /**
   * Always hides the face panel and keyboard. With reset it also returns the box to top-level
   * comment mode, clearing the reply target, text and hint. Comment and reply responses call it
   * with true last, after they have read the typed text, so the next send is a plain comment.
   */
  public final void resetCommentBox(boolean reset) {
    commentInput.hideFacePanel();
    commentInput.hideKeyboard();
    if (reset) {
      isTopComment = true;
      replyCommentId = 0;
      replyWoId = 0;
      replyNickName = null;
      commentInput.setText("");
      commentInput.setHint(getResources().getString(R.string.online_qa_comment_notice));
      commentInput.hideBottomBar();
    }
  }

  MyFaceEdittext commentInput;

  /**
   * Puts the box into top-level comment mode and opens the soft keyboard. The edit text is made
   * focusable before requestFocus, since focus can't move to a view that isn't focusable.
   * replyWoId and replyNickName are left as they are because only reply mode reads them.
   */
  public final void showCommentBox() {
    commentInput.setVisibility(View.VISIBLE);
    isTopComment = true;
    replyCommentId = 0;
    commentInput.setHint(getResources().getString(R.string.online_qa_comment_notice));
    commentInput.setText("");
    commentInput.showBottomBar();
    commentInput.editText.setFocusable(true);
    commentInput.editText.setFocusableInTouchMode(true);
    commentInput.editText.requestFocus();
    ((InputMethodManager) commentInput.editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
      .showSoftInput(commentInput.editText, 0);
  }

  /**
   * Puts the box into reply mode for the given comment and stores who is being answered, so the
   * send button posts COMMENTREPLY and the reply response can fill oriNickName and oriWoId. Unlike
   * showCommentBox it performs a click on the edit text instead of calling the input method
   * manager directly.
   */
  public final void showReplyBox(String hint, int replyId, String nickName, int woId) {
    commentInput.setVisibility(View.VISIBLE);
    isTopComment = false;
    replyCommentId = replyId;
    replyNickName = nickName;
    replyWoId = woId;
    commentInput.setHint(hint);
    commentInput.setText("");
    commentInput.showBottomBar();
    commentInput.editText.setFocusable(true);
    commentInput.editText.setFocusableInTouchMode(true);
    commentInput.editText.requestFocus();
    commentInput.editText.performClick();
  }

  /**
   * Redraws the three praise buttons and the praiser avatar strip from picDetail; praise calls it
   * after each local count change. A button already chosen by the viewer gets the clicked icon and
   * a listener for the already-praised case, otherwise the unclicked icon and its praise listener.
   * The share button listener is set again on every call.
   */
  final void refreshPraiseButtons() {
    topView.shareButton.setOnClickListener(new ShareDetailShareClickListener(this));

    topView.cuteButton.setText(picDetail.obj.mengtimes + "");
    topView.handsomeButton.setText(picDetail.obj.dashingcount + "");
    topView.likeButton.setText(picDetail.obj.lovetimes + "");
    //帅
    if (picDetail.picLog.dashing) {
      topView.handsomeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.shuai_new_click, 0, 0, 0);
      topView.handsomeButton.setOnClickListener(new AlreadyPraisedToastListener(this));
    } else {
      topView.handsomeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.shuai_new_unclick, 0, 0, 0);
      topView.handsomeButton.setOnClickListener(new ShuaiPraiseListener(this));
    }
    //萌
    if (picDetail.picLog.meng) {
      topView.cuteButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.meng_new_click, 0, 0, 0);
      topView.cuteButton.setOnClickListener(new AlreadyPraisedHintListener(this));
    } else {
      topView.cuteButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.meng_new_unclick, 0, 0, 0);
      topView.cuteButton.setOnClickListener(new MengPraiseListener(this));
    }

    //喜欢
    if (picDetail.picLog.love) {
      topView.likeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.xihuan_new_click, 0, 0, 0);
      topView.likeButton.setOnClickListener(new AlreadyPraisedNoticeListener(this));
    } else {
      topView.likeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.xihuan_new_unclick, 0, 0, 0);
      topView.likeButton.setOnClickListener(new LikeListener(this));
    }

    //赞列表
    if (picDetail.obj.plist == null || picDetail.obj.plist.size() <= 0) {
      topView.rootLayout.setVisibility(View.GONE);
      topView.praiseCount.setVisibility(View.GONE);
    } else {
      topView.rootLayout.removeAllViews();

      // The total link appears only when the three counts add up to more than four, the number of
      // avatars shown. Example: 2 handsome, 2 cute and 1 like gives 5, shown as "5  >" with a link
      // to the full list.
      if (picDetail.obj.dashingcount + picDetail.obj.lovetimes + picDetail.obj.mengtimes > 4) {
        topView.praiseCount.setVisibility(View.VISIBLE);

        topView.praiseCount.setText(picDetail.obj.mengtimes + picDetail.obj.dashingcount + picDetail.obj.lovetimes + "  >");
        topView.praiseCount.setOnClickListener(new PraiseListOpenListener(this));
      } else
        topView.praiseCount.setVisibility(View.GONE);
      topView.rootLayout.setVisibility(View.VISIBLE);
      // Shows at most the first four praisers; addPraiseInfo inserts new ones at the head, so the
      // viewer's own praise is shown first.
      int count = picDetail.obj.plist.size() > 4 ? 4 : picDetail.obj.plist.size();
      for (int i = 0; i < count; i++) {

        View praiseView = LayoutInflater.from(this).inflate(R.layout.detail_praise_list, null);
        View bottomBg = praiseView.findViewById(R.id.v_bottom);
        ImageView head = (ImageView) praiseView.findViewById(R.id.iv_head);
        // The avatar's coloured base follows praiseType: 0 handsome, 1 cute and any other value
        // the like style.
        if (picDetail.obj.plist.get(i).praiseType == 0)
          bottomBg.setBackgroundResource(R.drawable.share_all_shuai_click);
        else if (picDetail.obj.plist.get(i).praiseType == 1)
          bottomBg.setBackgroundResource(R.drawable.share_all_meng_click);
        else
          bottomBg.setBackgroundResource(R.drawable.share_all_fav_click);

        // The tag carries the avatar's index in plist as a string, for PicOwnerClickListener to
        // read.
        head.setTag(i + "");
        ImageLoader.getInstance().displayImage(picDetail.obj.plist.get(i).woIconUrl, head);
        // Each avatar cell is forced to a 60 dp square whatever the inflated layout says.
        praiseView.findViewById(R.id.rl_root).setLayoutParams(
          new LinearLayout.LayoutParams((int) MiscUtils.dpToPx(60f), (int) MiscUtils.dpToPx(60f)));
        topView.rootLayout.addView(praiseView);
        head.setOnClickListener(new PicOwnerClickListener(this));
      }
    }
  }

  /**
   * 收藏／取消收藏
   */
  private void toggleFavorite(Boolean isFavorite) {

    // The argument is the current state: true sends DELFAVORITE, false sends FAVORITE with the
    // owner and the viewer's ids. The success toast is shown when the request is sent, not when it
    // answers, and callers flip picLog.favorite themselves.
    if (isFavorite) {
      ServiceMap delfavorite = ServiceMap.DELFAVORITE;
      int picId = this.picId;
      UserSession.getInstance();
      String token = UserSession.getToken();
      UserSession.getInstance();
      int tId = UserSession.getTId();
      ParamDelFavorite param = new ParamDelFavorite();
      param.tId = tId;
      param.token = token;
      param.picId = picId;
      startStringRequest(delfavorite, param, AppConfig.indicatorOffsets);
      showToast("取消成功");
    } else {
      ServiceMap favorite = ServiceMap.FAVORITE;
      int woId = picDetail.obj.woid;
      int picId = this.picId;
      UserSession.getInstance();
      int fwoId = UserSession.getWoId();
      UserSession.getInstance();
      String token = UserSession.getToken();
      UserSession.getInstance();
      int tId = UserSession.getTId();
      ParamShouCangPic param = new ParamShouCangPic();
      param.woId = woId;
      param.picId = picId;
      param.fWoId = fwoId;
      param.token = token;
      param.tId = tId;
      startStringRequest(favorite, param, AppConfig.indicatorOffsets);
      showToast("收藏成功");
    }


  }

  /**
   * 投票之后回传的一个赞对象
   */
  final PraiseInfo addPraiseInfo(int praiseType) {

    // Builds the viewer's own praise entry and puts it at the head of plist, so
    // refreshPraiseButtons shows it first. The counters are raised by the caller, not here.
    PraiseInfo info = new PraiseInfo();
    UserSession.getInstance();
    info.woIconUrl = UserSession.getIconUrl();
    info.praiseType = praiseType;

    UserSession.getInstance();
    info.pwoid = UserSession.getWoId();
    picDetail.obj.plist.add(0, info);
    return info;
  }

  /**
   * Sets up the follow button and the activity badge of the header. The follow button is hidden on
   * the viewer's own picture; otherwise its style and text depend on isMyFriend being above zero.
   */
  final void refreshHeader() {
    UserSession.getInstance();
    if (UserSession.getWoId() == picDetail.obj.woid) {
      topView.friend.setVisibility(View.GONE);
    } else {
      topView.friend.setVisibility(View.VISIBLE);
      if (picDetail.isMyFriend > 0) {
        topView.friend.setBackgroundResource(R.drawable.share_around_filter_bg1);
        topView.friend.setTextColor(JalnoTiaApp.getAppContext().getResources().getColor(R.color.share_around_filter));
        topView.friend.setText(getResources().getString(R.string.share_sixin_cancelwen));
      } else {
        topView.friend.setBackgroundResource(R.drawable.share_around_filter_bg);
        topView.friend.setTextColor(JalnoTiaApp.getAppContext().getResources().getColor(R.color.white));
        topView.friend.setText(getResources().getString(R.string.share_sixin_wen));
      }
      topView.friend.setOnClickListener(new FriendAddClickListener(this));
    }

    // The badge is hidden when there is no event or its icon is empty. For ptype 3 it shows the
    // adoption state (adoptstatus 1 is done, anything else waiting) without a click listener;
    // other types load the event icon and link it.
    if (picDetail.obj.event == null || "".equals(picDetail.obj.event.icon)) {
      topView.activityLogo.setVisibility(View.GONE);
    } else {
      topView.activityLogo.setVisibility(View.VISIBLE);

      if (picDetail.obj.ptype == 3) {

        if (picDetail.obj.adoptstatus == 1) {
          topView.activityLogo.setImageBitmap(BitmapCache.getInstance().getRawBitmap(R.drawable.lingyang_done, this));
        } else {
          topView.activityLogo.setImageBitmap(BitmapCache.getInstance().getRawBitmap(R.drawable.lingyang_waiting, this));
        }
      } else {
        ImageLoader.getInstance().displayImage(picDetail.obj.event.icon, topView.activityLogo);
        topView.activityLogo.setOnClickListener(new WebLinkClickListener(this));
      }
    }

  }

  /**
   * Writes the comment, share and favourite counts into the header and binds the comment list. It
   * is called after every local comment insert as well as after each detail response, so listeners
   * are set again on each call.
   */
  private void refreshCounts() {
    topView.commentCount.setText(String.format(getString(R.string.share_detail_commentcount), picDetail.obj.commenttimes));
    topView.shareCount.setText(String.format(getString(R.string.share_detail_sharecount), picDetail.obj.sharetimes));
    topView.collectCount.setText(String.format(getString(R.string.share_detail_cangcount), picDetail.obj.favoritetimes));
    topView.shareCount.setOnClickListener(this);
    topView.collectCount.setOnClickListener(this);
    listView.setOnScrollListener(new ShareListScrollListener(this));

    // The show-all link appears only with more than three comments. The adapter is created and
    // collapsed for each loaded detail; other calls only notify it.
    if (picDetail.obj.clist.size() > 3) {
      bottomView.showAll.setVisibility(View.VISIBLE);
      bottomView.showAll.setOnClickListener(this);
    } else {
      bottomView.showAll.setVisibility(View.GONE);
    }
    if (commentAdapter == null) {
      commentAdapter = new CommentAdapter(this, picDetail.obj.clist);
      commentAdapter.collapse();
      listView.setAdapter(commentAdapter);
    } else
      commentAdapter.notifyDataSetChanged();
    // The action listener is set on every call, including right after the adapter is built.
    commentAdapter.setListener(new CommentActionListener(this));
    UserSession.getInstance();
    // Logged-in viewers see their own icon next to the header's comment field; others get the
    // default icon.
    if (UserSession.isLoggedIn()) {

      UserSession.getInstance();
      ImageLoader.getInstance().displayImage(UserSession.getIconUrl(), topView.myHead);
    } else {

      topView.myHead.setImageBitmap(BitmapCache.getInstance().getRawBitmap(R.drawable.default_icon, this));
    }
  }

  /**
   * When an adapter exists, notifies it so the list re-lays out after the header or a footer grid
   * changes; the footer handlers call this after filling their cells.
   */
  private void refreshCommentList() {
    if (commentAdapter == null)
      listView.setAdapter(commentAdapter);
    else
      commentAdapter.notifyDataSetChanged();
  }

  void toLogin(Class cls) {
    toMyLogin(null, cls, true);
  }

  /**
   * 关注／取消关注
   */
  void toggleFollow(int targetWoId) {
    // ShareHelper sends the follow or unfollow request from the current friendship state
    // (isMyFriend above zero means already followed); FriendToggleCallback handles the result.
    ShareHelper.getInstance().toggleFriend(this, tag, targetWoId, picDetail.isMyFriend > 0,
      SharePetDetailActivity.class, new FriendToggleCallback(this));
  }

  void playVideo(String url) {
    // A new player is created on each call and drawn onto the header's video surface. prepareAsync
    // returns at once and onPrepared starts playback; if setDataSource or prepareAsync throws, the
    // error is only printed and the loading view stays up, because only onPrepared hides it.
    mediaPlayer = new MediaPlayer();
    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
    mediaPlayer.setDisplay(surfaceHolder);
    mediaPlayer.setOnPreparedListener(this);
    try {
      mediaPlayer.setDataSource(url);
      mediaPlayer.prepareAsync();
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
   * 帅／萌／喜欢投票
   */
  void praise(String rewardTag, int picId, int ownerWoId, int praiseType, boolean loggedIn) {
    // Logged-out viewers are sent to login and nothing is counted. Logged in, the coin reward is
    // given only when the picture belongs to someone else, the request is sent, and the local
    // state is updated right away without waiting for the response.
    if (loggedIn) {
      UserSession.getInstance();
      if (ownerWoId != UserSession.getWoId()) {
        CoinRewards.getInstance();
        CoinRewards.rewardPraise(rewardTag, this);
      }
      ServiceMap praise = ServiceMap.PRAISE;
      UserSession.getInstance();
      int fwoId = UserSession.getWoId();
      UserSession.getInstance();
      String token = UserSession.getToken();
      UserSession.getInstance();
      startStringRequest(praise, ParamFactory.createPraise(ownerWoId, picId, praiseType, fwoId, token, UserSession.getTId()),
        AppConfig.indicatorOffsets);
      // Type 0 is handsome, 1 cute, 2 like; each sets its flag, raises its count, adds the avatar
      // and redraws. Example: type 1 with mengtimes 3 makes it 4, and the cute button then gets
      // the already-praised listener. Any other type sends the request but changes nothing on
      // screen.
      switch (praiseType) {
        case 0:
          picDetail.picLog.dashing = true;
          picDetail.obj.dashingcount++;
          addPraiseInfo(0);
          refreshPraiseButtons();
          break;
        case 1:
          picDetail.obj.mengtimes++;
          picDetail.picLog.meng = true;
          addPraiseInfo(1);
          refreshPraiseButtons();
          break;
        case 2:
          picDetail.picLog.love = true;
          addPraiseInfo(2);
          picDetail.obj.lovetimes++;
          refreshPraiseButtons();
          break;
        default:
      }
    } else {
      toMyLogin(null, SharePetDetailActivity.class, true);
    }
  }

  void confirmDeletePic() {
    // Only asks for confirmation; PicDeleteCallback handles the answer, and a DELPIC response in
    // onMsgResponse finishes the activity on success.
    showAlertDialog(getString(R.string.local_del_pic_content), getString(R.string.cancleBtn), getString(R.string.sure),
      new PicDeleteCallback(this));
  }

  /**
   * 切换领养状态
   */
  void toggleAdoptStatus() {
    // Flips the adoption state locally first, swapping the badge, the text and the toast, then
    // sends the new value. Example: status 1 becomes 0 and the request carries status 0 with the
    // picture's adoptid.
    if (picDetail.obj.adoptstatus == 1) {
      picDetail.obj.adoptstatus = 0;
      topView.activityLogo.setImageBitmap(BitmapCache.getInstance().getRawBitmap(R.drawable.lingyang_waiting, this));
      topView.contentText.setText(getString(R.string.lingyang_detail_no));
      showToast(getString(R.string.lingyang_detail_no_notice));
    } else {
      picDetail.obj.adoptstatus = 1;
      topView.activityLogo.setImageBitmap(BitmapCache.getInstance().getRawBitmap(R.drawable.lingyang_done, this));
      topView.contentText.setText(getString(R.string.lingyang_detail_yes));
      showToast(getString(R.string.lingyang_detail_yes_notice));
    }
    ServiceMap setting = ServiceMap.LINGYANGSETTING;
    int adoptId = picDetail.obj.adoptid;
    int adoptStatus = picDetail.obj.adoptstatus;
    UserSession.getInstance();
    String token = UserSession.getToken();
    UserSession.getInstance();
    int tId = UserSession.getTId();
    ParamLingYangSetting param = new ParamLingYangSetting();
    param.adoptId = adoptId;
    param.status = adoptStatus;
    param.token = token;
    param.tId = tId;
    startStringRequest(setting, param, AppConfig.indicatorOffsets);
  }

  /**
   * Sends the request for the current favourite state and then flips the local flag, so the menu
   * offers the opposite option next time.
   */
  void onFavoriteMenuClick() {
    UserSession.getInstance();
    if (UserSession.isLoggedIn()) {
      toggleFavorite(Boolean.valueOf(picDetail.picLog.favorite));
      if (picDetail != null && picDetail.picLog != null) {
        picDetail.picLog.favorite = !picDetail.picLog.favorite;
      }
    } else {
      toMyLogin(null, SharePetDetailActivity.class, true);
    }
  }

  /**
   * 标题右侧菜单
   */
  void showMoreMenu() {
    // Builds one of three menus. The owner of an adoption post (ptype 3) gets delete first and the
    // adoption toggle second; the owner of any other picture gets favourite first and delete
    // second; everyone else gets only the favourite option. The listener class chosen matches that
    // order of options.
    UserSession.getInstance();
    if (UserSession.getWoId() == picDetail.obj.woid) {
      if (picDetail.obj.ptype == 3) {
        // The adoption option offers the opposite of the current state: status 1 shows the
        // "waiting" choice, anything else the "done" one.
        String adoptOption = picDetail.obj.adoptstatus == 1 ? getString(R.string.lingyang_detail_sign_wait)
          : getString(R.string.lingyang_detail_sign_success);
        TwoOptionDialog dialog = new TwoOptionDialog(this, getString(R.string.local_del_pic), adoptOption);
        dialog.show();
        dialog.setOnOptionClickListener(new AdoptMenuListener(this));
      } else {
        String favoriteOption = picDetail.picLog.favorite ? getString(R.string.share_my_cancelfav)
          : getString(R.string.local_shoucang_pic);
        TwoOptionDialog dialog = new TwoOptionDialog(this, favoriteOption, getString(R.string.local_del_pic));
        dialog.show();
        dialog.setOnOptionClickListener(new OwnerMenuListener(this));
      }
    } else {
      String favoriteOption = picDetail.picLog.favorite ? getString(R.string.share_my_cancelfav)
        : getString(R.string.local_shoucang_pic);
      OptionDialog dialog = new OptionDialog(this, favoriteOption);
      dialog.show();
      dialog.setOnOptionClickListener(new FavoriteMenuListener(this));
    }
  }

  /** The share menu's "save": opens the picture's save screen, which hands back the favourite (request 2). */
  static void saveMedia(SharePetDetailActivity activity) {
    Bundle bundle = new Bundle();
    bundle.putInt("woId", activity.picDetail.obj.woid);
    bundle.putInt("picId", activity.picId);
    bundle.putString("url", activity.picDetail.obj.path);
    bundle.putInt("width", activity.picDetail.obj.width);
    bundle.putInt("height", activity.picDetail.obj.height);
    bundle.putString("smallPath", activity.picDetail.obj.smallpath);
    // The current favourite flag goes along; request 2 in onActivityResult reads it back as the
    // state before toggling.
    bundle.putBoolean("favorite", activity.picDetail.picLog.favorite);
    com.jalnotia.utils.business.ActivityLauncher.startForResult(activity, SavePhotoActivity.class, bundle, 2);
  }

  /** The share menus' "share" for a picture. */
  static void sharePicture(SharePetDetailActivity activity) {
    activity.sharePic();
  }

  /** The share menus' "share" for a picture or a video. */
  static void shareMedia(SharePetDetailActivity activity) {
    activity.sharePic();
  }

  /**
   * Logged-out viewers go to login. Otherwise ShareHelper's singleton fields for the picture id,
   * type 0 and eggsId are filled before share is called, so they are set when the share runs. The
   * share key is "P" plus the id, for example "P42", and the link is AppConfig.baseUrl plus the
   * picture page path with the id as the query value; adoption posts share a fixed message instead
   * of the picture's text.
   */
  void sharePic() {
    UserSession.getInstance();
    if (UserSession.isLoggedIn()) {
      String content = picDetail.obj.ptype == 3 ? getString(R.string.lingyang_share_msg) : picDetail.obj.info;
      ShareHelper.getInstance().sharePicId = picDetail.obj.id;
      ShareHelper.getInstance().shareType = 0;
      ShareHelper.getInstance().shareEggsId = picDetail.obj.eggsId;
      ShareHelper shareHelper = ShareHelper.getInstance();
      int id = picDetail.obj.id;
      String shareKey = "P" + picDetail.obj.id;
      String smallpath = picDetail.obj.smallpath;
      String url = AppConfig.baseUrl + "wap/pic.html?id=" + picDetail.obj.id;
      String nickName = picDetail.obj.nickName;
      shareHelper.share(shareKey, smallpath, content, url, this, tag);
    } else {
      toMyLogin(null, SharePetDetailActivity.class, true);
    }
  }

  /**
   * 刷新接口监听广播类
   */
  final class RefreshReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
      loadingDetail = true;
      loadPicDetail();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Setup order matters: the receiver is registered, the comment box is reset and hidden, and
    // the header and footer views are created hidden and added to the list before setAdapter,
    // which older Android versions require. The adapter is still null here and is created by the
    // first detail response.
    super.onCreate(savedInstanceState);

    setContentView(R.layout.share_detail);
    refreshReceiver = new RefreshReceiver();
    registerReceiver(refreshReceiver, new IntentFilter("sharepetdetailrefreshreply"));

    setTitleBar(getString(R.string.share_detail_title), R.drawable.share_shenglue_bg, new ShareDetailRefreshListener(this));

    commentInput = (MyFaceEdittext) findViewById(R.id.fe_face);
    commentInput.sendButton.setOnClickListener(this);
    resetCommentBox(true);
    commentInput.setVisibility(View.GONE);
    menuLayout = findViewById(R.id.ll_caidan);
    menuImage = (ImageView) findViewById(R.id.iv_content1);
    coinText = (TextView) findViewById(R.id.tv_coin_added);
    listView = (ListView) findViewById(android.R.id.list);
    topView = new SharePetDetailTop(this, null);
    bottomView = new SharePetDetailBottom(this, null);
    topView.setVisibility(View.GONE);
    bottomView.setVisibility(View.GONE);
    listView.addHeaderView(topView);
    listView.addFooterView(bottomView);
    listView.setAdapter(commentAdapter);

    surfaceHolder = topView.videoView.getHolder();
    surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

    // The screen width is read before the first request, since the response handler sizes the
    // photo, tags and grids from it.
    screenWidth = getScreenWidthPixels();
    loadingDetail = false;
    loadPicDetail();

    // mainHandler is assigned only after the first request has been started; that request's
    // response later posts gifRunnable to it.
    mainHandler = new Handler();
  }

  /**
   * Does nothing without a launch bundle. A missing picId reads as -1 and, like zero or any
   * negative id, shows an error toast without sending a request. Only the first call passes
   * indicatorSpacing to the request; refreshes pass indicatorOffsets.
   */
  public final void loadPicDetail() {

    if (myBundle == null)
      return;

    picId = myBundle.getInt("picId", -1);

    if (picId <= 0) {
      showToast("图片信息有误");
      return;
    }

    if (firstLoad) {
      firstLoad = false;
      startStringRequest(ServiceMap.GETPICBYID, ParamFactory.createXPicId(picId, UserSession.getInstance().getWoId()),
              AppConfig.indicatorSpacing);
    } else {
      startStringRequest(ServiceMap.GETPICBYID, ParamFactory.createXPicId(picId, UserSession.getInstance().getWoId()),
              AppConfig.indicatorOffsets);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    super.onActivityResult(requestCode, resultCode, data);
    // Every handled result needs data extras; a screen closed without returning any is ignored.
    if (data == null)
      return;

    Bundle b;
    switch (requestCode) {

      // Requests 0 and 1 return a new comment under "comment": it is put at the head of the list,
      // the count is raised and the view redrawn. A coin reward is given only when the comment's
      // woid differs from the viewer's. Request 1 is also used by the favourite and share list
      // screens opened from onClick.
      case 0: //返回新评论后刷新页面
        b = data.getExtras();
        if (b == null)
          return;
        CommentInfo1 newCommentInfo = (CommentInfo1) b.getSerializable("comment");
        if (newCommentInfo == null || picDetail == null || picDetail.obj == null)
          return;
        picDetail.obj.clist.add(0, newCommentInfo);
        picDetail.obj.commenttimes++;
        refreshCounts();
        UserSession.getInstance();
        if (UserSession.getWoId() != newCommentInfo.woid) {
          CoinRewards.getInstance();
          CoinRewards.rewardComment(this);
        }
        break;
      case 1: //返回新评论后刷新页面

        b = data.getExtras();
        if (b == null)
          return;
        CommentInfo1 newCommentInfo1 = (CommentInfo1) b.getSerializable("comment");
        if (newCommentInfo1 == null || picDetail == null || picDetail.obj == null)
          return;
        picDetail.obj.clist.add(0, newCommentInfo1);
        picDetail.obj.commenttimes++;
        refreshCounts();
        UserSession.getInstance();
        if (UserSession.getWoId() != newCommentInfo1.woid) {
          CoinRewards.getInstance();
          CoinRewards.rewardComment(this);
        }
        break;
      // The save screen returns the favourite state before toggling: true sends the delete request
      // and the stored flag becomes false, and false does the reverse.
      case 2: //收藏
        b = data.getExtras();
        if (b == null)
          return;
        boolean favorite = b.getBoolean("favorite");
        toggleFavorite(favorite);

        if (picDetail == null || picDetail.picLog == null)
          return;
        picDetail.picLog.favorite = !favorite;
        break;
      default:
    }

  }

  @Override
  public void onClick(View v) {
    Bundle b;
    // Dispatches taps by view id: the menu overlay, the photo (shows or hides the tag layer), the
    // twelve grid cells, send, show-all and the two count links.
    switch (v.getId()) {

      case R.id.ll_caidan:
        menuLayout.setVisibility(View.GONE);
        break;
      case R.id.iv_content:
        if (topView.contentLayout.getVisibility() == View.VISIBLE)
          topView.contentLayout.setVisibility(View.GONE);
        else
          topView.contentLayout.setVisibility(View.VISIBLE);
        break;
      // Cells rl_root11 to rl_root23 open userPics entries 0 to 5 in row order and rl_root31 to
      // rl_root43 open familyPics entries 0 to 5; for example rl_root22 opens userPics index 4.
      // Listeners are set only on cells the response filled, so the index is within the list. A
      // status of 4 shows the verifying toast instead of opening the picture.
      case R.id.rl_root11: // 查看 相关宠物

        if (userPics.data.get(0).status != 4) {
          reopenPic(userPics.data.get(0).id);
        } else {
          showToast(getResources().getString(R.string.share_video_verifying));
        }
        break;
      case R.id.rl_root12:

        if (userPics.data.get(1).status != 4) {
          reopenPic(userPics.data.get(1).id);
        } else {
          showToast(getResources().getString(R.string.share_video_verifying));
        }
        break;
      case R.id.rl_root13:
        if (userPics.data.get(2).status != 4) {
          reopenPic(userPics.data.get(2).id);
        } else {
          showToast(getResources().getString(R.string.share_video_verifying));
        }
        break;
      case R.id.rl_root21:

        if (userPics.data.get(3).status != 4) {
          reopenPic(userPics.data.get(3).id);
        } else {
          showToast(getResources().getString(R.string.share_video_verifying));
        }
        break;
      case R.id.rl_root22:

        if (userPics.data.get(4).status != 4) {
          reopenPic(userPics.data.get(4).id);
        } else {
          showToast(getResources().getString(R.string.share_video_verifying));
        }
        break;
      case R.id.rl_root23:
        if (userPics.data.get(5).status != 4) {
          reopenPic(userPics.data.get(5).id);
        } else {
          showToast(getResources().getString(R.string.share_video_verifying));
        }
        break;
      case R.id.rl_root31:
        if (familyPics.data.get(0).status != 4) {
          reopenPic(familyPics.data.get(0).id);
        } else {
          showToast(getResources().getString(R.string.share_video_verifying));
        }
        break;
      case R.id.rl_root32:
        if (familyPics.data.get(1).status != 4) {
          reopenPic(familyPics.data.get(1).id);
        } else {
          showToast(getResources().getString(R.string.share_video_verifying));
        }
        break;
      case R.id.rl_root33:

        if (familyPics.data.get(2).status != 4) {
          reopenPic(familyPics.data.get(2).id);
        } else {
          showToast(getResources().getString(R.string.share_video_verifying));
        }
        break;
      case R.id.rl_root41:

        if (familyPics.data.get(3).status != 4) {
          reopenPic(familyPics.data.get(3).id);
        } else {
          showToast(getResources().getString(R.string.share_video_verifying));
        }
        break;
      case R.id.rl_root42:
        if (familyPics.data.get(4).status != 4) {
          reopenPic(familyPics.data.get(4).id);
        } else {
          showToast(getResources().getString(R.string.share_video_verifying));
        }
        break;
      case R.id.rl_root43:

        if (familyPics.data.get(5).status != 4) {
          reopenPic(familyPics.data.get(5).id);
        } else {
          showToast(getResources().getString(R.string.share_video_verifying));
        }
        break;
      // Text that is blank after trimming is ignored. The send button stays disabled until the
      // matching response or onErrorResponse re-enables it, so a second tap can't post the same
      // text twice.
      case R.id.tv_send:
        if (!"".equals(commentInput.getText().trim())) {

          commentInput.sendButton.setClickable(false);
          commentInput.sendButton.setEnabled(false);
          commentInput.hideKeyboard();

          if (isTopComment) {
            ServiceMap comment = ServiceMap.COMMENT;
            int woId = picDetail.obj.woid;
            int picId = this.picId;
            String info = commentInput.getText();
            UserSession.getInstance();
            int fwoId = UserSession.getWoId();
            UserSession.getInstance();
            String token = UserSession.getToken();
            UserSession.getInstance();
            int tId = UserSession.getTId();
            startStringRequest(comment, ParamFactory.createComment(woId, picId, info, fwoId, token, tId),
              AppConfig.indicatorSpacing);
          } else {
            // A reply sends the viewer's woId, not the picture owner's, with replyCommentId as the
            // parent comment.
            ServiceMap commentReply = ServiceMap.COMMENTREPLY;
            UserSession.getInstance();
            int woId = UserSession.getWoId();
            String content = commentInput.getText();
            int pcmId = replyCommentId;
            UserSession.getInstance();
            String token = UserSession.getToken();
            UserSession.getInstance();
            int tId = UserSession.getTId();
            startStringRequest(commentReply, ParamFactory.createCommentReply(woId, content, pcmId, token, tId),
              AppConfig.indicatorSpacing);
          }
        }
        break;
      // Logged-in viewers open the full comment list for this picture; others go to login.
      case R.id.tv_showall:
        UserSession.getInstance();
        if (UserSession.isLoggedIn()) {
          b = new Bundle();
          b.putInt("woId", picDetail.obj.woid);
          b.putInt("picId", picDetail.obj.id);
          qStartActivity(PicCommentListActivity.class, b);
        } else {
          toMyLogin(null, SharePetDetailActivity.class, true);
        }
        break;
      // The favourite and share counts open the same list screen, type 2 for favourites and 1 for
      // shares, and only when the count is above zero.
      case R.id.tv_share_detail_cangnum:

        if (picDetail.obj.favoritetimes > 0) {
          b = new Bundle();
          b.putInt("picId", picId);
          b.putInt("type", 2);
          qStartActivityForResult(ShareDetailCommentActivity.class, b, 1);
        }
        break;
      case R.id.tv_share_detail_sharenum:
        if (picDetail.obj.sharetimes > 0) {
          b = new Bundle();
          b.putInt("picId", picId);
          b.putInt("type", 1);
          qStartActivityForResult(ShareDetailCommentActivity.class, b, 1);
        }
        break;
      default:
    }
  }

  /**
   * Finishes this screen and starts a new instance for the other picture, so no state of the
   * current picture carries over.
   */
  private void reopenPic(int picId2) {
    finish();
    Bundle bundle = new Bundle();
    bundle.putInt("picId", picId2);
    qStartActivity(SharePetDetailActivity.class, bundle);
  }

  @Override
  protected void onDestroy() {

    // Teardown order: the receiver is unregistered, destroyed is set so late download and player
    // callbacks do nothing, queued messages and the GIF runnable are removed, the player is
    // stopped and released, and the overlay bitmap is recycled.
    super.onDestroy();
    unregisterReceiver(refreshReceiver);
    destroyed = true;
    uiHandler.removeMessages(4100);
    uiHandler.removeMessages(4101);
    uiHandler.removeMessages(4103);
    playHandler.removeMessages(4102);
    if (mediaPlayer != null) {
      mediaPlayer.stop();
      mediaPlayer.release();
      mediaPlayer = null;
    }

    mainHandler.removeCallbacks(gifRunnable);

    if (menuBitmap != null && !menuBitmap.isRecycled()) {
      menuBitmap.recycle();
    }
    menuBitmap = null;
  }

  @Override
  protected void onErrorResponse(ServiceMap serviceMap) {
    // Any failed request ends a pending refresh and re-enables the send button, so a comment that
    // failed to post can be sent again.
    super.onErrorResponse(serviceMap);
    loadingDetail = false;
    commentInput.sendButton.setClickable(true);
    commentInput.sendButton.setEnabled(true);
  }

  @Override
  protected void onMsgResponse(ServiceMap serviceMap, Data result) {

    //获取爱宠详情
    if (serviceMap == ServiceMap.GETPICBYID) {

      // Stops here on a missing object or a non-zero status code, leaving every view as it was.
      picDetail = (PicDetail) result;
      if (picDetail == null || picDetail.obj == null || picDetail.bstatus.code != 0)
        return;
      // Normal loads request both grids and rebuild the whole header; broadcast refreshes skip
      // this block and go straight to the counts and comments below.
      if (!loadingDetail) {
        ParamRandomUserPic userPicParam = new ParamRandomUserPic();
        userPicParam.woId = picDetail.obj.woid;
        userPicParam.num = userPicCount;
        startStringRequest(ServiceMap.RANDOMUSERPIC, userPicParam, AppConfig.indicatorOffsets);
        ParamRandomFamilyPic familyPicParam = new ParamRandomFamilyPic();
        familyPicParam.familyId = picDetail.obj.familyId;
        familyPicParam.num = familyPicCount;
        startStringRequest(ServiceMap.RANDOMFAMILYPIC, familyPicParam, AppConfig.indicatorOffsets);
        // A picture with an eggsId above zero shows the menu overlay with the viewer's coin total,
        // and message 4103 is queued for 3000 ms later.
        if (picDetail.obj.eggsId > 0) {
          menuLayout.setVisibility(View.VISIBLE);
          menuLayout.setOnClickListener(this);
          menuBitmap = BitmapCache.getInstance().getResourceBitmap(R.drawable.caidan_notice_bg, this);
          menuImage.setImageBitmap(menuBitmap);
          coinText.setText(String.format(getString(R.string.caidan_coin_notice_content2), UserSession.getInstance().coin));
          uiHandler.sendEmptyMessageDelayed(4103, 3000);
        }
        refreshPraiseButtons();
        refreshHeader();
        // Old tags are removed first because each normal load adds them all again.
        topView.contentLayout.removeAllViews();
        // 标签坐标以图片尺寸的万分之一为单位，换算后按屏幕宽度缩放
        for (int i = 0; i < picDetail.obj.labels.size(); i++) {

          // Tag coordinates are ten-thousandths of the shorter side of a centred square, offset by
          // half the size difference, then scaled to the screen width. Example: a 1000×800 image
          // on a 720 px screen has scale 0.72; a tag at 5000,5000 gives x = 400 + 100 = 500 and y
          // = 400, scaled to 360 and 288.
          float scale = (float) screenWidth * 1 / (float) picDetail.obj.width;
          int x, y;
          if (picDetail.obj.width > picDetail.obj.height) {
            x = (picDetail.obj.labels.get(i).x * picDetail.obj.height / 10000)
              + ((picDetail.obj.width - picDetail.obj.height) / 2);
            y = picDetail.obj.labels.get(i).y * picDetail.obj.height / 10000;
          } else {
            x = picDetail.obj.labels.get(i).x * picDetail.obj.width / 10000;
            y = (picDetail.obj.labels.get(i).y * picDetail.obj.width / 10000)
              + ((picDetail.obj.height - picDetail.obj.width) / 2);
          }

          x = (int) (x * scale);
          y = (int) (y * scale);

          // A tag with l above zero is placed from the left edge at its point; one with r above
          // zero is aligned to the right edge with a right margin of screenWidth − x −
          // mediumMarginC; a tag with neither gets no view.
          if (picDetail.obj.labels.get(i).l > 0) {
            RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
              (int) MiscUtils.dpToPx(30f));
            rl.setMargins(x - AppConfig.mediumMarginC, (y - AppConfig.mediumMarginA), 0, 0);
            TagViewLeft tv = new TagViewLeft(this, null);
            tv.setText(picDetail.obj.labels.get(i).title);
            topView.contentLayout.addView(tv, rl);
            tv.setIconType(picDetail.obj.labels.get(i).type);
            tv.setOnClickListener(new TagLabelClickListener(this, i));
          } else if (picDetail.obj.labels.get(i).r > 0) {
            RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
              (int) MiscUtils.dpToPx(30f));
            rl.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            int margin = screenWidth - x - AppConfig.mediumMarginC;
            rl.setMargins(0, (y - AppConfig.mediumMarginA), margin, 0);
            TagViewRight tv = new TagViewRight(this, null);
            tv.setText(picDetail.obj.labels.get(i).title);
            tv.setIconType(picDetail.obj.labels.get(i).type);
            topView.contentLayout.addView(tv, rl);
            tv.setOnClickListener(new TagLabelButtonListener(this, i));
          }
        }
        // The family name is taken from the last entry of PetList's family list whose id matches
        // the picture's familyId; with no match or no list it stays empty.
        String familyName = "";
        if (PetList.getInstance().familyInfo != null)
          for (int i = 0; i < PetList.getInstance().familyInfo.size(); i++) {
            familyName = picDetail.obj.familyId == PetList.getInstance().familyInfo.get(i).id ? PetList.getInstance().familyInfo
              .get(i).name
              : familyName;
          }
        // The header's comment field doesn't take focus itself; tapping it goes through
        // ShareDetailActionListener instead.
        topView.commentInput.setFocusable(false);
        topView.commentInput.setOnClickListener(new ShareDetailActionListener(this));
        topView.time.setText(picDetail.obj.showtime);
        // Adoption posts show a fixed status line and split info on "##" into up to four fields,
        // filled in order as general info, phone, origin and breed. Example: "a##b##c" fills the
        // first three; a field with no value keeps the visibility it already had.
        if (picDetail.obj.ptype == 3) {

          if (picDetail.obj.adoptstatus == 1) {
            topView.contentText.setText(getString(R.string.lingyang_detail_yes));
          } else {
            topView.contentText.setText(getString(R.string.lingyang_detail_no));
          }
          if (picDetail.obj.info != null) {
            String[] attribute = picDetail.obj.info.split("##");
            if (attribute != null) {

              if (attribute.length > 0) {
                topView.ownerNormal.setVisibility(View.VISIBLE);
                topView.ownerNormal.setText(attribute[0]);
              }

              if (attribute.length >= 2) {
                topView.ownerPhone.setVisibility(View.VISIBLE);
                topView.ownerPhone.setText(attribute[1]);
              }

              if (attribute.length >= 3) {
                topView.ownerOrigin.setVisibility(View.VISIBLE);
                topView.ownerOrigin.setText(attribute[2]);
              }

              if (attribute.length >= 4) {
                topView.ownerBreed.setVisibility(View.VISIBLE);
                topView.ownerBreed.setText(attribute[3]);
              }
            }
          }

        } else {
          topView.ownerNormal.setVisibility(View.GONE);
          topView.ownerPhone.setVisibility(View.GONE);
          topView.ownerOrigin.setVisibility(View.GONE);
          topView.ownerBreed.setVisibility(View.GONE);
          topView.contentText.setText(EmojiUtils.expandEmojis(picDetail.obj.info, getResources()));
        }

        // A zero width or height gives a square photo area; otherwise the height keeps the aspect
        // ratio, so 1000×800 on a 720 px screen becomes 720×576.
        if (picDetail.obj.width == 0 || picDetail.obj.height == 0) {
          topView.photoDetailLayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, screenWidth));
        } else
          topView.photoDetailLayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, screenWidth * picDetail.obj.height
            / picDetail.obj.width));

        // The badge appears only when wtype is above one.
        if (picDetail.obj.wtype > 1) {
          topView.verifiedBadge.setVisibility(View.VISIBLE);
        } else {
          topView.verifiedBadge.setVisibility(View.GONE);
        }

        topView.name.setText(picDetail.obj.nickName);
        topView.level.setText(picDetail.obj.leveltitle);

        ImageLoader.getInstance().displayImage(picDetail.obj.woIconUrl, topView.head);
        topView.head.setOnClickListener(new OwnerProfileClickListener(this));
        // GIF items hide the video views and show the image view with the GIF icon.
        if ("gif".equals(picDetail.obj.itemtype)) {

          topView.videoView.setVisibility(View.GONE);
          topView.seekBarLayout.setVisibility(View.GONE);
          topView.showView.setVisibility(View.VISIBLE);
          topView.content.setVisibility(View.GONE);
          topView.gifIcon.setVisibility(View.VISIBLE);

          String itemType = picDetail.obj.itemtype;
          if ("gif".equals(picDetail.obj.itemtype)) {

            // The file name is the last segment of the path, cached under AppConfig.gifDir on
            // external storage. A cached file is decoded at once by LoadGifTask; otherwise the
            // loading view is shown and the directory is created if needed before the download is
            // set up.
            String[] gifInfo = picDetail.obj.path.split("/");

            if (gifInfo.length > 0) {

              File gifFile = new File(Environment.getExternalStorageDirectory() + File.separator + AppConfig.gifDir + File.separator
                + gifInfo[gifInfo.length - 1]);
              if (gifFile.exists()) {
                new LoadGifTask().execute(gifFile.getPath());
              } else {
                topView.loadingView.setVisibility(View.VISIBLE);

                String gifUrl = picDetail.obj.path;
                String gifName = gifInfo[gifInfo.length - 1];
                File dir = new File(Environment.getExternalStorageDirectory(), AppConfig.gifDir);
                if (!dir.exists()) {
                  dir.mkdirs();
                }
                File downloadFile = new File(dir, gifName);
                // The download writes to the same file checked above. Progress arrives through
                // onProgress and completion through onDownloadFinished.
                gifDownloader = new Downloader(downloadFile.getAbsolutePath(), this);
                gifDownloadUrl = gifUrl;
                new VideoLoadThread(this).start();
              }
            } else {
              // A path that splits into no segments leaves only the loading view showing.
              topView.loadingView.setVisibility(View.VISIBLE);
            }

            // The progress runnable is posted for every GIF item, cached or downloaded.
            gifRunnable = new ProgressAnimationRunnable(this);
            mainHandler.post(gifRunnable);
          }

        } else {

          // Only a video whose itemurl contains "iqiyi:" is played; any other item, videos
          // included, falls through to the still-picture branch.
          if ("video".equals(picDetail.obj.itemtype) && picDetail.obj.itemurl.contains("iqiyi:")) {
            topView.showView.setVisibility(View.GONE);
            topView.content.setVisibility(View.GONE);
            topView.gifIcon.setVisibility(View.GONE);
            topView.videoView.setVisibility(View.VISIBLE);
            topView.seekBarLayout.setVisibility(View.VISIBLE);
            topView.loadingView.setVisibility(View.VISIBLE);
            com.iqiyi.sdk.android.vcop.api.f f = VideoUploadManager.getInstance().uploader;
            String itemUrl = picDetail.obj.itemurl;
            if (itemUrl.contains("iqiyi:")) {
              // Drops the first six characters, the length of "iqiyi:".
              itemUrl = (String) itemUrl.subSequence(6, itemUrl.length());
            }
            Map<String, Object> data = f.a(itemUrl, DataRate.MOBILE_MP4_SMOOTH);

            com.iqiyi.sdk.android.vcop.api.b returnCode = ((com.iqiyi.sdk.android.vcop.api.b) data.get("return_code"));
            // videoUrl is set and the surface callback added only when the return code check
            // passes; otherwise no callback is added and the loading view stays visible.
            if (returnCode != null && returnCode.c()) {
              Map<String, Object> urlMap = (Map<String, Object>) data.get("url");
              Map<String, Object> mp4Map = (Map<String, Object>) urlMap.get("mp4");
              String mp4 = (String) mp4Map.get("1");

              com.iqiyi.sdk.android.vcop.api.f uploader = VideoUploadManager.getInstance().uploader;
              videoUrl = com.iqiyi.sdk.android.vcop.api.f.a(mp4);
              surfaceHolder.addCallback(surfaceCallback);
            }

          } else {
            // Still pictures hide the video views and load the image into the content view, which
            // takes taps through onClick.
            topView.seekBarLayout.setVisibility(View.GONE);
            topView.videoView.setVisibility(View.GONE);
            topView.content.setVisibility(View.VISIBLE);
            topView.content.setOnClickListener(this);
            ImageLoader.getInstance().displayImage(picDetail.obj.path, topView.content, AppConfig.avatarDisplayOptions);
          }
        }

        CommonUtils.setPetInfoText(familyName, picDetail.obj.agemonth, picDetail.obj.cityName, topView.petInfoText);

        // A sex value of 0 shows the female icon; any other value shows the male one.
        if (picDetail.obj.sex == 0) {
          topView.sex.setImageBitmap(BitmapCache.getInstance().getRawBitmap(R.drawable.famale_logo, this));
        } else {
          topView.sex.setImageBitmap(BitmapCache.getInstance().getRawBitmap(R.drawable.male_logo, this));
        }
        // 贴纸列表
        List<StickerItem> list = picDetail.obj.stickers;
        // The sticker row is hidden when the list is empty; otherwise it is cleared and rebuilt
        // with a label followed by one tappable entry per sticker.
        topView.stickerLayout.setVisibility(View.GONE);
        if (list.size() != 0) {
          topView.stickerLayout.setVisibility(View.VISIBLE);
          topView.stickerLayout.removeAllViewsInLayout();
          topView.stickerLayout.removeAllViews();

          TextView recommendLabel = (TextView) View.inflate(this, R.layout.item_stickerlist, null);
          recommendLabel.setText(getResources().getString(R.string.recomment_sticker));
          topView.stickerLayout.addView(recommendLabel);

          for (StickerItem stickerItem : list) {
            TextView textView = (TextView) View.inflate(this, R.layout.item_stickerlist, null);
            textView.setText(stickerItem.name);
            textView.setOnClickListener(new StickerClickListener(this, stickerItem));
            topView.stickerLayout.addView(textView);
          }
        }
      }
      // Runs for normal and broadcast loads alike: dropping the adapter makes refreshCounts build
      // a fresh, collapsed one on the new comment list.
      commentAdapter = null;
      refreshCounts();
      // The header becomes visible only after the first successful detail response.
      topView.setVisibility(View.VISIBLE);
      refreshCommentList();
      loadingDetail = false;
    } else if (serviceMap == ServiceMap.DELPIC) {

      // Delete failure keeps the screen open with a toast; on success the screen finishes and sets
      // UserSession's needRefresh flag.
      if (result == null || result.bstatus.code != 0) {
        showToast(getString(R.string.local_del_fail));
        return;
      }
      finish();
      UserSession.getInstance().needRefresh = true;
      showToast(getString(R.string.local_del_suc));

    } else if (serviceMap == ServiceMap.RANDOMUSERPIC) {

      userPics = (RandomPic) result;
      // Nothing is drawn for a failed or empty response, or for a single picture, since the first
      // row needs at least two.
      if (userPics == null || userPics.data == null || userPics.data.size() <= 0 || userPics.bstatus.code != 0)
        return;

      // Each further picture fills the next cell: two or three fill row one and four to six start
      // row two. Rows are a third of the screen wide in height, so 240 px on a 720 px screen.
      // Video items get a play icon over their thumbnail.
      if (userPics.data.size() >= 2) {

        bottomView.layout1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, screenWidth / 3));
        bottomView.layout1.setVisibility(View.VISIBLE);
        bottomView.moreUserPic.setVisibility(View.VISIBLE);
        bottomView.row1Col1Root.setVisibility(View.VISIBLE);
        bottomView.moreUserPic.setText(String.format(getString(R.string.share_detail_more_user_pic), picDetail.obj.nickName));

        ImageLoader.getInstance().displayImage(userPics.data.get(0).smallpath, bottomView.row1Col1Image);
        bottomView.row1Col1Root.setOnClickListener(this);
        if ("video".equals(userPics.data.get(0).itemtype)) {
          bottomView.row1Col1Video.setVisibility(View.VISIBLE);
          bottomView.row1Col1Video.setImageBitmap(BitmapCache.getInstance().getScaledBitmap(R.drawable.video_cat_play, (int) MiscUtils.dpToPx(35f), this));
        }
        bottomView.row1Col2Root.setOnClickListener(this);
        bottomView.row1Col2Root.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().displayImage(userPics.data.get(1).smallpath, bottomView.row1Col2Image);
        if ("video".equals(userPics.data.get(1).itemtype)) {
          bottomView.row1Col2Video.setVisibility(View.VISIBLE);
          bottomView.row1Col2Video.setImageBitmap(BitmapCache.getInstance().getScaledBitmap(R.drawable.video_cat_play, (int) MiscUtils.dpToPx(35f), this));
        }
      }

      if (userPics.data.size() >= 3) {
        bottomView.row1Col3Root.setOnClickListener(this);
        bottomView.row1Col3Root.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().displayImage(userPics.data.get(2).smallpath, bottomView.row1Col3Image);
        if ("video".equals(userPics.data.get(2).itemtype)) {
          bottomView.row1Col3Video.setVisibility(View.VISIBLE);
          bottomView.row1Col3Video.setImageBitmap(BitmapCache.getInstance().getScaledBitmap(R.drawable.video_cat_play, (int) MiscUtils.dpToPx(35f), this));
        }
      }

      if (userPics.data.size() >= 4) {
        bottomView.row2Col1Root.setOnClickListener(this);
        bottomView.layout2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, screenWidth / 3));
        bottomView.layout2.setVisibility(View.VISIBLE);

        bottomView.row2Col1Root.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().displayImage(userPics.data.get(3).smallpath, bottomView.row2Col1Image);
        if ("video".equals(userPics.data.get(3).itemtype)) {
          bottomView.row2Col1Video.setVisibility(View.VISIBLE);
          bottomView.row2Col1Video.setImageBitmap(BitmapCache.getInstance().getScaledBitmap(R.drawable.video_cat_play, (int) MiscUtils.dpToPx(35f), this));
        }
      }

      if (userPics.data.size() >= 5) {
        bottomView.row2Col2Root.setOnClickListener(this);
        bottomView.row2Col2Root.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().displayImage(userPics.data.get(4).smallpath, bottomView.row2Col2Image);
        if ("video".equals(userPics.data.get(4).itemtype)) {
          bottomView.row2Col2Video.setVisibility(View.VISIBLE);
          bottomView.row2Col2Video.setImageBitmap(BitmapCache.getInstance().getScaledBitmap(R.drawable.video_cat_play, (int) MiscUtils.dpToPx(35f), this));
        }
      }

      if (userPics.data.size() >= 6) {
        bottomView.row2Col3Root.setOnClickListener(this);
        bottomView.row2Col3Root.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().displayImage(userPics.data.get(5).smallpath, bottomView.row2Col3Image);
        if ("video".equals(userPics.data.get(5).itemtype)) {
          bottomView.row2Col3Video.setVisibility(View.VISIBLE);
          bottomView.row2Col3Video.setImageBitmap(BitmapCache.getInstance().getScaledBitmap(R.drawable.video_cat_play, (int) MiscUtils.dpToPx(35f), this));
        }
      }
      // The footer is shown even when only row one is filled.
      bottomView.setVisibility(View.VISIBLE);
      refreshCommentList();
    } else if (serviceMap == ServiceMap.RANDOMFAMILYPIC) {

      familyPics = (RandomPic) result;
      // Same rules as the owner grid, filling rows three and four from the family pictures; the
      // family intro line appears with row three.
      if (familyPics == null || familyPics.data == null || familyPics.data.size() <= 0 || familyPics.bstatus.code != 0)
        return;

      if (familyPics.data.size() >= 2) {
        bottomView.row3Col1Root.setOnClickListener(this);
        bottomView.layout3.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, screenWidth / 3));
        bottomView.layout3.setVisibility(View.VISIBLE);
        bottomView.intro.setVisibility(View.VISIBLE);
        bottomView.row3Col1Root.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().displayImage(familyPics.data.get(0).smallpath, bottomView.row3Col1Image);
        if ("video".equals(familyPics.data.get(0).itemtype)) {
          bottomView.row3Col1Video.setVisibility(View.VISIBLE);
          bottomView.row3Col1Video.setImageBitmap(BitmapCache.getInstance().getScaledBitmap(R.drawable.video_cat_play, (int) MiscUtils.dpToPx(35f), this));
        }
        bottomView.row3Col2Root.setOnClickListener(this);
        bottomView.row3Col2Root.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().displayImage(familyPics.data.get(1).smallpath, bottomView.row3Col2Image);
        if ("video".equals(familyPics.data.get(1).itemtype)) {
          bottomView.row3Col2Video.setVisibility(View.VISIBLE);
          bottomView.row3Col2Video.setImageBitmap(BitmapCache.getInstance().getScaledBitmap(R.drawable.video_cat_play, (int) MiscUtils.dpToPx(35f), this));
        }
      }

      if (familyPics.data.size() >= 3) {

        bottomView.row3Col3Root.setOnClickListener(this);
        bottomView.row3Col3Root.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().displayImage(familyPics.data.get(2).smallpath, bottomView.row3Col3Image);
        if ("video".equals(familyPics.data.get(2).itemtype)) {
          bottomView.row3Col3Video.setVisibility(View.VISIBLE);
          bottomView.row3Col3Video.setImageBitmap(BitmapCache.getInstance().getScaledBitmap(R.drawable.video_cat_play, (int) MiscUtils.dpToPx(35f), this));
        }
      }

      if (familyPics.data.size() >= 4) {
        bottomView.row4Col1Root.setOnClickListener(this);

        bottomView.layout4.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, screenWidth / 3));
        bottomView.layout4.setVisibility(View.VISIBLE);
        bottomView.row4Col1Root.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().displayImage(familyPics.data.get(3).smallpath, bottomView.row4Col1Image);
        if ("video".equals(familyPics.data.get(3).itemtype)) {
          bottomView.row4Col1Video.setVisibility(View.VISIBLE);
          bottomView.row4Col1Video.setImageBitmap(BitmapCache.getInstance().getScaledBitmap(R.drawable.video_cat_play, (int) MiscUtils.dpToPx(35f), this));
        }
      }

      if (familyPics.data.size() >= 5) {
        bottomView.row4Col2Root.setOnClickListener(this);
        bottomView.row4Col2Root.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().displayImage(familyPics.data.get(4).smallpath, bottomView.row4Col2Image);
        if ("video".equals(familyPics.data.get(4).itemtype)) {
          bottomView.row4Col2Video.setVisibility(View.VISIBLE);
          bottomView.row4Col2Video.setImageBitmap(BitmapCache.getInstance().getScaledBitmap(R.drawable.video_cat_play, (int) MiscUtils.dpToPx(35f), this));
        }
      }

      if (familyPics.data.size() >= 6) {
        bottomView.row4Col3Root.setOnClickListener(this);
        bottomView.row4Col3Root.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().displayImage(familyPics.data.get(5).smallpath, bottomView.row4Col3Image);
        if ("video".equals(familyPics.data.get(5).itemtype)) {
          bottomView.row4Col3Video.setVisibility(View.VISIBLE);
          bottomView.row4Col3Video.setImageBitmap(BitmapCache.getInstance().getScaledBitmap(R.drawable.video_cat_play, (int) MiscUtils.dpToPx(35f), this));
        }
      }
      bottomView.setVisibility(View.VISIBLE);
      refreshCommentList();
    } else if (serviceMap == ServiceMap.COMMENT) {
      // The box is hidden and the send button re-enabled whether or not the post succeeded.
      commentInput.setVisibility(View.GONE);
      commentInput.sendButton.setClickable(true);
      commentInput.sendButton.setEnabled(true);

      AddCommentPics commentPics = (AddCommentPics) result;
      // On success the new comment is built locally from the session and the typed text rather
      // than reloaded, put at the head of the list, and the count raised. createtime is the
      // current time in milliseconds as a string. The sofa reward is passed the response's addsofa
      // value and the picture owner's woid.
      if (commentPics != null && commentPics.bstatus.code == 0) {
        //评论对象
        CommentInfo1 newCommentInfo = new CommentInfo1();
        UserSession.getInstance();
        newCommentInfo.cwoid = UserSession.getWoId();
        UserSession.getInstance();
        newCommentInfo.woIconUrl = UserSession.getIconUrl();
        UserSession.getInstance();
        newCommentInfo.nickName = UserSession.getNickName();

        newCommentInfo.content = commentInput.getText();
        newCommentInfo.woid = picDetail.obj.woid;
        newCommentInfo.picid = picId;
        newCommentInfo.createtime = String.valueOf((new Date()).getTime());

        //添加到评论集合
        picDetail.obj.clist.add(0, newCommentInfo);
        picDetail.obj.commenttimes++;
        refreshCounts();
        CoinRewards.getInstance();
        CoinRewards.rewardPicSofa(this, commentPics.data.addsofa, newCommentInfo.woid);
      }

      // Reset comes last because the text is read above; a failed post also clears the typed text.
      resetCommentBox(true);
    } else if (serviceMap == ServiceMap.COMMENTREPLY) {
      commentInput.setVisibility(View.GONE);
      commentInput.sendButton.setClickable(true);
      commentInput.sendButton.setEnabled(true);
      // Like the comment case, but the local entry also keeps the nick name and woId being
      // answered, and the coin reward is given only for replies on someone else's picture.
      if (result != null && result.bstatus.code == 0) {
        //评论对象
        CommentInfo1 newCommentInfo = new CommentInfo1();
        UserSession.getInstance();
        newCommentInfo.cwoid = UserSession.getWoId();
        UserSession.getInstance();
        newCommentInfo.woIconUrl = UserSession.getIconUrl();
        UserSession.getInstance();
        newCommentInfo.nickName = UserSession.getNickName();

        newCommentInfo.woid = picDetail.obj.woid;
        newCommentInfo.picid = picId;
        newCommentInfo.content = commentInput.getText();
        newCommentInfo.oriNickName = replyNickName;
        newCommentInfo.oriWoId = replyWoId;
        // A local reply gets a pcmid of 1.
        newCommentInfo.pcmid = 1;
        newCommentInfo.createtime = String.valueOf((new Date()).getTime());

        //添加到评论集合
        picDetail.obj.clist.add(0, newCommentInfo);
        picDetail.obj.commenttimes++;
        refreshCounts();
        UserSession.getInstance();
        if (UserSession.getWoId() != newCommentInfo.woid) {
          CoinRewards.getInstance();
          CoinRewards.rewardComment(this);
        }
      }

      resetCommentBox(true);
    }

  }

  @Override
  protected void onPause() {
    super.onPause();
    // Only video items are paused; GIFs and still pictures keep running.
    if (picDetail != null && picDetail.obj != null && "video".equals(picDetail.obj.itemtype)) {
      pausePlayback();
    }
  }

  final void pausePlayback() {
    // Stops the progress ticks first, then pauses and writes the position into the seek bar and
    // time labels. Progress is current × max ÷ total, for example 30000 of 120000 ms with a max of
    // 100 gives 25; a total of zero or less skips the bar so there is no division by zero.
    playHandler.removeMessages(4102);
    if (mediaPlayer != null) {
      mediaPlayer.pause();
      int current = mediaPlayer.getCurrentPosition();
      int total = mediaPlayer.getDuration();
      if (total > 0) {
        long p = current * topView.seekBar.getMax() / total;
        topView.seekBar.setProgress((int) p);
      }
      topView.elapsedText.setText(DateUtils.formatMinuteSecond(mediaPlayer.getCurrentPosition()));
      topView.durationText.setText(DateUtils.formatMinuteSecond(mediaPlayer.getDuration()));
    }
  }

  @Override
  public void onDownloadFinished() {
    // The finish is handed to uiHandler as 4101 rather than touching views here, and ignored after
    // destroy.
    if (uiHandler == null || destroyed)
      return;
    uiHandler.sendEmptyMessage(4101);
  }

  @Override
  public void onProgress(int delta) {
    // Each report adds its delta to progressAccum before queuing message 4100; reports after
    // destroy are dropped.
    if (uiHandler == null || destroyed)
      return;
    progressAccum += delta;
    uiHandler.sendEmptyMessage(4100);
  }

  /**
   * Running total of the download deltas reported through onProgress.
   */
  long progressAccum;
  /**
   * The decoded GIF on screen; the one it replaces is recycled first.
   */
  Drawable gifDrawable;
  /**
   * Time the current GIF was set, from System.currentTimeMillis.
   */
  long gifLoadTime = 0;

  Downloader gifDownloader;
  String gifDownloadUrl;

  private Runnable gifRunnable;
  private final int gifNoticeDelayMs = 3000;

  SharePetDetailTop topView;
  SharePetDetailBottom bottomView;

  SurfaceHolder surfaceHolder;
  String videoUrl;

  private SurfaceHolder.Callback surfaceCallback = new SharePetDetailSurfaceCallback(this);

  MediaPlayer mediaPlayer;

  /**
   * The constructor runs on the thread that creates the task and clears the image view before
   * decoding starts. The file is decoded in the background, and onPostExecute puts it on the main
   * thread; a null result leaves the view empty.
   */
  final class LoadGifTask extends AsyncTask<String, Integer, GifDrawable> {

    public LoadGifTask() {
      topView.showView.setImageDrawable(null);
    }

    @Override
    protected final GifDrawable doInBackground(String... strings) {
      String input0 = strings[0];
      return GifDrawable.create(getResources(), input0);
    }

    @Override
    protected final void onPostExecute(GifDrawable result) {
      if (result != null) {
        if (gifDrawable != null)
          ((GifDrawable) gifDrawable).recycle();
        gifDrawable = result;
        gifLoadTime = System.currentTimeMillis();

        topView.showView.setScaleType(ImageView.ScaleType.FIT_XY);
        topView.showView.setImageDrawable(result);
      }

    }
  }

  @Override
  public void onTotalSize(long playPosition) {
    // The downloader's total-size report is stored in playPosition.
    this.playPosition = playPosition;
  }

  long playPosition;

  @Override
  public void onPrepared(MediaPlayer mediaPlayer) {
    // A player that finishes preparing after destroy is not started.
    if (destroyed)
      return;

    // The first progress tick comes 1000 ms after start. The play and pause listeners are attached
    // only now, so the controls never act on a player that isn't prepared; then the loading view
    // is hidden.
    mediaPlayer.start();
    playHandler.sendEmptyMessageDelayed(4102, 1000);
    topView.playButton.setOnClickListener(new VideoPlayToggleListener(this));
    topView.videoView.setOnClickListener(new VideoPauseToggleListener(this));
    topView.loadingView.setVisibility(View.GONE);
  }

}
