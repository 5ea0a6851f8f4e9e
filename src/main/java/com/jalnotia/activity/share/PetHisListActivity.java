/*
 * Shows another user's profile page: a header with counts, medals, level, friend state and a
 * banner carousel, above a paged list of that user's timeline entries. onCreate reads the user id
 * from the activity's bundle and builds the views only when the id is positive. initData asks for
 * banners on the first page only, and for one page of timeline entries on every call.
 * onMsgResponse copies the profile from the first timeline page into pageData, fills and reveals
 * the header, then passes each page to onPageLoaded. Header taps go through onClick, which
 * forwards the same user id to the other screens.
 */
package com.jalnotia.activity.share;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.activity.BasePageActivity;
import com.jalnotia.activity.group.MyTieziActivity;
import com.jalnotia.activity.grow.AwardActivity;
import com.jalnotia.activity.mytimelist.MyTimeBingLiBenActivity;
import com.jalnotia.activity.setting.OtherSettingActivity;
import com.jalnotia.adapter.mytimelist.GalleryAdapter;
import com.jalnotia.adapter.mytimelist.MyTimeListAdapter;
import com.jalnotia.config.AppConfig;
import com.jalnotia.params.ParamOffset1;
import com.jalnotia.request.ParamFactory;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.MyTime;
import com.jalnotia.response.main.MyTimeData;
import com.jalnotia.response.main.MyTimeGetBanners;
import com.jalnotia.response.main.MyTimeListItem;
import com.jalnotia.utils.business.CoinRewards;
import com.jalnotia.utils.business.NavigationHelper;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.business.ShareHelper;
import com.jalnotia.utils.common.BitmapCache;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.view.dialog.JubaoDialog;
import com.jalnotia.view.share.PetHisTop;

/**
 * The list items are MyTimeListItem, but pageData is read everywhere through a MyTimeData cast,
 * which holds because initViews assigns a MyTimeData.
 */
public class PetHisListActivity extends BasePageActivity<MyTimeListItem> {
    /**
     * Built in initViews and kept GONE until the first successful timeline response fills it in.
     */
    PetHisTop header;
    /**
     * Id of the profile owner, read in onCreate; every request and every outgoing bundle in this
     * class carries it.
     */
    int woId;
    /**
     * Width divided by height of the slide area: a 1080 px wide screen gives a height of
     * (int)(1080 / 1.83) = 590 px.
     */
    private float aspectRatio = 1.83f;
    private int screenWidth;
    /**
     * Medals are drawn only when the response has at least this many, and only the first three are
     * used.
     */
    private final int maxMedals = 3;
    private GalleryAdapter bannerAdapter;
    private MyTimeGetBanners bannerData;

    /**
     * Picks one of the three header medal views by index; indexes other than 0, 1 and 2 change
     * nothing. A flag of 0 or more shows the coloured image and a negative flag shows the grey
     * one. It reads pageData's medal list, so it must run after that list is copied from the
     * response.
     */
    private void setMedalIcon(int medalIdx, int res, int gray_res) {
        if (0 == medalIdx) {
            if (((MyTimeData) pageData).medal.get(medalIdx).flag >= 0) {
                header.medal1.setImageBitmap(BitmapCache.getInstance().getRawBitmap(res, this));
            } else {
                header.medal1.setImageBitmap(BitmapCache.getInstance().getRawBitmap(gray_res, this));
            }
        } else if (1 == medalIdx) {
            if (((MyTimeData) pageData).medal.get(medalIdx).flag >= 0) {
                header.medal2.setImageBitmap(BitmapCache.getInstance().getRawBitmap(res, this));
            } else {
                header.medal2.setImageBitmap(BitmapCache.getInstance().getRawBitmap(gray_res, this));
            }
        } else if (2 == medalIdx) {
            if (((MyTimeData) pageData).medal.get(medalIdx).flag >= 0) {
                header.medal3.setImageBitmap(BitmapCache.getInstance().getRawBitmap(res, this));
            } else {
                header.medal3.setImageBitmap(BitmapCache.getInstance().getRawBitmap(gray_res, this));
            }
        }

    }

    /**
     * The listener is attached after show(), so the dialog is already on screen when it gets its
     * handler.
     */
    static void showReportDialog(PetHisListActivity activity) {
        JubaoDialog dialog = new JubaoDialog(activity);
        dialog.show();
        dialog.setListener(new PetHisListReportListener(activity));
    }

    @Override
    protected final void loadPage(int pageId) {

       
    }

