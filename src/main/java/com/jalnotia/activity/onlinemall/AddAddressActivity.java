/*
 * Form screen that creates a new shopping address or edits one passed in the bundle, then returns
 * the server's saved copy to the caller. onCreate reads an optional receiver and list position,
 * binds the four inputs and pre-fills them when editing. Tapping the province row opens a chooser,
 * and its result sets areaId and the province text. submitAddress validates and posts the fields,
 * and onMsgResponse, on status code 0, returns the saved receiver (plus the position when editing)
 * with RESULT_OK and closes.
 */
package com.jalnotia.activity.onlinemall;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.activity.shop.ProvinceChoiceActivity;
import com.jalnotia.config.AppConstants;
import com.jalnotia.request.RequestFactory;
import com.jalnotia.response.Data;
import com.jalnotia.response.onlinemall.EditShoppingAddressReturn;
import com.jalnotia.response.onlinemall.MallReceiver;
import com.jalnotia.utils.business.InputChecker;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;

public class AddAddressActivity extends BaseActivity{

	/**
	 * Address being edited; null means a new address is being added, which decides the title, the
	 * id sent and the default flag.
	 */
	MallReceiver	receiver;
	/**
	 * Area id from the province chooser; stays 0 until a choice returns, and is sent only for new
	 * addresses.
	 */
	int							areaId	= 0;

	/**
	 * Row index of the edited address in the caller's list, echoed back in the result so the
	 * caller can replace that row.
	 */
	private int position;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_address_activity);
		if (myBundle != null) {
			position = myBundle.getInt("pos");
			receiver = (MallReceiver) myBundle.getSerializable("value");
		}
		
		// The title string depends on whether an address was passed in; the done action goes to
		// AddAddressDoneListener, which holds this activity.
		setTitleBar(receiver == null?this.getString(R.string.address_title1):this.getString(R.string.address_title2),this.getString(R.string.done), new AddAddressDoneListener(this));
		phoneInput = (EditText) findViewById(R.id.et_phone);
		nameInput = (EditText) findViewById(R.id.et_name);
		addressInput = (EditText) findViewById(R.id.et_address);
		provinceLayout = findViewById(R.id.rl_province);
		provinceInput = (EditText) findViewById(R.id.et_province);
		provinceLayout.setOnClickListener(this);
		provinceInput.setOnClickListener(this);
		
		new AddAddressInitTask(this).run();
		
		if(receiver != null){
		
			nameInput.setText(receiver.consignee);
			phoneInput.setText(receiver.phone);
			addressInput.setText(receiver.address);
			provinceInput.setText(receiver.areaName);
			
			// Each cursor is placed at the trimmed text length, so for "Li " it sits at 2, before
			// the trailing space.
			nameInput.setSelection(nameInput.getText().toString().trim().length() > 0 ? nameInput.getText().toString().trim().length():0);
			phoneInput.setSelection(phoneInput.getText().toString().trim().length() > 0 ? phoneInput.getText().toString().trim().length():0);
			addressInput.setSelection(addressInput.getText().toString().trim().length() > 0 ? addressInput.getText().toString().trim().length():0);
			provinceInput.setSelection(provinceInput.getText().toString().trim().length() > 0 ? provinceInput.getText().toString().trim().length():0);
		}
	}

	// Validates the input and sends the address to the server
	void submitAddress() {
		// A non-empty but malformed phone is rejected first with its own message; only after that
		// must all four fields be non-empty.
		if (!TextUtils.isEmpty(phoneInput.getText().toString().trim())
				&& !InputChecker.isPhoneNumber(phoneInput.getText().toString().trim())) {
			showToast(getString(R.string.register_errornotice1));
		} else if (!TextUtils.isEmpty(phoneInput.getText().toString().trim())
				&& !TextUtils.isEmpty(nameInput.getText().toString().trim())
				&& !TextUtils.isEmpty(addressInput.getText().toString().trim())
				&& !TextUtils.isEmpty(provinceInput.getText().toString().trim())) {
			ServiceMap serviceMap = ServiceMap.SHOPING_ADDRESS_ADD;
			int userId = UserSession.getInstance().getUserId();
			// Edits send the existing id and area, while new addresses send id 0 and areaId (still
			// 0 if no province was chosen). The default flag is true for every new address, and
			// for an edit only if the address was already default.
			startStringRequest(serviceMap,
					RequestFactory.addShoppingAddress(userId, UserSession.getInstance().getToken(),
							receiver == null ? 0L : receiver.id,
							receiver == null ? areaId : receiver.areaid, nameInput.getText().toString().trim(),
							addressInput.getText().toString().trim(), phoneInput.getText().toString().trim(),
							receiver != null && receiver.isDefault || receiver == null),
					AppConstants.ADDRESS_ADD_URL);
		} else {
			// After the general notice, the hint of each empty field is recoloured so the user can
			// see which ones are missing.
			showToast(getString(R.string.shop_duihuan_notice1));
			if (TextUtils.isEmpty(phoneInput.getText().toString().trim())) {
				phoneInput.setHintTextColor(getResources().getColor(R.color.pick_bg));
			}
			if (TextUtils.isEmpty(nameInput.getText().toString().trim())) {
				nameInput.setHintTextColor(getResources().getColor(R.color.pick_bg));
			}
			if (TextUtils.isEmpty(addressInput.getText().toString().trim())) {
				addressInput.setHintTextColor(getResources().getColor(R.color.pick_bg));
			}
			if (TextUtils.isEmpty(provinceInput.getText().toString().trim())) {
				provinceInput.setHintTextColor(getResources().getColor(R.color.pick_bg));
			}
		}
	}

	
	@Override
	public void onClick(View v){
		switch (v.getId()) {
		case R.id.rl_province:
		case R.id.et_province:
			// Request code 501 is matched in onActivityResult.
			qStartActivityForResult(ProvinceChoiceActivity.class, null, 501);
			break;
		}
	}
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case 501:
				if (data != null) {
					Bundle b = data.getExtras();
					if (b != null) {
						String add = b.getString("address2");
						// getInt yields 0 when "areaid" is absent, so an edited receiver's area is
						// only overwritten by a nonzero id.
						areaId = b.getInt("areaid");
						if(receiver != null){
							if(areaId != 0){
								receiver.areaid = areaId;;
							}
								
						}
						provinceInput.setText(add);
					}
				}
				break;
		}

	}
	EditText			phoneInput;
	EditText			nameInput;
	EditText			addressInput;

	EditText			provinceInput;
	private View	provinceLayout;


	@Override
	protected void onMsgResponse(ServiceMap serviceMap, Data data) {

		if (ServiceMap.SHOPING_ADDRESS_ADD == serviceMap) {
			EditShoppingAddressReturn ar = (EditShoppingAddressReturn) data;
			// A null response or a nonzero code leaves the form open and shows nothing from here.
			if (ar != null && ar.getBstatus().getCode() == 0) {
					MallReceiver nar = ar.data;
					Intent intent = new Intent(this,ChooseAddressListActivity.class);
					intent.putExtra("value", nar);
					if(receiver != null){
					// "pos" is added only for edits; for a new address it is absent.
					intent.putExtra("pos", position);
			    }
					setResult(RESULT_OK, intent);
					finish();
			}
		} 
	}
}
