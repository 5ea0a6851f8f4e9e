/*
 * Hosts two tabs of another user's content, each backed by a fragment that receives woId. It
 * switches tabs by replacing the fragment in fl_root1 and toggling the matching content views.
 * onActivityResult routes results by request code: 1992 opens PhotoHandleColorOriginActivity with
 * photoUri; 5444 first copies a picked image into the app's image folder on external storage and
 * then opens the same activity; 5445 and 5446 open PublishFileActivity with a video uri after a
 * login check.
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
import com.jalnotia.activity.BaseFragmentActivity;
import com.jalnotia.activity.lingyang.LingyangFragment;
import com.jalnotia.config.AppConfig;
import com.jalnotia.graphic.maskfilter.PhotoHandleColorOriginActivity;
import com.jalnotia.utils.session.UserSession;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Description: 他人图片/视频 
 */
public class ShareHisPhotosFragmentActivity extends BaseFragmentActivity {

	/**
	 * Current tab, 0 or 1. It starts at 0, so onCreate shows the first tab.
	 */
	public int tabIndex;
	private int woId;
	private View mengtuTabButton, lingyangTabButton;
	private View mengtuContentView, lingyangContentView;
	private MengtuFragment mengtuFragment;
	private LingyangFragment lingyangFragment;
	/**
	 * Uri of the image handed to PhotoHandleColorOriginActivity; the 5444 branch sets it to the
	 * copied file.
	 */
	private Uri photoUri;

	// ==========================================================================
	// 私有方法
	// ==========================================================================
	/**
	 * Description: 复制文件
	 */
	private static int copyFile(String srcFile, String destFile) {
		// Returns 0 on success and -1 on any exception, including a missing source or an
		// unwritable target. The finally block closes whatever stream was opened, and closing an
		// already closed file stream does nothing.
		InputStream in = null;
		OutputStream out = null;
		try {
			in = new FileInputStream(srcFile);
			out = new FileOutputStream(destFile);

			byte[] buffer = new byte[1024];

			int length;
			// read returns -1 at end of file, which ends the loop. Each pass writes only the bytes
			// actually read, up to 1024.
			while ((length = in.read(buffer)) > 0) {
				out.write(buffer, 0, length);
			}
			in.close();
			out.close();
			return 0;
		} catch (Exception e) {
			return -1;
		} finally {
			try { if (in != null) in.close(); } catch (Exception e) {}
			try { if (out != null) out.close(); } catch (Exception e) {}
		}
	}

	/**
	 * Description: 切换TAB
	 */
	private void switchTab() {
		// Values other than 0 and 1 change nothing.
		switch (tabIndex) {
			case 0:
				showTab(0);
				break;
			case 1:
				showTab(1);
				break;
		}
	}

	/**
	 * Description: 顯示TAB
	 */
	private void showTab(int index) {
		switch (index) {
			case 0:
				this.mengtuContentView.setVisibility(View.VISIBLE);
				this.lingyangContentView.setVisibility(View.GONE);
				break;

			case 1:
				this.mengtuContentView.setVisibility(View.GONE);
				this.lingyangContentView.setVisibility(View.VISIBLE);
				break;
		}

		// Replacing in the same container removes the other tab's fragment.
		// commitAllowingStateLoss lets the switch commit even after the activity state has been
		// saved, but the change can then be lost when that state is restored.
		FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
		switch (index) {
			case 0:
				transaction.replace(R.id.fl_root1, this.mengtuFragment);
				break;
			case 1:
				transaction.replace(R.id.fl_root1, this.lingyangFragment);
				break;

		}
		transaction.commitAllowingStateLoss();
	}

