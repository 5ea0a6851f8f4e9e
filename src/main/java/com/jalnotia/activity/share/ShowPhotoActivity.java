/*
 * Displays one image, taken from the launch bundle's url entry, in a zoomable TouchImageView
 * through Universal Image Loader; it makes no requests, so the response and click callbacks stay
 * empty.
 */
package com.jalnotia.activity.share;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.response.Data;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.controls.TouchImageView;

public class ShowPhotoActivity extends BaseActivity {
	private TouchImageView photoView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_photo);
		setTitleBar(getString(R.string.jalnotia));
		photoView = (TouchImageView)findViewById(R.id.iv_content);
		// With no bundle or an empty url the view gets no image and no load starts.
		if(myBundle != null){
			String url = myBundle.getString("url");
			if(!TextUtils.isEmpty(url)){
				ImageLoader.getInstance().displayImage(url, photoView);
			}
		}
	}

	@Override
	protected void onMsgResponse(ServiceMap serviceMap, Data data) {

	}

	@Override
	public void onClick(View view) {

	}
}
