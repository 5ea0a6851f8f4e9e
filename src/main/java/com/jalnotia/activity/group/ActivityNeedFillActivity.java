/*
 * Lets the user fill in the details of an activity: an icon image, sign-up info, start and end
 * time, city, address, deadline, limit, fee and phone. Each row opens an editor screen for a
 * result. On return, onActivityResult mostly re-reads the value from the UserSession singleton
 * rather than from the returned intent, then refreshes that row's label. The title-bar right
 * button checks the required values in UserSession and finishes with a "fillok" result. The icon
 * arrives through the crop flow (codes 20, 22, 21) or through onNewIntent, and its file path is
 * stored in UserSession.
 */
package com.jalnotia.activity.group;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.activity.photohandler.CropImageActivity;
import com.jalnotia.activity.photohandler.PhotoHandleColorOriginActivity;
import com.jalnotia.activity.shop.ProvinceChoiceActivity;
import com.jalnotia.config.AppConstants;
import com.jalnotia.response.Data;
import com.jalnotia.utils.business.PhotoPicker;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.common.DateUtils;
import com.jalnotia.utils.common.DensityUtils;
import com.jalnotia.utils.common.ImageUtils;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.view.NeedPhotoDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;

/**
 * 填写活动页面
 *
 */
public class ActivityNeedFillActivity extends BaseActivity {
	/**
	 * Row containers; each one's click is routed through onClick by view id.
	 */
	private View layIcon, layName, layStart, layEnd, layCity, layAddress, layDateline, layLimit, layFee, layTel;
	/**
	 * Value labels; setSelected(true) marks a row as holding a real value instead of its
	 * placeholder text.
	 */
	private TextView nameText, startText, endText, cityText, addressText, datelineText, limitText, feeText, telText;
	//重载onNewIntent使用--start
    private Bitmap iconBitmap;
    /**
     * Last "uri" extra received in onNewIntent.
     */
    private Uri imageUri;
    //重载onNewIntent使用--end
    private ImageView iconImage;
    /**左侧导航栏*/
	private View titleLeftLayout;
	/**右侧导航栏*/
	private View titleRightLayout;
	/**标题*/
	private TextView titleText;
	/**导航栏右侧文字*/
	private TextView titleRightText;
	
	 /**
	  * Crop input: starts as the generated temp file, is replaced by the picked image in case 22,
	  * and is read back in case 21.
	  */
	 Uri tempImageUri;
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewNoTitle(R.layout.needfill);
		// Makes sure the image directory exists before a file URI inside it is built.
		File path = new File(Environment.getExternalStorageDirectory(), AppConstants.IMAGE_DIR);
		if(!path.exists()) {
			path.mkdirs();
		}
		// The name is the current time in milliseconds followed by "temp.jpg", for example
		// "<millis>temp.jpg", so each onCreate gets a new file name.
		tempImageUri = Uri.fromFile(new File(path, String.valueOf(System.currentTimeMillis())+"temp.jpg"));
		
		layIcon = findViewById(R.id.lay_icon);
		iconImage = (ImageView) findViewById(R.id.iv_icon);
		layName = findViewById(R.id.lay_name);
		nameText = (TextView) findViewById(R.id.tv_name);
		layStart = findViewById(R.id.lay_start);
		startText = (TextView) findViewById(R.id.tv_start);
		layEnd = findViewById(R.id.lay_end);
		endText = (TextView) findViewById(R.id.tv_end);
		layCity = findViewById(R.id.lay_city);
		cityText = (TextView) findViewById(R.id.tv_city);
		layAddress = findViewById(R.id.lay_address);
		addressText = (TextView) findViewById(R.id.tv_address);
		layDateline = findViewById(R.id.lay_dateline);
		datelineText = (TextView) findViewById(R.id.tv_dateline);
		layLimit = findViewById(R.id.lay_limit);
		limitText = (TextView) findViewById(R.id.tv_limit);
		layFee = findViewById(R.id.lay_fee);
		feeText = (TextView) findViewById(R.id.tv_fee);
		layTel = findViewById(R.id.lay_tel);
		telText = (TextView) findViewById(R.id.tv_tel);
		
