package com.jalnotia.activity.msg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jalnotia.R;
import com.jalnotia.activity.BasePageFragment;
import com.jalnotia.activity.group.TieziDetailActivity;
import com.jalnotia.activity.onlineqa.QueryDetailActivity;
import com.jalnotia.activity.share.SharePetDetailActivity;
import com.jalnotia.adapter.message.CommentAdapter;
import com.jalnotia.callback.UnreadCountListener;
import com.jalnotia.config.AppConfig;
import com.jalnotia.request.ParamFactory;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.GetMsgList;
import com.jalnotia.response.main.GetMsgListData;
import com.jalnotia.response.main.MsgInfo;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;

public class ShareCommentFragment extends BasePageFragment<MsgInfo> {
	/**
	 * 未读消息数量回调
	 */
	private UnreadCountListener unreadListener;

	/**
	 * 更新为已读
	 */
	void markAsRead(MsgInfo msg) {
		if (unreadListener != null) {
			if (msg.status == 0) {
				ServiceMap serviceMap = ServiceMap.MSGSETREAD;
				int msgId = msg.id;
				UserSession.getInstance();
				String token = UserSession.getToken();
				UserSession.getInstance();
				int tId = UserSession.getTid();
				startStringRequest(serviceMap, ParamFactory
						.msgSetReadParam(msgId, 2, token, tId),
						AppConfig.indicatorOffsets);

				msg.status = 1;
				listAdapter.notifyDataSetChanged();
				if (((GetMsgListData) pageData).unreadCmtMsgNum > 0) {
					((GetMsgListData) pageData).unreadCmtMsgNum--;
					unreadListener.onUnreadCountsChanged(((GetMsgListData) pageData).unreadNmlMsgNum,
							((GetMsgListData) pageData).unreadCmtMsgNum, ((GetMsgListData) pageData).unreadSysMsgNum);
				}
			}
		}
	}

	/**
	 * 跳至内容页面
	 */
	void openDetail(MsgInfo msg) {
		Bundle bundle;
		if (msg.normalMsgType == 4) {
			bundle = new Bundle();
			bundle.putInt("ptype", 2);
			bundle.putInt("itemid", msg.picId);
			qStartActivity(TieziDetailActivity.class, bundle);
		} else if (msg.normalMsgType == 5) {
			bundle = new Bundle();
			bundle.putInt("commtid", msg.picId);
			bundle.putString("from", "messagecenter");
			 qStartActivity(QueryDetailActivity.class, bundle);
		} else if (msg.normalMsgType == 6) {
			bundle = new Bundle();
			bundle.putInt("ptype", 1);
			bundle.putInt("itemid", msg.picId);
			qStartActivity(TieziDetailActivity.class, bundle);
		} else if (msg.normalMsgType == 7 || msg.normalMsgType == 0) {
			bundle = new Bundle();
			bundle.putInt("picId", msg.picId);
			qStartActivity(SharePetDetailActivity.class, bundle);
		}
		markAsRead(msg);
	}

	public final void setUnreadListener(UnreadCountListener listener) {
		unreadListener = listener;
	}

	@Override
	protected final void onMsgResponse(ServiceMap serviceMap, Data data) {
		if (ServiceMap.GETMSGLIST == serviceMap) {
			GetMsgList result = (GetMsgList) data;
			if (result != null && result.getBstatus().getCode() == 0) {
				((GetMsgListData) pageData).unreadCmtMsgNum = result.data.unreadCmtMsgNum;
				((GetMsgListData) pageData).unreadNmlMsgNum = result.data.unreadNmlMsgNum;
				((GetMsgListData) pageData).unreadSysMsgNum = result.data.unreadSysMsgNum;
				onPageLoaded(result.getData());
			}
		} else if (serviceMap == ServiceMap.MSGSETREADALL) {
			if (data != null && data.bstatus != null) {
				if (data.bstatus.code == 0) {
					showProgressBar();
				}
			}
		} else if (serviceMap == ServiceMap.DELTYPEMES) {
			if (data != null && data.bstatus != null) {
				if (data.bstatus.code == 0) {
					listView.setAdapter(null);
					if (unreadListener != null && pageData != null) {
						unreadListener.onUnreadCountsChanged(((GetMsgListData) pageData).unreadNmlMsgNum,
								0, ((GetMsgListData) pageData).unreadSysMsgNum);
					}
				}
			}
		}
	}

	@Override
	protected final void loadPage(int addCount) {
		MsgInfo model = (MsgInfo) listView.getRefreshableView().getAdapter()
				.getItem(addCount);
		if (model != null) {
			if (model.comid > 0 && model.normalMsgType != 5) {
				if(!model.isQuickReply){
				for(int i = 0; i < pageData.getList().size(); i++) {
					if(pageData.getList().get(i).isQuickReply){
						pageData.getList().get(i).isQuickReply = false;
						break;
					}
				}
				model.isQuickReply = true;
				listAdapter.notifyDataSetChanged();
				}
			} else {
				openDetail(model);
			}
		}
	}

	@Override
	protected final void initViews() {
		super.initViews();
		ListView listView = this.listView.getRefreshableView();
		listView.setBackgroundColor(this.getResources().getColor(R.color.my_time_item_bg));
		View rl_root = fragmentView.findViewById(R.id.rl_list_root);
		rl_root.setBackgroundColor(this.getResources().getColor(R.color.my_time_item_bg));
	}

	@Override
	protected final void initData() {
		// 获取评论消息列表
		ServiceMap serviceMap = ServiceMap.GETMSGLIST;
		UserSession.getInstance();
		int userId = UserSession.getUserId();
		int count = pageSize;
		int offset = loadedCount;
		int msgType = 2;
		startStringRequest(serviceMap, ParamFactory.createMsg(userId, offset,
				count, msgType), AppConfig.indicatorOffsets);
	}

	@Override
	protected final String getEmptyNotice() {
		return null;
	}

	@Override
	protected final void createAdapter() {
		listAdapter = new CommentAdapter(getActivity(), pageData.getList());
		if (unreadListener != null) {
			unreadListener.onUnreadCountsChanged(((GetMsgListData) pageData).unreadNmlMsgNum,
					((GetMsgListData) pageData).unreadCmtMsgNum, ((GetMsgListData) pageData).unreadSysMsgNum);
		}
		((CommentAdapter) listAdapter).setCommentListener(new CommentItemClickListener(
				this));
	}

	public final void setAllRead() {
		ServiceMap serviceMap = ServiceMap.MSGSETREADALL;
		UserSession.getInstance();
		String accessToken = UserSession.getToken();
		UserSession.getInstance();
		int tId = UserSession.getTid();
		startStringRequest(
				serviceMap,
				ParamFactory.msgSetReadAllParam(2,
						accessToken, tId), AppConfig.indicatorPositions);
	}

	public final void deleteAll() {
		// 全部评论
		ServiceMap serviceMap = ServiceMap.DELTYPEMES;
		UserSession.getInstance();
		int userId = UserSession.getUserId();
		int type = 2;
		startStringRequest(serviceMap,
				ParamFactory.createDelMsgByType(userId, type),
				AppConfig.indicatorPositions);
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		fragmentView = inflateView(R.layout.listview_line);
		initViews();
		if (pageData != null && pageData.getList().size() > 0) {
			needsReload = true;
			updateListView();
		} else {
			pageData = new GetMsgListData();
			showProgressBar();
		}
		return fragmentView;
	}
}
