/*
 * Builds a themed photo-sharing screen with an event banner and status badge, five tag images, and
 * two groups of eight user tiles called stars and daren. onCreate binds the views, sizes the
 * banner and the two rows from the screen width, and requests the tag data with minItemCount.
 * onNetworkResult stores the PICTAG reply in picTag and calls bindData when the status code is 0.
 * bindData shows or hides each section by list size and makes the activity the click listener for
 * the items it fills. onClick maps each view id to a fixed index in the same lists of picTag.
 */
package com.jalnotia.activity.shareoptimize;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.utils.common.BitmapCache;
import com.jalnotia.net.NetworkParam;
import com.jalnotia.net.api.CommentApi;
import com.jalnotia.net.response.ResponseObject;
import com.jalnotia.net.response.shareoptimize.PicTag;
import com.jalnotia.config.AppConfig;
import com.jalnotia.utils.net.ServiceMap;

/**
 * 晒图专题
 */
public class ShareZhuTiActivity extends BaseActivity {

    /**
     * Banner for the event; onCreate sets its height to screen width divided by 2.56, and it is
     * clickable only when picTag.data.event is present.
     */
    private ImageView bannerImage;
    /**
     * Badge drawn over the event, set by bindData to the in-progress or the ended drawable.
     */
    private ImageView logoImage;

    /**
     * The five tag images show icons 0 to 4 of picTag.data.list and open TagPicActivity for the
     * matching entry.
     */
    private ImageView tagImage1;
    private ImageView tagImage2;
    private ImageView tagImage3;
    private ImageView tagImage4;
    private ImageView tagImage5;

    /**
     * Opens ShareZhuTiHistoryActivity; its listener is set in onCreate, so it works before any
     * data arrives.
     */
    private View historyView;

    /**
     * Eight tiles filled from picTag.data.daren, by name only, when that list has at least eight
     * entries.
     */
    private StarUserView darenView1;
    private StarUserView darenView2;
    private StarUserView darenView3;
    private StarUserView darenView4;
    private StarUserView darenView5;
    private StarUserView darenView6;
    private StarUserView darenView7;
    private StarUserView darenView8;
    private TextView moreDarenText;

    /**
     * Eight tiles filled from picTag.data.stars with both name and starname, when that list has at
     * least eight entries.
     */
    private StarUserView starView1;
    private StarUserView starView2;
    private StarUserView starView3;
    private StarUserView starView4;
    private StarUserView starView5;
    private StarUserView starView6;
    private StarUserView starView7;
    private StarUserView starView8;
    private TextView moreStarText;

    /**
     * Two rows that onCreate gives the same LayoutParams, with a height of one third of the screen
     * width.
     */
    private View firstLayout;
    private View secondLayout;

    /**
     * Holds the last PICTAG reply; bindData and onClick both read from it, so a tile must only be
     * clickable if its index exists here.
     */
    private PicTag picTag;

    private ScrollView rootScrollView;

    /**
     * Screen width in pixels, read once in onCreate and used only to size the banner and the two
     * rows.
     */
    private int screenWidth;

    /**
     * Serves both as the count passed to requestPicTags and as the list size bindData needs before
     * it shows any tag image.
     */
    private final int minItemCount = 5; // 显示几个图片标签

    @Override
    public final void onNetworkResult(final NetworkParam result) {

        // Every reply from the network layer comes through here, whatever request it belongs to.
        ResponseObject responseObject = result.result;

        // Only the tag reply is handled here; replies of other types go straight to the
        // superclass.
        if (responseObject.type == ServiceMap.PICTAG) {

            // The field is replaced before the status check, so a reply with a non-zero code still
            // overwrites picTag, but the views are not rebound.
            picTag = (PicTag) responseObject.data;

            if (picTag != null) {
                // A missing bstatus or any code other than 0 leaves the views as they were.
                if (picTag.bstatus != null && picTag.bstatus.code == 0) {
                    bindData();
                }
            }
        }

        // The superclass gets every result after this class has handled it, including the PICTAG
        // reply.
        super.onNetworkResult(result);
    }

