/*
 * Shows one user's timeline, either the signed-in user's own or another's, and lets the viewer
 * publish posts, photos and videos from it. onCreate reads woId and, only when it is positive,
 * sets up the views and schedules a load. loadData picks MYTIMELIST or HISTIMELIST by comparing
 * woId with the session user, and onMsgResponse fills the header from the first page before
 * passing items to onPageLoaded. Publishing runs through shared singletons: drafts sit in
 * UserSession, images in CameraImageManager and video details in VideoSizeHolder, and onResume
 * starts the upload when UserSession.pendingPublish is set. Upload results come back through
 * onMsgResponse and onErrorResponse, which hide the progress bar and reload the list.
 */
package com.jalnotia.activity.mytimelist;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jalnotia.R;
import com.jalnotia.activity.BasePageActivity2;
import com.jalnotia.activity.group.PublishPageActivity;
import com.jalnotia.activity.onlineqa.QueryDetailActivity;
import com.jalnotia.activity.photohandler.AlbumVideoActivity;
import com.jalnotia.activity.photohandler.PhotoHandleColorOriginActivity;
import com.jalnotia.adapter.mytimelist.PersonTimeListAdapter;
import com.jalnotia.callback.ImageScaleCallback;
import com.jalnotia.config.AppConstants;
import com.jalnotia.params.group.ParamTieziPhoto;
import com.jalnotia.params.publish.ScaleImageTask;
import com.jalnotia.request.RequestFactory;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.MyTime;
import com.jalnotia.response.main.MyTimeData;
import com.jalnotia.response.main.MyTimeListItem;
import com.jalnotia.response.main.PublishReturn;
import com.jalnotia.response.tag.StickerPromopt;
import com.jalnotia.utils.business.ActivityNavigator;
import com.jalnotia.utils.business.FavoriteManager;
import com.jalnotia.utils.business.LevelFormatter;
import com.jalnotia.utils.business.PhotoPicker;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.business.UserNavigator;
import com.jalnotia.utils.camera.CameraImageManager;
import com.jalnotia.utils.common.DensityUtils;
import com.jalnotia.utils.common.ImageUtils;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.view.VideoSizeHolder;
import com.jalnotia.view.mytimelist.PersonTimeListTopView;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

/**
 * 他人主页 我的主页 都走这里
 */
public class PersonTimeListActivity extends BasePageActivity2<MyTimeListItem> implements ImageScaleCallback {

    /**
     * Id of the user whose timeline is shown, read from the start bundle; a zero or missing value
     * leaves the screen without views or loading.
     */
    private int woId;
    PersonTimeListTopView topView;
    private ImageView leftButton ;
    private TextView titleText;
    private View rightLayout,seekBarLayout;
    private View publishView;
    private View videoView;
    private View photoView;
    private View tieziView;
    private View newStickerView;
    private View barLayout;
    private ImageView contentImage;
    private Animation rotateAnimation;
    /**
     * Preview of the first image being published; it is recycled once the photo publish succeeds.
     */
    private Bitmap bitmap;
    
    /**
     * Reused buffer that getLocationOnScreen fills with the header's on-screen x and y.
     */
    private int[] location = new int[2];

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentViewNoTitle(R.layout.persontimelist_activity);

