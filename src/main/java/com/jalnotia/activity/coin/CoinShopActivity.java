/*
 * Shows one full-width image for the coin shop screen. onCreate loads the bitmap and sizes the
 * view to the screen width, with the height scaled to match; onDestroy recycles the bitmap.
 */
package com.jalnotia.activity.coin;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.utils.common.BitmapLoader;

/**
 * 金币商城
 *
 */

public class CoinShopActivity extends BaseActivity {

	private ImageView coinShopImage;
	private Bitmap background;
	

	@Override
	@SuppressWarnings("deprecation")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coin_shop);
		setTitleText(getResources().getString(R.string.coin_shop_title));
		coinShopImage = (ImageView) findViewById(R.id.iv_coin_shop);
		background = BitmapLoader.getInstance().loadBitmap(R.drawable.coin_shop_bg,this);
		int width = this.getScreenWidth();
		// keep the 640x2372 aspect ratio of the background image
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,(int) (2372.0f*width/640.0f));
		coinShopImage.setLayoutParams(params);
		coinShopImage.setImageBitmap(background);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Guards against a null bitmap and against recycling one that is already recycled.
		if(background!=null&&!background.isRecycled()){
			background.recycle();
		}
	}

	@Override
	public void onClick(View v) {
	}

}
