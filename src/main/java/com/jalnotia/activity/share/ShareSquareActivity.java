/*
 * Shows a grid of twelve image tiles in four rows, each a GestureGallery with its own
 * GalleryAdapter, filled from the first twelve items of a share-home response; a tap on an item is
 * routed by item type through openItem. onCreate sizes the tiles from the screen width and sends
 * the startup and share-home requests, and onNetworkResult checks the share-home result, rebinds
 * every tile and posts message code 11 on handler. The slot codes 11 to 43 are used as Handler
 * message codes; scheduleNextSlot draws them in random order from pendingSlots, which
 * refillPendingSlots stocks. onPause cancels every code, and onResume posts code 11 again once
 * data has loaded.
 */
package com.jalnotia.activity.share;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.config.AppConstants;
import com.jalnotia.controls.BounceLayout;
import com.jalnotia.controls.GestureGallery;
import com.jalnotia.controls.RefreshListener;
import com.jalnotia.net.NetRequest;
import com.jalnotia.net.NetworkParam;
import com.jalnotia.net.request.RequestFactory;
import com.jalnotia.net.response.HomeItemData;
import com.jalnotia.net.response.ResponseObject;
import com.jalnotia.utils.net.ServiceMap;

import java.util.ArrayList;
import java.util.Random;

public class ShareSquareActivity extends BaseActivity implements RefreshListener {
    private BounceLayout bounceLayout;
    private View container11;
    private View container12;
    private View container13;
    private View container21;
    private View container22;
    private View container23;
    private View container31;
    private View container32;
    private View container33;
    private View container41;
    private View container42;
    private View container43;
    private ScrollView scrollView;
    private TextView titleBig11;
    private TextView titleBig23;
    private TextView titleSmall12;
    private TextView titleSmall13;
    private TextView titleSmall21;
    private TextView titleSmall22;
    private TextView titleSmall31;
    private TextView titleSmall32;
    private TextView titleSmall33;
    private TextView titleSmall41;
    private TextView titleSmall42;
    private TextView titleSmall43;
    GestureGallery galleryBig11;
    GestureGallery galleryBig23;
    GestureGallery gallerySmall12;
    GestureGallery gallerySmall13;
    GestureGallery gallerySmall21;
    GestureGallery gallerySmall22;
    GestureGallery gallerySmall31;
    GestureGallery gallerySmall32;
    GestureGallery gallerySmall33;
    GestureGallery gallerySmall41;
    GestureGallery gallerySmall42;
    GestureGallery gallerySmall43;
    private GalleryAdapter adapter11;
    private GalleryAdapter adapter12;
    private GalleryAdapter adapter13;
    private GalleryAdapter adapter21;
    private GalleryAdapter adapter22;
    private GalleryAdapter adapter23;
    private GalleryAdapter adapter31;
    private GalleryAdapter adapter32;
    private GalleryAdapter adapter33;
    private GalleryAdapter adapter41;
    private GalleryAdapter adapter42;
    private GalleryAdapter adapter43;
    /**
     * Device width in pixels, read once in onCreate; all tile sizes and the image widths passed to
     * the adapters are derived from it.
     */
    private int screenWidth;
    /**
     * Set only after a valid share-home result, so onResume restarts the message cycle only when
     * the tiles have content.
     */
    private boolean dataLoaded;

    HomeItemData homeData;
    /**
     * Raw list of Integer slot codes not yet posted in the current cycle; it is drained by
     * scheduleNextSlot and restocked by refillPendingSlots.
     */
    ArrayList pendingSlots;

    private final int slotCode11 = 11;
    private final int slotCode12 = 12;
    private final int slotCode13 = 13;
    private final int slotCode21 = 21;
    private final int slotCode22 = 22;
    private final int slotCode23 = 23;
    private final int slotCode31 = 31;
    private final int slotCode32 = 32;
    private final int slotCode33 = 33;
    private final int slotCode41 = 41;
    private final int slotCode42 = 42;
    private final int slotCode43 = 43;

