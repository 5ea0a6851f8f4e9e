/*
 * Shows one group activity's details above a paged list of its comments, and lets eligible members
 * post a comment with an optional photo. onCreate reads eventId and, only when it is positive,
 * builds the views and calls reloadData. loadComments requests the detail on the first page and a
 * page of comments on every call. onMsgResponse fills the header from the detail, chooses between
 * the comment input and the join/state bar from memberstatus and eventstatus, and hands comment
 * pages to the base class. picUri, replyIndex and emojiEnabled are shared input state that
 * resetInput(0) clears, and a successful comment upload triggers reloadData.
 */
package com.jalnotia.activity.group;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BasePageActivity;
import com.jalnotia.activity.photohandler.PhotoHandleColorOriginActivity;
import com.jalnotia.adapter.group.TieziCommentAdapter;
import com.jalnotia.adapter.group.EmptyAdapter;
import com.jalnotia.config.AppConstants;
import com.jalnotia.params.group.ParamGroupActivityComment;
import com.jalnotia.request.RequestFactory;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.GroupActivityDetail;
import com.jalnotia.response.main.TieziComment;
import com.jalnotia.response.main.TieziCommentData;
import com.jalnotia.response.main.TieziCommentItem;
import com.jalnotia.utils.business.AgeTextUtils;
import com.jalnotia.utils.business.PhotoPicker;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.business.UserNavigator;
import com.jalnotia.utils.common.BitmapLoader;
import com.jalnotia.utils.common.DateUtils;
import com.jalnotia.utils.common.DensityUtils;
import com.jalnotia.utils.common.ImageUtils;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.view.CircleImageView;
import com.jalnotia.view.CommentActionDialog;
import com.jalnotia.view.group.GroupActivityDetailTop;
import com.jalnotia.view.share.MyFaceEdittextPost;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

/**
 * 活动详情
 */
