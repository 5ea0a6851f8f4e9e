/*
 * A dialog-styled screen for entering an invite code. model, from the "mode" extra, selects what
 * refreshView shows: 0 or 1 for first entry, 2 for an error with retry, 3 for success. The left
 * button submits the code in modes 0 to 2 and closes in mode 3; the dismiss icon always closes.
 * submitCode sends confirmInvite with the code, user id and session id. Success sets
 * UserSession.inviteStatus to 1 and switches to mode 3. A failure status shows the server text in
 * the title while model stays put, and a response without status switches to mode 2. Back-key
 * presses are swallowed.
 */
package com.jalnotia.activity.usercenter;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.net.NetworkParam;
import com.jalnotia.net.NetworkRequest;
import com.jalnotia.net.api.CommentApi;
import com.jalnotia.net.response.Data;
import com.jalnotia.net.response.ResponseObject;
import com.jalnotia.utils.DialogUtils;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.utils.net.ServiceMap;

public class Invite extends BaseActivity {

	/**
	 * Defaults to 0 when there are no extras, which selects the first-entry layout.
	 */
	private int model;
	private String titlestr;
	private String substr;
	private String contentstr;
	private String rightstr;
	private String leftstr;
	private String defhintcolor;
	private String hintstr;
	public EditText inviteEdit;
	private View dialogLayout;
	private TextView title;
	private TextView subtitle;
	private TextView content;
	private TextView leftButton;
	private TextView rightButton;
	private ImageView dismiss;
	
	/*
	 * 0, 1: 初始填写
	 * 2: 错误提示，可重新填写
	 * 3：成功提示
	 */
	private void refreshView() {
		switch (model) {
			case 0:
			case 1:
				title.setVisibility(View.GONE);
				subtitle.setVisibility(View.VISIBLE);
				content.setVisibility(View.VISIBLE);
				
				substr = getString(R.string.register_errornotice8);
				contentstr = getString(R.string.register_errornotice9);
				leftstr = getString(R.string.register_errornotice10);
				hintstr = getString(R.string.register_errornotice14);
				
				inviteEdit.setVisibility(View.VISIBLE);
				inviteEdit.setHint(hintstr);
				
				// defhintcolor is null until an error sets it, so on first entry the title keeps
				// its layout colour.
				if (!TextUtils.isEmpty(defhintcolor)) {
					title.setTextColor(Color.parseColor(defhintcolor));
				}
				
				break;
			case 2:
				title.setVisibility(View.VISIBLE);
				subtitle.setVisibility(View.GONE);
				content.setVisibility(View.GONE);
				
				titlestr = getString(R.string.register_errornotice11);
				leftstr = getString(R.string.register_errornotice10);
				// Stored in defhintcolor, so a later return to modes 0 or 1 keeps the title in
				// this error colour.
				defhintcolor = "#ed5565";
				
				inviteEdit.setVisibility(View.VISIBLE);
				inviteEdit.setHint(getString(R.string.register_errornotice8));
				
				if (!TextUtils.isEmpty(defhintcolor)) {
					title.setTextColor(Color.parseColor(defhintcolor));
				}
				
				break;
			case 3:
				inviteEdit.setVisibility(View.GONE);
				
				title.setVisibility(View.GONE);
				subtitle.setVisibility(View.VISIBLE);
				content.setVisibility(View.VISIBLE);
				
				substr = getString(R.string.register_errornotice12);
				contentstr = getString(R.string.register_errornotice13);
				
				leftstr = getString(R.string.register_errornotice15);
				
				break;
			default:
				;
		}
		
		// Fields a case does not assign keep earlier values; after mode 2 moves to 3, titlestr
		// stays set but the title is hidden.
		title.setText(titlestr);
		subtitle.setText(substr);
		content.setText(contentstr);
		
		leftButton.setText(leftstr);
		rightButton.setText(rightstr);
	}
	