    /**
     * True between onRefresh and the next share-home result, so the pull header is hidden exactly
     * once per refresh.
     */
    private boolean refreshing;
    Random random = new Random();
    /**
     * Holds ten of the twelve codes: 11 and 23 (the two large tiles) are absent, so the random
     * draw only ever picks small tiles, while 11 is posted directly.
     */
    final int[] slotCodes = new int[]{slotCode12, slotCode13,
                       slotCode21, slotCode22,
                       slotCode31, slotCode32, slotCode33,
                       slotCode41, slotCode42, slotCode43};

    /**
     * Delay in milliseconds between one slot message and the next drawn by scheduleNextSlot.
     */
    private final int slotDelayMs = 1200;
    /**
     * Longer delay used for the first code 11 after data is bound or the activity resumes.
     */
    private final int refreshDelayMs = 3000;
    /**
     * Equals the number of tiles; onNetworkResult reads items 0 to 11 by index, so a shorter list
     * would fail with an index error and is rejected.
     */
    private final int minItemCount = 12;

    /**
     * Its message codes are the slot codes, which is why onPause and onNetworkResult remove each
     * of the twelve by value.
     */
    Handler handler = new SlotHandler(this);

    /**
     * Appends all ten codes from slotCodes without clearing first, so any code still pending stays
     * in the list next to its new copy.
     */
    static void refillPendingSlots(ShareSquareActivity activity) {
        for (int i = 0; i < activity.slotCodes.length; i++) {
            activity.pendingSlots.add(Integer.valueOf(activity.slotCodes[i]));
        }
    }

