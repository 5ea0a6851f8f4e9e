/*
 * Shows the image from the launching intent's data URI and offers three actions on it: cropping,
 * colour filtering and sharing. The crop and filter screens are started for result with the
 * current URI under "uri". Their result carries a new "uri" that replaces imageUri and is decoded
 * into the displayed bitmap, so later actions work on the latest edit. The image view's height is
 * set to the screen width in pixels. Views and listeners are bound only when the intent has a data
 * URI.
 */
package com.jalnotia.graphic.maskfilter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.activity.photohandler.CropImageActivity;
import com.jalnotia.utils.ActivityLauncher;
import com.jalnotia.utils.ImageUtils;
import com.jalnotia.utils.ShareHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class PhotoHandleActivity extends BaseActivity {

	private Bitmap bitmap;

	private ImageView contentImageView;
	
	

	private View firstButton;
	private View secondButton;
	private View thirdButton;
    
	Uri imageUri;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode==RESULT_OK){
			// A RESULT_OK result must carry an Intent, because its extras are read before the
			// request code is checked.
			Bundle b=data.getExtras();
			
			switch (requestCode) {
			case 1111:
				if (b != null) {
					imageUri = (Uri) b.getParcelable("uri");
					try {
						InputStream in = getContentResolver().openInputStream(imageUri);
						// The previous bitmap is recycled before decoding. If decodeStream returns
						// null, the view is left with no image.
						if (bitmap != null) {
							bitmap.recycle();
						}
						try {
							bitmap = BitmapFactory.decodeStream(in, null, null);
							contentImageView.setImageBitmap(bitmap);
						} finally {
							// Closing in finally releases the stream even when decoding throws.
							in.close();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				break;
			case 1112:
				if (b != null) {
					imageUri = (Uri) b.getParcelable("uri");
					try {
						InputStream in = getContentResolver().openInputStream(imageUri);
						if (bitmap != null) {
							bitmap.recycle();
						}
						try {
							bitmap = BitmapFactory.decodeStream(in, null, null);
							contentImageView.setImageBitmap(bitmap);
						} finally {
							in.close();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
					// This break sits inside the extras check, so a result without extras falls
					// through to the base class instead, unlike request 1111.
					break;
				}
				super.onActivityResult(requestCode, resultCode, data);
				break;
			default:
				break;
			}
		}
}
	@Override
	public void onClick(View v) {
		Bundle b;
		switch (v.getId()) {
			case R.id.tv_text1:
				  b= new Bundle();
					b.putParcelable("uri", imageUri);
					// Request code 1111 matches the crop branch of onActivityResult.
					ActivityLauncher.startForResult(PhotoHandleActivity.this, CropImageActivity.class,b,1111);
				break;
			case R.id.tv_text2:
				b= new Bundle();
				b.putParcelable("uri", imageUri);
				// Request code 1112 matches the filter branch of onActivityResult.
				ActivityLauncher.startForResult(PhotoHandleActivity.this, PhotoHandleColorActivity.class,b,1112);
				break;
			case R.id.tv_text3:
				// Sharing uses the file path of the current URI with a JPEG MIME type.
				ShareHelper s = new ShareHelper(PhotoHandleActivity.this,imageUri.getPath(),"image/jpeg");
				b= new Bundle();
				b.putParcelable("uri", imageUri);
				break;

		default:
			break;
		}
	}
  
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_handle_main);

		setTitleBarText(
				getResources().getString(
						R.string.photo_handle_title), R.drawable.photo_handle_top_btn, new BackListener(this));
		Intent intent = getIntent();
		intent.getIntExtra("isOnline", 1);
		imageUri = intent.getData();
		if (imageUri != null) {
			File f = new File(imageUri.getPath());
			contentImageView = (ImageView) findViewById(R.id.iv_content);
			
			firstButton = findViewById(R.id.tv_text1);
			secondButton = findViewById(R.id.tv_text2);
			thirdButton = findViewById(R.id.tv_text3);
			
			firstButton.setOnClickListener(this);
			secondButton.setOnClickListener(this);
			thirdButton.setOnClickListener(this);
			// screenWidth must be read before the layout params below, which use it as the image
			// view's height.
			screenWidth = getScreenWidth();
		    try {
		    	bitmap = ImageUtils.loadBitmap(this, imageUri.toString());
		    	contentImageView.setImageBitmap(bitmap);
		    	// On a 1080 px wide screen the view is 1080 px tall, fills the width and is
		    	// centred vertically in the layout.
		    	RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, screenWidth);
			    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
			    contentImageView.setLayoutParams(layoutParams);
			    
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			
		}
	}
	
    private int screenWidth;
	public int getScreenWidth() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
 		// A new intent to this activity ends it rather than showing the new image.
 		super.onNewIntent(intent);
 		finish();
 	}
}
