/*
 * Registration step where the user picks an avatar and a nickname. The picker dialog's camera and
 * gallery listeners lead to activity results: request 1992 forwards captureUri to
 * CropImageActivity, and request 5444 copies the picked gallery file into the app picture folder
 * before forwarding it. The crop result (1111) loads a scaled bitmap into headBitmap and marks
 * iconSelected. The confirm button needs a non-empty nickname and a selected icon, then uploads
 * both through updateUserInfo. On success it saves the icon and name to UserSession and opens
 * ChooseBirthdayActivity. headBitmap is recycled on replacement and in onDestroy.
 */
package com.jalnotia.activity.usercenter;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.activity.share.CropImageActivity;
import com.jalnotia.controls.IconPickerDialog;
import com.jalnotia.net.NetworkParam;
import com.jalnotia.net.NetworkRequest;
import com.jalnotia.net.api.CommentApi;
import com.jalnotia.net.response.NewUserDataReturn;
import com.jalnotia.net.response.ResponseObject;
import com.jalnotia.config.AppConfig;
import com.jalnotia.utils.DensityUtils;
import com.jalnotia.utils.DialogUtils;
import com.jalnotia.utils.ImageUtils;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.utils.net.ServiceMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册时选择头像、昵称
 *
 */
public class ChooseHeadiconName extends BaseActivity {
	
	private EditText nicknameEdit;
	ImageView headIcon;
	private ImageView defaultIcon;
	
	private Uri imageUri; // 头像
	Uri captureUri;
	private Bitmap headBitmap;
	/**
	 * Gates submission; it becomes true only in the crop-result branch.
	 */
	private boolean iconSelected;
	
	View rootLayout;
	View topLayout;
	TextView loginLink;
	TextView confirmButton;
	
