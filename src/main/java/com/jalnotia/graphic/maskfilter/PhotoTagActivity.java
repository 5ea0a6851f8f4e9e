/*
 * Lets the user place text tags on a photo before publishing it. onCreate reads the photo URI and
 * ids from the intent extras, loads a scaled bitmap into a square board as wide as the display,
 * and wires the tag container's touch listener and the buttons to this activity. Tapping the brand
 * or geo button opens an input activity for a result, and the returned "tag" string is added to
 * the container at the stored tagX/tagY with type 0 or 1. The next button passes the serialized
 * tags and the incoming ids on to the publish screen. Static helpers, reached through the handlers
 * and listeners, play the hint animation and show the tag-limit dialog.
 */
package com.jalnotia.graphic.maskfilter;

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
import com.jalnotia.activity.gate.PromptDialog;
import com.jalnotia.activity.share.PublishFileActivity;
import com.jalnotia.utils.ImageUtils;

import java.io.IOException;
import java.net.URISyntaxException;

public class PhotoTagActivity extends BaseActivity {
	TagImageView tagContainer;
	private View geoButton;
	private View brandButton;
	private View nextButton;
	View geoWrapper;
	View brandWrapper;
	View tagButtonsLayer;

	View pointView;
	View bowenView1;
	View bowenView2;
	View zhuaziView;
	private View boardContainer;
	private int imageWidth = 0;
	private int imageHeight = 0;
	private int[] pixels = null;
	int imageSize;

	/**
	 * Message codes for tagHandler; hintMessageWhat is posted from onCreate half a second after
	 * setup.
	 */
	int pendingMessage = 100;
	int hintMessageWhat= 101;
	
	Animation firstAnim;
	Animation secondAnim;
	private boolean isMyTime;
	String tagStr;
	int tagId;
	private int photoId;
	int tagType;
	private String stickerIds;
	private ImageView imageView;
	private Bitmap bitmap;
	private Uri imageUri;
	private Handler hintHandler = new HintTimerHandler(this);
	/**
	 * Position handed to addTag when a tag result arrives; no code here assigns it, so the value
	 * present at that moment is used.
	 */
	int tagX;
	int tagY;

	// Claw animation first, then the two ripple animations chained one after another
	static void showHintAnimation(PhotoTagActivity activity) {
		Animation zhuaziAnim = AnimationUtils.loadAnimation(activity, R.anim.zhuazi_anim);
		Animation firstBowenAnim = AnimationUtils.loadAnimation(activity, R.anim.black_anim7);
		Animation secondBowenAnim = AnimationUtils.loadAnimation(activity, R.anim.black_anim7);
		// Only the claw view is given an animation here; the two ripple animations are handed on
		// to the listeners.
		activity.zhuaziView.setVisibility(View.VISIBLE);
		activity.bowenView1.setVisibility(View.VISIBLE);
		activity.bowenView2.setVisibility(View.VISIBLE);
		activity.zhuaziView.setAnimation(zhuaziAnim);
		zhuaziAnim.setAnimationListener(new ZhuaziAnimListener(activity, firstBowenAnim));
		firstBowenAnim.setAnimationListener(new FirstBowenAnimListener(activity, secondBowenAnim));
		secondBowenAnim.setAnimationListener(new SecondBowenAnimListener(activity));
	}

