/*
 * Shows a paged list of pictures that use one sticker, named by the "stickerId" extra, under a
 * header describing the sticker. onCreate, or onNewIntent for a different id, builds the header
 * and starts loading. initData requests each page from STICKERLIST starting at loadedCount.
 * onMsgResponse fills the header from the first page, stores the sticker on pageData and passes
 * the page to onPageLoaded. The join button only becomes clickable after a successful page; it
 * opens the image picker, and a returned image is sent to PhotoHandleColorOriginActivity with the
 * sticker's id, icon and name.
 */
package com.jalnotia.activity.photohandler;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.activity.BasePageActivity;
import com.jalnotia.adapter.share.MengchongAdapter;
import com.jalnotia.config.AppConfig;
import com.jalnotia.params.ParamStickerId;
import com.jalnotia.params.tag.StickerHead;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.GetPicByMeng;
import com.jalnotia.response.main.PicInfo;
import com.jalnotia.response.tag.TagPicList;
import com.jalnotia.utils.business.ImagePickerHelper;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.view.photohandler.HeadView_StickersGetTogether;

public class StickersGetTogetherActivity extends BasePageActivity<PicInfo> {

    private HeadView_StickersGetTogether headView;

    private int stickerId;

    private View joinButton;

    private View toTopButton;

    @Override
    protected final void loadPage(int loadIndex) {

    }

    @Override
    protected final void onListScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        super.onListScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        // The back-to-top button appears once the first visible index reaches 10 and hides again
        // below that.
        if (firstVisibleItem >= 10) {
            toTopButton.setVisibility(View.VISIBLE);
        } else {
            toTopButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected final void initViews() {
        super.initViews();
        // Each call creates a fresh header, hidden until a first page with a sticker arrives;
        // onNewIntent relies on this when it removes the old header and calls this again.
        headView = new HeadView_StickersGetTogether(this, null, getScreenWidthPixels());
        joinButton = findViewById(R.id.v_join);
        toTopButton = findViewById(R.id.v_totop);
        headView.setVisibility(View.GONE);
        listView.i().addHeaderView(headView);
        toTopButton.setOnClickListener(this);
    }

    @Override
    protected final void initData() {
        ServiceMap serviceMap = ServiceMap.STICKERLIST;
        ParamStickerId params = new ParamStickerId();
        // Paging is by offset: with a page size of 20 and 40 items loaded, the next request asks
        // for items 40 to 59.
        params.start = loadedCount;
        params.num = pageSize;
        params.stickerId = stickerId;
        startStringRequest(serviceMap, params, AppConfig.indicatorOffsets);
    }

    @Override
    protected final String getEmptyNotice() {
        return null;
    }

    @Override
    protected final void createAdapter() {

        // The adapter is built over pageData's list and the screen width, and
        // StickersTogetherListener receives this activity.
        listAdapter = new MengchongAdapter(this, pageData.getList(), getScreenWidthPixels());
        ((MengchongAdapter) listAdapter).setListener(new StickersTogetherListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For 2001 the image is taken from captureUri as it is. For 2000 the returned Uri is first
        // passed to copyImageToAlbum, and captureUri is used only if it is non-null after that.
        if (requestCode == 2001) {
            if (resultCode == Activity.RESULT_OK) {
                Bundle values = new Bundle();
                values.putParcelable("uri", ImagePickerHelper.getInstance().captureUri);
                values.putInt("type", 10);
                values.putInt("stickerId", stickerId);
                // Icon and name come from the sticker stored in onMsgResponse, which is also the
                // only place the join button that leads here gets its listener.
                values.putString("icon", ((GetPicByMeng) pageData).sticker.icon);
                values.putString("name", ((GetPicByMeng) pageData).sticker.name);
                qStartActivity(PhotoHandleColorOriginActivity.class, values);
            }
        } else if (requestCode == 2000) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                Uri uri = data.getData();
                if (uri != null) {
                    ImagePickerHelper.getInstance().copyImageToAlbum(uri);
                    if (ImagePickerHelper.getInstance().captureUri != null) {
                        Bundle values = new Bundle();
                        values.putParcelable("uri", ImagePickerHelper.getInstance().captureUri);
                        values.putInt("type", 10);
                        values.putInt("stickerId", stickerId);
                        values.putString("icon", ((GetPicByMeng) pageData).sticker.icon);
                        values.putString("name", ((GetPicByMeng) pageData).sticker.name);
                        qStartActivity(PhotoHandleColorOriginActivity.class, values);
                    }
                }
            }
        }
        // The base class sees the result after this handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.v_totop:
                // This code does not scroll the list itself; it schedules a load through the base
                // class.
                scheduleLoad();
                break;
            case R.id.v_join:
                ImagePickerHelper.getInstance().showImageOrVideoPickerDialog(this, 2);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag_gettogether);
        if (myBundle != null) {
            stickerId = myBundle.getInt("stickerId");
            setTitleBar("贴纸");
            // With no id above 0, no views are initialised and nothing is loaded.
            if (stickerId > 0) {
                pageData = new GetPicByMeng();
                initViews();
                scheduleLoad();
            }
        }
    }

    @Override
    protected void onMsgResponse(ServiceMap url, Data obj) {
        // Stops the refresh indicator for every response, including failures and other services.
        listView.onRefreshComplete();
        if (url == ServiceMap.STICKERLIST) {
            TagPicList data = (TagPicList) obj;
            // A page counts only with status code 0 and at least one item; anything else leaves
            // the list, header and join button unchanged.
            if (data != null && data.bstatus.code == 0 && data.data.list.size() > 0) {
                // Only the first page, while nothing is loaded yet, fills the header; later pages
                // leave it as it is.
                if (loadedCount == 0) {
                    StickerHead sticker = data.data.sticker;
                    int totalNum = data.data.totalnum;
                    if (sticker != null) {
                        headView.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(sticker.icon, headView.iconView);
                        headView.hotView.setVisibility(sticker.isHot == 1 ? View.VISIBLE : View.GONE);
                        headView.nameText.setText(sticker.name);
                        headView.titleText.setText(sticker.title);
                        // TextUtils.isEmpty treats null and "" alike, so either one hides the
                        // description line.
                        if (!TextUtils.isEmpty(sticker.description)) {
                            headView.descriptionText.setVisibility(View.VISIBLE);
                            headView.descriptionText.setText(sticker.description);
                        } else {
                            headView.descriptionText.setVisibility(View.GONE);
                        }
                        // The format string gets the sticker's view count and the total number of
                        // pictures, in that order.
                        headView.countText.setText(String.format(getResources().getString(R.string.tag_gettogether_desc), sticker.viewnum,
                                totalNum));
                    }
                }
                ((GetPicByMeng) pageData).sticker = data.data.sticker;
                onPageLoaded(data.data);
                joinButton.setOnClickListener(this);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        myBundle = intent.getExtras();
        if (myBundle != null) {

            // Reloads only when an id was already showing and the new extra names a different one;
            // the same id, or an intent arriving while stickerId is still 0, changes nothing.
            if (stickerId > 0 && stickerId != myBundle.getInt("stickerId")) {
                stickerId = myBundle.getInt("stickerId");
                setTitleBar("贴纸");
                if (headView != null) {
                    listView.i().removeHeaderView(headView);
                }
                if (stickerId > 0) {
                    initViews();
                    scheduleLoad();
                }
            }
        }
    }
}
