/*
 * Paged list fragment for the message center's system messages. initData requests GETMSGLIST for
 * the signed-in user; onMsgResponse copies the three unread counts into pageData and passes the
 * page to onPageLoaded; createAdapter builds a SystemMessageAdapter and reports the counts to the
 * optional UnreadCountListener. loadPage opens a screen chosen by the row's normalMsgType, and
 * deleteMessageType sends DELTYPEMES, whose successful reply empties the list and reports the
 * third count as 0.
 */
package com.jalnotia.activity.msg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jalnotia.R;
import com.jalnotia.activity.BasePageFragment;
import com.jalnotia.activity.group.TieziDetailActivity;
import com.jalnotia.activity.mall.MallDetailActivity;
import com.jalnotia.activity.mytimelist.MyTimeListActivity;
import com.jalnotia.activity.onlineqa.QueryDetailActivity;
import com.jalnotia.activity.share.PetHisListActivity;
import com.jalnotia.activity.share.SharePetDetailActivity;
import com.jalnotia.activity.shareoptimize.TagPicActivity;
import com.jalnotia.activity.shop.ShopListMainActivity;
import com.jalnotia.adapter.message.SystemMessageAdapter;
import com.jalnotia.browser.WebActivity;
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
 * 消息中心：系统消息列表
 */
public class ShareSystemFragment extends BasePageFragment<MsgInfo> {

    /**
     * Optional receiver of unread counts; while it is null, counts are not reported. It must be
     * set before createAdapter runs for the first report to reach it.
     */
    private UnreadCountListener countListener;

    public final void setCountListener(UnreadCountListener listener) {
        this.countListener = listener;
    }

    @Override
    protected final void onMsgResponse(ServiceMap map, Data data) {
        if (ServiceMap.GETMSGLIST == map) {
            GetMsgList list = (GetMsgList) data;
            // The counts and page are taken only when the reply's status code is 0; a null reply
            // or any other code leaves pageData and the list untouched.
            if (list != null && list.getBstatus().getCode() == 0) {
                ((GetMsgListData) this.pageData).unreadCmtMsgNum = list.data.unreadCmtMsgNum;
                ((GetMsgListData) this.pageData).unreadNmlMsgNum = list.data.unreadNmlMsgNum;
                ((GetMsgListData) this.pageData).unreadSysMsgNum = list.data.unreadSysMsgNum;
                onPageLoaded(list.data);
            }
        } else if (map == ServiceMap.DELTYPEMES) {
            // On success the list is cleared by removing its adapter, and the listener gets the
            // third count (the notices) as 0. The first and second counts keep their last fetched values.
            if (data != null && data.bstatus != null && data.bstatus.code == 0) {
                this.listView.setAdapter(null);
                if (this.countListener != null && ((GetMsgListData) this.pageData) != null) {
                    this.countListener.onUnreadCountChanged(((GetMsgListData) this.pageData).unreadNmlMsgNum,
                            ((GetMsgListData) this.pageData).unreadCmtMsgNum, 0);
                }
            }
        }
    }

