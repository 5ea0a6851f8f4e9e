/*
 * Shows a loaded photo in a square board as wide as the screen and lets the user attach text tags
 * to it before moving on to publishing. The brand and location buttons open TagAddActivity and
 * TagLocAddActivity for a result. Each returned "tag" string is placed at tagX, tagY on
 * tagContainer, and the button layer and point marker are then hidden. "Next" forwards the Uri,
 * the values read from the launch bundle and the tag JSON to PublishFileActivity. onCreate also
 * queues delayed messages for the handlers built from PhotoTagAnimHandler and
 * PhotoTagMessageHandler.
 */
package com.jalnotia.activity.photohandler;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.activity.share.PublishFileActivity;
import com.jalnotia.response.Data;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.common.ImageUtils;
import com.jalnotia.utils.common.MiscUtils;
import com.jalnotia.view.photohandler.TagImageView;

import java.io.IOException;
import java.net.URISyntaxException;

/**
 * 标签显示界面
 */
public class PhotoTagActivity extends BaseActivity {

    private Uri photoUri;

    private ImageView photoView;

    View pointView;

    View bowenLeft, bowenRight, clawView;

    View tagButtonsLayer;

    private View btnTagBrand, btnTagGeo;

    View wrapperTagBrand;

    View wrapperTagGeo;

    private View nextButton;

    private View boardContainer;

    private Bitmap bitmap;

    /**
     * Both stay 0 until a bitmap decodes; they are also the row stride and row count of pixels.
     */
    private int bitmapWidth = 0;

    private int bitmapHeight = 0;

    TagImageView tagContainer;

    int screenWidth;

    /**
     * Copy of the bitmap's colours as ARGB ints, filled once in onCreate; it stays null if
     * decoding fails.
     */
    private int[] pixels = null;

    private boolean isMyTime;

    private int photoId;

    private String stickerIds;

    /**
     * Read from the "tagType", "tagId" and "tagStr" extras. A tagId above 0 also makes onCreate
     * send message 123 to handler.
     */
    int tagType;

    int tagId;

    String tagString;


    Animation startAnimation;

    Animation endAnimation;

    /**
     * Position at which each returned tag is placed; the code here only reads them, in
     * onActivityResult.
     */
    int tagX, tagY;

    /**
     * 爪子和波纹动画
     */
    void playClawAnimation() {
        // The two wave animations are loaded separately from the same resource, so each can carry
        // its own listener.
        Animation clawAnimation = AnimationUtils.loadAnimation(this, R.anim.zhuazi_anim);
        Animation firstWaveAnimation = AnimationUtils.loadAnimation(this, R.anim.black_anim7);
        Animation secondWaveAnimation = AnimationUtils.loadAnimation(this, R.anim.black_anim7);
        clawView.setVisibility(View.VISIBLE);
        bowenLeft.setVisibility(View.VISIBLE);
        bowenRight.setVisibility(View.VISIBLE);
        // Only the claw animation is attached to a view here. Each listener is handed the
        // animation after it: the claw's gets the first wave, the first wave's gets the second,
        // and the second wave's gets none.
        clawView.setAnimation(clawAnimation);
        clawAnimation.setAnimationListener(new PhotoTagShowListener(this, firstWaveAnimation));
        firstWaveAnimation.setAnimationListener(new PhotoTagHintListener(this, secondWaveAnimation));
        secondWaveAnimation.setAnimationListener(new PhotoTagHideListener(this));
    }

    void showTagLimitDialog() {
        showAlertDialog(getString(R.string.tag_limit_des),
                getString(R.string.online_qa_publish_sure), null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request 3035 comes from the brand button and adds a tag of kind 0; 3036 comes from
            // the location button and adds kind 1. resultCode is not checked, so any result
            // carrying extras adds a tag.
            case 3035:
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        String tagStr = bundle.getString("tag");
                        tagButtonsLayer.setVisibility(View.GONE);
                        pointView.setVisibility(View.GONE);
                        // A result without a "tag" key passes null on to addTextTag.
                        tagContainer.addTextTag(tagStr, tagX, tagY, screenWidth, 0);
                    }
                }
                break;
            case 3036:
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        String tagStr = bundle.getString("tag");
                        tagButtonsLayer.setVisibility(View.GONE);
                        pointView.setVisibility(View.GONE);
                        tagContainer.addTextTag(tagStr, tagX, tagY, screenWidth, 1);
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_next:
                // The tag list goes on as the string from getTagJsonString. The other values are
                // the ones read from the launch bundle, passed on unchanged.
                Bundle bundle = new Bundle();
                bundle.putParcelable("uri", photoUri);
                bundle.putBoolean("ismytime", isMyTime);
                bundle.putString("tag", tagContainer.getTagJsonString());
                bundle.putInt("id", photoId);
                bundle.putString("stickerIds", stickerIds);
                qStartActivity(PublishFileActivity.class, bundle);
                break;