	// 以动画方式改变 View 的高度（需 API 11 以上）
	void animateHeight(View view, int from, int to) {
		// Below Honeycomb the view keeps its height. ObjectAnimator sets "height" by reflection,
		// so ViewWrapper must offer a matching int setter.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			ObjectAnimator animator = ObjectAnimator.ofInt(new ViewWrapper(this, view), "height", from, to);
			animator.setInterpolator(new AccelerateDecelerateInterpolator());
			animator.setDuration(200L);
			animator.start();
		}
	}
	
	@Override
	public final void onResponse(NetworkParam np) {
		
		// Re-enables the confirm button that onClick disabled, for any response type.
		confirmButton.setEnabled(true);
		ResponseObject response = np.result;
		ServiceMap serviceType = response.type;
		
		if (serviceType == ServiceMap.GETUPDATEUSERINFOHASPIC) {
			NewUserDataReturn data = (NewUserDataReturn) response.data;
			if (data.bstatus != null && data.bstatus.code == 0) {
				// A success without a user object leaves the screen as is, with the button usable
				// again.
				if (data.data.user != null) {
					// The getInstance result is discarded; the setters are called statically.
					UserSession.getInstance();
					UserSession.setUserIcon(data.data.user.icon);
					UserSession.getInstance();
					UserSession.setUserName(data.data.user.name);
					openActivity(ChooseBirthdayActivity.class, null);
				}
			} else if (data.bstatus != null) {
				showToast(data.bstatus.desc);
			}
		}
	}
	
	@Override
	public final void onRequestFailed(int errorCode) {
		super.onRequestFailed(errorCode);
		showToast(getString(R.string.network_error));
		confirmButton.setEnabled(true);
	}
	
	// 复制单个文件，from 为原文件路径，to 为复制后路径；成功返回 0，失败返回 -1
	public final int copyFile(String from, String to) {
        int byteread = 0;
        InputStream inStream = null;
        OutputStream fs = null;
        try {
			inStream = new FileInputStream(from); // 读入原文件
			fs = new FileOutputStream(to);
            byte[] buffer = new byte[1024];
            while ((byteread = inStream.read(buffer)) > 0) {
                fs.write(buffer, 0, byteread);
            }
            inStream.close();
            fs.close();
            return 0;
        } catch (Exception e) {
            return -1;
        } finally {
            try { if (inStream != null) inStream.close(); } catch (Exception ignored) { }
            try { if (fs != null) fs.close(); } catch (Exception ignored) { }
        }
    }
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch(requestCode){
			// Camera result: on RESULT_OK the crop screen gets captureUri as it currently stands,
			// and the crop returns under request 1111.
			case 1992:
			switch(resultCode){
				case Activity.RESULT_OK: 
					Bundle bundle=new Bundle();
					bundle.putParcelable("uri", captureUri);
					openActivityForResult(CropImageActivity.class,bundle, 1111);
				
				break;
				
				default:}
			break;
			
			case 5444:
			// Gallery result; data is checked because a cancelled pick can return without an
			// intent.
			if(resultCode == Activity.RESULT_OK && data!=null){
					Uri selectedImage = data.getData();
					if (selectedImage != null) {// 取消选择时可能为空
				         //以下为从相册选取图片使用  
				         String[] projection = { MediaStore.Images.Media.DATA };  
				         // Resolves the content Uri to a filesystem path through the MediaStore
				         // DATA column.
				         Cursor cursor = managedQuery(selectedImage, projection, null, null, null);  
				         if (null != cursor && cursor.moveToFirst()) {  
				        	 String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA));  					         
							 // break leaves the outer switch, so a Uri without a file path
							 // silently skips cropping.
							 if (path == null) { break; }
							 File myCaptureFile = new File(path);
							 File myPictureFile = new File(
									 Environment.getExternalStorageDirectory(), AppConfig.PICTURE_DIR);
							 if (!myPictureFile.exists()) {
								 myPictureFile.mkdirs();
				              }
						    // The millisecond prefix keeps repeated picks of one image apart, e.g.
						    // a time count followed by IMG_1.jpg, so an earlier copy is not
						    // overwritten.
						    File targetFile = new File(myPictureFile, System.currentTimeMillis()+myCaptureFile.getName());
						    // On a failed copy, crop is not started and captureUri is left
						    // unchanged.
						    if (copyFile(path, targetFile.getPath()) != 0) { break; }
							captureUri = Uri.fromFile(targetFile);
							Bundle bundle=new Bundle();
							bundle.putParcelable("uri", captureUri);
							openActivityForResult(CropImageActivity.class,bundle, 1111);		
				         }  
				}
			}
			break;
			
			case 1111:
			if (resultCode == Activity.RESULT_OK && data != null) {
				Bundle bundle = data.getExtras();
				if (bundle != null) {
					imageUri = bundle.getParcelable("uri");
					Uri uri = imageUri;
					// The old bitmap is freed before loading the new one, so repeated picks do not
					// hold several bitmaps.
					if (headBitmap != null && !headBitmap.isRecycled()) {
						headBitmap.recycle();
					}
					imageUri = uri;
					// Scaled to an 80dp target so the preview bitmap stays small.
					headBitmap = ImageUtils.loadScaledUri(imageUri, DensityUtils.dip2px(80.0f));
					iconSelected = true;
					headIcon.setImageBitmap(headBitmap);
					defaultIcon.setVisibility(View.GONE);
				}
			}
			break; 
				
			default:
				;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Both the real head image and the placeholder open the same picker.
			case R.id.iv_head:
			case R.id.iv_def:
				String title = getResources().getString(R.string.uc_add_headicon);
				IconPickerDialog dialog = new IconPickerDialog(this, 2);
				dialog.show();
				dialog.setCameraListener(new CameraListener(this));
				dialog.setGalleryListener(new GalleryListener(this));
				break;
			case R.id.tv_code:
				Bundle bundle = new Bundle();
				bundle.putBoolean("register", true);
				// Goes to login with register set to true, and finishes this screen so back does
				// not return here.
				openActivityAndFinish(UserCenterLogin.class, bundle);
				break;
			case R.id.tv_code2:
				DialogUtils.hideSoftInput(this);
				String nickname = nicknameEdit.getText().toString().trim();
				// The nickname is checked before the icon, so an empty nickname is reported first
				// even when no icon is chosen.
				if (TextUtils.isEmpty(nickname)) {
					DialogUtils.showDialog(this, getResources().getString(R.string.fillnick_title4),
							getResources().getString(R.string.register_notice), null);
					break;
				}
				
				if (!iconSelected) {
					DialogUtils.showDialog(this, getResources().getString(R.string.chooseiconname_title4),
							getResources().getString(R.string.chooseiconname_title5), new IconRequiredListener(this));
					break;
				}
				// Disabled until onResponse or onRequestFailed re-enables it.
				confirmButton.setEnabled(false);
				nickname = nicknameEdit.getText().toString().trim();
				JSONObject params = new JSONObject();
				try {
					params.put("nickname", nickname);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				UserSession.getInstance();
				String userKey = String.valueOf(UserSession.getUserKey());
				// 上传头像、昵称
				NetworkRequest request = CommentApi.updateUserInfo(userKey, "icon", params.toString());
				
				// The cropped image's path is attached as the upload file; when imageUri is null
				// the request goes without a file.
				if(imageUri!=null){
					request.setFilePath(imageUri.getPath());	
				}
				request.showLoading(getString(R.string.loading));
				request.execute(requestHandler);
				break;
			default:
		}
	}
	
	@Override
	protected void onCreate(Bundle state) {
		super.onCreate(state);
		setContentView(R.layout.usercenter_chooseheadicon);
		rootLayout = findViewById(R.id.lay_root);
		topLayout = findViewById(R.id.lay_top);
		
		nicknameEdit = (EditText) findViewById(R.id.et_username);
		defaultIcon = (ImageView) findViewById(R.id.iv_def);
		headIcon = (ImageView) findViewById(R.id.iv_head);
		
		loginLink = (TextView) findViewById(R.id.tv_code);
		confirmButton = (TextView) findViewById(R.id.tv_code2);

		headIcon.setOnClickListener(this);
		defaultIcon.setOnClickListener(this);
		loginLink.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		
		// Watches the root layout so LayoutListener is told of each global layout pass.
		rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this));
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (headBitmap != null && !headBitmap.isRecycled()) {
			headBitmap.recycle();
		}
		// Nulled so later checks see no bitmap rather than a recycled one.
		headBitmap = null;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		DialogUtils.hideKeyboard(this, nicknameEdit);
	}
}
