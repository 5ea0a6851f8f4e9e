/*
 * Shows the invite-friends screen. On create it requests invite info from AppConfig.inviteServer
 * with the session token and login user id. A successful reply fills in the reward texts and the
 * invite code, and only then enables the two share buttons. Each button formats a message from the
 * invite code and reward rule and shares a link to wap/ucode.html for the current user, one to the
 * timeline and one as an app link. A long click on the code is handled by
 * ShareMyFriLongClickListener, and copyToClipboard puts a given text on the clipboard.
 */
package com.jalnotia.activity.share;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.config.AppConfig;
import com.jalnotia.params.ParamBaseUTid;
import com.jalnotia.response.Data;
import com.jalnotia.response.invite.InviteInfo;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.business.ShareHelper;
import com.jalnotia.utils.session.UserSession;

public class ShareMyFriActivity extends BaseActivity {
	private View weixinFriButton;
	private View weixinFrisButton;
	private TextView coinText;
	private TextView coinOneTimeText;
	private InviteInfo inviteInfo;
	TextView inviteCodeText;

	/**
	 * Places the text on the system clipboard as a plain-text clip labelled "simple text".
	 */
	static void copyToClipboard(ShareMyFriActivity activity, String text) {
		((ClipboardManager) activity.getSystemService("clipboard"))
				.setPrimaryClip(ClipData.newPlainText("simple text", text));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_my_friend_inv);
		setTitleBar(getResources().getString(R.string.invite_friend));
		weixinFriButton=this.findViewById(R.id.rl_weixin_fri);
		weixinFrisButton=this.findViewById(R.id.rl_weixin_fris);
		coinText=(TextView) this.findViewById(R.id.tv_invite_coin);
		inviteCodeText=(TextView) this.findViewById(R.id.tv_yaoqingma);
		coinOneTimeText=(TextView) this.findViewById(R.id.tv_coin_onetime);
		inviteCodeText.setOnLongClickListener(new ShareMyFriLongClickListener(this));
		ServiceMap sm = ServiceMap.INVITEINFO;
		String token = UserSession.getInstance().getToken();
		int loginUserId = UserSession.getInstance().getLoginUserId();
		ParamBaseUTid params = new ParamBaseUTid();
		params.token = token;
		params.tId = loginUserId;
		// The reply arrives in onMsgResponse, and until then neither share button has a click
		// listener.
		startStringRequest(sm, params, AppConfig.inviteServer);

	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_weixin_fri:
			 ShareHelper sh=ShareHelper.getInstance();
			 // The link is AppConfig.baseUrl followed by "wap/ucode.html?id=" and the user id; for
			 // id 42 it ends in "wap/ucode.html?id=42". inviteInfo is non-null here because the
			 // listeners are attached only after a successful reply.
			 String title=String.format(getString(R.string.invite_weixin_notice), inviteInfo.data.invicode,inviteInfo.data.reward_rule);
			 sh.shareWeixinAppLinkTimeline(title, AppConfig.baseUrl+"wap/ucode.html?id="+UserSession.getInstance().getUserId(), this);
			break;
		case R.id.rl_weixin_fris:
			ShareHelper shs=ShareHelper.getInstance();
			String titles=String.format(getString(R.string.invite_weixin_notice), inviteInfo.data.invicode,inviteInfo.data.reward_rule);
			// Same message and link as the first button, sent with shareWeixinAppLink instead of
			// the timeline call.
			shs.shareWeixinAppLink(titles,AppConfig.baseUrl+"wap/ucode.html?id="+UserSession.getInstance().getUserId(), this);
			break;
		}

	}
	@Override
	protected void onMsgResponse(ServiceMap sm, Data data) {
		if (ServiceMap.INVITEINFO == sm) {
			// inviteInfo is stored even when the status code is nonzero, but the screen is only
			// filled in and the buttons enabled for code 0.
			inviteInfo = (InviteInfo) data;
			if (inviteInfo != null)
              if (inviteInfo.getBstatus().getCode() == 0) {
            	  coinOneTimeText.setText(String.format(getString(R.string.invite_yaoqingma_coin_notice), inviteInfo.data.reward_rule));
   				inviteCodeText.setText(inviteInfo.data.invicode);
				coinText.setText(String.format(
						getString(R.string.invite_friend_coin_notice),
						inviteInfo.data.membercount, inviteInfo.data.reward));
				// Attaching the listeners only here keeps onClick from reading inviteInfo.data
				// before a successful reply.
				weixinFriButton.setOnClickListener(this);
				weixinFrisButton.setOnClickListener(this);
			}
		}
	}
	
}
