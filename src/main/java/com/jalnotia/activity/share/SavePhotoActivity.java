/*
 * Shows one photo from a URL in a zoomable view with a button that reports its favorite state back
 * to the caller. onCreate reads url, size, picId and favorite from myBundle and finishes when
 * either dimension is 0; onClick either returns the favorite flag with result code 2 or sends a
 * logged-out user to login with picId.
 */
package com.jalnotia.activity.share;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.response.Data;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.controls.TouchImageView;

public class SavePhotoActivity extends BaseActivity {
	private String photoUrl;
	private int photoWidth;
	private int photoHeight;
	private TouchImageView photoView;
	private Button saveButton;
	private int photoId; // 帖子Id
	public boolean isFavorite;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case (R.id.ib_save):
			if (UserSession.getInstance().isLoggedIn()) {
				Bundle bundle = new Bundle();
				bundle.putBoolean("favorite", isFavorite);
				// The caller receives the unchanged favorite flag under result code 2.
				qBackForResult(2, bundle);
			} else {
				Bundle bundle = new Bundle();
				bundle.putInt("picId", photoId);
				toMyLogin(bundle, SavePhotoActivity.class, false);
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.save_photo);
		saveButton = (Button) findViewById(R.id.ib_save);
		photoView = (TouchImageView) findViewById(R.id.iv_content);

		if (myBundle != null) {
			photoUrl = myBundle.getString("url");
			photoWidth = myBundle.getInt("width");
			photoHeight = myBundle.getInt("height");
			photoId = myBundle.getInt("picId");
			isFavorite = myBundle.getBoolean("favorite");
			// The button label reflects the incoming favorite flag; this screen never toggles the
			// flag itself.
			if (isFavorite) {
				saveButton.setText(getString(R.string.share_my_cancelfav));
			} else {
				saveButton.setText(getString(R.string.share_my_fav));
			}
			// The click listener is attached only when both dimensions are non-zero, so the button
			// does nothing otherwise.
			if (photoWidth == 0 || photoHeight == 0) {
				finish();
			} else {
				ImageLoader.getInstance().displayImage(photoUrl, photoView);
				saveButton.setOnClickListener(this);
			}
		}
	}

	@Override
	protected void onMsgResponse(ServiceMap serviceMap, Data data) {
		
	}
}
