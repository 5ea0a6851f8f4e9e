/*
 * Lists the photos posted under one sticker, whose id comes from the launch extras, in a
 * pull-to-refresh list with a sticker header and a loading footer. setupViews builds the views,
 * the adapter and an empty picList. loadPics then asks CommentApi for the first page, and
 * onNetworkResult merges each successful page into picList, advances offset by pageSize and shows
 * or drops the footer. Refresh, last-item, scroll and item events go to separate listener classes,
 * which get this activity and can reach fields such as loadType, offset and loadingMore.
 * onNewIntent rebuilds everything when a different sticker id arrives.
 */
package com.jalnotia.graphic.maskfilter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.activity.group.HeadView_StickersGetTogether;
import com.jalnotia.activity.share.PicListAdapter;
import com.jalnotia.controls.ProgressbarItemView;
import com.jalnotia.net.NetworkParam;
import com.jalnotia.net.NetworkRequest;
import com.jalnotia.net.api.CommentApi;
import com.jalnotia.net.params.tag.StickerHead;
import com.jalnotia.net.response.ResponseObject;
import com.jalnotia.net.response.tag.TagPicList;
import com.jalnotia.utils.net.ServiceMap;

/**
 * 同一贴纸下的所有照片
 * 
 */
public class StickersGetTogetherActivity extends BaseActivity {

    /**
     * The step by which offset advances after each successful page, whatever number of items
     * actually arrived.
     */
    private final int pageSize = 20;

    private View joinView;

    View toTopView;

    private PicListAdapter picAdapter;

    private PullToRefreshListView listView;

    private HeadView_StickersGetTogether headView;

    private ProgressbarItemView footerView;

    TagPicList picList;

    /**
     * loadType 2 marks a refresh that replaces picList. loadPics always sets it, and any other
     * value makes a result append.
     */
    int stickerId, loadType;

    /**
     * Only the first request for a sticker shows the loading message. onNewIntent sets this back
     * to true for a new sticker.
     */
    private boolean firstLoad = true;

    boolean loadingMore = false;

    int offset = 0;

