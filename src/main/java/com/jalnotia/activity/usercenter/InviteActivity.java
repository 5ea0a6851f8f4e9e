/*
 * Shows an invite-code dialog whose texts and fields depend on mode, read from the "mode" extra:
 * modes 0 and 1 ask for a code, mode 2 asks again after a failure, and mode 3 reports success. The
 * left button submits the code in modes 0 to 2 and closes the dialog in mode 3, the dismiss icon
 * always closes it, and the back key is swallowed. confirmInvite sends the trimmed code with the
 * session token and tId. onMsgResponse then switches to mode 3, shows the server's error text, or
 * falls to mode 2 when there is no reply, and updateView applies the current mode to the views.
 */
package com.jalnotia.activity.usercenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.config.AppConfig;
import com.jalnotia.params.ParamInviteConfirm;
import com.jalnotia.response.Data;
import com.jalnotia.utils.business.CommonUtils;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;

public class InviteActivity extends BaseActivity {
	private View					dialogLayout;
	public EditText					codeEdit;
	private InputMethodManager		inputMethodManager;

	private TextView				title0View, title1View, title2View;
	private TextView				leftButton, rightButton;
	private ImageView				dismissView;

	/**
	 * Any value other than 0 to 3 leaves the texts unset.
	 */
	private int						mode;

	/**
	 * These texts persist between updateView calls, so a mode that does not set one keeps its last
	 * value, though its view is then hidden.
	 */
	private String					title0Text;
	private String					title1Text;
	private String					title2Text;
	private String					leftText;
	private String					rightText;
	private String					hintText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.invite_dialog);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (myBundle != null) {
			// Without extras mode stays 0.
			mode = myBundle.getInt("mode");
		}
		dialogLayout = findViewById(R.id.ll_dialog);
		codeEdit = (EditText) findViewById(R.id.et_code);
		title0View = (TextView) findViewById(R.id.tv_title0);
		title1View = (TextView) findViewById(R.id.tv_title1);
		title2View = (TextView) findViewById(R.id.tv_title2);
		leftButton = (TextView) findViewById(R.id.tv_left);
		rightButton = (TextView) findViewById(R.id.tv_right);
		dismissView = (ImageView) findViewById(R.id.iv_dismiss);

		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		dismissView.setOnClickListener(this);
		dialogLayout.setOnClickListener(this);
		updateView();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_left:
				// Modes 0, 1 and 2 all submit; mode 3 only closes.
				switch (mode) {
					case 0:
					case 1:
						confirmInvite();
						break;
					case 2: // 错误时,重新填邀请码
						confirmInvite();
						break;
					case 3:// 邀请码填写成功
						CommonUtils.hideKeyboard(inputMethodManager, codeEdit);
						finish();
						break;
				}
				break;
			case R.id.iv_dismiss:
				CommonUtils.hideKeyboard(inputMethodManager, codeEdit);
				finish();
				break;
		}
	}

	private void confirmInvite() {
		CommonUtils.hideKeyboard(inputMethodManager, codeEdit);
		// An empty or blank code sends nothing and shows the notice as both hint and toast.
		if (TextUtils.isEmpty(codeEdit.getText().toString().trim())) {
			codeEdit.setHint(getString(R.string.invite_yaoqingma_null_notice));
			showToast(getString(R.string.invite_yaoqingma_null_notice));
		} else {
			// The left button stays disabled until a response or error re-enables it, so each tap
			// sends the code once.
			leftButton.setEnabled(false);
			String code = codeEdit.getText().toString().trim();
			String token = UserSession.getInstance().getToken();
			int tId = UserSession.getInstance().getTid();
			ParamInviteConfirm confirm = new ParamInviteConfirm();
			confirm.token = token;
			confirm.tId = tId;
			confirm.invicode = code;
			startStringRequest(ServiceMap.INVITECONFIRM, confirm, AppConfig.indicatorSizes);
		}
	}

	@Override
	protected void onErrorResponse(ServiceMap serviceMap) {
		super.onErrorResponse(serviceMap);
		leftButton.setEnabled(true);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consuming the back key-down means the dialog closes only through the dismiss icon or the
		// left button in mode 3.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onMsgResponse(ServiceMap serviceMap, Data msg) {
		// Re-enabled on every response, whatever the service.
		leftButton.setEnabled(true);
		if (serviceMap == ServiceMap.INVITECONFIRM) {
			if (msg != null && msg.getBstatus().getCode() == 0) { // 邀请码填写成功；
				// Sets the static flag on UserSession itself, not on the session instance.
				UserSession.inviteStatus = 1;
				mode = 3;
				updateView();
			} else if (msg != null) {
				// A rejected code shows the server's description in red above the field but keeps
				// mode, so the left button still resubmits.
				title0View.setVisibility(View.VISIBLE);
				title1View.setVisibility(View.GONE);
				title2View.setVisibility(View.GONE);
				title0Text = msg.bstatus.desc;
				leftText = getString(R.string.register_errornotice10);
				codeEdit.setVisibility(View.VISIBLE);
				codeEdit.setHint(getString(R.string.register_errornotice8));
				title0View.setTextColor(getResources().getColor(R.color.color_ed5565));
				title0View.setText(title0Text);
				leftButton.setText(leftText);
				showToast(msg.bstatus.desc);
			} else {
				// With no reply at all the dialog switches to mode 2's generic error.
				mode = 2;
				updateView();
			}
		}
	}

	private void updateView() {
		switch (mode) {
			case 0:
			case 1:
				title0View.setVisibility(View.GONE);
				title1View.setVisibility(View.VISIBLE);
				title2View.setVisibility(View.VISIBLE);
				title1Text = getString(R.string.register_errornotice8);
				title2Text = getString(R.string.register_errornotice9);
				leftText = getString(R.string.register_errornotice10);
				hintText = getString(R.string.register_errornotice14);
				codeEdit.setVisibility(View.VISIBLE);
				codeEdit.setHint(hintText);
				break;
			case 2: // 错误时,重新填邀请码
				title0View.setVisibility(View.VISIBLE);
				title1View.setVisibility(View.GONE);
				title2View.setVisibility(View.GONE);
				title0Text = getString(R.string.register_errornotice11);
				leftText = getString(R.string.register_errornotice10);
				codeEdit.setVisibility(View.VISIBLE);
				codeEdit.setHint(getString(R.string.register_errornotice8));
				title0View.setTextColor(getResources().getColor(R.color.color_ed5565));
				break;
			case 3:// 邀请码填写成功
				codeEdit.setVisibility(View.GONE);
				title0View.setVisibility(View.GONE);
				title1View.setVisibility(View.VISIBLE);
				title2View.setVisibility(View.VISIBLE);
				title1Text = getString(R.string.register_errornotice12);
				title2Text = getString(R.string.register_errornotice13);
				leftText = getString(R.string.register_errornotice15);
				break;
		}
		// Texts are applied after the switch, so every mode sets the title and button views from
		// the fields.
		title0View.setText(title0Text);
		title1View.setText(title1Text);
		title2View.setText(title2Text);
		leftButton.setText(leftText);
		rightButton.setText(rightText);
	}
}