		// Width is the screen width minus 30dp, and height keeps a 400:640 ratio. For example, if
		// the screen is 1080 px and dip2px(30) gives 90, the icon is 990 by 618 px, since
		// 990*400/640 = 618.75 is truncated.
		iconImage.setLayoutParams(new RelativeLayout.LayoutParams((int)(getScreenWidthPixels() - DensityUtils.dip2px(30.0F)), 
				(int)((getScreenWidthPixels() - DensityUtils.dip2px(30.0F))*400.0F/640.0F)));
		
		layIcon.setOnClickListener(this);
		layName.setOnClickListener(this);
		layStart.setOnClickListener(this);
		layEnd.setOnClickListener(this);
		layCity.setOnClickListener(this);
		layAddress.setOnClickListener(this);
		layDateline.setOnClickListener(this);
		layLimit.setOnClickListener(this);
		layFee.setOnClickListener(this);
		layTel.setOnClickListener(this);
		
		titleText = (TextView) findViewById(R.id.include_titlebar_tv_title);
		titleRightText = (TextView) findViewById(R.id.include_titlebar_tv_right);
		
		titleLeftLayout = findViewById(R.id.include_titlebar_lay_left);
		titleRightLayout = findViewById(R.id.include_titlebar_lay_right);
		
		titleLeftLayout.setOnClickListener(this);
		titleRightLayout.setOnClickListener(this);
		
		titleText.setText(getString(R.string.activity_needfill_title));
		titleRightText.setText(getString(R.string.aroundservice_title13));
		
