/*
 * Offers share targets after a successful publish, for the item passed as the serializable
 * "publishReturn" extra, and closes at once if that extra is missing. Each share tile hands
 * FavoriteManager the preview bitmap from VideoSizeHolder, the item id and the item's content
 * text. When that text is empty, the share_video_def string is used instead. Any recognised tap,
 * including the dialog body and cancel, then closes the screen.
 */
package com.jalnotia.activity.share;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.config.AppConstants;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.PublishReturn;
import com.jalnotia.utils.business.FavoriteManager;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.common.DensityUtils;
import com.jalnotia.view.VideoSizeHolder;

public class PublishSucActivity extends BaseActivity {

    private ImageView shareImage;
    private PublishReturn publishReturn;
    private View weixinFriendsLayout;
    private View weixinMomentsLayout;
    private View weiboLayout;
    private View qqLayout;
    private View cancelLayout;
    private View dialogLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewNoTitle(R.layout.publish_suc_dialog);
        // Views and listeners are bound only when a PublishReturn is present. Otherwise finish()
        // runs with no listeners set, so onClick cannot reach a null publishReturn.
        if (myBundle != null) {
            publishReturn = (PublishReturn) myBundle.getSerializable("publishReturn");
            if (publishReturn != null) {
                weixinFriendsLayout = findViewById(R.id.rl_weixin_fris);
                weixinMomentsLayout = findViewById(R.id.rl_weixin_fri);
                weiboLayout = findViewById(R.id.tv_weibo);
                qqLayout = findViewById(R.id.tv_qq);
                cancelLayout = findViewById(R.id.tv_cancel);
                shareImage = (ImageView) findViewById(R.id.iv_image1);
                dialogLayout = findViewById(R.id.ll_dialog);
                // 使dialog适应多分辨率
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(getScreenWidthPixels(), getScreenHeightPixels() - (int) DensityUtils.dipToPx(30.0F));
                dialogLayout.setLayoutParams(params);
                if (VideoSizeHolder.getInstance().previewBitmap != null)
                    shareImage.setImageBitmap(VideoSizeHolder.getInstance().previewBitmap);
                // The dialog body gets a listener only so that a tap on it reaches the shared
                // finish() in onClick.
                dialogLayout.setOnClickListener(this);
                weixinFriendsLayout.setOnClickListener(this);
                weixinMomentsLayout.setOnClickListener(this);
                weiboLayout.setOnClickListener(this);
                qqLayout.setOnClickListener(this);
                cancelLayout.setOnClickListener(this);
            } else
                finish();
        } else
            finish();
    }

    @Override
    protected void onMsgResponse(ServiceMap serviceMap, Data data) {
    }

    @Override
    public void onClick(View v) {
        // ll_dialog and tv_cancel do nothing in their cases and fall through to finish(). An
        // unrecognised id returns early and leaves the screen open.
        switch (v.getId()) {
            case R.id.ll_dialog:

                break;
            case R.id.rl_weixin_fris:
                // All four share targets use the same text rule: the content when it is non-empty,
                // else the share_video_def string.
                FavoriteManager.getInstance().shareToWeixinSession(this, VideoSizeHolder.getInstance().previewBitmap, publishReturn.data.id, TextUtils.isEmpty(publishReturn.data.content) ? getString(R.string.share_video_def) : publishReturn.data.content);
                break;
            case R.id.rl_weixin_fri:
                FavoriteManager.getInstance().shareToWeixinTimeline(this, VideoSizeHolder.getInstance().previewBitmap, publishReturn.data.id, TextUtils.isEmpty(publishReturn.data.content) ? getString(R.string.share_video_def) : publishReturn.data.content);
                break;
            case R.id.tv_weibo:// 微博
                FavoriteManager.getInstance().shareToWeibo(this, VideoSizeHolder.getInstance().previewBitmap, publishReturn.data.id, TextUtils.isEmpty(publishReturn.data.content) ? getString(R.string.share_video_def) : publishReturn.data.content);
                break;
            case R.id.tv_qq:// QQ
                // QQ takes an image URL rather than the bitmap. It uses the smallpath of the first
                // picture when the list has any, otherwise a fixed default icon URL.
                String imgUrl = (publishReturn.data.pics != null && publishReturn.data.pics.size() > 0) ? publishReturn.data.pics.get(0).smallpath : "http://cdn.example/icon/default_icon.png!small";
                // The shared link is AppConstants.SERVER_URL plus the topic page path and the item
                // id; the activity's tag is passed along with it.
                FavoriteManager.getInstance().shareToQQ(TextUtils.isEmpty(publishReturn.data.content) ? getString(R.string.share_video_def) : publishReturn.data.content, imgUrl, AppConstants.SERVER_URL + "wap/topic.html?id=" + publishReturn.data.id, this, tag);
                break;
            case R.id.tv_cancel:

                break;
            default:
                return;
        }
        // Every recognised id reaches this call, so the screen closes after any share request, a
        // body tap or cancel.
        finish();
    }
}
