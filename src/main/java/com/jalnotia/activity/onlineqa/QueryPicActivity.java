/*
 * Picture viewer that reads a PicInfo from the bundle and sizes the image view to the screen width
 * while keeping the picture's aspect ratio. The height is capped at the usable screen height
 * before the picture loads. A tap on the root view closes the viewer, and it finishes at once when
 * no bundle or no picture was passed.
 */
package com.jalnotia.activity.onlineqa;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.PicInfo;
import com.jalnotia.utils.business.CommonUtils;
import com.jalnotia.utils.business.ServiceMap;

/**
 * 问答查看大图
 */
public class QueryPicActivity extends BaseActivity {
    private View rootView;
    private ImageView picView;
    private int screenWidth, screenHeight, imageWidth, imageHeight;
    private PicInfo picInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.query_pic_activity);
        screenWidth = getScreenWidthPixels();
        // The usable height excludes the status bar, so the capped image fits below it.
        screenHeight = getScreenHeightPixels()
                - CommonUtils.getStatusBarHeight(this);
        if (myBundle != null) {
            picInfo = (PicInfo) myBundle.getSerializable("picInfo");
            if (picInfo != null) {
                rootView = findViewById(R.id.root);
                rootView.setOnClickListener(this);
                picView = (ImageView) findViewById(R.id.pic);
                imageWidth = screenWidth;
                // Width fills the screen and height follows the ratio; for example, a width of
                // 1080 and an 800x600 picture give 1080*600/800 = 810. An unknown size falls back
                // to a square.
                if (picInfo.width != 0 && picInfo.height != 0) {
                    imageHeight = imageWidth * picInfo.height / picInfo.width;
                } else {
                    imageHeight = imageWidth;
                }
                // A picture that is too tall has its height capped and its width scaled down. For
                // example, a usable height of 1800 with a 500x1000 picture first gives 2160, then
                // 1800 by 900. Integer division truncates.
                if (imageHeight > screenHeight) {
                    imageHeight = screenHeight;
                    imageWidth = (picInfo.width != 0 && picInfo.height != 0)
                            ? imageHeight * picInfo.width / picInfo.height : imageHeight;
                }
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) picView.getLayoutParams();
                params.width = imageWidth;
                params.height = imageHeight;
                picView.setLayoutParams(params);
                ImageLoader.getInstance().displayImage(picInfo.picPath,
                        picView);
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
        picInfo = null;
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    protected void onMsgResponse(ServiceMap sm, Data response) {
    }
}
