package com.jalnotia.activity.msg;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.callback.UnreadCountListener;
import com.jalnotia.config.AppConfig;
import com.jalnotia.request.ParamFactory;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.GetMsgCount;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.view.PushSettingDialog;

public class ShareMyMesActivity extends BaseActivity implements
		UnreadCountListener {
	ShareSiXinFragment sixinFragment;
	ShareZanFragment zanFragment;
	ShareCommentFragment commentFragment;
	ShareSystemFragment systemFragment;

	View setReadLayout;
	private View setReadView;

	int currentTab = 3;
	/**
	 * 私信未读数量
	 */
	int sixinUnreadCount; // 私信
	/**
	 * 赞文未读数量
	 */
	private int zanUnreadCount; // 赞文
	/**
	 * 评论未读数量
	 */
	private int commentUnreadCount; // 评论
	/**
	 * 系统通知未读数量
	 */
	private int noticeUnreadCount; // 系统通知

	/**
	 * 未读消息总数
	 */
	int totalUnreadCount;

	private View sixinTab;
	private View zanTab;
	private View commentTab;
	private View noticeTab;
	
	/**
	 * 未读消息数量
	 */
	TextView sixinUnreadView;
	private TextView zanUnreadView;
	private TextView commentUnreadView;
	private TextView noticeUnreadView;
	/**
	 * 顶部标签文字
	 */
	private TextView tabText1;
	private TextView tabText2;
	private TextView tabText3;
	private TextView tabText4;

	private Handler unreadHandler = new ShareMyMesHandler(this);

	// 恢复标签
	void restoreTab() {
		switch (currentTab) {
		case 0:
			showTab(0);
			break;
		case 1:
			showTab(1);
			break;
		case 2:
			showTab(2);
			break;
		case 3:
			showTab(3);
			break;
		}
	}

	@Override
	protected void onMsgResponse(ServiceMap serviceMap, Data data) {
		if (ServiceMap.GETMSGCOUNT == serviceMap) {
			GetMsgCount result = (GetMsgCount) data;
			if (result != null && result.getBstatus().getCode() == 0) {
				totalUnreadCount = result.unReadMsgCount;
				unreadHandler.sendEmptyMessage(totalUnreadCount);
				onUnreadCountsChanged(result.unreadNmlMsgNum,
						result.unreadCmtMsgNum, result.unreadSysMsgNum);
			}
		}
		
	}

	// 选择标签
	private void showTab(int index) {
		switch (index) {
		case 0:
			sixinTab.setBackgroundColor(getResources().getColor(
					R.color.coin_add_bg));
			zanTab.setBackgroundColor(getResources().getColor(
					R.color.coin_add_bg));
			commentTab.setBackgroundColor(getResources().getColor(
					R.color.coin_add_bg));
			noticeTab.setBackgroundColor(getResources().getColor(
					R.color.my_time_item_bg));
			tabText1.setTextColor(getResources().getColor(
					R.color.my_time_item_bg));
			tabText2.setTextColor(getResources().getColor(
					R.color.my_time_item_bg));
			tabText3.setTextColor(getResources().getColor(
					R.color.my_time_item_bg));
			tabText4.setTextColor(getResources().getColor(
					R.color.coin_add_bg));
			break;
		case 1:
			sixinTab.setBackgroundColor(getResources().getColor(
					R.color.coin_add_bg));
			zanTab.setBackgroundColor(getResources().getColor(
					R.color.my_time_item_bg));
			commentTab.setBackgroundColor(getResources().getColor(
					R.color.coin_add_bg));
			noticeTab.setBackgroundColor(getResources().getColor(
					R.color.coin_add_bg));
			tabText1.setTextColor(getResources().getColor(
					R.color.my_time_item_bg));
			tabText2.setTextColor(getResources().getColor(
					R.color.coin_add_bg));
			tabText3.setTextColor(getResources().getColor(
					R.color.my_time_item_bg));
			tabText4.setTextColor(getResources().getColor(
					R.color.my_time_item_bg));
			break;
		case 2:
			sixinTab.setBackgroundColor(getResources().getColor(
					R.color.coin_add_bg));
			zanTab.setBackgroundColor(getResources().getColor(
					R.color.coin_add_bg));
			commentTab.setBackgroundColor(getResources().getColor(
					R.color.my_time_item_bg));
			noticeTab.setBackgroundColor(getResources().getColor(
					R.color.coin_add_bg));
			tabText1.setTextColor(getResources().getColor(
					R.color.my_time_item_bg));
			tabText2.setTextColor(getResources().getColor(
					R.color.my_time_item_bg));
			tabText3.setTextColor(getResources().getColor(
					R.color.coin_add_bg));
			tabText4.setTextColor(getResources().getColor(
					R.color.my_time_item_bg));
			break;
		case 3:
			sixinTab.setBackgroundColor(getResources().getColor(
					R.color.my_time_item_bg));
			zanTab.setBackgroundColor(getResources().getColor(
					R.color.coin_add_bg));
			commentTab.setBackgroundColor(getResources().getColor(
					R.color.coin_add_bg));
			noticeTab.setBackgroundColor(getResources().getColor(
					R.color.coin_add_bg));
			tabText1.setTextColor(getResources().getColor(
					R.color.coin_add_bg));
			tabText2.setTextColor(getResources().getColor(
					R.color.my_time_item_bg));
			tabText3.setTextColor(getResources().getColor(
					R.color.my_time_item_bg));
			tabText4.setTextColor(getResources().getColor(
					R.color.my_time_item_bg));
			break;
		}

		FragmentTransaction fragmentTransaction = getSupportFragmentManager()
				.beginTransaction();
		switch (index) {
		case 0:
			fragmentTransaction.replace(R.id.fl_root1, systemFragment);
			break;
		case 1:
			fragmentTransaction.replace(R.id.fl_root1, zanFragment);
			break;
		case 2:
			fragmentTransaction.replace(R.id.fl_root1, commentFragment);
			break;
		case 3:
			fragmentTransaction.replace(R.id.fl_root1, sixinFragment);
			break;
		}
		fragmentTransaction.commitAllowingStateLoss();
		updateSetReadVisibility();
	}

	/**
	 * 更新可设置已读可见性
	 */
	final void updateSetReadVisibility() {
		switch (currentTab) {
		case 0:
			if (noticeUnreadCount > 0) {
				setReadLayout.setVisibility(View.VISIBLE);
			} else {
				setReadLayout.setVisibility(View.GONE);
			}
			break;
		case 1:
			if (zanUnreadCount > 0) {
				setReadLayout.setVisibility(View.VISIBLE);
			} else {
				setReadLayout.setVisibility(View.GONE);
			}
			break;
		case 2:
			if (commentUnreadCount > 0) {
				setReadLayout.setVisibility(View.VISIBLE);
			} else {
				setReadLayout.setVisibility(View.GONE);
			}
			break;
		case 3:
			if (sixinUnreadCount > 0) {
				setReadLayout.setVisibility(View.VISIBLE);
			} else {
				setReadLayout.setVisibility(View.GONE);
			}
			break;
		}
	}

	/**
	 * 设置为已读
	 */
	final void setAllRead() {
		setReadLayout.setVisibility(View.GONE);
		// 私信
		if (currentTab == 3 && sixinFragment != null
				&& sixinFragment.isAdded()) {
			sixinUnreadView.setVisibility(View.GONE);
			totalUnreadCount -= sixinUnreadCount;
			sixinUnreadCount = 0;
			sixinFragment.showProgressBar();
		} else if (currentTab == 1 && zanFragment != null
				&& zanFragment.isAdded()) {
			zanUnreadView.setVisibility(View.GONE);
			totalUnreadCount -= zanUnreadCount;
			zanUnreadCount = 0;
			zanFragment.markAllRead();
		} else if (currentTab == 2 && commentFragment != null
				&& commentFragment.isAdded()) {
			commentUnreadView.setVisibility(View.GONE);
			totalUnreadCount -= commentUnreadCount;
			commentUnreadCount = 0;
			commentFragment.setAllRead();
		} else if (currentTab == 0 && systemFragment != null
				&& systemFragment.isAdded()) {
			noticeUnreadView.setVisibility(View.GONE);
			totalUnreadCount -= noticeUnreadCount;
			noticeUnreadCount = 0;
		}
	}

	/**
	 * 显示当前标签的推送设置对话框
	 */
	final void showPushSettingDialog() {
		String title = "";
		String content = "";
		String firstButtonText = "";
		String secondButtonText = "";
		String pushText = "";
		boolean pushEnabled = false;
		if (currentTab == 3) {
			title = getString(R.string.share_sixin);
			content = getString(R.string.share_sixin_dialog_content);
			firstButtonText = getString(R.string.share_sixin_dialog_btn1);
			secondButtonText = getString(R.string.share_sixin_dialog_btn2);
			pushText = getString(R.string.share_sixin_tuisong);
			UserSession.getInstance();
			pushEnabled = UserSession.isSixinPushEnabled();
		} else if (currentTab == 1) {
			title = getString(R.string.share_zanwen);
			content = getString(R.string.share_zan_dialog_content);
			firstButtonText = getString(R.string.share_zan_dialog_btn1);
			secondButtonText = getString(R.string.share_zan_dialog_btn2);
			pushText = getString(R.string.share_zan_tuisong);
			UserSession.getInstance();
			pushEnabled = UserSession.isZanPushEnabled();
		} else if (currentTab == 2) {
			title = getString(R.string.share_pinglun);
			content = getString(R.string.share_comment_dialog_content);
			firstButtonText = getString(R.string.share_comment_dialog_btn1);
			secondButtonText = getString(R.string.share_comment_dialog_btn2);
			pushText = getString(R.string.share_comment_tuisong);
			UserSession.getInstance();
			pushEnabled = UserSession.isCommentPushEnabled();
		} else if (currentTab == 0) {
			title = getString(R.string.share_tongzhi);
			content = getString(R.string.share_system_dialog_content);
			firstButtonText = getString(R.string.share_system_dialog_btn1);
			secondButtonText = getString(R.string.share_system_dialog_btn2);
			pushText = getString(R.string.share_system_tuisong);
			UserSession.getInstance();
			pushEnabled = UserSession.isSystemPushEnabled();
		}
		PushSettingDialog dialog = new PushSettingDialog(this, title,
				content, firstButtonText, secondButtonText, pushText,
				pushEnabled);
		dialog.show();
		dialog.setListener(new DialogConfirmListener(this));
	}

	/**
	 * 显示删除全部消息确认框
	 */
	final void showDeleteAllDialog() {
		showAlertDialog(getString(R.string.share_del_all_mes_notice),
				getString(R.string.cancleBtn), getString(R.string.sureBtn),
				new DeleteAllDialogListener(this));
	}

	@Override
	public final void onUnreadCountsChanged(int zanWen, int comment,
			int notice) {
		zanUnreadCount = zanWen;
		commentUnreadCount = comment;
		noticeUnreadCount = notice;
		updateSetReadVisibility();
		if (zanWen > 0) {
			zanUnreadView.setVisibility(View.VISIBLE);
			if (zanWen > 99) {
				zanUnreadView.setText("99+");
			} else {
				zanUnreadView.setText(zanWen + "");
			}
		} else {
			zanUnreadView.setVisibility(View.GONE);
		}
		if (comment > 0) {
			commentUnreadView.setVisibility(View.VISIBLE);
			if (comment > 99) {
				commentUnreadView.setText("99+");
			} else {
				commentUnreadView.setText(comment + "");
			}
		} else {
			commentUnreadView.setVisibility(View.GONE);
		}
		if (notice > 0) {
			noticeUnreadView.setVisibility(View.VISIBLE);
			if (notice > 99) {
				noticeUnreadView.setText("99+");
			} else {
				noticeUnreadView.setText(notice + "");
			}
		} else {
			noticeUnreadView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_notice: // 系统通知
			if (currentTab != 0) {
				currentTab = 0;
				restoreTab();
			}
			break;
		case R.id.tv_setread:
			setAllRead();
			break;
		case R.id.rl_sixin: //私信
			if (currentTab != 3) {
				currentTab = 3;
				restoreTab();
			}
			break;
		case R.id.rl_zanwen: //赞文
			if (currentTab != 1) {
				currentTab = 1;
				restoreTab();
			}
			break;
		case R.id.rl_comment: //评论
			if (currentTab != 2) {
				currentTab = 2;
				restoreTab();
			}
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_my_mes_new);
		setTitleBar(getString(R.string.msg_msg), R.drawable.guanli_bg,
				new TitleBarBackListener(this));

		if (myBundle != null) {
			if (myBundle.containsKey("index")) {
				currentTab = myBundle.getInt("index");
			} else {
				currentTab = 3;
			}
		} else {
			currentTab = 3;
		}

		sixinTab = findViewById(R.id.rl_sixin);
		zanTab = findViewById(R.id.rl_zanwen);
		commentTab = findViewById(R.id.rl_comment);
		noticeTab = findViewById(R.id.rl_notice);
		
		setReadLayout = findViewById(R.id.ll_setread);
		setReadView = findViewById(R.id.tv_setread);

		sixinUnreadView = (TextView) findViewById(R.id.tv_sixin_unread);
		zanUnreadView = (TextView) findViewById(R.id.tv_zanwen_unread);
		commentUnreadView = (TextView) findViewById(R.id.tv_comment_unread);
		noticeUnreadView = (TextView) findViewById(R.id.tv_notice_unread);
		
		tabText1 = (TextView)findViewById(R.id.tv_text1);
		tabText2 = (TextView)findViewById(R.id.tv_text2);
		tabText3 = (TextView)findViewById(R.id.tv_text3);
		tabText4 = (TextView)findViewById(R.id.tv_text4);

		sixinFragment = new ShareSiXinFragment();
		zanFragment = new ShareZanFragment();
		commentFragment = new ShareCommentFragment();
		systemFragment = new ShareSystemFragment();
		sixinFragment.setConversationListener(new SixinCallback(this));
		zanFragment.setCountListener(this);
		commentFragment.setUnreadListener(this);
		systemFragment.setCountListener(this);
		restoreTab();

		setReadView.setOnClickListener(this);
		sixinTab.setOnClickListener(this);
		zanTab.setOnClickListener(this);
		commentTab.setOnClickListener(this);
		noticeTab.setOnClickListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		UserSession.getInstance();
		if (UserSession.isLoggedIn()) {
			ServiceMap serviceMap = ServiceMap.GETMSGCOUNT;
			UserSession.getInstance();
			int userId = UserSession.getUserId();
			startStringRequest(serviceMap,
					ParamFactory.createUserIdBare(userId),
					AppConfig.indicatorOffsets);
		}
	}
}
