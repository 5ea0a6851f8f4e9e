/*
 * Shows one picture from a `PicInfo` extra. The picture is sized to the screen width with its
 * aspect ratio kept, and capped at the screen height minus the status bar. It is then loaded from
 * `picPath`, and a tap anywhere on the root view closes the screen. If there are no extras or no
 * `PicInfo`, the screen closes at once.
 */
package com.jalnotia.activity.expertquery;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.net.response.PicInfo;
import com.jalnotia.utils.DialogUtils;

/** 问答图片查看 */
public class QueryPicActivity extends BaseActivity {

	private PicInfo picInfo;
	private View rootView;
	private ImageView picView;

	private int imageWidth, imageHeight, screenWidth, maxHeight;

	@Override
	public void onClick(View v) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.query_pic_activity);

		screenWidth = DialogUtils.getScreenWidth(this);
		// The usable height excludes the status bar, so a full-height image still fits below it.
		maxHeight = DialogUtils.getScreenHeight(this) - DialogUtils.getStatusBarHeight(this);

		if (extras != null) {
			picInfo = (PicInfo) extras.getSerializable("picInfo");

			if (picInfo != null) {

				rootView = findViewById(R.id.root);
				rootView.setOnClickListener(this);

				picView = (ImageView) findViewById(R.id.pic);

				// 设置图片宽高
				imageWidth = screenWidth;

				// When either stored dimension is 0 the ratio is unknown, so the image is shown
				// square.
				if (picInfo.width == 0 || picInfo.height == 0) {
					imageHeight = imageWidth;
				} else {
					// Multiplying before dividing keeps integer precision. For example, an 800×600
					// picture on a 1080-pixel screen gets height 600·1080/800 = 810.
					imageHeight = picInfo.height * imageWidth / picInfo.width;
				}
				// Tall pictures are capped by height and their width is shrunk to match. For
				// example, 1080×4000 with a `maxHeight` of 1800 becomes 486×1800.
				if (imageHeight > maxHeight) {
					imageHeight = maxHeight;
					imageWidth = (picInfo.width == 0 || picInfo.height == 0) ? imageHeight
							: picInfo.width * imageHeight / picInfo.height;
				}

				// The cast requires the picture view's parent in `query_pic_activity` to be a
				// `RelativeLayout`.
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) picView
						.getLayoutParams();
				layoutParams.width = imageWidth;
				layoutParams.height = imageHeight;
				picView.setLayoutParams(layoutParams);

				ImageLoader.getInstance().displayImage(picInfo.picPath, picView);
			} else {
				finish();
			}
		} else {
			finish();
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		picInfo=null;
	}
}