        // Only a positive woId sets up views and starts loading, so every later method assumes
        // initViews has run.
        if (myBundle != null) {
            woId = myBundle.getInt("woId");
            if (woId > 0) {
                pageData = new MyTimeData();
                initViews();
                scheduleLoad();
            }
        }
    }

    @Override
    protected final void initViews() {
        super.initViews();
        
        // The header is added hidden and stays gone until the first page arrives for an existing
        // user.
        topView = new PersonTimeListTopView(this, null);
        topView.setPicLoadTag(tag);
        refreshView.getRefreshableView().addHeaderView(topView);
        topView.setVisibility(View.GONE); // hide header
        
        barLayout = findViewById(R.id.lay_bar);
        leftButton = (ImageView) findViewById(R.id.iv_left);
        titleText = (TextView) findViewById(R.id.tv_title);
        
        rightLayout = findViewById(R.id.ll_right2);
        publishView = findViewById(R.id.rl_publish); 
        videoView = findViewById(R.id.tv_video); 
        photoView = findViewById(R.id.tv_photo); 
        tieziView = findViewById(R.id.tv_tiezi); 
        newStickerView = findViewById(R.id.iv_new_sticker); 
        contentImage = (ImageView) findViewById(R.id.iv_content1); 
        seekBarLayout = findViewById(R.id.ll_seekbar);
        leftButton.setOnClickListener(this);
        videoView.setOnClickListener(this);
        photoView.setOnClickListener(this);
        tieziView.setOnClickListener(this);
        publishView.setOnClickListener(this);
        // The sticker prompt request runs alongside the timeline load; its answer only decides
        // whether the new-sticker badge shows.
        startStringRequest(ServiceMap.STICKERPROMOPT, null, AppConstants.REQUEST_MODE);
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        switch (id) {
            case R.id.iv_left: {
                finish();
                break;
            }
            // No view registered in initViews carries this id; the header views wired up in
            // onMsgResponse report to this same listener.
            case R.id.tv_sixin:
                UserNavigator.openMessage(woId, this);
                break;
            
            case R.id.rl_publish: {
                publishView.setVisibility(View.GONE);
                break;
            }
            case R.id.tv_photo: {
                PhotoPicker.getInstance().pickPhoto(this);
                publishView.setVisibility(View.GONE);
                break;
            }
            case R.id.tv_video: {
                publishView.setVisibility(View.GONE);
                // An upload already in flight blocks a second video; the publish menu is closed
                // first either way.
                if(VideoSizeHolder.getInstance().uploadingCount > 0){
                    showAlertDialog(getString(R.string.video_upload_repeat), getString(R.string.wenid_title1), null);
                    return;
                }
                // Request code 5445 is matched in onActivityResult to publish the chosen video.
                qStartActivityForResult(AlbumVideoActivity.class,null, 5445);
                break;
            }
            case R.id.tv_tiezi: {
                publishView.setVisibility(View.GONE);
                Bundle bundle=new Bundle();
                // These extras tell the publish screen that it was opened from the timeline.
                bundle.putBoolean("istimelist", true);
                bundle.putInt("fromWhat", 1);
                qStartActivity(PublishPageActivity.class,bundle);
                break;
            }
            case R.id.v_tojilu: {
                publishView.setVisibility(View.VISIBLE);
                rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.publish_btn_rotate);
                rightLayout.startAnimation(rotateAnimation);
                break;
            }
            case R.id.tv_friend: {
                // isfriend comes from the first page response, and any value above zero is treated
                // as already friends.
                FavoriteManager.getInstance().showFriendMenu(this, tag, woId, ((MyTimeData) pageData).isfriend > 0,
                        PersonTimeListActivity.class, new PersonFriendCallback(PersonTimeListActivity.this));
                break;
            }
            
        }
    }

    @Override
    protected final void loadData() {
        // The own timeline and someone else's use different services and request builders, but
        // both page by offset and pageSize.
        if(UserSession.getInstance().getUserId()==woId){
            startStringRequest(ServiceMap.MYTIMELIST, RequestFactory.buildTimelineRequest(UserSession.getInstance().getUserId(), offset, pageSize,"timeline"),
                    AppConstants.REQUEST_MODE);
        }else{
            startStringRequest(ServiceMap.HISTIMELIST, RequestFactory.buildHisTimelineRequest(woId, offset, pageSize), AppConstants.REQUEST_MODE);
        }
        
    }

    @Override
    protected final void setupAdapter() {
        // Rows are marked as the viewer's own only when woId is the session user.
        adapter = new PersonTimeListAdapter(this, pageData.getList(), tag);
        ((PersonTimeListAdapter) adapter).setMine(UserSession.getInstance().getUserId() == woId);
        ((PersonTimeListAdapter) adapter).setOnRecyclerViewListener(new PersonTimeItemListener(PersonTimeListActivity.this));
    }

    // Opens the topic or question behind the clicked timeline item
    static void onTimeItemClick(PersonTimeListActivity activity, int position) {
        // position indexes the adapter's item list; only items of type "topic" with a topic open
        // anything, and isquestion equal to 1 opens the question detail instead of the topic.
        MyTimeListItem item = (MyTimeListItem) activity.adapter.getItemLists().get(position);
        if (item != null && "topic".equals(item.type) && item.topic != null) {
            if (item.topic.isquestion != 1) {
                UserNavigator.openTopic(item.topic.id, activity);
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("questid", item.topic.id);
                activity.qStartActivity(QueryDetailActivity.class, bundle);
            }
        }
    }

    @Override
    protected final void onListScrolled(RecyclerView view, int firstVisibleItem, int visibleItemCount) {

        super.onListScrolled(view, firstVisibleItem, visibleItemCount);
        
        topView.getLocationOnScreen(location);
        // Hides the bar while the header's top edge is non-zero and at or below the line dp(50)
        // above the screen bottom, and shows it otherwise. Example: with a screen height of 1920
        // and dp(50) giving 150, a y of 1800 hides the bar, while 1700 or 0 shows it.
        if(location[1] != 0 && !(location[1] < UserSession.getInstance().getScreenHeight()-DensityUtils.dp(50.0F))){
            barLayout.setVisibility(View.INVISIBLE);
        }else{
            barLayout.setVisibility(View.VISIBLE);
        }
        
    }

    @Override
    protected void onMsgResponse(ServiceMap service, Data response) {
        
        if(service == ServiceMap.MYTIMELIST || service == ServiceMap.HISTIMELIST){
            MyTime timeLineData = (MyTime) response;
            if (timeLineData != null) {
                if (timeLineData.bstatus.code == 0) {
                    // An offset of zero marks the first page, the only one read for the friend
                    // flag, the event count and the user name.
                    if(offset == 0){
                        // 获取事件数和是否好友
                        ((MyTimeData) pageData).totalnum = timeLineData.data.totalnum;
                        ((MyTimeData) pageData).isfriend = timeLineData.data.isfriend;
                        // A wenid of zero means the user does not exist, so the screen closes
                        // before any list data is applied.
                        if(timeLineData.data.wenid == 0){
                            showToast("该闻闻不存在");
                            finish();
                            return;
                        }
                        titleText.setText(timeLineData.data.name);
                        // Binding and listener wiring happen only while the list reports exactly
                        // one header; with any other count the header stays hidden.
                        if(refreshView.getRefreshableView().getHeadersCount()==1){
                            topView.setVisibility(View.VISIBLE);
                            topView.diaryDivider.setOnClickListener(this);
                            topView.bindData(timeLineData, woId);
                            topView.friendView.setOnClickListener(this);
                            topView.messageView.setOnClickListener(this);
                        }
                    }
                    
                    onPageLoaded(timeLineData.getData());
                }
            }
        } else if (ServiceMap.PUBLISH_TOPIC == service || ServiceMap.PUBLISH_TOPIC_VIDEO == service) {
            // The publish has finished either way, so the progress bar and preview are cleared
            // before the status is checked.
            seekBarLayout.setVisibility(View.GONE);
            contentImage.setImageBitmap(null);
            if(response.bstatus.code==0){
                LevelFormatter.getInstance().showLevelPopup(this);
                // The bitmap was detached from contentImage just above, so the view no longer
                // draws it when it is recycled.
                if(bitmap != null && !bitmap.isRecycled()){
                    bitmap.recycle();
                }
                // Reloads from the start so the new post shows, unless the screen is closing.
                if(!isFinishing()){
                    scheduleLoad();
                }
                if(ServiceMap.PUBLISH_TOPIC_VIDEO == service){
                    // On success the video publish return is handed to the holder.
                    VideoSizeHolder.getInstance().setPublishReturn((PublishReturn)response);
                }
            } else {
                // A failed video publish resets the holder, so a later upload starts from a clean
                // state.
                if(ServiceMap.PUBLISH_TOPIC_VIDEO == service){
                    VideoSizeHolder.getInstance().reset();
                }
            }
        } else if(ServiceMap.STICKERPROMOPT == service){
            StickerPromopt promopt = (StickerPromopt) response;
            if(promopt != null && promopt.getBstatus().getCode() == 0){
                // The badge is only ever shown here, never hidden.
                if(promopt.data.promopt.isnew>0){
                    newStickerView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results other than RESULT_OK are ignored, and super is not called for them.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request code 2000 carries the chosen image in data; its URI is handed to
                // PhotoPicker, and the editor opens only if PhotoPicker then exposes a captureUri.
                case 2000: {
                    if (data != null) {
                        Uri selectedImage = data.getData();
                        if (selectedImage != null) {
                            PhotoPicker.getInstance().setPhotoUri(selectedImage);
                            if (PhotoPicker.getInstance().captureUri != null) {
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("uri", PhotoPicker.getInstance().captureUri);
                                bundle.putInt("type", 17);
                                // 无颜色版修图
                                qStartActivity(PhotoHandleColorOriginActivity.class, bundle);
                            }

                        }
                    }

                    break;
                }
                // Request code 2001 relies on the captureUri that PhotoPicker already holds; if it
                // is null, the copy saved by onSaveInstanceState under "capturepath" is read from
                // myBundle.
                case 2001: {
                    Bundle bundle = new Bundle();
                    if (PhotoPicker.getInstance().captureUri == null) {
                        PhotoPicker.getInstance().captureUri = (Uri) myBundle.getParcelable("capturepath");
                    }
                    bundle.putParcelable("uri", PhotoPicker.getInstance().captureUri);
                    bundle.putInt("type", 17);
                    // 无颜色版修图
                    qStartActivity(PhotoHandleColorOriginActivity.class, bundle);
                    break;
                }
                case 5445:
                    // 发布视频
                    if(data != null){
                        String videoUrl = data.getStringExtra("value");
                        if(!TextUtils.isEmpty(videoUrl)){
                            // Users allowed to upload video go straight to the publish page;
                            // others go through PhotoPicker.openWithUri with the same URI.
                            if(UserSession.getInstance().canUploadVideo()){
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("uri", Uri.parse(videoUrl));
                                bundle.putString("type", "video");
                                ActivityNavigator.openActivity(this, PublishPageActivity.class, bundle);
                            } else {
                                PhotoPicker.getInstance().openWithUri(this, Uri.parse(videoUrl),
                                        PublishPageActivity.class);
                            }
                        }
                    }
                default:
                    break;
                }
            
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the work starts, so a later resume does not publish twice;
        // pendingType picks video upload or image scaling and is reset to empty in both branches.
        if (UserSession.getInstance().pendingPublish) {
            UserSession.getInstance().pendingPublish = false;
            if("video".equals(UserSession.getInstance().pendingType)){
                UserSession.getInstance().pendingType = "";
                VideoSizeHolder.getInstance().setUploadCallback(new VideoUploadCallback(this) );
                //开始上传
                VideoSizeHolder.getInstance().startUpload();
            } else {
                UserSession.getInstance().pendingType = "";
                // This activity is passed to the task as its ImageScaleCallback.
                new ScaleImageTask().execute(this);
            }
        }
    }

    // Publishes the pending video topic with its cover picture
    static void uploadVideo(PersonTimeListActivity activity) {
        // Without a cover path no file is attached and the photo JSON stays null, so only the text
        // draft is sent.
        String photoJson = null;
        Map<String, String> param;
        if (VideoSizeHolder.getInstance().coverPath != null) {
            param = new HashMap<String, String>();
            param.put("file_pic0", VideoSizeHolder.getInstance().coverPath);
            ParamTieziPhoto photo = new ParamTieziPhoto();
            photo.suffix = "png";
            photo.height = VideoSizeHolder.getInstance().videoHeight;
            photo.width = VideoSizeHolder.getInstance().videoWidth;
            photo.itemtype = "video";
            photo.itemurl = VideoSizeHolder.getInstance().videoUrl;
            photoJson = JSON.toJSONString(photo);
        } else {
            param = null;
        }
        // The video goes in the first photo slot as JSON with the stored size and URL; the other
        // nine photo slots are null.
        activity.upLoadPic(
                ServiceMap.PUBLISH_TOPIC_VIDEO,
                RequestFactory.buildPublishRequest(
                        UserSession.getInstance().draftContent,
                        UserSession.getInstance().getSessionKey(),
                        UserSession.getInstance().getCityId(),
                        UserSession.getInstance().draftTopicId,
                        UserSession.getInstance().draftLocation,
                        photoJson, null, null, null, null,
                        null, null, null, null, null, UserSession.getInstance().atList
                        ), param, AppConstants.REQUEST_MODE);
        // The draft fields are cleared right after the request is built, so the next publish
        // starts empty.
        UserSession.getInstance().draftContent = null;
        UserSession.getInstance().draftLocation = null;
        UserSession.getInstance().draftTopicId = 0;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        
        // Saved so that request code 2001 can recover the capture URI after the activity is
        // recreated.
        outState.putParcelable("capturepath", PhotoPicker.getInstance().captureUri);
        super.onSaveInstanceState(outState);
    }
    
    @Override
    public final void uploadPics() {
        //如果有图片 添加大图
        Map<String, String> param=null;
        // Ten slots match the ten photo arguments of buildPublishRequest, but at most nine are
        // filled. Example: with 12 images len is 9, pics[0] to pics[8] hold JSON, pics[9] stays
        // null, and only file_pic0 to file_pic8 are attached.
        String[] pics=new String[10];
        // With no images, param stays null and every slot is null.
        if(CameraImageManager.getInstance().images.size()>0){
            param=new HashMap<String, String>();
            int len = CameraImageManager.getInstance().images.size() > 9 ? 9 : CameraImageManager.getInstance().images.size();
            for(int i=0;i<len;i++){
                param.put("file_pic"+i, CameraImageManager.getInstance().images.get(i).getImagePath());
                ParamTieziPhoto photo=new ParamTieziPhoto();
                photo.suffix="png";
                photo.height=CameraImageManager.getInstance().images.get(i).height;
                photo.width=CameraImageManager.getInstance().images.get(i).width;
                photo.itemtype="pic";
                photo.stickers=CameraImageManager.getInstance().images.get(i).stickerIds;
                photo.labels = CameraImageManager.getInstance().images.get(i).labelsString;
                photo.info = CameraImageManager.getInstance().images.get(i).info;
                pics[i]=JSON.toJSONString(photo);
            }
            
        }
        
        upLoadPic(
                ServiceMap.PUBLISH_TOPIC,
                RequestFactory.buildPublishRequest(
                        UserSession.getInstance().draftContent,
                        UserSession.getInstance().getSessionKey(),
                        UserSession.getInstance().getCityId(),
                        UserSession.getInstance().draftTopicId,
                        UserSession.getInstance().draftLocation,
                        pics[0],pics[1],pics[2],pics[3],pics[4],
                        pics[5],pics[6],pics[7],pics[8],pics[9], UserSession.getInstance().atList
                        ), param, AppConstants.REQUEST_MODE);
        UserSession.getInstance().draftContent = null;
        UserSession.getInstance().draftLocation = null;
        UserSession.getInstance().draftTopicId = 0;
        // The progress bar stays visible until the publish response or the error handler hides it.
        seekBarLayout.setVisibility(View.VISIBLE);
        try {
            if(CameraImageManager.getInstance().images.size()>0){
                // Only the first image is loaded, scaled to 1024 by 1024, as the preview. The
                // image list is emptied on success and in every catch, so the same images are not
                // published twice.
                bitmap = ImageUtils.loadScaledBitmap(this, "file://"+CameraImageManager.getInstance().images.get(0).getImagePath(), 1024, 1024);
                if(bitmap != null){
                    contentImage.setImageBitmap(bitmap);
                }
                // 清空记录
                CameraImageManager.getInstance().images.clear();
            }
            
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            CameraImageManager.getInstance().images.clear();
        } catch (IOException e) {
            e.printStackTrace();
            CameraImageManager.getInstance().images.clear();
        } catch (URISyntaxException e) {
            e.printStackTrace();
            CameraImageManager.getInstance().images.clear();
        }
    }
    
    @Override
    protected void onErrorResponse(ServiceMap service) {

        super.onErrorResponse(service);
        // A failed photo publish clears the progress bar and preview; a failed video publish
        // resets the holder.
        if(service == ServiceMap.PUBLISH_TOPIC) {
            seekBarLayout.setVisibility(View.GONE);
            contentImage.setImageBitmap(null);
        } else if(service == ServiceMap.PUBLISH_TOPIC_VIDEO){
            VideoSizeHolder.getInstance().reset();
        }
    }

    @Override
    protected void onDestroy() {
        // The animation is only created once the v_tojilu view is clicked, so it may still be
        // null.
        if(rotateAnimation != null){
            rotateAnimation.cancel();
        }
        super.onDestroy();
    }

}