            case R.id.btn_tag_brand:
                qStartActivityForResult(TagAddActivity.class, null, 3035);
                break;
            case R.id.btn_tag_geo:
                qStartActivityForResult(TagLocAddActivity.class, null, 3036);
                break;
            case R.id.tag_buttons_layer:
                // Tapping the layer outside its buttons closes it and the point marker without
                // adding a tag.
                tagButtonsLayer.setVisibility(View.GONE);
                pointView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Message codes for delayedHandler; in this code only delayedWhat is sent, once, 500 ms after
     * creation.
     */
    int brandWhat = 100;

    int delayedWhat = 101;

    Handler delayedHandler = new PhotoTagAnimHandler(this);

    /**
     * Receives message 123, which onCreate sends 200 ms after creation only when tagId is above 0.
     */
    private Handler handler = new PhotoTagMessageHandler(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentViewNoTitle(R.layout.fragment_tag_photo);
        // Every view lookup and listener below runs only when a launch bundle is present.
        if (myBundle != null) {
            photoUri = myBundle.getParcelable("uri");
            isMyTime = myBundle.getBoolean("ismytime");
            photoId = myBundle.getInt("id");
            tagId = myBundle.getInt("tagId");
            tagType = myBundle.getInt("tagType");
            tagString = myBundle.getString("tagStr");
            stickerIds = myBundle.getString("stickerIds");
            photoView = (ImageView) findViewById(R.id.img_pic);
            pointView = findViewById(R.id.v_point);
            bowenLeft = findViewById(R.id.iv_bowen1);
            bowenRight = findViewById(R.id.iv_bowen2);
            clawView = findViewById(R.id.iv_zhuazi);
            nextButton = findViewById(R.id.tv_next);
            tagButtonsLayer = findViewById(R.id.tag_buttons_layer);
            boardContainer = findViewById(R.id.board_container);
            btnTagBrand = findViewById(R.id.btn_tag_brand);
            btnTagGeo = findViewById(R.id.btn_tag_geo);
            wrapperTagGeo = findViewById(R.id.wrapper_tag_geo);
            wrapperTagBrand = findViewById(R.id.wrapper_tag_brand);
            tagContainer = (TagImageView) findViewById(R.id.rl_tag_container);
            screenWidth = getScreenWidthPixels();
            tagContainer.screenWidth = screenWidth;
            // The board is square, with screenWidth on each side, and sits below the title bar;
            // tagContainer is given the same width directly.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
            params.addRule(RelativeLayout.BELOW, R.id.rl_title);
            boardContainer.setLayoutParams(params);
            tagContainer.setOnTouchListener(new PhotoTagTouchListener(this));
            tagButtonsLayer.setOnClickListener(PhotoTagActivity.this);
            btnTagGeo.setOnClickListener(PhotoTagActivity.this);
            btnTagBrand.setOnClickListener(PhotoTagActivity.this);
            nextButton.setOnClickListener(this);
            // Both messages are queued before the Uri and bitmap are checked, so they are already
            // pending if the activity finishes below.
            delayedHandler.sendEmptyMessageDelayed(delayedWhat, 500);
            if (tagId > 0) {
                handler.sendEmptyMessageDelayed(123, 200);
            }
            // Without a Uri there is no photo to tag or publish, so the activity closes.
            if (photoUri == null) {
                finish();
            } else {
                try {
                    // Decoded within 800 dp on each side, which also bounds the size of pixels.
                    bitmap = ImageUtils.loadBitmap(this, photoUri.toString(), (int) MiscUtils.dpToPx(800), (int) MiscUtils.dpToPx(800));
                    if (bitmap != null) {
                        bitmapWidth = bitmap.getWidth();
                        bitmapHeight = bitmap.getHeight();
                        // This holds one int per pixel with a row stride of bitmapWidth. An
                        // 800x600 bitmap needs 480,000 ints, about 1.9 MB, on top of the bitmap.
                        // An OutOfMemoryError here is caught and closes the activity.
                        pixels = new int[bitmapWidth * bitmapHeight];
                        bitmap.getPixels(pixels, 0, bitmapWidth, 0, 0, bitmapWidth, bitmapHeight);
                        photoView.setImageBitmap(bitmap);
                    } else {
                        finish();
                    }
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    finish();
                } catch (IOException e) {
                    e.printStackTrace();
                    finish();
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                    finish();
                }
            }
        }
    }

    @Override
    protected void onMsgResponse(ServiceMap url, Data obj) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a bitmap that is not yet recycled is recycled here, and the field is then cleared.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }

}
