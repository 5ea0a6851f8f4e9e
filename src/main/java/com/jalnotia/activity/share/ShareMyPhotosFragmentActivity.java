/*
 * Hosts two tabs that swap fragments into one container, and handles adding new media through a
 * picker dialog whose results all arrive in onActivityResult. A camera shot, or a picked image
 * that is first copied into the app's photo folder on external storage, is passed as a uri to
 * PhotoHandleColorOriginActivity. A returned video uri goes to PublishFileActivity, after a login
 * prompt if the user isn't logged in. photoUri is the state shared between takePhoto and the
 * result handler, and it is saved across recreation.
 */
package com.jalnotia.activity.share;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.jalnotia.R;
import com.jalnotia.config.AppConfig;
import com.jalnotia.activity.BaseFragmentActivity;
import com.jalnotia.activity.lingyang.LingyangFragment;
import com.jalnotia.controls.PhotoPickerDialog;
import com.jalnotia.graphic.maskfilter.PhotoHandleColorOriginActivity;
import com.jalnotia.utils.session.UserSession;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

public class ShareMyPhotosFragmentActivity extends BaseFragmentActivity {
	private MengtuFragment mengtuFragment;

	private LingyangFragment lingyangFragment;
	private View mengtuTab;
	private View lingyangTab;
	private View mengtuIndicator;
	private View lingyangIndicator;
	/**
	 * 0 selects the first tab and 1 the second; its default of 0 makes onCreate open on the first
	 * tab.
	 */
	public int tabIndex;


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_mengtu:
			// Clicking the tab already shown does nothing, so its fragment is not replaced again.
			if (tabIndex != 0) {
				tabIndex = 0;
				refreshTab();
			}
			break;
		case R.id.ll_lingyang:
			if (tabIndex != 1) {
				tabIndex = 1;
				refreshTab();
			}
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			// The camera can cause this activity to be recreated while it runs; restoring photoUri
			// lets the PhotoGraph result still find the file.
			photoUri = savedInstanceState.getParcelable("photoUri");
		}
		setContentView(R.layout.share_my_photo);
		setTitleBar(getResources().getString(R.string.share_my_photos_title1), R.drawable.camera_top_bg,
				new AddPhotoTitleListener(this));

		mengtuTab = findViewById(R.id.ll_mengtu);
		lingyangTab = findViewById(R.id.ll_lingyang);
		mengtuIndicator = findViewById(R.id.v_view1);
		lingyangIndicator = findViewById(R.id.v_view2);
		mengtuFragment = new MengtuFragment();
		lingyangFragment = new LingyangFragment();
		
		refreshTab();
		mengtuTab.setOnClickListener(this);
		lingyangTab.setOnClickListener(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("photoUri", photoUri);
	}

	private void refreshTab() {
		switch (tabIndex) {
		case 0:
			showFragment(0);
			break;
		case 1:
			showFragment(1);
		default:
			break;
		}

	}

	private void showFragment(int index) {
		switch (index) {
		case 0:
			mengtuIndicator.setVisibility(View.VISIBLE);
			lingyangIndicator.setVisibility(View.GONE);
			break;
		case 1:
			mengtuIndicator.setVisibility(View.GONE);
			lingyangIndicator.setVisibility(View.VISIBLE);
			break;
		}
		// replace removes whatever fragment the container held before adding the chosen one.
		FragmentTransaction ft = getSupportFragmentManager()
				.beginTransaction();
		switch (index) {
		case 0:
			ft.replace(R.id.fl_root1, mengtuFragment);
			break;
		case 1:
			ft.replace(R.id.fl_root1, lingyangFragment);
			break;
		}

		// Unlike commit, this does not throw when called after the state has been saved, but the
		// change can be lost if the activity is later restored.
		ft.commitAllowingStateLoss();
	}
	
	
	public final void showAddPicDialog() {
		getResources().getString(R.string.uc_add_pic);

		// Each of the dialog's four choices gets its own listener built on this activity.
		PhotoPickerDialog diag = new PhotoPickerDialog(this);
		diag.show();

		diag.setOnChoosePhotoListener(new PickImageListener(this));

		diag.setOnTakePhotoListener(new TakePhotoListener(this));

		diag.setOnChooseVideoListener(new AlbumListener(this));
		
		diag.setOnTakeVideoListener(new RecordVideoListener(this));
	}

	// Starts the camera, writing the picture to a new file in the app's photo folder
	void takePhoto() {
		Intent intent = new Intent(
				"android.media.action.IMAGE_CAPTURE");
		File dir = new File(Environment.getExternalStorageDirectory(), AppConfig.PHOTO_DIR);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// A millisecond timestamp names the file so each capture gets its own name; photoUri keeps
		// it for onActivityResult.
		photoUri = Uri.fromFile(new File(dir, System.currentTimeMillis() + "_origin.jpg"));
		intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
		// 2097152 bytes is 2 MiB (2 × 1024 × 1024).
		intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 2097152L);
		startActivityForResult(intent, PhotoGraph);
	}

	private final int PickImage = 5444;

    private final int PhotoGraph = 1992;



	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {

		case PhotoGraph:
			// The camera wrote to photoUri, so data is not read here.
			if (resultCode == RESULT_OK) {
				Bundle bundle = new Bundle();
				bundle.putParcelable("uri", photoUri);
				startActivityWithLoginCheck(
						PhotoHandleColorOriginActivity.class, bundle);
			}
			break;
		case PickImage:
			if (resultCode == RESULT_OK && null != data) {
				Uri uri = data.getData();
				if (null != uri) {
					// Resolves the picked content uri to a file path through the MediaStore DATA
					// column. A null or empty cursor, or a null path, ends the case with nothing
					// started.
					Cursor c = managedQuery(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
					if (c != null && c.moveToFirst()) {
						String filepath = c.getString(c.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
						if (filepath == null) {
							break;
						}
						File file = new File(filepath);
						File sdDir = new File(Environment.getExternalStorageDirectory(), AppConfig.PHOTO_DIR);
						if (!sdDir.exists())
						{sdDir.mkdirs();}
						// The copy is named by the timestamp followed by the original name: for
						// cat.jpg at 12345 ms it becomes 12345cat.jpg.
						File upload = new File(sdDir, System.currentTimeMillis() + file.getName());
						// A failed copy returns -1 and ends the case without opening the editor.
						if (copyFile(filepath, upload.getPath()) != 0) {
							break;
						}
						photoUri = Uri.fromFile(upload);
						
						Bundle bundle = new Bundle();
						bundle.putParcelable("uri", photoUri);
						startActivityWithLoginCheck(PhotoHandleColorOriginActivity.class, bundle);
					}
				}
			}
			break;
		// Both request codes take the same path, and the returned data uri is treated as a video.
		case 5445:
		case 5446:
			if (resultCode == RESULT_OK && null != data) {
				Uri videoUri = data.getData();
				if(UserSession.getInstance().isLoggedIn()){
					Bundle bundle = new Bundle();
					bundle.putParcelable("uri", videoUri);
					bundle.putString("type", "video");
					startActivityWithLoginCheck(
							PublishFileActivity.class, bundle);
				}
				else
				{
					// PhotosLoginVideoListener is handed the video uri.
					showConfirmDialog(getString(R.string.login_notice),
							getString(R.string.cancleBtn), getString(R.string.login_quick),
							new PhotosLoginCancelListener(this), new PhotosLoginVideoListener(this, videoUri));
				
				}
			}
			break;
		}

	}


    Uri photoUri;
	/**
	 * Copies oldPath to newPath in 1024-byte chunks. It returns 0 on success and -1 on any
	 * exception, and the finally block closes both streams in every case.
	 */
	private static int copyFile(String oldPath, String newPath) {
		InputStream inStream = null;
		FileOutputStream fs = null;
		try {
			int byteread = 0;
			inStream = new FileInputStream(oldPath); // 读入原文件
			fs = new FileOutputStream(newPath);
			byte[] buffer = new byte[1024];
			// read returns -1 at end of file, which ends the loop.
			while ((byteread = inStream.read(buffer)) > 0) {
				fs.write(buffer, 0, byteread);
			}
			inStream.close();
			fs.close();
		} catch (Exception e) {
			return -1;
		} finally {
			closeQuietly(inStream);
			closeQuietly(fs);
		}
		return 0;

	}

	/**
	 * Close errors are ignored, so the second close in copyFile's finally cannot change its
	 * result.
	 */
	private static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (Exception ignored) {
			}
		}
	}

}