    @Override
    protected final void onListScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        super.onListScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        // A carousel left GONE, because no banners arrived, is never shown by scrolling. At list
        // position 2 its timer is stopped and it is hidden. Above that it is made visible again
        // and its timer restarted.
        if (header.carousel.getVisibility() != View.GONE) {
            if (firstVisibleItem == 2) {
                header.carousel.stopAutoFlowTimer();
                header.carousel.setVisibility(View.INVISIBLE);
            } else if (firstVisibleItem < 2 && header.carousel.getVisibility() == View.INVISIBLE) {
                header.carousel.setVisibility(View.VISIBLE);
                header.carousel.startAutoFlowTimer();
            }
        }
    }

    @Override
    protected final void initViews() {
        super.initViews();
        header = new PetHisTop(this, null);

        header.setVisibility(View.GONE);
        listView.getRefreshableView().addHeaderView(header);
        // The casts in setMedalIcon, onClick and onMsgResponse depend on pageData being this type.
        pageData = new MyTimeData();
        scheduleLoad();
      
        bannerData = new MyTimeGetBanners();

        screenWidth = this.getScreenWidthPixels();
        // The slide layout spans the full screen width, with its height derived from aspectRatio.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(screenWidth, (int) ((float) screenWidth / aspectRatio));
        header.slideLayout.setLayoutParams(lp);
        // A fixed drawable fills the image slot while the carousel stays GONE; the banner response
        // swaps the two only when it brings at least one banner.
        ImageLoader.getInstance().displayImage("drawable://2130838133", this.header.image);
        header.image.setVisibility(View.VISIBLE);
        header.carousel.setVisibility(View.GONE);

    }

    @Override
    protected final void initData() {
        // Banners are requested only when nothing has been loaded yet, so fetching later pages
        // does not reload the carousel.
        if (loadedCount == 0) {

            startStringRequest(ServiceMap.MYTIMEBANNERS, ParamFactory.createOffset1(woId), AppConfig.DEFAULT_REQUEST_FLAGS);
        }
        // Paging starts at the number of entries already loaded: with 20 loaded and a pageSize of
        // 20, the request asks for entries 20 onward, 20 at a time.
        ParamOffset1 offset = new ParamOffset1();
        offset.start = loadedCount;
        offset.num = pageSize;
        offset.woId = woId;
        startStringRequest(ServiceMap.HISTIMELIST,
                offset, AppConfig.DEFAULT_REQUEST_FLAGS);
    }

    @Override
    protected final String getEmptyNotice() {
        return null;
    }

    @Override
    protected final void createAdapter() {
        // The adapter shares pageData's list. Header rows are routed to onClick here, while the
        // medal and level listeners are added only once profile data arrives.
        listAdapter = new MyTimeListAdapter(this, pageData.getList());
        header.privateMessage.setOnClickListener(this);

        header.friend.setOnClickListener(this);

        header.fansLayout.setOnClickListener(this);
        header.coinLayout.setOnClickListener(this);
        header.postsLayout.setOnClickListener(this);
        header.healthLayout.setOnClickListener(this);
        header.friendsLayout.setOnClickListener(this);
        header.photosLayout.setOnClickListener(this);
        header.favoritesLayout.setOnClickListener(this);
        header.pushDown.setOnClickListener(this);
        header.head.setOnClickListener(this);
        header.growLayout.setOnClickListener(this);

       
        ((MyTimeListAdapter) listAdapter).setOnItemClickListener(new MyTimeItemClickListener(this));
        ((MyTimeListAdapter) listAdapter).setOnSubItemClickListener(new MyTimePicClickListener(this));

    }

    @Override
    public void onClick(View v) {
       
        // A bundle holding woId is built on each tap. The cases below add their own fields, and
        // some of them build a separate bundle instead.
        Bundle myBundle = new Bundle();
        myBundle.putInt("woId", woId);
       
        switch (v.getId()) {
           // The level icon and the growth row open the award screen on tab 1, the medals open it
           // on tab 2, and the coin row opens it with no tab set.
           case R.id.iv_level:
            case R.id.ll_grow:
                myBundle.putString("name", ((MyTimeData) pageData).name);
                myBundle.putString("icon", ((MyTimeData) pageData).icon);
                myBundle.putInt("wtype", ((MyTimeData) pageData).wtype);
                myBundle.putInt("currentTab", 1);
                qStartActivity(AwardActivity.class, myBundle);
                break;

            case R.id.iv_medal1:
            case R.id.iv_medal2:
            case R.id.iv_medal3:
                myBundle.putString("name", ((MyTimeData) pageData).name);
                myBundle.putString("icon", ((MyTimeData) pageData).icon);
                myBundle.putInt("wtype", ((MyTimeData) pageData).wtype);
                myBundle.putInt("currentTab", 2);
                qStartActivity(AwardActivity.class, myBundle);
                break;
            case R.id.tv_sixin:
                NavigationHelper.openChat(this.woId, this);
                break;
            case R.id.tv_friend:
                // The current friend state goes over as a boolean (isfriend > 0), and
                // PetHisFriendToggleListener receives the outcome of the toggle.
                ShareHelper.getInstance().toggleFriend(this, this.tag, this.woId, (((MyTimeData) pageData).isfriend > 0) ? true : false, PetHisListActivity.class,
                        new PetHisFriendToggleListener(this));
                break;
            case R.id.ll_fensi:
                qStartActivity(HerFollowActivity.class, myBundle);
             
                break;
            case R.id.ll_coin:
                myBundle.putString("name", ((MyTimeData) pageData).name);
                myBundle.putString("icon", ((MyTimeData) pageData).icon);
                myBundle.putInt("wtype", ((MyTimeData) pageData).wtype);
                qStartActivity(AwardActivity.class, myBundle);
                break;
            case R.id.ll_wenyou:

                // 跳转文友列表页面
                qStartActivity(HerFriendActivity.class, myBundle);
              
                break;

            // Photos and favourites get a fresh bundle with only woId and a title, not the shared
            // one.
            case R.id.ll_photo: // 他的照片
                Bundle photosBundle = new Bundle();
                photosBundle.putInt("woId", this.woId);
                photosBundle.putString("title", getString(R.string.share_his_photos_title1));
                qStartActivity(SharePhotosFragmentActivity.class, photosBundle);
             
                break;
            case R.id.ll_tiezi: // 他的帖子
                myBundle.putBoolean("isMy", false);
                qStartActivity(MyTieziActivity.class, myBundle);
              
                break;
            case R.id.ll_bingli:

                qStartActivity(MyTimeBingLiBenActivity.class, myBundle);
             

                break;
            case R.id.ll_shoucang:
                Bundle favBundle = new Bundle();
                favBundle.putInt("woId", this.woId);
                favBundle.putString("title", getString(R.string.share_his_fav_title));
                qStartActivity(ShareFavActivity.class, favBundle);
             
                break;

            case R.id.v_pushdown:
                // Only GONE counts as hidden here, so an INVISIBLE topLayout2 is switched to GONE
                // on a tap.
                if (header.topLayout2.getVisibility() == View.GONE) {
                    header.topLayout2.setVisibility(View.VISIBLE);
                } else {
                    header.topLayout2.setVisibility(View.GONE);
                }

                break;
            case R.id.iv_head:
                qStartActivity(OtherSettingActivity.class, myBundle);
                break;

            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.listview_noline);
        setTitleBar(getString(R.string.share_his_title), R.drawable.share_shenglue_bg, new PetHisListToggleListener(this));

        // This myBundle is the activity's field, not the local one in onClick. A missing or
        // non-positive "itWoid" closes the screen, and a null bundle leaves the views unbuilt.
        if (myBundle != null) {
            woId = myBundle.getInt("itWoid");
            if (woId > 0) {
                initViews();
             
            } else {
                this.finish();
            }
        }

    }

    

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onMsgResponse(ServiceMap serviceMap, Data data) {

        if (serviceMap == ServiceMap.MYTIMEBANNERS) {
            this.bannerData = (MyTimeGetBanners) data;
            // A banner response counts only when it is non-null and has code 0. An empty list
            // leaves the fixed image in place and the carousel GONE.
            if (null != bannerData && bannerData.bstatus.code == 0) {
                if (bannerData.data.list.size() > 0) {
                    header.image.setVisibility(View.GONE);
                    header.carousel.setVisibility(View.VISIBLE);
                    bannerAdapter = new GalleryAdapter(this, bannerData.data.list, this.getScreenWidthPixels());
                    // The timer is stopped while the adapter is replaced and restarted only after
                    // the start position is set.
                    header.carousel.stopAutoFlowTimer();
                    header.carousel.setAdapter(bannerAdapter);
                    // The carousel starts far from position 0: 4 banners give position 4000, which
                    // is an exact multiple of the banner count.
                    header.carousel.setSelection(bannerData.data.list.size() * 1000);
                    header.carousel.startAutoFlowTimer();
                }

            }
        } else if (serviceMap == ServiceMap.FEEDBACKOTHER) {
            // A null response or a non-zero code both show the failure toast.
            if (null != data && data.bstatus.code == 0) {
                this.showToast(getString(R.string.share_jubao_success));
            } else {
                this.showToast(getString(R.string.share_jubao_fail));
            }
        } else if (serviceMap == ServiceMap.HISTIMELIST) {
            MyTime response = (MyTime) data;
            if (response != null && response.getBstatus().getCode() == 0) {
                // Only the first page carries the profile into the header. Later pages skip this
                // block and only append list items.
                if (loadedCount == 0) {

                    ((MyTimeData) pageData).agemonth = response.data.agemonth;
                    ((MyTimeData) pageData).sex = response.data.sex;
                    ((MyTimeData) pageData).score = response.data.score;
                    ((MyTimeData) pageData).isfriend = response.data.isfriend;
                    ((MyTimeData) pageData).birthday = response.data.birthday;
                    ((MyTimeData) pageData).icon = response.data.icon;
                    ((MyTimeData) pageData).name = response.data.name;
                    ((MyTimeData) pageData).racename = response.data.racename;
                    ((MyTimeData) pageData).familyname = response.data.familyname;
                    ((MyTimeData) pageData).cityname = response.data.cityname;
                    ((MyTimeData) pageData).statnum = response.data.statnum;
                    ((MyTimeData) pageData).wtype = response.data.wtype;
                    ((MyTimeData) pageData).medal = response.data.medal;

                    ((MyTimeData) pageData).growthvalue = response.data.growthvalue;
                    ((MyTimeData) pageData).level = response.data.level;
                    ((MyTimeData) pageData).wenid=response.data.wenid;
                    ((MyTimeData) pageData).totalnum=response.data.totalnum;
                    // 设置勋章

                    if (((MyTimeData) pageData).medal.size() >= maxMedals) {
                        header.medal1.setOnClickListener(this);
                        header.medal2.setOnClickListener(this);
                        header.medal3.setOnClickListener(this);
                        header.medal1.setVisibility(View.VISIBLE);
                        header.medal2.setVisibility(View.VISIBLE);
                        header.medal3.setVisibility(View.VISIBLE);
                        for (int i = 0; i < maxMedals; i++) {
                            switch (((MyTimeData) pageData).medal.get(i).id) {
                                case 1:
                                    setMedalIcon(i, R.drawable.medal_small_bg1, R.drawable.medal_small_huibg1);
                                    break;
                                case 2:
                                    setMedalIcon(i, R.drawable.medal_small_bg2, R.drawable.medal_small_huibg2);
                                    break;
                                case 3:
                                    setMedalIcon(i, R.drawable.medal_small_bg3, R.drawable.medal_small_huibg3);
                                    break;
                                case 4:
                                    setMedalIcon(i, R.drawable.medal_small_bg4, R.drawable.medal_small_huibg4);
                                    break;
                                case 5:
                                    setMedalIcon(i, R.drawable.medal_small_bg5, R.drawable.medal_small_huibg5);
                                    break;
                                case 6:
                                    setMedalIcon(i, R.drawable.medal_small_bg6, R.drawable.medal_small_huibg6);
                                    break;
                                case 7:
                                    setMedalIcon(i, R.drawable.medal_small_bg7, R.drawable.medal_small_huibg7);
                                    break;
                                case 8:
                                    setMedalIcon(i, R.drawable.medal_small_bg8, R.drawable.medal_small_huibg8);
                                    break;
                                case 9:
                                    setMedalIcon(i, R.drawable.medal_small_bg9, R.drawable.medal_small_huibg9);
                                    break;

                                case 10:
                                    setMedalIcon(i, R.drawable.medal_mid_bg10, R.drawable.medal_mid_huibg10);
                                    break;
                                case 11:
                                    setMedalIcon(i, R.drawable.medal_mid_bg11, R.drawable.medal_mid_huibg11);
                                    break;
                                case 12:
                                    setMedalIcon(i, R.drawable.medal_mid_bg12, R.drawable.medal_mid_huibg12);
                                    break;
                                case 13:
                                    setMedalIcon(i, R.drawable.medal_mid_bg13, R.drawable.medal_mid_huibg13);
                                    break;
                                case 14:
                                    setMedalIcon(i, R.drawable.medal_mid_bg14, R.drawable.medal_mid_huibg14);
                                    break;
                                case 15:
                                    setMedalIcon(i, R.drawable.medal_mid_bg15, R.drawable.medal_mid_huibg15);
                                    break;
                            }

                        }
                    }
                 
                    // Level and growth taps open the award screen only once profile data exists,
                    // because the listeners are attached here.
                    header.growLayout.setOnClickListener(this);
                    header.levelIcon.setOnClickListener(this);
                    
                    CoinRewards.getInstance().setLevelBackground(((MyTimeData) pageData).level, this.header.levelIcon, PetHisListActivity.this);

                    // All eight counters are written only when statnum is present. Coins come from
                    // score and growth from growthvalue, which sit outside statnum but are still
                    // skipped when it is null.
                    if (null != ((MyTimeData) pageData).statnum) {
                        
                        header.fans.setText(String.format(getResources().getString(R.string.my_time_count_type),((MyTimeData) pageData).statnum.allfsinum));

                        header.coins.setText(String.format(getResources().getString(R.string.my_time_count_type),((MyTimeData) pageData).score));
                        
                        header.posts.setText(String.format(getResources().getString(R.string.my_time_count_type),((MyTimeData) pageData).statnum.topicnum));

                        header.healthRecord.setText(String.format(getResources().getString(R.string.my_time_count_type),((MyTimeData) pageData).statnum.medicalnum));
                        
                        header.friends.setText(String.format(getResources().getString(R.string.my_time_count_type),((MyTimeData) pageData).statnum.allfrdnum));
                       
                        header.photos.setText(String.format(getResources().getString(R.string.my_time_count_type),((MyTimeData) pageData).statnum.picnum));
                      
                        header.favorites.setText(String.format(getResources().getString(R.string.my_time_count_type),((MyTimeData) pageData).statnum.collectnum));
                       
                        header.growth.setText(String.format(getResources().getString(R.string.my_time_count_type),((MyTimeData) pageData).growthvalue));
                    }
                    // The badge is shown only for wtype 2 or higher; 0 and 1 hide it.
                    if (((MyTimeData) pageData).wtype > 1) {
                        header.verifiedBadge.setVisibility(View.VISIBLE);
                    } else {
                        header.verifiedBadge.setVisibility(View.GONE);
                    }
                    header.name.setText(((MyTimeData) pageData).name);
                    ImageLoader.getInstance().displayImage(((MyTimeData) pageData).icon, header.head);
                    // A sex of 0 uses the famale_logo drawable, and any other value uses
                    // male_logo.
                    if (((MyTimeData) pageData).sex == 0) {
                    
                        header.sex.setImageBitmap(BitmapCache.getInstance().getRawBitmap(R.drawable.famale_logo, this));
                    } else {
                        header.sex.setImageBitmap(BitmapCache.getInstance().getRawBitmap(R.drawable.male_logo, this));
                    }

                    header.description.setText(String.format(getResources().getString(R.string.timelist_wenwenid_title1, ((MyTimeData) pageData).wenid)));
                    // Zero shows the follow text and background, and any other value shows the
                    // cancel text.
                    if (((MyTimeData) pageData).isfriend == 0) {
                        header.friend.setText(getResources().getString(R.string.share_sixin_wen));
                        header.friend.setBackgroundResource(R.drawable.wenwen_bg);
                    } else {

                        header.friend.setText(getResources().getString(R.string.share_sixin_cancelwen));
                        header.friend.setBackgroundResource(R.drawable.quxiao_wenwen_bg);
                    }
                  
                    header.count.setText(String.format(getString(R.string.my_time_count, ((MyTimeData) pageData).totalnum)));

                    // After the header is revealed, whichever adapter is active is refreshed so
                    // the list redraws with it.
                    header.setVisibility(View.VISIBLE);
                    if (null != emptyAdapter) {
                        emptyAdapter.notifyDataSetChanged();
                    } else if (null != listAdapter) {
                        listAdapter.notifyDataSetChanged();
                    }
                } 
                // Every successful page, the first included, goes to onPageLoaded after the header
                // work.
                onPageLoaded(response.getData());
            }
          

        }

       
    }
    @Override
    protected void onResume() {
        super.onResume();
        // This clears the shared session flag that PetPeiDuiActivity checks in its onResume to
        // decide whether to reload.
        UserSession.getInstance().needRefresh=false;
     
    }
}