    private int shareType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag_gettogether);
        // Nothing is built or loaded unless the extras carry a positive stickerId, so listView and
        // the header exist only on that path.
        if (extras != null) {
            stickerId = extras.getInt("stickerId");
            setHeaderTitle("\u8d34\u7eb8");
            if (stickerId > 0) {
                setupViews();
                loadPics();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        extras = intent.getExtras();
        if (extras != null) {
            // Acts only when a sticker is already shown and the new id differs. The same id, or an
            // activity that never loaded, leaves the intent's id unused.
            if (stickerId > 0 && stickerId != extras.getInt("stickerId")) {
                firstLoad = true;
                stickerId = extras.getInt("stickerId");
                setHeaderTitle("\u8d34\u7eb8");
                // The old header is removed before setupViews adds a new one, so the list does not
                // end up with two headers.
                if(headView != null)
                    (((ListView) listView.getRefreshableView())).removeHeaderView(headView);
                if (stickerId > 0) {
                    setupViews();
                    loadPics();
                }
            }
        }
    }

    @Override
    protected final Bundle getShareBundle() {
        // The sticker's icon and name come from picList.data.sticker, which only a successful
        // result fills.
        final Bundle b = super.getShareBundle();
        b.putInt("stickerId", stickerId);
        b.putString("icon", picList.data.sticker.icon);
        b.putString("name", picList.data.sticker.name);
        b.putBoolean("sharemain", true);
        return b;
    }

    /**
     * setup Views
     */
    private void setupViews() {

        headView = new HeadView_StickersGetTogether(this, null);
        headView.setVisibility(View.GONE);
        shareType = getShareType();
        picAdapter = new PicListAdapter(this, shareType);

        picList = new TagPicList();
        joinView = (View) findViewById(R.id.v_join);
        toTopView = (View) findViewById(R.id.v_totop);
        footerView = new ProgressbarItemView(this);
        // onNetworkResult uses tag 30000 to find out whether the footer is already attached.
        footerView.setTag(30000); // 列表结束标志
        toTopView.setOnClickListener(this);
        listView = (PullToRefreshListView) findViewById(R.id.listview);
        listView.setScrollingWhileRefreshingEnabled(true);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        (((ListView) listView.getRefreshableView())).addHeaderView(headView);
        listView.setAdapter(picAdapter);
        listView.setOnRefreshListener(new StickerPicsRefreshListener(this));
        listView.setOnLastItemVisibleListener(new StickerPicsLastItemListener(this));
        listView.setOnScrollListener(new StickerPicsScrollListener(this));
        picAdapter.setItemListener(new StickerPicsItemListener(this));
    }

    /**
     * load pics
     */
    final void loadPics() {
        // Always restarts from the first page as a refresh.
        offset = 0;
        loadType = 2;
        final NetworkRequest net = CommentApi.getStickerPicList(offset,
                stickerId);
        if (firstLoad) {
            // Flips firstLoad to false, so later refreshes reload without the loading message.
            firstLoad = !firstLoad;
            net.setLoadingMessage(getString(R.string.loading), new boolean[0]);
        }
        net.send(networkHandler);
    }

    @Override
    public final void onNetworkResult(NetworkParam netRequest) {
        // The pull indicator is stopped for every response, before checking whether this one is
        // the sticker list.
        listView.onRefreshComplete();
        final ResponseObject o = netRequest.result;
        if (o.type == ServiceMap.STICKERLIST) {
            final TagPicList list = (TagPicList) o.data;
            // An error, a nonzero code or an empty page leaves picList, offset and the views as
            // they were.
            if (list != null && list.bstatus != null
                    && list.bstatus.code == 0 && list.data.list.size() > 0) {
                if (loadType == 2) { // 刷新
                    picList.data.list.clear();
                    offset = 0;
                }
                picList.data.totalNum = list.data.totalNum;
                picList.data.list.addAll(list.data.list);
                picList.data.sticker = list.data.sticker;
                // Example with totalNum 45: after the first page offset is 20, which is below 45,
                // so the footer is added. After the third page offset is 60, so the footer is
                // removed. The tag lookup keeps the footer from being added twice.
                offset += pageSize;
                if (picList.data.list != null && picList.data.list.size() > 0) {
                    if (picList.data.totalNum > offset) { // 加载footerview
                        if (listView
                                .findViewWithTag(30000) == null) {
                            (((ListView) listView.getRefreshableView()))
                                    .addFooterView(footerView);
                        }
                    } else { // 去除footerview
                        if (listView.findViewWithTag(30000) != null) {
                            (((ListView) listView.getRefreshableView()))
                                    .removeFooterView(listView.findViewWithTag(30000));
                        }
                    }
                    StickerHead temp = picList.data.sticker;
                    if (temp != null) {
                        headView.setVisibility(View.VISIBLE);
                        ImageLoader
                                .getInstance()
                                .displayImage(temp.icon,
                                        headView.icon);
                        headView.hot.setVisibility(temp.isHot == 1 ? View.VISIBLE
                                : View.GONE);
                        headView.tagName.setText(temp.name);
                        headView.name.setText(temp.title);
                        if (!TextUtils.isEmpty(temp.description)) {
                            headView.desc.setVisibility(View.VISIBLE);
                            headView.desc.setText(temp.description);
                        } else {
                            headView.desc.setVisibility(View.GONE);
                        }
                        // Fills the count text with the sticker's view count and the total photo
                        // count, in that order.
                        headView.countViewJoin.setText(String.format(getResources()
                                .getString(R.string.tag_gettogether_desc),
                                temp.viewnum, picList.data.totalNum)); // 浏览//参与
                    }
                    picAdapter.setData(picList.data.list);
                    picAdapter.notifyDataSetChanged();
                }
                // loadingMore is only cleared once offset passes one page: after the first page 20
                // is not greater than 20, and after the second page 40 is.
                if (offset > pageSize) {
                    loadingMore = false;
                }
                // The join button starts working only after the first successful page.
                joinView.setOnClickListener(this);
            }
        }
        super.onNetworkResult(netRequest);
    }

    @Override
    public final void onNetworkError(int id) {
        super.onNetworkError(id);
        // Stops the pull indicator and clears loadingMore, so the list is not left waiting after a
        // failed request.
        listView.onRefreshComplete();
        loadingMore = false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.v_totop:
            ((ListView) listView.getRefreshableView()).setSelection(0);
            break;
        case R.id.v_join:
            startJoin();
            break;
        default:
            break;
        }
    }

}