    @Override
    protected final void loadPage(int position) {
        ListView refreshableView = this.listView.getRefreshableView();
        // The item is read from the list view's adapter, while each branch below also requires the
        // position to be inside pageData's list.
        MsgInfo info = (MsgInfo) refreshableView.getAdapter().getItem(position);
        if (info != null) {
            // Branches are tried in order and the first match wins. For example, type 7 with a
            // non-null picUrl and picId 5 opens SharePetDetailActivity with picId 5. Type 7
            // without a picUrl, or with picId 0, matches no later type, so nothing opens.
            if (((GetMsgListData) this.pageData).getList().size() > position
                    && info.picUrl != null && info.picId > 0 && info.normalMsgType == 7) {
                Bundle bun = new Bundle();
                bun.putInt("picId", info.picId);
                qStartActivity(SharePetDetailActivity.class, bun);
            } else if (((GetMsgListData) this.pageData).getList().size() > position
                    && info.picId > 0 && info.normalMsgType == 6) {
                // Type 6 with a positive picId opens TieziDetailActivity with ptype 1 and the
                // picId passed as itemid.
                Bundle bun = new Bundle();
                bun.putInt("ptype", 1);
                bun.putInt("itemid", info.picId);
                qStartActivity(TieziDetailActivity.class, bun);
            } else if (((GetMsgListData) this.pageData).getList().size() > position
                    && info.normalMsgType == 8) {
                Bundle bun = new Bundle();
                // Type 8 passes picId as questid and marks the caller as messagecenter.
                bun.putInt("questid", info.picId);
                bun.putString("from", "messagecenter");
                qStartActivity(QueryDetailActivity.class, bun);
            } else if (((GetMsgListData) this.pageData).getList().size() > position
                    && info.normalMsgType == 12) {
                qStartActivity(ShopListMainActivity.class, null);
            } else if (((GetMsgListData) this.pageData).getList().size() > position
                    && info.normalMsgType == 13) {
                // Type 13 opens WebActivity titled with eventtitle, with an address that ends in
                // eventwap.
                Bundle bun = new Bundle();
                bun.putString("title", info.eventtitle);
                bun.putString("url", "http://events.example/" + info.eventwap);
                qStartActivity(WebActivity.class, bun);
            } else if (((GetMsgListData) this.pageData).getList().size() > position
                    && info.normalMsgType == 11) {
                // Type 11 opens TagPicActivity for themeid, titled with themetitle.
                Bundle bundle = new Bundle();
                bundle.putString("title", info.themetitle);
                bundle.putInt("tagId", info.themeid);
                qStartActivity(TagPicActivity.class, bundle);
            } else if (((GetMsgListData) this.pageData).getList().size() > position
                    && info.normalMsgType == 14) {
                // Type 14 returns to MyTimeListActivity through qBackToActivity when openwoid is
                // the signed-in user's woId; any other openwoid opens PetHisListActivity for that
                // user.
                if (UserSession.getInstance().getWoId() == info.openwoid)
                    qBackToActivity(MyTimeListActivity.class, null);
                else {
                    Bundle bun = new Bundle();
                    bun.putInt("itWoid", info.openwoid);
                    qStartActivity(PetHisListActivity.class, bun);
                }
            } else if (((GetMsgListData) this.pageData).getList().size() > position
                    && info.normalMsgType == 15) {
                // Type 15 opens MallDetailActivity with picId as mallDetailId.
                Bundle bun = new Bundle();
                try {
                    bun.putInt("mallDetailId", info.picId);
                    qStartActivity(MallDetailActivity.class, bun);
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    protected final void initViews() {
        super.initViews();
        this.listView.getRefreshableView().setBackgroundColor(getResources()
                .getColor(R.color.my_time_item_bg));
        // Needs rl_list_root in the inflated layout so the root shares the list's background
        // color.
        this.fragmentView.findViewById(R.id.rl_list_root).setBackgroundColor(
                getResources().getColor(R.color.my_time_item_bg));
    }

    @Override
    protected final void initData() {
        // Passes the signed-in woId, loadedCount, pageSize and a fixed 0. The reply comes back
        // through onMsgResponse under GETMSGLIST.
        startStringRequest(ServiceMap.GETMSGLIST,
                ParamFactory.msgListParam(UserSession.getInstance().getWoId(),
                        this.loadedCount, this.pageSize, 0), AppConfig.REQUEST_FLAGS_DEFAULT);
    }

    @Override
    protected final String getEmptyNotice() {
        return null;
    }

    @Override
    protected final void createAdapter() {
        listAdapter = new SystemMessageAdapter(getActivity(),
                this.pageData.getList());
        // The counts are reported in the order normal, comment, system, which is the same order
        // used after a delete.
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
     * Sends DELTYPEMES for the signed-in woId with a fixed 0 argument and blocking request flags.
     * The reply is handled in onMsgResponse.
     */
    public final void deleteMessageType() {
        startStringRequest(ServiceMap.DELTYPEMES, ParamFactory.deleteTypeMessageParam(
                UserSession.getInstance().getWoId(), 0), AppConfig.REQUEST_FLAGS_BLOCKING);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // fragmentView must be inflated before initViews runs, because initViews looks up views
        // inside it.
        fragmentView = inflateView(R.layout.listview_line);
        initViews();
        this.listView.getRefreshableView().setBackgroundColor(getResources()
                .getColor(R.color.my_time_item_bg));
        // With no data yet, a new GetMsgListData is created and the progress bar shows; every cast
        // in this class relies on pageData being that type. With data kept from an earlier view,
        // needsReload is set and the list is redrawn from that data.
        if (this.pageData == null || this.pageData.getList().size() <= 0) {
            this.pageData = new GetMsgListData();
            showProgressBar();
        } else {
            this.needsReload = true;
            this.updateListView();
        }
        return fragmentView;
    }

}
