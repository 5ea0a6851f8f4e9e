/*
 * Full-screen photo viewer whose onCreate reads an image address, a small image path and a size
 * from the activity's extras, then shows at once the best bitmap the memory cache holds.
 * onImageLoaded swaps in the full image when a load for that same address finishes. imageUrl is
 * the state the two methods share.
 */
package com.jalnotia.activity.mall;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import com.jalnotia.R;
import com.jalnotia.JalnoTiaApp;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.utils.common.BitmapLoader;
import com.jalnotia.controls.TouchImageView;
import com.jalnotia.utils.cache.CacheLocation;

public class ShowPhotoActivity extends BaseActivity {

	private TouchImageView imageView;
	private String imageUrl, smallImagePath;
	private int screenWidth, imageWidth, imageHeight;

	@Override
	public void onClick(View v) {
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_photo);

		imageView = (TouchImageView) findViewById(R.id.iv_content);
		DisplayMetrics metrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// screenWidth is passed as the third argument to every getBitmap call in this class.
		screenWidth = metrics.widthPixels;

		Bundle bundle = this.extras;
		// With no extras, nothing is read and the image view keeps whatever the layout set.
		if (bundle != null) {
			imageUrl = bundle.getString("url");
			smallImagePath = bundle.getString("smallpath");
			imageWidth = bundle.getInt("width");
			imageHeight = bundle.getInt("height");
			// If either size is zero, both become 1, so a 0 by 300 size turns into 1 by 1.
			if (imageWidth == 0 || imageHeight == 0) {
				imageWidth = 1;
				imageHeight = 1;
			}

			// Falls back to the small image, then to the default icon, while the full image loads
			Bitmap bitmap = JalnoTiaApp
					.getImageCache()
					.getBitmap(imageUrl, CacheLocation.CACHE_MEMORY, screenWidth,
							JalnoTiaApp
									.getImageCache()
									.getBitmap(smallImagePath, CacheLocation.CACHE_MEMORY, screenWidth,
											BitmapLoader.getInstance().decodeResource(R.drawable.default_icon, JalnoTiaApp.getContext())));
			imageView.setImageBitmap(bitmap);

		}
	}

	@Override
	public final void onImageLoaded(String url) {
		super.onImageLoaded(url);
		// Only a load for the address being shown replaces the image; the null check comes first,
		// and a null imageUrl never matches because equals returns false for null.
		if (url != null && url.equals(imageUrl)) {
			imageView.setImageBitmap(JalnoTiaApp
					.getImageCache()
					.getBitmap(url, CacheLocation.CACHE_MEMORY, screenWidth, 0));

		}
	}
}
