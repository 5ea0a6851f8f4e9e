/*
 * Shows the signed-in user's own uploaded photos in a waterfall layout and lets them add new
 * photos or videos. onCreate wires the views and sends the first photo request at offset 0.
 * handleResponse turns each returned photo into a PicInfo, appends the batch to the waterfall,
 * advances pageOffset and shows or removes a tagged progress footer by comparing it with the
 * server's total. Camera captures are written to a file whose URI is kept in imageUri and survives
 * recreation through the saved-instance bundle, so onActivityResult can forward it to the
 * colour-handling screen. Gallery picks are first copied into the same photo directory.
 */
package com.jalnotia.activity.share;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseSlideFragmentActivity;
import com.jalnotia.config.Constants;
import com.jalnotia.controls.AddPicDialog;
import com.jalnotia.controls.ProgressbarItemView;
import com.jalnotia.controls.WaterFallLayout;
import com.jalnotia.graphic.maskfilter.PhotoHandleColorOriginActivity;
import com.jalnotia.net.NetworkParam;
import com.jalnotia.net.NetworkRequest;
import com.jalnotia.net.api.ApiRequests;
import com.jalnotia.net.response.GetMsgCount;
import com.jalnotia.net.response.MyPhoto;
import com.jalnotia.net.response.PicInfo;
import com.jalnotia.net.response.ResponseObject;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.utils.net.ServiceMap;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * 自己发的照片
 */
public class ShareMyPhotosActivity extends BaseSlideFragmentActivity {

	/**
	 * Receives PicInfo batches through addPics and is tied to scrollView in onCreate.
	 */
	WaterFallLayout waterFallLayout;// 瀑布流布
	private ScrollView scrollView;
	private View bottomView;
	MyPhoto myPhoto;
	private TextView noticeText;
	/**
	 * Amount pageOffset grows by for every successful non-empty page, whatever the real batch
	 * size.
	 */
	private final int pageSize = 18;
	/**
	 * Count of photos treated as loaded, compared with totalNum to decide whether more pages
	 * remain. With totalNum 40 it reads 18 after the first page (footer shown) and 54 after the
	 * third (footer removed).
	 */
	int pageOffset = 0;
	private LinearLayout listLayout;
	private ProgressbarItemView progressItem = null;
	/**
	 * Set by takePhoto or by a gallery copy before the editor is opened, and read back when the
	 * camera returns.
	 */
	Uri imageUri;// 创建图片用于存储拍照后图片的存储路径
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The activity can be recreated while the camera app is in front, so the pending capture
		// URI is restored here and 1992 results still find it.
		if (savedInstanceState != null) {
			imageUri = savedInstanceState.getParcelable("imageUri");
		}
		this.setContentView(R.layout.share_my_photos);
		this.initTitleBar(this.getResources().getString(R.string.share_my_photos_title1), R.drawable.camera_top_bg, new MyPhotosCameraClickListener(this));

		scrollView = (ScrollView) findViewById(R.id.aw_scroll);
		waterFallLayout = (WaterFallLayout) findViewById(R.id.aw_waterfall);
		bottomView = findViewById(R.id.rl_bottom);
		waterFallLayout.setScrollView(scrollView);

		noticeText = (TextView) findViewById(R.id.tv_notice);
		noticeText.setText(this.getResources().getString(R.string.my_time_nophoto));
		// Built once and reused as the "more pages" footer, tagged 30000 when added to listLayout.
		progressItem = new ProgressbarItemView(this);
		listLayout = (LinearLayout) findViewById(R.id.ll_layout1);

		waterFallLayout.setSetupFallViewCallback(new MyPhotosFallViewCallback(this));

		waterFallLayout.setScrollToBottomListener(new MyPhotosScrollToBottomListener(this));

		// The UserSession getters are called statically, so the returned instance is not used.
		UserSession.getInstance();
		int userid = UserSession.getUserId();
		UserSession.getInstance();
		String bstoken = UserSession.getBsToken();
		UserSession.getInstance();
		// First page is requested at offset 0; its reply arrives in handleResponse as MYPHOTOS.
		NetworkRequest request = ApiRequests.getMyPhotos(userid, 0, bstoken, UserSession.getSessionKey());
		request.setLoadingMessage(getString(R.string.loading));
		request.send(listener);

	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onResume() {
		super.onResume();
		UserSession.getInstance();
		int userid = UserSession.getUserId();
		// Re-asked on every resume so the title's unread count is refreshed after returning from
		// other screens; the reply is handled under GETMSGCOUNT.
		ApiRequests.getMsgCount(userid).send(listener);
	}