		// Prefills the rows from UserSession; a zero number or empty string counts as unset and
		// leaves the layout's default text.
		if(UserSession.getInstance().getActivityStartTime()!=0)
		{
			startText.setText(DateUtils.formatDateTime(UserSession.getInstance().getActivityStartTime()));
			startText.setSelected(true);
		}
		if(UserSession.getInstance().getActivityEndTime()!=0)
		{
			endText.setText(DateUtils.formatDateTime(UserSession.getInstance().getActivityEndTime()));
			endText.setSelected(true);
		}
		if(UserSession.getInstance().getActivityCityId()!=0)
		{
			cityText.setText(UserSession.getInstance().getActivityCityName());
			cityText.setSelected(true);
		}
		if(!TextUtils.isEmpty(UserSession.getInstance().getActivityUsername()))
		{
			addressText.setText(UserSession.getInstance().getActivityUsername());
			addressText.setSelected(true);
		}
		if(UserSession.getInstance().getActivityDeadline()!=0)
		{
			datelineText.setText(DateUtils.formatDateTime(UserSession.getInstance().getActivityDeadline()));
			datelineText.setSelected(true);
		}
		// A zero limit or fee still gets a placeholder string, unlike the other rows.
		if(UserSession.getInstance().getCardNumber()!=0)
		{
			limitText.setText(new StringBuilder(String.valueOf(UserSession.getInstance().getCardNumber())).toString());
			limitText.setSelected(true);
		} else {
			limitText.setText(getString(R.string.activity_needfill_title3));
		}
		if(UserSession.getInstance().getActivityFee()!=0)
		{
			feeText.setText(new StringBuilder(String.valueOf(UserSession.getInstance().getActivityFee())).toString());
			feeText.setSelected(true);
		} else {
			feeText.setText(getString(R.string.activity_needfill_title5));
		}
		if(!TextUtils.isEmpty(UserSession.getInstance().getActivityTel()))
		{
			telText.setText(UserSession.getInstance().getActivityTel());
			telText.setSelected(true);
		}
		if(!TextUtils.isEmpty(UserSession.getInstance().getSignUpInfo()))
		{
			nameText.setText(UserSession.getInstance().getSignUpInfo());
			nameText.setSelected(true);
		}
		// If the stored path no longer decodes, or runs out of memory, the path is cleared so the
		// submit check asks for an icon again.
		if(!TextUtils.isEmpty(UserSession.getInstance().getActivityIconPath())) {
			try {
				iconBitmap = BitmapFactory.decodeFile(UserSession.getInstance().getActivityIconPath(), null);
				if(iconBitmap==null) {
					UserSession.getInstance().setActivityIconPath(null);	
				}
				iconImage.setImageBitmap(iconBitmap);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
				UserSession.getInstance().setActivityIconPath(null);
			}
		}
		// Called as a plain method at the end of onCreate, after every view and prefill is set.
		new NeedFillInitTask(this).run();
	}

	@Override
	public void onClick(View v) {
		// Shared by the editor cases below to carry the "type" the target screen is opened with.
		Bundle bundle = new Bundle();
		switch(v.getId()) {
		case R.id.include_titlebar_lay_left:
			finish();
			break;
		case R.id.include_titlebar_lay_right:
			// Checks run in a fixed order. The first missing value shows its toast, disables its
			// label and returns, so only one problem is reported per tap. Limit and fee are not
			// checked.
			if(TextUtils.isEmpty(UserSession.getInstance().getActivityIconPath())) {
				showToast(getString(R.string.offline_publish_emptynotice4));
				return;
			}
			
			if(TextUtils.isEmpty(UserSession.getInstance().getSignUpInfo())) {
				showToast(getString(R.string.activity_needfill_toast7));
				nameText.setEnabled(false);
				return;
			}
			
			if(UserSession.getInstance().getActivityStartTime()==0) {
				showToast(getString(R.string.activity_needfill_toast1));
				startText.setEnabled(false);
				return;
			}
			
			if(UserSession.getInstance().getActivityEndTime()==0) {
				showToast(getString(R.string.activity_needfill_toast2));
				endText.setEnabled(false);
				return;
			}
			
			if(UserSession.getInstance().getActivityCityId()==0) {
				showToast(getString(R.string.activity_needfill_toast3));
				cityText.setEnabled(false);
				return;
			}
			
			if(TextUtils.isEmpty(UserSession.getInstance().getActivityUsername())) {
				showToast(getString(R.string.activity_needfill_toast4));
				addressText.setEnabled(false);
				return;
			}
			
			if(UserSession.getInstance().getActivityDeadline()==0) {
				showToast(getString(R.string.activity_needfill_toast5));
				datelineText.setEnabled(false);
				return;
			}
			
			if(TextUtils.isEmpty(UserSession.getInstance().getActivityTel())) {
				showToast(getString(R.string.activity_needfill_toast6));
				telText.setEnabled(false);
				return;
			}
			// Reached only when every check above passed.
			Bundle b = new Bundle();
			b.putBoolean("fillok", true);
			qBackForResult(RESULT_OK, b);
			break;
		case R.id.lay_icon:
			// The dialog's choice is handled by NeedFillPhotoChoiceListener.
			NeedPhotoDialog photodialog = new NeedPhotoDialog(this);
			photodialog.setListener(new NeedFillPhotoChoiceListener(this));
			photodialog.show();
			break;
		case R.id.lay_name:
			// Request codes 1 to 9 chosen here must match the cases in onActivityResult.
			// FillActivityInfoActivity and ChooseDateTimeActivity are each reused, told apart by
			// "type".
			bundle.putInt("type", 5);
			qStartActivityForResult(FillActivityInfoActivity.class, bundle, 9);
			break;
		case R.id.lay_start:
			bundle.putInt("type", 1);
			qStartActivityForResult(ChooseDateTimeActivity.class, bundle, 1);
			break;
		case R.id.lay_end:
			bundle.putInt("type", 2);
			qStartActivityForResult(ChooseDateTimeActivity.class, bundle, 2);
			break;
		case R.id.lay_city:
			qStartActivityForResult(ProvinceChoiceActivity.class, bundle, 3);
			break;
		case R.id.lay_address:
			bundle.putInt("type", 1);
			qStartActivityForResult(FillActivityInfoActivity.class, bundle, 4);
			break;
		case R.id.lay_dateline:
			bundle.putInt("type", 3);
			qStartActivityForResult(ChooseDateTimeActivity.class, bundle, 5);
			break;
		case R.id.lay_limit:
			bundle.putInt("type", 2);
			qStartActivityForResult(FillActivityInfoActivity.class, bundle, 6);
			break;
		case R.id.lay_fee:
			bundle.putInt("type", 3);
			qStartActivityForResult(FillActivityInfoActivity.class, bundle, 7);
			break;
		case R.id.lay_tel:
			bundle.putInt("type", 4);
			qStartActivityForResult(FillActivityInfoActivity.class, bundle, 8);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK are ignored for every request code.
		if(resultCode==RESULT_OK) {
			switch(requestCode) {
			case 1:
				if(UserSession.getInstance().getActivityStartTime()!=0)
				{
					startText.setText(DateUtils.formatDateTime(UserSession.getInstance().getActivityStartTime()));
					startText.setSelected(true);
					// A new start time puts the end and deadline labels back to the placeholder
					// and unselected state. Only the labels change; their UserSession values are
					// left as they are.
					endText.setText(getString(R.string.activity_needfill_title1));
					endText.setSelected(false);
					datelineText.setText(getString(R.string.activity_needfill_title1));
					datelineText.setSelected(false);
				}
				break;
			case 2:
				if(UserSession.getInstance().getActivityEndTime()!=0)
				{
					endText.setText(DateUtils.formatDateTime(UserSession.getInstance().getActivityEndTime()));
					endText.setSelected(true);
				}
				break;
			case 3:
				// Only the city case reads the returned intent. Missing extras default to 0, so a
				// zero cityid leaves the label unchanged.
				if(data!=null) {
					UserSession.getInstance().setActivityAreaId(data.getIntExtra("areaid", 0));
					UserSession.getInstance().setActivityCityId(data.getIntExtra("cityid", 0));
					UserSession.getInstance().setActivityCityName(data.getStringExtra("address2"));
				}
				if(UserSession.getInstance().getActivityCityId()!=0)
				{
					cityText.setText(UserSession.getInstance().getActivityCityName());
					cityText.setSelected(true);
				}
				break;
			case 4:
				if(!TextUtils.isEmpty(UserSession.getInstance().getActivityUsername()))
				{
					addressText.setText(UserSession.getInstance().getActivityUsername());
					addressText.setSelected(true);
				}
				break;
			case 5:
				if(UserSession.getInstance().getActivityDeadline()!=0)
				{
					datelineText.setText(DateUtils.formatDateTime(UserSession.getInstance().getActivityDeadline()));
					datelineText.setSelected(true);
				}
				break;
			case 6:
				if(UserSession.getInstance().getCardNumber()!=0)
				{
					// A limit or fee that came back as zero resets the label to its placeholder.
					limitText.setText(new StringBuilder(String.valueOf(UserSession.getInstance().getCardNumber())).toString());
					limitText.setSelected(true);
				}else{
					limitText.setText(getString(R.string.activity_needfill_title3));
				}
				break;
			case 7:
				if(UserSession.getInstance().getActivityFee()!=0)
				{
					feeText.setText(new StringBuilder(String.valueOf(UserSession.getInstance().getActivityFee())).toString());
					feeText.setSelected(true);
				}else{
					feeText.setText(getString(R.string.activity_needfill_title5));
				}
				break;
			case 8:
				if(!TextUtils.isEmpty(UserSession.getInstance().getActivityTel()))
				{
					telText.setText(UserSession.getInstance().getActivityTel());
					telText.setSelected(true);
				}
				break;
			case 9:
				if(!TextUtils.isEmpty(UserSession.getInstance().getSignUpInfo()))
				{
					nameText.setText(UserSession.getInstance().getSignUpInfo());
					nameText.setSelected(true);
				}
				break;
				//拍照返回
			case 2001:
                // photoUri may be null if the process was recreated. It then falls back to the
                // "capturepath" entry that onSaveInstanceState writes.
                if (PhotoPicker.getInstance().photoUri == null) {
                    PhotoPicker.getInstance().photoUri = myBundle.getParcelable(
                            "capturepath");
                }
                Bundle editorBundle = new Bundle();
                editorBundle.putParcelable("uri", PhotoPicker.getInstance().photoUri);
                // Type 15 is passed the same way in both camera and gallery paths to
                // PhotoHandleColorOriginActivity.
                editorBundle.putInt("type", 15);
                qStartActivity(PhotoHandleColorOriginActivity.class, editorBundle);
                break;
            case 2000: {
                // A gallery result without data or a URI exits without opening the editor.
                if (data == null) {
                    return;
                }
                Uri uri = data.getData();
                if (uri == null) {
                    return;
                }

                PhotoPicker.getInstance().handlePickedUri(uri);

                Uri urci = PhotoPicker.getInstance().photoUri;
                if (urci != null) {
                    Bundle b = new Bundle();
                    b.putParcelable("uri", urci);
                    b.putInt("type", 15);
                    qStartActivity(PhotoHandleColorOriginActivity.class, b);
                }
            }
				break;
				//选择从本地相册
			case 22://选择相片并裁剪
				if(data!=null) {
					// The picked image replaces tempImageUri, so the crop screen and case 21 both
					// work on it.
					tempImageUri = ImageUtils.normalizeUri(data.getData());
					Bundle b = new Bundle();
					b.putParcelable("uri", tempImageUri);
					b.putBoolean("isOfflinePublish", true);
					qStartActivityForResult(CropImageActivity.class, b, 21);
				}
				break;
				//拍照
			case 20://拍照并裁剪
				Bundle b = new Bundle();
				// Uses the temp file URI built in onCreate, unchanged.
				b.putParcelable("uri", tempImageUri);
				b.putBoolean("isOfflinePublish", true);
				qStartActivityForResult(CropImageActivity.class, b, 21);
				break;
				//裁剪完成 | 拍照完成
			case 21:
				// Decodes the whole stream without scaling and closes it in finally, even if
				// decoding throws. The icon path is saved only when the stream opened.
				try {
					if(tempImageUri!=null) {
						InputStream in = getContentResolver().openInputStream(tempImageUri);
						try {
							iconImage.setImageBitmap(BitmapFactory.decodeStream(in));
						} finally {
							if(in!=null) {
								try {
									in.close();
								} catch (IOException e) {
									e.printStackTrace();
								}
							}
						}
						UserSession.getInstance().setActivityIconPath(ImageUtils.getImagePath(this, tempImageUri));
					} else {
						showToast("获取图片失败");
					}
				} catch (FileNotFoundException e) {
					// A missing file clears the preview but keeps the previously stored icon path.
					iconImage.setImageBitmap(null);
					e.printStackTrace();
				}
				break;
			}
		}
	}
	
	@Override
	protected void onMsgResponse(ServiceMap serviceMap, Data data) {
		
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces myBundle, which case 2001 also reads "capturepath" from.
		myBundle = intent.getExtras();
		if (myBundle != null) {
			imageUri = myBundle.getParcelable("uri");
			if (imageUri != null) {
				try {
					// Scales to the screen width with no height limit. If decoding throws, the
					// stored icon path stays unchanged, because the set call comes after the
					// decode.
					iconBitmap = ImageUtils.decodeScaledBitmap(this, imageUri.toString(), getScreenWidthPixels(), Integer.MAX_VALUE);
					iconImage.setImageBitmap(iconBitmap);
					UserSession.getInstance().setActivityIconPath(ImageUtils.getImagePath(this, imageUri));
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (URISyntaxException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	@Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saved so case 2001 can recover the capture URI after the activity is recreated.
        outState.putParcelable("capturepath", PhotoPicker.getInstance().photoUri);
        super.onSaveInstanceState(outState);
    }

}