	static void showTagLimitDialog(PhotoTagActivity activity) {
		new PromptDialog(activity, activity.getString(R.string.tag_limit_des),
				activity.getString(R.string.online_qa_publish_sure)).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The codes match those in onClick: 3035 comes back from TagAddActivity and adds a type 0
		// tag, 3036 comes from TagLocAddActivity and adds a type 1 tag. A null intent or null
		// extras adds nothing and leaves the buttons layer showing.
		switch (requestCode) {
		case 3035:
			if (data != null) {
				Bundle extras = data.getExtras();
				if (extras != null) {
					String tagStr = extras.getString("tag");
					// The buttons layer and point marker are hidden before the tag is added at
					// tagX/tagY, with imageSize as the reference width.
					tagButtonsLayer.setVisibility(View.GONE);
					pointView.setVisibility(View.GONE);
					tagContainer.addTag(tagStr, tagX, tagY, imageSize, 0);
				}
			}
			break;
		case 3036:
			if (data != null) {
				Bundle extras = data.getExtras();
				if (extras != null) {
					String tagStr = extras.getString("tag");
					tagButtonsLayer.setVisibility(View.GONE);
					pointView.setVisibility(View.GONE);
					tagContainer.addTag(tagStr, tagX, tagY, imageSize, 1);
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Tapping the layer itself cancels the tag menu, hiding it and the point marker without
		// adding a tag.
		case R.id.tag_buttons_layer:
			tagButtonsLayer.setVisibility(View.GONE);
			pointView.setVisibility(View.GONE);
			break;
		case R.id.btn_tag_brand:
			launchActivityForResult(TagAddActivity.class, null, 3035);
			break;
		case R.id.btn_tag_geo:
			launchActivityForResult(TagLocAddActivity.class, null, 3036);
			break;
		case R.id.tv_next:
			// Forwards the original URI, flag and ids unchanged, plus the current tags as one
			// string from serializeTags.
			Bundle extras=new Bundle();
			extras.putParcelable("uri", imageUri);
			extras.putBoolean("ismytime", isMyTime);
			extras.putString("tag", tagContainer.serializeTags());
			extras.putInt("id", photoId);
			extras.putString("stickerIds", stickerIds);
			launchActivity(PublishFileActivity.class, extras);
		}
	}
	Handler tagHandler = new TagLoadHandler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.fragment_tag_photo);

		if (intentExtras != null) {
			imageUri=intentExtras.getParcelable("uri");			
			isMyTime = intentExtras.getBoolean("ismytime");
			photoId = intentExtras.getInt("id");
			tagId = intentExtras.getInt("tagId");
			tagType = intentExtras.getInt("tagType");
			tagStr = intentExtras.getString("tagStr");
			stickerIds = intentExtras.getString("stickerIds");			
			imageView = (ImageView) findViewById(R.id.img_pic);
			pointView = findViewById(R.id.v_point);
			bowenView1 = findViewById(R.id.iv_bowen1);
			bowenView2 = findViewById(R.id.iv_bowen2);
			zhuaziView = findViewById(R.id.iv_zhuazi);
			nextButton = findViewById(R.id.tv_next);
			tagButtonsLayer = findViewById(R.id.tag_buttons_layer);
			boardContainer = findViewById(R.id.board_container);
			brandButton = findViewById(R.id.btn_tag_brand);
			geoButton = findViewById(R.id.btn_tag_geo);
			geoWrapper = findViewById(R.id.wrapper_tag_geo);
			brandWrapper = findViewById(R.id.wrapper_tag_brand);
			tagContainer = (TagImageView) findViewById(R.id.rl_tag_container);
			// The board is a square as wide as the display, placed below the title. A 1080 px wide
			// screen gives a 1080 by 1080 board, and the tag container gets the same width for
			// placing tags.
			imageSize = getDisplayWidth();
			tagContainer.imageWidth = imageSize;
			android.widget.RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(imageSize, imageSize);
			layoutParams.addRule(RelativeLayout.BELOW, R.id.rl_title);
			boardContainer.setLayoutParams(layoutParams);
			tagContainer.setOnTouchListener(new PhotoTouchListener(this));
			tagButtonsLayer.setOnClickListener(this);
			geoButton.setOnClickListener(this);
			brandButton.setOnClickListener(this);
			nextButton.setOnClickListener(this);
			tagHandler.sendEmptyMessageDelayed(hintMessageWhat, 500);
			if (imageUri == null) {
				this.finish();
			} else {
				try {
					// Loads a bitmap scaled against a 1024 by 1024 bound; a null result, running
					// out of memory, an IO error or a bad URI each close the activity.
					bitmap = ImageUtils.loadScaledBitmap(this, imageUri.toString(), 1024, 1024);
					if(null!=bitmap){
						imageWidth = bitmap.getWidth();
						imageHeight = bitmap.getHeight();
						// Copies every pixel in row order with a stride equal to the width; a 1024
						// by 768 bitmap needs 786,432 ints.
						pixels = new int[imageWidth*imageHeight];
						bitmap.getPixels(pixels, 0, imageWidth, 0, 0, imageWidth, imageHeight);

						imageView.setImageBitmap(bitmap);
					}else{
						this.finish();
					}
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
					this.finish();
				} catch (IOException e) {
					e.printStackTrace();
					this.finish();
				} catch (URISyntaxException e) {
					e.printStackTrace();
					this.finish();
				}
			}
		}
		
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Recycles the bitmap loaded in onCreate to free its pixel memory; the null and isRecycled
		// checks cover a failed load.
		if(bitmap != null){
			if(!bitmap.isRecycled()){
				bitmap.recycle();
				bitmap=null;
			}
		}
	}
	@Override
	protected final void scheduleHint() {
		super.scheduleHint();
		// Only a positive tagId from the intent extras queues message 123 on hintHandler 200 ms
		// later; zero or a missing id skips it.
		if(tagId > 0){
			hintHandler.sendEmptyMessageDelayed(123, 200);
		}
	}
}