	// ==========================================================================
	// 事件响应
	// ==========================================================================

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Uri selectedImage = null;
		Cursor cursor = null;
		Bundle b = null;
		File fromFile = null;
		switch (requestCode) {
			// Passes photoUri as it is currently held; this branch does not read data.
			case 1992:
				if (resultCode == RESULT_OK) {
					b = new Bundle();
					b.putParcelable("uri", this.photoUri);
					this.launchActivity(PhotoHandleColorOriginActivity.class, b);
				}
				break;
			case 5444:
				if (resultCode == RESULT_OK) {
					if (data != null) {
						selectedImage = data.getData();
						if (selectedImage != null) {
							String[] filePathColumn = { MediaStore.Images.Media.DATA };
							// The chosen image's file path is read from the DATA column of the
							// first row. A null path or a failed copy breaks out of the switch
							// without launching anything.
							cursor = this.managedQuery(selectedImage, filePathColumn, null, null, null);
							if (cursor != null) {
								if (cursor.moveToFirst()) {
									int columnIndex = cursor.getColumnIndexOrThrow(filePathColumn[0]);
									String imgPath = cursor.getString(columnIndex);
									if (imgPath == null) {
										break;
									}
									fromFile = new File(imgPath);
									File sdcardDir = new File(Environment.getExternalStorageDirectory(),
											AppConfig.IMAGE_DIR);
									if (!sdcardDir.exists()) {
										sdcardDir.mkdirs();
									}
									// The copy's name is the current time in milliseconds followed
									// by the original file name, so picking the same file twice
									// gives two separate copies.
									File targetFile = new File(sdcardDir, System.currentTimeMillis() + fromFile.getName());
									if (copyFile(imgPath, targetFile.getPath()) != 0) {
										break;
									}
									this.photoUri = Uri.fromFile(targetFile);
									b = new Bundle();
									b.putParcelable("uri", this.photoUri);
									this.launchActivity(PhotoHandleColorOriginActivity.class, b);
								}
							}
						}
					}
				}
				break;
			case 5445:
			case 5446:
				if (resultCode == RESULT_OK && data != null) {
					Uri uri = data.getData();
					// 用户是否登录，如果未登录弹出登录界面
					if (!UserSession.getInstance().isLoggedIn()) {
						// The confirm listener is given uri. When the user is logged out, this
						// method returns here and PublishFileActivity is not launched.
						this.showConfirmDialog(this.getString(R.string.login_notice),
								this.getString(R.string.cancleBtn), this.getString(R.string.login_quick),
								new LoginCancelVideoListener(ShareHisPhotosFragmentActivity.this),
								new LoginRetryVideoListener(ShareHisPhotosFragmentActivity.this, uri));
						return;
					} else {
						b = new Bundle();
						b.putParcelable("uri", uri);
						b.putString("type", "video");
						this.launchActivity(PublishFileActivity.class, b);
					}

				}
				break;

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_mengtu:
				// Tapping the tab that is already shown does nothing, which avoids replacing the
				// same fragment again.
				if (tabIndex != 0) {
					tabIndex = 0;
					this.switchTab();
				}
				break;
			case R.id.ll_lingyang:
				if (tabIndex != 1) {
					tabIndex = 1;
					this.switchTab();
				}
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.share_my_photo);
		setTitleText(this.getResources().getString(R.string.share_his_photos_title1));
		// Without extras none of the views or fragments are set up, and the tab buttons get no
		// listeners.
		if (extras != null) {
			this.woId = this.extras.getInt("woId");
			mengtuTabButton = this.findViewById(R.id.ll_mengtu);
			lingyangTabButton = this.findViewById(R.id.ll_lingyang);
			mengtuContentView = this.findViewById(R.id.v_view1);
			lingyangContentView = this.findViewById(R.id.v_view2);
			mengtuFragment = new MengtuFragment();
			lingyangFragment = new LingyangFragment();
			mengtuFragment.setWoId(woId);
			lingyangFragment.setWoId(woId);
			switchTab();
			mengtuTabButton.setOnClickListener(this);
			lingyangTabButton.setOnClickListener(this);
		}
	}
}
