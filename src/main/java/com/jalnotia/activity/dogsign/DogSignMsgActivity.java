/*
 * Displays a dog sign's details read-only. They come from the bundle as a serialized
 * DogSignMsgData under "dogSignMsg": the icon, name, phone, remarks and, when present, the
 * address. It sends no requests and ignores clicks and replies.
 */
package com.jalnotia.activity.dogsign;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.response.Data;
import com.jalnotia.response.dogsign.DogSignMsgData;
import com.jalnotia.utils.business.ServiceMap;

public class DogSignMsgActivity extends BaseActivity {

	private DogSignMsgData msgData;
	private ImageView headImage;
	private TextView nameText, phoneText, desText, addressText;
	private View addressLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dog_sign_mes);
		setTitleBar(getString(R.string.dog_sign_mymes));
		if (myBundle != null) {
			// When the bundle or this entry is missing, no view is looked up or filled, and the
			// layout stays as inflated.
			msgData = (DogSignMsgData) myBundle.getSerializable("dogSignMsg");
			if (msgData != null) {
				headImage = (ImageView) findViewById(R.id.iv_head);
				nameText = (TextView) findViewById(R.id.tv_myname);
				phoneText = (TextView) findViewById(R.id.tv_myphone);
				addressText = (TextView) findViewById(R.id.tv_myaddress);
				desText = (TextView) findViewById(R.id.tv_mydes);
				addressLayout = findViewById(R.id.ll_address);
				ImageLoader.getInstance().displayImage(msgData.icon, headImage);
				nameText.setText(msgData.name);
				phoneText.setText(msgData.phone);
				desText.setText(msgData.remarks);
				// A null or empty address hides the whole address row rather than showing a blank
				// value.
				if (!TextUtils.isEmpty(msgData.address)) {
					addressLayout.setVisibility(View.VISIBLE);
					addressText.setText(msgData.address);
				} else {
					addressLayout.setVisibility(View.GONE);
				}
			}
		}
	}

	@Override
	protected void onMsgResponse(ServiceMap map, Data rcv) {
	}

	@Override
	public void onClick(View v) {
		
	}
	
}