    /**
     * Maps an item type to a screen. darenshow, wwlingyang and wwpeidui open with no extras;
     * admintv, adminalbums and wwclass get a bundle with the title; wwalbums and wwvideos open the
     * same screen with type "pic" or "video"; wwevent and wweventgy go to openEvent with the raw
     * id; any other type opens nothing.
     */
    static void openItem(ShareSquareActivity activity, String itemType, String title, String itemId) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        if ("darenshow".equals(itemType)) {
            activity.openActivity(PetStarActivity.class, null);
        } else if ("admintv".equals(itemType)) {
            activity.openActivity(ShareTVListActivity.class, bundle);
        } else if ("adminalbums".equals(itemType)) {
            activity.openActivity(ShareMengChongActivity.class, bundle);
        } else if (!"starshow".equals(itemType) && !"weekdaren".equals(itemType)) {
            if ("wwalbums".equals(itemType)) {
                Bundle typeBundle = new Bundle();
                typeBundle.putString("type", "pic");
                activity.openActivity(StarsPetActivity.class, typeBundle);
            } else if ("wwvideos".equals(itemType)) {
                Bundle typeBundle = new Bundle();
                typeBundle.putString("type", "video");
                activity.openActivity(StarsPetActivity.class, typeBundle);
            } else if (!"wwevent".equals(itemType) && !"wweventgy".equals(itemType)) {
                if ("wwclass".equals(itemType)) {
                    activity.openActivity(ShareArticleListActivity.class, bundle);
                } else if ("wwlingyang".equals(itemType)) {
                    activity.openActivity(PetLingYangActivity.class, null);
                } else if ("wwpeidui".equals(itemType)) {
                    activity.openActivity(PetPeiDuiActivity.class, null);
                }
            } else {
                activity.openEvent(itemId);
            }
        } else {
            // starshow and weekdaren need a numeric id: a value such as "abc" makes parseInt
            // throw, the exception is caught and no screen opens.
            try {
                Bundle idBundle = new Bundle();
                idBundle.putInt("itWoid", Integer.parseInt(itemId));
                activity.openActivity(PetHisListActivity.class, idBundle);
            } catch (Exception e) {}
        }
    }

    // Fires a random slot that has not run yet; once all have run, the cycle restarts at slot 11.
    static void scheduleNextSlot(ShareSquareActivity activity) {
        // With an empty list the else branch posts code 11 instead of drawing.
        if (activity.pendingSlots.size() > 0) {
            // nextInt(size) gives an index from 0 to size minus 1, so with ten codes left any of
            // the ten is equally likely.
            int index = activity.random.nextInt(activity.pendingSlots.size());
            activity.handler.sendEmptyMessageDelayed((Integer) activity.pendingSlots.get(index), activity.slotDelayMs);
            // The Integer cast selects remove(Object), so the drawn code is taken out by value;
            // without it remove(int) would treat a code such as 41 as a position and throw once
            // the list is shorter than that.
            activity.pendingSlots.remove((Integer) activity.pendingSlots.get(index));
        } else {
            activity.handler.sendEmptyMessageDelayed(activity.slotCode11, activity.slotDelayMs);
        }
    }

    /**
     * Builds the view references and one adapter per tile, lays the tiles out from the screen
     * width, and sends both network requests; results come back through onNetworkResult.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_square);
        setTitleBar(getResources().getString(R.string.share_square_title), R.drawable.refresh,
                new RefreshClickListener(this));
        bounceLayout = (BounceLayout) findViewById(R.id.aw_bounce);
        // The bounce layout reports pull-to-refresh to onRefresh through this activity's
        // RefreshListener.
        bounceLayout.initLayout();
        bounceLayout.setonRefreshListener(this);

        container11 = findViewById(R.id.rl_layout11);
        container12 = findViewById(R.id.rl_layout12);
        container13 = findViewById(R.id.rl_layout13);
        container21 = findViewById(R.id.rl_layout21);
        container22 = findViewById(R.id.rl_layout22);
        container23 = findViewById(R.id.rl_layout23);
        container31 = findViewById(R.id.rl_layout31);
        container32 = findViewById(R.id.rl_layout32);
        container33 = findViewById(R.id.rl_layout33);
        container41 = findViewById(R.id.rl_layout41);
        container42 = findViewById(R.id.rl_layout42);
        container43 = findViewById(R.id.rl_layout43);

        scrollView = (ScrollView) findViewById(R.id.aw_scroll);

        titleBig11 = (TextView) findViewById(R.id.tv_square_big11);
        titleBig23 = (TextView) findViewById(R.id.tv_square_big23);
        titleSmall12 = (TextView) findViewById(R.id.tv_square_small12);
        titleSmall13 = (TextView) findViewById(R.id.tv_square_small13);
        titleSmall21 = (TextView) findViewById(R.id.tv_square_small21);
        titleSmall22 = (TextView) findViewById(R.id.tv_square_small22);
        titleSmall31 = (TextView) findViewById(R.id.tv_square_small31);
        titleSmall32 = (TextView) findViewById(R.id.tv_square_small32);
        titleSmall33 = (TextView) findViewById(R.id.tv_square_small33);
        titleSmall41 = (TextView) findViewById(R.id.tv_square_small41);
        titleSmall42 = (TextView) findViewById(R.id.tv_square_small42);
        titleSmall43 = (TextView) findViewById(R.id.tv_square_small43);
        galleryBig11 = (GestureGallery) findViewById(R.id.gl_square_big11);
        galleryBig23 = (GestureGallery) findViewById(R.id.gl_square_big23);
        gallerySmall12 = (GestureGallery) findViewById(R.id.gl_square_small12);
        gallerySmall13 = (GestureGallery) findViewById(R.id.gl_square_small13);
        gallerySmall21 = (GestureGallery) findViewById(R.id.gl_square_small21);
        gallerySmall22 = (GestureGallery) findViewById(R.id.gl_square_small22);
        gallerySmall31 = (GestureGallery) findViewById(R.id.gl_square_small31);
        gallerySmall32 = (GestureGallery) findViewById(R.id.gl_square_small32);
        gallerySmall33 = (GestureGallery) findViewById(R.id.gl_square_small33);
        gallerySmall41 = (GestureGallery) findViewById(R.id.gl_square_small41);
        gallerySmall42 = (GestureGallery) findViewById(R.id.gl_square_small42);
        gallerySmall43 = (GestureGallery) findViewById(R.id.gl_square_small43);

        adapter11 = new GalleryAdapter(this);
        adapter12 = new GalleryAdapter(this);
        adapter13 = new GalleryAdapter(this);
        adapter21 = new GalleryAdapter(this);
        adapter22 = new GalleryAdapter(this);
        adapter23 = new GalleryAdapter(this);
        adapter31 = new GalleryAdapter(this);
        adapter32 = new GalleryAdapter(this);
        adapter33 = new GalleryAdapter(this);
        adapter41 = new GalleryAdapter(this);
        adapter42 = new GalleryAdapter(this);
        adapter43 = new GalleryAdapter(this);

        dataLoaded = false;
        screenWidth = getScreenWidth();
        pendingSlots = new ArrayList();
        scrollView.setSmoothScrollingEnabled(true);

        // Row one: the large tile takes two thirds of the width less the gap. With a 720-pixel
        // width and a gap of 6, (720-6)*2/3 = 476, a 476 square.
        RelativeLayout.LayoutParams container11Params = new RelativeLayout.LayoutParams(
                (screenWidth - AppConstants.gridGap)*2/3, (screenWidth - AppConstants.gridGap)*2/3);
        container11.setLayoutParams(container11Params);

        // Fills the rest of row one: 720-476-6 = 238, a square to the right of tile 11.
        RelativeLayout.LayoutParams container12Params = new RelativeLayout.LayoutParams(
                screenWidth - container11Params.width - AppConstants.gridGap, screenWidth - container11Params.width - AppConstants.gridGap);
        container12Params.leftMargin=AppConstants.gridGap;
        container12Params.addRule(RelativeLayout.RIGHT_OF, R.id.rl_layout11);
        container12.setLayoutParams(container12Params);

        // Same width as tile 12 and a height chosen so tiles 12 and 13 plus the gap match tile 11:
        // 476-238-6 = 232.
        RelativeLayout.LayoutParams container13Params = new RelativeLayout.LayoutParams(
                screenWidth - container11Params.width - AppConstants.gridGap, (container11Params.height-container12Params.height-AppConstants.gridGap));
        container13Params.leftMargin=AppConstants.gridGap;
        container13Params.topMargin=AppConstants.gridGap;
        container13Params.addRule(RelativeLayout.RIGHT_OF, R.id.rl_layout11);
        container13Params.addRule(RelativeLayout.BELOW, R.id.rl_layout12);
        container13.setLayoutParams(container13Params);

        // Rows two to four start with a tile a third of (width minus gap): 714/3 = 238 in the
        // example.
        RelativeLayout.LayoutParams container21Params = new RelativeLayout.LayoutParams(
                (screenWidth - AppConstants.gridGap)/3, (screenWidth - AppConstants.gridGap)/3);
        container21.setLayoutParams(container21Params);

        RelativeLayout.LayoutParams container22Params = new RelativeLayout.LayoutParams(
                (screenWidth - AppConstants.gridGap)/3, (screenWidth - AppConstants.gridGap)/3);
        container22Params.topMargin=AppConstants.gridGap;
        container22Params.addRule(RelativeLayout.BELOW, R.id.rl_layout21);
        container22.setLayoutParams(container22Params);

        // The large tile of row two sits to the right of 21 and 22 and spans both plus the gap
        // between them: width 720-6-238 = 476, height 2*238+6 = 482.
        RelativeLayout.LayoutParams container23Params = new RelativeLayout.LayoutParams(
                screenWidth - AppConstants.gridGap - container21Params.width, 2*container21Params.height+AppConstants.gridGap);
        container23Params.leftMargin=AppConstants.gridGap;
        container23Params.addRule(RelativeLayout.RIGHT_OF, R.id.rl_layout21);
        container23.setLayoutParams(container23Params);

        RelativeLayout.LayoutParams container31Params = new RelativeLayout.LayoutParams(
                (screenWidth - AppConstants.gridGap)/3, (screenWidth - AppConstants.gridGap)/3);
        container31.setLayoutParams(container31Params);

        // Rows three and four split the space right of the first tile in two: (720-12-238)/2 =
        // 235.
        RelativeLayout.LayoutParams container32Params = new RelativeLayout.LayoutParams(
                (screenWidth - AppConstants.gridGap * 2 - container31Params.width)/2, (container31Params.height));
        container32Params.leftMargin=AppConstants.gridGap;
        container32Params.addRule(RelativeLayout.RIGHT_OF, R.id.rl_layout31);
        container32.setLayoutParams(container32Params);

        // The third tile takes what is left after integer division rather than halving again, so
        // the row always adds up to the full width: 720-12-238-235 = 235.
        RelativeLayout.LayoutParams container33Params = new RelativeLayout.LayoutParams(
                screenWidth - AppConstants.gridGap * 2 - container31Params.width - container32Params.width, (container31Params.height));
        container33Params.leftMargin=AppConstants.gridGap;
        container33Params.addRule(RelativeLayout.RIGHT_OF, R.id.rl_layout32);
        container33.setLayoutParams(container33Params);

        RelativeLayout.LayoutParams container41Params = new RelativeLayout.LayoutParams(
                (screenWidth - AppConstants.gridGap)/3, (screenWidth - AppConstants.gridGap)/3);
        container41.setLayoutParams(container41Params);

        RelativeLayout.LayoutParams container42Params = new RelativeLayout.LayoutParams(
                (screenWidth - AppConstants.gridGap * 2 - container41Params.width)/2, (container41Params.height));
        container42Params.leftMargin=AppConstants.gridGap;
        container42Params.addRule(RelativeLayout.RIGHT_OF, R.id.rl_layout41);
        container42.setLayoutParams(container42Params);

        RelativeLayout.LayoutParams container43Params = new RelativeLayout.LayoutParams(
                screenWidth - AppConstants.gridGap * 2 - container41Params.width - container42Params.width, (container41Params.height));
        container43Params.leftMargin=AppConstants.gridGap;
        container43Params.addRule(RelativeLayout.RIGHT_OF, R.id.rl_layout42);
        container43.setLayoutParams(container43Params);

        // Both requests report to networkHandler; only the share-home result is handled in
        // onNetworkResult, the other goes straight to the base class.
        NetRequest startupRequest = RequestFactory.startupRequest();
        startupRequest.setLoadingText(getString(R.string.loading));
        startupRequest.execute(this.networkHandler);
        NetRequest homeRequest = RequestFactory.shareHome();
        homeRequest.setLoadingText(getString(R.string.loading));
        homeRequest.execute(this.networkHandler);
	}

    /**
     * Handles share-home results: ends a pending refresh, then on a valid list rebinds all twelve
     * tiles and restarts the message cycle.
     */
    @Override
    public final void onNetworkResult(NetworkParam networkParam) {
        ResponseObject responseObject = networkParam.result;
        // homeData is replaced only after validation. A failed or short response therefore leaves
        // the tiles and homeData on the old data.
        if (responseObject.type == ServiceMap.SHAREHOME){
            HomeItemData newData = (HomeItemData) responseObject.data;
            // The header is hidden even when the result fails the checks below, so a bad refresh
            // does not leave the spinner showing.
            if (refreshing){
                bounceLayout.hideHeader();
                refreshing = false;
            }
            // Validity means a status object with code 0 and at least twelve items; items past the
            // twelfth are ignored.
            if (newData.bstatus != null && newData.bstatus.code == 0 && newData.data != null && newData.data.size() >= minItemCount) {
                homeData = newData;
                dataLoaded = true;

                // Messages posted for the previous data are dropped first, so none fires while the
                // adapters are being rebound.
                handler.removeMessages(slotCode11);
                handler.removeMessages(slotCode12);
                handler.removeMessages(slotCode13);
                handler.removeMessages(slotCode21);
                handler.removeMessages(slotCode22);
                handler.removeMessages(slotCode23);
                handler.removeMessages(slotCode31);
                handler.removeMessages(slotCode32);
                handler.removeMessages(slotCode33);
                handler.removeMessages(slotCode41);
                handler.removeMessages(slotCode42);
                handler.removeMessages(slotCode43);

                // Tiles 11 and 23 use the full-size picpath list at two thirds of the screen
                // width; the other ten use smallpicpath at one third. The icon chosen from the
                // item type is passed with each list.
                adapter11.setData(homeData.data.get(0).picpath,
                        screenWidth*2/3, iconResourceFor(homeData.data.get(0).itemtype));
                adapter12.setData(homeData.data.get(1).smallpicpath,
                        screenWidth/3, iconResourceFor(homeData.data.get(1).itemtype));
                adapter13.setData(homeData.data.get(2).smallpicpath,
                        screenWidth/3, iconResourceFor(homeData.data.get(2).itemtype));
                adapter21.setData(homeData.data.get(3).smallpicpath,
                        screenWidth/3, iconResourceFor(homeData.data.get(3).itemtype));
                adapter22.setData(homeData.data.get(4).smallpicpath,
                        screenWidth/3, iconResourceFor(homeData.data.get(4).itemtype));
                adapter23.setData(homeData.data.get(5).picpath,
                        screenWidth*2/3, iconResourceFor(homeData.data.get(5).itemtype));
                adapter31.setData(homeData.data.get(6).smallpicpath,
                        screenWidth/3, iconResourceFor(homeData.data.get(6).itemtype));
                adapter32.setData(homeData.data.get(7).smallpicpath,
                        screenWidth/3, iconResourceFor(homeData.data.get(7).itemtype));
                adapter33.setData(homeData.data.get(8).smallpicpath,
                        screenWidth/3, iconResourceFor(homeData.data.get(8).itemtype));
                adapter41.setData(homeData.data.get(9).smallpicpath,
                        screenWidth/3, iconResourceFor(homeData.data.get(9).itemtype));
                adapter42.setData(homeData.data.get(10).smallpicpath,
                        screenWidth/3, iconResourceFor(homeData.data.get(10).itemtype));
                adapter43.setData(homeData.data.get(11).smallpicpath,
                        screenWidth/3, iconResourceFor(homeData.data.get(11).itemtype));

                titleBig11.setText(homeData.data.get(0).title);
                titleSmall12.setText(homeData.data.get(1).title);
                titleSmall13.setText(homeData.data.get(2).title);
                titleSmall21.setText(homeData.data.get(3).title);
                titleSmall22.setText(homeData.data.get(4).title);
                titleBig23.setText(homeData.data.get(5).title);
                titleSmall31.setText(homeData.data.get(6).title);
                titleSmall32.setText(homeData.data.get(7).title);
                titleSmall33.setText(homeData.data.get(8).title);
                titleSmall41.setText(homeData.data.get(9).title);
                titleSmall42.setText(homeData.data.get(10).title);
                titleSmall43.setText(homeData.data.get(11).title);

                // Adapters are set on the galleries after their data and titles, and the same
                // adapter objects are reused on every refresh.
                galleryBig11.setAdapter(adapter11);
                galleryBig23.setAdapter(adapter23);
                gallerySmall12.setAdapter(adapter12);
                gallerySmall13.setAdapter(adapter13);
                gallerySmall21.setAdapter(adapter21);
                gallerySmall22.setAdapter(adapter22);
                gallerySmall31.setAdapter(adapter31);
                gallerySmall32.setAdapter(adapter32);
                gallerySmall33.setAdapter(adapter33);
                gallerySmall41.setAdapter(adapter41);
                gallerySmall42.setAdapter(adapter42);
                gallerySmall43.setAdapter(adapter43);

                // Each tile gets its own click class; 23 uses a separately named one.
                adapter11.setOnItemClickListener(new SquareItemClick11(this));
                adapter12.setOnItemClickListener(new SquareItemClick12(this));
                adapter13.setOnItemClickListener(new SquareItemClick13(this));
                adapter21.setOnItemClickListener(new SquareItemClick21(this));
                adapter22.setOnItemClickListener(new SquareItemClick22(this));
                adapter23.setOnItemClickListener(new SquareItemClickBig23(this));
                adapter31.setOnItemClickListener(new SquareItemClick31(this));
                adapter32.setOnItemClickListener(new SquareItemClick32(this));
                adapter33.setOnItemClickListener(new SquareItemClick33(this));
                adapter41.setOnItemClickListener(new SquareItemClick41(this));
                adapter42.setOnItemClickListener(new SquareItemClick42(this));
                adapter43.setOnItemClickListener(new SquareItemClick43(this));

                // Starts the cycle with the literal 11, the same value as slotCode11, after the
                // longer refreshDelayMs.
                handler.sendEmptyMessageDelayed(11, refreshDelayMs);
            }
        }
        // Called for every result type, after this class's own handling.
        super.onNetworkResult(networkParam);
    }

    /**
     * Called with the path of an image that finished loading; finds the tile that shows it and has
     * that adapter redraw.
     */
    @Override
    public final void onImageLoaded(String s) {
        if (s == null)
            return;
        // Before a valid result has arrived, or after onDestroy clears homeData, there is nothing
        // to match against.
        if (homeData == null || homeData.data == null || homeData.data.size() < minItemCount)
            return;
        // Tiles are searched in index order and the method returns at the first match, so a path
        // shared by two items only refreshes the lower-indexed tile.
        for (int i = 0; i < minItemCount; i++){
            for (int j =0; j < homeData.data.get(i).picpath.size(); j++)
            {
                // Both picpath and smallpicpath are checked for each item, whichever list that
                // tile displays.
                if (s.equals(homeData.data.get(i).picpath.get(j))){
                    adapterFor(i).notifyDataSetChanged();
                    return;
                }
            }
            for (int j =0; j < homeData.data.get(i).smallpicpath.size(); j++)
            {
                if (s.equals(homeData.data.get(i).smallpicpath.get(j))){
                    adapterFor(i).notifyDataSetChanged();
                    return;
                }
            }
            for (int j =0; j < homeData.data.get(i).smallpicpath.size(); j++)
            {
                if (s.equals(homeData.data.get(i).smallpicpath.get(j))){
                    adapter13.notifyDataSetChanged();
                    return;
                }
            }
            for (int j =0; j < homeData.data.get(i).smallpicpath.size(); j++)
            {
                if (s.equals(homeData.data.get(i).smallpicpath.get(j))){
                    adapter21.notifyDataSetChanged();
                    return;
                }
            }
            for (int j =0; j < homeData.data.get(i).smallpicpath.size(); j++)
            {
                if (s.equals(homeData.data.get(i).smallpicpath.get(j))){
                    adapter22.notifyDataSetChanged();
                    return;
                }
            }
            for (int j =0; j < homeData.data.get(i).picpath.size(); j++)
            {
                if (s.equals(homeData.data.get(i).picpath.get(j))){
                    adapter23.notifyDataSetChanged();
                    return;
                }
            }
            for (int j =0; j < homeData.data.get(i).smallpicpath.size(); j++)
            {
                if (s.equals(homeData.data.get(i).smallpicpath.get(j))){
                    adapter31.notifyDataSetChanged();
                    return;
                }
            }
            for (int j =0; j < homeData.data.get(i).smallpicpath.size(); j++)
            {
                if (s.equals(homeData.data.get(i).smallpicpath.get(j))){
                    adapter32.notifyDataSetChanged();
                    return;
                }
            }
            for (int j =0; j < homeData.data.get(i).smallpicpath.size(); j++)
            {
                if (s.equals(homeData.data.get(i).smallpicpath.get(j))){
                    adapter33.notifyDataSetChanged();
                    return;
                }
            }
            for (int j =0; j < homeData.data.get(i).smallpicpath.size(); j++)
            {
                if (s.equals(homeData.data.get(i).smallpicpath.get(j))){
                    adapter41.notifyDataSetChanged();
                    return;
                }
            }
            for (int j =0; j < homeData.data.get(i).smallpicpath.size(); j++)
            {
                if (s.equals(homeData.data.get(i).smallpicpath.get(j))){
                    adapter42.notifyDataSetChanged();
                    return;
                }
            }
            for (int j =0; j < homeData.data.get(i).smallpicpath.size(); j++)
            {
                if (s.equals(homeData.data.get(i).smallpicpath.get(j))){
                    adapter43.notifyDataSetChanged();
                    return;
                }
            }

        }
    }

	/**
	 * Tile taps reach openItem through the adapter click listeners; this view handler does
	 * nothing.
	 */
	@Override
	public void onClick(View view) {}

    /**
     * Index 0 to 11 maps to tiles in row order (11, 12, 13, 21, and so on), matching the item
     * indices used in onNetworkResult; any index outside that range throws.
     */
    private GalleryAdapter adapterFor(int index) {
        GalleryAdapter[] adapters = {adapter11, adapter12, adapter13, adapter21, adapter22, adapter23,
                adapter31, adapter32, adapter33, adapter41, adapter42, adapter43};
        return adapters[index];
    }

    /**
     * Picks a placeholder drawable per item type; an unknown or null type gets default_icon,
     * because "x".equals(null) is false for every branch.
     */
    private static int iconResourceFor(String itemtype)
    { return "darenshow".equals(itemtype)  ? R.drawable.darenxiu_default : ("admintv".equals(itemtype)? R.drawable.tv_default : ("adminalbums".equals(itemtype)? R.drawable.mengchong_default : ("starshow".equals(itemtype) ? R.drawable.star_default : ("weekdaren".equals(itemtype) ? R.drawable.daren_default : ("wwalbums".equals(itemtype)? R.drawable.zhaopianqiang_default : ("wwevent".equals(itemtype)? R.drawable.huodong_default : ("wwclass".equals(itemtype)? R.drawable.ketang_default : ("wweventgy".equals(itemtype)? R.drawable.gongyi_default : ("wwpeidui".equals(itemtype)? R.drawable.wenwen_peidui : ("wwlingyang".equals(itemtype) ? R.drawable.wenwen_lingyang : ("wwvideos".equals(itemtype) ? R.drawable.wenwen_new_video : R.drawable.default_icon)))))))))));}

    /**
     * Pull-to-refresh: re-requests share-home data without a loading text, and sets refreshing so
     * the result hides the header.
     */
    @Override
    public final void onRefresh() {
        RequestFactory.shareHome().execute(networkHandler);
        refreshing = true;
    }

    /**
     * Clears the data and every adapter and gallery reference; pending slot messages have already
     * been removed, since onPause runs before onDestroy.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        homeData = null;
        adapter11 = null;
        adapter12 = null;
        adapter13 = null;
        adapter21 = null;
        adapter22 = null;
        adapter23 = null;
        adapter31 = null;
        adapter32 = null;
        adapter33 = null;
        adapter41 = null;
        adapter42 = null;
        adapter43 = null;
        galleryBig11 = null;
        galleryBig23 = null;
        gallerySmall12 = null;
        gallerySmall13 = null;
        gallerySmall21 = null;
        gallerySmall22 = null;
        gallerySmall31 = null;
        gallerySmall32 = null;
        gallerySmall33 = null;
        gallerySmall41 = null;
        gallerySmall42 = null;
        gallerySmall43 = null;

        // Releases the bounce layout's callbacks and empties pendingSlots, so a message arriving
        // late finds no codes to draw.
        bounceLayout.clearCallbacks();
        pendingSlots.clear();
    }

    /**
     * Cancels every slot code, so no tile message fires while the activity is not in the
     * foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        handler.removeMessages(slotCode11);
        handler.removeMessages(slotCode12);
        handler.removeMessages(slotCode13);
        handler.removeMessages(slotCode21);
        handler.removeMessages(slotCode22);
        handler.removeMessages(slotCode23);
        handler.removeMessages(slotCode31);
        handler.removeMessages(slotCode32);
        handler.removeMessages(slotCode33);
        handler.removeMessages(slotCode41);
        handler.removeMessages(slotCode42);
        handler.removeMessages(slotCode43);
    }

    /**
     * Restarts the cycle from code 11 after refreshDelayMs. pendingSlots is not reset here, so the
     * draw continues with the codes left from before the pause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Without a valid result there are no bound tiles, so nothing is posted.
        if (dataLoaded)
            handler.sendEmptyMessageDelayed(slotCode11, refreshDelayMs);
    }

}
