/*
 * Invite-code step that follows the profile form. Empty input and the user's own code, received as
 * the "inviteCode" extra, are rejected locally in the notice panel. Any other code is sent through
 * confirmInvite with the session key and user id. On success the invite coin reward is added to
 * both coin totals in UserSession and WenWenReComment1Activity opens with wType 4. The skip button
 * opens the same screen without a request.
 */
package com.jalnotia.activity.usercenter;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.net.NetRequest;
import com.jalnotia.net.NetworkParam;
import com.jalnotia.net.api.RequestFactory;
import com.jalnotia.net.response.Data;
import com.jalnotia.net.response.ResponseObject;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.utils.net.ServiceMap;

public class RegisterInviteActivity extends BaseActivity {

	private View sureView;
	private EditText inviteCodeEdit;
	private TextView noticeText;
	private View noticeLayout;
	private View rightButton;
	private String inviteCode;
	private InputMethodManager inputMethodManager;
	private TextView inviteCoinNoticeText;
	private TextView inviteCoinText;

	@Override
	public final void onNetworkResult(NetworkParam param) {
		ResponseObject response = param.result;
		if (response.type == ServiceMap.INVITECONFIRM) {
			Data data = response.data;
			// A failing status keeps the user here and shows the server's description in the
			// notice panel; tapping the panel hides it again.
			if (data.bstatus != null && data.bstatus.code == 0) {
				Bundle bundle = new Bundle();
				bundle.putInt("wType", 4);
				// 算金币
				UserSession.getInstance().coinAll += UserSession.getInstance().getInviteCoin();
				UserSession.getInstance().coin += UserSession.getInstance().getInviteCoin();
				openActivity(WenWenReComment1Activity.class, bundle);
			} else if (data.bstatus != null) {
				noticeLayout.setVisibility(View.VISIBLE);
				noticeText.setText(data.bstatus.desc);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_sure:
			// The keyboard is hidden on every outcome of this button, including the local
			// rejections below.
			inputMethodManager.hideSoftInputFromWindow(
					sureView.getWindowToken(), 0);
			if ("".equals(inviteCodeEdit.getText().toString().trim())) {
				noticeLayout.setVisibility(View.VISIBLE);
				noticeText.setText(getString(R.string.invite_yaoqingma_null_notice));
			} else if (inviteCode != null
					&& inviteCode.equals(inviteCodeEdit.getText().toString()
							.trim())) {
				// Own-code case: the check compares trimmed input, so surrounding spaces do not
				// get past it, and a null inviteCode skips this check entirely.
				noticeLayout.setVisibility(View.VISIBLE);
				noticeText
						.setText(getString(R.string.invite_yaoqingma_own_notice));
			} else {
				NetRequest request = RequestFactory.confirmInvite(inviteCodeEdit.getText()
						.toString(), UserSession.getInstance().getSessionKey(), UserSession.getInstance().getUserId());
				request.setLoadingMessage(getString(R.string.loading));
				request.execute(requestHandler);
			}
			break;
		case R.id.tv_right:
			Bundle bundle = new Bundle();
			bundle.putInt("wType", 4);
			openActivity(WenWenReComment1Activity.class, bundle);
			break;
		case R.id.rl_notice:
			noticeLayout.setVisibility(View.GONE);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.invite_write);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		noticeLayout = findViewById(R.id.rl_notice);
		noticeText = (TextView) findViewById(R.id.tv_notice);
		rightButton = findViewById(R.id.tv_right);
		sureView = findViewById(R.id.tv_sure);
		inviteCoinText = (TextView) findViewById(R.id.tv_invite_coin);
		inviteCoinNoticeText = (TextView) findViewById(R.id.tv_invite_coin1);
		inviteCodeEdit = (EditText) findViewById(R.id.et_search);
		// Without extras, inviteCode stays null and the own-code check is switched off.
		if (extras != null) {
			inviteCode = extras.getString("inviteCode");
		}
		noticeLayout.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		sureView.setOnClickListener(this);
		inviteCoinText.setText(String.format(getString(R.string.invite_register_coin),
				UserSession.getInstance().getRegisterCoin()));
		inviteCoinNoticeText.setText(String.format(getString(R.string.invite_coin_notice),
				UserSession.getInstance().getInviteCoin()));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Back skips the super call, so the default handling that would finish the activity never
		// starts and Back does nothing on this screen.
		case KeyEvent.KEYCODE_BACK:
			break;
		default:
			return super.onKeyDown(keyCode, event);
		}
		return false;
	}

}