	// 弹出添加图片的选择框
	static void showAddPicDialog(ShareMyPhotosActivity activity) {
		activity.getResources().getString(R.string.uc_add_pic);
		AddPicDialog dialog = new AddPicDialog(activity);
		dialog.show();
		dialog.setTakePhotoListener(new MyPhotosTakePhotoListener(activity));
		dialog.setPickPhotoListener(new MyPhotosPickPhotoListener(activity));
		dialog.setRecordVideoListener(new MyPhotosRecordVideoListener(activity));
		dialog.setPickVideoListener(new MyPhotosPickVideoListener(activity));
	}

	// 已登录时打开图片详情，否则提示登录
	static void openPicDetail(ShareMyPhotosActivity activity, int picId) {
		UserSession.getInstance();
		if (UserSession.isLogin()) {
			Bundle bundle = new Bundle();
			bundle.putInt("picId", picId);
			activity.startActivityDirect(SharePetDetailActivity.class, bundle);
		} else {
			activity.showConfirmDialog(activity.getString(R.string.login_notice), activity.getString(R.string.cancleBtn),
					activity.getString(R.string.login_quick), new MyPhotosDetailLoginCancelListener(activity),
					new MyPhotosDetailLoginConfirmListener(activity, picId));
		}
	}

	// 调用相机拍照，照片存到外部存储
	static void takePhoto(ShareMyPhotosActivity activity) {
		// The file name is the current millis plus "_origin.jpg" (millis 123 gives
		// 123_origin.jpg), so each capture gets its own file; request code 1992 is matched in
		// onActivityResult.
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		File fileContainer = new File(Environment.getExternalStorageDirectory(), Constants.PHOTO_DIR);
		if (!fileContainer.exists()) {
			fileContainer.mkdirs();
		}
		activity.imageUri = Uri.fromFile(new File(fileContainer, System.currentTimeMillis() + "_origin.jpg"));
		// The camera writes the image to this URI, which is why the 1992 result ignores the
		// returned Intent.
		intent.putExtra("output", activity.imageUri);
		intent.putExtra("android.intent.extra.sizeLimit", 2097152L);
		activity.startActivityForResult(intent, 1992);
	}

	@Override
	public final void handleResponse(NetworkParam networkParam) {
		ResponseObject response = networkParam.result;
		ServiceMap key = response.type;
		// A positive unread count is shown in the title and zero or less resets it; a null body or
		// nonzero status leaves the title untouched.
		if (key == ServiceMap.GETMSGCOUNT) {
			GetMsgCount msgCount = (GetMsgCount) response.data;
			if (msgCount != null && msgCount.bstatus.code == 0) {
				int count = msgCount.unReadMsgCount;
				if (count > 0) {
					setMessageCount(count);
				} else {
					resetTitle();
				}
			} 
		}else if (key == ServiceMap.MYPHOTOS) {// 我的照片
			myPhoto = (MyPhoto) response.data;

			// Status 0 with photos reveals the list; status 0 with an empty or null list changes
			// nothing; any other status hides the list and shows bottomView.
			if (myPhoto.bstatus != null && myPhoto.bstatus.code == 0) {
				if (myPhoto.photos != null && myPhoto.photos.size() > 0) {
					bottomView.setVisibility(View.GONE);
					scrollView.setVisibility(View.VISIBLE);
					ArrayList<PicInfo> infoList = new ArrayList<PicInfo>();
					for (int i = 0; i < myPhoto.photos.size(); i++) {
						PicInfo info = new PicInfo();
						info.path = myPhoto.photos.get(i).smallPath;
						info.suffix = myPhoto.photos.get(i).suffix;
						info.itemtype = myPhoto.photos.get(i).itemtype;
						// If either parse throws, height becomes 100 and width keeps PicInfo's
						// default; a good height followed by a bad width is also overwritten to
						// 100.
						try {
							info.height = Integer.parseInt(myPhoto.photos.get(i).height);
							info.width = Integer.parseInt(myPhoto.photos.get(i).width);
						} catch (Exception e) {
							info.height = 100;
						}
						info.id = myPhoto.photos.get(i).picId;
						info.title = myPhoto.photos.get(i).picTitle;
						info.info = myPhoto.photos.get(i).picInfo;
						info.status = myPhoto.photos.get(i).status;
						infoList.add(info);
					}
					pageOffset += pageSize;
					// Looking up the footer by tag keeps it from being added twice and lets it be
					// removed once totalNum is reached.
					View view = listLayout.findViewWithTag(30000);
					if (myPhoto.totalNum > pageOffset) {
						if (view == null) {
							listLayout.addView(progressItem);
							progressItem.setTag(30000);
						}

					} else {
						if (view != null) {
							listLayout.removeView(view);
						}
					}
					waterFallLayout.addPics(infoList);
				} 
			} else {
				bottomView.setVisibility(View.VISIBLE);
				scrollView.setVisibility(View.GONE);
				// Status 113 additionally opens the login-failure confirm dialog.
				if (myPhoto.bstatus != null && myPhoto.bstatus.code == 113) {
					
					showConfirmDialog(getString(R.string.login_fail_content), getString(R.string.cancleBtn), getString(R.string.login_fail_sure), new MyPhotosLoginFailCancelListener(this), new MyPhotosLoginFailConfirmListener(this));
				}
			}
		}
		// Local handling runs first, then the base class sees every response.
		super.handleResponse(networkParam);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("imageUri", imageUri);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops references the activity no longer needs once destroyed.
		progressItem = null;
		myPhoto = null;
	}