    @Override
    public void onClick(View v) {
        // Only cases that pass extras create a Bundle; a case that does not assign it launches
        // with null.
        Bundle bundle = null;
        switch (v.getId()) {
            // Each star tile reads a fixed index from the stars list; bindData registers these
            // listeners only when the list has eight entries, so indexes 0 to 7 exist.
            case R.id.suv_star1:
                openUserHome(picTag.data.stars.get(0).id);
                break;
            case R.id.suv_star2:
                openUserHome(picTag.data.stars.get(1).id);
                break;
            case R.id.suv_star3:
                openUserHome(picTag.data.stars.get(2).id);
                break;
            case R.id.suv_star4:
                openUserHome(picTag.data.stars.get(3).id);
                break;
            case R.id.suv_star5:
                openUserHome(picTag.data.stars.get(4).id);
                break;
            case R.id.suv_star6:
                openUserHome(picTag.data.stars.get(5).id);
                break;
            case R.id.suv_star7:
                openUserHome(picTag.data.stars.get(6).id);
                break;
            case R.id.suv_star8:
                openUserHome(picTag.data.stars.get(7).id);
                break;
            // The more-stars and more-daren links open the same UserInfoListActivity and differ
            // only by wType (2 here, 3 below) and title.
            case R.id.tv_more_star:
                bundle = new Bundle();
                bundle.putInt("wType", 2);
                bundle.putString("title", getResources().getString(R.string.share_mingxing));
                launchActivity(UserInfoListActivity.class, bundle);
                break;
            case R.id.suv_daren1:
                openUserHome(picTag.data.daren.get(0).id);
                break;
            case R.id.suv_daren2:
                openUserHome(picTag.data.daren.get(1).id);
                break;
            case R.id.suv_daren3:
                openUserHome(picTag.data.daren.get(2).id);
                break;
            case R.id.suv_daren4:
                openUserHome(picTag.data.daren.get(3).id);
                break;
            case R.id.suv_daren5:
                openUserHome(picTag.data.daren.get(4).id);
                break;
            case R.id.suv_daren6:
                openUserHome(picTag.data.daren.get(5).id);
                break;
            case R.id.suv_daren7:
                openUserHome(picTag.data.daren.get(6).id);
                break;
            case R.id.suv_daren8:
                openUserHome(picTag.data.daren.get(7).id);
                break;
            case R.id.tv_more_daren:
                bundle = new Bundle();
                bundle.putInt("wType", 3);
                bundle.putString("title", getResources().getString(R.string.share_daren));
                launchActivity(UserInfoListActivity.class, bundle);
                break;
            // The page address is AppConfig.wapBaseUrl followed by the event's wapurl; the banner
            // listener is only set when the event is non-null.
            case R.id.iv_banner:
                openWebPage(AppConfig.wapBaseUrl + picTag.data.event.wapurl);
                break;
            // Each tag image passes its list entry's title and id as "title" and "tagId"; the
            // listeners are only set when the list has at least five entries.
            case R.id.iv_image1:
                bundle = new Bundle();
                bundle.putString("title", picTag.data.list.get(0).title);
                bundle.putInt("tagId", picTag.data.list.get(0).id);
                launchActivity(TagPicActivity.class, bundle);
                break;
            case R.id.iv_image2:
                bundle = new Bundle();
                bundle.putString("title", picTag.data.list.get(1).title);
                bundle.putInt("tagId", picTag.data.list.get(1).id);
                launchActivity(TagPicActivity.class, bundle);
                break;
            case R.id.iv_image3:
                bundle = new Bundle();
                bundle.putString("title", picTag.data.list.get(2).title);
                bundle.putInt("tagId", picTag.data.list.get(2).id);
                launchActivity(TagPicActivity.class, bundle);
                break;
            case R.id.iv_image4:
                bundle = new Bundle();
                bundle.putString("title", picTag.data.list.get(3).title);
                bundle.putInt("tagId", picTag.data.list.get(3).id);
                launchActivity(TagPicActivity.class, bundle);
                break;
            case R.id.iv_image5:
                bundle = new Bundle();
                bundle.putString("title", picTag.data.list.get(4).title);
                bundle.putInt("tagId", picTag.data.list.get(4).id);
                launchActivity(TagPicActivity.class, bundle);
                break;
            // No earlier case runs on this path, so bundle is still null and the history screen
            // starts without extras.
            case R.id.iv_history:
                launchActivity(ShareZhuTiHistoryActivity.class, bundle);
                break;
        }
    }

