/*
 * Shows store pictures full-screen, taken from the launch bundle as a serialized StorePicsData
 * under "storePics". The gallery opens at the bundle's "index" and makes no network requests, so
 * onMsgResponse does nothing. The "isFromExpertQuery" flag chooses between a title bar (false) and
 * item-click and touch listeners on the gallery (true).
 */
package com.jalnotia.activity.service;

import android.os.Bundle;
import android.view.View;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.adapter.store.GalleryAdapter;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.StorePicsData;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.view.service.QGallery;

public class StoreGalleryActivity extends BaseActivity {
	private StorePicsData picsData;

	private int screenWidth;

	private GalleryAdapter adapter;

	private QGallery gallery;

	private int index;

	private boolean fromExpertQuery;

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.store_gallery);

		if (null != myBundle) {
			fromExpertQuery = myBundle.getBoolean("isFromExpertQuery");

			if (!fromExpertQuery) {
				setTitleBar(getResources().getString(R.string.store_pics_title));
			}

			index = myBundle.getInt("index");

			picsData = (StorePicsData) myBundle.getSerializable("storePics");

			// Without picsData the gallery is never set up and the screen stays empty.
			if (picsData != null) {
				screenWidth = getScreenWidthPixels();

				gallery = (QGallery) findViewById(R.id.gl_storepic);

				adapter = new GalleryAdapter(this);

				// The adapter gets the screen width along with the picture list.
				adapter.setItems(picsData.list, screenWidth);

				gallery.setAdapter(adapter);

				// Selection is set after the adapter is attached, so the index refers to the
				// loaded items.
				gallery.setSelection(index);

				if (fromExpertQuery) {
					gallery.setOnItemClickListener(new StoreGalleryItemClickListener(
							this));
					gallery.setOnTouchListener(new StoreGalleryTouchListener(
							this));
				}
			}

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		picsData = null;
	}

	@Override
	protected void onMsgResponse(ServiceMap msgType, Data messageData) {
	}
}
