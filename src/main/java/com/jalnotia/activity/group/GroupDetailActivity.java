/*
 * Shows one group's page: a header with its logo, title, counts, join button and topic-tag tabs,
 * above a paged list of its posts that can be sorted or filtered, and it also sends a post left
 * pending in UserSession. initData requests the group detail only while groupDetail is null, then
 * always requests a page of posts built from loadedCount, pageSize, groupId, tagFilter, filterKey
 * and sortKey. onMsgResponse dispatches each reply by its ServiceMap order: detail fills and
 * reveals the header, list pages go to onPageLoaded, and a post reply hides the progress bar and
 * shares on success. The static helpers take the activity as an argument and read and write its
 * package-level fields directly.
 */
package com.jalnotia.activity.group;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.adapter.group.TopicAdapter;
import com.jalnotia.config.AppConfig;
import com.jalnotia.params.ParamGroupId;
import com.jalnotia.params.group.ParamTieziPhoto;
import com.jalnotia.request.ParamFactory;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.GroupDetail;
import com.jalnotia.response.main.TieziAdd;
import com.jalnotia.response.main.TieziList;
import com.jalnotia.utils.photo.PhotoSelection;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.business.ShareHelper;
import com.jalnotia.utils.business.VideoUploadManager;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.utils.common.ImageUtils;
import com.jalnotia.utils.common.MiscUtils;
import com.jalnotia.view.group.ContentPopupWindow;
import com.jalnotia.view.group.GroupDetailTop;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GroupDetailActivity extends BaseGroupPostsActivity {

    /**
     * Values of the sortType argument to changeSortType, whose switch uses the same literals 0 to
     * 3, so renumbering one side means changing the other.
     */
    public final int sortByTime = 0;
    public final int sortByNew = 1;
    public final int sortByReply = 2;
    public final int sortByBest = 3;

    /**
     * Both are sent with every list request and start null. changeSortType keeps at most one of
     * them non-null: a sort option sets sortKey and clears filterKey, and "best" sets filterKey
     * and clears sortKey.
     */
    String sortKey = null;
    String filterKey = null;

    private GroupDetailTop headerView;
    GroupDetail groupDetail;
    ArrayList<TextView> tagViews;

    /**
     * selectedTagIndex is a position in tagViews that updateTagViews highlights, and tagFilter is
     * sent with each list request. loaded turns true on the first successful post page.
     */
    int selectedTagIndex;
    int tagFilter;
    boolean loaded;

    /**
     * Read from the launch bundle. A missing key reads as 0, which finishes the activity.
     */
    int groupId;

    TextView sortLabel;
    ContentPopupWindow sortPopup;
    View sortPopupLayout;
    View sortDongtaiView;
    View sortNewView;
    View sortReplyView;
    View sortBestView;
    /**
     * One instance handles all five views of the sort popup, including its outer layout_pop.
     */
    View.OnClickListener sortClickListener = new GroupSortClickListener(this);
    private View uploadProgressLayout;
    private ImageView contentImage;

    /**
     * Thumbnail of the last photo post, handed to ShareHelper when that post's TIEZIADD reply
     * succeeds; it may be null.
     */
    Bitmap pendingBitmap;

    // switches the list order (0 dynamic, 1 newest, 2 last reply, 3 best) and reloads
    static void changeSortType(GroupDetailActivity activity, int sortType) {
        // Choosing the option that is already active does nothing and avoids a reload. For
        // example, with sortKey "ctime", type 1 is skipped, while type 0 sets "sorttime", clears
        // filterKey, relabels the title and calls refresh. The != tests compare references, and
        // they match because, in this class, these fields are only ever assigned these same
        // literals, which Java interns.
        switch (sortType) {
            case 0:
                if ("sorttime" != activity.sortKey) {
                    activity.filterKey = null;
                    activity.sortKey = "sorttime";
                    activity.sortLabel.setText(activity.getString(R.string.group_detail_sort_dongtai));
                    activity.refresh();
                }
                break;
            case 1:
                if ("ctime" != activity.sortKey) {
                    activity.filterKey = null;
                    activity.sortKey = "ctime";
                    activity.sortLabel.setText(activity.getString(R.string.group_detail_sort_new));
                    activity.refresh();
                }
                break;
            case 2:
                if ("reply" != activity.sortKey) {
                    activity.filterKey = null;
                    activity.sortKey = "reply";
                    activity.sortLabel.setText(activity.getString(R.string.group_detail_sort_last));
                    activity.refresh();
                }
                break;
            case 3:
                // The best option is tracked in filterKey, not sortKey, so it is tested there.
                if ("best" != activity.filterKey) {
                    activity.filterKey = "best";
                    activity.sortKey = null;
                    activity.sortLabel.setText(activity.getString(R.string.group_detail_sort_jing));
                    activity.refresh();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Static wrapper that gives callers holding the activity access to toMyLogin, always passing
     * true as its last argument.
     */
    static void startLogin(GroupDetailActivity activity, Bundle bundle, Class targetClass) {
        activity.toMyLogin(bundle, targetClass, true);
    }

    /**
     * Each call builds a new popup and inflates a new layout, replacing the view fields from the
     * previous call. All five views, including the surrounding layout, share sortClickListener.
     * The popup drops down below lay_bar.
     */
    static void showSortPopup(GroupDetailActivity activity) {
        activity.sortPopup = new ContentPopupWindow(activity, (byte) 0);
        View view = View.inflate(activity.getBaseContext(), R.layout.popwindow_for_groupdetail, null);
        activity.sortPopupLayout = view.findViewById(R.id.layout_pop);
        activity.sortDongtaiView = view.findViewById(R.id.tv_sort_dongtai);
        activity.sortNewView = view.findViewById(R.id.tv_sort_new);
        activity.sortReplyView = view.findViewById(R.id.tv_sort_reply);
        activity.sortBestView = view.findViewById(R.id.tv_sort_jing);
        activity.sortPopupLayout.setOnClickListener(activity.sortClickListener);
        activity.sortDongtaiView.setOnClickListener(activity.sortClickListener);
        activity.sortNewView.setOnClickListener(activity.sortClickListener);
        activity.sortReplyView.setOnClickListener(activity.sortClickListener);
        activity.sortBestView.setOnClickListener(activity.sortClickListener);
        activity.sortPopup.showContent(view).showAsDropDown(activity.findViewById(R.id.lay_bar));
    }

    static void uploadVideo(GroupDetailActivity activity) {
        // The nine slots match the nine descriptor parameters of ParamFactory.tieziAddWithPhotos. A
        // video fills only slot 0 and uses the key file_pic1, which is the same position as the
        // first photo. The other slots are passed as null.
        String[] files = new String[9];
        Map<String, String> extFiles;
        // Without a video path, extFiles stays null and all nine descriptors stay null, so the
        // request still goes out with only the text fields from UserSession.
        if (VideoUploadManager.getInstance().videoPath != null) {
            extFiles = new HashMap<String, String>();
            extFiles.put("file_pic1", VideoUploadManager.getInstance().videoPath);
            ParamTieziPhoto p = new ParamTieziPhoto();
            p.suffix = "mp4";
            // The stored thumbnail size is sent as the video item's width and height.
            p.height = VideoUploadManager.getInstance().thumbHeight;
            p.width = VideoUploadManager.getInstance().thumbWidth;
            p.itemtype = "video";
            // the id the video host gave the upload ("iqiyi:<id>"), which the post detail plays
            p.itemurl = VideoUploadManager.getInstance().videoUrl;
            files[0] = JSON.toJSONString(p);
        } else {
            extFiles = null;
        }
        ServiceMap order = ServiceMap.TIEZIADD;
        // The group, tag, share flag, user, token, title and content all come from UserSession,
        // where the publish screen left them.
        activity.upLoadPic(order,
                ParamFactory.tieziAddWithPhotos(
                        UserSession.getInstance().groupId,
                        UserSession.getInstance().tagCount,
                        UserSession.getInstance().jalnotiaShare,
                        UserSession.getInstance().getUserId(),
                        UserSession.getInstance().getToken(),
                        UserSession.getInstance().title,
                        UserSession.getInstance().content,
                        files[0], files[1], files[2], files[3], files[4], files[5], files[6], files[7], files[8]),
                extFiles, AppConfig.indicatorOffsets);
    }

    // highlights the selected tag and resets the others
    static void updateTagViews(GroupDetailActivity activity) {
        // With an empty list nothing is touched, and a selectedTagIndex outside 0 to size-1 leaves
        // every tag in the unselected style.
        int size = activity.tagViews.size();
        for (int i = 0; i < size; i++) {
            if (activity.selectedTagIndex == i) {
                activity.tagViews.get(i).setBackgroundResource(R.drawable.tag_click_bg);
                activity.tagViews.get(i).setTextColor(activity.getResources().getColor(R.color.white));
            } else {
                activity.tagViews.get(i).setBackgroundResource(R.drawable.tag_unclick_bg);
                activity.tagViews.get(i).setTextColor(activity.getResources().getColor(R.color.share_around_filter));
            }
        }
    }

    @Override
    protected final void initViews() {
        // super.initViews() runs first, because listView and myBundle, used below, are not
        // assigned in this class.
        super.initViews();

        // Each list request asks for 12 posts, starting at loadedCount.
        pageSize = 12;
        contentImage = (ImageView) findViewById(R.id.iv_content1);
        uploadProgressLayout = findViewById(R.id.ll_seekbar);

        tagViews = new ArrayList<TextView>();
        headerView = new GroupDetailTop(this, null);
        // The header stays hidden until a successful GROUPDETAIL reply makes it visible.
        headerView.myRootLayout.setVisibility(View.GONE);
        listView.getRefreshableView().addHeaderView(headerView);

        // finish() does not return early, so the rest of the setup still runs. A null bundle
        // leaves groupId at 0 without finishing.
        if (myBundle != null) {
            groupId = myBundle.getInt("groupId");
            if (groupId == 0) {
                finish();
            }
        }

        setTitleBarContainTitleIcon(getString(R.string.tiezi_detail_sort_all), R.drawable.camera_top_bg, new GroupTitleClickListener(this));
        // This title text is the label that changeSortType rewrites with the chosen sort name.
        sortLabel = (TextView) findViewById(R.id.tv_title_name);

        listView.setOnScrollListener(new GroupScrollListener(this));
    }

    @Override
    protected final void initData() {
        // After one successful detail reply, later loads such as next pages and refreshes fetch
        // only posts. A failed reply leaves groupDetail null, so the next call asks again.
        if (groupDetail == null) {
            ParamGroupId param = new ParamGroupId();
            param.groupId = groupId;
            param.woId = UserSession.getInstance().getUserId();
            startStringRequest(ServiceMap.GROUPDETAIL, param, AppConfig.indicatorOffsets);
        }
        // For example, on the first load loadedCount is 0 and pageSize is 12. sortKey and
        // filterKey are both null until a sort option is picked.
        startStringRequest(ServiceMap.TIEZILIST, ParamFactory.tieziList(loadedCount, pageSize, groupId, tagFilter, filterKey, sortKey), AppConfig.indicatorOffsets);
    }

    @Override
    protected final String getEmptyNotice() {
        return "";
    }

    @Override
    protected final void createAdapter() {
        // The casts assume super.createAdapter() put a TopicAdapter in listAdapter; any other type
        // throws ClassCastException here.
        super.createAdapter();
        ((TopicAdapter) listAdapter).enableSimpleMode();
        ((TopicAdapter) listAdapter).setItemWidth(getScreenWidthPixels());
    }

    @Override
    public final void setupContentView() {
        setContentView(R.layout.group_detail);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.v_totop: {
                // Position 0 is the group header added in initViews, so this scrolls to the very
                // top.
                listView.getRefreshableView().setSelection(0);
            }
            break;
            case R.id.tv_friend: {
                // This branch reads groupDetail, which is non-null when it runs because friendText
                // gets its listener only after a successful detail reply.
                if (UserSession.getInstance().isLoggedIn()) {
                    if (groupDetail.data.hadjoined) {
                        // The flag and button change at once, before the GROUPQUIT reply. The join
                        // branch below does the same before GROUPADD, so a failed request leaves
                        // the local state flipped.
                        groupDetail.data.hadjoined = false;
                        // change button
                        headerView.friendText.setBackgroundResource(R.drawable.group_join_greenbg);
                        headerView.friendText.setTextColor(getResources().getColor(R.color.white));
                        headerView.friendText.setText(getResources().getString(R.string.group_join));
                        startStringRequest(ServiceMap.GROUPQUIT, ParamFactory.groupQuit(UserSession.getInstance().getUserId(), groupId), AppConfig.indicatorOffsets);
                    } else {
                        groupDetail.data.hadjoined = true;
                        // change button
                        headerView.friendText.setBackgroundResource(R.drawable.group_join_transbg);
                        headerView.friendText.setTextColor(getResources().getColor(R.color.share_around_filter));
                        headerView.friendText.setText(getResources().getString(R.string.group_aready_join));
                        startStringRequest(ServiceMap.GROUPADD, ParamFactory.groupAdd(UserSession.getInstance().getUserId(), groupId), AppConfig.indicatorOffsets);
                    }
                    // Sent after either a join or a quit, so other screens listening for this
                    // action can refresh their group lists.
                    this.sendBroadcast(new Intent("action_add_del_group"));
                } else {
                    // A guest goes to login with this groupId and this class as the target, so the
                    // same group page can reopen after login.
                    Bundle bundle = new Bundle();
                    bundle.putInt("groupId", groupId);
                    toMyLogin(bundle, GroupDetailActivity.class, true);
                }
            }
            break;
            case R.id.tv_photo: {
                Bundle bundle = new Bundle();
                bundle.putInt("groupId", groupId);
                qStartActivity(GroupPicActivity.class, bundle);
            }
            break;
            case R.id.tv_member: {
                Bundle bundle = new Bundle();
                bundle.putInt("groupId", groupId);
                qStartActivity(GroupMemberActivity.class, bundle);
            }
            break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate runs, so any base-class setup during onCreate already
        // sees it as true.
        customLayout = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Null-checked because initViews may not have run when the activity is destroyed early.
        if (tagViews != null) {
            tagViews.clear();
        }
    }

    @Override
    protected void onErrorResponse(ServiceMap order) {
        super.onErrorResponse(order);

        // Hides the bar that onResume showed when it started a post upload.
        if (order == ServiceMap.TIEZIADD) {
            uploadProgressLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onMsgResponse(ServiceMap order, Data data) {

        if (order == ServiceMap.GROUPDETAIL) {
            GroupDetail detail = (GroupDetail) data;
            // A null reply or a nonzero status code both leave groupDetail null. The header is
            // then not filled, and initData will request the detail again.
            groupDetail = detail != null && detail.bstatus.code == 0 ? detail : null;
            if (groupDetail != null) {

                ImageLoader.getInstance().displayImage(
                        groupDetail.data.logo, headerView.headImage);
                headerView.nameText.setText(groupDetail.data.title);

                headerView.descText.setText(String.format(getResources().getString(R.string.group_tiezi_count), groupDetail.data.topcnum));

                if (groupDetail.data.hadjoined) {
                    headerView.friendText.setBackgroundResource(R.drawable.group_join_transbg);
                    headerView.friendText.setTextColor(getResources().getColor(R.color.share_around_filter));
                    headerView.friendText.setText(this.getResources().getString(R.string.group_aready_join));
                } else {
                    headerView.friendText.setBackgroundResource(R.drawable.group_join_greenbg);
                    headerView.friendText.setTextColor(getResources().getColor(R.color.white));
                    headerView.friendText.setText(this.getResources().getString(R.string.group_join));
                }
                headerView.photoText.setText(String.format(getResources().getString(R.string.group_meitu_count), groupDetail.data.picsnum));
                headerView.memberText.setText(String.format(getResources().getString(R.string.group_chengyuan_count), groupDetail.data.membnum));
                headerView.photoText.setOnClickListener(this);
                headerView.memberText.setOnClickListener(this);
                headerView.friendText.setOnClickListener(this);

                //标签
                tagViews.clear();
                // A null tag list hides the whole tag bar. An empty list still shows the "all" and
                // "best" tabs.
                if (groupDetail.data.topictags == null) {
                    headerView.bottomScroll.setVisibility(View.GONE);
                } else {
                    tagViews.add(headerView.allTab);
                    tagViews.add(headerView.jingTab);
                    // Each tab's id equals its index in tagViews: "all" is 0, "best" is 1, and the
                    // k-th topic tag is k+1. Topic tabs carry the server tag id as their tag, and
                    // "best" carries -1.
                    headerView.allTab.setId(0);
                    headerView.jingTab.setId(1);
                    headerView.jingTab.setTag(-1);
                    // At most eight topic tags are shown, and any beyond the eighth are ignored.
                    // For example, five tags give tagViews seven entries with ids 0 to 6, make
                    // itemLayout1 to itemLayout5 visible, and, since there are at least four, also
                    // rootLayout1.
                    if (groupDetail.data.topictags.size() > 0) {
                        headerView.itemLayout1.setVisibility(View.VISIBLE);
                        headerView.infoText1.setTag(groupDetail.data.topictags.get(0).id);
                        tagViews.add(headerView.infoText1);
                        headerView.infoText1.setText(groupDetail.data.topictags.get(0).name);
                        headerView.infoText1.setId(2);
                    }
                    if (groupDetail.data.topictags.size() >= 2) {
                        headerView.itemLayout2.setVisibility(View.VISIBLE);
                        headerView.infoText2.setTag(groupDetail.data.topictags.get(1).id);
                        tagViews.add(headerView.infoText2);
                        headerView.infoText2.setText(groupDetail.data.topictags.get(1).name);
                        headerView.infoText2.setId(3);
                    }
                    if (groupDetail.data.topictags.size() >= 3) {
                        headerView.itemLayout3.setVisibility(View.VISIBLE);
                        headerView.infoText3.setTag(groupDetail.data.topictags.get(2).id);
                        tagViews.add(headerView.infoText3);
                        headerView.infoText3.setText(groupDetail.data.topictags.get(2).name);
                        headerView.infoText3.setId(4);
                    }
                    if (groupDetail.data.topictags.size() >= 4) {
                        headerView.itemLayout4.setVisibility(View.VISIBLE);
                        headerView.rootLayout1.setVisibility(View.VISIBLE);
                        headerView.infoText4.setTag(groupDetail.data.topictags.get(3).id);
                        tagViews.add(headerView.infoText4);
                        headerView.infoText4.setText(groupDetail.data.topictags.get(3).name);
                        headerView.infoText4.setId(5);
                    }
                    if (groupDetail.data.topictags.size() >= 5) {
                        headerView.itemLayout5.setVisibility(View.VISIBLE);
                        headerView.infoText5.setTag(groupDetail.data.topictags.get(4).id);
                        tagViews.add(headerView.infoText5);
                        headerView.infoText5.setText(groupDetail.data.topictags.get(4).name);
                        headerView.infoText5.setId(6);
                    }
                    if (groupDetail.data.topictags.size() >= 6) {
                        headerView.itemLayout6.setVisibility(View.VISIBLE);
                        headerView.infoText6.setTag(groupDetail.data.topictags.get(5).id);
                        tagViews.add(headerView.infoText6);
                        headerView.infoText6.setText(groupDetail.data.topictags.get(5).name);
                        headerView.infoText6.setId(7);
                    }
                    if (groupDetail.data.topictags.size() >= 7) {
                        headerView.itemLayout7.setVisibility(View.VISIBLE);
                        headerView.infoText7.setTag(groupDetail.data.topictags.get(6).id);
                        tagViews.add(headerView.infoText7);
                        headerView.infoText7.setText(groupDetail.data.topictags.get(6).name);
                        headerView.infoText7.setId(8);
                    }
                    if (groupDetail.data.topictags.size() >= 8) {
                        headerView.itemLayout8.setVisibility(View.VISIBLE);
                        headerView.infoText8.setTag(groupDetail.data.topictags.get(7).id);
                        tagViews.add(headerView.infoText8);
                        headerView.infoText8.setText(groupDetail.data.topictags.get(7).name);
                        headerView.infoText8.setId(9);
                    }

                    //点击事件
                    final int updateCount = tagViews.size();
                    for (int i = 0; i < updateCount; i++) {
                        TextView tabItem = tagViews.get(i);
                        // Each tab gets its own listener instance built from this activity.
                        tabItem.setOnClickListener(new GroupSortTabClickListener(this));
                    }
                }

                // Revealed only here, after a successful detail reply has filled every header
                // field.
                headerView.myRootLayout.setVisibility(View.VISIBLE);

                // The adapter currently in use, the empty one if it exists and otherwise the post
                // adapter, is redrawn so the revealed header lays out.
                if (emptyAdapter != null) {
                    emptyAdapter.notifyDataSetChanged();
                } else if (listAdapter != null) {
                    listAdapter.notifyDataSetChanged();
                }
            }
        } else if (order == ServiceMap.TIEZILIST) {
            TieziList result = (TieziList) data;
            // Only a zero status code marks the list loaded and passes the page on. A null reply
            // or an error code is ignored here.
            if (result != null && result.getBstatus().getCode() == 0) {
                loaded = true;
                onPageLoaded(result.data);
            }
        } else if (order == ServiceMap.TIEZIADD) {
            // The progress bar is hidden whatever the result, but sharing runs only on success,
            // with pendingBitmap possibly null.
            uploadProgressLayout.setVisibility(View.GONE);
            TieziAdd tiezi = (TieziAdd) data;
            if (tiezi != null && tiezi.bstatus.code == 0) {
                ShareHelper.getInstance().shareTiezi(this, tiezi, pendingBitmap, new GroupRecycleListener(this));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // TieziPublishActivity leaves the post in UserSession and sets returnToGroup.
        if (UserSession.getInstance().returnToGroup) {
            // Reset at once, so each publish is sent only once even if onResume runs again.
            UserSession.getInstance().returnToGroup = false;

            if ("video".equals(UserSession.getInstance().contentType)) {
                // A video post is handed to VideoUploadManager with the title and a refresh
                // callback. No TIEZIADD request is started from here.
                VideoUploadManager.getInstance().start3(this, UserSession.getInstance().title, new GroupRefreshListener(this));
            } else if ("photo".equals(UserSession.getInstance().contentType)) {
                ServiceMap order = ServiceMap.TIEZIADD;
                HashMap<String, String> extFiles = null;
                String[] files = new String[9];
                // With no selected photos, extFiles stays null and all nine descriptors stay null,
                // so only the text is sent.
                if (PhotoSelection.getInstance().selectedItems.size() > 0) {
                    extFiles = new HashMap<String, String>();
                    // Capped at nine, the number of descriptor slots. For example, 12 selected
                    // photos upload the first nine as file_pic1 to file_pic9, while 3 photos fill
                    // files[0] to files[2] and leave the rest null.
                    int imgSize = PhotoSelection.getInstance().selectedItems.size() > 9 ? 9 : PhotoSelection.getInstance().selectedItems.size();
                    for (int i = 0; i < imgSize; i++) {
                        extFiles.put("file_pic" + (i + 1), PhotoSelection.getInstance().selectedItems.get(i).getPath());

                        ParamTieziPhoto p = new ParamTieziPhoto();
                        p.suffix = "png";
                        p.height = PhotoSelection.getInstance().selectedItems.get(i).height;
                        p.width = PhotoSelection.getInstance().selectedItems.get(i).width;
                        p.itemtype = "pic";
                        files[i] = JSON.toJSONString(p);
                    }
                }
                upLoadPic(order,
                        ParamFactory.tieziAddWithPhotos(
                                UserSession.getInstance().groupId,
                                UserSession.getInstance().tagCount,
                                UserSession.getInstance().jalnotiaShare,
                                UserSession.getInstance().getUserId(),
                                UserSession.getInstance().getToken(),
                                UserSession.getInstance().title,
                                UserSession.getInstance().content,
                                files[0], files[1], files[2], files[3], files[4], files[5], files[6], files[7], files[8]),
                        extFiles, AppConfig.indicatorOffsets
                );
                // Shown only after the request has started, and hidden again by the TIEZIADD reply
                // or by onErrorResponse.
                uploadProgressLayout.setVisibility(View.VISIBLE);
                // Cleared only after the loop above has read every path and size it needs.
                PhotoSelection.getInstance().selectedItems.clear();
                // Reset so that a thumbnail from an earlier post is never shared with this one.
                pendingBitmap = null;
                try {
                    // The 50dp square thumbnail is loaded after the upload has started. If loading
                    // fails, the error is only logged and pendingBitmap stays null.
                    // That value is what a successful TIEZIADD response later hands to sharing.
                    pendingBitmap = ImageUtils.loadBitmap(this,
                            UserSession.getInstance().photoUri.toString(),
                            (int) MiscUtils.dpToPx(50.0F),
                            (int) MiscUtils.dpToPx(50.0F));
                    // Runs only when loading returned without an exception.
                    contentImage.setImageBitmap(pendingBitmap);
                } catch (OutOfMemoryError ex) {
                    ex.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
            } else {
                // Any contentType other than "video" or "photo", including an empty one, posts text
                // only. It uses ParamFactory.tieziAdd, sends no files, and hides the thumbnail.
                ServiceMap order = ServiceMap.TIEZIADD;
                upLoadPic(order,
                        ParamFactory.tieziAdd(
                                0,
                                0,
                                UserSession.getInstance().title,
                                UserSession.getInstance().content,
                                null,
                                UserSession.getInstance().groupId,
                                UserSession.getInstance().tagCount,
                                UserSession.getInstance().jalnotiaShare,
                                UserSession.getInstance().getToken(),
                                UserSession.getInstance().getUserId(),
                                null,
                                null
                        ), null, AppConfig.indicatorOffsets);
                // The progress bar is shown and the thumbnail view hidden, since this post has no
                // image to display.
                uploadProgressLayout.setVisibility(View.VISIBLE);
                contentImage.setVisibility(View.GONE);
            }
            // Cleared after every branch. If returnToGroup is later set without a new contentType,
            // the empty value takes the text-only branch.
            UserSession.getInstance().contentType = "";
        }
    }

}