	@Override
	public void onDataChanged(String url) {
		// A non-null url triggers a redraw of the waterfall; null is ignored.
		if (url != null) {
			waterFallLayout.invalidate();
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Uri uri;
		String path;
		File originalFile;
		  switch (requestCode) {
	        // On RESULT_OK the capture URI set in takePhoto is passed as "uri" to
	        // PhotoHandleColorOriginActivity; a cancelled capture does nothing.
	        case 1992:
	        	if(Activity.RESULT_OK == resultCode){
	        		Bundle bundle = new Bundle();
	        		bundle.putParcelable("uri", imageUri);
	        		startActivityDirect(PhotoHandleColorOriginActivity.class,bundle);
				}
				break;
	        // The picked content URI is resolved to a file path through the MediaStore DATA
	        // column. A null path or a failed copy ends the case silently, with no editor opened.
	        case 5444:
				if(Activity.RESULT_OK == resultCode && data != null){
						uri = data.getData();  
					if (uri != null) {
						Cursor cursor = managedQuery(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
						if(cursor != null && cursor.moveToFirst()){
							int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);  
							path = cursor.getString(columnIndex);
							if (path == null) {
								break;
							}
							originalFile = new File(path);
							File fileContainer = new File(Environment.getExternalStorageDirectory(), Constants.PHOTO_DIR);
							if (!fileContainer.exists()) {
								fileContainer.mkdirs();
							}
							// The copy name is millis plus the original name, so "a.jpg" picked at
							// millis 123 becomes "123a.jpg".
							File file = new File(fileContainer, System.currentTimeMillis()+originalFile.getName());
							if (copyFile(path, file.getPath()) != 0) {
								break;
							}
							imageUri = Uri.fromFile(file);//将保存的图片路径转化成Uri
							Bundle bundle = new Bundle();
			        		bundle.putParcelable("uri", imageUri);
			        		startActivityDirect(PhotoHandleColorOriginActivity.class,bundle);
						}
					} 
				}
	        	break;
	    	// Both video codes share one path: logged-in users go to PublishFileActivity with the
	    	// URI and type "video", others get a login prompt that keeps the URI.
	    	case 5445:
			case 5446:
				if (Activity.RESULT_OK == resultCode && data != null) {
					Uri recordVideoUri = data.getData();
					UserSession.getInstance();
					boolean isLogin = UserSession.isLogin();
					if (isLogin) {
						Bundle bundle = new Bundle();
						// 把视频的路径发送到发布页面
						bundle.putParcelable("uri", recordVideoUri);
						bundle.putString("type", "video");
						startActivityDirect(PublishFileActivity.class, bundle);
					} else {
						showConfirmDialog(getString(R.string.login_notice),
								getString(R.string.cancleBtn),
								getString(R.string.login_quick),
								new MyPhotosVideoLoginCancelListener(this),
								new MyPhotosVideoLoginConfirmListener(this, recordVideoUri));
					}
				}
				break;
			default:
				break;
			}
	}
	
	/**
	 * Streams 1024-byte chunks until read returns 0 or less, then closes both streams and returns
	 * 0. Any exception returns -1 after closing whichever streams were opened.
	 */
	private static int copyFile(String oldPath, String newPath) {
		int result;
		InputStream inStream = null;
		OutputStream fs = null;
		try {
			result = 0;
			inStream = new FileInputStream(oldPath);
			fs = new FileOutputStream(newPath);
			byte[] buffer = new byte[1024];
			while (true) {
				int byteread = inStream.read(buffer);
				if (byteread <= 0) {
					inStream.close();
					fs.close();
					return result;
				}
				fs.write(buffer, 0, byteread);
			}
		} catch (Exception e) {
			result = -1;
			closeQuietly(inStream);
			closeQuietly(fs);
		}

		return result;
	}

	/**
	 * Accepts null and swallows close errors, so cleanup inside copyFile's catch cannot throw.
	 */
	private static void closeQuietly(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (Exception e) {
				// ignored
			}
		}
	}
	
}