    /**
     * 绑定数据
     */
    private void bindData() {

        // With an event, the banner and badge are shown and the banner becomes clickable; without
        // one, both are removed from the layout.
        if (picTag.data.event != null) {
            bannerImage.setOnClickListener(this);

            bannerImage.setVisibility(View.VISIBLE);
            logoImage.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(picTag.data.event.banner, bannerImage);
            // Counts as in progress when startinterval < 1 and endtime + startinterval >
            // starttime; e.g. startinterval -10, starttime 100, endtime 200 gives 190 > 100, so
            // the in-progress drawable. Any startinterval of 1 or more picks the ended drawable
            // whatever the times are.
            if (picTag.data.event.startinterval < 1 &&  picTag.data.event.endtime + picTag.data.event.startinterval > picTag.data.event.starttime) {// 活动进行中
                logoImage.setImageBitmap(BitmapCache.getInstance().getBitmap(R.drawable.huodong_jingxing_bg, this));
            } else {
                // 活动结束
                logoImage.setImageBitmap(BitmapCache.getInstance().getBitmap(R.drawable.huodong_end_bg, this));
            }
        } else {
            // GONE removes the banner space too, so the content below moves up.
            logoImage.setVisibility(View.GONE);
            bannerImage.setVisibility(View.GONE);
        }

        // All five images are shown together or none are; with four or fewer entries nothing is
        // bound, even for the entries that exist.
        if (picTag.data.list.size() >= minItemCount) {

            tagImage1.setVisibility(View.VISIBLE);
            tagImage2.setVisibility(View.VISIBLE);
            tagImage3.setVisibility(View.VISIBLE);

            ImageLoader.getInstance().displayImage(picTag.data.list.get(0).icon, tagImage1);
            ImageLoader.getInstance().displayImage(picTag.data.list.get(1).icon, tagImage2);
            ImageLoader.getInstance().displayImage(picTag.data.list.get(2).icon, tagImage3);

            ImageLoader.getInstance().displayImage(picTag.data.list.get(3).icon, tagImage4);
            ImageLoader.getInstance().displayImage(picTag.data.list.get(4).icon, tagImage5);

            tagImage1.setOnClickListener(this);
            tagImage2.setOnClickListener(this);
            tagImage3.setOnClickListener(this);
            tagImage4.setOnClickListener(this);
            tagImage5.setOnClickListener(this);
        } else {
            // INVISIBLE keeps the row's space, unlike the GONE used for the banner and user tiles.
            // Listeners set by an earlier bind are not removed here.
            tagImage1.setVisibility(View.INVISIBLE);
            tagImage2.setVisibility(View.INVISIBLE);
            tagImage3.setVisibility(View.INVISIBLE);

            tagImage4.setVisibility(View.INVISIBLE);
            tagImage5.setVisibility(View.INVISIBLE);
        }

        // The star section also needs all eight entries; with seven or fewer the whole group is
        // removed.
        if (picTag.data.stars.size() >= 8) {
            starView1.setVisibility(View.VISIBLE);
            starView2.setVisibility(View.VISIBLE);
            starView3.setVisibility(View.VISIBLE);
            starView4.setVisibility(View.VISIBLE);
            starView5.setVisibility(View.VISIBLE);
            starView6.setVisibility(View.VISIBLE);
            starView7.setVisibility(View.VISIBLE);
            starView8.setVisibility(View.VISIBLE);

            // The second argument is starname; the daren tiles below pass null there.
            starView1.setUserInfo(picTag.data.stars.get(0).name, picTag.data.stars.get(0).starname);
            starView2.setUserInfo(picTag.data.stars.get(1).name, picTag.data.stars.get(1).starname);
            starView3.setUserInfo(picTag.data.stars.get(2).name, picTag.data.stars.get(2).starname);
            starView4.setUserInfo(picTag.data.stars.get(3).name, picTag.data.stars.get(3).starname);
            starView5.setUserInfo(picTag.data.stars.get(4).name, picTag.data.stars.get(4).starname);
            starView6.setUserInfo(picTag.data.stars.get(5).name, picTag.data.stars.get(5).starname);
            starView7.setUserInfo(picTag.data.stars.get(6).name, picTag.data.stars.get(6).starname);
            starView8.setUserInfo(picTag.data.stars.get(7).name, picTag.data.stars.get(7).starname);

            // Avatars load asynchronously into each tile's headImage through the shared
            // ImageLoader instance.
            ImageLoader.getInstance().displayImage(picTag.data.stars.get(0).icon, starView1.headImage);
            ImageLoader.getInstance().displayImage(picTag.data.stars.get(1).icon, starView2.headImage);
            ImageLoader.getInstance().displayImage(picTag.data.stars.get(2).icon, starView3.headImage);
            ImageLoader.getInstance().displayImage(picTag.data.stars.get(3).icon, starView4.headImage);
            ImageLoader.getInstance().displayImage(picTag.data.stars.get(4).icon, starView5.headImage);
            ImageLoader.getInstance().displayImage(picTag.data.stars.get(5).icon, starView6.headImage);
            ImageLoader.getInstance().displayImage(picTag.data.stars.get(6).icon, starView7.headImage);
            ImageLoader.getInstance().displayImage(picTag.data.stars.get(7).icon, starView8.headImage);

            starView1.setOnClickListener(this);
            starView2.setOnClickListener(this);
            starView3.setOnClickListener(this);
            starView4.setOnClickListener(this);
            starView5.setOnClickListener(this);
            starView6.setOnClickListener(this);
            starView7.setOnClickListener(this);
            starView8.setOnClickListener(this);
        } else {
            starView1.setVisibility(View.GONE);
            starView2.setVisibility(View.GONE);
            starView3.setVisibility(View.GONE);
            starView4.setVisibility(View.GONE);
            starView5.setVisibility(View.GONE);
            starView6.setVisibility(View.GONE);
            starView7.setVisibility(View.GONE);
            starView8.setVisibility(View.GONE);
        }

        // Same all-or-nothing rule as the stars, using the daren list with eight as the threshold.
        if (picTag.data.daren.size() >= 8) {
            darenView1.setUserInfo(picTag.data.daren.get(0).name, null);
            darenView2.setUserInfo(picTag.data.daren.get(1).name, null);
            darenView3.setUserInfo(picTag.data.daren.get(2).name, null);
            darenView4.setUserInfo(picTag.data.daren.get(3).name, null);
            darenView5.setUserInfo(picTag.data.daren.get(4).name, null);
            darenView6.setUserInfo(picTag.data.daren.get(5).name, null);
            darenView7.setUserInfo(picTag.data.daren.get(6).name, null);
            darenView8.setUserInfo(picTag.data.daren.get(7).name, null);

            ImageLoader.getInstance().displayImage(picTag.data.daren.get(0).icon, darenView1.headImage);
            ImageLoader.getInstance().displayImage(picTag.data.daren.get(1).icon, darenView2.headImage);
            ImageLoader.getInstance().displayImage(picTag.data.daren.get(2).icon, darenView3.headImage);
            ImageLoader.getInstance().displayImage(picTag.data.daren.get(3).icon, darenView4.headImage);
            ImageLoader.getInstance().displayImage(picTag.data.daren.get(4).icon, darenView5.headImage);
            ImageLoader.getInstance().displayImage(picTag.data.daren.get(5).icon, darenView6.headImage);
            ImageLoader.getInstance().displayImage(picTag.data.daren.get(6).icon, darenView7.headImage);
            ImageLoader.getInstance().displayImage(picTag.data.daren.get(7).icon, darenView8.headImage);

            darenView1.setVisibility(View.VISIBLE);
            darenView2.setVisibility(View.VISIBLE);
            darenView3.setVisibility(View.VISIBLE);
            darenView4.setVisibility(View.VISIBLE);
            darenView5.setVisibility(View.VISIBLE);
            darenView6.setVisibility(View.VISIBLE);
            darenView7.setVisibility(View.VISIBLE);
            darenView8.setVisibility(View.VISIBLE);

            darenView1.setOnClickListener(this);
            darenView2.setOnClickListener(this);
            darenView3.setOnClickListener(this);
            darenView4.setOnClickListener(this);
            darenView5.setOnClickListener(this);
            darenView6.setOnClickListener(this);
            darenView7.setOnClickListener(this);
            darenView8.setOnClickListener(this);
        } else {
            // The tiles are removed here, but a listener set by an earlier bind with eight entries
            // stays on them.
            darenView1.setVisibility(View.GONE);
            darenView2.setVisibility(View.GONE);
            darenView3.setVisibility(View.GONE);
            darenView4.setVisibility(View.GONE);
            darenView5.setVisibility(View.GONE);
            darenView6.setVisibility(View.GONE);
            darenView7.setVisibility(View.GONE);
            darenView8.setVisibility(View.GONE);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before the findViewById calls below.
        setContentView(R.layout.zhuti_main);
        setTitleText(getString(R.string.share_zhuti_new));
        // Measured before any sizing, because the banner and the two rows take their sizes from
        // it.
        screenWidth = getScreenWidth();

        firstLayout = findViewById(R.id.ll_layout1);
        secondLayout = findViewById(R.id.ll_layout2);

        bannerImage = (ImageView) findViewById(R.id.iv_banner);
        logoImage = (ImageView) findViewById(R.id.iv_logo);

        tagImage1 = (ImageView) findViewById(R.id.iv_image1);
        tagImage2 = (ImageView) findViewById(R.id.iv_image2);
        tagImage3 = (ImageView) findViewById(R.id.iv_image3);
        tagImage4 = (ImageView) findViewById(R.id.iv_image4);
        tagImage5 = (ImageView) findViewById(R.id.iv_image5);

        historyView = findViewById(R.id.iv_history);

        rootScrollView = (ScrollView) findViewById(R.id.sv_root);
        darenView1 = (StarUserView) findViewById(R.id.suv_daren1);
        darenView2 = (StarUserView) findViewById(R.id.suv_daren2);
        darenView3 = (StarUserView) findViewById(R.id.suv_daren3);
        darenView4 = (StarUserView) findViewById(R.id.suv_daren4);
        darenView5 = (StarUserView) findViewById(R.id.suv_daren5);
        darenView6 = (StarUserView) findViewById(R.id.suv_daren6);
        darenView7 = (StarUserView) findViewById(R.id.suv_daren7);
        darenView8 = (StarUserView) findViewById(R.id.suv_daren8);
        moreDarenText = (TextView) findViewById(R.id.tv_more_daren);

        starView1 = (StarUserView) findViewById(R.id.suv_star1);
        starView2 = (StarUserView) findViewById(R.id.suv_star2);
        starView3 = (StarUserView) findViewById(R.id.suv_star3);
        starView4 = (StarUserView) findViewById(R.id.suv_star4);
        starView5 = (StarUserView) findViewById(R.id.suv_star5);
        starView6 = (StarUserView) findViewById(R.id.suv_star6);
        starView7 = (StarUserView) findViewById(R.id.suv_star7);
        starView8 = (StarUserView) findViewById(R.id.suv_star8);
        moreStarText = (TextView) findViewById(R.id.tv_more_star);

        // Banner height is width divided by 2.56, truncated to int; a width of 1080 gives 421.875,
        // so 421 pixels.
        bannerImage.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, (int) (screenWidth / 2.56F)));

        // Row height is one third of the width, in integer division; 1080 gives 360. The same
        // params object is set on both rows.
        LinearLayout.LayoutParams llparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, screenWidth / 3);

        firstLayout.setLayoutParams(llparams);
        secondLayout.setLayoutParams(llparams);

        // The more links and the history view get listeners now, so they work even if the tag
        // request fails.
        moreDarenText.setOnClickListener(this);

        moreStarText.setOnClickListener(this);

        historyView.setOnClickListener(this);

        // On a new instance picTag is null at this point, so this branch sends the request, and
        // onNetworkResult calls bindData when the reply arrives with code 0.
        if (picTag != null) {
            bindData();
        } else {
            CommentApi.requestPicTags(0, minItemCount).execute(requestHandler);
        }
    }
}