public class GroupActivityDetailActivity extends BasePageActivity< TieziCommentItem > {
    /**
     * Root view of the guide overlay inflated from importStub; clicking it reaches onClick, which
     * hides the stub.
     */
    private View stubRootView;
    /**
     * Last detail response. onClick and startJoin read activityDetail.data without a null check,
     * so they rely on a detail having already arrived.
     */
    GroupActivityDetail activityDetail;
    /**
     * Toggled by the smell button in onClick, which also swaps the button background.
     * resetInput(0) and showReplyInput set it back to false, so initViews leaves it false even
     * though it starts true.
     */
    private boolean emojiEnabled = true;
    MyFaceEdittextPost commentInput;
    /**
     * Reply target passed to addGroupActivityComment. It is 0 for a plain comment and set to the
     * position given to showReplyInput.
     */
    private int replyIndex;
    /**
     * Attached picture. When it is non-null, an empty text may be sent and sendComment uploads the
     * file with the comment.
     */
    private Uri picUri;
    /**
     * Thumbnail decoded at 50 x 50 dp. sendComment sends its height and width with the comment, or
     * 1 and 1 when it is null.
     */
    private Bitmap picBitmap;
    int eventId;
    private GroupActivityDetailTop headerView;
    /**
     * Shows the thumbnail of the picture being uploaded; onErrorResponse clears it when adding a
     * comment fails.
     */
    private ImageView contentImage;
    public TextView endTimeView;
    public TextView stateView;
    /**
     * Visible while a comment upload is pending. It is hidden again by either the add-comment
     * response or its error.
     */
    private View uploadProgressView;
    private ViewStub importStub;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_activity_detail);
        // Without a bundle, or with an eventId of 0 or less, nothing is initialised and no request
        // is made.
        if(myBundle != null) {
            eventId = myBundle.getInt("eventId");
            if(eventId > 0) {
                setTitleBar(getString(R.string.activity_detail_title));
                initViews();
                // pageData is created before reloadData so that the comment responses and the
                // casts in playCommentVideo find a TieziCommentData.
                pageData = new TieziCommentData();
                reloadData();
            }
            
        }
    }

    @Override
    protected final void initViews() {
        super.initViews();
        endTimeView = (TextView)findViewById(R.id.tv_end_time);
        stateView = (TextView)findViewById(R.id.tv_state);
        commentInput = (MyFaceEdittextPost)findViewById(R.id.fe_face);
        // The header is built with the screen width and added to the list before any data arrives.
        // It stays GONE until a successful detail response makes it visible.
        headerView = new GroupActivityDetailTop(getScreenWidthPixels(), this);
        headerView.setPicLoadTag(tag);
        listView.getRefreshableView().addHeaderView(headerView);
        headerView.setVisibility(View.GONE);
        contentImage = (ImageView)findViewById(R.id.iv_content1);
        uploadProgressView =findViewById(R.id.ll_seekbar);
        // All three input buttons share this activity as listener, and onClick tells them apart by
        // view id.
        commentInput.sendButton.setOnClickListener(this);
        commentInput.photoButton.setOnClickListener(this);
        commentInput.smellButton.setOnClickListener(this);
        commentInput.setHint("记录活动当天的瞬间审核通过后获50闻闻币");
        // Starts with an empty input, the emoji toggle off and no picture. Because the text is
        // empty, the bottom bar is hidden as well.
        resetInput(0);
    }
    
    protected final void onPageLoaded(int currentPage) {
       
    }
    
    @Override
    protected final void loadComments() {
        // Only when nothing is loaded yet is the activity detail requested as well, so the first
        // load fetches the header and the comments side by side, and later pages fetch comments
        // only.
        if(loadedCount == 0) {
            startStringRequest(ServiceMap.GROUPACTIVITYDETAIL, RequestFactory.getGroupActivityDetail(eventId), AppConstants.REQUEST_FEATURES);
        }
        ParamGroupActivityComment comment = new ParamGroupActivityComment();
        // start is the number of comments already loaded.
        comment.start = loadedCount;
        // Each request asks for pageSize comments after the loadedCount already shown. For
        // example, with 20 loaded and a page size of 20 it asks for items 20 to 39.
        comment.num = pageSize;
        comment.id = eventId;
        comment.order = null;
        comment.starNum = 0;
        comment.onlyFriend = 0;
        startStringRequest(ServiceMap.GROUPACTIVITYCOMMENT, comment, AppConstants.REQUEST_FEATURES);
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // myBundle is replaced so that later reads, such as the "capturepath" fallback in
        // onActivityResult, see the new extras.
        myBundle = intent.getExtras();
        if (myBundle != null) {
            // A "uri" extra becomes the attached picture. Its thumbnail is shown on the photo
            // button of the input.
            picUri = myBundle.getParcelable("uri");
            if(picUri != null) {
                try {
                    // If decoding fails, the error is only printed. picUri stays set, so the
                    // picture is still attached and sent even though the button shows no new
                    // thumbnail.
                    picBitmap = ImageUtils.decodeBitmap(this, picUri.toString(),(int) DensityUtils.dip2px(50), (int) DensityUtils.dip2px(50));
                    commentInput.photoContentButton.setImageBitmap(picBitmap);
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
            }
            // A true "refresh" extra reloads the detail and the comments from the start.
            if(myBundle.getBoolean("refresh")) {
                reloadData();
            }
        }
    }
    
    /**
     * 设置输入框状态
     * @param position 为0时清空输入内容
     */
    private void resetInput(int position) {
        // Position 0 means a full clear of text, picture, emoji toggle and reply target. Any other
        // value, such as the 1 from onScrollStateChanged, keeps what the user has entered.
        if(position == 0) {
            commentInput.setText("");
            commentInput.photoContentButton.setImageBitmap(null);
            commentInput.smellButton.setBackgroundResource(R.drawable.zhao_pian_qiang_unclick);
            emojiEnabled = false;
            PhotoPicker.getInstance().inputEdit = null;
            replyIndex = 0;
            picUri = null;
            commentInput.setHint("我要记录活动精彩瞬间");
        }
        // When the text is empty after that step, the bottom bar is hidden and the reply target
        // dropped. A half-typed reply therefore survives a scroll, while an empty one falls back
        // to a plain comment.
        if(TextUtils.isEmpty(commentInput.getText())) {
            commentInput.hideBottomBar();
            replyIndex = 0;
            commentInput.setHint("我要记录活动精彩瞬间");
        }
        // Runs for every position, so the face panel and keyboard are always closed.
        commentInput.hideFacePanel();
        commentInput.hideKeyboard();
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 2001 takes the picture URI from PhotoPicker.inputEdit. If that is null, it falls
        // back to the "capturepath" entry of myBundle, the key onSaveInstanceState writes. The URI
        // is then passed on with type 13 to the photo handling screen.
        if(requestCode == 2001) {
            if (resultCode == RESULT_OK) {
                Bundle b = new Bundle();
                if(PhotoPicker.getInstance().inputEdit == null) {
                    PhotoPicker.getInstance().inputEdit = myBundle.getParcelable("capturepath");
                }
                b.putParcelable("uri", PhotoPicker.getInstance().inputEdit);
                b.putInt("type", 13);
                qStartActivity(PhotoHandleColorOriginActivity.class, b);
            } 
            
        }else if(requestCode == 2000) {
            // Request 2000 passes the picked URI to PhotoPicker.handlePickedUri and continues only
            // if inputEdit is non-null afterwards. A null data intent or URI ends here silently.
            if(resultCode == RESULT_OK && data!= null) {
                 Uri fullPhotoUri = data.getData();
                 if (fullPhotoUri != null) {
                     PhotoPicker.getInstance().handlePickedUri(fullPhotoUri);
                     if(PhotoPicker.getInstance().inputEdit != null) {
                         Bundle b = new Bundle();
                         b.putParcelable("uri", PhotoPicker.getInstance().inputEdit);
                         b.putInt("type", 13);
                         qStartActivity(PhotoHandleColorOriginActivity.class, b);
                     }
                 }
            }
        }
        // The base class is called after both request codes have been handled, and also for any
        // other code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected final String getEmptyTip() {
    
        return null;
    }
    
    @Override
    public void onErrorResponse(ServiceMap reqType) {
        super.onErrorResponse(reqType);
        // Only a failed comment upload undoes the upload UI; every other request type is left to
        // the base class.
        if(reqType == ServiceMap.GROUPACTIVITYADDCOMMENT) {
            uploadProgressView.setVisibility(View.GONE);
            contentImage.setImageBitmap(null);
        }
    }

    @Override
    protected final void createAdapter() {
        // Items are laid out for the screen width minus 30 dp. For example, a 1080 px screen at
        // density 3.0 gives 1080 - 90 = 990 px.
        listAdapter = new TieziCommentAdapter(this, this.pageData.getList(),getScreenWidthPixels() - (int)DensityUtils.dip2px(30));
        ((TieziCommentAdapter)listAdapter).setListener(new CommentItemListener(this));
    }
    
    
    @Override
    protected void onMsgResponse(ServiceMap reqType, Data d) {
            if (ServiceMap.GROUPACTIVITYCOMMENT == reqType) {
                TieziComment tieziComment = (TieziComment)d;
                if (tieziComment != null && tieziComment.getBstatus().getCode() == 0) {
                    // The comment count in the header is set only for the first page. A totalNum
                    // of 0 hides both the comment label and the count.
                    if(loadedCount == 0 ) {
                        if(tieziComment.data.totalNum > 0) {
                            headerView.commentView.setVisibility(View.VISIBLE);
                            headerView.commentCountView.setVisibility(View.VISIBLE);
                            headerView.commentCountView.setText(String.format(getString(R.string.activity_join_history_notice), tieziComment.data.totalNum));
                        }else {
                            headerView.commentView.setVisibility(View.GONE);
                            headerView.commentCountView.setVisibility(View.GONE);
                        }
                    }
                    onPageLoaded(tieziComment.getData());
                }else {
                    // A failed first page swaps in an EmptyAdapter. A failed later page only ends
                    // the refresh, so the comments already loaded stay.
                    if (loadedCount == 0) {
                        listAdapter = new EmptyAdapter(this);
                        listView.setAdapter(listAdapter);
                    }
                    listView.onRefreshComplete();
                }
        
            }else if(ServiceMap.GROUPACTIVITYDETAIL == reqType) {
                activityDetail = (GroupActivityDetail)d;
                if (activityDetail != null && activityDetail.getBstatus().getCode() == 0) {
                    headerView.setVisibility(View.VISIBLE);
                    // Fills the header from the detail: icon, title, per-person price, limit text,
                    // time range and address, then the creator's info.
                    ImageUtils.loadImage(this, headerView.headView, activityDetail.data.icon, tag);
                    headerView.activityTitleView.setText(activityDetail.data.title);
                    headerView.costView.setText(String.format(getString(R.string.activity_join_price_oneperson), activityDetail.data.price));
                    // A maxnum above 0 is shown as a limit; 0 or less shows the no-limit text
                    // instead.
                    if(activityDetail.data.maxnum > 0) {
                        headerView.personLimitView.setText(String.format(getString(R.string.activity_join_num_limit_notice), activityDetail.data.maxnum));
                    }else {
                        headerView.personLimitView.setText(getString(R.string.activity_join_num_limit_notice1));
                    }
                    headerView.timeView.setText(DateUtils.formatDate(activityDetail.data.stime) + " ~ " + DateUtils.formatDate(activityDetail.data.etime));
                    headerView.addressView.setText(activityDetail.data.address);
                    //创建者信息
                    ImageUtils.loadImage(this, headerView.jiaVView, activityDetail.data.creater.icon, tag);
                    headerView.nameView.setText(activityDetail.data.creater.name);
                    headerView.jiaVView.setOnClickListener(this);
                    AgeTextUtils.setUserInfo(activityDetail.data.creater.familyname, activityDetail.data.creater.agemonth, activityDetail.data.creater.cityname, headerView.desView);
                    if(activityDetail.data.creater.sex == 0) {
                        headerView.sexView.setImageBitmap(BitmapLoader.getInstance().getBitmap(R.drawable.famale_logo, this));
                    }else {
                        headerView.sexView.setImageBitmap(BitmapLoader.getInstance().getBitmap(R.drawable.male_logo, this));
                    }
                    headerView.levelView.setText(activityDetail.data.creater.leveltitle);
                    // The contact phone is shown only for memberstatus 1 or 10.
                    if(activityDetail.data.memberstatus == 1 || activityDetail.data.memberstatus == 10) {
                        headerView.phoneView.setVisibility(View.VISIBLE);
                        headerView.phoneView.setText("手机:" + activityDetail.data.contphone);
                    }
                    // For the signed-in creator, sixinView is hidden; for anyone else it is shown
                    // and routed to onClick.
                    if(activityDetail.data.creater.id == UserSession.getInstance().getUserId()) {
                        headerView.sixinView.setVisibility(View.GONE);
                    }else {
                        headerView.sixinView.setVisibility(View.VISIBLE);
                        headerView.sixinView.setOnClickListener(this);
                    }
                    //参与名单
                    if(activityDetail.data.maxnum > 0) {
                        // The join count reads innum/maxnum, for example "3/20". It reads innum
                        // followed by the no-limit wording when maxnum is not positive.
                        headerView.joinNumView.setText(String.format(getString(R.string.activity_join_name), activityDetail.data.innum + "/" + activityDetail.data.maxnum));
                    }else {
                        headerView.joinNumView.setText(String.format(getString(R.string.activity_join_name), activityDetail.data.innum + "/不限人数"));
                    }
                    headerView.countView.setOnClickListener(this);
                    if(activityDetail.data.members.size() > 0) {
                        headerView.signupView.setVisibility(View.VISIBLE);
                        // Old avatars are removed before adding new ones, so repeated detail
                        // responses do not stack duplicates.
                        headerView.rootLayout.removeAllViews();
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int)DensityUtils.dip2px(40),(int)DensityUtils.dip2px(40));
                        lp.rightMargin = (int)DensityUtils.dip2px(10);
                        for(int i = 0; i < activityDetail.data.members.size(); i++) {
                            CircleImageView headView = new CircleImageView(this);
                            ImageUtils.loadImage(this, headView, activityDetail.data.members.get(i).icon, tag);
                            headerView.rootLayout.addView(headView, lp);
                            // Each avatar carries its member id as tag, which lets one listener
                            // class serve every avatar.
                            headView.setTag(activityDetail.data.members.get(i).id);
                            headView.setOnClickListener(new MemberIconClickListener(this));
                        }
                    }else {
                        headerView.signupView.setVisibility(View.GONE);
                    }
                    //活动内容
                    headerView.activityDetailView.setText(activityDetail.data.desc);
                    headerView.activityDesView.setText(activityDetail.data.content);
                    //图集
                    if(activityDetail.data.pics != null && activityDetail.data.pics.size() > 0) {
                        // A single picture is shown at full screen width in layout2View with its
                        // height scaled. Two or more are handed to photosView, and with none,
                        // layout2View is hidden.
                        if(activityDetail.data.pics.size() == 1) {
                            int w = getScreenWidthPixels();
                            headerView.layout2View.setVisibility(View.VISIBLE);
                            headerView.photosView.setVisibility(View.GONE);
                            LinearLayout.LayoutParams layoutParams;
                            if(activityDetail.data.pics.get(0).height != 0 && activityDetail.data.pics.get(0).width != 0) {
                                // The height scales to the screen width, multiplying before
                                // dividing. An 800 x 600 picture on a 1080 px screen gets 600 *
                                // 1080 / 800 = 810 px. When either side is 0, a square w x w box is
                                // used.
                                int height = activityDetail.data.pics.get(0).height * w / activityDetail.data.pics.get(0).width;
                                layoutParams = new LinearLayout.LayoutParams(w, height);
                            }else {
                                layoutParams = new LinearLayout.LayoutParams(w, w);
                            }
                            layoutParams.topMargin = (int)DensityUtils.dip2px(10);
                            headerView.video1View.setVisibility(View.GONE);
                            headerView.contentView.setVisibility(View.VISIBLE);
                            headerView.videoView.setVisibility(View.GONE);
                            headerView.seekbarLayout.setVisibility(View.GONE);
                            ImageUtils.loadImage(this,headerView.contentView, activityDetail.data.pics.get(0).path, tag);
                            headerView.layout2View.setLayoutParams(layoutParams);
                            headerView.layout2View.setOnClickListener(this);
                        }else {
                            headerView.layout2View.setVisibility(View.GONE);
                            headerView.photosView.setVisibility(View.VISIBLE);
                            headerView.photosView.setData(getScreenWidthPixels(), activityDetail.data.pics);
                        }
                    }else {
                        headerView.layout2View.setVisibility(View.GONE);
                    }
                    //输入框管理
                    if((activityDetail.data.memberstatus == 1 || activityDetail.data.memberstatus == 10)&& (activityDetail.data.eventstatus == 4 || activityDetail.data.eventstatus == 10)) {
                        commentInput.setVisibility(View.VISIBLE);
                        commentInput.showBottomBar();
                        commentInput.editText.setFocusable(true);
                        commentInput.editText.setFocusableInTouchMode(true);
                        commentInput.editText.requestFocus();
                        endTimeView.setVisibility(View.GONE);
                        stateView.setVisibility(View.GONE);
                    }else {
                        commentInput.setVisibility(View.GONE);
                        endTimeView.setVisibility(View.VISIBLE);
                        stateView.setVisibility(View.VISIBLE);
                        endTimeView.setText("报名截止 : " + DateUtils.formatDate(activityDetail.data.endtime));
                        // The old listener is cleared first, so only the branches below that offer
                        // an action leave stateView clickable.
                        stateView.setOnClickListener(null);
                        // A memberstatus of -2 overrides every eventstatus and always shows the
                        // canceled text.
                        if(activityDetail.data.memberstatus == -2) {
                            stateView.setText(getString(R.string.activity_detail_canceled));
                        }else {
                            if(activityDetail.data.eventstatus == 1 || activityDetail.data.eventstatus == 2 || activityDetail.data.eventstatus == 3) {
                                // The creator check comes first, so while eventstatus is 1 to 3
                                // the creator always gets the cancel action, whatever memberstatus
                                // says.
                                if(UserSession.getInstance().getUserId() == activityDetail.data.createrid) {//创建者
                                    stateView.setText(getString(R.string.activity_detail_cancel));
                                    stateView.setBackgroundResource(R.drawable.round_bg_expertquery_comment_btn);
                                    stateView.setOnClickListener(new CancelActivityClickListener(this));
                                }else if((5 == activityDetail.data.memberstatus || -1 == activityDetail.data.memberstatus) && activityDetail.data.eventstatus == 1){
                                    stateView.setText(getString(R.string.activity_detail_join));
                                    stateView.setBackgroundResource(R.drawable.round_bg_expertquery_comment_btn);
                                    stateView.setOnClickListener(new JoinClickListener(this));
                                }else if(1 == activityDetail.data.memberstatus) {
                                    stateView.setText(getString(R.string.activity_detail_notjoin));
                                    stateView.setBackgroundResource(R.drawable.round_bg_expertquery_comment_btn);
                                    stateView.setOnClickListener(new NotJoinClickListener(this));
                                }else if(activityDetail.data.eventstatus == 2) {
                                    stateView.setText(getString(R.string.activity_detail_end));
                                }else if(activityDetail.data.eventstatus == 3) {
                                    stateView.setText(getString(R.string.activity_detail_full));
                                }
                                
                            }else {
                                // For an eventstatus outside 1 to 3, known values get their label.
                                // Unlisted values leave stateView text unchanged.
                                if(activityDetail.data.eventstatus == 4) {
                                    stateView.setText(getString(R.string.activity_detail_start));
                                }else if(activityDetail.data.eventstatus == 10) {
                                    stateView.setText(getString(R.string.activity_detail_finish));
                                }else if(activityDetail.data.eventstatus == -1) {
                                    stateView.setText(getString(R.string.activity_detail_cancel1));
                                }else if(activityDetail.data.eventstatus == -2) {
                                    stateView.setText(getString(R.string.activity_detail_not_pass));
                                }
                            }
                        }
                    }
                    //追加内容
                    if(activityDetail.data.eventstatus != 4 && activityDetail.data.eventstatus != 10) {
                        headerView.appendView.setVisibility(View.GONE);
                        headerView.detailDesView.setVisibility(View.VISIBLE);
                    }else {
                        headerView.appendView.setVisibility(View.VISIBLE);
                        headerView.detailDesView.setVisibility(View.GONE);
                        headerView.appendView.setOnClickListener(this);
                    }
                    //打开引导页面
                    if(UserSession.getInstance().isShowActivityGuide()) {
                        importStub = (ViewStub)findViewById(R.id.stub_import);
                        importStub.inflate();
                        stubRootView = findViewById(R.id.stub_ll_root);
                        stubRootView.setOnClickListener(this);
                        UserSession.getInstance().setActivityGuideShown();
                    }
                    
                }
            }else if(ServiceMap.GROUPACTIVITYADDCOMMENT == reqType) {
                // The progress view is hidden whatever the result. A reload follows only on
                // success and only while the activity is not finishing.
                uploadProgressView.setVisibility(View.GONE);
                if(d != null && d.getBstatus().getCode() == 0 && !isFinishing()) {
                    reloadData();
                }
            }else if(ServiceMap.GROUPACTIVITYCANCEL == reqType) {
                // A successful cancel updates the label in place and removes its action without
                // reloading.
                if(d != null && d.getBstatus().getCode() == 0) {
                    stateView.setText(getString(R.string.activity_detail_cancel1));
                    stateView.setOnClickListener(null);
                }
            }else if(ServiceMap.EVENTOFDEL == reqType) {
                if(d != null && d.getBstatus().getCode() == 0) {
                    reloadData();
                }
            }else if(ServiceMap.OFFLINEOUT == reqType) {
                // After a successful OFFLINEOUT, the data is reloaded and stateView immediately
                // offers joining again through RejoinClickListener.
                if(d != null && d.getBstatus().getCode() == 0) {
                    reloadData();
                    stateView.setText(getString(R.string.activity_detail_join));
                    stateView.setOnClickListener(new RejoinClickListener(this));
                }
            }
        
      }
    
    final void showNotJoinDialog() {
        // The answer is handled by NotJoinDialogListener, built with this activity.
        showAlertDialog(getString(R.string.activity_notjoin_notice), getString(R.string.activity_notjoin_btn_left),
                getString(R.string.activity_notjoin_btn_right), new NotJoinDialogListener(this));
    }
    
    /**
     * 报名，未登录时先登录
     */
    final void startJoin() {
        Bundle bundle = new Bundle();
        // The whole detail data is passed as "data", so a detail must have loaded before this is
        // called.
        bundle.putSerializable("data", activityDetail.data);
        if(UserSession.getInstance().isLogin()) {
            qStartActivity(GroupActivityJoinActivity.class, bundle);
        }else {
            // When not logged in, the same bundle and target go through the login flow, with the
            // join screen as the destination.
            toMyLogin(bundle, GroupActivityJoinActivity.class, true);
        }
    }
    
    /**
     * The choice is handled by OfflineNoticeDialogListener, built with this activity.
     */
    final void showOfflineNoticeDialog() {
        showAlertDialog(getString(R.string.offline_activitymemberlist_toast6), getString(R.string.offline_activitymemberlist_toast3),
                getString(R.string.offline_activitymemberlist_toast5), new OfflineNoticeDialogListener(this));
    }
    
    final void showCommentActionDialog(int position) {
        CommentActionDialog dialog = new CommentActionDialog(this);
        dialog.show();
        // The listener is attached after show and carries the comment position that its actions
        // act on.
        dialog.setOnActionListener(new CommentActionListener(this, position));
    }
    
    /**
     * 播放评论中的视频，审核中时只提示
     */
    final void playCommentVideo(int position) {
        // Only the first picture of the comment at position is used. A status of 4 only shows a
        // toast, and no player is opened.
        if(((TieziCommentData) pageData).list.get(position).pics.get(0).status == 4) {
            showToast(getResources().getString(R.string.share_video_verifying));
        }else {
            int screenWidth = getScreenWidthPixels();
            // Height keeps the video's aspect at screen width. For example, 1280 x 720 on 1080 px
            // gives 1080 * 720 / 1280 = 607 px with integer division; a zero side gives a square.
            int height = ((TieziCommentData) pageData).list.get(position).pics.get(0).width != 0
                    && ((TieziCommentData) pageData).list.get(position).pics.get(0).height != 0
                    ? screenWidth * ((TieziCommentData) pageData).list.get(position).pics.get(0).height
                    / ((TieziCommentData) pageData).list.get(position).pics.get(0).width : screenWidth;
            Bundle bundle = new Bundle();
            bundle.putString("itemurl", ((TieziCommentData) pageData).list.get(position).pics.get(0).itemurl);
            bundle.putInt("height", height);
            qStartActivity(GroupVideoPlayActivity.class, bundle);
        }
    }
    
    /**
     * 评论
     */
    private void sendComment() {
        
        try {
            // With no picture, names and params stay null. The comment is then sent as text only,
            // with a null extension and 1 x 1 dimensions.
            String[] names = null;
            Map<String, String> params = null;
            // Cleared so that a thumbnail left from onNewIntent is not reused; it is decoded again
            // below from picUri.
            picBitmap = null;
            if(picUri != null) {//带图片上传
                File file_path = new File(picUri.getPath());
                // The extension is the last piece of the split. "IMG_01.jpg" gives "jpg", and
                // "a.b.jpg" gives "jpg" too. A name with no dot yields one piece and is rejected with a
                // toast before anything is sent.
                names = file_path.getName().split("\\.");
                if (names == null || names.length < 2) {
                    showToast("文件格式有误"); 
                    return;
                }
                params = new HashMap<String, String>();
                // The file path for the upload goes under the "file_pic" key, separate from the
                // comment fields.
                params.put("file_pic",  ImageUtils.getImagePath(picUri));
                try {
                    // A failed decode leaves picBitmap null, so the file is still uploaded but
                    // with dimensions 1 x 1.
                    picBitmap = ImageUtils.decodeBitmap(this, picUri.toString(), (int) DensityUtils.dip2px(50), (int) DensityUtils.dip2px(50));
                    contentImage.setImageBitmap(picBitmap);
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }

            }
            // Sends the event id, reply target, picture height and width, text, extension, token
            // and pet id, together with the file parameters. The result comes back in
            // onMsgResponse or onErrorResponse.
            upLoadPic(ServiceMap.GROUPACTIVITYADDCOMMENT, RequestFactory.addGroupActivityComment(eventId, replyIndex, picBitmap != null ? picBitmap.getHeight() : 1, picBitmap != null ? picBitmap.getWidth() : 1, commentInput.editText.getText().toString(), names != null ? names[names.length - 1] : null, UserSession.getInstance().getToken(), UserSession.getInstance().getPetId()), params, AppConstants.REQUEST_FEATURES);
            // Shown only after the request has started; an exception before this point leaves it
            // hidden.
            uploadProgressView.setVisibility(View.VISIBLE);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 回复
     * 
     * @param commentUser 回复对象名称，为空时为普通评论
     */
    public final void showReplyInput(String commentUser, final int position) {
        
        // Clears the input like resetInput(0), but keeps position as the reply target and opens
        // the bottom bar instead of hiding it.
        commentInput.setText("");
        commentInput.photoContentButton.setImageBitmap(null);
        commentInput.smellButton.setBackgroundResource(R.drawable.zhao_pian_qiang_unclick);
        emojiEnabled = false;
        PhotoPicker.getInstance().inputEdit = null;
        replyIndex = position;
        picUri = null;
        // An empty commentUser keeps the plain-comment hint; otherwise the hint names the user
        // being answered.
        if(TextUtils.isEmpty(commentUser)) {
            commentInput.setHint("我要记录活动精彩瞬间");
        }else {
            commentInput.setHint("回复 " + commentUser);
        }
        commentInput.showBottomBar();
        commentInput.editText.setFocusable(true);
        commentInput.editText.setFocusableInTouchMode(true);
        commentInput.editText.requestFocus();
        // After focus is requested, ShowKeyboardTask is scheduled 500 ms later on a new Timer.
        new Timer().schedule(new ShowKeyboardTask(this), 500);
    
    }
    
    @Override
    public void onClick(View v) {
        
        switch (v.getId()) {
        case R.id.iv_head:
            // The creator, sign-up list and private-chat cases all read activityDetail, so they
            // depend on the detail response.
            UserNavigator.openUserPage(activityDetail.data.creater.id, (Context) this);
            break;
        case R.id.tv_count://报名名单
            Bundle b = new Bundle();
            b.putInt("eventid", activityDetail.data.id);
            // The member list is told whether the signed-in user created the activity.
            b.putBoolean("isCreater",UserSession.getInstance().getUserId() == activityDetail.data.createrid);
            qStartActivity(GroupActivityMemberListActivity.class, b);
            break;
        case R.id.tv_sixin:
            UserNavigator.openPrivateChat(activityDetail.data.createrid, this);
            break;
        case R.id.tv_append:
            headerView.appendView.setVisibility(View.GONE);
            headerView.detailDesView.setVisibility(View.VISIBLE);
            break;
        case R.id.iv_photo:
            commentInput.hideKeyboard();
            // The keyboard is closed before the pick dialog opens; the picker's results come back
            // through onActivityResult.
            PhotoPicker.getInstance().showPickDialog(this, 2);
            break;
        case R.id.iv_smell:
            if (emojiEnabled) {
                commentInput.smellButton.setBackgroundResource(R.drawable.zhao_pian_qiang_unclick);
                emojiEnabled = false;
            } else {
                emojiEnabled = true;
                commentInput.smellButton.setBackgroundResource(R.drawable.zhao_pian_qiang_click);
            }
            break;
        case R.id.stub_ll_root:
            importStub.setVisibility(View.GONE);
            break;
        case R.id.tv_send:
            commentInput.hideKeyboard();
            // Without a picture, non-blank text is required and blank text only shows a toast. Any
            // picture is enough to send.
            if(picUri == null) {
                if(TextUtils.isEmpty(commentInput.editText.getText().toString().trim())) {
                    showToast(getResources().getString(R.string.tiezi_nohuifu_notice));
                }else {
                    sendComment();
                }
            }else if(picUri != null) {
                sendComment();
            }
            // Runs after sendComment has read the text and picUri, so the input clears only once
            // the request has been built. It also clears on the empty-text toast path.
            resetInput(0);
            break;
        default:
            break;
        }
        
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // inputEdit is kept under "capturepath", the key the 2001 path of onActivityResult falls
        // back to.
        outState.putParcelable("capturepath", PhotoPicker.getInstance().inputEdit);
        super.onSaveInstanceState(outState);
    }
    
    @Override
    protected final void onScrollStateChanged(AbsListView view, int state) {
        super.onScrollStateChanged(view, state);
        switch (state) {
        case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL://滚动
            // A touch scroll closes the keyboard and panel but passes 1, so any typed text and
            // picture are kept.
            resetInput(1);
            break;
        default:
            break;
        }
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A face panel visibility of 0 is View.VISIBLE. Back then only closes the panel and skips
        // super, so the activity stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK && commentInput != null && commentInput.getFacePanelVisibility() == 0) {
            commentInput.hideFacePanel();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
