/*
 * Redeems an exchange code for points. onCreate fetches the page's description with an OTHERTEXT
 * request. Tapping the confirm view checks login and code length, then sends EXCHANGEPARSE with
 * the session token and tid. onMsgResponse routes both replies: the text fills descView, and a
 * successful exchange adds its score to the session before an alert shows the server's desc with
 * ExchangeResultListener on its button.
 */
package com.jalnotia.activity.shareoptimize;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.config.AppConfig;
import com.jalnotia.params.dogsign.ParamQRCode;
import com.jalnotia.params.shareoptimize.ParamType;
import com.jalnotia.response.Data;
import com.jalnotia.response.dogsign.QRCodeParse;
import com.jalnotia.response.shareoptimize.OtherText;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;

public class HongBaoActivity extends BaseActivity {

	private View sureButton;
	private EditText codeInput;
	private TextView descView;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_sure:
			// A user who is not logged in is sent to login with this class passed along, and no
			// request is made.
			if (UserSession.getInstance().isLogin()) {
				// The trimmed code must be exactly ten characters: " AB12CD34EF " passes once
				// trimmed, while nine or eleven characters only show a toast.
				if (codeInput.getText().toString().trim().length() != 10) {
					showToast(getString(R.string.hongbao_code_length_notice));
					return;
				}

				ServiceMap service = ServiceMap.EXCHANGEPARSE;
				String excode = codeInput.getText().toString().trim();
				String token = UserSession.getInstance().getToken();
				int tId = UserSession.getInstance().getTid();
				ParamQRCode params = new ParamQRCode();
				params.token = token;
				params.tId = tId;
				params.excode = excode;
				startStringRequest(service, params, AppConfig.indicatorSpacing);
			} else {
				toMyLogin(null, HongBaoActivity.class, false);
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.share_hongbao);
		setTitleBar(getString(R.string.hongbao_duihuan));
		sureButton = this.findViewById(R.id.tv_sure);
		codeInput = (EditText) this.findViewById(R.id.et_name);
		descView = (TextView) this.findViewById(R.id.tv_des);

		ServiceMap service = ServiceMap.OTHERTEXT;
		ParamType params = new ParamType();
		params.type = "exchangecode";
		startStringRequest(service, params, AppConfig.indicatorOffsets);

		sureButton.setOnClickListener(this);
	}

	@Override
	protected void onMsgResponse(ServiceMap service, Data data) {
		if (ServiceMap.OTHERTEXT == service) {
			OtherText ot = (OtherText) data;
			// A null reply or a non-zero bstatus code leaves the description unset.
			if (ot != null && ot.getBstatus().getCode() == 0) {
				descView.setText(ot.data.text);
			}
		} else if (ServiceMap.EXCHANGEPARSE == service) {
			QRCodeParse qr = (QRCodeParse) data;
			if (qr != null && qr.getBstatus().getCode() == 0) {
				// Score is added only for status 1, but the dialog opens for any successful reply,
				// so other statuses still show the server's desc.
				if (qr.data.status == 1) {
					UserSession.getInstance().score += qr.data.score;
				}
				showAlertDialog(qr.data.desc, getString(R.string.gate_ok),
						new ExchangeResultListener(this, qr));
			}
		}
	}
}
