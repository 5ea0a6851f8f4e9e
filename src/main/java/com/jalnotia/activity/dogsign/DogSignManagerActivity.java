/*
 * Shows the user's dog-sign binding and lets them edit it. When the launching bundle's "noBind"
 * flag is set, only the unbound layout shows. Otherwise the screen requests the sign message with
 * the session credentials and fills the name, phone, address and remarks from the reply. Tapping a
 * field opens DogSignUpdateActivity with a type code under request 412. The returned text goes
 * into that field's view, and all four values are sent back as an update whose reply refills the
 * views. Unbinding asks for confirmation first; a successful reply resets the session bind state
 * and switches to the unbound layout.
 */
package com.jalnotia.activity.dogsign;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.config.AppConfig;
import com.jalnotia.params.dogsign.ParamBindDogSign;
import com.jalnotia.params.dogsign.ParamWoId;
import com.jalnotia.response.Data;
import com.jalnotia.response.dogsign.DogSignMsg;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.common.DateUtils;
import com.jalnotia.utils.session.UserSession;

public class DogSignManagerActivity extends BaseActivity {

	/**
	 * True shows the unbound layout and skips the message request. It is read from the bundle's
	 * "noBind", which is false when the key is absent, and is set to true after a successful
	 * unbind.
	 */
	private boolean notBound;
	private ImageView headImage, avatarImage;
	private View scanLayout, unloginLayout, loginLayout, howToUseView, discountView, unbindView, discount2View, howToUse2View,
		   	nameLayout, phoneLayout, desLayout, addressLayout;
	private TextView nameText, timeText, myNameText, myPhoneText, myDesText;
	private EditText myAddressEdit;
	/**
	 * Last reply that passed the checks in onMsgResponse. Its data code is reused by every update
	 * request, and onActivityResult sends nothing while this is null.
	 */
	private DogSignMsg signMsg;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dog_sign_manager);
		setTitleBar(getString(R.string.dog_sign_manager_title));
		// Without a bundle, notBound stays false and the bound layout loads.
		if (myBundle != null) {
			notBound = myBundle.getBoolean("noBind");
		}
		headImage = (ImageView) findViewById(R.id.iv_head);
		scanLayout = findViewById(R.id.ll_layout2);
		unloginLayout = findViewById(R.id.ll_unlogin);
		loginLayout = findViewById(R.id.ll_login);
		avatarImage = (ImageView) findViewById(R.id.iv_head1);
		nameText = (TextView) findViewById(R.id.tv_name);
		timeText = (TextView) findViewById(R.id.tv_time);
		howToUseView = findViewById(R.id.tv_how_touse);
		howToUse2View = findViewById(R.id.tv_how_touse2);
		discountView = findViewById(R.id.tv_discount);
		discount2View = findViewById(R.id.tv_discount2);
		nameLayout = findViewById(R.id.ll_name);
		myNameText = (TextView) findViewById(R.id.tv_myname);
		phoneLayout = findViewById(R.id.ll_phone);
		myPhoneText = (TextView) findViewById(R.id.tv_myphone);
		addressLayout = findViewById(R.id.ll_address);
		myAddressEdit = (EditText) findViewById(R.id.tv_myaddress);
		desLayout = findViewById(R.id.ll_des);
		myDesText = (TextView) findViewById(R.id.tv_mydes);
		unbindView = findViewById(R.id.tv_unbind);
		
		// Only these five views listen from the start; the discount and how-to-use views and the
		// four field rows get listeners in onMsgResponse, once sign data exists to edit.
		myAddressEdit.setOnClickListener(this);
		unbindView.setOnClickListener(this);
		scanLayout.setOnClickListener(this);
		discount2View.setOnClickListener(this);
		howToUse2View.setOnClickListener(this);
		ImageLoader.getInstance().displayImage(UserSession.load().getHeadUrl(), headImage);
		ImageLoader.getInstance().displayImage(UserSession.load().getHeadUrl(), avatarImage);
		refreshBindState();
	}
	
	/**
	 * Switches between the two layouts. In the bound state it fires a DOGSIGNMSG request whose
	 * reply lands in onMsgResponse. After an unbind it is called again with notBound true, so the
	 * layout flips without sending a request.
	 */
	private void refreshBindState() {
		if (notBound) {
			unloginLayout.setVisibility(View.VISIBLE);
			loginLayout.setVisibility(View.GONE);
		} else {
			unloginLayout.setVisibility(View.GONE);
			loginLayout.setVisibility(View.VISIBLE);
			int woId = UserSession.load().getWoId();
			String token = UserSession.load().getToken();
			int tId = UserSession.load().getTId();
			ParamWoId param = new ParamWoId();
			param.token = token;
			param.tId = tId;
			param.woId = woId;
			startStringRequest(ServiceMap.DOGSIGNMSG, param, AppConfig.indicatorSpacing);
		}
	}
	
	@Override
	public void onClick(View v) {
		// The field cases share this bundle: "type" tells DogSignUpdateActivity which field to
		// edit (1 name, 2 phone, 3 address, 4 remarks), and "content" carries the field's current
		// trimmed text.
		Bundle bundle = new Bundle();
		switch (v.getId()) {
		case R.id.tv_how_touse2:
		case R.id.tv_how_touse:
			qOpenWebView("http://www.app.example/" + AppConfig.introHtmlPath);
			break;
		case R.id.tv_discount2:
		case R.id.tv_discount:
			Toast.makeText(this, getString(R.string.xiaowen_notice1), Toast.LENGTH_LONG).show();
			break;
		case R.id.tv_unbind:
			// DogSignUnbindListener receives this activity; the reply to the unbind request is
			// handled in the DOGSIGNUNBIND branch of onMsgResponse.
			showAlertDialog(getString(R.string.dog_sign_unbind_notice), getString(R.string.local_loc_cancel),
					getString(R.string.dog_sign_unbind), new DogSignUnbindListener(this));
			break;
		case R.id.ll_name:
			bundle.putInt("type", 1);
			bundle.putString("content", myNameText.getText().toString().trim());
			qStartActivityForResult(DogSignUpdateActivity.class, bundle, 412);
			break;
		case R.id.ll_phone:
			bundle.putInt("type", 2);
			bundle.putString("content", myPhoneText.getText().toString().trim());
			qStartActivityForResult(DogSignUpdateActivity.class, bundle, 412);
			break;
		case R.id.ll_des:
			bundle.putInt("type", 4);
			bundle.putString("content", myDesText.getText().toString().trim());
			qStartActivityForResult(DogSignUpdateActivity.class, bundle, 412);
			break;
		case R.id.ll_address:
		// Both the address row and the address EditText open the editor with type 3, so a tap on
		// the EditText leads to the editor.
		case R.id.tv_myaddress:
			bundle.putInt("type", 3);
			bundle.putString("content", myAddressEdit.getText().toString().trim());
			qStartActivityForResult(DogSignUpdateActivity.class, bundle, 412);
			break;
		case R.id.ll_layout2: {
			qStartActivity(QRCodeScanActivity.class, null);
			break;
		}
		}
	}
		
	@Override
	protected void onMsgResponse(ServiceMap map, Data rcv) {
		// The initial load and every update reply are read as DogSignMsg and refill all views the
		// same way. A null reply, a non-zero code or null data leaves the views and signMsg
		// unchanged.
		if (map == ServiceMap.DOGSIGNMSG || map == ServiceMap.DOGSIGNUPDATE) {
			DogSignMsg msg = (DogSignMsg) rcv;
			if (msg != null && msg.getBstatus().getCode() == 0 && msg.data != null) {
				signMsg = msg;
				// The nickname comes from the session, not from the reply; the bind time is the
				// reply's ctime formatted by DateUtils.
				nameText.setText(String.format(getString(R.string.dog_sign_wenname), UserSession.load().getNickname()));
				timeText.setText(String.format(getString(R.string.dog_sign_bind_time),
						DateUtils.formatDate(signMsg.data.ctime)));
				myNameText.setText(signMsg.data.name);
				myPhoneText.setText(signMsg.data.phone);
				myAddressEdit.setText(signMsg.data.address);
				myDesText.setText(signMsg.data.remarks);
				
				// editing is only enabled once the sign data has loaded
				discountView.setOnClickListener(this);
				howToUseView.setOnClickListener(this);
				nameLayout.setOnClickListener(this);
				phoneLayout.setOnClickListener(this);
				addressLayout.setOnClickListener(this);
				desLayout.setOnClickListener(this);
			}
		} else if (ServiceMap.DOGSIGNUNBIND == map) {
			// Only code 0 counts as success. The session bind state then becomes 0 and
			// refreshBindState shows the unbound layout.
			if (rcv != null && rcv.getBstatus().getCode() == 0) {
				showToast(getString(R.string.dog_sign_unbind_suc));
				UserSession.load().setBindState(0);
				notBound = true;
				refreshBindState();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request 412, the field editor, is handled here; every request code still reaches
		// super afterwards.
		switch (requestCode) {
		case 412:
			if (data != null) {
				Bundle bundle = data.getExtras();
				int fieldType = bundle.getInt("type");
				String content = bundle.getString("content");
				// Nothing is updated or sent before a sign message has loaded, because the request
				// needs signMsg.data.code.
				if (bundle != null && signMsg != null && signMsg.data != null) {
					// The editor's type picks which view takes the returned text. Any other type
					// changes no view, but the request below still goes out.
					switch (fieldType) {
					case 1: 
						myNameText.setText(content);
						break;
					case 2: 
						myPhoneText.setText(content);
						break;
					case 3:
						myAddressEdit.setText(content);
						break;
					case 4:
						myDesText.setText(content);
						break;
					}
					// The update carries all four values as currently shown together with the
					// loaded sign's code, so fields that were not edited are resent unchanged.
					String code = signMsg.data.code;
					String name = myNameText.getText().toString();
					String phone = myPhoneText.getText().toString();
					String address = myAddressEdit.getText().toString();
					String remark = myDesText.getText().toString();
					String token = UserSession.load().getToken();
					int tId = UserSession.load().getTId();
					ParamBindDogSign param = new ParamBindDogSign();
					param.token = token;
					param.tId = tId;
					param.code = code;
					param.name = name;
					param.phone = phone;
					param.address = address;
					param.remarks = remark;
					// The DOGSIGNUPDATE reply comes back through onMsgResponse and overwrites the
					// views with the server's values.
					startStringRequest(ServiceMap.DOGSIGNUPDATE, param, AppConfig.indicatorOffsets);
				}
			}
			break;
		default:
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