	private void submitCode() {
		DialogUtils.hideKeyboard(this, inviteEdit);
		DialogUtils.hideSoftInput(this);
		String invite_code = inviteEdit.getText().toString().trim();
		// An empty code only updates the hint and shows a toast; no request is sent and the button
		// stays enabled.
		if (TextUtils.isEmpty(invite_code)) {
			inviteEdit.setHint(getString(R.string.invite_yaoqingma_null_notice));
			showToast(getString(R.string.invite_yaoqingma_null_notice));
			return;
		}
		// Stops duplicate submissions until onResponse or onRequestFailed re-enables it.
		leftButton.setEnabled(false);
		invite_code = inviteEdit.getText().toString().trim();
		
		String user_id = String.valueOf(UserSession.getInstance().getUserId());
		NetworkRequest request = CommentApi.confirmInvite(invite_code, user_id, UserSession.getInstance().getSessionId());
		request.execute(requestHandler);
	}
	
	@Override
	public final void onResponse(NetworkParam np) {
		
		leftButton.setEnabled(true);
		ResponseObject response = np.result;
		ServiceMap serviceType = response.type;
		
		if (serviceType == ServiceMap.INVITECONFIRM) {
			
			Data data = response.data;
			if (data.bstatus != null && data.bstatus.code == 0) {
				UserSession.inviteStatus = 1;
				model = 3;
				refreshView();
			} else if (data.bstatus != null) {
				// Builds the mode-2 look inline with the server's message as the title; model is
				// unchanged, so the next left click submits again.
				title.setVisibility(View.VISIBLE);
				subtitle.setVisibility(View.GONE);
				content.setVisibility(View.GONE);

				titlestr = data.bstatus.desc;
				leftstr = getString(R.string.register_errornotice10);
				defhintcolor = "#ed5565";
				
				inviteEdit.setVisibility(View.VISIBLE);
				inviteEdit.setHint(getString(R.string.register_errornotice8));
				
				if (!TextUtils.isEmpty(defhintcolor)) {
					title.setTextColor(Color.parseColor(defhintcolor));
				}
				
				title.setText(titlestr);
				leftButton.setText(leftstr);
				showToast(data.bstatus.desc);
				
			} else {
				// A response without status falls back to the generic mode-2 error text.
				model = 2;
				refreshView();
			}
		}
	}
	
	@Override
	public final void onRequestFailed(int errorCode) {
		super.onRequestFailed(errorCode);
		leftButton.setEnabled(true);
		showToast(getString(R.string.network_error));
	}
	
	@Override
	public boolean onKeyDown(int aCode, KeyEvent aEvent) {
		// Swallowing back-key presses means only the dismiss icon, or the left button in mode 3,
		// closes the screen.
		if (aCode == KeyEvent.KEYCODE_BACK) {
			if (aEvent.getAction() == KeyEvent.ACTION_DOWN) {
				return true; // say we handle it
			}
		}
		return super.onKeyDown(aCode, aEvent);
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_left:
				switch (model) {
					case 0:
					case 1:
						submitCode();
						break;
					case 2:
						submitCode();
						break;
					case 3:
						DialogUtils.hideKeyboard(this, inviteEdit);
						finish();
						break;
					default:
				}
				break;
			case R.id.iv_dismiss:
				DialogUtils.hideKeyboard(this, inviteEdit);
				finish();
				break;
			default:
		}
	}
	
	@Override
	protected void onCreate(Bundle state) {
		super.onCreate(state);
		setContentView(R.layout.invite_dialog);
		if (extras != null) {
			model = extras.getInt("mode");
		}
		
		dialogLayout = findViewById(R.id.ll_dialog);
		
		inviteEdit = (EditText) findViewById(R.id.et_code);
		title = (TextView) findViewById(R.id.tv_title0);
		subtitle = (TextView) findViewById(R.id.tv_title1);
		content = (TextView) findViewById(R.id.tv_title2);
		leftButton = (TextView) findViewById(R.id.tv_left);
		rightButton = (TextView) findViewById(R.id.tv_right);
		dismiss = (ImageView) findViewById(R.id.iv_dismiss);
		
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		dismiss.setOnClickListener(this);
		// Setting a listener makes the panel clickable, and its clicks fall to the empty default
		// case, so taps on the panel do nothing.
		dialogLayout.setOnClickListener(this);
		
		refreshView();
	}

}
