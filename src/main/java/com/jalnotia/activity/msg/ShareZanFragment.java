package com.jalnotia.activity.msg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jalnotia.R;
import com.jalnotia.activity.BasePageFragment;
import com.jalnotia.activity.share.PetHisListActivity;
import com.jalnotia.activity.share.SharePetDetailActivity;
import com.jalnotia.adapter.message.CommentAdapter;
import com.jalnotia.config.AppConfig;
import com.jalnotia.callback.UnreadCountListener;
import com.jalnotia.request.ParamFactory;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.GetMsgList;
import com.jalnotia.response.main.GetMsgListData;
import com.jalnotia.response.main.MsgInfo;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;

/**
 * 消息中心：点赞消息列表
 */
public class ShareZanFragment extends BasePageFragment<MsgInfo> {

    /**
     * Receives the three unread counts. It may stay null, and every use checks for that.
     */
    private UnreadCountListener countListener;

    public final void setCountListener(UnreadCountListener listener) {
        this.countListener = listener;
    }

    @Override
    protected final void onMsgResponse(ServiceMap map, Data data) {
        if (ServiceMap.GETMSGLIST == map) {
            GetMsgList list = (GetMsgList) data;
            if (list != null && list.getBstatus().getCode() == 0) {
                ((GetMsgListData) this.pageData).unreadCmtMsgNum = list.data.unreadCmtMsgNum;
                ((GetMsgListData) this.pageData).unreadNmlMsgNum = list.data.unreadNmlMsgNum;
                ((GetMsgListData) this.pageData).unreadSysMsgNum = list.data
                        .unreadSysMsgNum;
                onPageLoaded(list.data);
            }
        } else if (map == ServiceMap.MSGSETREADALL) {
            // After mark-all-read succeeds, this method only shows the progress bar. The stored
            // counts and item statuses are left as they were.
            if (null != data && null != data.bstatus && 0 == data.bstatus.code) {
                showProgressBar();
            }
        } else if (map == ServiceMap.DELTYPEMES) {
            // On success the list is cleared by removing its adapter, and the listener gets the
            // first count (the praises) as 0.
            if (data != null && data.bstatus != null && data.bstatus.code == 0) {
                this.listView.setAdapter(null);
                if (this.countListener != null && ((GetMsgListData) this.pageData) != null) {
                    this.countListener.onUnreadCountChanged(0,
                            ((GetMsgListData) this.pageData).unreadCmtMsgNum, ((GetMsgListData) this.pageData).unreadSysMsgNum);
                }
            }
        }
    }

    @Override
    protected final void loadPage(int position) {
        ListView refreshableView = this.listView.getRefreshableView();
        MsgInfo info = (MsgInfo) refreshableView.getAdapter().getItem(position);
        if (info != null) {
            // Type 3 opens the sender's history by mWoId. Every other type opens the picture
            // detail by picId.
            if (info.normalMsgType == 3) {
                Bundle bun = new Bundle();
                bun.putInt("itWoid", info.mWoId);
                qStartActivity(PetHisListActivity.class, bun);
            } else {
                Bundle bun = new Bundle();
                bun.putInt("picId", info.picId);
                qStartActivity(SharePetDetailActivity.class, bun);
            }
            // This runs only when a listener is set and the item is unread (status 0). The item is
            // marked 1 locally without waiting for the response.
            if (this.countListener != null && info.status == 0) { //已读
                startStringRequest(
                        ServiceMap.MSGSETREAD,
                        ParamFactory.msgSetReadParam(info.id, 1,
                                UserSession.getInstance().getToken(),
                                UserSession.getInstance().getTid()),
                        AppConfig.REQUEST_FLAGS_DEFAULT);
                info.status = 1;
                this.listAdapter.notifyDataSetChanged();
                // pageData's own count is lowered by one and reported. For example, 5 is reported
                // as 4, and a second unread tap reports 3. At 0 nothing is reported.
                if (((GetMsgListData) this.pageData).unreadNmlMsgNum > 0) {
                    ((GetMsgListData) this.pageData).unreadNmlMsgNum--;
                    this.countListener.onUnreadCountChanged(
                            ((GetMsgListData) this.pageData).unreadNmlMsgNum,
                            ((GetMsgListData) this.pageData).unreadCmtMsgNum,
                            ((GetMsgListData) this.pageData).unreadSysMsgNum);
                }
            }
        }
    }

    /**
     * Besides the shared background, long-presses on items go to a ZanLongClickListener bound to
     * this fragment.
     */
    @Override
    protected final void initViews() {
        super.initViews();
        this.listView.getRefreshableView().setBackgroundColor(getResources()
                .getColor(R.color.my_time_item_bg));
        this.fragmentView.findViewById(R.id.rl_list_root).setBackgroundColor(
                getResources().getColor(R.color.my_time_item_bg));
        this.listView.getRefreshableView()
                .setOnItemLongClickListener(new ZanLongClickListener(
                        ShareZanFragment.this));
    }

    @Override
    protected final void initData() {
        // The last argument, 1, is the same type value that deleteZanMessages passes.
        startStringRequest(ServiceMap.GETMSGLIST,
                ParamFactory.msgListParam(UserSession.getInstance().getWoId(),
                        this.loadedCount, this.pageSize, 1), AppConfig.REQUEST_FLAGS_DEFAULT);
    }

    @Override
    protected final String getEmptyNotice() {
        return null;
    }

    @Override
    protected final void createAdapter() {
        listAdapter = new CommentAdapter(getActivity(),
                this.pageData.getList());
        if (this.countListener != null) {
            this.countListener.onUnreadCountChanged(((GetMsgListData) this.pageData).unreadNmlMsgNum,
                    ((GetMsgListData) this.pageData).unreadCmtMsgNum,
                    ((GetMsgListData) this.pageData).unreadSysMsgNum);
        }
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * This is a blocking request, and its result is handled under MSGSETREADALL.
     */
    public final void markAllRead() {
        startStringRequest(ServiceMap.MSGSETREADALL,
                ParamFactory.msgSetReadAllParam(1, UserSession.getInstance().getToken(),
                        UserSession.getInstance().getTid()), AppConfig.REQUEST_FLAGS_BLOCKING);
    }

    public final void deleteZanMessages() {
        startStringRequest(ServiceMap.DELTYPEMES, ParamFactory.deleteTypeMessageParam(
                UserSession.getInstance().getWoId(), 1), AppConfig.REQUEST_FLAGS_BLOCKING);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.fragmentView = inflateView(R.layout.listview_line);
        this.initViews();
        // A null or empty pageData gets a new GetMsgListData and the progress bar. Otherwise the
        // held items are reused with needsReload set.
        if (this.pageData == null || this.pageData.getList().size() <= 0) {
            this.pageData = new GetMsgListData();
            this.showProgressBar();
        } else {
            this.needsReload = true;
            this.updateListView();
        }
        return this.fragmentView;
    }

}
