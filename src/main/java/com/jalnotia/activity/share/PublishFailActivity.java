/*
 * Shows a full-screen dialog after a failed publish, with the preview bitmap held by the
 * VideoSizeHolder singleton, and lets the user retry or cancel. Retry, cancel and the back key all
 * act through that shared holder. The holder must therefore still hold the pending publish while
 * this screen is open.
 */
package com.jalnotia.activity.share;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.response.Data;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.common.DensityUtils;
import com.jalnotia.view.VideoSizeHolder;

public class PublishFailActivity extends BaseActivity {

    private View sendButton;
    private View cancelButton;
    private ImageView dialogImage;
    private View dialogLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewNoTitle(R.layout.publish_fail_dialog);
        sendButton = findViewById(R.id.tv_send);
        cancelButton = findViewById(R.id.tv_cancel);
        dialogImage = (ImageView) findViewById(R.id.iv_image1);
        dialogLayout = findViewById(R.id.ll_dialog);
        // 使dialog适应多分辨率
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(getScreenWidthPixels(), getScreenHeightPixels() - (int) DensityUtils.dipToPx(30.0F));
        dialogLayout.setLayoutParams(params);
        // With no preview bitmap, the image keeps whatever the layout gives it.
        if (VideoSizeHolder.getInstance().previewBitmap != null)
            dialogImage.setImageBitmap(VideoSizeHolder.getInstance().previewBitmap);
        sendButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send:// 发送
                // finish() only requests closing, so retryPublish still runs here. Cancel calls
                // cancelPublish before finish, and both buttons reach the holder either way.
                this.finish();
                VideoSizeHolder.getInstance().retryPublish();
                break;
            case R.id.tv_cancel:// 取消
                VideoSizeHolder.getInstance().cancelPublish();
                this.finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onMsgResponse(ServiceMap serviceMap, Data data) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key cancels the pending publish first, then the key is passed on to the base
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            VideoSizeHolder.getInstance().cancelPublish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
